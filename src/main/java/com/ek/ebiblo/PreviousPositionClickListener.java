/*
 * Click handler in LawDetailActivity that shows an info dialog with the
 * REQUEST_PRIVOUS_MUSIC_POSITION message. The dialog's OK button is wired to
 * PreviousRecordListener, which looks up the saved bible_play_his row and resumes playback from
 * it.
 */
package com.ek.ebiblo;

import android.view.View;

class PreviousPositionClickListener implements View.OnClickListener {
    final LawDetailActivity activity;

    PreviousPositionClickListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String msg = activity.getResources().getString(R.string.REQUEST_PRIVOUS_MUSIC_POSITION);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.MESSAGE_TITLE_INFO);
        builder.setMessage(msg);
        // Passing this lets the dialog listener reach the activity through owner.activity.
        builder.setPositiveButton(R.string.btn_text_ok, new PreviousRecordListener(this));
        builder.show();
    }
}
