/*
 * Opens RemoveAdActivity from the main menu and finishes the menu activity so it is not left on
 * the back stack.
 */
package com.ek.ebiblo;

import android.content.Intent;
import android.view.View;

class MenuRemoveAdClickListener implements View.OnClickListener {

    private final MainMenuActivity activity;

    MenuRemoveAdClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RemoveAdActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
