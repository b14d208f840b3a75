package com.ek.ebiblo;

import android.content.DialogInterface;

class BookmarkDialogDismissListener implements DialogInterface.OnClickListener {

    private final LawBookmarkActivity activity;

    BookmarkDialogDismissListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
