/*
 * Click listener built with a bookmark adapter reference; its onClick does nothing, so a click on
 * a view it is attached to triggers no action.
 */
package com.ek.ebiblo;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final LawBookmarkActivity.BookmarkAdapter adapterHolder;

    NoOpClickListener(LawBookmarkActivity.BookmarkAdapter adapter) {
        adapterHolder = adapter;
    }

    public void onClick(View view) {
    }
}
