// Replacement for the unserved SQL API: a query's text and the binding of its own arguments.
package sqlquery;

import sqlapi.SqlProgram;

public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram program);
}
