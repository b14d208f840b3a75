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
        HashMap<String, Object> tmp = (HashMap<String, Object>) this.activity.items.get(position);

        tmp.get("sub_id").toString();
        tmp.get("sub_rowid").toString();
        tmp.get("sub_passus_no").toString();
        tmp.get("sub_passus").toString();
        String subId = tmp.get("sub_chapter_no").toString();
        String value = tmp.get("sub_content_text").toString();
        tmp.get("sub_wish_list").toString();

        AppData.chapterNo = subId;
        AppData.content = value;

        this.activity.adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.setClass(this.activity, LawDetailActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
