/*
 * Holds the app's shared state in static fields, plus the SQLite helpers that the screens call.
 * Screens write the chosen testament, passus and chapter here, and the bookmark helpers take a
 * passus number either from the caller or from passusNo. Every query runs against the static
 * database handle. The helpers catch their own exceptions and return a default instead of
 * throwing: an empty string, false, zero, null or an empty list. addBookmark relies on
 * generateCode, which builds the next bookmark_id from the CodeRule table's stored date stamp and
 * serial counter.
 */
package com.ek.ebiblo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AppData {
    /**
     * Shared navigation state: MenuItemClickListener sets testament and passusNo from the tapped
     * menu row, SubItemClickListener sets chapterNo, and the bookmark code in this class reads
     * passusNo.
     */
    public static String testament = "";
    public static String passusNo = "";
    public static String chapterNo = "";

    public static String headVolume = "";
    public static String currentTitle = "";
    /**
     * Text of the tapped chapter row, stored by SubItemClickListener before LawDetailActivity
     * starts.
     */
    public static String content = "";
    public static int currentPosition;

    public static String currentSearch = "";
    public static String currentBook = "";

    public static String databaseName = "bible.db";
    public static int dbVersion = 5;
    /**
     * Must be opened before any helper in this class runs, since each one dereferences it without
     * a check.
     */
    public static SQLiteDatabase database;

    /**
     * Holds "Y" or "N" as written by the purchase listeners; "Y" is also saved as law_remove_ad in
     * the ek_config preferences.
     */
    public static String removeAdPurchased = "N";

    /**
     * Gives the same 13-character minute stamp as formatDate("yyyyMMdd_HHmm").
     */
    public static String timestampNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm");
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * Builds the next code for the CodeRule row matched by type and headCode, as headCode + date
     * stamp + zero-padded serial, and writes the new stamp and serial back. The serial restarts at
     * 1 whenever the stored stamp differs from the current time in the row's format, so codes made
     * within the same second or minute count up. Returns "" when no row matches (reading the empty
     * cursor throws and is caught) or when middleformat is neither supported pattern.
     */
    public static String generateCode(String type, String headCode) {
        Cursor cursor = null;
        String code = "";

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("select index_id  as id  , type   , headcode  , middleformat  , seriallength  , middlecode  , serialcode , remark  from CodeRule ");
            buffer.append("where Type = ? AND headCode = ? ");
            String sqlString = buffer.toString();

            // Columns 3 to 6 of this result are middleformat, seriallength, middlecode and
            // serialcode, which are read by position below.
            cursor = database.rawQuery(sqlString, new String[]{type, headCode});

            if (cursor != null) {
                cursor.moveToFirst();

                String middleFormat = cursor.getString(3);
                int serialLength = cursor.getInt(4);
                String middleCode = cursor.getString(5);
                int serialCode = cursor.getInt(6);

                // Second-resolution stamp: the uppercase pattern stored in the table is mapped to
                // the matching SimpleDateFormat pattern here.
                if (middleFormat.equals("YYYYMMDDHHMMSS")) {
                    String s = formatDate("yyyyMMddHHmmss");
                    if (middleCode.compareTo(s) != 0) {
                        middleCode = s;
                        serialCode = 1;
                    } else {
                        serialCode++;
                    }

                    // Example: seriallength 4 and serial 8 give the format "%04d" and the text
                    // "0008". A serial wider than the length is printed in full, not truncated.
                    code = String.format("%0" + Integer.toString(serialLength) + "d", serialCode);
                    code = headCode + middleCode + code;

                    // update MiddleCode and SerialCode
                    StringBuffer buffer3 = new StringBuffer();
                    // The new serial is concatenated into the SQL as an int, while the stamp and
                    // the type are bound; the update is keyed by type alone.
                    buffer3.append("UPDATE CodeRule SET MiddleCode =  ? , SerialCode = " + Integer.toString(serialCode) + " ");
                    buffer3.append("WHERE TYPE=?");
                    String s_sql = buffer3.toString();
                    database.execSQL(s_sql, new Object[]{middleCode, type});
                }

                // Minute-resolution variant with the same reset-or-increment logic: a stored
                // serial of 7 in an unchanged minute gives 8, padded to seriallength.
                if (middleFormat.equals("yyyyMMdd_HHmm")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm");
                    String s = format.format(Calendar.getInstance().getTime());

                    s = formatDate("yyyyMMdd_HHmm");

                    // chk to new then init 1, else serialCode plus 1
                    if (middleCode.compareTo(s) != 0) {
                        middleCode = s;
                        serialCode = 1;
                    } else {
                        serialCode++;
                    }

                    code = String.format("%0" + Integer.toString(serialLength) + "d", serialCode);
                    code = headCode + middleCode + code;

                    // update MiddleCode and SerialCode
                    StringBuffer buffer3 = new StringBuffer();
                    buffer3.append("UPDATE CodeRule SET MiddleCode =  ?  , SerialCode = " + Integer.toString(serialCode) + " ");
                    buffer3.append("WHERE TYPE = ?   ");
                    String s_sql = buffer3.toString();
                    database.execSQL(s_sql, new Object[]{middleCode, type});
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return code;
    }

    /**
     * Copies input to output in 1 KB chunks until read returns 0 or -1, then closes both streams;
     * an IOException is printed and ends the copy.
     */
    public static void copyStream(InputStream input, OutputStream output) {
        byte[] buffer = new byte[1024]; // copy 1 Kb at a time
        int offset = 0;
        try {
            while ((offset = input.read(buffer)) > 0) {
                output.write(buffer, 0, offset);
            }
            input.close();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when another bookmark on the same passus (one with a different bookmark_id) already
     * uses bookmarkName. Leaving out bookmarkId lets a bookmark keep its own name when it is
     * renamed. Returns false on any query error.
     */
    public static boolean isBookmarkNameTaken(
            String passusNo,
            String bookmarkName,
            String bookmarkId) {
        boolean exists = false;
        Cursor cursor = null;

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("select PASSUS_NO from bookmark_name  ");
            buffer.append("where 1 = 1  ");
            buffer.append("and PASSUS_NO = ?  ");
            buffer.append("and bookmark_name = ?  ");
            buffer.append("and bookmark_id <> ? ");

            String sqlString = buffer.toString();

            cursor = database.rawQuery(sqlString, new String[]{passusNo, bookmarkName, bookmarkId});
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    exists = true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return exists;
    }

    /**
     * Returns one name per bookmark row of the passus, in query order. The array is empty when
     * there are none and null only if the query itself fails; a name whose read throws leaves a
     * null slot.
     */
    public static String[] getBookmarkNames(String passusNo) {
        int rowId;
        String id;
        Cursor cursor = null;
        String[] strBookmarkNames = null;

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("select _id  , bookmark_id  , bookmark_name  from bookmark_name  ");
            buffer.append("Where 1 = 1 and PASSUS_NO = ? ");
            String sqlString = buffer.toString();

            cursor = database.rawQuery(sqlString, new String[]{passusNo});
            if (cursor != null) {
                cursor.moveToFirst();
                int count = cursor.getCount();
                strBookmarkNames = new String[count];

                // The count check stops the do-while from reading an empty cursor.
                if (count > 0) {
                    int index = 0;
                    do {
                        rowId = cursor.getInt(0);
                        id = cursor.getString(1);
                        try {
                            strBookmarkNames[index] = cursor.getString(2);
                        } catch (Exception ex) {
                            String message = ex.getMessage().toString();
                            System.out.println(message);
                        }
                        index++;
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return strBookmarkNames;
    }

    /**
     * Formats the current local time with the given SimpleDateFormat pattern; an invalid pattern
     * throws IllegalArgumentException.
     */
    public static String formatDate(String s) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(s);
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Same match as isBookmarkNameTaken but excludes no id, so any row with this passus and name
     * counts; returns false on a query error.
     */
    public static boolean hasBookmark(String passusNo, String bookmarkName) {
        boolean exists = false;
        Cursor cursor = null;

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("select * from bookmark_name  ");
            buffer.append("where 1 = 1  ");
            buffer.append("and PASSUS_NO = ?  ");
            buffer.append("and bookmark_name = ? ");

            String sqlString = buffer.toString();

            cursor = database.rawQuery(sqlString, new String[]{passusNo, bookmarkName});

            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    exists = true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return exists;
    }

    /**
     * Number of bookmark rows for the passus, or 0 when there are none or the query fails.
     */
    public static int countBookmarks(String passusNo) {
        int bookmarks = 0;
        Cursor cursor = null;

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT bookmark_name  from bookmark_name  ");
            buffer.append("where PASSUS_NO = ?   ");
            String sqlString = buffer.toString();

            cursor = database.rawQuery(sqlString, new String[]{passusNo});

            if (cursor != null) {
                cursor.moveToFirst();
                int count = cursor.getCount();
                if (count > 0) {
                    bookmarks = count;
                }
            }

        } catch (Exception ex) {
            String strMessage = ex.getMessage().toString();
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return bookmarks;
    }

    /**
     * Looks up the bookmark_id for a passus and name. If several rows share the name, the loop
     * keeps overwriting, so the last row read wins. Returns "" when no row matches.
     */
    public static String getBookmarkId(String passusNo, String bookmarkName) {
        String bookmarkId = "";

        Cursor cursor = null;

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("select _id  , bookmark_id  , bookmark_name  from bookmark_name  ");
            buffer.append("Where 1 = 1 and PASSUS_NO = ?  ");
            buffer.append("AND bookmark_name = ?  ");

            String sqlString = buffer.toString();

            cursor = database.rawQuery(sqlString, new String[]{passusNo, bookmarkName});
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    do {
                        try {
                            bookmarkId = cursor.getString(1);
                        } catch (Exception ex) {
                            String message = ex.getMessage().toString();
                            System.out.println(message);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            String strMessage = ex.getMessage().toString();
            System.out.println(strMessage);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bookmarkId;
    }

    /**
     * Returns a flat list that alternates id and name, ordered by name: bookmarks "A" (id x) and
     * "B" (id y) give [x, A, y, B]. Callers read indices 0 and 1 as the first bookmark. The list
     * is empty when there are none or on error.
     */
    public static ArrayList<String> getBookmarkIdsAndNames(String passusNo) {
        ArrayList<String> arrayList = new ArrayList();
        String bookmarkName;
        Cursor cursor = null;

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT bookmark_id, bookmark_name  from bookmark_name  ");
            buffer.append("where PASSUS_NO = ? order by bookmark_name ");
            String sqlString = buffer.toString();

            cursor = database.rawQuery(sqlString, new String[]{passusNo});

            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    do {
                        bookmarkName = cursor.getString(1);
                        // The id is added before the name to keep each pair in id-then-name order.
                        arrayList.add(cursor.getString(0));
                        arrayList.add(bookmarkName);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return arrayList;
    }

    /**
     * Sets current_select to 1 on the matching row. Returns true whenever execSQL does not throw,
     * even if no row matched.
     */
    public static boolean selectBookmark(String passusNo, String bookmarkId) {
        boolean isSelected = false;

        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(" update bookmark_name set current_select = 1  ");
            buffer.append("where 1 = 1  ");
            buffer.append("AND PASSUS_NO = ?  ");
            buffer.append("AND bookmark_id = ? ");
            database.execSQL(buffer.toString(), new Object[]{passusNo, bookmarkId});

            isSelected = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isSelected;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, such as "3", "-2.5" or "1e3"; "12a" returns
     * false.
     */
    public static boolean isNumeric(String strNum) {
        boolean ret = true;
        try {
            Double.parseDouble(strNum);
        } catch (NumberFormatException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Creates a bookmark row with a fresh BNI code and copies the passus detail rows into law_book
     * under that id. Both inserts run in one transaction, so both land or neither does. Returns
     * false on failure.
     */
    public static boolean addBookmark(String passusNo, String bookmarkName) {
        boolean isSucceeded = false;
        // The code is generated before the transaction begins, so its CodeRule counter update is
        // not rolled back if an insert fails.
        String bookmarkId = generateCode("bookmark_name", "BNI");

        try {
            database.beginTransaction();

            StringBuffer buffer = new StringBuffer();
            buffer.append(" INSERT INTO bookmark_name  ");
            buffer.append("( PASSUS_NO, bookmark_name, bookmark_id)  values   ");
            buffer.append(" ( ? , ? , ? )   ");
            database.execSQL(buffer.toString(), new Object[]{passusNo, bookmarkName, bookmarkId});

            // the detail rows are copied from the currently selected passus
            StringBuffer buffer2 = new StringBuffer();
            buffer2.append(" INSERT INTO law_book  ");
            buffer2.append("( PASSUS_NO, law_name, law_number, law_number_sub, bookmark_id, bookmark)  ");
            buffer2.append("SELECT      ");
            buffer2.append("PASSUS_NO  , law_name  , law_number  , law_number_sub  , ?  , 1  ");
            buffer2.append("FROM law_detail  ");
            buffer2.append("WHERE PASSUS_NO = ? ");
            database.execSQL(buffer2.toString(), new Object[]{bookmarkId, AppData.passusNo});

            database.setTransactionSuccessful();
            isSucceeded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise both
            // inserts are rolled back.
            database.endTransaction();
        }

        return isSucceeded;
    }
}
