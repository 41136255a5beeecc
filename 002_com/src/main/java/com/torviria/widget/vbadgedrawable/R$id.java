package com.torviria.widget.vbadgedrawable;

/**
 * View and value ids; every value here is distinct, so any two can be told apart by value alone.
 */
public final class R$id {
    public static final int BOTTOM_END = 2131296261;
    public static final int BOTTOM_START = 2131296262;
    public static final int CENTER_VERTIACAL_END = 2131296263;
    public static final int CENTER_VERTIACAL_START = 2131296264;
    public static final int TOP_END = 2131296294;
    public static final int TOP_START = 2131296295;
    public static final int cut = 2131297334;
    public static final int rounded = 2131299822;
    /**
     * toInner and toOuter are separate ids from the torviria anchor keys below, even where the
     * meanings look alike.
     */
    public static final int toInner = 2131300713;
    public static final int toOuter = 2131300714;
    public static final int torviria_vbadgedrawable_anchor_parent_rom14_0 = 2131299120;
    public static final int torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14 = 2131299121;
    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14 = 2131299122;
    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14 = 2131299123;
    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14 = 2131299124;
    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14 = 2131299125;
    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14 = 2131299126;
    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14 = 2131299127;
    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14 = 2131299128;

    private R$id() {
    }
}
