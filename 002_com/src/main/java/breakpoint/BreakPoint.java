package breakpoint;

import com.torviria.core.utils.VPixelUtils;

import app.grid.GridLayoutSpec;

/**
 * One breakpoint of a responsive rule: the window widths [lowerBound, upperBound) in dp that it
 * serves, the grid it lays out there (its GridItemStyle), and how many columns (span) and
 * column offsets the bound view takes in that grid.
 */
public final class BreakPoint {
    private GridItemStyle itemStyle;
    private final float lowerBound;
    private final float upperBound;
    private final String key;
    private float span;
    private int offset;
    private float weight;
    private int gravity;

    public BreakPoint(GridItemStyle itemStyle, float lowerBound, float upperBound, String key) {
        this.itemStyle = itemStyle;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.key = key;
        this.span = itemStyle.getColumn();
    }

    public GridItemStyle getItemStyle() {
        return this.itemStyle;
    }

    public void setItemStyle(GridItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public float getLowerBound() {
        return this.lowerBound;
    }

    public float getUpperBound() {
        return this.upperBound;
    }

    public String getKey() {
        return this.key;
    }

    public float getWeight() {
        return this.weight;
    }

    public int getGravity() {
        return this.gravity;
    }

    /**
     * The widest window (dp) this breakpoint's grid is laid out for.
     */
    public int getReferenceWidth() {
        return this.itemStyle.getMaxWindowWidth();
    }

    /**
     * The grid in pixels for the reference width.
     */
    public GridLayoutSpec getGridSpec() {
        GridItemStyle style = this.itemStyle;
        return new GridLayoutSpec(VPixelUtils.dp2Px(style.getMaxWindowWidth()), style.getLevel(), style.getMaxWindowWidth(),
                style.getColumn(), style.getGutter(), style.getMargin(), style.getCardMargin());
    }

    public Spec getSpanInfo() {
        return new Spec();
    }

    public Spec getLevelSpec() {
        return new Spec();
    }

    public Spec getGridInfo() {
        return new Spec();
    }

    public Spec getGridConfig() {
        return new Spec();
    }

    public Spec getCardGridInfo() {
        return new Spec();
    }

    public Spec getStatus() {
        return new Spec();
    }

    public Spec getScreenSize() {
        return new Spec();
    }

    public Spec getWindowSize() {
        return new Spec();
    }

    public Spec getGridOp() {
        return new Spec();
    }

    @Override
    public String toString() {
        return "BreakPoint{key=" + key + ", bounds=[" + lowerBound + ", " + upperBound + "), span=" + span
                + ", offset=" + offset + ", weight=" + weight + ", gravity=" + gravity + ", style=" + itemStyle + '}';
    }

    /**
     * The breakpoint's numbers as the widgets read them: its level, its grid (columns, gutter,
     * margins in dp) and the span and offset of the bound view.
     */
    public final class Spec {
        public float getSpan() {
            return span;
        }

        public int getOffset() {
            return offset;
        }

        public int getLevel() {
            return itemStyle.getLevel();
        }

        public int getSizeLevel() {
            return getLevel();
        }

        public int getHeightLevel() {
            return getLevel();
        }

        public int getMaxSpan() {
            return itemStyle.getColumn();
        }

        public int getSpanSum() {
            return itemStyle.getColumn();
        }

        public int getLevelMargin() {
            return itemStyle.getMargin();
        }

        public float getGridSpace() {
            return itemStyle.getGutter();
        }

        public float getGridMargins() {
            return itemStyle.getMargin();
        }

        public int getGutter() {
            return itemStyle.getGutter();
        }

        public int getCardMargin() {
            return itemStyle.getCardMargin();
        }

        /**
         * The width in pixels of one column of the card grid at the reference width.
         */
        public int getWidth() {
            int column = Math.max(1, itemStyle.getColumn());
            int available = VPixelUtils.dp2Px(itemStyle.getMaxWindowWidth()) - VPixelUtils.dp2Px(itemStyle.getCardMargin()) * 2
                    - VPixelUtils.dp2Px(itemStyle.getGutter()) * (column - 1);
            return available / column;
        }

        public String getDescription() {
            return BreakPoint.this.toString();
        }
    }

    /**
     * Builds the breakpoint of one of the five window-size levels (flags 1, 2, 4, 8, 16, from the
     * narrowest up). Each level starts from the standard grid for its widths; the rule's setters
     * change the bounds and the span, weight, gravity and offset of the bound view.
     */
    public static final class GridOpAxis {
        private static final int[] LOWER = {0, 360, 600, 840, 1200};
        private static final int[] UPPER = {360, 600, 840, 1200, 100000};
        private static final int[] COLUMNS = {4, 4, 8, 12, 12};
        private static final int[] GUTTER = {12, 16, 16, 24, 24};
        private static final int[] MARGIN = {24, 24, 30, 30, 30};
        private static final int[] CARD_MARGIN = {20, 20, 24, 24, 24};

        private final int flag;
        private final int index;
        private String adapter = "spring";
        private String reference = "window";
        private int type;
        private int start;
        private int end;
        private int span;
        private float weight;
        private int gravity;
        private int offset;

        public GridOpAxis(int flag) {
            this.flag = flag;
            this.index = Math.min(LOWER.length - 1, Math.max(0, Integer.numberOfTrailingZeros(flag)));
            reset();
        }

        public int getFlag() {
            return this.flag;
        }

        public String getAdapter() {
            return this.adapter;
        }

        public String getReference() {
            return this.reference;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Back to the standard bounds for this level, the full width and no offset.
         */
        public void reset() {
            this.start = LOWER[index];
            this.end = UPPER[index];
            this.span = 0;
            this.weight = 0.0f;
            this.gravity = 0;
            this.offset = 0;
        }

        public void setAdapter(String adapter) {
            this.adapter = adapter;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setSpan(int span) {
            this.span = span;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * The span is the one set, else the weight's share of the columns, else all columns.
         */
        public BreakPoint build() {
            int columns = COLUMNS[index];
            GridItemStyle style = new GridItemStyle(index + 1, Math.max(0, Math.min(end, 1920) - 1), columns, GUTTER[index], MARGIN[index], CARD_MARGIN[index]);
            BreakPoint breakPoint = new BreakPoint(style, start, end, "gridOp" + (index + 1));
            if (span > 0) {
                breakPoint.span = span;
            } else if (weight > 0.0f) {
                breakPoint.span = columns * weight;
            }
            breakPoint.weight = weight;
            breakPoint.gravity = gravity;
            breakPoint.offset = offset;
            return breakPoint;
        }
    }
}
