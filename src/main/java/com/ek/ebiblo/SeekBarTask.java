/*
 * Timer job that keeps LawDetailActivity's seek bar on the player's position. PreparedListener
 * schedules it once a second. A tick does nothing while the user drags the bar or after the player
 * is let go.
 */
package com.ek.ebiblo;

import java.util.TimerTask;

class SeekBarTask extends TimerTask {

    final LawDetailActivity activity;

    SeekBarTask(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the timer's thread; the seek bar is moved on the main thread, where the player is
     * let go.
     */
    @Override
    public void run() {
        activity.runOnUiThread(this::moveSeekBar);
    }

    /**
     * Moves the seek bar to the player's position, unless the user is dragging it.
     */
    void moveSeekBar() {
        // seeking is set while a finger holds the bar, and mediaPlayer is null once
        // CompletionListener has run.
        if (!activity.seeking && activity.mediaPlayer != null) {
            activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
        }
    }
}
