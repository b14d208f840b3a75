package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener for the cancel option in select all dialog
class SelectAllCancelDismissListener implements DialogInterface.OnClickListener {

    final SelectAllClickListener owner; // Reference to the enclosing object
    SelectAllCancelDismissListener(SelectAllClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Closing here leaves law_book untouched; only SelectAllConfirmListener runs the update.
        dialog.dismiss();
    }

}
