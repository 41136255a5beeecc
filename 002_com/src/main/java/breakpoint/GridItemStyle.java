/*
 * Holds the grid numbers of one breakpoint, which BreakPoint and its Spec read; only the start and
 * end margins can change after construction, and clone gives a separate copy to change them on.
 */
package breakpoint;

/**
 * The grid of one breakpoint: its level, the widest window it serves, the column count, and the
 * gutter and margins in dp.
 */
public final class GridItemStyle implements Cloneable {
    private int level;
    private int maxWindowWidth;
    private int column;
    private int gutter;
    private int margin;
    private int cardMargin;
    /**
     * Both start equal to margin in the constructor and can then be set apart from it, while
     * margin itself keeps the constructor value that getMargin and Spec's margin getters return.
     */
    private int marginStart;
    private int marginEnd;

    public GridItemStyle(int level, int maxWindowWidth, int column, int gutter, int margin, int cardMargin) {
        this.level = level;
        this.maxWindowWidth = maxWindowWidth;
        this.column = column;
        this.gutter = gutter;
        this.margin = margin;
        this.cardMargin = cardMargin;
        this.marginStart = margin;
        this.marginEnd = margin;
    }

    public int getLevel() {
        return this.level;
    }

    public int getMaxWindowWidth() {
        return this.maxWindowWidth;
    }

    public int getColumn() {
        return this.column;
    }

    public int getGutter() {
        return this.gutter;
    }

    public int getMargin() {
        return this.margin;
    }

    public int getCardMargin() {
        return this.cardMargin;
    }

    public int getMarginStart() {
        return this.marginStart;
    }

    public int getMarginEnd() {
        return this.marginEnd;
    }

    public void setMarginStart(int marginStart) {
        this.marginStart = marginStart;
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    @Override
    public GridItemStyle clone() {
        try {
            // Object.clone copies every field, and all of them are ints, so setting margins on the
            // copy leaves this style unchanged.
            return (GridItemStyle) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable and Object.clone therefore does
            // not throw here.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "GridItemStyle{level=" + level + ", maxWindowWidth=" + maxWindowWidth + ", column=" + column
                + ", gutter=" + gutter + ", margin=" + margin + ", cardMargin=" + cardMargin
                + ", marginStart=" + marginStart + ", marginEnd=" + marginEnd + '}';
    }
}
