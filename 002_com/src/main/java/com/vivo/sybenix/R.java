package com.vivo.sybenix;

public final class R {

    /**
     * Attribute resource ids. The same values are repeated inside the R.styleable arrays, so an id
     * changed here must also be changed there, or the attribute is no longer read.
     */
    public static final class attr {
        public static final int disallowintercept_enable = 0x7f040264;
        public static final int nested_scrolling_enable = 0x7f04053c;
        public static final int rl_disallow_intercept_enable = 0x7f0405f1;
        public static final int rl_load_more_enabled = 0x7f0405f2;
        public static final int rl_load_more_footer_index = 0x7f0405f3;
        public static final int rl_load_more_footer_max_offset = 0x7f0405f4;
        public static final int rl_nested_scrolling_enable = 0x7f0405f5;
        public static final int rl_refresh_enabled = 0x7f0405f6;
        public static final int rl_refresh_header_index = 0x7f0405f7;
        public static final int rl_refresh_header_max_offset = 0x7f0405f8;
        public static final int rl_swipe_target_index = 0x7f0405f9;
        public static final int rl_touch_enable = 0x7f0405fa;
        public static final int touch_enable = 0x7f04082f;

        private attr() {
        }
    }

    public static final class styleable {
        /**
         * Passed to obtainStyledAttributes. A TypedArray index is a position in this array, so the
         * three index constants below must follow the array order.
         */
        public static final int[] NestedScrollLayout = {0x7f040264, 0x7f04053c, 0x7f04082f};
        public static final int NestedScrollLayout_disallowintercept_enable = 0;
        public static final int NestedScrollLayout_nested_scrolling_enable = 1;
        public static final int NestedScrollLayout_touch_enable = 2;
        /**
         * This order fixes the rl_ index constants 0 to 9 below. Inserting or moving an id shifts
         * every later index.
         */
        public static final int[] NestedScrollRefreshLoadMoreLayout = {
                0x7f0405f1, 0x7f0405f2, 0x7f0405f3, 0x7f0405f4,
                0x7f0405f5, 0x7f0405f6, 0x7f0405f7, 0x7f0405f8,
                0x7f0405f9, 0x7f0405fa};
        public static final int NestedScrollRefreshLoadMoreLayout_rl_disallow_intercept_enable = 0;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_load_more_enabled = 1;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_index = 2;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_max_offset = 3;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_nested_scrolling_enable = 4;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_refresh_enabled = 5;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_refresh_header_index = 6;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_refresh_header_max_offset = 7;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_swipe_target_index = 8;
        public static final int NestedScrollRefreshLoadMoreLayout_rl_touch_enable = 9;

        private styleable() {
        }
    }
}
