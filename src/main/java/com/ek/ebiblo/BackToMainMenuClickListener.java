package com.ek.ebiblo;

import android.content.Intent;
import android.view.View;

//Listener to go back to the main menu (MainMenuActivity)
class BackToMainMenuClickListener implements View.OnClickListener {

    final RemoveAdActivity activity; // Reference to the enclosing activity
    BackToMainMenuClickListener(RemoveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MainMenuActivity.class);
        activity.startActivity(intent);
        // Finishing after starting MainMenuActivity removes this screen, so Back does not return
        // to it.
        activity.finish();
    }

}
