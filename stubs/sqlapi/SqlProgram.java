// Replacement for the unserved SQL API: a compiled program that queries bind their arguments to.
package sqlapi;

public interface SqlProgram {
    void close();
}
