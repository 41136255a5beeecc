/*
 * Holds two strings set at construction and read through getters. It has no setters, and equality
 * and hashing are Object's defaults.
 */
package fenlalin.ui;

public final class StringPair {

    private String firstText;
    private String secondText;

    public StringPair(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public final String getSecondText() {
        return this.secondText;
    }

    public final String getFirstText() {
        return this.firstText;
    }
}
