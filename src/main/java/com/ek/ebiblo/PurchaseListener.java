/*
 * Handles the purchase query response for PurchaseButtonListener's activity and sets the remove-ad
 * flag from it. An error is only logged under the startPurchase tag. A response with no entries
 * sets AppData.removeAdPurchased to "N" and tells the user nothing was bought. Exactly one entry
 * sets it to "Y", saves law_remove_ad=Y in the ek_config preferences so the flag outlasts the
 * process, and shows a success message.
 */
package com.ek.ebiblo;

import app.listener.ResponseListener;
import vendor.sdk.client.core.Outcome;
import vendor.sdk.client.core.Response;
import vendor.sdk.client.core.ResultData;

import android.util.Log;

import java.util.List;

class PurchaseListener implements ResponseListener {
    final PurchaseButtonListener owner;

    PurchaseListener(PurchaseButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Outcome error) {
        String message = error.getMessage().toString();
        Log.d("startPurchase", "onError:" + message);
    }

    @Override
    public void onResponse(Response response) {
        List<ResultData> purchaseList = response.a();
        // Each entry is printed and its a() is called before the count decides the outcome.
        for (ResultData purchase : purchaseList) {
            System.out.println(purchase);
            purchase.a();
        }

        if (purchaseList.size() == 0) {
            AppData.removeAdPurchased = "N";
            String strMessage = this.owner.activity.getResources().getString(R.string.CHECK_NO_PURCHASE_PRODUCTS);
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.owner.activity);
            builder.setTitle(R.string.MESSAGE_TITLE_INFO);
            builder.setMessage(strMessage);
            builder.setPositiveButton(R.string.btn_text_ok, new PurchaseDismissListener(this));
            builder.show();
        } else if (purchaseList.size() == 1) {
            try {
                AppData.removeAdPurchased = "Y";
                // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, before the dialog
                // is built.
                this.owner.activity.getSharedPreferences("ek_config", 0).edit().putString("law_remove_ad", "Y").commit();
                String message2 = this.owner.activity.getResources().getString(R.string.REPLY_TO_PURCHASE_SUCCESSFULLY);
                android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(this.owner.activity);
                builder2.setTitle(R.string.MESSAGE_TITLE_INFO);
                builder2.setMessage(message2);
                builder2.setPositiveButton(R.string.btn_text_ok, new PurchaseDismissListener2(this));
                builder2.show();
                return;
            } catch (Exception exception) {
                Log.d("startPurchase", "purchaseList:" + exception.getMessage().toString());
                exception.printStackTrace();
                return;
            }
        }
    }
}
