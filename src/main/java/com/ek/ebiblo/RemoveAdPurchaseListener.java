/*
 * When a load result reports isMissingCallback and its data's b() equals the activity's productId,
 * marks the ad removal as purchased in both AppData and the ek_config preferences. Any other
 * result changes nothing.
 */
package com.ek.ebiblo;

import app.listener.ResultHandler;
import app.result.LoadResult;

class RemoveAdPurchaseListener implements ResultHandler {
    final RemoveAdActivity activity;

    RemoveAdPurchaseListener(RemoveAdActivity removeAdActivity) {
        this.activity = removeAdActivity;
    }

    @Override
    public void onLoadResult(LoadResult result) {
        if (result.isMissingCallback() && result.getData().b().equals(this.activity.productId)) {
            AppData.removeAdPurchased = "Y";
            this.activity.getSharedPreferences("ek_config", 0).edit().putString("law_remove_ad", "Y").commit();
        }
    }

}
