/*
 * Confirms a bookmark deletion from LawBookmarkActivity. It removes the bookmark_name row and its
 * law_book rows, for the shared passus and the id shown in bookmarkIdText, inside one transaction.
 * Afterwards it reloads the bookmark list, shows the first remaining bookmark and refreshes the
 * rows. On failure it shows the error message in a dialog.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

import java.util.ArrayList;

class BookmarkDeleteListener implements DialogInterface.OnClickListener {
    final LawBookmarkActivity activity;

    BookmarkDeleteListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        try {
            AppData.database.beginTransaction();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(" delete from bookmark_name  where 1 = 1  AND PASSUS_NO = ?  AND bookmark_id = ? ");
            // Both deletes read the id from the text view, so it must hold the bookmark being
            // removed when the dialog is confirmed.
            AppData.database.execSQL(stringBuffer.toString(), new Object[]{AppData.passusNo.toString(), this.activity.bookmarkIdText.getText().toString()});
            stringBuffer.setLength(0);
            StringBuffer stringBuffer2 = stringBuffer.append(" delete from law_book  where 1 = 1  AND PASSUS_NO = ?  AND bookmark_id = ? ");
            AppData.database.execSQL(stringBuffer2.toString(), new Object[]{AppData.passusNo, this.activity.bookmarkIdText.getText().toString()});
            AppData.database.setTransactionSuccessful();
            return;
        } catch (Exception e) {
            String errorMessage = e.getMessage().toString();
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.activity);
            builder.setTitle("\u932f\u8aa4...");
            builder.setMessage(errorMessage);
            builder.setPositiveButton(R.string.btn_text_ok, new ErrorDialogDismissListener(this));
            builder.show();
            return;
        } finally {
            // finally runs after either return: it commits or rolls back, then shows the first
            // pair from getBookmarkIdsAndNames (id at 0, name at 1).
            AppData.database.endTransaction();
            ArrayList<String> pair = AppData.getBookmarkIdsAndNames(AppData.passusNo);
            this.activity.bookmarkIdText.setText(pair.get(0));
            this.activity.favesSelectedText.setText(pair.get(1));
            this.activity.loadRows();
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
