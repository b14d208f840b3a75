/*
 * Tests the playlist editor LawBookmarkActivity, reached from the verse screen at book index 1,
 * chapter index 0, through its toolbar menu. It covers the default playlist a book gets, flags for
 * one entry and for all, and adding, renaming, picking and deleting playlists with their refusals.
 * The search box and the way back are checked too. flags joins every row's bookmark value, so "11"
 * means both entries are in the shown playlist.
 */
package com.ek.ebiblo;

import static com.ek.ebiblo.Screens.click;
import static com.ek.ebiblo.Screens.dialog;
import static com.ek.ebiblo.Screens.message;
import static com.ek.ebiblo.Screens.next;
import static com.ek.ebiblo.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    LawBookmarkActivity screen;

    /**
     * The _id of the verse screen's first row, which the last test uses to confirm the editor
     * returns to the same verses.
     */
    Object firstVerse;

    /** The editor as the verse screen of 出埃及記's first chapter opens it through its menu. */
    @Before
    public void openTheEditor() {
        LawDetailActivity verses = Screens.verses(1, 0);
        firstVerse = verses.rows.get(0).get("_id");
        Screens.chooseMenuItem(verses, R.id.law_detail_toolbar, R.id.action_edit_faves);
        // The verse screen finishes as the editor starts.
        assertTrue(verses.isFinishing());
        screen = next(verses, LawBookmarkActivity.class);
    }

    String shownName() {
        return screen.favesSelectedText.getText().toString();
    }

    String shownId() {
        return screen.bookmarkIdText.getText().toString();
    }

    String flags() {
        // Joins the values in row order; for example, a flagged first row and an unflagged second
        // give "10".
        StringBuilder flags = new StringBuilder();
        for (int i = 0; i < screen.rows.size(); i++) {
            flags.append(screen.rows.get(i).get("bookmark"));
        }
        return flags.toString();
    }

    static int count(String sql, String... args) {
        // Any query works here; each ? is bound from args in order.
        Cursor cursor = AppData.database.rawQuery(sql, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Runs a menu item whose dialog takes a name, and answers it with the given one. */
    AlertDialog answer(int item, String name) {
        shadowOf(screen).clickMenuItem(item);
        AlertDialog input = dialog();
        ((EditText) input.findViewById(R.id.dialog_input_text)).setText(name);
        press(input, DialogInterface.BUTTON_POSITIVE);
        // Returns the dialog shown after the answer, which carries the result message.
        return dialog();
    }

    void choosePlaylist(int position) {
        click(screen, R.id.btnLawBookmarkFavesSelected);
        // position is 0-based in the chooser list.
        Screens.tapRow(dialog().getListView(), position);
    }

    @Test
    public void aBookWithoutPlaylistGetsTheDefaultOne() {
        // The default name ends in _最愛 and its id starts with BNI. Book "2" has exactly one
        // playlist, and both of its entries start out flagged.
        assertTrue(shownName().endsWith("_最愛"));
        assertTrue(shownId().startsWith("BNI"));
        assertEquals(1, AppData.countBookmarks("2"));
        assertEquals("11", flags());
    }

    @Test
    public void anEntrysBoxSavesItsFlag() {
        CheckBox box = (CheckBox) screen.adapter.getView(1, null, null).findViewById(R.id.chkLawDetail_Bookmark);
        // Clicking row 1's box clears that entry's flag both in rows and in law_book under the
        // shown id.
        box.performClick();
        assertEquals("10", flags());
        assertEquals(1, count("select _id from law_book where bookmark = 0 and law_number = 2 and bookmark_id = ?", shownId()));
    }

    @Test
    public void selectAllAndCancelAllAfterTheirConfirm() {
        // Cancel-all and select-all each ask first; only the positive button applies them.
        click(screen, R.id.btnLawBookmarkUnSelectAll);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("00", flags());

        click(screen, R.id.btnLawBookmarkSelectAll);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("11", flags());
    }

    @Test
    public void selectAllWarnsWhileNoPlaylistIsShown() {
        click(screen, R.id.btnLawBookmarkUnSelectAll);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // With the please-select text shown, select-all warns and flags no row at all.
        screen.favesSelectedText.setText(R.string.txt_please_select_bookmark);
        click(screen, R.id.btnLawBookmarkSelectAll);
        assertEquals("請先增加選單", message(dialog()));
        assertEquals(0, count("select _id from law_book where bookmark = 1"));
    }

    @Test
    public void addRefusesAnEmptyOrTakenNameAndSavesANewOne() {
        String first = shownName();
        // An empty name and the existing name are both refused, so the book keeps one playlist.
        assertEquals("新增失敗，不可以是空白...", message(answer(R.id.law_bookmark_action_append_bookmark, "")));
        assertEquals("相同的選單名稱已經存在...", message(answer(R.id.law_bookmark_action_append_bookmark, first)));
        assertEquals(1, AppData.countBookmarks("2"));

        // A new name gets a fresh id, and both entries of book 2 are flagged under it, while the
        // default stays shown.
        assertEquals("新增完成...晨讀", message(answer(R.id.law_bookmark_action_append_bookmark, "晨讀")));
        String id = AppData.getBookmarkId("2", "晨讀");
        assertNotEquals(shownId(), id);
        assertEquals(2, count("select _id from law_book where bookmark = 1 and PASSUS_NO = '2' and bookmark_id = ?", id));
        // Ids and names come back as a flat list of pairs, in creation order.
        assertEquals(Arrays.asList(shownId(), first, id, "晨讀"), AppData.getBookmarkIdsAndNames("2"));
    }

    @Test
    public void pickingAPlaylistShowsItsNameIdAndFlags() {
        answer(R.id.law_bookmark_action_append_bookmark, "晨讀");
        click(screen, R.id.btnLawBookmarkUnSelectAll);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // Cancel-all cleared only the default's flags, so choosing row 1 shows 晨讀 with its own
        // "11".
        choosePlaylist(1);
        assertEquals("晨讀", shownName());
        assertEquals(AppData.getBookmarkId("2", "晨讀"), shownId());
        assertEquals("11", flags());
    }

    @Test
    public void renameRefusesAnEmptyOrTakenNameAndSavesAnother() {
        answer(R.id.law_bookmark_action_append_bookmark, "晨讀");
        // Renaming has its own refusals for an empty or taken name; an accepted name keeps the
        // playlist's id.
        assertEquals("請輸入要修改的名稱 。。。", message(answer(R.id.law_bookmark_action_edit_bookmark_name, "")));
        assertEquals("相同的選單名稱已經存在。。。。。。", message(answer(R.id.law_bookmark_action_edit_bookmark_name, "晨讀")));

        String id = shownId();
        answer(R.id.law_bookmark_action_edit_bookmark_name, "晚禱");
        assertEquals("晚禱", shownName());
        assertEquals(id, AppData.getBookmarkId("2", "晚禱"));
    }

    @Test
    public void deleteKeepsTheLastPlaylistAndElseShowsTheNext() {
        shadowOf(screen).clickMenuItem(R.id.law_bookmark_action_delete_bookmark);
        // With only the default playlist, delete refuses and says one must remain.
        assertEquals("最少要留一個選單，無法全部刪除.。。。", message(dialog()));

        answer(R.id.law_bookmark_action_append_bookmark, "晨讀");
        String id = shownId();
        // Deleting the shown default removes its law_book rows, and the editor moves to the
        // remaining 晨讀 with its flags.
        shadowOf(screen).clickMenuItem(R.id.law_bookmark_action_delete_bookmark);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, AppData.countBookmarks("2"));
        assertEquals(0, count("select _id from law_book where bookmark_id = ?", id));
        assertEquals("晨讀", shownName());
        assertEquals("11", flags());
    }

    @Test
    public void searchKeepsTheEntriesHoldingTheText() {
        EditText search = (EditText) screen.findViewById(R.id.txtLawBookmarkSearch);
        // 摩西 matches only entry 2, 第1 puts entry 1 first, and an empty search shows both entries
        // again.
        search.setText("摩西");
        assertEquals(1, screen.adapter.getCount());
        assertEquals("2", screen.rows.get(0).get("law_number"));
        search.setText("第1");
        assertEquals("1", screen.rows.get(0).get("law_number"));
        search.setText("");
        assertEquals(2, screen.adapter.getCount());
    }

    @Test
    public void backAndExitOpenTheVerseScreen() {
        // Back finishes the editor and starts LawDetailActivity.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        assertEquals(LawDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Rebuilds a fresh editor by hand, since @Before ran only once for this test.
        openTheEditor();
        shadowOf(screen).clickMenuItem(R.id.law_bookmark_action_exit);
        assertTrue(screen.isFinishing());
        // The exit item reopens a verse screen whose first row is the same verse as before.
        assertEquals(firstVerse, next(screen, LawDetailActivity.class).rows.get(0).get("_id"));
    }
}
