/*
 * Shrinks the detail font size by one, never below 14. The value is saved as "font_size" in the
 * private "ek_config" preferences, and then the adapter and list view are asked to redraw.
 */
package com.ek.ebiblo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

// 字型縮小
class FontSizeDecreaseListener implements View.OnClickListener {
    final LawDetailActivity activity;

    FontSizeDecreaseListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int distance = Integer.parseInt(activity.fontSizeText.getText().toString());

        // The floor is 14. At 15 the value drops to 14; at 14 or below nothing changes, nothing is
        // saved and no redraw happens.
        if (distance > 14) {
            distance = distance - 1;
            activity.fontSizeText.setText(Integer.toString(distance));
            SharedPreferences.Editor edit = activity.getSharedPreferences("ek_config", Context.MODE_PRIVATE)
                    .edit();
            edit.putString("font_size", activity.fontSizeText.getText().toString()).commit();
            // These three calls run only after the value has changed; they ask the list to rebind
            // and redraw its visible rows.
            activity.adapter.notifyDataSetChanged();
            activity.listView.invalidateViews();
            activity.listView.refreshDrawableState();
        }
    }
}
