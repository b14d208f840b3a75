/*
 * On each layout pass, sizes subAdLayout to adView's measured height when that height is positive.
 * Zero readings are skipped, so the container keeps its previous height.
 */
package com.ek.ebiblo;

import android.view.ViewTreeObserver;

class SubLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LawSubActivity activity;

    SubLayoutListener(LawSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int height = this.activity.adView.getHeight();
        if (height > 0) {
            this.activity.subAdLayout.getLayoutParams().height = height;
        }
    }
}
