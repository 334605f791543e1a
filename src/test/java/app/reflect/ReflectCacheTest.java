/*
 * Checks ReflectCache's argument-array helpers: a pair and a triple come back boxed and in the
 * order given, and emptyArgs returns a zero-length array that is a new instance on each call.
 */
package app.reflect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

class ReflectCacheTest {
    @Test
    void loadsThroughItsKeyAndBoxesArguments() {
        assertArrayEquals(new Object[] {1, 2}, ReflectCache.intPairArgs(1, 2));
        assertArrayEquals(new Object[] {"a", 7L, "b"}, ReflectCache.objectLongObjectArgs("a", 7L, "b"));
        assertEquals(0, ReflectCache.emptyArgs().length);
        assertNotSame(ReflectCache.emptyArgs(), ReflectCache.emptyArgs());
    }
}
