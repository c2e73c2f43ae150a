/*
 * Keeps user word lists in a small SQLite table; each row holds a timestamp, a numeric type that
 * separates the lists, the word and a description. open() creates the helper and stores a writable
 * handle in the static mDb, which every query, insert, update and delete uses, so open() must come
 * first. close() shuts that handle and the helper. Because mDb is static, opening or closing one
 * instance affects all the others.
 */
package com.lanteno.hindidictionary.alltranslator.translator_connection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Translator_PreferenceDB {

    public static final String DATABASE_NAME = "user";
    public static final String DATABASE_TABLE = "Preference";
    private static final int DATABASE_VERSION = 2;
    /**
     * Shared by all instances and by DatabaseHelper.close, so the handle from the latest open() is
     * the one used.
     */
    private static SQLiteDatabase mDb;
    private final Context adapterContext;
    private DatabaseHelper mDbHelper;

    public Translator_PreferenceDB(Context context) {
        this.adapterContext = context;
    }

    public Translator_PreferenceDB open() throws SQLException {
        mDbHelper = new DatabaseHelper(adapterContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    public Cursor getAllPref(int type) throws SQLException {
        // Newest entries come first, since STAMP is set from the clock on each insert and update.
        return mDb.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE TYPE=" + type + " order by STAMP desc", null);
    }

    public Cursor isPresent(int type, String word) throws SQLException {
        // The word is trimmed and quoted with sqlEscapeString; a cursor with any row means that
        // list has a stored word equal to the trimmed word.
        return mDb.rawQuery("SELECT _id FROM " + DATABASE_TABLE + " WHERE TYPE=" + type + " and WORD = " + DatabaseUtils.sqlEscapeString(word.trim()), null);
    }

    public void insertPref(int type, String word, String desc) {
        ContentValues initialValues = new ContentValues();

        initialValues.put("STAMP", System.currentTimeMillis());
        initialValues.put("TYPE", type);
        initialValues.put("WORD", word);
        initialValues.put("DESC", desc);
        mDb.insert(DATABASE_TABLE, null, initialValues);
    }

    public void updatePref(int type, String word, String desc) {
        ContentValues initialValues = new ContentValues();

        initialValues.put("STAMP", System.currentTimeMillis());
        initialValues.put("TYPE", type);
        initialValues.put("WORD", word);
        initialValues.put("DESC", desc);

        // Refreshing STAMP moves the entry to the top of getAllPref; only rows with the same type
        // and the exact word change, and no row is created if none matches.
        mDb.update(DATABASE_TABLE, initialValues, "type=" + type + " AND word=?", new String[]{word});
    }

    public boolean deletePref(long pref_id) {
        // Rows are matched by STAMP, so the argument is an entry's millisecond timestamp, and
        // every row sharing that stamp is removed; returns true when at least one row was deleted.
        return mDb.delete(DATABASE_TABLE, "STAMP =" + pref_id, null) > 0;
    }

    public boolean deleteAllPref(int type) {
        // Empties one list; returns false when that list was already empty.
        return mDb.delete(DATABASE_TABLE, "TYPE =" + type, null) > 0;
    }


    private static class DatabaseHelper extends SQLiteOpenHelper {

        // Database creation sql statement
        private static final String PREF_TABLE_CREATE =
                "CREATE TABLE if not exists "
                        + DATABASE_TABLE
                        + " (_id integer PRIMARY KEY autoincrement, "
                        + "STAMP INTEGER , "
                        + "TYPE INTEGER , "
                        + "WORD TEXT, "
                        + "DESC TEXT"
                        + ");";

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(PREF_TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change drops the table, and all saved entries with it.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }

        @Override
        public synchronized void close() {

            // Closes the static handle first, then the helper's own state.
            if (mDb != null) {
                mDb.close();
            }

            super.close();

        }
    }


}
