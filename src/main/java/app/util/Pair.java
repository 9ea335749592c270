/*
 * Holds two values with value equality, a hash combined from both parts and a "(first, second)"
 * text form; either part may be null.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Pair)) {
            return false;
        }
        Pair otherPair = (Pair)object;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this pair's
        // component, so pairs with different type arguments but equal parts still compare equal.
        return Intrinsics.areEqual(this.first, otherPair.first) && Intrinsics.areEqual(this.second, otherPair.second);
    }

    @Override
    public int hashCode() {
        int firstHash;
        if (this.first == null) {
            firstHash = 0;
        } else {
            firstHash=this.first.hashCode();
                }
        // A null part hashes as 0, so (null, null) gives 0 and (x, null) gives 31 times x's hash.
        return firstHash * 31 + (this.second != null ? this.second.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('(');
        stringBuilder.append(this.first);
        stringBuilder.append(", ");
        stringBuilder.append(this.second);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
