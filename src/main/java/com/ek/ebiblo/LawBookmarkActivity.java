/*
 * Shows the law articles of the current passus (AppData.passusNo) in a list, marks which ones
 * belong to the selected bookmark, and lets the user add, delete and rename bookmarks. loadRows
 * runs one SQL query that left-joins law_detail with law_book and bookmark_name, filters it by the
 * search box, and stores each result row as a map in the shared rows list. BookmarkAdapter reads
 * that same list to build one row view per article, with a checkbox for the bookmark flag. The
 * text views bookmarkIdText and favesSelectedText hold the selected bookmark's id and name; the
 * query and the rename dialog read them. onCreate must bind the views and fill in the bookmark id
 * before it calls loadRows, because the query reads both the search box and that id. The back key
 * and the exit menu item both return to LawDetailActivity and finish this screen.
 */
package com.ek.ebiblo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawBookmarkActivity extends android.support.v7.app.AppCompatActivity {
    private AdView adView;

    private ImageButton selectAllButton;
    private ImageButton unselectAllButton;
    private ImageButton favesSelectedButton;
    /**
     * Holds the selected bookmark's name; bookmarkIdText below holds its id. Both have package
     * access, so listener classes in this package can reach them.
     */
    TextView favesSelectedText;
    TextView bookmarkIdText;
    private EditText searchEdit;
    private ListView listView;
    BookmarkAdapter adapter;
    /**
     * One map per query row, keyed by column name with String values. loadRows fills it and
     * BookmarkAdapter reads it. loadRows clears and refills this same list object rather than
     * replacing it, so the adapter keeps seeing the current rows.
     */
    List<Map<String, Object>> rows = new ArrayList<>();
    /**
     * getView compares these two values with each row's law_number and law_number_sub. A row is
     * highlighted only when both match, so with the initial empty strings only a row whose values
     * are both "" would be highlighted.
     */
    private String currentLawNumber = "";
    private String currentLawNumberSub = "";


    /**
     * Looks up the controls and attaches their listeners. It has to run before loadRows, which
     * reads searchEdit and bookmarkIdText.
     */
    private void bindViews() {
        selectAllButton = findViewById(R.id.btnLawBookmarkSelectAll);
        bindSelectAllButton();
        unselectAllButton = findViewById(R.id.btnLawBookmarkUnSelectAll);
        bindUnselectAllButton();
        favesSelectedButton = findViewById(R.id.btnLawBookmarkFavesSelected);
        bindFavesSelectedButton();
        favesSelectedText = findViewById(R.id.txtLawBookmarkFavesSelected);
        bookmarkIdText = findViewById(R.id.txtLawBookmarkID);
        searchEdit = findViewById(R.id.txtLawBookmarkSearch);
        bindSearchEdit();
    }
    /**
     * Any exception here is caught and printed, so a failed ad load does not stop the activity
     * from starting.
     */
    private void loadAd() {
        try {
            adView = this.findViewById(R.id.adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // The AdMob request builder marks this device id as a test device, so that device
            // receives test ads.
            adRequestBuilder.addTestDevice("C53C06481CF039E87853CA4BFEDA8036");
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
            ex.getMessage().toString();
            ex.printStackTrace();
        }
    }


    private void bindSelectAllButton() {
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
    }

    private void bindFavesSelectedButton() {
        favesSelectedButton
                .setOnClickListener(new BookmarkPlaylistClickListener(this));
    }

    /**
     * Rebuilds rows from the database. Each ifnull supplies a default ('' for ids and names, 0 for
     * flags) for articles that have no law_book match, so every article in the passus still
     * appears, with bookmark 0.
     */
    final void loadRows() {
        StringBuffer subSelect = new StringBuffer("");
        String searchString = " ";
        // the search text is bound as a parameter
        searchString = " AND (     law_detail.law_content like '%' || ? || '%' " +
                "        or law_detail.law_number_text like '%' || ? || '%' )" + " ";
        String searchText = searchEdit.getText().toString();

        // The nested SELECT pairs law_book entries with bookmark_name. The selected bookmark id
        // and the current passus are placed into its join condition as quoted literals.
        subSelect.append(" SELECT ").append(
                "  law_detail._id  ")
                .append(",law_detail.PASSUS_NO  ")
                .append(",law_detail.law_name  ")
                .append(",law_detail.chapter_layer_1  ")
                .append(",law_detail.chapter_layer_2  ")
                .append(",law_detail.chapter_layer_3  ")
                .append(",law_detail.law_number  ")
                .append(",law_detail.law_number_sub  ")
                .append(",law_detail.law_number_text  ")
                .append(",law_detail.law_content  ")
                .append(",ifnull(bookmark.bookmark_id, '') AS bookmark_id  ")
                .append(",ifnull(bookmark.bookmark_name, '') AS bookmark_name  ")
                .append(",ifnull(bookmark.bookmark, 0) AS bookmark  ")
                .append(",ifnull(bookmark.play_now, 0) AS play_now  ")
                .append(",ifnull(law_book_id, 0) AS law_book_id  ")
                .append(" FROM law_detail ").append(" LEFT OUTER JOIN (")
                .append("SELECT ")
                .append("         bookmark_name.bookmark_name ")
                .append("         ,bookmark_name.bookmark_id ")
                .append("         ,bookmark_name.PASSUS_NO ")
                .append("         ,law_book.law_number ")
                .append("         ,law_book.law_number_sub ")
                .append("         ,law_book.bookmark ")
                .append("         ,law_book.play_now ")
                .append("         ,law_book._id as law_book_id ")
                .append("         FROM law_book ")
                .append("         LEFT OUTER JOIN bookmark_name ")
                .append("        ON bookmark_name.bookmark_id = law_book.bookmark_id ")
                .append("         AND bookmark_name.bookmark_id = '").append(bookmarkIdText.getText().toString()).append("' ")
                .append("         AND law_book.PASSUS_NO = '").append(AppData.passusNo).append("' )")
                .append(" AS bookmark ")
                .append(" ON law_detail.PASSUS_NO = bookmark.PASSUS_NO ")
                .append(" AND law_detail.law_number = bookmark.law_number ")
                .append(" AND law_detail.law_number_sub = bookmark.law_number_sub ");


        // Only articles of the current passus are kept. The search condition follows, and the
        // results are sorted by law_number and then law_number_sub.
        String selectStr = subSelect + " WHERE" + " (law_detail.PASSUS_NO = '" + AppData.passusNo
                + "' ) " + searchString + " order by law_detail.law_number, law_detail.law_number_sub ";

        // The search text is passed twice, once for each ? in searchString (content, then number
        // text).
        Cursor cursor = AppData.database.rawQuery(selectStr, new String[]{searchText, searchText});

        cursor.moveToFirst();
        // The list is cleared before it is refilled, so repeated searches do not add duplicate
        // rows.
        rows.clear();

        do {
            try {
                HashMap<String, Object> map = new HashMap<String, Object>();

                // Column indexes 0 to 14 follow the order of the SELECT list above. Changing that
                // list means changing these indexes as well.
                map.put("_id", cursor.getString(0));
                map.put("PASSUS_NO", cursor.getString(1)); // Passus No
                map.put("law_name", cursor.getString(2)); // 法規名稱
                map.put("chapter_layer_1", cursor.getString(3)); // 第一層章編
                map.put("chapter_layer_2", cursor.getString(4)); // 第二層章編
                map.put("chapter_layer_3", cursor.getString(5)); // 第三層章編
                map.put("law_number", cursor.getString(6)); // 法規號碼
                map.put("law_number_sub", cursor.getString(7)); // 法規號碼_sub
                map.put("law_number_text", cursor.getString(8)); // 法規號碼文字
                map.put("law_content", cursor.getString(9)); // 法規內容
                map.put("bookmark_id", cursor.getString(10)); // 書籤_id
                map.put("bookmark_name", cursor.getString(11)); // 書籤name
                cursor.getString(12).equals("1");
                // Stored as the string "0" or "1" (0 comes from the ifnull default); getView
                // parses it with Integer.parseInt.
                map.put("bookmark", cursor.getString(12)); // 是否書籤
                map.put("play_now", cursor.getString(13));
                map.put("law_book_id", cursor.getString(14)); // law_book id
                rows.add(map);
            } catch (Exception ex) {
                ex.getMessage().toString();
                System.out.println(ex.getMessage().toString());
                ex.getMessage().toString();
            }
        } while (cursor.moveToNext());
        cursor.close();
    }




    private void bindUnselectAllButton() {
        unselectAllButton.setOnClickListener(new CancelAllClickListener(this));
    }

    private void bindSearchEdit() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }




    /*****************************************それぞれのlawBook内容****************************************************/

    // 拘束用Adapter
    public class BookmarkAdapter extends BaseAdapter {
        /**
         * Reference to the enclosing activity instance.
         */
        final LawBookmarkActivity activity = LawBookmarkActivity.this;
        private LayoutInflater inflater;

        public BookmarkAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /*
         * (非 Javadoc)
         *
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // The count comes straight from rows, so the list shows whatever loadRows stored last.
            return rows.size();
        }

        /*
         * (非 Javadoc)
         *
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /*
         * (非 Javadoc)
         *
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /*
         * (非 Javadoc)
         *
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row layout on every call and fills it from rows.get(position). If any
            // step throws, the error is printed and the row is returned partly filled.
            BookmarkViewHolder holder = new BookmarkViewHolder();
            convertView = inflater.inflate(R.layout.row_law_bookmark, null);
            try {
                RelativeLayout rlLawDetailRow = convertView
                        .findViewById(R.id.rlDbLawdetail);
                // setMinimumHeight takes pixels, so the minimum row height is 120 px whatever the
                // screen density.
                rlLawDetailRow.setMinimumHeight(120);
                holder.idView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_id);
                holder.passusNoView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_Nodus);
                holder.lawNameView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_Bookmark);
                holder.lawNumberTextView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_Nodus_Text);
                holder.lawNumberView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_Testament);
                holder.lawNumberSubView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_Passus_No);
                holder.contentView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_Content_Text);
                holder.bookmarkIdView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_Bookmark_ID);
                holder.bookmarkCheck = convertView
                        .findViewById(R.id.chkLawDetail_Bookmark);

                // The play-now checkbox is looked up and updated below but hidden, so it takes up
                // its space without being seen.
                holder.playNowCheck = convertView
                        .findViewById(R.id.chkLawDetail_Play_Now);

                // 置き忘れ
                holder.playNowCheck.setVisibility(View.INVISIBLE);
                holder.lawBookIdView = convertView
                        .findViewById(R.id.txtDbLawDetailRow_LawBook_ID);
                HashMap<String, Object> row = (HashMap<String, Object>) rows.get(position);
                // Each value is turned into text with toString(). A null value throws here, and
                // the catch below then leaves the rest of the row empty.
                StringBuffer a_id = new StringBuffer().append(
                        row.get("_id").toString()).append("");


                StringBuffer b_passus = new StringBuffer().append(
                        row.get("PASSUS_NO").toString()).append("");


                StringBuffer c_law_name = new StringBuffer().append(
                        row.get("law_name").toString()).append("");

                String d_chapter_layer_1 = row.get("chapter_layer_1").toString();
                String e_chapter_layer_2 = row.get("chapter_layer_2").toString();
                String f_chapter_layer_3 = row.get("chapter_layer_3").toString();
                String g_law_number = (row.get("law_number")).toString();
                String h_law_number_sub = (row.get("law_number_sub")).toString();

                StringBuffer i_law_number_text = new StringBuffer().append(row
                        .get("law_number_text").toString());

                StringBuffer j_law_content = new StringBuffer().append(row
                        .get("law_content").toString());

                StringBuffer k_bookmark_id = new StringBuffer().append(row
                        .get("bookmark_id").toString());

                String l_bookmark_name = row.get("bookmark_name").toString();
                String m_bookmark = row.get("bookmark").toString(); // 是否書籤
                String n_play_now = row.get("play_now").toString();
                String o_Lawbook_ID = row.get("law_book_id").toString(); // law_book id

                holder.idView.setText(a_id);

                holder.passusNoView.setText(b_passus);
                holder.lawNameView.setText(c_law_name);
                holder.lawNumberTextView.setText(i_law_number_text);
                holder.lawNumberView.setText(g_law_number);
                holder.lawNumberSubView.setText(h_law_number_sub);
                holder.contentView.setText(j_law_content);
                holder.bookmarkIdView.setText(k_bookmark_id);

                // "1" gives a checked box and "0" an unchecked one. Text that is not a number
                // throws NumberFormatException, which the catch below handles.
                int bookmark = Integer.parseInt(m_bookmark);

                holder.bookmarkCheck.setChecked((bookmark == 1));

                int playNow = Integer.parseInt(n_play_now);
                holder.playNowCheck.setChecked(playNow == 1);
                holder.lawBookIdView.setText(o_Lawbook_ID);
                // For example, with currentLawNumber "5" and currentLawNumberSub "0", only the row
                // whose values are "5" and "0" gets light blue; every other row is white.
                int selectedItemLawBackColor = (currentLawNumber.equals(g_law_number)
                        && currentLawNumberSub.equals(h_law_number_sub) ?
                        getResources().getColor(R.color.md_light_blue_100) :
                        getResources().getColor(R.color.md_white_1000));
                rlLawDetailRow.setBackgroundColor(selectedItemLawBackColor);
                // Here this is the adapter, not the activity. The listener also gets the row
                // position, which it can use to find the matching entry in rows.
                holder.bookmarkCheck.setOnClickListener(new com.ek.ebiblo.BookmarkToggleListener(this, position));
                holder.playNowCheck.setOnClickListener(new com.ek.ebiblo.NoOpClickListener(this));
            } catch (Exception ex) {
                ex.getMessage().toString();
                ex.printStackTrace();
            }
            return convertView;

        }
    }

    /**
     * 一覧の各項目をホールドするクラス
     */
    public final class BookmarkViewHolder {
        /**
         * Holds the child views of one inflated row. getView creates one per call and fills in
         * these fields.
         */
        public TextView idView;
        public TextView passusNoView;
        public TextView lawNameView;
        public TextView lawNumberView;
        public TextView lawNumberSubView;
        public TextView lawNumberTextView;
        public TextView contentView;
        public TextView bookmarkIdView;
        public CheckBox bookmarkCheck;
        public CheckBox playNowCheck;
        public TextView lawBookIdView;
    }

    /**
     * Runs in a fixed order: inflate the layout, bind the views, make sure a bookmark exists,
     * select it, load the rows, then attach the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_bookmark);

        Toolbar toolbar = findViewById(R.id.law_bookmark_toolbar);
        setSupportActionBar(toolbar);

        bindViews();

        setTitle("選單編修畫面");

        bookmarkIdText.setText("");

        favesSelectedText.setText(getResources().getString(R.string.txt_please_select_bookmark));

        // If the passus has no bookmarks yet, one is created, named with the current timestamp
        // followed by a fixed suffix. This means the list fetched below has an entry to select.
        if (AppData.countBookmarks(AppData.passusNo) == 0)
        {
            String playDefaultBookmark = AppData.timestampNow() + "_" + "最愛";
            AppData.addBookmark(AppData.passusNo, playDefaultBookmark);
        }

        // Index 0 is used as the bookmark id and index 1 as its name. The id must be in
        // bookmarkIdText before loadRows runs, because the query reads it.
        ArrayList<String> bookmarkIdAndName = AppData.getBookmarkIdsAndNames(AppData.passusNo);

        bookmarkIdText.setText(bookmarkIdAndName.get(0));
        favesSelectedText.setText(bookmarkIdAndName.get(1));

        listView = findViewById(R.id.lvLawdetail);
        loadRows();

        // Created only after loadRows, so the first layout pass already sees the loaded rows.
        adapter = new BookmarkAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LawBookmarkItemClickListener(this));
        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.law_bookmark_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true, so the default back handling does not also run after switching to
        // LawDetailActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(LawBookmarkActivity.this,
                    LawDetailActivity.class);
            startActivity(intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true. Any other item goes to the superclass.
        int id = item.getItemId();

        if (id == R.id.law_bookmark_action_delete_bookmark) {
            showDeleteDialog();
            return true;
        }
        else if (id == R.id.law_bookmark_action_append_bookmark) {
            showAddBookmarkDialog();
            return true;
        }
        else if (id == R.id.law_bookmark_action_edit_bookmark_name) {
            showRenameDialog();
            return true;
        }
        else if (id == R.id.law_bookmark_action_exit) {
            Intent intent = new Intent();
            intent.setClass(LawBookmarkActivity.this,
                    LawDetailActivity.class);
            startActivity(intent);
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showAddBookmarkDialog() {

        // The inflated input view is handed to AddBookmarkListener, so it can read the entered
        // name when OK is pressed.
        View additionLayout = LayoutInflater.from(LawBookmarkActivity.this)
                .inflate(R.layout.dialog_input, null);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LawBookmarkActivity.this);
        builder.setTitle("請輸入新增的選單名稱。。。");
        builder.setView(additionLayout);
        builder.setPositiveButton(R.string.btn_text_ok, new AddBookmarkListener(this, additionLayout));
        builder.setNegativeButton(R.string.btn_text_cancel, new LawBookmarkDismissListener(this));
        builder.show();
    }



    private void showDeleteDialog() {
        try {
            // With exactly one bookmark left, only an information dialog is shown and nothing is
            // deleted, which keeps at least one bookmark per passus.
            int bookMarkCnt = AppData.countBookmarks(AppData.passusNo);

            if (bookMarkCnt == 1) {
                android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(LawBookmarkActivity.this);
                builder1.setTitle(R.string.MESSAGE_TITLE_INFO);
                builder1.setMessage("最少要留一個選單，無法全部刪除.。。。");
                builder1.setPositiveButton(R.string.btn_text_ok,
                        new DeleteLastDismissListener(this));
                builder1.show();
                return;
            }
            android.support.v7.app.AlertDialog.Builder builder2 = new android.support.v7.app.AlertDialog.Builder(LawBookmarkActivity.this);
            builder2.setTitle("刪除提示...");
            builder2.setMessage("確定要移除???");

            builder2.setPositiveButton("確定",
                    new BookmarkDeleteListener(this));

            builder2.setNegativeButton("取消", new DeleteCancelDismissListener(this));
            builder2.show();
        }
        catch (Exception ex) {
            String errorMessage = ex.getMessage().toString();
            android.support.v7.app.AlertDialog.Builder builder3 = new android.support.v7.app.AlertDialog.Builder(LawBookmarkActivity.this);
            builder3.setTitle("錯誤...");
            builder3.setMessage(errorMessage);
            builder3.setPositiveButton(R.string.btn_text_ok,
                    new DeleteDialogErrorDismissListener(this));
            builder3.show();
            ex.printStackTrace();
        }
    }

    private void showRenameDialog() {
        // The id is read when the dialog opens and passed to RenameBookmarkConfirmListener
        // together with the input view, so the rename applies to the bookmark that was selected at
        // that moment.
        final String bookmarkIdS = bookmarkIdText.getText().toString();
        final String bookmarkNameS = favesSelectedText.getText().toString();
        View dialog_view = LayoutInflater.from(LawBookmarkActivity.this)
                .inflate(R.layout.dialog_input, null);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LawBookmarkActivity.this);
        builder.setTitle(R.string.message_title_info);
        builder.setView(dialog_view);
        builder.setPositiveButton(R.string.btn_text_ok, new RenameBookmarkConfirmListener(this, dialog_view, bookmarkIdS));
        builder.setNegativeButton(R.string.btn_text_cancel, new BookmarkDismissListener(this));

        builder.show();

    }

}
