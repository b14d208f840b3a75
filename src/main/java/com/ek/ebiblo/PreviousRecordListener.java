/*
 * On dialog confirmation, looks up bible_play_his rows that match the current AppData.testament
 * and AppData.passusNo. For each row it sets AppData's passus and chapter and the activity's play
 * position, reloads and redraws the rows, and calls togglePlayback. With no match, it shows a
 * short toast and stops.
 */
package com.ek.ebiblo;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

class PreviousRecordListener implements DialogInterface.OnClickListener {
    final PreviousPositionClickListener owner;

    PreviousRecordListener(PreviousPositionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        String sql = " select passus_no , chapter_no , seek_position from bible_play_his  "
                + "where testament = '"
                + AppData.testament
                + "'  " + "AND passus_no = '"
                + AppData.passusNo
                + "'   ";

        Cursor cursor = AppData.database.rawQuery(sql, null);
        // moveToFirst positions the cursor so the do-while below starts on the first row; the
        // count check ensures the loop is entered only when at least one row exists.
        cursor.moveToFirst();

        if (cursor.getCount() == 0) {
            Toast.makeText(owner.activity,
                    owner.activity.getResources().getString(R.string.HAVE_NO_PRIVOUS_RECORD),
                    Toast.LENGTH_SHORT).show();
            cursor.close();
            return;
        }
        // Rows are applied in turn, so with several matches the last row's values stay in AppData
        // and the activity, and togglePlayback runs once per row.
        do {
            try {
                AppData.passusNo = cursor.getString(0);
                AppData.chapterNo = cursor.getString(1);
                // seek_position is read as text and parsed; a non-numeric value throws and is
                // caught below, which skips the remaining steps for that row.
                owner.activity.playPosition = Integer.parseInt(cursor.getString(2));
                owner.activity.loadRows();
                owner.activity.adapter.notifyDataSetChanged();
                owner.activity.togglePlayback();
            } catch (Exception e) {
                e.getMessage();
                System.out.println(e.getMessage());
                e.getMessage();
            }

        } while (cursor.moveToNext());
        // Closed here after the loop; the empty path closes the cursor before its early return.
        cursor.close();
    }
}
