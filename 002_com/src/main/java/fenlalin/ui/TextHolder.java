/*
 * Wraps one string, set at construction and exposed through a getter.
 */
package fenlalin.ui;

public final class TextHolder {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
