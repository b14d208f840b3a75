/*
 * Receives item taps from a LawBookmarkActivity list and keeps that activity, but its click
 * handler performs no action.
 */
package com.ek.ebiblo;

import android.view.View;
import android.widget.AdapterView;

class LawBookmarkItemClickListener implements AdapterView.OnItemClickListener {

    private final LawBookmarkActivity activity;

    LawBookmarkItemClickListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
    }

}
