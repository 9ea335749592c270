/*
 * Checks under Robolectric that DatabaseWrapper and StatementWrapper pass work through to an
 * in-memory SQLiteDatabase. A SqlQuery supplies its SQL and binds its own arguments, raw SQL runs
 * as given, an update reports how many rows changed, and closing the wrapper closes the database.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sqlapi.SqlProgram;
import sqlquery.SqlQuery;

@RunWith(RobolectricTestRunner.class)
public class DatabaseWrapperTest {
    /**
     * Reads column 0 of every row and then closes the cursor, so each cursor is used exactly once.
     */
    static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void queriesBindTheirOwnArgumentsAndStatementsCountChangedRows() {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE games (name TEXT, genre TEXT)");
        String[][] rows = {{"Candy 2048", "puzzle"}, {"Ludo", "strategy"}, {"Loco Motive", "puzzle"}};
        for (String[] row : rows) {
            database.execSQL("INSERT INTO games VALUES (?, ?)", row);
        }
        DatabaseWrapper wrapper = new DatabaseWrapper(database);
        assertEquals(database.getPath(), wrapper.getPath());

        SqlQuery puzzles = new SqlQuery() {
            @Override
            public String getSql() {
                return "SELECT name FROM games WHERE genre = ? ORDER BY name";
            }

            // The program handed to bindTo is cast to ProgramWrapper to reach the platform
            // program; index 1 is the first ? in getSql.
            @Override
            public void bindTo(SqlProgram program) {
                ((ProgramWrapper) program).program.bindString(1, "puzzle");
            }
        };
        assertEquals(List.of("Candy 2048", "Loco Motive"), names(wrapper.query(puzzles)));
        // The count comes back as the text 3 because names reads each column with getString.
        assertEquals(List.of("3"), names(wrapper.rawQuery("SELECT COUNT(*) FROM games")));

        SQLiteStatement update = database.compileStatement("UPDATE games SET genre = ? WHERE genre = ?");
        update.bindString(1, "arcade");
        update.bindString(2, "puzzle");
        StatementWrapper statement = new StatementWrapper(update);
        // Two rows have the genre puzzle, so the update reports 2 and the puzzles query afterwards
        // returns nothing.
        assertEquals(2, statement.executeUpdateDelete());
        statement.close();
        assertEquals(List.of(), names(wrapper.query(puzzles)));

        wrapper.close();
        assertFalse(database.isOpen());
    }
}
