/*
 * On every layout pass, gives adLayout the measured height of adView once that height is positive.
 * A zero reading is skipped, which leaves the earlier height in place.
 */
package com.ek.ebiblo;

import android.view.ViewTreeObserver;

class MainMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainMenuActivity activity;

    MainMenuLayoutListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int height = this.activity.adView.getHeight();
        if (height > 0) {
            this.activity.adLayout.getLayoutParams().height = height;
        }
    }
}
