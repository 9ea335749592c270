// Replacement for an unserved helper: null-safe equality and parameter checks.
package y3;

public class m {
    /** Whether a and b are equal; two nulls are. */
    public static boolean d(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Throws when the parameter named name is null. */
    public static void f(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
