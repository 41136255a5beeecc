package com.torviria.widget.vcoordinatorbase;

/**
 * Tag key ids, set in the static block so callers read their values at run time.
 */
public final class R$id {
    public static final int torviria_vcoordinatorbase_tag_menuitemview_rom16_0;
    public static final int torviria_vcoordinatorbase_tag_vtoolbar_rom16_0;

    private R$id() {
    }

    static {
        torviria_vcoordinatorbase_tag_menuitemview_rom16_0 = 2131299129;
        torviria_vcoordinatorbase_tag_vtoolbar_rom16_0 = 2131299130;
    }
}
