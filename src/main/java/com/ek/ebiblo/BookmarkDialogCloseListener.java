package com.ek.ebiblo;

import android.content.DialogInterface;

// Handles the closing action for a dialog
class BookmarkDialogCloseListener implements DialogInterface.OnClickListener {

    final AddBookmarkListener owner; // Reference to the enclosing instance

    BookmarkDialogCloseListener(AddBookmarkListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Only closes the dialog; no bookmark data is written here.
        dialog.dismiss();
    }

}
