/*
 * Activity that only inflates the activity_in_app_billing layout in onCreate and holds no other
 * logic.
 */
package com.ek.ebiblo;

import android.os.Bundle;

public class InAppBillingActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);
    }
}
