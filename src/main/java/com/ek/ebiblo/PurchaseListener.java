package com.ek.ebiblo;

import android.util.Log;

import java.util.List;

class PurchaseListener implements c.a.a.a.a.c_2 {
    final PurchaseButtonListener owner;

    PurchaseListener(PurchaseButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.a.a.d error) {
        String message = error.getMessage().toString();
        Log.d("startPurchase", "onError:" + message);
    }

    @Override
    public void a(c.a.a.a.u response) {
        List<c.a.a.a.q> purchaseList = response.a();
        for (c.a.a.a.q purchase : purchaseList) {
            System.out.println(purchase);
            purchase.a();
        }

        if (purchaseList.size() == 0) {
            AppData.removeAdPurchased = "N";
            String strMessage = this.owner.activity.getResources().getString(R.string.CHECK_NO_PURCHASE_PRODUCTS);
            android.support.v7.app.l.a_2 builder = new android.support.v7.app.l.a_2(this.owner.activity);
            builder.a(R.string.MESSAGE_TITLE_INFO);
            builder.a(strMessage);
            builder.b(R.string.btn_text_ok, new PurchaseDismissListener(this));
            builder.c();
        } else if (purchaseList.size() == 1) {
            try {
                AppData.removeAdPurchased = "Y";
                this.owner.activity.getSharedPreferences("ek_config", 0).edit().putString("law_remove_ad", "Y").commit();
                String message2 = this.owner.activity.getResources().getString(R.string.REPLY_TO_PURCHASE_SUCCESSFULLY);
                android.support.v7.app.l.a_2 builder2 = new android.support.v7.app.l.a_2(this.owner.activity);
                builder2.a(R.string.MESSAGE_TITLE_INFO);
                builder2.a(message2);
                builder2.b(R.string.btn_text_ok, new PurchaseDismissListener2(this));
                builder2.c();
                return;
            } catch (Exception exception) {
                Log.d("startPurchase", "purchaseList:" + exception.getMessage().toString());
                exception.printStackTrace();
                return;
            }
        }
    }
}
