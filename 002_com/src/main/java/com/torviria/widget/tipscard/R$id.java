package com.torviria.widget.tipscard;

/**
 * View ids to look up in the inflated tips card layouts.
 */
public final class R$id {
    public static final int horizontal = 2131297964;
    public static final int iv_close = 2131298196;
    public static final int ll_container = 2131298535;
    public static final int rl_wrap = 2131299800;
    public static final int tv_content = 2131300870;
    public static final int tv_title = 2131301005;
    public static final int vertical = 2131301132;

    private R$id() {
    }
}
