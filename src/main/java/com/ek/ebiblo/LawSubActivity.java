/*
 * Lists the chapters of the passus held in AppData.passusNo and shows a banner ad unless ad
 * removal was bought. onCreate runs loadSubItems, which fills the shared items list from the
 * database, before attaching SubAdapter, whose getCount and getView read that same list by
 * position. Each row is a map with sub_* keys, and the row whose id matches AppData.passusNo is
 * tinted light blue. onDestroy releases the list and the ad view, and the Back key opens
 * MainMenuActivity and closes this screen.
 */
package com.ek.ebiblo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawSubActivity extends AppCompatActivity {
	/**
	 * Stays null when ad removal was purchased, because loadAdView is then never called; onDestroy
	 * checks for that.
	 */
	AdView adView = null;
    RelativeLayout subAdLayout;
	private ListView listView;
    SubAdapter adapter ;
	/**
	 * Rows of the current query, one map per chapter; filled by loadSubItems and read by
	 * SubAdapter, so it has to be filled before the adapter is attached.
	 */
	List<Map<String, Object>> items = new ArrayList<>();
	
	/**
	 * Loads a banner into adSubView with a request that marks one device as a test device, then
	 * registers SubLayoutListener on the view tree for layout passes. Any failure is printed and
	 * the screen carries on without an ad.
	 */
	private void loadAdView() {
		try {
			adView = this.findViewById(R.id.adSubView);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addTestDevice("C53C06481CF039E87853CA4BFEDA8036");
			AdRequest adRequest = adRequestBuilder.build();
			adView.loadAd(adRequest);
			adView.getViewTreeObserver().addOnGlobalLayoutListener(new SubLayoutListener(this));			 
		} catch (Exception e) {
			e.getMessage().toString();
			e.printStackTrace();
		}
	}
		
	/**
	 * Runs one grouped query for the passus in AppData.passusNo and replaces the contents of items
	 * with one map per testament and chapter. The two constant zero columns give each map a value
	 * for all seven row views. AppData.currentTitle ends up holding the chapter number of the last
	 * row read.
	 */
	private void loadSubItems() {
		String sql = "";
		sql += " select _id    ";
		sql += "  , 0 as rowid   ";
		sql += "  , passus_no   ";
		sql += "  , passus   ";
		sql += "  , chapter_no   ";
		// Builds the row label; for example testament "T", passus "Gen" and chapter "3" give "T
		// Gen - 3".
		sql += "  , ( testament || ' ' || passus || ' - ' || chapter ) as content_text    ";
		sql += "  , 0 as wish_list";
		sql += " from bible   ";
		sql += " where passus_no = ? ";
		// Grouping collapses the many records of one chapter into a single row, so _id comes from
		// one record of that group as SQLite picks it.
		sql += " group by testament, passus_no   ";
		sql += "  , chapter_no   ";
		sql += " order by _id    ";
		// The passus number is bound as a parameter rather than spliced into the SQL text.
		Cursor cursor = AppData.database.rawQuery(sql, new String[] { String.valueOf(AppData.passusNo) });
		cursor.moveToFirst();
		// Cleared after the query has run, so each call replaces the rows rather than appending to
		// them.
		items.clear(); 
		do {
			HashMap<String, Object> item;
			// A row that fails to read is not added, and the loop moves on to the next row.
			try {
				item = new HashMap<>();
				item.put("sub_id", cursor.getString(0));
				item.put("sub_rowid", cursor.getString(1));
				item.put("sub_passus_no", cursor.getString(2));
				item.put("sub_passus", cursor.getString(3));
				item.put("sub_chapter_no", cursor.getString(4));
				item.put("sub_content_text", cursor.getString(5));
				item.put("sub_wish_list", cursor.getString(6));
				items.add(item);
				AppData.currentTitle = cursor.getString(4);
				
			} catch (Exception e) {
				e.getMessage().toString();
				System.out.println(e.getMessage().toString());
				e.getMessage().toString();
			}
		} while (cursor.moveToNext());
		// Closed once every row is copied into items; the adapter never reads the cursor.
		cursor.close();
	}

	/**
	 * Caches the seven TextViews of one row and is stored as the row's tag, so a recycled row is
	 * recognised by having a tag.
	 */
	public static class ViewHolder {
		public TextView idView;
		public TextView rowIdView;
		public TextView passusNoView;
		public TextView passusView;
		public TextView chapterNoView;
		public TextView contentTextView;
		public TextView wishListView;
  	}
	
	/**
	 * Inner class, so it reads the activity's current items list and resources directly.
	 */
	public class SubAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public SubAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Row data are not exposed through getItem or getItemId, so code that needs a row's values
		 * has to read items by position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				// A view without a tag has never been filled by this adapter, so it is inflated
				// afresh and given a new holder.
				if (convertView == null || convertView.getTag() == null) {
					convertView = inflater.inflate(R.layout.row_sub, parent, false);
				    ViewHolder holder = new ViewHolder();
				    
				    RelativeLayout relativeLayout = convertView.findViewById(R.id.rlDbSub);
			    	// Keeps each row at least 120 pixels tall even when its labels are short.
			    	relativeLayout.setMinimumHeight(120);
				    
				    holder.idView     	   = convertView.findViewById(R.id.txtDbSubID);
					holder.rowIdView       = convertView.findViewById(R.id.txtDbSubRowID);
					holder.passusNoView    = convertView.findViewById(R.id.txtDbSubPassusNo);
					holder.passusView      = convertView.findViewById(R.id.txtDbSubPassus);
					holder.chapterNoView   = convertView.findViewById(R.id.txtDbSubChapterNo);
					holder.contentTextView = convertView.findViewById(R.id.txtDbSubContentText);
					holder.wishListView    = convertView.findViewById(R.id.txtDbSubWishList);

					// Only the id, passus and label are written to the row's views.
					HashMap<String, Object> item = (HashMap<String, Object>)items.get(position);
					String idValue          = item.get("sub_id").toString();
					item.get("sub_rowid").toString();
					item.get("sub_passus_no").toString();
    			    String passusValue      = item.get("sub_passus").toString();
    			    item.get("sub_chapter_no").toString();
    			    String contentTextValue = item.get("sub_content_text").toString();
    			    item.get("sub_wish_list").toString();

					holder.idView.setText(idValue);
					holder.passusView.setText(passusValue);
					holder.contentTextView.setText(contentTextValue);
					// The row whose id equals the current passus number is highlighted, the others
					// are white; a recycled row gets its colour again below.
					if (AppData.passusNo.equals(idValue)) {
						relativeLayout.setBackgroundColor(getResources().getColor(R.color.md_light_blue_100));			
					} else {
						relativeLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));						
					}
					
					convertView.setTag(holder);
				} 
				else {

					// A recycled row still shows the values of its previous position, so the text
					// is written again for this position.
					ViewHolder holder = (ViewHolder) convertView.getTag();

				    holder.idView     	   = convertView.findViewById(R.id.txtDbSubID);
					holder.rowIdView       = convertView.findViewById(R.id.txtDbSubRowID);
					holder.passusNoView    = convertView.findViewById(R.id.txtDbSubPassusNo);
					holder.passusView      = convertView.findViewById(R.id.txtDbSubPassus);
					holder.chapterNoView   = convertView.findViewById(R.id.txtDbSubChapterNo);
					holder.contentTextView = convertView.findViewById(R.id.txtDbSubContentText);
					holder.wishListView    = convertView.findViewById(R.id.txtDbSubWishList);

					HashMap<String, Object> item = (HashMap<String, Object>)items.get(position);
					String idValue          = item.get("sub_id").toString();
					item.get("sub_rowid").toString();
					item.get("sub_passus_no").toString();
					String passusValue      = item.get("sub_passus").toString();
					item.get("sub_chapter_no").toString();
					String contentTextValue = item.get("sub_content_text").toString();
					item.get("sub_wish_list").toString();

					holder.idView.setText(idValue);
					holder.passusView.setText(passusValue);
					holder.contentTextView.setText(contentTextValue);
					convertView.findViewById(R.id.rlDbSub).setBackgroundColor(getResources().getColor(
							AppData.passusNo.equals(idValue) ? R.color.md_light_blue_100 : R.color.md_white_1000));
				}
			} catch (Exception e) {
				e.getMessage().toString();
				e.printStackTrace();						
			}
			// Returned even after a caught failure, in whatever state it had reached.
			return convertView;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_law_sub);
		
		Toolbar subToolbar = findViewById(R.id.sub_menu_toolbar); 
		subToolbar.setTitle(getResources().getString(R.string.app_name));
		// Set a Toolbar to replace the ActionBar.
		setSupportActionBar(subToolbar);
		
		subAdLayout = findViewById(R.id.relSubAd);
		
		listView = findViewById(R.id.lvSub);
		// Runs before setAdapter so the first getCount already sees the loaded rows.
		loadSubItems();
		
        adapter = new SubAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SubItemClickListener(this));
		
        // Any value other than "N" counts as purchased: no ad is requested and the ad container is
        // collapsed to zero height.
        if (AppData.removeAdPurchased.equals("N")) {
			loadAdView();
		} else {
			subAdLayout.getLayoutParams().height=0;
		}
		
	}

	@Override
	public void onDestroy() {
		try {
			// Releases the rows, then takes the ad view out of its parent before destroying it,
			// and calls super.onDestroy last.
			items.clear();
			items = null;
			if(adView != null){
				ViewParent p = adView.getParent();
				if(p != null){
					ViewGroup group = (ViewGroup) p;
					group.removeView(adView);
				}
			}
			if (adView != null) adView.destroy();
			adView = null;
		} catch (Exception e) {
			e.getMessage().toString();
			e.printStackTrace();			
		}
		super.onDestroy();			
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MainMenuActivity and finishes this activity, and returning true stops the
		// default Back handling; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			Intent targetIntent = new Intent();
			targetIntent.setClass(this, MainMenuActivity.class);			
			startActivity(targetIntent);	
			finish();
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
