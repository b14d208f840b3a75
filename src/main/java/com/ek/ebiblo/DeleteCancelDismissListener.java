/*
 * Closes a dialog of LawBookmarkActivity when its button is pressed, changing no playlist, row or
 * database entry.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class DeleteCancelDismissListener implements DialogInterface.OnClickListener {

    private final LawBookmarkActivity activity;

    DeleteCancelDismissListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
