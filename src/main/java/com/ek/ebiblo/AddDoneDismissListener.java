/*
 * Closes the message dialog shown after a bookmark is added, and changes nothing else; it keeps
 * the AddBookmarkListener that created it.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

// 关闭提示窗口
class AddDoneDismissListener implements DialogInterface.OnClickListener
{
	final AddBookmarkListener parent;

	AddDoneDismissListener(AddBookmarkListener owner) {
	    parent = owner;
	}
	
	/**
	 * Button handler for the message after a bookmark is added; it only dismisses the dialog.
	 */
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
	}
}
