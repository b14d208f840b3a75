/*
 * Closes a dialog of LawBookmarkActivity when its button is pressed, so no playlist is removed or
 * changed by this click.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class DeleteLastDismissListener implements DialogInterface.OnClickListener {

    private final LawBookmarkActivity activity;

    DeleteLastDismissListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
