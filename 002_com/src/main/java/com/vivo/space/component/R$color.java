package com.vivo.space.component;

/**
 * Colour ids, type byte 0x06. The colour an id resolves to is read from the resources at runtime,
 * so a field name does not fix the colour value.
 */
public final class R$color {
    private R$color() {
    }

    public static final int space_component_color_14456fff = 0x7f0608c0;
    public static final int space_component_color_343434 = 0x7f0608c1;
    public static final int space_component_color_383735 = 0x7f0608c2;
    public static final int space_component_color_415fff = 0x7f0608c3;
    public static final int space_component_color_5c81ff = 0x7f0608c4;
    public static final int space_component_color_adc0ff = 0x7f0608c5;
    public static final int space_component_color_b3415fff = 0x7f0608c6;
    public static final int space_component_color_e5e5e5 = 0x7f0608c7;
    public static final int space_component_color_ffd4d9dc = 0x7f0608c8;
    public static final int space_component_color_ffeeeeee = 0x7f0608c9;
    public static final int space_component_honor_of_kings_num_color = 0x7f0608ca;
    /**
     * The _night and iqoo forms are separate ids. Picking the right one is up to the caller, and a
     * wrong pick still compiles.
     */
    public static final int space_component_main_tab_color_selector = 0x7f0608cb;
    public static final int space_component_main_tab_color_selector_night = 0x7f0608cc;
    public static final int space_component_main_tab_iqoo_color_selector = 0x7f0608cd;
    public static final int space_component_main_tab_iqoo_color_selector_night = 0x7f0608ce;
    public static final int space_component_tab_host_tab_default_lable_color = 0x7f0608cf;
}
