/*
 * Raises LawDetailActivity's playback speed by one step. The static changeSpeed does the work for
 * both speed buttons, keeping the text field, the saved ek_config value and the player in
 * agreement.
 */
package com.ek.ebiblo;

import android.content.Context;
import android.view.View;

import java.util.Locale;

// 播放加速
class SpeedUpClickListener implements View.OnClickListener {

    /**
     * One step of the playback speed.
     */
    static final float STEP = 0.1f;

    final LawDetailActivity activity;

    SpeedUpClickListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the speed in speedEdit by the given steps, saves it under speed in ek_config and
     * applies it to the player.
     */
    static void changeSpeed(LawDetailActivity activity, int steps) {
        // The field must hold a decimal number. For example, "1.0" plus one step of 0.1 gives 1.1,
        // and minus one step gives 0.9.
        float speed = Float.parseFloat(activity.speedEdit.getText().toString()) + steps * STEP;
        // One decimal in Locale.US keeps a dot separator and drops float noise, so 1.2000001 is
        // shown as "1.2" and parses back cleanly next time.
        activity.speedEdit.setText(String.format(Locale.US, "%.1f", speed));
        activity.getSharedPreferences("ek_config", Context.MODE_PRIVATE).edit()
                .putString("speed", activity.speedEdit.getText().toString()).commit();
        // applySpeed runs last, after the field already holds the new value.
        activity.applySpeed();
    }

    public void onClick(View view) {
        changeSpeed(activity, 1);
    }
}
