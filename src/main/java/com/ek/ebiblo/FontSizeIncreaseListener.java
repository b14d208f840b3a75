/*
 * Enlarges LawDetailActivity's verse text by one step. The size is kept as a number in
 * fontSizeText, saved as a string under font_size, and takes effect once the list redraws its
 * rows.
 */
package com.ek.ebiblo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

// 字型放大
class FontSizeIncreaseListener implements View.OnClickListener {

    final LawDetailActivity activity;

    FontSizeIncreaseListener(LawDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds one to the font size, saves it under font_size in ek_config and redraws the list.
     */
    public void onClick(View view) {
        // The text must hold an integer, or parseInt throws NumberFormatException; for example
        // "18" becomes 19.
        int distance = Integer.parseInt(activity.fontSizeText.getText().toString());
        distance = distance + 1;
        activity.fontSizeText.setText(Integer.toString(distance));
        SharedPreferences.Editor edit = activity.getSharedPreferences("ek_config", Context.MODE_PRIVATE)
                .edit();
        edit.putString("font_size", activity.fontSizeText.getText().toString()).commit();
        // The adapter is told its data changed and the list's views are invalidated, so the rows
        // already on screen are rebuilt after the change.
        activity.adapter.notifyDataSetChanged();
        activity.listView.invalidateViews();
        activity.listView.refreshDrawableState();
    }
}
