/*
 * OK button of the no-purchases dialog shown by PurchaseListener; it only closes the dialog.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class PurchaseDismissListener implements DialogInterface.OnClickListener {
    final PurchaseListener owner;

    PurchaseDismissListener(PurchaseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
