/*
 * Resets LawDetailActivity when a MediaPlayer reaches its end. It stops the seek-bar timer,
 * releases the player, zeroes the saved positions and relabels the play button. ErrorListener runs
 * the same reset.
 */
package com.ek.ebiblo;

import android.media.MediaPlayer;
import android.widget.Button;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final LawDetailActivity activity;

    CompletionListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets the player and the timer go, so that the next play starts anew from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (activity.timer != null) {
            activity.timer.cancel();
            activity.timer = null;
        }
        mediaPlayer.release();
        // Nulling the field is what SeekBarTask.moveSeekBar checks, so a tick already queued never
        // reads the released player.
        activity.mediaPlayer = null;
        activity.playPosition = 0;
        AppData.currentPosition = 0;
        ((Button) activity.findViewById(R.id.btnMusicPlay)).setText(R.string.play);
    }
}
