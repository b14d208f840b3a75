/*
 * Closes MainMenuActivity's progress dialog when a message with what 0 arrives and ignores every
 * other code. Handler() binds it to the looper of the thread that creates it.
 */
package com.ek.ebiblo;

import android.os.Handler;
import android.os.Message;

class MainMenuHandler extends Handler {

    private final MainMenuActivity activity;

    MainMenuHandler(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            this.activity.progressDialog.dismiss();
        }
    }
}
