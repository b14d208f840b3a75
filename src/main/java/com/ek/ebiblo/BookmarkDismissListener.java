/*
 * Dialog button listener for LawBookmarkActivity whose only action is closing the dialog it is
 * attached to.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class BookmarkDismissListener implements DialogInterface.OnClickListener {

    final LawBookmarkActivity activity;

    BookmarkDismissListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The button id is ignored, so any button wired here just dismisses the dialog.
        dialog.dismiss();
    }

}
