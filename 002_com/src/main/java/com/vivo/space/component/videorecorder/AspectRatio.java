/*
 * Reduces every ratio by its greatest common divisor, so sizes of the same shape give equal ratios
 * that hash alike, and orders ratios by their float value.
 */
package com.vivo.space.component.videorecorder;

import media.size.Size2;

/**
 * A width-to-height ratio in lowest terms, such as 4:3 or 16:9; sizes are grouped by it.
 */
final class AspectRatio implements Comparable<AspectRatio> {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * of(1920, 1080) divides by gcd 120 and gives 16:9; the divisor is zero only when both
     * arguments are zero, and then 0:0 is kept as given.
     */
    static AspectRatio of(int x, int y) {
        int divisor = gcd(x, y);
        if (divisor == 0) {
            return new AspectRatio(x, y);
        }
        return new AspectRatio(x / divisor, y / divisor);
    }

    /**
     * Euclid's algorithm; gcd(a, 0) returns a, so gcd(0, 0) is 0.
     */
    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    /** Whether the size has this ratio: 1920x1080 matches 16:9. */
    boolean matches(Size2 size) {
        int divisor = gcd(size.getWidth(), size.getHeight());
        return divisor != 0 && x == size.getWidth() / divisor && y == size.getHeight() / divisor;
    }

    float toFloat() {
        return (float) x / y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio other = (AspectRatio) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        // Swaps the halves of x before the xor with y, so 16:9 and 9:16 get different hashes.
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @Override
    public int compareTo(AspectRatio another) {
        // 4:3 (about 1.33) sorts before 16:9 (about 1.78).
        return Float.compare(toFloat(), another.toFloat());
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
