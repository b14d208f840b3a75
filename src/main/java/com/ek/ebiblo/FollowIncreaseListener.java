/*
 * Raises the follow interval shown in LawDetailActivity.followText by one. The new value is saved
 * as the "follow" string in the private "ek_config" preferences.
 */
package com.ek.ebiblo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

// 跟讀間隔放大
class FollowIncreaseListener implements View.OnClickListener {
    final LawDetailActivity activity;

    FollowIncreaseListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Integer.parseInt throws NumberFormatException if the field text is not an integer; for
        // example, "5" becomes 6.
        int second = Integer.parseInt(activity.followText.getText().toString());
        second = second + 1;
        activity.followText.setText(Integer.toString(second));
        SharedPreferences.Editor edit = activity.getSharedPreferences("ek_config", Context.MODE_PRIVATE)
                .edit();
        // Saves the text just set, so the preference and the field hold the same value; commit
        // writes synchronously.
        edit.putString("follow", activity.followText.getText().toString()).commit();
    }
}
