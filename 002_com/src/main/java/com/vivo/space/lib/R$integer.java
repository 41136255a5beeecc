package com.vivo.space.lib;

/**
 * Identifiers for integer resources. The ints are keys to look the values up, not the values
 * themselves, so space_lib_symbol_alpha_60 does not hold sixty.
 */
public final class R$integer {
    /**
     * The twelve fields declared without a value are set in the static block below, so callers
     * read them at run time. The rest are constant expressions that javac copies into every class
     * reading them.
     */
    public static final int space_lib_sym_weight_500;
    public static final int space_lib_symbol_alpha_60;
    public static final int space_lib_symbol_alpha_10;
    public static final int space_lib_symbol_alpha_20;
    public static final int space_lib_symbol_alpha_50;
    public static final int space_lib_symbol_alpha_40;
    public static final int space_lib_sym_weight_400;
    public static final int space_lib_symbol_alpha_80;
    public static final int space_lib_symbol_alpha_70;
    public static final int space_lib_symbol_alpha_15;
    public static final int space_lib_sym_weight_600;
    public static final int space_lib_symbol_alpha_55;

    public static final int space_lib_message_center_coupon_order = 2131361916;

    public static final int font_size_max_level_5 = 2131361825;

    public static final int auto_text_size_14 = 2131361800;

    public static final int auto_text_size_10 = 2131361796;

    public static final int space_lib_message_center_service_order = 2131361920;

    public static final int space_lib_message_center_community_order = 2131361915;

    public static final int space_lib_message_center_order_order = 2131361919;

    public static final int font_size_max_level_3 = 2131361823;

    public static final int auto_text_size_11 = 2131361797;

    public static final int feedback_modelid_1 = 2131361809;

    public static final int feedback_modelid_5 = 2131361818;

    public static final int feedback_modelid_12 = 2131361812;

    public static final int space_lib_message_center_offical_order = 2131361918;

    public static final int auto_text_size_13 = 2131361799;

    public static final int auto_text_size_16 = 2131361802;

    public static final int feedback_modelid_6 = 2131361819;

    public static final int feedback_modelid_14 = 2131361814;

    public static final int space_lib_message_center_member_order = 2131361917;

    public static final int feedback_modelid_10 = 2131361810;

    public static final int feedback_modelid_8 = 2131361821;

    public static final int auto_text_size_12 = 2131361798;

    public static final int feedback_modelid_9 = 2131361822;

    public static final int font_size_max_level_4 = 2131361824;

    public static final int feedback_modelid_2 = 2131361815;

    public static final int feedback_modelid_11 = 2131361811;

    public static final int feedback_modelid_7 = 2131361820;

    public static final int feedback_modelid_13 = 2131361813;

    public static final int feedback_modelid_3 = 2131361816;

    public static final int headview_max_ems = 2131361826;

    public static final int space_lib_symbol_alpha_30 = 2131361928;

    public static final int space_lib_symbol_alpha_0 = 2131361924;

    public static final int space_lib_symbol_alpha_65 = 2131361934;

    public static final int space_lib_symbol_alpha_45 = 2131361930;

    public static final int feedback_modelid_4 = 2131361817;

    public static final int space_lib_symbol_alpha_90 = 2131361937;

    public static final int auto_text_size_15 = 2131361801;

    static {
        // Each blank final must be assigned exactly once in this block, or the class fails to
        // compile.
        space_lib_sym_weight_400 = 2131361921;
        space_lib_sym_weight_500 = 2131361922;
        space_lib_sym_weight_600 = 2131361923;
        space_lib_symbol_alpha_10 = 2131361925;
        space_lib_symbol_alpha_15 = 2131361926;
        space_lib_symbol_alpha_20 = 2131361927;
        space_lib_symbol_alpha_40 = 2131361929;
        space_lib_symbol_alpha_50 = 2131361931;
        space_lib_symbol_alpha_55 = 2131361932;
        space_lib_symbol_alpha_60 = 2131361933;
        space_lib_symbol_alpha_70 = 2131361935;
        space_lib_symbol_alpha_80 = 2131361936;
    }

    /**
     * Private so the holder is never instantiated.
     */
    private R$integer() {
    }
}
