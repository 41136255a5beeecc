/*
 * Combines an int into a hash as (Integer.hashCode(i) + i2) * i3; Integer.hashCode returns i
 * itself.
 */
package hash;

public final class IntHasher {
    public static int combineInts(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }
}
