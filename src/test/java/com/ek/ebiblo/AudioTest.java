/*
 * Tests LawDetailActivity's audio under Robolectric. ShadowMediaPlayer is told every source lasts
 * LENGTH ms, a written expansion zip supplies the chapter files, and listen advances the main
 * looper's clock. The tests cover play, stop and pause, absent files, the end of a track, resuming
 * a saved position, calls, back and seeking. screen is kept in a field so that @After can cancel
 * its real java.util.Timer.
 */
package com.ek.ebiblo;

import static com.ek.ebiblo.Screens.click;
import static com.ek.ebiblo.Screens.dialog;
import static com.ek.ebiblo.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * Every media source reports this length in ms (60 s), which the seek bar's max must equal.
     */
    static final int LENGTH = 60000;

    LawDetailActivity screen;

    @Before
    public void knowTheMedia() {
        // MediaInfo(LENGTH, 0) gives 60000 ms and no preparation delay, so preparation completes
        // as soon as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        // Gives the shadow environment an external storage directory before any test asks for
        // getObbDir.
        ShadowEnvironment.addExternalDir("sdcard");
        // Each test starts without the expansion file; the app's obb folder outlives a test.
        new File(RuntimeEnvironment.getApplication().getObbDir(), "main.3.com.ek.ebiblo.obb").delete();
    }

    @After
    public void stopTheTimer() {
        // timer is a real java.util.Timer with its own thread; cancelling it stops its ticks from
        // reaching a finished activity.
        if (screen != null && screen.timer != null) {
            screen.timer.cancel();
        }
    }

    /** Writes the app's main expansion zip, its entries stored as expansion files store them. */
    static void expansionFile(String... entries) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        app.getObbDir().mkdirs();
        // The same name that knowTheMedia deletes, so each test begins with no file and writes
        // only what it needs.
        File file = new File(app.getObbDir(), "main.3.com.ek.ebiblo.obb");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : entries) {
                // Each entry's content is just its name as text, since the shadow player never
                // decodes it.
                byte[] sound = ("sound of " + name).getBytes("UTF-8");
                CRC32 crc = new CRC32();
                crc.update(sound);
                ZipEntry entry = new ZipEntry(name);
                // A STORED entry must have its size and CRC set before putNextEntry, or
                // ZipOutputStream throws ZipException.
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(sound.length);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(sound);
            }
        }
    }

    static void play(LawDetailActivity screen) {
        click(screen, R.id.btnMusicPlay);
    }

    /** The verse screen of 創世記 1, playing its audio from the expansion file. */
    void playFirstChapter() throws IOException {
        expansionFile("1/1_001.mp3");
        screen = Screens.verses(0, 0);
        play(screen);
    }

    static void listen(Duration duration) {
        // idleFor moves the paused looper's clock forward and runs whatever falls due, so
        // listening 5 s leaves the shadow player near 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    String playText() {
        return ((Button) screen.findViewById(R.id.btnMusicPlay)).getText().toString();
    }

    @Test
    public void playStopAndPause() throws IOException {
        playFirstChapter();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals("停", playText());
        assertEquals(LENGTH, screen.seekBar.getMax());
        assertNotNull(screen.timer);

        listen(Duration.ofSeconds(5));
        // A second press stops playback: the player is let go and its position is kept in
        // playPosition.
        play(screen);
        assertNull(screen.mediaPlayer);
        assertEquals(5000, screen.playPosition);
        assertEquals("播", playText());

        // Playing again resumes from the kept position, within 100 ms.
        play(screen);
        assertEquals(5000, screen.mediaPlayer.getCurrentPosition(), 100);
        click(screen, R.id.btnMusicPause);
        assertFalse(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void nothingPlaysWithoutTheFileOrTheChapter() throws IOException {
        screen = Screens.verses(0, 0);
        // With no expansion file the load fails with a toast, and no player is made.
        play(screen);
        assertEquals("語音檔案載入錯誤", ShadowToast.getTextOfLatestToast());
        assertNull(screen.mediaPlayer);

        // A file holding only chapter 2 has no entry for chapter 1, which gives the getInputStream
        // toast instead.
        expansionFile("1/1_002.mp3");
        play(screen);
        assertEquals("檔案下載錯誤(getInputStream)", ShadowToast.getTextOfLatestToast());
        assertNull(screen.mediaPlayer);
        // The shared position stays 0 after both failures.
        assertEquals(0, AppData.currentPosition);
    }

    @Test
    public void theEndLetsThePlayerGo() throws IOException {
        playFirstChapter();
        listen(Duration.ofSeconds(5));
        // Stop at 5000, then resume; listening the full LENGTH from there runs past the end at 55
        // s, so the completion reset runs.
        play(screen);
        play(screen);
        listen(Duration.ofMillis(LENGTH));
        assertNull(screen.mediaPlayer);
        assertNull(screen.timer);
        assertEquals("播", playText());

        // After the reset playPosition is 0, so the next play starts at the beginning.
        play(screen);
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(0, screen.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void previousPositionPlaysTheSavedChapterFromWhereItStopped() throws IOException {
        expansionFile("1/1_001.mp3", "1/1_002.mp3");
        LawDetailActivity first = Screens.verses(0, 0);
        // With no history saved, confirming the previous-position dialog only shows the no-record
        // toast.
        click(first, R.id.btnMusicPrivous);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(first.getString(R.string.HAVE_NO_PRIVOUS_RECORD), ShadowToast.getTextOfLatestToast());

        // Plays 3 s of chapter 1, stops and closes the screen, leaving a chapter and position to
        // come back to.
        play(first);
        listen(Duration.ofSeconds(3));
        play(first);
        Screens.close(first);

        // A screen on chapter index 1 instead; confirming switches it back to chapter 1 and
        // resumes at 3000 ms.
        screen = Screens.verses(0, 1);
        click(screen, R.id.btnMusicPrivous);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", AppData.chapterNo);
        assertEquals("萬物開始的時候，神造了天和地。", screen.rows.get(0).get("content_text"));
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(3000, screen.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void aCallPausesThePlaybackUntilItEnds() throws IOException {
        playFirstChapter();
        listen(Duration.ofSeconds(2));

        TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing stops playback: the player and timer are gone and 2000 ms is kept; going idle
        // replays from there once the looper runs.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(screen.mediaPlayer);
        assertNull(screen.timer);
        assertEquals(2000, screen.playPosition);

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Screens.idle();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(2000, screen.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void backWhilePlayingSavesWhereItWasAndStopsListeningForCalls() throws IOException {
        playFirstChapter();
        listen(Duration.ofSeconds(5));
        // Back is consumed (true); after closing, the history stored under "1" must read "1 5000",
        // and no phone listener may remain registered.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Screens.close(screen);
        assertEquals("1 5000", VerseScreenTest.history("1"));
        TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
    }

    @Test
    public void theTimerMovesTheSeekBarUnlessItIsDraggedAndReleasingMovesThePlayer() throws IOException {
        playFirstChapter();
        listen(Duration.ofSeconds(4));
        tick();
        assertEquals(4000, screen.seekBar.getProgress(), 100);

        SeekBar.OnSeekBarChangeListener listener = shadowOf(screen.seekBar).getOnSeekBarChangeListener();
        // Starting a drag sets the seeking flag, so a tick leaves the dragged value of 30000
        // alone.
        listener.onStartTrackingTouch(screen.seekBar);
        screen.seekBar.setProgress(30000);
        tick();
        assertEquals(30000, screen.seekBar.getProgress());

        // Releasing the bar seeks the player to 30000; one second later a tick shows about 31000.
        listener.onStopTrackingTouch(screen.seekBar);
        Screens.idle();
        assertEquals(30000, screen.mediaPlayer.getCurrentPosition(), 100);
        listen(Duration.ofSeconds(1));
        tick();
        assertEquals(31000, screen.seekBar.getProgress(), 100);
    }

    /** One tick of the seek bar's timer. */
    void tick() {
        // Runs the task on the test thread; the moveSeekBar it posts only runs when Screens.idle
        // drains the main looper.
        new SeekBarTask(screen).run();
        Screens.idle();
    }
}
