package com.vivo.space.search;

/**
 * Style and theme ids. All of them are compile-time constants, so callers hold copies of these
 * values.
 */
public final class R$style {
    public static final int space_search_SearchActivityTransitionTheme = 2131887741;
    public static final int space_search_SpaceTabActivityTransitionTheme = 2131887742;
    public static final int space_search_Widget_VTabLayout = 2131887743;
    public static final int space_search_list = 2131887744;
    public static final int space_search_theme_Trans_NoTitleBar = 2131887745;

    private R$style() {
    }
}
