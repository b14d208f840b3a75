/*
 * Handles a tap on a LawSubActivity row. It stores the row's chapter number and content text in
 * AppData.chapterNo and AppData.content, then opens LawDetailActivity and finishes the sub list.
 */
package com.ek.ebiblo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SubItemClickListener implements AdapterView.OnItemClickListener {

    private final LawSubActivity activity;

    SubItemClickListener(LawSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long idLong) {
        // position indexes items directly; a row missing any key read below throws on toString
        // before anything is stored.
        HashMap<String, Object> item = (HashMap<String, Object>) this.activity.items.get(position);

        item.get("sub_id").toString();
        item.get("sub_rowid").toString();
        item.get("sub_passus_no").toString();
        item.get("sub_passus").toString();
        // subId holds the sub_chapter_no value, which becomes AppData.chapterNo.
        String subId = item.get("sub_chapter_no").toString();
        String value = item.get("sub_content_text").toString();
        item.get("sub_wish_list").toString();

        AppData.chapterNo = subId;
        AppData.content = value;

        this.activity.adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.setClass(this.activity, LawDetailActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
