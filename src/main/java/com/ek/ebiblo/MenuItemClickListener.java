/*
 * Handles a tap on a MainMenuActivity menu row. It reads that row's map from menuItems, records
 * its testament and passus number in AppData, then opens LawSubActivity and finishes the menu so
 * it leaves the back stack.
 */
package com.ek.ebiblo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    private final MainMenuActivity activity;

    MenuItemClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes menuItems directly, so the list must stay in the same order as the
        // adapter's rows. A row missing any of the keys read below throws on toString.
        HashMap<String, Object> item = (HashMap<String, Object>) this.activity.menuItems.get(position);

        item.get("menu_id").toString();
        item.get("menu_rowid").toString();
        String testament = item.get("menu_testament").toString();
        String passusNo = item.get("menu_passus_no").toString();
        item.get("menu_passus").toString();
        item.get("menu_wish_list").toString();

        // Both values are set before the next screen starts; AppData's bookmark helpers also read
        // passusNo.
        AppData.testament = testament;
        AppData.passusNo = passusNo;

        this.activity.adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.setClass(this.activity, LawSubActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
