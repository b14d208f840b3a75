/*
 * Runs when select-all is confirmed: sets bookmark to 1 on every law_book row with the current
 * passus number and the bookmark id shown in the activity, then reloads rows and refreshes the
 * adapter; it mirrors CancelAllConfirmListener, which writes 0.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

//Listener to confirm selection of all items (SelectAllClickListener)
class SelectAllConfirmListener implements DialogInterface.OnClickListener {

    final SelectAllClickListener owner; // Reference to the enclosing object
    SelectAllConfirmListener(SelectAllClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        StringBuffer strsql = new StringBuffer();

        strsql.append(" update law_book set bookmark = 1 ");
        strsql.append(" where 1 = 1 ");
        strsql.append(" AND PASSUS_NO = ? ");
        strsql.append(" AND bookmark_id = ? ");
        // String.valueOf gives the passus number's text form for binding; the array order must
        // follow the ? marks.
        AppData.database.execSQL(strsql.toString(), new Object[]{
                String.valueOf(AppData.passusNo),
                owner.activity.bookmarkIdText.getText().toString()});

        owner.activity.loadRows();

        owner.activity.adapter.notifyDataSetChanged();
    }

}
