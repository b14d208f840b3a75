/*
 * Checks the verse screen that Screens.verses reaches, picking a book row on the main menu and
 * then a chapter row. Rows are built straight from the screen's adapter. Settings are checked on
 * the screen, in the "ek_config" preferences and again on a newly opened screen. Closing a screen
 * through Screens.close writes the book's play history, which is read back from bible_play_his.
 */
package com.ek.ebiblo;

import static com.ek.ebiblo.Screens.click;
import static com.ek.ebiblo.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerseScreenTest {

    static TextView content(LawDetailActivity screen, int position) {
        // The adapter builds the row without a recycled view, instead of the test taking it from
        // the laid-out list.
        return (TextView) screen.adapter.getView(position, null, screen.listView)
                .findViewById(R.id.txtDbLawDetailRow_Content_Text);
    }

    static String text(LawDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheChaptersVersesUnderItsTitle() {
        LawDetailActivity screen = Screens.verses(0, 1);
        assertEquals(3, screen.adapter.getCount());
        assertEquals("神賜福第七天，使它成為聖日。", content(screen, 2).getText().toString());
        assertEquals("舊約 創世記 - 第2章", ((Toolbar) screen.findViewById(R.id.law_detail_toolbar)).getTitle());
    }

    @Test
    public void settingsChangeTheScreenAndAreRestored() {
        LawDetailActivity screen = Screens.verses(0, 0);
        click(screen, R.id.btnFontAdd);
        click(screen, R.id.btnFollowAdd);
        click(screen, R.id.btnFollowAdd);
        click(screen, R.id.btnFollowSub);
        click(screen, R.id.chkFollow);
        // Speed moves in steps of 0.1 from 1.0: one fast step shows 1.1, and two slow steps after
        // that give 0.9.
        click(screen, R.id.btnSpeedFast);
        assertEquals("19", text(screen, R.id.txtFontSize));
        assertEquals("5", text(screen, R.id.txtFollow));
        assertEquals("1.1", text(screen, R.id.edtPlaySpeed));
        click(screen, R.id.btnSpeedSlow);
        click(screen, R.id.btnSpeedSlow);

        // Both values are saved as strings; a null here would mean the value was never saved.
        SharedPreferences config = screen.getSharedPreferences("ek_config", 0);
        assertEquals("19", config.getString("font_size", null));
        assertEquals("0.9", config.getString("speed", null));

        LawDetailActivity reopened = Screens.verses(0, 0);
        assertEquals("19", text(reopened, R.id.txtFontSize));
        assertEquals("5", text(reopened, R.id.txtFollow));
        assertEquals("0.9", text(reopened, R.id.edtPlaySpeed));
        assertTrue(reopened.followCheckBox.isChecked());
        // Font size is in dp, so the expected text size in pixels is 19 dp converted with this
        // screen's display metrics.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19,
                reopened.getResources().getDisplayMetrics());
        assertEquals(size, content(reopened, 0).getTextSize(), 0.01f);
    }

    @Test
    public void fontSizeGoesNoLowerThan14() {
        LawDetailActivity screen = Screens.verses(0, 0);
        // click asserts that the button is enabled each time, so the minus button must stay
        // enabled at 14 while the size stops there.
        for (int i = 0; i < 6; i++) {
            click(screen, R.id.btnFontSub);
        }
        assertEquals("14", text(screen, R.id.txtFontSize));
    }

    @Test
    public void backAndExitOpenTheChapters() {
        LawDetailActivity screen = Screens.verses(0, 0);
        // Both the back key and the toolbar's exit item must finish the screen and start a new
        // chapter list.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        next(screen, LawSubActivity.class);

        LawDetailActivity other = Screens.verses(1, 0);
        Screens.chooseMenuItem(other, R.id.law_detail_toolbar, R.id.action_exit);
        assertTrue(other.isFinishing());
        next(other, LawSubActivity.class);
    }

    @Test
    public void closingWritesTheBooksPlayHistory() {
        LawDetailActivity screen = Screens.verses(2, 0);
        // Set directly, as if playback had got this far; closing the screen then saves it as
        // chapter 1 of book "40".
        screen.playPosition = 1500;
        Screens.close(screen);
        assertEquals("1 1500", history("40"));

        LawDetailActivity later = Screens.verses(2, 1);
        Screens.close(later);
        // Closing a second chapter without playing it replaces the book's row instead of adding a
        // new one, because history requires exactly one row.
        assertEquals("2 0", history("40"));
    }

    /** "chapter_no seek_position" of the book's only history row. */
    static String history(String passusNo) {
        Cursor cursor = AppData.database.rawQuery(
                "select chapter_no, seek_position from bible_play_his where passus_no = ?", new String[]{passusNo});
        // Exactly one history row per book is required, so none or two rows fail here.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String row = cursor.getString(0) + " " + cursor.getInt(1);
        cursor.close();
        return row;
    }
}
