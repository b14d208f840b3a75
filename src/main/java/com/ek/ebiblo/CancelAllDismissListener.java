package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener to dismiss the dialog when Cancel option is clicked
class CancelAllDismissListener implements DialogInterface.OnClickListener {

    final CancelAllClickListener owner; // Reference to the enclosing object
    CancelAllDismissListener(CancelAllClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Closing here leaves every bookmark flag as it was.
        dialog.dismiss();
    }

}
