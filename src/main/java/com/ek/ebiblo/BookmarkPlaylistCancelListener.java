/*
 * Cancel button of the dialog opened by BookmarkPlaylistClickListener: pressing it only closes the
 * dialog, so the playlist already shown stays selected.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class BookmarkPlaylistCancelListener implements DialogInterface.OnClickListener {
    final BookmarkPlaylistClickListener owner;

    BookmarkPlaylistCancelListener(BookmarkPlaylistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
