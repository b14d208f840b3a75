/*
 * Handles the OK button of an add-bookmark dialog. It reads the typed name, rejects blank input
 * and rejects a name already used for the current AppData.passusNo. Otherwise it inserts a
 * bookmark_name row, plus a law_book copy of every law_detail row for that PASSUS_NO, in one
 * database transaction. Each outcome ends with an AlertDialog on the LawBookmarkActivity, and its
 * OK button gets its own listener built with this instance.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

// 新增書籤
class AddBookmarkListener implements DialogInterface.OnClickListener
{
    /**
     * Activity used as the context for every follow-up dialog.
     */
    final LawBookmarkActivity activity;
    /**
     * Inflated dialog layout; it must contain the R.id.dialog_input_text EditText that is read on
     * click.
     */
    final View view;

    AddBookmarkListener(LawBookmarkActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(DialogInterface dialogInterface, int id)
    {
        String local_book_name = ((EditText)view.findViewById(R.id.dialog_input_text)).getText().toString();
        // Only a zero-length string is rejected here; the text is not trimmed first.
        if (local_book_name.length() == 0)
        {
            android.support.v7.app.AlertDialog.Builder lossDialog = new android.support.v7.app.AlertDialog.Builder(activity);
            lossDialog.setTitle("訊息...");
            lossDialog.setMessage("新增失敗，不可以是空白...");
            lossDialog.setPositiveButton(R.string.btn_text_ok, new AddEmptyDismissListener(this));
            lossDialog.show();
            return;
        }
        else
        {
            // Set before the duplicate check, so AppData.currentBook holds the typed name even
            // when the insert is refused or fails.
            AppData.currentBook = local_book_name;
            if (!AppData.hasBookmark(AppData.passusNo, AppData.currentBook))
            {

                // Generated before the transaction opens and shared by both inserts, which links
                // the law_book copies to this bookmark name.
                String bookmark_id = AppData.generateCode("bookmark_name", "BNI");
                try {
                    // Both inserts commit together or not at all: endTransaction in finally rolls
                    // back unless setTransactionSuccessful was reached.
                    AppData.database.beginTransaction();

                    StringBuffer sql = new StringBuffer();
                    sql.append(" INSERT INTO bookmark_name  ( PASSUS_NO, bookmark_name, bookmark_id)  values    ( ? , ? , ? )   ");

                    AppData.database.execSQL(sql.toString(), new Object[]{
                            AppData.passusNo.toString(),
                            local_book_name,
                            bookmark_id});
                    // Clears the buffer so the same StringBuffer can hold the second statement.
                    sql.setLength(0);

                    // INSERT ... SELECT copies each law_detail row of the current PASSUS_NO into
                    // law_book under the new bookmark_id with bookmark set to 1. If no rows match,
                    // only the name row is added.
                    StringBuffer sql2 = sql.append(" INSERT INTO law_book  ( PASSUS_NO, law_name, law_number, law_number_sub, bookmark_id, bookmark)  SELECT" +
                            "      PASSUS_NO  , law_name  , law_number  , law_number_sub  , ?  , 1" +
                            "  FROM law_detail" +
                            "  WHERE PASSUS_NO = ? ");
                    AppData.database.execSQL(sql2.toString(), new Object[]{
                            bookmark_id,
                            AppData.passusNo.toString()});

                    // Marks the transaction for commit; reached only if both execSQL calls
                    // returned without throwing.
                    AppData.database.setTransactionSuccessful();

                    String msg = "新增完成..." + local_book_name;
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                    builder.setTitle("訊息...");
                    builder.setMessage(msg);
                    builder.setPositiveButton(R.string.btn_text_ok, new AddDoneDismissListener(this));
                    builder.show();

                    // The finally block still runs endTransaction before this return completes,
                    // which commits the inserts.
                    return;
                }
                catch (Exception e) {
                    // A failure in either insert lands here. The exception message becomes the
                    // dialog text, and finally rolls back the transaction.
                    String msg = e.getMessage().toString();
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                    builder.setTitle("錯誤...");
                    builder.setMessage(msg);
                    builder.setPositiveButton(R.string.btn_text_ok, new ErrorDismissListener(this));
                    builder.show();
                    return;
                }
                finally {
                    // Runs on both return paths above, committing or rolling back depending on
                    // whether the success flag was set.
                    AppData.database.endTransaction();
                }
            }


            // 提示錯誤 (存在)
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(activity);
            // Reached only when hasBookmark reports the name already exists, because every path
            // through the try block returns.
            dialog.setTitle("新增-提示...");
            dialog.setMessage("相同的選單名稱已經存在...");
            dialog.setPositiveButton(R.string.btn_text_ok, new BookmarkDialogCloseListener(this));
            dialog.show();

        }
    }
}
