/*
 * Handles a MediaPlayer error by running the same reset that CompletionListener runs at the end of
 * a track.
 */
package com.ek.ebiblo;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {

    final LawDetailActivity activity;

    ErrorListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * An error ends the playback as its end does.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        new CompletionListener(activity).onCompletion(mediaPlayer);
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener and run the reset a second time.
        return true;
    }
}
