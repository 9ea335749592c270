// Replacement for the unserved SQL API: a query of plain text that binds nothing.
package sqlapi;

import sqlquery.SqlQuery;

public class SimpleSqlQuery implements SqlQuery {
    public final String sql;

    public SimpleSqlQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqlProgram program) {
    }
}
