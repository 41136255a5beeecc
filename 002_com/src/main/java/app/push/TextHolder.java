/*
 * Immutable wrapper for a single text string set at construction.
 */
package app.push;

public final class TextHolder {
    private final String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

}
