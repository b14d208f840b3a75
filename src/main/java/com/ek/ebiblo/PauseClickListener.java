package com.ek.ebiblo;

import android.view.View;

/**
 * Routes the pause button's click to LawDetailActivity.pauseAndFlag, which holds all of the pause
 * logic.
 */
class PauseClickListener implements View.OnClickListener {
    final LawDetailActivity activity;

    PauseClickListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Button handler that only calls the activity's pauseAndFlag.
     */
    public void onClick(View view) {
        activity.pauseAndFlag();
    }
}
