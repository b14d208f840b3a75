package com.ek.ebiblo;

import android.content.DialogInterface;

// Listener to handle actions when the bookmark name is empty (RenameBookmarkConfirmListener)
class RenameEmptyDismissListener implements DialogInterface.OnClickListener {

    final RenameBookmarkConfirmListener owner; // Reference to the enclosing instance
    RenameEmptyDismissListener(RenameBookmarkConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Closes the prompt only; the rename dialog is not reopened for another try.
        dialog.dismiss();
    }

}
