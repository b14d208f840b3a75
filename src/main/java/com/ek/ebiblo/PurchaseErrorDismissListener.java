package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener to dismiss the dialog when there is an error during purchase processing
class PurchaseErrorDismissListener implements DialogInterface.OnClickListener {

    final PurchaseCallback owner; // Reference to the enclosing object
    PurchaseErrorDismissListener(PurchaseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Only closes the error dialog; the purchase is not retried from here.
        dialog.dismiss();
    }

}
