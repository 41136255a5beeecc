package com.torviria.widget.tipscard;

/**
 * Dimension resource ids for tips card sizes, margins and paddings. These are ids, not pixel
 * amounts, so resolve them through Resources before applying them to views. Suffixed names such as
 * pad_vos7_0, rom15_0, rom_15_0 and rom16_0 are distinct entries, and the underscore spellings are
 * not interchangeable. Text sizes, paddings and margins each have separate per-variant ids, so
 * changing one variant leaves the others untouched.
 */
public final class R$dimen {
    public static final int torviria_tip_card_bg_stroke_width = 2131167940;
    public static final int torviria_tip_card_button_top_margin_pad_vos7_0 = 2131167941;
    public static final int torviria_tip_card_button_top_margin_rom15_0 = 2131167942;
    public static final int torviria_tip_card_content_marginend = 2131167943;
    public static final int torviria_tip_card_horizontal_content_textsize = 2131167944;
    public static final int torviria_tip_card_horizontal_content_textsize_pad_vos7_0 = 2131167945;
    public static final int torviria_tip_card_horizontal_content_textsize_rom16_0 = 2131167946;
    public static final int torviria_tip_card_horizontal_corner_radius = 2131167947;
    public static final int torviria_tip_card_horizontal_margintop = 2131167948;
    public static final int torviria_tip_card_horizontal_padding_bottom_pad_vos7_0 = 2131167949;
    public static final int torviria_tip_card_horizontal_padding_bottom_rom15_0 = 2131167950;
    public static final int torviria_tip_card_horizontal_padding_rom_15_0 = 2131167951;
    public static final int torviria_tip_card_horizontal_padding_start_pad_vos7_0 = 2131167952;
    public static final int torviria_tip_card_horizontal_padding_start_rom15_0 = 2131167953;
    public static final int torviria_tip_card_horizontal_padding_top_pad_vos7_0 = 2131167954;
    public static final int torviria_tip_card_horizontal_padding_top_rom15_0 = 2131167955;
    public static final int torviria_tip_card_horizontal_paddingbottom = 2131167956;
    public static final int torviria_tip_card_horizontal_paddingend = 2131167957;
    public static final int torviria_tip_card_horizontal_paddingstart = 2131167958;
    public static final int torviria_tip_card_horizontal_paddingtop = 2131167959;
    public static final int torviria_tip_card_horizontal_title_textsize = 2131167960;
    public static final int torviria_tip_card_horizontal_title_textsize_pad_vos7_0 = 2131167961;
    public static final int torviria_tip_card_horizontal_title_textsize_rom16_0 = 2131167962;
    public static final int torviria_tip_card_know_marginbottom = 2131167963;
    public static final int torviria_tip_card_know_marginend = 2131167964;
    public static final int torviria_tip_card_learn_more_size = 2131167965;
    public static final int torviria_tip_card_learn_more_size_pad_vos7_0 = 2131167966;
    public static final int torviria_tip_card_learn_more_size_rom16_0 = 2131167967;
    public static final int torviria_tip_card_margin_13dp = 2131167968;
    public static final int torviria_tip_card_margin_2dp = 2131167969;
    public static final int torviria_tip_card_margin_3dp = 2131167970;
    public static final int torviria_tip_card_margin_4dp = 2131167971;
    public static final int torviria_tip_card_margin_5dp = 2131167972;
    public static final int torviria_tip_card_margin_6dp = 2131167973;
    public static final int torviria_tip_card_margin_9dp = 2131167974;
    public static final int torviria_tip_card_padding = 2131167975;

    private R$dimen() {
    }
}
