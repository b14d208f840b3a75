/*
 * Lowers the playback speed by one step, sharing SpeedUpClickListener.changeSpeed with a count of
 * -1.
 */
package com.ek.ebiblo;

import android.view.View;

// 播放減速
class SpeedDownClickListener implements View.OnClickListener {

    final LawDetailActivity activity;

    SpeedDownClickListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SpeedUpClickListener.changeSpeed(activity, -1);
    }
}
