/*
 * Keeps the launcher's desktop items and workspace screens in a SQLite database behind a content
 * provider. The first path segment of each URI names the table, and an optional second segment
 * picks one row by _id; query, insert, update and delete all route through table and where. The
 * database is opened lazily by the helper, whose onCreate sets a flag that takeNewDatabase reads
 * and clears once. Every write notifies observers of the URI it touched. The id generators combine
 * an in-memory counter with the table's current maximum.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The launcher database: the favorites table (desktop, folder and drawer-folder items) and the
 * workspace screens table (screen ids and their order).
 */
public class LauncherProvider extends ContentProvider {
    /**
     * Name of the database file in the app's database directory.
     */
    static final String DATABASE_NAME = "launcher.db";
    DatabaseHelper helper;
    /**
     * Highest id handed out so far by the generators below; -1 until the first call, so the first
     * id comes from the table maximum.
     */
    long maxItemId = -1;
    long maxScreenId = -1;

    @Override
    public boolean onCreate() {
        // The database is not opened here; the helper opens it on the first getReadableDatabase or
        // getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Set only when onCreate built the tables, that is when the database file was new; read
         * and cleared by takeNewDatabase.
         */
        boolean created;

        DatabaseHelper(Context context) {
            // Version 1 with an empty onUpgrade, so no schema migration runs.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                    + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                    + " appWidgetId INTEGER NOT NULL DEFAULT -1, iconType INTEGER, icon BLOB)");
            db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
            created = true;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** True once, when the database was new: the desktop is then filled from the installed apps. */
    synchronized boolean takeNewDatabase() {
        // Opening the database is what runs onCreate for a new file, so the flag is only
        // meaningful after this call.
        helper.getWritableDatabase();
        boolean created = helper.created;
        helper.created = false;
        return created;
    }

    static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    static String where(Uri uri, String selection) {
        // Example: .../favorites/12 with selection "container=-100" becomes "_id=12 AND
        // (container=-100)"; parseId reads the last segment.
        if (uri.getPathSegments().size() > 1) {
            String id = "_id=" + ContentUris.parseId(uri);
            return selection == null ? id : id + " AND (" + selection + ")";
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, and null is returned then; observers are
        // notified either way.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        notify(uri);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All rows are committed together in one transaction; the returned count is the number of
        // values handed in.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                db.insert(table(uri), null, value);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notify(uri);
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        notify(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
        notify(uri);
        return count;
    }

    void notify(Uri uri) {
        // A null observer means every registered observer of the URI is told.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    synchronized long generateNewItemId() {
        // Example: counter -1 and table max 7 gives 8; a second call gives max(8, 7) + 1 = 9, so
        // ids handed out but not yet inserted are not reused.
        maxItemId = Math.max(maxItemId, maxId("favorites")) + 1;
        return maxItemId;
    }

    synchronized long generateNewScreenId() {
        maxScreenId = Math.max(maxScreenId, maxId("workspaceScreens")) + 1;
        return maxScreenId;
    }

    long maxId(String table) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT MAX(_id) FROM " + table, null);
        try {
            // MAX over an empty table is NULL, read as 0, so the first generated id is 1.
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }
}
