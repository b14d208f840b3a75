/*
 * Sets up the ad-removal screen. One BillingClient, built with RemoveAdPurchaseListener to receive
 * purchase results, sits on the activity where the buy and check listeners reach it. The back
 * button has its own listener that returns to the main menu.
 */
package com.ek.ebiblo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import c.a.a.a.BillingClient;

/**
 * Ad removal: buys the product that removes the ads, checks the purchases already made, or goes
 * back to the main menu.
 */
public class RemoveAdActivity extends AppCompatActivity {
    BillingClient billingClient;
    /**
     * The in-app product id, kept on the activity where the button listeners can read it.
     */
    String productId = "remove_ad";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ad);

        billingClient = new BillingClient(this, new RemoveAdPurchaseListener(this));

        findViewById(R.id.btnRemoveAdBuy).setOnClickListener(new StartPurchaseClickListener(this));
        findViewById(R.id.btnRemoveAdCheck).setOnClickListener(new PurchaseButtonListener(this));
        findViewById(R.id.btnRemoveAdBack).setOnClickListener(new BackToMainMenuClickListener(this));
    }
}
