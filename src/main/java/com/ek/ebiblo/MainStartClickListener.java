/*
 * Start button of MainActivity. Without all permissions it opens the system settings page for this
 * app's package; with them it opens MainMenuActivity.
 */
package com.ek.ebiblo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainStartClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.hasAllPermissions()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.activity.getPackageName(), null));
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(view.getContext(), MainMenuActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
