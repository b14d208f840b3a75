/*
 * Any button of the dialog it is attached to makes MainActivity call askPermissions.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.askPermissions();
    }
}
