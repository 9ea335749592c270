/*
 * Puts an Android SQLiteDatabase behind the SqlDatabase interface. A query is described by a
 * SqlQuery object, which binds its own arguments through a ProgramWrapper around the compiled
 * SQLite program instead of passing them as string arguments. rawQuery wraps plain SQL in a
 * SimpleSqlQuery and takes the same path.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import sqlapi.SimpleSqlQuery;
import sqlapi.SqlDatabase;
import sqlquery.SqlQuery;

public class DatabaseWrapper implements SqlDatabase {
    /**
     * This shared empty array is passed as the selection arguments, because the query binds its
     * own values inside the cursor factory.
     */
    public static final String[] EMPTY_ARGS = new String[0];
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public String getPath() {
        return this.database.getPath();
    }

    public Cursor query(final SqlQuery query) {
        // The factory binds the query's arguments to the compiled program before the cursor is built.
        return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqliteQuery) {
                query.bindTo(new ProgramWrapper(sqliteQuery));
                return new SQLiteCursor(masterQuery, editTable, sqliteQuery);
            }
        }, query.getSql(), EMPTY_ARGS, null);
    }

    public Cursor rawQuery(String query) {
        return query(new SimpleSqlQuery(query));
    }

    @Override
    public void close() {
        this.database.close();
    }
}
