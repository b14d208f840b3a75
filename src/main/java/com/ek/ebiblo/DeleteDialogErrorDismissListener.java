/*
 * Closes an error dialog of LawBookmarkActivity when its button is pressed; the playlists and rows
 * stay exactly as they were.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class DeleteDialogErrorDismissListener implements DialogInterface.OnClickListener {

    private final LawBookmarkActivity activity;

    DeleteDialogErrorDismissListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
