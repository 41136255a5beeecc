/*
 * Pairs a text with a mode: the text constructor gives mode 0, the no-argument one gives mode 1
 * and a null text.
 */
package app.data2;

public final class ModeText {
    private int mode;
    private String text;

    public final int getMode() {
        return this.mode;
    }

    public final String getText() {
        return this.text;
    }

    public ModeText(String text) {
        this.text = text;
        this.mode = 0;
    }



    public ModeText() {
        this.mode = 1;
    }
}
