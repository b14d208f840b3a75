package com.ek.ebiblo;

import android.view.View;

/**
 * Routes the play button's click to LawDetailActivity.togglePlayback, which decides between
 * starting and stopping.
 */
class PlayClickListener implements View.OnClickListener {
    final LawDetailActivity activity;

    PlayClickListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Button handler that only calls the activity's togglePlayback.
     */
    public void onClick(View view) {
        activity.togglePlayback();
    }
}
