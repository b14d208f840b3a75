/*
 * Asks for confirmation before clearing the bookmark marks of the current playlist: OK hands off
 * to CancelAllConfirmListener, which runs the update, and cancel goes to CancelAllDismissListener,
 * which just closes the dialog.
 */
package com.ek.ebiblo;

import android.support.v7.app.AlertDialog;
import android.view.View;

//Listener to handle the cancel all click event in LawBookmarkActivity
class CancelAllClickListener implements View.OnClickListener {

    final LawBookmarkActivity activity; // Reference to the enclosing activity
    CancelAllClickListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示...");
            builder.setMessage("確定要全部取消???");
            // Button labels are looked up from resources; CancelAllConfirmListener reaches the
            // activity through this object's activity field.
            builder.setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), new CancelAllConfirmListener(this));
            builder.setNegativeButton(activity.getResources().getString(R.string.btn_text_cancel), new CancelAllDismissListener(this));

            builder.show();
        } catch (Exception e) {
            e.getMessage().toString();
            e.printStackTrace();
        }
    }

}
