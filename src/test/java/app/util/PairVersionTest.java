/*
 * Pins down value semantics: pairs compare, hash and print even with null elements, and versions
 * pack into bytes, check their ranges and order by major, then minor, then patch.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PairVersionTest {
    @Test
    public void pairsCompareHashAndPrintWithNullElements() {
        assertEquals(new Pair<>(null, "b"), new Pair<>(null, "b"));
        assertNotEquals(new Pair<>(null, "b"), new Pair<>("a", "b"));
        assertNotEquals(new Pair<>("a", null), new Pair<>("a", "b"));
        assertNotEquals(new Pair<>("a", "b"), "(a, b)");
        assertEquals(0, new Pair<>(null, null).hashCode());
        // The hash is first * 31 + second; (null, null) hashing to 0 fits each null counting as 0.
        assertEquals("a".hashCode() * 31 + "b".hashCode(), new Pair<>("a", "b").hashCode());
        assertEquals("(null, b)", new Pair<>(null, "b").toString());
    }

    @Test
    public void versionsPackOneByteEachOrderAndRejectOutOfRangeParts() {
        // Each part takes one byte: 1.4.31 packs to 65536 + 1024 + 31 = 66591. A major of 256 or a
        // minor of -1 is rejected.
        assertEquals((1 << 16) + (4 << 8) + 31, new Version(1, 4, 31).packed);
        assertEquals(new Version(1, 4, 31), Version.DEFAULT_VERSION);
        assertEquals(Version.DEFAULT_VERSION.packed, Version.DEFAULT_VERSION.hashCode());
        assertEquals("1.4.31", Version.DEFAULT_VERSION.toString());
        assertTrue(new Version(1, 4, 31).compareTo(new Version(1, 5, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, -1, 0));
        assertThrows(NullPointerException.class, () -> Version.DEFAULT_VERSION.compareTo(null));
    }
}
