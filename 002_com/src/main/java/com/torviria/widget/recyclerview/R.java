package com.torviria.widget.recyclerview;

public final class R {

    /**
     * Attribute resource ids. Each value must match the packaged resources, because a changed value
     * refers to a different attribute.
     */
    public static final class attr {
        public static final int vIntentStyle = 0x7f04088c;
        public static final int vIsGridIndent = 0x7f040897;
        public static final int vScrollClickable = 0x7f0408b4;
        public static final int vStatusBarScrollTopBack = 0x7f0408c0;
        public static final int vVFastScrollerEnable = 0x7f0408ea;
        public static final int vVFastScrollerPaddingBottom = 0x7f0408eb;
        public static final int vVFastScrollerPaddingEnd = 0x7f0408ec;
        public static final int vVFastScrollerPaddingStart = 0x7f0408ed;
        public static final int vVFastScrollerPaddingTop = 0x7f0408ee;

        private attr() {}
    }

    /**
     * Colour resource ids; the values must match the packaged resource table.
     */
    public static final class color {
        public static final int torviria_vrecyclerview_item_high_light_background_rom13_5 = 0x7f06076b;
        public static final int torviria_vrecyclerview_item_high_light_background_rom15_0 = 0x7f06076c;

        private color() {}
    }

    /**
     * Style resource id; the value must match the packaged resources.
     */
    public static final class style {
        public static final int GridLayout = 0x7f120141;

        private style() {}
    }

    public static final class styleable {
        /**
         * Indices into the VRecyclerView array below. Index 0 is 0x7f0408b4, the id of
         * vScrollClickable in R.attr, and each index must stay in step with its array entry.
         */
        public static final int VRecyclerView_vScrollClickable = 0x00000000;
        public static final int VRecyclerView_vStatusBarScrollTopBack = 0x00000001;
        public static final int VRecyclerView_vVFastScrollerEnable = 0x00000002;
        public static final int VRecyclerView_vVFastScrollerPaddingBottom = 0x00000003;
        public static final int VRecyclerView_vVFastScrollerPaddingEnd = 0x00000004;
        public static final int VRecyclerView_vVFastScrollerPaddingStart = 0x00000005;
        public static final int VRecyclerView_vVFastScrollerPaddingTop = 0x00000006;
        public static final int[] VRecyclerView = { 0x7f0408b4, 0x7f0408c0, 0x7f0408ea, 0x7f0408eb,
                0x7f0408ec, 0x7f0408ed, 0x7f0408ee
        };

        private styleable() {}
    }
}
