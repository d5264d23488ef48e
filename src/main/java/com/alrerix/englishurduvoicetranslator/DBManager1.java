/*
 * Gives the app one shared handle to a prebuilt SQLite dictionary database shipped in the assets
 * as a_dictionary.sqlite. createDataBase copies that asset into the app's database folder when no
 * openable file is there yet. getInstance then opens the database for writing through the nested
 * helper and keeps the manager and its SQLiteDatabase in fields. The query methods read the
 * dictionary and favorites tables into lists of NameModel. The write and lookup methods catch and
 * print errors and return -1, false or null instead of throwing.
 */
package com.alrerix.englishurduvoicetranslator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager1 {

////////////////////////////////Dictionary Variables Start/////////////////////////////////////
    // Database Fields
    // public variables for database tables and their fields
    public static final String FLD_DIC_ID = "id_";
    public static final String FLD_DIC_ENG = "word";
    public static final String FLD_DIC_ARABIC = "meaning";
    public static final String FLD_DIC_FAV = "fav";
    public static final String TBL_DICTIONARY = "a_Group";
////////////////////////////////Dictionary Variables End/////////////////////////////////////
////////////////////////////////Categories Variables Start/////////////////////////////////////
    public static final String FLD_ID = "id";
    public static final String FLD_CATEGORIES = "categories";
    public static final String TBL_CATEGORIES = "Arabic_Categories";
////////////////////////////////Categories Variables End/////////////////////////////////////
////////////////////////////////Conversation Variables Start/////////////////////////////////////
    public static final String FLD_CATEGORY_CONV = "Category";
    public static final String FLD_URDU_CONV = "Urdu";
    public static final String FLD_ENGLISH_CONV = "English";
    public static final String FLD_TRANSLITERATION_CONV = "Transliteration";
    public static final String FLD_PERSON_CONV = "Person";
    public static final String FLD_ARABIC_CONV = "Arabic";
    public static final String TBL_CONVERSATION = "Basic_Conversations";
////////////////////////////////Conversation Variables End/////////////////////////////////////

////////////////////////////////Translations Variables Start/////////////////////////////////////
    public static final String FLD_TRECORD_WORDID = "_id";
    public static final String FLD_TRECORD_ENGLISH = "english";
    public static final String FLD_TRECORD_ARABIC = "arabic";
    public static final String FLD_TRECORD_ISFAVORITE = "is_favorite";
    public static final String FLD_TRECORD_ISARABIC = "is_arabic";
    public static final String FLD_TRECORD_ISHISTORY = "is_history";
    public static final String TBL_TRANSLATOR_RECORDS = "tbl_records";
////////////////////////////////Translations Variables End/////////////////////////////////////

////////////////////////////////Favorites Variables Start////////////////////////////////////////////
    public static final String FLD_FAV_WORD_ID = "word_id";
    public static final String FLD_FAV_ID = "_id";
    public static final String FLD_FAV_ENG = "english";
    public static final String FLD_FAV_ARABIC = "arabic";
    public static final String FLD_FAV_ISARABIC = "is_arabic";
    public static final String TBL_FAVORITES = "tbl_favorite";
////////////////////////////////Favorites Variables End//////////////////////////////////////////////
    private static final String DATABASE_NAME = "a_dictionary.sqlite";
    private static final int DATABASE_VERSION = 1;
    private final Context context;
    private static DBManager1 manager;
    /**
     * Set only by getInstance and cleared by close(); every read and write in this class goes
     * through it.
     */
    private SQLiteDatabase db;
    public static final String FLD_ENG_WORD = "english_word";
    public static final String FLD_ARABIC_WORD = "arabic_word";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_TRANSLITERATION = "transliteration_word";

    /**
     * Static, so one helper is shared by all instances: each constructor call replaces it, and
     * close() closes it for every holder.
     */
    private static DatabaseHelper DBHelper;

    /**
     * Builds a new singleton when there is no manager yet, when close() has cleared its db, or
     * when the helper is missing. The constructor must run before the next line because it is what
     * assigns the static DBHelper that gets opened.
     */
    public static DBManager1 getInstance(Context context) {
        if (manager == null || manager.db == null || DBHelper == null) {
            manager = new DBManager1(context);
            manager.db = DBHelper.getWritableDatabase();
        } // end if
        return manager;
    }
    public DBManager1(Context ctx)
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
    /**
     * Closes the shared helper; the next getInstance opens the database again. Any error is
     * printed and swallowed.
     */
    public void close() {
        try {
            if (DBHelper != null) {
                DBHelper.close();
            } // end if
            // getInstance tests manager.db, so this null makes the next call build a fresh manager
            // even though the manager field itself stays set.
            db = null;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the asset only when checkDataBase cannot open an existing file. getReadableDatabase
     * first makes the helper create an empty database file, which copyDataBase then overwrites.
     * Once any helper has opened the database, the file exists and no copy happens, so on a fresh
     * install this has to run before the first getInstance. A copy failure is rethrown as an
     * Error, not an IOException.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            DBHelper.getReadableDatabase();
            try {

                copyDataBase();

            } catch (IOException e) {

                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Inside DBManager1 this nested class hides the package's top-level DatabaseHelper, so
     * DBHelper opens a_dictionary.sqlite and not translater.db. onCreate and onUpgrade do nothing,
     * so every table queried here comes only from the copied asset file.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context c) {
            super(c, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Reports whether a database file at the target path can be opened read-only. A missing or
     * unreadable file throws SQLiteException, which leaves checkDB null and yields false. The
     * probe connection is closed straight away.
     */
    private boolean checkDataBase() {

        File dbFile = context.getDatabasePath(DATABASE_NAME);

        SQLiteDatabase checkDB = null;

        try {

            checkDB = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException {

        //Open your local db as the input stream

        File dbFile = context.getDatabasePath(DATABASE_NAME);

        String outFileName = dbFile.getPath();

        // FileOutputStream below truncates whatever file already sits at the target path, so the
        // asset fully replaces the empty database.
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        //Open the empty db as the output stream

        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile

        byte[] buffer = new byte[1024];

        int length;

        // read returns -1 at end of stream, which ends the loop, and each pass writes only the
        // bytes actually read. Example: a 2500-byte asset is copied as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {

            myOutput.write(buffer, 0, length);

        }

        //Close the streams

        myOutput.flush();

        myOutput.close();

        myInput.close();

    }

    /////////////////// Methods //////////////////////////////////////////

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Stays -1 when insert fails or throws; otherwise it holds the new row id.
        long rowid = -1;
        try {
            // With empty values, SQLite inserts NULL into the nullColumnHack column so the row is
            // still valid.
            rowid = db.insert(table, nullColumnHack, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowid;
    }

    /**
     * Tries an update first and inserts only when no row matched. The result is the count of
     * updated rows when any matched, otherwise the new row id narrowed to int (-1 from a failed
     * insert), and -1 if a call throws. Example: a where clause that matches two rows returns 2
     * and inserts nothing.
     */
    public int updateOrInsert(String table, String nullColumnHack, ContentValues values, String where, String whereArgs[]) {
        int result = -1;
        try {
            result = db.update(table, values, where, whereArgs);
            if (result == 0) {
                result = (int) db.insert(table, nullColumnHack, values);
            } // end if
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does no work, since getInstance has already opened the connection; it returns this so calls
     * can be chained.
     */
    public DBManager1 open() throws SQLException {
        return this;
    }



    /**
     * Prefix search on the meaning column: the word is bound as a parameter with % appended, so
     * "ab" matches meanings that begin with ab. The query is DISTINCT over id_, meaning and word,
     * and each row becomes NameModel(id, word, meaning). An empty argument becomes "%" and matches
     * every row. No match gives an empty list.
     */
    public ArrayList < NameModel > getArabic(String word) {

        ArrayList < NameModel > userList = new ArrayList < NameModel > ();

        Cursor cursor = db.query(true, TBL_DICTIONARY, new String[] {
                        FLD_DIC_ID,
                        FLD_DIC_ARABIC,
                        FLD_DIC_ENG
                },
                FLD_DIC_ARABIC + " LIKE ?", new String[] {
                        word + "%"
                }, null, null,
                null,
                null);
        if (cursor.moveToFirst()) {
            do {
                int id_ = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                String english = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                String urdu = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                userList.add(new NameModel(id_, english, urdu));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userList;
    }

    /**
     * Same as getArabic, but the prefix is matched against the word column.
     */
    public ArrayList < NameModel > getEnglish(String word) {

        ArrayList < NameModel > userList = new ArrayList < NameModel > ();

        Cursor cursor = db.query(true, TBL_DICTIONARY, new String[] {
                        FLD_DIC_ID,
                        FLD_DIC_ARABIC,
                        FLD_DIC_ENG
                },
                FLD_DIC_ENG + " LIKE ?", new String[] {
                        word + "%"
                }, null, null,
                null,
                null);
        if (cursor.moveToFirst()) {
            do {
                int id_ = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                String english = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                String urdu = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                userList.add(new NameModel(id_, english, urdu));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userList;
    }

    /**
     * Reads every distinct row of the favorites table, selecting columns by the id, meaning and
     * word names. No ORDER BY is given, so rows come in whatever order SQLite returns.
     */
    public ArrayList<NameModel> getAllFavorites() {

        ArrayList<NameModel> userList = new ArrayList<NameModel>();

        Cursor cursor = db.query(true, TBL_FAVORITES, new String[]{
                        FLD_ID,
                        FLD_DIC_ARABIC,
                        FLD_DIC_ENG
                },
                null, null, null, null,
                null,
                null);
        if (cursor.moveToFirst()) {
            do {
                int id_ = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                String english = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                String urdu = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                userList.add(new NameModel(id_, english, urdu));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userList;
    }

    public NameModel getDayWord(int id) throws SQLException {
        NameModel dayWord = null;
        try {
            // The int id is written straight into the where clause, so id 42 gives id_=42. The
            // result stays null when no row has that id or when the query throws.
            Cursor cursor = db.query(TBL_DICTIONARY, new String[] {FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG},
                    FLD_DIC_ID + "=" + id,
                    null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id_ = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                    String english = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                    String urdu = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                    dayWord = new NameModel(id_, english, urdu);
                } // end if
                cursor.close();
            } // end if
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayWord;
    }

    public boolean deleteFavoriteRecord(long rowId) {
        boolean deleted = false;
        try {
            // True only when at least one row with that id was removed; an error is printed and
            // gives false.
            deleted = db.delete(TBL_FAVORITES, FLD_ID + "=" + rowId, null) > 0;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    public boolean checkIsFavorite(long id) throws SQLException {
        boolean isFav = false;
        try {
            // Only existence is tested: any row with the id lets moveToFirst succeed, which sets
            // the result to true.
            Cursor cursor = db.query(TBL_FAVORITES, new String[] {FLD_ID},
                    FLD_ID + "=" + id,
                    null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    isFav = true;
                } // end if
                cursor.close();
            } // end if
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFav;
    }

}
