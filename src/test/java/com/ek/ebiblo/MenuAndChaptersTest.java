/*
 * Tests the main menu and the chapter screen LawSubActivity against the bundled database. It
 * covers which books are listed, that a restart reuses the copied database, and how picking a book
 * and a chapter fills AppData. It also checks the highlighted row, back navigation and that no ad
 * is asked for on any screen once the removal flag is saved.
 */
package com.ek.ebiblo;

import static com.ek.ebiblo.Screens.next;
import static com.ek.ebiblo.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuAndChaptersTest {

    /**
     * Builds a fresh row view from the adapter and reads its text1, where MainMenuActivity puts
     * menu_passus.
     */
    static String row(ListView list, int position) {
        TextView text = (TextView) list.getAdapter().getView(position, null, list)
                .findViewById(android.R.id.text1);
        return text.getText().toString();
    }

    @Test
    public void mainMenuListsTheBooksCopyingTheDatabaseOnTheFirstStartOnly() {
        MainMenuActivity menu = Screens.mainMenu();
        // The progress dialog shown in onCreate is closed by the time the menu is ready.
        assertFalse(menu.progressDialog.isShowing());
        ListView list = (ListView) menu.findViewById(R.id.lvMenu);
        // The bundled database holds four books, listed in min(_id) order: 創世記 first and 約翰福音
        // last.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("創世記", row(list, 0));
        assertEquals("約翰福音", row(list, 3));
        assertNotNull(menu.adView);

        // A row with a new testament and passus_no adds a fifth book. The second menu shows 5 only
        // if openDatabase keeps the existing file instead of copying the assets again.
        AppData.database.execSQL("insert into bible (testament, passus_no, passus, chapter, chapter_no) "
                + "values ('新約', '66', '啟示錄', '第1章', '1')");
        MainMenuActivity again = Screens.mainMenu();
        assertEquals(5, ((ListView) again.findViewById(R.id.lvMenu)).getAdapter().getCount());
    }

    @Test
    public void aBookOpensItsChaptersAndAChapterItsVerses() {
        // Book index 2 is the third menu row, 馬太福音, so AppData holds testament 新約 and passus_no
        // 40.
        LawSubActivity chapters = Screens.book(2);
        assertEquals("新約", AppData.testament);
        assertEquals("40", AppData.passusNo);

        ListView list = (ListView) chapters.findViewById(R.id.lvSub);
        assertEquals(2, list.getAdapter().getCount());
        TextView second = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txtDbSubContentText);
        // Chapter rows read as testament, book name, " - " and the chapter.
        assertEquals("新約 馬太福音 - 第2章", second.getText().toString());

        // Tapping chapter row 1 stores chapter_no "2", and this screen finishes in favour of
        // LawDetailActivity.
        tapRow(list, 1);
        assertEquals("2", AppData.chapterNo);
        assertTrue(chapters.isFinishing());
        next(chapters, LawDetailActivity.class);
    }

    @Test
    public void theChapterRowWhoseIdIsTheBooksNumberIsHighlighted() {
        LawSubActivity chapters = Screens.book(0);
        ListView list = (ListView) chapters.findViewById(R.id.lvSub);
        // Row 0 of book 0 carries the highlight colour, while row 1 keeps the plain one.
        assertEquals(0xFFB3E5FC, background(list, 0));
        assertEquals(0xFFFFFFFF, background(list, 1));
    }

    static int background(ListView list, int position) {
        // The cast holds only while row backgrounds are set as ColorDrawable.
        return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
    }

    @Test
    public void backOnTheChaptersOpensTheMainMenu() {
        LawSubActivity chapters = Screens.book(0);
        // Back is consumed and opens the main menu rather than only closing this screen.
        assertTrue(chapters.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(chapters.isFinishing());
        next(chapters, MainMenuActivity.class);
    }

    @Test
    public void noAdIsAskedForOnceTheAdsAreRemoved() {
        // Saves the flag every screen reads; any value but "N" counts as bought.
        RuntimeEnvironment.getApplication().getSharedPreferences("ek_config", 0).edit()
                .putString("law_remove_ad", "Y").commit();
        MainMenuActivity menu = Screens.mainMenu();
        // adView stays null because no ad was loaded, and each screen's ad area is collapsed to
        // height 0.
        assertNull(menu.adView);
        assertEquals(0, menu.adLayout.getLayoutParams().height);

        LawSubActivity chapters = Screens.book(0);
        assertNull(chapters.adView);
        assertEquals(0, chapters.subAdLayout.getLayoutParams().height);

        tapRow((ListView) chapters.findViewById(R.id.lvSub), 0);
        LawDetailActivity verses = next(chapters, LawDetailActivity.class);
        assertNull(verses.adView);
        assertEquals(0, verses.adLayout.getLayoutParams().height);
    }
}
