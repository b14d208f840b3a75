package com.ek.ebiblo;

import android.view.View;

//Calls the billing client for in-app products
class PurchaseButtonListener implements View.OnClickListener {

    final RemoveAdActivity activity; // Reference to the enclosing activity
    PurchaseButtonListener(RemoveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final c.a.a.a.t inApp = c.a.a.a.t.IN_APP;
        // A new PurchaseListener tied to this listener is handed to billingClient together with
        // IN_APP.
        activity.billingClient.a(inApp,new PurchaseListener(this));
    }

}
