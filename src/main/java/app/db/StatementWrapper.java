/*
 * Extends the program wrapper for a compiled SQLiteStatement and keeps a typed reference so it can
 * run update or delete statements.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

public class StatementWrapper extends ProgramWrapper {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public int executeUpdateDelete() {
        // Returns the number of rows the statement changed.
        return this.statement.executeUpdateDelete();
    }
}
