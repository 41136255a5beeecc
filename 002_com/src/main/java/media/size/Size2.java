/*
 * Immutable width and height pair. Sizes order by area, match on both dimensions exactly, and
 * print as "WxH", so they can be sorted and used as map keys.
 */
package media.size;

import androidx.annotation.NonNull;

public final class Size2 implements Comparable<Object> {
    private final int width;
    private final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    /**
     * A 4x3 size (12) sorts before a 2x8 size (16). Two sizes with equal area compare as 0 even
     * when their dimensions differ, such as 2x6 and 3x4. Any argument that is not a Size2 throws
     * ClassCastException at the cast.
     */
    @Override
    public final int compareTo(@NonNull Object other) {
        Size2 size = (Size2)other;
        return width * height - size.width * size.height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj instanceof Size2) {
            Size2 other = (Size2)obj;
            boolean same = false;
            if (other.width == this.width) {
                if (other.height == this.height) {
                    same = true;
                }

                return same;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // For width 1 and height 2, the swapped width is 0x10000, and XOR with the height gives
        // 0x10002.
        int w = width;
        // swap the 16-bit halves of the width before mixing in the height
        return (w >>> 16 | w << 16) ^ height;
    }

    @Override
    public final String toString() {
        // For example, width 1920 and height 1080 print as 1920x1080.
        return width + "x" + height;
    }
}
