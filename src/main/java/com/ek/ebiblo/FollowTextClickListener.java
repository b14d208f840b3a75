/*
 * Saves the state of LawDetailActivity's follow checkbox each time it is tapped.
 */
package com.ek.ebiblo;

import android.content.Context;
import android.view.View;

// 跟讀勾選
class FollowTextClickListener implements View.OnClickListener {

    final LawDetailActivity activity;

    FollowTextClickListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the follow box under followText in ek_config, which onCreate reads back.
     */
    public void onClick(View view) {
        // A CheckBox toggles before its click listener runs, so isChecked is already the new
        // state; commit writes synchronously before the click returns.
        activity.getSharedPreferences("ek_config", Context.MODE_PRIVATE).edit()
                .putBoolean("followText", activity.followCheckBox.isChecked()).commit();
    }
}
