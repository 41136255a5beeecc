package com.vivo.space.shop;

/**
 * Each constant is a resource ID, not a color. Resolve it through the resources before drawing, or
 * the ID number itself would be drawn as a color.
 */
public final class R$color {
    public static final int vivoshop_color_0DF10313 = 2131102779;
    public static final int vivoshop_color_0F000000 = 2131102780;
    public static final int vivoshop_color_0a000000 = 2131102781;
    public static final int vivoshop_color_17ff0c53 = 2131102782;
    public static final int vivoshop_color_17ffffff = 2131102783;
    public static final int vivoshop_color_23FFFE = 2131102784;
    public static final int vivoshop_color_2D3A55 = 2131102785;
    public static final int vivoshop_color_361045 = 2131102786;
    public static final int vivoshop_color_4E525B = 2131102787;
    public static final int vivoshop_color_66000000 = 2131102788;
    public static final int vivoshop_color_73AFFF = 2131102789;
    public static final int vivoshop_color_88361045 = 2131102790;
    public static final int vivoshop_color_886D93 = 2131102791;
    public static final int vivoshop_color_99888888 = 2131102792;
    public static final int vivoshop_color_CA55FF = 2131102793;
    public static final int vivoshop_color_E1E4EA = 2131102794;
    public static final int vivoshop_color_ff3636 = 2131102795;
    public static final int vivoshop_color_fff9f9 = 2131102796;
    /**
     * Values in this class run without gaps from 2131102779 to 2131102797, one per name in listed
     * order.
     */
    public static final int vivoshop_transparent_background = 2131102797;

    private R$color() {}
}
