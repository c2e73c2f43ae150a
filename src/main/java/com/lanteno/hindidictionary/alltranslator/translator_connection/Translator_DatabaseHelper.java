/*
 * Ships a prebuilt SQLite dictionary as a raw resource, copies it into the app's databases
 * directory and runs word lookups against it. open() builds a DictionaryOpenHelper, which sets the
 * static DB_PATH. The helper copies the bundled file when none exists or the schema version has
 * changed, then opens it read-write. Every query method must be called after open() and before
 * close(). The query helpers bind or format the word into the SQL constants defined here and
 * return a cursor already on its first row, or null when nothing matched, and the caller must
 * close that cursor.
 */
package com.lanteno.hindidictionary.alltranslator.translator_connection;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.lanteno.hindidictionary.alltranslator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Translator_DatabaseHelper {
    public static final String DATABASE_NAME = "hin_dict";
    /**
     * Static default that each DictionaryOpenHelper constructor overwrites with the context's
     * actual databases directory, so every file operation on this path must come after that
     * constructor.
     */
    public static String DB_PATH = Environment.getDataDirectory()
            + "/data/com.lanteno.hindidictionary.alltranslator/databases/";


    public static final String TABLE1 = "meanings";
    public static final String TABLE2 = "sentence";
    public static final String TABLE3 = "synant";
    public static final String MEANING = "meaning";
    public static final String GRAMMAR = "grammar";
    public static final String ANTONYM = "ant";
    public static final String SYNONYM = "syn";

    public final Context adapterContext;
    public DictionaryOpenHelper mDatabaseOpenHelper;

    public Translator_DatabaseHelper(Context context) {
        adapterContext = context;
    }

    /**
     * Must run before any query method, since all of them go through mDatabaseOpenHelper.
     */
    public Translator_DatabaseHelper open() throws SQLException {

        mDatabaseOpenHelper = new DictionaryOpenHelper(adapterContext);
        try {
            mDatabaseOpenHelper.createDataBase();
        } catch (IOException mIOException) {
            throw new Error("Unable to create database");
        }
        try {
            mDatabaseOpenHelper.openDataBase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        if (mDatabaseOpenHelper != null) {
            mDatabaseOpenHelper.close();
        }
    }

    public Cursor runQuery(String word, String query) {
        // The first bound argument is the full-text MATCH term and the second is the LIKE filter
        // on the trimmed word; hyphens become "[-]" only in the MATCH term, so "well-known" is
        // matched as "well[-]known" and filtered as "well-known".
        String phrase = word.replaceAll("-", "[-]");
        SQLiteDatabase db = mDatabaseOpenHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{phrase, word});

        if (cursor == null) {
            return null;
        } else if (cursor.moveToFirst()) {
            return cursor;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Each lookup query first narrows rows with the full-text MATCH, then keeps only those whose
     * trimmed word is LIKE the second argument, which without wildcards acts as equality that
     * ignores case for ASCII text.
     */
    public static final String QUICK_QUERY = "select meaning from (SELECT trim(word) as word, meaning FROM meanings where word match ?) where word like ? LIMIT 1";
    public static final String MEANING_QUERY = "select word,grammar,meaning from (SELECT trim(word) as word,grammar,meaning FROM meanings where word match ?) where word like ?";
    public static final String SENTENCE_QUERY = "select word,grammar,meaning from (SELECT trim(word) as word,grammar,meaning FROM sentence where word match ?) where word like ?";
    public static final String SYNANT_QUERY = "select word,ant,syn from (SELECT trim(word) as word,ant,syn FROM synant where word match ?) where word like ?";
    /**
     * The three %s take the escaped word and the ? takes it raw: for "go" it matches entries with
     * the term go or a leading go prefix, then ranks the exact word first, words beginning with
     * "go" next, then shorter words, capped at 500 rows.
     */
    public static final String SEARCH_QUERY = "SELECT word,meaning FROM meanings where word match '%s OR ^%s*' GROUP BY word ORDER BY word=? DESC, word LIKE '%s%%' DESC, length(word) LIMIT 500";
    /**
     * Searches the meaning column with five %s and one ?: a meaning equal to the word ranks 1, one
     * starting "word, " ranks 2, ", word, " in the middle ranks 3, ", word" after a comma ranks 4,
     * any other containing it ranks 5 and the rest rank 6, with ties sorted by meaning.
     */
    public static final String SEARCH_QUERY_HINDI = "SELECT word,meaning FROM meanings WHERE meaning match '%s' GROUP BY word ORDER BY (CASE WHEN meaning=? THEN 1 WHEN meaning LIKE '%s, %%' THEN 2 WHEN meaning LIKE '%%, %s, %%' THEN 3 WHEN meaning LIKE '%%, %s%%' THEN 4 WHEN meaning LIKE '%%%s%%' THEN 5 ELSE 6 END),meaning LIMIT 500";

    public Cursor runSearchQuery(String word, String query) {
        SQLiteDatabase db = mDatabaseOpenHelper.getReadableDatabase();
        // the word is placed inside quoted SQL literals, so its quotes are doubled
        String quoted = word.replace("'", "''");
        // The three format arguments fill SEARCH_QUERY's three %s placeholders, and the raw word
        // fills the exact-match ? in ORDER BY.
        Cursor cursor = db.rawQuery(String.format(query, quoted, quoted, quoted), new String[]{word});

        if (cursor == null) {
            return null;
        } else if (cursor.moveToFirst()) {
            return cursor;
        } else {
            cursor.close();
            return null;
        }
    }

    public Cursor runHindiQuery(String word, String query) {
        SQLiteDatabase db = mDatabaseOpenHelper.getReadableDatabase();
        // the word is placed inside quoted SQL literals, so its quotes are doubled
        String quoted = word.replace("'", "''");
        // The five format arguments fill SEARCH_QUERY_HINDI's five %s placeholders.
        Cursor cursor = db.rawQuery(String.format(query, quoted, quoted, quoted, quoted, quoted), new String[]{word});

        if (cursor == null) {
            return null;
        } else if (cursor.moveToFirst()) {
            return cursor;
        } else {
            cursor.close();
            return null;
        }
    }

    public static class DictionaryOpenHelper extends SQLiteOpenHelper {

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which is
         * how a newer bundled dictionary replaces the copied one.
         */
        private static final int DATABASE_VERSION = 3;

        public final Context mHelperContext;
        public SQLiteDatabase mDatabase;
        private boolean mUpgraded;

        DictionaryOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mHelperContext = context;
            DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // No tables are created here; the content comes from copyDataBase.
            this.mDatabase = db;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE1);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE2);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE3);
            onCreate(db);
            // createDataBase then copies the bundled file over the emptied one
            mUpgraded = true;
        }

        public void createDataBase() throws IOException {
            // Existence must be checked before getReadableDatabase, because that call creates a
            // file at the same path, and a later check would then always succeed.
            boolean mDataBaseExist = databaseExist();
            // Opening and closing through the helper first makes the databases directory exist,
            // so the FileOutputStream at the same path can be created, and upgrades an older copy.
            this.getReadableDatabase()
                    .close();
            // Both a fresh install and an onUpgrade triggered by the call above lead to a copy
            // over the file the helper has just opened and closed.
            if (!mDataBaseExist || mUpgraded) {
                try {
                    copyDataBase();

                } catch (IOException mIOException) {
                    throw new Error("Error copying database");
                }
            }
        }

        public boolean databaseExist() {
            File dbFile = new File(DB_PATH + DATABASE_NAME);
            return dbFile.exists();
        }

        public void copyDataBase() throws IOException {
            try (InputStream mInput = mHelperContext.getResources()
                    .openRawResource(R.raw.hin_dict);
                 OutputStream mOutput = new FileOutputStream(DB_PATH
                         + DATABASE_NAME)) {
                byte[] mBuffer = new byte[1024];
                int mLength;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream;
                // try-with-resources closes both streams even if a write fails.
                while ((mLength = mInput.read(mBuffer)) > 0) {
                    mOutput.write(mBuffer, 0, mLength);
                }

                mOutput.flush();
            }
        }

        public void openDataBase() throws SQLException {
            String mPath = DB_PATH + DATABASE_NAME;
            // This connection is separate from the helper's own; close() shuts this one first and
            // then the helper's.
            mDatabase = SQLiteDatabase.openDatabase(mPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        @Override
        public synchronized void close() {

            if (mDatabase != null)
                mDatabase.close();

            super.close();

        }


    }
}
