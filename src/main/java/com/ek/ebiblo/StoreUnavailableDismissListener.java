package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener to dismiss the dialog when the store is unavailable
class StoreUnavailableDismissListener implements DialogInterface.OnClickListener {

    final StartPurchaseClickListener owner; // Reference to the enclosing object
    StoreUnavailableDismissListener(StartPurchaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Only closes the message; no purchase is started from this button.
        dialog.dismiss();
    }

}
