/*
 * Closes a dialog raised from AddBookmarkListener when its button is pressed. It touches neither
 * the list nor the database, so the editor stays exactly as it was.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

// Dismisses dialog on click action
class AddEmptyDismissListener implements DialogInterface.OnClickListener {

    final AddBookmarkListener owner; // Reference to the enclosing instance
    AddEmptyDismissListener(AddBookmarkListener owner) {
        this.owner = owner;
    }

    // Dismisses dialog on click action
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // No bookmark is added or changed; the dialog just closes.
        dialog.dismiss();
    }

}
