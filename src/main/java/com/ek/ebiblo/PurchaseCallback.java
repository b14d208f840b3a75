/*
 * Receives the completion of the purchase request sent from StartPurchaseClickListener: a failure
 * is shown in a dialog on the owner's activity and logged, while success is only logged.
 */
package com.ek.ebiblo;

import app.listener.CompletionListener;
import vendor.sdk.client.core.Outcome;

import android.support.v7.app.AlertDialog;
import android.util.Log;

//Callback for the result of a purchase started by StartPurchaseClickListener
class PurchaseCallback implements CompletionListener {

    final StartPurchaseClickListener owner; // Reference to the enclosing object

    PurchaseCallback(StartPurchaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Outcome error) {
        // The outcome's message is used both as the dialog text and in the debug log, under the
        // same startPurchase tag that onSuccess uses.
        String errText = error.getMessage().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);

        builder.setTitle(R.string.MESSAGE_TITLE_INFO);
        builder.setMessage(errText);

        // The error dialog's OK button only dismisses it.
        builder.setPositiveButton(R.string.btn_text_ok,
                new PurchaseErrorDismissListener(this));

        builder.show();
        Log.d("startPurchase", "onError:" + errText);
    }


    @Override
    public void onSuccess() {
        Log.d("startPurchase", "onSuccess:");
    }

}
