/*
 * Combines a boolean into a hash as (Boolean.hashCode(z) + i) * i2, with int overflow wrapping
 * silently.
 */
package hash;

public final class BooleanHasher {
    public static int combineWithBoolean(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }
}
