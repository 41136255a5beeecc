/*
 * Holds one int picked at random once, when the class loads, in the range 17 through 27 inclusive.
 */
package app.config;

import java.util.Random;

public final class RandomOffset {
    public static final int value;

    static {
        String.valueOf(1);
        value = new Random().nextInt(11) + 17;
    }
}
