/*
 * Adapts an Android SQLiteProgram to the SqlProgram interface so that queries can bind their
 * arguments to it; closing the wrapper closes the program.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import sqlapi.SqlProgram;

public class ProgramWrapper implements SqlProgram {
    public final SQLiteProgram program;

    public ProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void close() {
        this.program.close();
    }
}
