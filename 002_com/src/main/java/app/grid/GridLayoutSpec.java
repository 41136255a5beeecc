/*
 * Computes grid column widths in pixels from a window width, a column count, an inter-column gap
 * and side margins given in dp. It keeps a normal variant and a card-mode variant side by side.
 * The constructor fills both widths. After that, calculateItemWidth refreshes the normal width and
 * calculateResponsiveItemWidth refreshes whichever variant cardMode selects. The getEffective
 * accessors read the selected variant, and the setters only store values, so widths stay stale
 * until a calculate method runs again.
 */
package app.grid;

import com.torviria.core.utils.VPixelUtils;

public final class GridLayoutSpec {
    // 屏幕宽度
    private int windowWidth;
    private int maxWindowWidth;
    // 屏幕高度
    private int windowHeight;
    private int maxWindowHeight;

    /**
     * Defaults to 2 and changes only through setHeightLayout; nothing here derives it from the
     * window.
     */
    private int heightLayout = 2;

    private int layout;

    private int columnCount;

    private int space;

    private int margins;
    // card模式下使用的边距
    private int cardMargins;

    private int itemWidth;
    // card模式下使用的项目宽度
    private int cardItemWidth;

    // 是否处于card模式
    private boolean cardMode;

    /**
     * Computes both the normal and the card item width. cardItemWidth is set here and by
     * calculateResponsiveItemWidth in card mode.
     */
    public GridLayoutSpec(int windowWidth, int layout, int maxWindowWidth, int columnCount, int space, int margins,
                          int cardMargins) {
        this.windowWidth = windowWidth;
        this.layout = layout;
        this.maxWindowWidth = maxWindowWidth;
        this.columnCount = columnCount;
        this.space = space;
        this.margins = margins;
        this.cardMargins = cardMargins;
        calculateItemWidth(windowWidth);
        // Repeats calculateItemWidth with cardMargins. With dp2Px tripling, width 1080,
        // cardMargins 20, space 16 and 4 columns: 1080 - 120 = 960, minus 3 gaps of 48 = 816, / 4
        // = 204.
        int availableWidth = this.windowWidth - (VPixelUtils.dp2Px(this.cardMargins) * 2);
        int totalSpace = VPixelUtils.dp2Px(space) * (this.columnCount - 1);
        cardItemWidth = (availableWidth - totalSpace) / this.columnCount;
        ResponsiveDebugLog.log("calculateGridCardItemWidth " + toString());
    }

    /**
     * Integer division drops the remainder, so the items plus gaps can fall a few pixels short of
     * the available width; a columnCount of 0 throws ArithmeticException. With dp2Px tripling,
     * width 1080, margins 24, space 16 and 4 columns: (1080 - 144 - 144) / 4 = 198.
     */
    public int calculateItemWidth(int windowWidth) {
        this.windowWidth = windowWidth;
        int totalMargin = VPixelUtils.dp2Px(margins) * 2;
        int availableWidth = windowWidth - totalMargin;
        int totalSpace = VPixelUtils.dp2Px(space) * (columnCount - 1);
        this.itemWidth = (availableWidth - totalSpace) / columnCount;
        ResponsiveDebugLog.log("windowWidth="+this.windowWidth + ",calculateGridItemWidth " + toString());
        return this.itemWidth;
    }

    /**
     * Same arithmetic as calculateItemWidth but honours cardMode, so set the mode before calling;
     * it returns the width it stored.
     */
    public int calculateResponsiveItemWidth(int windowWidth) {
        this.windowWidth = windowWidth;
        int margins = VPixelUtils.dp2Px(this.margins);
        // In card mode this uses cardMargins, and the result is stored in cardItemWidth instead of
        // itemWidth.
        if (cardMode){
            margins = VPixelUtils.dp2Px(this.cardMargins);
        }
        int totalMargin = margins * 2;
        int availableWidth = this.windowWidth - totalMargin;
        int totalSpace = VPixelUtils.dp2Px(space) * (columnCount - 1);
        int currentItemWidth = (availableWidth - totalSpace) / columnCount;
        if (cardMode) {
            this.cardItemWidth = currentItemWidth;
        } else {
            this.itemWidth = currentItemWidth;
        }
        ResponsiveDebugLog.log("windowWidth="+this.windowWidth + ",calculateResponsiveGridWidth " + toString());
        return currentItemWidth;
    }

    public int getCardItemWidth() {
        return cardItemWidth;
    }

    /**
     * Widths are in pixels while getEffectiveMargins, getSpace and getGridMargin return dp, so
     * convert before mixing them.
     */
    public int getEffectiveItemWidth() {
        return cardMode ? cardItemWidth : itemWidth;
    }

    public int getEffectiveMargins() {
        return cardMode ? cardMargins : margins;
    }

    public int getSpace() {
        return space;
    }

    /**
     * The gap between columns in dp (the same as getSpace).
     */
    public int getGridSpace() {
        return space;
    }

    /**
     * The side margin in dp (the card margin in card mode).
     */
    public int getGridMargin() {
        return getEffectiveMargins();
    }

    /**
     * One column step in px: an item and the gap after it.
     */
    public int getOffsetUnit() {
        // With itemWidth 198 and a 16 dp space at triple density this is 246 px, the distance from
        // one column's start to the next.
        return getEffectiveItemWidth() + VPixelUtils.dp2Px(space);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getHeightLayout() {
        return heightLayout;
    }

    public int getLayout() {
        return layout;
    }

    public int getMaxWindowHeight() {
        return maxWindowHeight;
    }

    public int getMaxWindowWidth() {
        return maxWindowWidth;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    /**
     * Selects which stored width and margin the effective getters and setEffectiveMargins use;
     * nothing is recomputed.
     */
    public void setCardMode(boolean cardMode) {
        this.cardMode = cardMode;
    }

    /**
     * Changes only the margin of the current mode; run a calculate method afterwards to refresh
     * the width.
     */
    public void setEffectiveMargins(int margins) {
        if (cardMode) {
            this.cardMargins = margins;
        } else {
            this.margins = margins;
        }
    }

    /**
     * Widths are not recomputed here; the next calculate call uses the new count.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setHeightLayout(int heightLayout) {
        this.heightLayout = heightLayout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setMaxWindowHeight(int windowHeight) {
        this.maxWindowHeight = windowHeight;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    @Override
    public String toString() {
        return "GridLayout{" + "layout=" + layout + ", heightLayout=" + heightLayout + ", windowWidth=" + windowWidth
                + ", windowHeight=" + windowHeight + ", maxWindowWidth=" + maxWindowWidth + ", maxWindowHeight="
                + maxWindowHeight + ", sum=" + columnCount + ", space=" + space + ", margins=" + margins
                + ", cardMargins=" + cardMargins + ", itemWidth=" + itemWidth + ", cardItemWidth=" + cardItemWidth
                + ", card=" + cardMode + ", splitStatus=" + 1 + "}";
    }
}
