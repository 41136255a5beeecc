package com.torviria.widget.responsive;

public final class R {

    public static final class attr {
        public static final int vCustomDefaultIndent = 0x7f040a9f;
        public static final int vFoldPageMargin = 0x7f040aa0;
        public static final int vGridIndentOffset = 0x7f040aa1;
        public static final int vIndentType = 0x7f040aa2;
        public static final int vIntentStyle = 0x7f04088c;
        public static final int vIsCardStyle = 0x7f040892;
        public static final int vIsFormattingEnabled = 0x7f040aa3;
        public static final int vIsGridIndent = 0x7f040897;
        public static final int vIsLeftSplitScreen = 0x7f040aa4;
        public static final int vIsSplitScreen = 0x7f040aa5;
        public static final int vUseDisplayCutout = 0x7f040aa6;
        public static final int vUseFullColumn = 0x7f040aa7;
    }

    public static final class styleable {
        public static final int[] GridLayout = {0x7f04088c, 0x7f040892, 0x7f040897, 0x7f040a9f, 0x7f040aa0, 0x7f040aa1, 0x7f040aa2, 0x7f040aa3, 0x7f040aa4, 0x7f040aa5, 0x7f040aa6, 0x7f040aa7};
        public static final int GridLayout_vIntentStyle = 0;
        public static final int GridLayout_vIsCardStyle = 1;
        public static final int GridLayout_vIsGridIndent = 2;
        public static final int GridLayout_vCustomDefaultIndent = 3;
        public static final int GridLayout_vFoldPageMargin = 4;
        public static final int GridLayout_vGridIndentOffset = 5;
        public static final int GridLayout_vIndentType = 6;
        public static final int GridLayout_vIsFormattingEnabled = 7;
        public static final int GridLayout_vIsLeftSplitScreen = 8;
        public static final int GridLayout_vIsSplitScreen = 9;
        public static final int GridLayout_vUseDisplayCutout = 10;
        public static final int GridLayout_vUseFullColumn = 11;
    }
}
