// Replacement for the unserved SQL API: a database that can be closed.
package sqlapi;

public interface SqlDatabase {
    void close();
}
