/*
 * OK button of the purchase-success dialog shown by PurchaseListener; it only closes the dialog.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class PurchaseDismissListener2 implements DialogInterface.OnClickListener {
    final PurchaseListener owner;

    PurchaseDismissListener2(PurchaseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
