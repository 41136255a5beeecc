package com.torviria.widget.about;

/**
 * Two arrow drawables. The vos7_0 suffix marks a distinct resource with its own identifier.
 */
public final class R$drawable {
    private R$drawable() {
    }

    public static final int torviria_about_view_right_arrow = 2131233006;
    public static final int torviria_about_view_right_arrow_vos7_0 = 2131233007;
}
