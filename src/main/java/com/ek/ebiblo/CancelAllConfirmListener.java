/*
 * Runs when cancel-all is confirmed: sets bookmark to 0 on every law_book row matching the current
 * passus number and the bookmark id shown in the activity, then reloads the activity's rows and
 * refreshes its adapter so the list shows the change.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener to handle the confirmation of the Cancel All option (CancelAllClickListener)
class CancelAllConfirmListener implements DialogInterface.OnClickListener {

    final CancelAllClickListener owner; // Reference to the enclosing object
    CancelAllConfirmListener(CancelAllClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        StringBuffer strsql = new StringBuffer();

        strsql.append(" update law_book set bookmark = 0 ");
        // The always-true condition lets each real filter start with AND.
        strsql.append(" where 1 = 1 ");
        strsql.append(" AND PASSUS_NO = ? ");
        strsql.append(" AND bookmark_id = ? ");
        // Both values are bound through placeholders in the order of the ? marks: passus number
        // first, then bookmark id.
        AppData.database.execSQL(strsql.toString(), new Object[]{
                AppData.passusNo.toString(),
                owner.activity.bookmarkIdText.getText().toString()});

        owner.activity.loadRows();

        owner.activity.adapter.notifyDataSetChanged();
    }

}
