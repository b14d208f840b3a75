/*
 * Starts playback once the MediaPlayer has prepared its source. It seeks to the activity's
 * playPosition, plays, and starts a timer that keeps the seek bar in step until the timer is
 * cancelled.
 */
package com.ek.ebiblo;

import android.media.MediaPlayer;

import java.util.Timer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final LawDetailActivity activity;

    PreparedListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts playing at playPosition, gives the seek bar the length and starts the timer that
     * moves it.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // playPosition is 0 after a completion, so the track starts at the beginning; a kept 5000
        // resumes five seconds in.
        mediaPlayer.seekTo(activity.playPosition);
        mediaPlayer.start();
        // The maximum is the length in milliseconds, so the progress and getCurrentPosition share
        // units.
        activity.seekBar.setMax(mediaPlayer.getDuration());
        activity.timer = new Timer();
        // Delay 0 and period 1000 ms, so the first tick runs at once and one more follows each
        // second.
        activity.timer.schedule(new SeekBarTask(activity), 0, 1000);
    }
}
