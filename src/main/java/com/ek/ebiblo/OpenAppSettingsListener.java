/*
 * Dialog button that opens the system app-details settings page for this app, using a package: URI
 * built from the activity's package name. FLAG_ACTIVITY_NEW_TASK starts that page as a separate
 * task.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenAppSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
