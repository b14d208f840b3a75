package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener to handle actions when a duplicate bookmark name is entered (RenameBookmarkConfirmListener)
class RenameDuplicateDismissListener implements DialogInterface.OnClickListener {

    final RenameBookmarkConfirmListener owner; // Reference to the enclosing instance
    RenameDuplicateDismissListener(RenameBookmarkConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Closes the warning only; the bookmark keeps its old name in the database.
        dialog.dismiss();
    }

}
