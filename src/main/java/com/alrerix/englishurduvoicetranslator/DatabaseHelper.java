/*
 * Keeps the translator's history in a separate SQLite file, translater.db, with two tables of
 * identical shape: one for translations and one for chat messages. onCreate builds both tables.
 * The insert methods store an input/translation pair with two int flags and a locale. The get
 * methods read every row back as ModelClass objects, and the delete methods remove one row by id
 * or all rows. Each method fetches its own connection from getWritableDatabase, and the delete
 * methods close it afterwards, so the next call opens it again.
 */
package com.alrerix.englishurduvoicetranslator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

   //DataBase Name
    private static final String DATABASE_NAME = "translater.db";

    //Database Version
    private static final int DATABASE_VERSION = 1;

    //Table Name
    private static final String TABLE_NAME = "Translater_table";
    private static final String TABLE_NAME_CHAT = "Chat_table";

    //Table Columns names
    private static final String Col_id = "ID";
    private static final String Col_1 = "input_text";
    private static final String Col_2 = "translated_text";
    private static final String Col_3 = "flag_input";
    private static final String Col_4 = "flag_translated";
    private static final String Col_5 = "locale_input";

    // chat trables columns name
    private static final String Col_Chat_id = "Chat_ID";
    private static final String Col_Chat1 = "Chat_input_text";
    private static final String Col_Chat2 = "Chat_translated_text";
    private static final String Col_Chat3 = "Chat_flag_input";
    private static final String Col_Chat4 = "Chat_flag_translated";
    private static final String Col_Chat5 = "Chat_locale_input";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when translater.db does not exist yet. IF NOT EXISTS keeps a repeated run from
     * failing on tables already present. AUTOINCREMENT makes ids keep rising, so an id freed by a
     * delete is not handed out again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // query to create chat table
        String createTableQueryChat = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CHAT +" ("+Col_Chat_id +" INTEGER primary key autoincrement, "
                +Col_Chat1 +" TEXT, "
                +Col_Chat2 +" TEXT, "
                +Col_Chat3 +" INTEGER, "
                +Col_Chat4 +" INTEGER, "
                +Col_Chat5 +" TEXT)";
        db.execSQL(createTableQueryChat);

        // query to create translater table
        String createTableQuery = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +" ("+Col_id +" INTEGER primary key autoincrement, "
                +Col_1 +" TEXT, "
                +Col_2 +" TEXT, "
                +Col_3 +" INTEGER, "
                +Col_4 +" INTEGER, "
                +Col_5 +" TEXT)";
        db.execSQL(createTableQuery);

    }

    /**
     * Empty; while DATABASE_VERSION stays at 1 it is not invoked.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // inserting data to translater table
    public boolean insertData(String  input,String translate,int flag_input,int flag_translated,String locale){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(Col_1,input);
        contentValues.put(Col_2,translate);
        contentValues.put(Col_3,flag_input);
        contentValues.put(Col_4,flag_translated);
        contentValues.put(Col_5,locale);

        // insert returns the new row id or -1 on failure, and only -1 maps to false. A null input,
        // translate or locale is stored as SQL NULL.
        long result = sqLiteDatabase.insert(TABLE_NAME,null,contentValues);

        if(result == -1){
            return false;
        }
        else {
            return true;
        }

    }

    //inserting chat data to table
    public boolean insertChatData(String  input,String translate,int flag_input,int flag_translated,String locale){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(Col_Chat1,input);
        contentValues.put(Col_Chat2,translate);
        contentValues.put(Col_Chat3,flag_input);
        contentValues.put(Col_Chat4,flag_translated);
        contentValues.put(Col_Chat5,locale);

        // Same as insertData, but the row goes to the chat table.
        long result = sqLiteDatabase.insert(TABLE_NAME_CHAT,null,contentValues);

        if(result == -1){
            return false;
        }
        else {
            return true;
        }

    }

    /**
     * Reads all rows with no filter or ORDER BY, so the order is whatever SQLite returns. ID is
     * not selected, so each ModelClass carries only the five data columns. An empty table gives an
     * empty list.
     */
    public ArrayList<ModelClass> getTotalData() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ModelClass> userList = new ArrayList<ModelClass>();
        Cursor cursor = db.query(TABLE_NAME, new String[] {Col_1, Col_2,Col_3,Col_4,Col_5}, null,
                null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do{
                    String input =cursor.getString(cursor.getColumnIndex(Col_1));
                    String translated = cursor.getString(cursor.getColumnIndex(Col_2));
                    int flag_input = cursor.getInt(cursor.getColumnIndex(Col_3));
                    int flag_translated =cursor.getInt(cursor.getColumnIndex(Col_4));
                    String locale =cursor.getString(cursor.getColumnIndex(Col_5));
                    userList.add(new ModelClass(input,translated,flag_input,flag_translated,locale));
                }while(cursor.moveToNext());
            } // end if
            cursor.close();
        } // end if
        return userList;
    }

    /**
     * Mirror of getTotalData for the chat table, reading the Chat_ columns.
     */
    public ArrayList<ModelClass> getTotalChatData() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ModelClass> userList = new ArrayList<ModelClass>();
        Cursor cursor = db.query(TABLE_NAME_CHAT, new String[] {Col_Chat1, Col_Chat2,Col_Chat3,Col_Chat4,Col_Chat5}, null,
                null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do{
                    String input =cursor.getString(cursor.getColumnIndex(Col_Chat1));
                    String translated = cursor.getString(cursor.getColumnIndex(Col_Chat2));
                    int flag_input = cursor.getInt(cursor.getColumnIndex(Col_Chat3));
                    int flag_translated =cursor.getInt(cursor.getColumnIndex(Col_Chat4));
                    String locale =cursor.getString(cursor.getColumnIndex(Col_Chat5));
                    userList.add(new ModelClass(input,translated,flag_input,flag_translated,locale));
                }while(cursor.moveToNext());
            } // end if
            cursor.close();
        } // end if
        return userList;
    }

    // delete specific item from Translater database
    public boolean deleteSpecificItem(int id_Spec){
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is written as a quoted literal, so id 7 gives WHERE ID = '7'; the INTEGER
        // column's affinity makes SQLite compare it as the number 7. execSQL reports no row count,
        // so the method returns true even when nothing matched.
        db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE "+ Col_id +" = '"+id_Spec+"'");
        // Closing here means the next call on this helper reopens the file through
        // getWritableDatabase.
        db.close();
        return true;
    }


    // delete item from chat database
    public boolean deleteItem(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Same pattern on the chat table, matched on Chat_ID.
        db.execSQL("DELETE FROM " + TABLE_NAME_CHAT + " WHERE "+ Col_Chat_id +" = '"+id+"'");
        db.close();
        return true;
    }


    // delete all chat data
    public boolean deleteAllChatData(){
        SQLiteDatabase db = this.getWritableDatabase();
        // No WHERE clause, so every chat row goes. AUTOINCREMENT still continues from the highest
        // id ever used, so new ids do not restart at 1.
        db.execSQL("DELETE FROM " + TABLE_NAME_CHAT);
        db.close();
        return true;
    }

    // delete all translation data
    public boolean deleteAllTraslationData(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears every translation row the same way.
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
        return true;
    }
}
