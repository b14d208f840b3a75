/*
 * On each global layout, copies the ad view's height to LawDetailActivity's ad container; while
 * the ad still measures zero, the container is left as it is.
 */
package com.ek.ebiblo;

import android.view.ViewTreeObserver;

class ContentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LawDetailActivity activity;

    ContentHeightListener(LawDetailActivity activity) {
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
