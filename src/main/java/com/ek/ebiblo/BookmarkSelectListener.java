/*
 * Handles a pick in the bookmark chooser dialog. items holds the names shown, so index n gives the
 * name; its id is then looked up, marked selected, shown in the activity and used to reload the
 * rows.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;

class BookmarkSelectListener implements DialogInterface.OnClickListener {
    final BookmarkPlaylistClickListener owner;
    final String[] items;

    BookmarkSelectListener(BookmarkPlaylistClickListener owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        String s = this.items[n].toString();
        String id = AppData.getBookmarkId(AppData.passusNo, s);
        AppData.selectBookmark(AppData.passusNo, id);
        this.owner.activity.bookmarkIdText.setText(id);
        this.owner.activity.favesSelectedText.setText(s);
        this.owner.activity.loadRows();
        this.owner.activity.adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
