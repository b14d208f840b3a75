/*
 * Runs the app's first screen. onCreate opens the shared database in AppData and fills menuItems
 * from it, then binds those items to the list. Depending on the purchase flag stored in ek_config,
 * it then loads a banner ad or collapses the ad's space. A MainMenuHandler message is sent once
 * the database is open, and onDestroy frees the ad view if one was made.
 */
package com.ek.ebiblo;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main menu: readies the database (copied from the assets on the first start), lists the books of
 * table bible and opens the chapters of the one tapped, or the ad-removal screen.
 */
public class MainMenuActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    AdView adView;
    RelativeLayout adLayout;
    /**
     * One map per book, with the keys that MenuItemClickListener reads.
     */
    List<Map<String, Object>> menuItems = new ArrayList<>();
    SimpleAdapter adapter;

    /**
     * Copies the bundled database only when no file exists yet, so later starts keep the rows
     * written since. Any connection AppData already holds is closed before the new one replaces
     * it.
     */
    private void openDatabase() throws IOException {
        File file = getDatabasePath(AppData.databaseName);
        if (!file.exists()) {
            // The databases folder need not exist on a first start, so it is created before the
            // copy writes into it.
            file.getParentFile().mkdirs();
            AppData.copyStream(getAssets().open(AppData.databaseName), new FileOutputStream(file));
        }
        if (AppData.database != null) {
            AppData.database.close();
        }
        AppData.database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * One row per testament and passus_no, in the order of the books' first rows.
     */
    private void loadMenuItems() {
        // Grouping by testament and passus_no gives one row per book, and min(_id) orders the
        // books as the table stores them. For example, rows 1..50 of one book and 51..90 of the
        // next give ids 1 and 51, first book first. The constant columns only fill map keys.
        String sql = " select min(_id) as _id , 0 as rowid , testament , passus_no , passus , 0 as wish_list "
                + " from bible group by testament, passus_no order by min(_id) ";
        Cursor cursor = AppData.database.rawQuery(sql, null);
        // Cleared first, so a reload does not append to the old list.
        menuItems.clear();
        while (cursor.moveToNext()) {
            Map<String, Object> item = new HashMap<>();
            // Every column is read as a string, the ids included.
            item.put("menu_id", cursor.getString(0));
            item.put("menu_rowid", cursor.getString(1));
            item.put("menu_testament", cursor.getString(2));
            item.put("menu_passus_no", cursor.getString(3));
            item.put("menu_passus", cursor.getString(4));
            item.put("menu_wish_list", cursor.getString(5));
            menuItems.add(item);
        }
        cursor.close();
    }

    private void loadAdView() {
        adView = findViewById(R.id.adMenuView);
        adView.loadAd(new AdRequest.Builder().build());
        // The listener is called after every layout pass of the ad view, not just once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new MainMenuLayoutListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        setTitle(R.string.app_name);

        progressDialog = ProgressDialog.show(this, "", "資料庫準備中...");
        try {
            openDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new MainMenuHandler(this).sendEmptyMessage(0);

        loadMenuItems();
        // Only menu_passus, the book name, is shown in each row's text1; the other keys travel
        // with the item for the click handler.
        adapter = new SimpleAdapter(this, menuItems, android.R.layout.simple_list_item_1,
                new String[]{"menu_passus"}, new int[]{android.R.id.text1});
        ListView listView = findViewById(R.id.lvMenu);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MenuItemClickListener(this));
        findViewById(R.id.btnMenuRemoveAd).setOnClickListener(new MenuRemoveAdClickListener(this));

        adLayout = findViewById(R.id.relMenuAd);
        // Mode 0 is MODE_PRIVATE. A missing key reads as "N", so ads show until another value is
        // saved, and any value other than "N" skips them.
        AppData.removeAdPurchased = getSharedPreferences("ek_config", 0).getString("law_remove_ad", "N");
        if (AppData.removeAdPurchased.equals("N")) {
            loadAdView();
        } else {
            // Height 0 collapses the ad area; adView stays null, which onDestroy checks.
            adLayout.getLayoutParams().height = 0;
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
