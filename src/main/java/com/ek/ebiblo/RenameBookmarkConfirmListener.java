package com.ek.ebiblo;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

// Listener which handles the actions when confirming the bookmark rename operation
class RenameBookmarkConfirmListener implements DialogInterface.OnClickListener {

    final LawBookmarkActivity activity; // Reference to the enclosing class
    final View dialogView; // Reference to the dialog view for extracting new bookmark name
    final String oldName; // Existing name of the bookmark

    RenameBookmarkConfirmListener(LawBookmarkActivity activity, View dialogView, String oldName) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.oldName = oldName;
    }

    // Handles the OnClick event for renaming a bookmark
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Each branch either shows its own dialog and returns, or sets builder and onClickListener
        // for the shared show at the end.
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener onClickListener; // Stores the listener for dialog button click

        // Retrieves the new bookmark name entered in the dialog
        String inputText = ((EditText) dialogView.findViewById(R.id.dialog_input_text)).getText().toString();

        // Checks if new bookmark name is empty
        if (inputText.length() != 0) {
            // AppData.currentBook takes the new name before the duplicate check and keeps it even
            // when the rename is refused.
            AppData.currentBook = inputText;
            if (AppData.isBookmarkNameTaken(AppData.passusNo, AppData.currentBook, oldName)) {
                builder = new AlertDialog.Builder(activity);
                builder.setTitle("修改-提示...");
                builder.setMessage("相同的選單名稱已經存在。。。。。。");
                // This dialog is shown by the shared code at the end of the method.
                onClickListener = new RenameDuplicateDismissListener(this);
            } else {
                try {
                    StringBuffer strsql = new StringBuffer();
                    // Bound values must follow the ? order: new name, bookmark id text, then
                    // passus number.
                    strsql.append(" update bookmark_name set bookmark_name = ? ");
                    strsql.append(" where 1 = 1 ");
                    strsql.append("  AND bookmark_id = ? ");
                    strsql.append("  AND PASSUS_NO = ? ");
                    // Values are bound so that quotes in the entered name cannot break the statement
                    AppData.database.execSQL(strsql.toString(), new Object[]{
                            inputText,
                            activity.bookmarkIdText.getText().toString(),
                            AppData.passusNo.toString()});
                    // The label changes only after the update returns without an exception.
                    activity.favesSelectedText.setText(inputText);
                } catch (Exception e) {
                    String errorMessage = e.getMessage().toString();
                    builder = new AlertDialog.Builder(activity);
                    builder.setTitle("錯誤...");
                    builder.setMessage(errorMessage);
                    onClickListener = new RenameErrorDismissListener(this);
                    builder.setPositiveButton(R.string.btn_text_ok, onClickListener);
                    builder.show();
                }
                // Returning here after success or error keeps the shared dialog at the end from
                // showing.
                return;
            }
        } else {
            // Only a zero-length name lands here; a name of spaces has nonzero length and goes on
            // to the update.
            builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.MESSAGE_TITLE_INFO);
            builder.setMessage("請輸入要修改的名稱 。。。");
            onClickListener = new RenameEmptyDismissListener(this);
        }

        builder.setPositiveButton(R.string.btn_text_ok, onClickListener);
        builder.show();
    }

}
