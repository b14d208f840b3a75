/*
 * Drives the real startup path without a device. The launch activity is taken from the package
 * manager rather than named here, and its follow-on Intent picks the next screen. That screen's
 * list is then read back through its adapter.
 */
package com.ek.ebiblo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: MainActivity is launched as the launcher does, with the
 * manifest's permissions granted, follows on to the main menu, and what that screen shows is
 * printed. Not part of the test run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Permissions are granted before any activity is built, because setup runs onCreate and
        // onResume at once.
        shadowOf(app).grantPermissions(permissions);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume. The start screen must start the next activity
        // itself, since a null from getNextStartedActivity makes the following line throw.
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idling the main looper runs the messages the screens posted before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + menu.getClass().getSimpleName() + " \"" + menu.getTitle() + "\"");
        ListView list = (ListView) menu.findViewById(R.id.lvMenu);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with no recycled view builds a fresh row; the cast holds because
            // simple_list_item_1 rows are TextViews.
            System.out.println("  " + ((TextView) adapter.getView(i, null, list)).getText());
        }
    }
}
