package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener to dismiss the dialog when nothing is selected
class NoSelectionDismissListener implements DialogInterface.OnClickListener {

    final SelectAllClickListener owner; // Reference to the enclosing object
    NoSelectionDismissListener(SelectAllClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Only closes the warning; the select-all confirm dialog is not opened afterwards.
        dialog.dismiss();
    }

}
