/*
 * OK-button handler for the error dialog shown by AddBookmarkListener; clicking dismisses that
 * dialog.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener
{
	final AddBookmarkListener parent;

	ErrorDismissListener(AddBookmarkListener owner) {
	    parent = owner;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
	}
}
