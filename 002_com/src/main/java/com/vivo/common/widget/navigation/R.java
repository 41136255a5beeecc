package com.vivo.common.widget.navigation;

public final class R {

    public static final class attr {
        public static final int bottomNavigationStyle = 0x7f040b3c;
    }

    public static final class color {
        public static final int vigour_navigation_item_badge_color = 0x7f060d66;
        public static final int vigour_navigation_item_badge_text_color = 0x7f060d67;
    }

    public static final class dimen {
        public static final int vigour_navigation_item_badge_radius_with_text = 0x7f0717ab;
        public static final int vigour_navigation_item_badge_radius_without_text = 0x7f0717ac;
    }
}
