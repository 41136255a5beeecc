/*
 * Supplies a StringBuilder seeded with the initial text, obtained from a_2.b.
 */
package app.im2;

import androidx.constraintlayout.core.a_2;

public final class StringBuilderFactory {
    public static StringBuilder create(String initial) {
        return a_2.b(initial);
    }
}
