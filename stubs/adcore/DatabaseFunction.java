// Stand-in for the ad SDK's function on its offline signal database.
package adcore;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseFunction {
    /** Does nothing unless overridden; a class that only passes a function on keeps this. */
    default void apply(SQLiteDatabase database) {
    }
}
