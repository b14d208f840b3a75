/*
 * Checks how the start screen gets the app's six permissions before it opens the main menu.
 * Without them it shows an explaining dialog, and that dialog's OK button requests all six with
 * code 101. The tests then pass results straight to onRequestPermissionsResult, with 0 for granted
 * and -1 for refused, in the order of PERMISSIONS. The screen that opened is read from the
 * shadow's started intents, and each read takes that intent off the list.
 */
package com.ek.ebiblo;

import static com.ek.ebiblo.Screens.dialog;
import static com.ek.ebiblo.Screens.message;
import static com.ek.ebiblo.Screens.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The requested array is compared in this order, and the result arrays are indexed the same
     * way.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
    /**
     * -1 is PackageManager.PERMISSION_DENIED, one value per permission.
     */
    static final int[] DENIED = {-1, -1, -1, -1, -1, -1};

    final Application app = RuntimeEnvironment.getApplication();

    MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the looper lets the work posted during setup finish before the test reads the
        // screen.
        Screens.idle();
        return activity;
    }

    static void assertOpened(Class<?> screen, MainActivity activity) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertOpenedSettings(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        // The settings screen must open on this app's own package.
        assertEquals("package:com.ek.ebiblo", intent.getDataString());
    }

    @Test
    public void asksForThePermissionsThenOpensTheMainMenu() {
        MainActivity activity = start();
        AlertDialog info = dialog();
        assertEquals(app.getString(R.string.REQUEST_APP_PERMISSION_FOR_APP), message(info));

        press(info, DialogInterface.BUTTON_POSITIVE);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(PERMISSIONS);
        // A new int[6] holds 0, which is PERMISSION_GRANTED, for all six.
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[6]);
        assertOpened(MainMenuActivity.class, activity);
    }

    @Test
    public void oneRefusedWithARationaleLeftOffersTheSettings() {
        MainActivity activity = start();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Only READ_PHONE_STATE, the third entry, is refused, while the system would still show
        // its rationale. This case must bring up the dialog that sends the user to grant it in the
        // settings.
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{0, 0, -1, 0, 0, 0});

        AlertDialog second = dialog();
        assertEquals(app.getString(R.string.REQUEST_APP_PERMISSION_BY_SELF), message(second));
        press(second, DialogInterface.BUTTON_POSITIVE);
        assertOpenedSettings(activity);
    }

    @Test
    public void refusedForGoodStaysOnTheScreen() {
        MainActivity activity = start();
        AlertDialog info = dialog();
        activity.onRequestPermissionsResult(101, PERMISSIONS, DENIED);
        // When all are refused and no rationale is set, the first dialog is still the latest one
        // and no screen was started.
        assertSame(info, dialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void okButtonOpensTheSettingsUntilEveryPermissionIsGranted() {
        MainActivity activity = start();
        // Two granted out of six is not enough, so OK leads to the settings. Reading that intent
        // takes it off the list, which leaves the menu intent for the second click.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Screens.click(activity, R.id.btnRPOk);
        assertOpenedSettings(activity);

        shadowOf(app).grantPermissions(PERMISSIONS);
        Screens.click(activity, R.id.btnRPOk);
        assertOpened(MainMenuActivity.class, activity);
    }

    @Test
    public void withThePermissionsItGoesStraightOn() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity activity = start();
        assertOpened(MainMenuActivity.class, activity);
        // The settings item counts as handled and returns true, yet it starts no screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
