/*
 * Handles the select-all button of LawBookmarkActivity in two steps: if no playlist has been
 * chosen yet it shows a notice and stops, otherwise it asks for confirmation and, on OK, hands off
 * to SelectAllConfirmListener, which marks the rows of the current playlist.
 */
package com.ek.ebiblo;

import android.support.v7.app.AlertDialog;
import android.view.View;

//Listener to handle select all click events in LawBookmarkActivity
class SelectAllClickListener implements View.OnClickListener {

    final LawBookmarkActivity activity; // Reference to the enclosing activity
    SelectAllClickListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selected-playlist text still holding the same prompt used as the playlist picker's
        // title means no playlist is chosen; compareTo returns 0 only on an exact match.
        if (activity.favesSelectedText.getText().toString().compareTo("請選擇播放選單") == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.message_title_info);
            builder.setMessage("請先增加選單");
            // The notice's single button is set as the negative one and only closes the dialog.
            builder.setNegativeButton(R.string.btn_text_ok, new NoSelectionDismissListener(this));
            builder.show();
            // Returning here keeps the confirmation dialog from opening without a playlist.
            return;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示...");
            builder.setMessage("確定要全選???");
            builder.setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), new SelectAllConfirmListener(this));
            builder.setNegativeButton(activity.getResources().getString(R.string.btn_text_cancel), new SelectAllCancelDismissListener(this));

            builder.show();
        } catch (Exception e) {
            e.getMessage().toString();
            e.printStackTrace();
        }
    }
}
