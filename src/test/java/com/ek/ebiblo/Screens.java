/*
 * Opens, steps through and closes the app's activities under Robolectric, the way a user moves
 * between screens. Each helper that acts on the screen ends by running the main looper, so posted
 * work such as dialogs and started screens is done before the test asserts. next takes the screen
 * that a given one started and opens it with the same intent. open records each controller so that
 * close can later drive that screen's lifecycle.
 */
package com.ek.ebiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Moves through the app's screens as a user does. */
final class Screens {

    /**
     * Weak keys let screens that are no longer reachable drop out. close works only on screens
     * opened through open, because any other screen has no controller here.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Finishes the screen and lets the system destroy it. */
    static void close(Activity screen) {
        // Finishing first means the screen is already finishing while pause, stop and destroy run.
        screen.finish();
        controllers.get(screen).pause().stop().destroy();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main menu, which readies the database, as the app's start opens it. */
    static MainMenuActivity mainMenu() {
        // With every permission granted beforehand, the start screen goes straight on to the main
        // menu instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartScreenTest.PERMISSIONS);
        return next(open(MainActivity.class, null), MainMenuActivity.class);
    }

    /** The screen that {@code from} started last, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the intent takes it off the shadow's list, so each started screen is read only
        // once. An activity that started nothing gives null and fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static void tapRow(ListView list, int position) {
        // The row view is built by the adapter, not taken from a laid-out list, and the click is
        // reported with id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    static void click(Activity screen, int id) {
        // performClick fires the listener even on a disabled view, so this check is what makes a
        // click on a disabled button fail the test.
        assertTrue(screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
        idle();
    }

    /** The chapter list of the book at the given row of the main menu. */
    static LawSubActivity book(int row) {
        MainMenuActivity menu = mainMenu();
        tapRow((ListView) menu.findViewById(R.id.lvMenu), row);
        return next(menu, LawSubActivity.class);
    }

    /** The verse screen of the given chapter row of the given book row. */
    static LawDetailActivity verses(int bookRow, int chapterRow) {
        LawSubActivity chapters = book(bookRow);
        tapRow((ListView) chapters.findViewById(R.id.lvSub), chapterRow);
        return next(chapters, LawDetailActivity.class);
    }

    /** Chooses an item of the menu that the screen's toolbar shows. */
    static void chooseMenuItem(Activity screen, int toolbar, int item) {
        Menu menu = ((Toolbar) screen.findViewById(toolbar)).getMenu();
        assertTrue(menu.findItem(item).isVisible());
        assertTrue(menu.performIdentifierAction(item, 0));
        idle();
    }

    static AlertDialog dialog() {
        // Returns null when no dialog was shown; a dialog of any other class fails the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }
}
