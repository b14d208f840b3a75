/*
 * Dialog button listener for LawBookmarkActivity; any button it is attached to only dismisses that
 * dialog.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

//Dismisses the Dialog on Click
class LawBookmarkDismissListener implements DialogInterface.OnClickListener {

    final LawBookmarkActivity activity;

    LawBookmarkDismissListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}
