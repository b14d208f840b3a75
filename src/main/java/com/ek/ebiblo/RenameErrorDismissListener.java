package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener which handles dismissing the dialog when an error occurs during renaming bookmark name
class RenameErrorDismissListener implements DialogInterface.OnClickListener {

    // Reference to the enclosing class
    final RenameBookmarkConfirmListener owner;

    RenameErrorDismissListener(RenameBookmarkConfirmListener owner) {
        this.owner = owner;
    }

    // Dismisses the dialog when clicked on OK
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Only closes the dialog; the playlist name label keeps its previous text.
        dialog.dismiss();
    }

}
