/*
 * Receives item clicks from a list in LawDetailActivity and keeps a reference to that activity,
 * but takes no action when a row is tapped.
 */
package com.ek.ebiblo;

import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
	final LawDetailActivity activity;
	DetailItemClickListener(LawDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Clicks on detail rows are ignored.
	}
}
