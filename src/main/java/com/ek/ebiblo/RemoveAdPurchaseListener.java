package com.ek.ebiblo;

class RemoveAdPurchaseListener implements c.a.a.a.a.b_2 {
    final RemoveAdActivity activity;

    RemoveAdPurchaseListener(RemoveAdActivity removeAdActivity) {
        this.activity = removeAdActivity;
    }

    @Override
    public void a(c.a.a.a.c.a_2 result) {
        if (result.b() && result.a().b().equals(this.activity.productId)) {
            AppData.removeAdPurchased = "Y";
            this.activity.getSharedPreferences("ek_config", 0).edit().putString("law_remove_ad", "Y").commit();
        }
    }

}
