/*
 * Shows the verses of one chapter, chosen by AppData.passusNo and AppData.chapterNo, in a list and
 * plays that chapter's mp3 from an APK expansion zip with a MediaPlayer. onCreate binds the
 * controls, restores font size, follow count, speed and follow flag from the "ek_config"
 * preferences, fills `rows` from the bible table for RowAdapter, and registers a phone call
 * listener. Playback state lives in mediaPlayer, playPosition, timer and AppData.currentPosition:
 * togglePlayback starts or stops, the pause methods keep the position, and the call listener
 * releases the player on ringing and rebuilds it when the line is idle. onDestroy writes the last
 * saved playPosition into bible_play_his, then releases the player, the timer and the ad.
 */
package com.ek.ebiblo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class LawDetailActivity extends AppCompatActivity {


    /**
     * Verse rows of the current chapter, one map per database row keyed by column name; refilled
     * by loadRows, read by position in RowAdapter, and set to null in onDestroy.
     */
    List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    ListView listView;
    RowAdapter adapter;
    CheckBox followCheckBox;
    MediaPlayer mediaPlayer;
    /**
     * True while the user drags the seek bar; SeekListener sets it on touch and clears it on
     * release.
     */
    boolean seeking;
    SeekBar seekBar;
    /**
     * Cancelled and set to null when playback is stopped by togglePlayback, on a ringing call and
     * in onDestroy.
     */
    Timer timer;
    /**
     * Player position in milliseconds from MediaPlayer.getCurrentPosition, saved when stopping,
     * pausing or on ringing, and written as seek_position by onDestroy.
     */
    int playPosition;

    private Button playButton;
    private Button pauseButton;

    private Button previousButton;
    TextView followText;
    private Button followAddButton;
    private Button followSubButton;
    private Button fontAddButton;
    private Button fontSubButton;
    TextView fontSizeText;
    private TextView bookmarkNameText;
    private TextView bookmarkIdText;
    private Button slowButton;
    private Button fastButton;
    AdView adView;
    RelativeLayout adLayout;
    /**
     * True only between a ringing call that found a player and the next idle state; it tells the
     * call listener to restart playback.
     */
    Boolean resumeAfterCall = false;

    /**
     * List position that startPlayback selects and scrolls to; starts at 0.
     */
    int selectedIndex = 0;
    int scrollIndex = 0;
    /**
     * Holds the speed as text, for example "1.0" from preferences; applySpeed parses it and
     * bindViews disables manual entry.
     */
    EditText speedEdit;

    private Toolbar toolbar;
    private String bookTitle = "";
    private String chapterTitle = "";
    /**
     * Kept so onDestroy can unregister the same listener instance it registered.
     */
    private CallStateListener callStateListener;

    /**
     * bindViews disables this button and the slow one when AppData.dbVersion is below 6, the same
     * bound applySpeed checks.
     */
    private void bindFastButton() {
        fastButton.setOnClickListener(new SpeedUpClickListener(LawDetailActivity.this));
    }

    private void bindSlowButton() {
        slowButton.setOnClickListener(new SpeedDownClickListener(LawDetailActivity.this));
    }

    /**
     * Copies every row of the current passus and chapter, ordered by _id, into fresh maps in
     * `rows` as strings. If the query returns nothing, the single read the do-while makes lands in
     * the catch block and rows stays empty.
     */
    final void loadRows() {

        StringBuffer sql = new StringBuffer();
        // The select's column order fixes the indexes 0 to 10 read below; passus and chapter
        // numbers are compared as quoted strings.
        sql.append("select _id  , testament  , passus_no  , passus  , chapter  , chapter_no  , nodus  , nodus_text  , content_text  , bookmark  , wish_list  from bible  where passus_no = '" + AppData.passusNo + "'  AND chapter_no = '" + AppData.chapterNo + "'  order by _id ");

        Cursor cursor = AppData.database.rawQuery(sql.toString(), null);

        cursor.moveToFirst();

        // Cleared before the loop so a reload replaces the list instead of appending to it.
        rows.clear();

        do {
            try {
                Map<String, Object> item = new HashMap<String, Object>();

                item.put("_id", cursor.getString(0));
                item.put("testament", cursor.getString(1));
                item.put("passus_no", cursor.getString(2));
                item.put("passus", cursor.getString(3));
                item.put("chapter", cursor.getString(4));
                item.put("chapter_no", cursor.getString(5));
                item.put("nodus", cursor.getString(6));
                item.put("nodus_text", cursor.getString(7));
                item.put("content_text", cursor.getString(8));
                item.put("bookmark", cursor.getString(9));
                item.put("wish_list", cursor.getString(10));

                rows.add(item);

                // Each row overwrites the title, so the last row wins; testament T, passus P and
                // chapter C give "T P - C".
                String title = cursor.getString(1) + " " + cursor.getString(3) + " - " + cursor.getString(4);
                AppData.content = title;

            } catch (Exception ex) {
                ex.getMessage().toString();
                System.out.println(ex.getMessage().toString());
                ex.getMessage().toString();
            }
        } while (cursor.moveToNext());

        cursor.close();

        // Set after the cursor is closed; if no row was read, the previous AppData.content is
        // shown.
        toolbar.setTitle(AppData.content);

    }


    //調整播放速度
    final void applySpeed() {
        //android 6.0 以上才支援setPlaybackParams
        if (this.mediaPlayer != null && AppData.dbVersion >= 6) {
            // parseFloat sits outside the try, so a non-numeric speed text throws
            // NumberFormatException to the caller; "1.5" gives 1.5x.
            String speedStr = speedEdit.getText().toString();
            float speed = Float.parseFloat(speedStr);
            try {
                // Takes the player's current params, changes only the speed and applies them;
                // errors from the player are printed and ignored.
                this.mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Opens the audio entry for the current chapter, creates a new MediaPlayer on its file
     * descriptor, applies the speed, starts async preparation and installs the prepared,
     * completion and error listeners before returning. Each failure path ends with play state 0,
     * and all but the error inside the asset lookup show a toast; on success the state is 1.
     */
    final void startPlayback() {
        try {


            // Both version arguments are 3; a null result skips to the load-error toast.
            ZipResourceFile assetHelper = APKExpansionSupport.getAPKExpansionZipFile(getApplicationContext(), 3, 3);
            if (assetHelper != null) {
                String pathLog = this.logPrefix();

                ActivityManager activityManager;
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(memoryInfo);
                // Logs available system memory before the audio is opened.
                Log.i(" memory free A " + pathLog, Long.toString(memoryInfo.availMem));

                pathLog.replace("-", "_");

                // With passusNo "40" and chapterNo "5" the path is "40/40_005.mp3"; chapterNo must
                // parse as an integer, or the exception goes to the outer catch.
                String file = String.format("%s/%s_%03d.mp3", AppData.passusNo, AppData.passusNo, Integer.parseInt(AppData.chapterNo)
                );

                InputStream stream = assetHelper.getInputStream(file);
                // The stream only checks that the entry can be opened and is closed at once; the
                // player reads through the asset descriptor instead.
                if (stream == null) {
                    Toast.makeText(this, "檔案下載錯誤(getInputStream)", Toast.LENGTH_SHORT).show();
                } else {
                    stream.close();
                    // The player reads the entry in place, at its start offset and length within
                    // the zip file.
                    AssetFileDescriptor descriptor = assetHelper.getAssetFileDescriptor(file);
                    if (descriptor != null) {

                        // State 1 is set before the player exists; if setDataSource throws, the
                        // catch puts it back to 0.
                        setPlayState(1);

                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor
                                .getStartOffset(), descriptor.getLength());
                        // The player keeps its own copy of the descriptor.
                        descriptor.close();
                        // Speed is applied while the player is initialized but not yet prepared,
                        // just before prepareAsync.
                        applySpeed();
                        mediaPlayer.prepareAsync(); // prepare async to not block the main thread
                        // PreparedListener receives this activity and handles the player once
                        // preparation finishes.
                        mediaPlayer.setOnPreparedListener(new PreparedListener(this));

                        // Redraws the rows so they pick up the current font size, then moves the
                        // list to selectedIndex.
                        adapter.notifyDataSetChanged();

                        listView.setSelection(selectedIndex);
                        listView.clearFocus();
                        listView.smoothScrollToPosition(selectedIndex);

                        mediaPlayer.setOnCompletionListener(new CompletionListener(this));

                        mediaPlayer.setOnErrorListener(new ErrorListener(this));

                        // Returning skips the setPlayState(0) below, which runs only when the
                        // stream or descriptor lookup failed.
                        return;

                    } else {
                        Toast.makeText(this, "檔案下載錯誤(getAssetFileDescriptor)", Toast.LENGTH_SHORT).show();
                    }
                }

                setPlayState(0);

            } else {
                Toast.makeText(this, "語音檔案載入錯誤", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Any exception, including from setDataSource or prepareAsync, resets the state and
            // shows its message as a toast.
            setPlayState(0);
            Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();


        }


    }

    /**
     * Copies 0, 1 or 2 into AppData.currentPosition and ignores other values; here 0 is stopped or
     * failed, 1 is starting and 2 is paused.
     */
    private void setPlayState(int state) {
        if (state == 1) {
            AppData.currentPosition = 1;
        }
        if (state == 2) {
            AppData.currentPosition = 2;
        }
        if (state == 0) {
            AppData.currentPosition = 0;
        }
    }

    /**
     * Supplies the suffix of the memory log tag in startPlayback.
     */
    private String logPrefix() {
        return "";
    }

    /**
     * Looks up each control and calls its bind method right after the lookup, so each bind finds
     * its field set. Ends by clearing AppData.currentPosition to 0.
     */
    private void bindViews() {
        followAddButton = findViewById(R.id.btnFollowAdd);
        this.bindFollowAddButton();
        followSubButton = findViewById(R.id.btnFollowSub);
        this.bindFollowSubButton();
        followText = findViewById(R.id.txtFollow);

        fontAddButton = findViewById(R.id.btnFontAdd);
        this.bindFontAddButton();
        fontSubButton = findViewById(R.id.btnFontSub);
        this.bindFontSubButton();
        fontSizeText = findViewById(R.id.txtFontSize);


        this.followCheckBox = findViewById(R.id.chkFollow);
        this.followCheckBox.setOnClickListener(new FollowTextClickListener(LawDetailActivity.this));
        playButton = findViewById(R.id.btnMusicPlay);
        this.bindPlayButton();
        pauseButton = findViewById(R.id.btnMusicPause);
        this.bindPauseButton();
        previousButton = findViewById(R.id.btnMusicPrivous);
        this.bindPreviousButton();
        bookmarkNameText = findViewById(R.id.txtLawDetailBookmarkName);
        bookmarkIdText = findViewById(R.id.txtLawDetailBookmarkId);

        slowButton = findViewById(R.id.btnSpeedSlow);
        this.bindSlowButton();
        fastButton = findViewById(R.id.btnSpeedFast);
        this.bindFastButton();
        speedEdit = findViewById(R.id.edtPlaySpeed);
        if (AppData.dbVersion < 6) {
            fastButton.setEnabled(false);
            slowButton.setEnabled(false);
        }

        speedEdit.setEnabled(false); //不開放手動設定


        //明確清除旗標
        AppData.currentPosition = 0;
        // Writes back the value just set, leaving the state at 0.
        setPlayState(AppData.currentPosition);
    }

    /**
     * Builds an ad request with a test device, loads it into the detail AdView and adds a layout
     * listener on the ad's view tree; any exception is swallowed. onCreate calls it only when
     * removeAdPurchased is "N".
     */
    private void loadAd() {
        try {
            // 建立廣告
            adView = this.findViewById(R.id.adDetailView);

            // 建立廣告請求
            AdRequest.Builder builder = new AdRequest.Builder();

            builder.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");

            AdRequest adRequest = builder.build();

            // 開始載入廣告
            adView.loadAd(adRequest);


            final ViewTreeObserver vto = adView.getViewTreeObserver();
            // ContentHeightListener gets this activity and is called on each global layout of the
            // ad's view tree.
            vto.addOnGlobalLayoutListener(new ContentHeightListener(LawDetailActivity.this));


        } catch (Exception ex) {
            ex.getMessage().toString();

        }

    }


    /**
     * This and the three bind methods that follow each attach one listener, built with this
     * activity, to a button bindViews has just looked up.
     */
    private void bindFollowAddButton() {
        followAddButton.setOnClickListener(new FollowIncreaseListener(LawDetailActivity.this));

    }

    private void bindFollowSubButton() {
        followSubButton.setOnClickListener(new FollowDecreaseListener(LawDetailActivity.this));

    }

    private void bindFontAddButton() {
        fontAddButton.setOnClickListener(new FontSizeIncreaseListener(LawDetailActivity.this));

    }

    private void bindFontSubButton() {
        fontSubButton.setOnClickListener(new FontSizeDecreaseListener(LawDetailActivity.this));

    }


    /**
     * Pauses through pausePlayer, which blocks one second when it paused anything, then marks
     * state 2 even if nothing was playing.
     */
    final void pauseAndFlag() {
        this.pausePlayer();

        AppData.currentPosition = 2;
        setPlayState(AppData.currentPosition);

    }

    private void bindPauseButton() {

        pauseButton.setOnClickListener(new PauseClickListener(LawDetailActivity.this));

    }


    /**
     * With no player it relabels the button to stop and starts playback; with a playing player it
     * saves the position, stops the timer and releases the player. A player that exists but is
     * paused matches neither branch, so the call does nothing.
     */
    final void togglePlayback() {
        try {
            if (mediaPlayer == null) {

                playButton.setText(getResources().getString(R.string.stop));
                this.startPlayback();


            } else if (mediaPlayer.isPlaying()) {
                // The position must be read before release, since a released player can no longer
                // report it.
                playPosition = mediaPlayer.getCurrentPosition();
                timer.purge();
                timer.cancel();
                timer = null;

                // Releasing and nulling the player makes the next toggle take the start branch.
                mediaPlayer.release();
                mediaPlayer = null;
                playButton.setText(getResources().getString(R.string.play));
            }
        } catch (Exception ex) {
            ex.getMessage().toString();
            ex.printStackTrace();
        }

    }


    private void bindPlayButton() {

        playButton.setOnClickListener(new PlayClickListener(LawDetailActivity.this));

    }

    private void bindPreviousButton() {

        previousButton.setOnClickListener(new PreviousPositionClickListener(LawDetailActivity.this));

    }

    /**
     * Pauses only a playing player and saves its position; a null or already paused player is left
     * untouched. Back key and the exit menu call it before finishing.
     */
    public void pausePlayer() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPosition = mediaPlayer.getCurrentPosition();
                // Blocks the calling thread for 1000 ms after the pause; from click or menu
                // handlers that is the UI thread.
                Thread.sleep(1000);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Like pausePlayer, but it also relabels the play button; used before opening the bookmark
     * editor.
     */
    public void pauseAndShowPlay() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPosition = mediaPlayer.getCurrentPosition();
                playButton.setText("播");
                Thread.sleep(1000);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Views are bound before preferences are written into them, and fontSizeText must hold a
        // number before the adapter draws, since getView parses it.
        setContentView(R.layout.activity_law_detail);

        this.toolbar = findViewById(R.id.law_detail_toolbar);
        this.toolbar.setTitle(AppData.content);

        setSupportActionBar(toolbar);

        bindViews();
        SharedPreferences settings = getSharedPreferences("ek_config", Context.MODE_PRIVATE);
        // Defaults "18" and "4" apply when nothing is stored; a stored font size must be an
        // integer string for Integer.parseInt in getView.
        fontSizeText.setText(settings.getString("font_size", "18"));
        followText.setText(settings.getString("follow", "4"));
        speedEdit.setText(settings.getString("speed", "1.0"));
        followCheckBox.setChecked(settings.getBoolean("followText", false));

        // loadRows below sets the toolbar title again from the loaded rows.
        setTitle("播放畫面"); // load initial title

        this.seekBar = findViewById(R.id.playSeekBar);
        // SeekListener seeks the player when the user releases the bar.
        this.seekBar.setOnSeekBarChangeListener(new SeekListener());

        adLayout = findViewById(R.id.relDetailAd);
        this.listView = findViewById(R.id.lvLawdetail);

        // Rows are loaded before the adapter is created, so the first layout already has data.
        this.loadRows();

        this.adapter = new RowAdapter(this);

        this.listView.setAdapter(adapter);
        // DetailItemClickListener receives this activity and handles taps on verse rows.
        this.listView.setOnItemClickListener(new DetailItemClickListener(this));

        adLayout = findViewById(R.id.relDetailAd);
        // Any value other than "N" counts as purchased; the ad container is then collapsed to
        // height 0 and adView stays null.
        if ( AppData.removeAdPurchased.equals("N")) {
            loadAd();
        } else {
            //拿掉廣告
            adLayout.getLayoutParams().height=0;

        }
        // 電話來電處理

        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener keeps receiving call states until onDestroy unregisters it.
        callStateListener = new CallStateListener();
        // Registered last, after playButton and the player fields it touches have been set up.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show in the toolbar.
        getMenuInflater().inflate(R.menu.law_detail_menu, menu);
        return true;
    }


    /**
     * Caches a row view's children; it is stored as the view's tag so getView can tell a fresh
     * view from a reused one.
     */
    public static class RowHolder {
        public TextView idView;
        public TextView testamentView;
        public TextView passusNoView;
        public TextView passusView;
        public TextView chapterView;
        public TextView chapterNoView;
        public TextView nodusView;
        public TextView nodusTextView;
        public TextView contentTextView;
        public TextView bookmarkView;
        public TextView wishListView;
    }

    /**
     * Renders `rows` through row_law_detail. getItem returns null and getItemId 0 for every
     * position, so the position is the only link to a row's data.
     */
    public class RowAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        int lastPosition = 0;

        public RowAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Reads the activity's current list, so a loadRows refill shows after
            // notifyDataSetChanged.
            return LawDetailActivity.this.rows.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;

        }

        /**
         * Both branches fill the holder alike: find the children, read the row's columns as
         * strings, set id, nodus text and content text, and size the content in dip from
         * fontSizeText. A column that was SQL NULL is stored as null, so its toString throws; the
         * exception is printed and the view is returned partly filled.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowview = convertView;
            try {

                if (rowview == null || rowview.getTag() == null) {

                    RowHolder rowholder = new RowHolder();
                    rowview = inflater.inflate(R.layout.row_law_detail, parent, false);

                    rowholder.idView = rowview.findViewById(R.id.txtDbLawDetailRow_id);
                    rowholder.testamentView = rowview.findViewById(R.id.txtDbLawDetailRow_Testament);
                    rowholder.passusNoView = rowview.findViewById(R.id.txtDbLawDetailRow_Passus_No);
                    rowholder.passusView = rowview.findViewById(R.id.txtDbLawDetailRow_Passus);
                    rowholder.chapterView = rowview.findViewById(R.id.txtDbLawDetailRow_Chapter);
                    rowholder.chapterNoView = rowview.findViewById(R.id.txtDbLawDetailRow_Chapter_No);
                    rowholder.nodusView = rowview.findViewById(R.id.txtDbLawDetailRow_Nodus);
                    rowholder.nodusTextView = rowview.findViewById(R.id.txtDbLawDetailRow_Nodus_Text);
                    rowholder.contentTextView = rowview.findViewById(R.id.txtDbLawDetailRow_Content_Text);
                    rowholder.bookmarkView = rowview.findViewById(R.id.chkLawDetail_Bookmark);
                    rowholder.wishListView = rowview.findViewById(R.id.txtDbLawDetailRow_Wish_List);

                    Map<String, Object> row = LawDetailActivity.this.rows.get(position);

                    String _id = row.get("_id").toString();
                    String testament = row.get("testament").toString();
                    String passus_no = row.get("passus_no").toString();
                    String passus = row.get("passus").toString();
                    String chapter = row.get("chapter").toString();
                    String chapter_no = row.get("chapter_no").toString();
                    String nodus = row.get("nodus").toString();
                    String nodus_text = row.get("nodus_text").toString();
                    String content_text = row.get("content_text").toString();
                    row.get("bookmark").toString();
                    row.get("wish_list").toString();

                    rowholder.idView.setText(_id);

                    rowholder.nodusTextView.setText(nodus_text);
                    rowholder.contentTextView.setText(content_text);

                    // Font text "18" gives content text of 18 dip; a non-integer text throws and
                    // leaves this row at its layout size.
                    int fontsize = Integer.parseInt(fontSizeText.getText().toString());

                    rowholder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);

                    // The tag is set last, so a view whose filling failed stays untagged and is
                    // inflated anew the next time it is offered.
                    rowview.setTag(rowholder);
                } else {
                    // Reused views get their holder back but still repeat each findViewById
                    // lookup.
                    RowHolder rowholder = (RowHolder) rowview.getTag();

                    rowholder.idView = rowview.findViewById(R.id.txtDbLawDetailRow_id);
                    rowholder.testamentView = rowview.findViewById(R.id.txtDbLawDetailRow_Testament);
                    rowholder.passusNoView = rowview.findViewById(R.id.txtDbLawDetailRow_Passus_No);
                    rowholder.passusView = rowview.findViewById(R.id.txtDbLawDetailRow_Passus);
                    rowholder.chapterView = rowview.findViewById(R.id.txtDbLawDetailRow_Chapter);
                    rowholder.chapterNoView = rowview.findViewById(R.id.txtDbLawDetailRow_Chapter_No);
                    rowholder.nodusView = rowview.findViewById(R.id.txtDbLawDetailRow_Nodus);
                    rowholder.nodusTextView = rowview.findViewById(R.id.txtDbLawDetailRow_Nodus_Text);
                    rowholder.contentTextView = rowview.findViewById(R.id.txtDbLawDetailRow_Content_Text);
                    rowholder.bookmarkView = rowview.findViewById(R.id.chkLawDetail_Bookmark);
                    rowholder.wishListView = rowview.findViewById(R.id.txtDbLawDetailRow_Wish_List);


                    Map<String, Object> row = LawDetailActivity.this.rows.get(position);

                    String _id = row.get("_id").toString();
                    String testament = row.get("testament").toString();
                    String passus_no = row.get("passus_no").toString();
                    String passus = row.get("passus").toString();
                    String chapter = row.get("chapter").toString();
                    String chapter_no = row.get("chapter_no").toString();
                    String nodus = row.get("nodus").toString();
                    String nodus_text = row.get("nodus_text").toString();
                    String content_text = row.get("content_text").toString();
                    row.get("bookmark").toString();
                    row.get("wish_list").toString();

                    rowholder.idView.setText(_id);
                    rowholder.nodusTextView.setText(nodus_text);
                    rowholder.contentTextView.setText(content_text);
                    int fontsize = Integer.parseInt(fontSizeText.getText().toString());
                    rowholder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);

                }

            } catch (Exception ex) {
                ex.getMessage().toString();
                ex.printStackTrace();
            }

            return rowview;
        }

    }

    /**
     * Only the end of a drag has effect: the bar's progress is passed to MediaPlayer.seekTo as
     * milliseconds when a player exists.
     */
    public class SeekListener implements SeekBar.OnSeekBarChangeListener {


        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }


        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }


        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            if (mediaPlayer != null) {
                // Seeking happens once on release rather than on each progress change, avoiding
                // repeated seeks during a drag.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        }

    }


    /**
     * Handle the presses of the menu items in the action bar
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Move-first and settings items are consumed without any action.
            case R.id.action_move_first:
            case R.id.action_settings:

                return true;
            case R.id.action_edit_faves:
                // Pauses, resets the play state to 0 rather than 2 and opens the playlist editor.
                this.pauseAndShowPlay();
                //明確清除旗標
                AppData.currentPosition = 0;
                setPlayState(AppData.currentPosition);

                // The editor opens and this activity finishes, so onDestroy saves the position
                // pauseAndShowPlay stored.
                Intent intent_faves = new Intent();
                intent_faves.setClass(LawDetailActivity.this, LawBookmarkActivity.class);
                startActivity(intent_faves);

                finish();
                return true;
            case R.id.action_exit:

                // pause playing audio
                this.pausePlayer();


                Intent intent_exit = new Intent();
                intent_exit.setClass(LawDetailActivity.this, LawSubActivity.class);
                startActivity(intent_exit);

                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }

    }  // onOptionsItemSelected


    protected void onDestroy() {

        // Looks up the history row for the current testament and passus; only its count is used.
        String sql = " select * from bible_play_his  where testament = '" + AppData.testament + "' AND passus_no = '" + AppData.passusNo + "'   ";
        Cursor cursor = AppData.database.rawQuery(sql, null);
        cursor.moveToFirst();


        if (cursor.getCount() == 0) {
            // passusNo fills passus_no and passus, and chapterNo fills chapter, chapter_no, nodus
            // and nodus_no; testament T, passus 40, chapter 5 and position 12000 give values
            // ('T','40','40','5','5','5','5',12000).
            sql = "insert into bible_play_his  ( testament  , passus_no  , passus  , chapter  , chapter_no  , nodus  , nodus_no  , seek_position  )  values " +
                    "(     '" + AppData.testament +
                    "'  , '" + AppData.passusNo +
                    "'  , '" + AppData.passusNo +
                    "'  , '" + AppData.chapterNo +
                    "'  , '" + AppData.chapterNo +
                    "'  , '" + AppData.chapterNo +
                    "'  , '" + AppData.chapterNo +
                    "'  , " + Integer.toString(playPosition) +
                    " ) ";
        } else {
            // playPosition is not read from the player here; it holds the value last saved by
            // togglePlayback, a pause or the ringing handler, or 0 if none ran.
            sql = "Update bible_play_his  SET chapter_no = '" + AppData.chapterNo
                    + "'  , seek_position = " + Integer.toString(playPosition)
                    + "  WHERE testament = '" + AppData.testament +
                    "'  AND   passus_no = '" + AppData.passusNo + "' ";

        }
        // Closed before the write, since only the row count was needed.
        cursor.close();

        // The write runs before the player is released, so it records the saved playPosition
        // rather than a live position.
        AppData.database.execSQL(sql);

        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);

        // stop playing audio
        if (this.mediaPlayer != null) {
            // Releasing frees the player's native resources; nulling keeps later code from
            // touching it.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        // stop the progress timer
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }



        try {
            // Rows are dropped only after the player and timer are stopped.
            this.rows.clear();
            this.rows = null;

            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }


            adView.destroy();
            adView = null;

        } catch (Exception ex) {
            ex.getMessage().toString();
            ex.printStackTrace();
        }

        super.onDestroy();
    }


    /**
     * onStart, onStop and onPause only call the superclass, so nothing here pauses audio when the
     * activity leaves the screen.
     */
    protected void onStart() {

        super.onStart();
    }


    protected void onStop() {

        super.onStop();
    }

    protected void onPause() {

        super.onPause();
    }

    /**
     * Back pauses playback, blocking one second if it was playing, opens LawSubActivity and
     * finishes so onDestroy saves history; other keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.pausePlayer();

            Intent intent_back = new Intent();
            intent_back.setClass(LawDetailActivity.this, LawSubActivity.class);
            startActivity(intent_back);

            finish();  // finish current Activity

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Ringing stops the timer and, when a player exists, saves its position, releases it and
     * relabels the button; idle rebuilds playback through startPlayback only when resumeAfterCall
     * is set. Off-hook does nothing, so an answered call keeps the player released until the line
     * is idle again.
     */
    class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    // 當電話沒有通話時

                    if (resumeAfterCall) {
                        // startPlayback builds a new player from the file, so the button is
                        // relabelled to the stop text first.
                        playButton.setText(getResources().getString(R.string.action_stop));
                        startPlayback();
                    }

                    // Cleared on every idle state, so a later idle without a ringing call does not
                    // restart playback.
                    resumeAfterCall = false;

                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    // 當電話為接通狀態時
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    // 當電話為響鈴狀態

                    if (timer != null) {
                        timer.purge();
                        timer.cancel();
                        timer = null;
                    }

                    if ( mediaPlayer != null ) {

                        // Set for any existing player, playing or paused, so a paused chapter
                        // starts playing again when the call ends.
                        resumeAfterCall = true;
                        playPosition = mediaPlayer.getCurrentPosition();
                        try {
                            // Waits 100 ms after saving the position and before releasing; any
                            // exception here is swallowed.
                            Thread.sleep(100);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        } catch (Exception ex) {
                            ex.getMessage().toString();
                        }

                        playButton.setText(getResources().getString(R.string.action_play_s));

                    }

                    break;
                }
            }
        }

    }

}
