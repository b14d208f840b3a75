/*
 * On click, opens a single-choice dialog listing the bookmark names stored for the current passus
 * number, so the user can pick a playlist or cancel; a pick goes to BookmarkSelectListener
 * together with the same names array.
 */
package com.ek.ebiblo;

import android.support.v7.app.AlertDialog;
import android.view.View;

class BookmarkPlaylistClickListener implements View.OnClickListener {

    final LawBookmarkActivity activity; // Reference to the enclosing activity

    BookmarkPlaylistClickListener(LawBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String[] bookmarks = AppData.getBookmarkNames(AppData.passusNo);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("請選擇播放選單");
            // Passing -1 as the checked index opens the list with nothing preselected; the
            // listener gets the array so it can map a clicked index back to its name.
            builder.setSingleChoiceItems(bookmarks, -1, new BookmarkSelectListener(this, bookmarks));
            builder.setNegativeButton(R.string.btn_text_cancel, new BookmarkPlaylistCancelListener(this));
            builder.show();
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

}
