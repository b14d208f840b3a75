/*
 * Handles the OK button of the deletion error dialog; it only closes the dialog and changes no
 * data.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnClickListener {
    final BookmarkDeleteListener owner;

    ErrorDialogDismissListener(BookmarkDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
