package com.ek.ebiblo;

import android.content.DialogInterface;

class BookmarkDialogDismissListener2 implements DialogInterface.OnClickListener {

    private final LawBookmarkActivity activity;

    BookmarkDialogDismissListener2(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
