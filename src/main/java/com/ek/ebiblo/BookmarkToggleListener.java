/*
 * Click handler for one row's bookmark checkbox in the bookmark list. It writes the checkbox state
 * to law_book.bookmark for that row's law_book_id, then reloads the activity rows and refreshes
 * the adapter.
 */
package com.ek.ebiblo;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

// Checkbox's onClick
class BookmarkToggleListener implements View.OnClickListener {
    final LawBookmarkActivity.BookmarkAdapter adapterHolder;
    /**
     * Index into activity.rows, captured when the listener is created; it must still point at the
     * same row when the click arrives.
     */
    final int position;

    BookmarkToggleListener(LawBookmarkActivity.BookmarkAdapter adapter, int position) {
        adapterHolder = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        CheckBox checkbox = view.findViewById(R.id.chkLawDetail_Bookmark);

        // 當前項目
        HashMap map = (HashMap) adapterHolder.activity.rows.get(position);
        StringBuffer _id = new StringBuffer().append(map.get("_id").toString());
        StringBuffer law_book_id = new StringBuffer().append(map
                .get("law_book_id").toString());

        // 更新書籤記號
        StringBuffer sql2 = new StringBuffer();
        // isChecked picks the value written: a checked box writes bookmark = 1 and an unchecked
        // box writes 0, on the row whose _id equals law_book_id.
        if (checkbox.isChecked())
            sql2.append("Update law_book set bookmark = 1 Where _id = "
                    + law_book_id.toString()
                    + "  ");
        else
            sql2.append("Update law_book set bookmark = 0 Where _id = "
                    + law_book_id.toString()
                    + "  ");
        AppData.database.execSQL(sql2.toString());

        // 重新整理
        adapterHolder.activity.loadRows();
        // Follows loadRows so the list redraws from rows that already carry the new flag.
        adapterHolder.activity.adapter.notifyDataSetChanged();
    }

}
