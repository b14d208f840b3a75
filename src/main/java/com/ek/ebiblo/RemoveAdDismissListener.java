package com.ek.ebiblo;

import android.content.DialogInterface;

class RemoveAdDismissListener implements DialogInterface.OnClickListener {
    final BookmarkPlaylistClickListener owner;

    RemoveAdDismissListener(BookmarkPlaylistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
