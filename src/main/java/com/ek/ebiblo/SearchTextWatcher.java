/*
 * Re-filters LawBookmarkActivity's rows on every edit of its search box. Only afterTextChanged
 * acts, so each reload sees the complete new text.
 */
package com.ek.ebiblo;

import android.text.Editable;
import android.text.TextWatcher;

// 搜尋
class SearchTextWatcher implements TextWatcher {

    final LawBookmarkActivity activity;

    SearchTextWatcher(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Reloads the rows with the new search text and refreshes the list.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // loadRows must finish before notifyDataSetChanged, so the adapter redraws from the new
        // rows; an emptied box brings every row back.
        activity.loadRows();
        activity.adapter.notifyDataSetChanged();
    }
}
