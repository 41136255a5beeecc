/*
 * Data item for one run of colored text. It holds the text and an optional color, and reports 1001
 * from getDefaultInterval, the same number that ColorTextRenderer and its factory use.
 */
package app.richtext;

import app.timer.IntervalBase;

public final class ColorTextItem extends IntervalBase {

    private int type = 1001;

    private String text;
    /**
     * Null means the item has no color of its own, and ColorTextRenderer then fills the text in
     * white.
     */
    private Integer color;

    @Override
    public int getDefaultInterval() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Integer getColor() {
        return color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

}
