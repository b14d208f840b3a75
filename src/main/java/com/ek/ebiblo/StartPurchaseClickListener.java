/*
 * Starts a purchase of the activity's product when clicked, after a device check: if the check
 * fails a store-unavailable message is shown in a dialog whose OK only closes it, otherwise the
 * request goes to the activity's billingClient with a PurchaseCallback that reports the result.
 */
package com.ek.ebiblo;

import android.support.v7.app.AlertDialog;
import android.view.View;

//Listener to start the purchase process for RemoveAdActivity
class StartPurchaseClickListener implements View.OnClickListener {

    final RemoveAdActivity activity;

    StartPurchaseClickListener(RemoveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Check if the device is able to make purchases in the store
        if (!c.a.a.a.n.a(activity.getApplicationContext())) {
            // The message text is read from string resources rather than written inline.
            String storeUnavailableMessage = activity.getResources().getString(R.string.THIS_DEVICE_CANNOT_BE_PURCHASED_IN_STORE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.MESSAGE_TITLE_INFO);
            builder.setMessage(storeUnavailableMessage);
            builder.setPositiveButton(R.string.btn_text_ok, new StoreUnavailableDismissListener(this));
            builder.show();
        } else {
            final c.a.a.a.t inApp = c.a.a.a.t.IN_APP;
            // The call passes the activity, the product id held by the activity, the IN_APP
            // constant and a new PurchaseCallback, which shows any error on this same activity.
            activity.billingClient.a(activity, 10, activity.productId, inApp, "", new PurchaseCallback(this));
        }
    }

}
