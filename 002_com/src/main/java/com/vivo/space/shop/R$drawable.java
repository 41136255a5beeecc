package com.vivo.space.shop;

/**
 * Drawable resource IDs. As static final ints they are compile-time constants, so they are copied
 * into every class that reads them. A changed value only reaches classes compiled against it.
 */
public final class R$drawable {
    public static final int vivoshop_access_periphery_icon = 2131235626;
    public static final int vivoshop_address_address_select_background = 2131235627;
    public static final int vivoshop_address_tips_map_icon = 2131235628;
    public static final int vivoshop_address_updata = 2131235629;
    public static final int vivoshop_atom_search_top_layout_bg = 2131235630;
    public static final int vivoshop_big_image_back_icon = 2131235631;
    public static final int vivoshop_big_image_top_title_bg = 2131235632;
    public static final int vivoshop_classify_btn_background = 2131235633;
    /**
     * An entry and its _night or _dark twin have separate IDs. This class does not pick between
     * them; the caller has to choose one.
     */
    public static final int vivoshop_classify_btn_background_night = 2131235634;
    public static final int vivoshop_classify_store_header_pos_ic = 2131235635;
    public static final int vivoshop_classify_store_header_pos_ic_dark = 2131235636;
    public static final int vivoshop_commend_edit_error_bg = 2131235637;
    public static final int vivoshop_commend_pink_bg = 2131235638;
    public static final int vivoshop_comment_full_screen_icon = 2131235639;
    public static final int vivoshop_comment_half_screen_icon = 2131235640;
    public static final int vivoshop_comment_hint_icon = 2131235641;
    public static final int vivoshop_comment_image_preview_skuname_bg = 2131235642;
    public static final int vivoshop_comment_post_video_play_img_bg = 2131235643;
    public static final int vivoshop_comment_start_anim = 2131235644;
    public static final int vivoshop_comment_start_anima_f = 2131235645;
    public static final int vivoshop_comment_take_photo = 2131235646;
    public static final int vivoshop_comment_take_video = 2131235647;
    public static final int vivoshop_comment_video_sound_off = 2131235648;
    public static final int vivoshop_comment_video_sound_on = 2131235649;
    public static final int vivoshop_comment_video_start = 2131235650;
    public static final int vivoshop_contact_pp_icon_vector = 2131235651;
    public static final int vivoshop_cursor_color = 2131235652;
    public static final int vivoshop_detail_image_bottom_gray_bg = 2131235653;
    public static final int vivoshop_down_icon = 2131235654;
    public static final int vivoshop_guobu_label_bg = 2131235655;
    public static final int vivoshop_guobu_label_bg_night = 2131235656;
    public static final int vivoshop_hint_icon = 2131235657;
    public static final int vivoshop_icon_location = 2131235658;
    public static final int vivoshop_image_back_icon = 2131235659;
    public static final int vivoshop_image_save = 2131235660;
    public static final int vivoshop_input_dark_delete = 2131235661;
    public static final int vivoshop_input_delete = 2131235662;
    public static final int vivoshop_manage_add = 2131235663;
    public static final int vivoshop_manage_add_night = 2131235664;
    public static final int vivoshop_manage_item_cover = 2131235665;
    public static final int vivoshop_map_location = 2131235666;
    public static final int vivoshop_mve_icon = 2131235667;
    public static final int vivoshop_person_hint_bg = 2131235668;
    public static final int vivoshop_pic_delete = 2131235669;
    public static final int vivoshop_product_item_background = 2131235670;
    public static final int vivoshop_product_item_background_dark = 2131235671;
    public static final int vivoshop_product_label_bg = 2131235672;
    public static final int vivoshop_product_label_bg_dark = 2131235673;
    public static final int vivoshop_product_original_hint_icon = 2131235674;
    public static final int vivoshop_product_pos1 = 2131235675;
    public static final int vivoshop_product_pos2 = 2131235676;
    public static final int vivoshop_product_pos3 = 2131235677;
    public static final int vivoshop_product_pos4 = 2131235678;
    public static final int vivoshop_quick_grid_shadow = 2131235679;
    public static final int vivoshop_quick_grid_view_background = 2131235680;
    public static final int vivoshop_quick_grid_view_dark_background = 2131235681;
    public static final int vivoshop_quick_grid_view_select_background = 2131235682;
    public static final int vivoshop_search_dark_icon = 2131235683;
    public static final int vivoshop_series_sellpotion_bg = 2131235684;
    public static final int vivoshop_series_sellpotion_bg_dark = 2131235685;
    public static final int vivoshop_series_sellpotion_leftrect_bg = 2131235686;
    public static final int vivoshop_series_sellpotion_leftrect_bg_dark = 2131235687;
    /**
     * The frame numbers in these names skip 00001 to 00010 and 00031 to 00032. Code that walks the
     * frames by number must allow for those gaps.
     */
    public static final int vivoshop_star_00000 = 2131235688;
    public static final int vivoshop_star_00011 = 2131235689;
    public static final int vivoshop_star_00012 = 2131235690;
    public static final int vivoshop_star_00013 = 2131235691;
    public static final int vivoshop_star_00014 = 2131235692;
    public static final int vivoshop_star_00015 = 2131235693;
    public static final int vivoshop_star_00016 = 2131235694;
    public static final int vivoshop_star_00017 = 2131235695;
    public static final int vivoshop_star_00018 = 2131235696;
    public static final int vivoshop_star_00019 = 2131235697;
    public static final int vivoshop_star_00020 = 2131235698;
    public static final int vivoshop_star_00021 = 2131235699;
    public static final int vivoshop_star_00022 = 2131235700;
    public static final int vivoshop_star_00023 = 2131235701;
    public static final int vivoshop_star_00024 = 2131235702;
    public static final int vivoshop_star_00025 = 2131235703;
    public static final int vivoshop_star_00026 = 2131235704;
    public static final int vivoshop_star_00027 = 2131235705;
    public static final int vivoshop_star_00028 = 2131235706;
    public static final int vivoshop_star_00029 = 2131235707;
    public static final int vivoshop_star_00030 = 2131235708;
    /**
     * 00030 is followed directly by 00033. The IDs stay consecutive (2131235708, 2131235709) even
     * though the names skip two numbers.
     */
    public static final int vivoshop_star_00033 = 2131235709;
    public static final int vivoshop_star_00034 = 2131235710;
    public static final int vivoshop_star_00035 = 2131235711;
    public static final int vivoshop_star_00036 = 2131235712;
    public static final int vivoshop_star_00037 = 2131235713;
    public static final int vivoshop_star_00038 = 2131235714;
    public static final int vivoshop_star_00039 = 2131235715;
    public static final int vivoshop_star_00040 = 2131235716;
    public static final int vivoshop_star_00041 = 2131235717;
    public static final int vivoshop_star_00042 = 2131235718;
    public static final int vivoshop_star_00043 = 2131235719;
    public static final int vivoshop_star_00044 = 2131235720;
    public static final int vivoshop_star_00045 = 2131235721;
    public static final int vivoshop_star_00046 = 2131235722;
    public static final int vivoshop_star_00047 = 2131235723;
    public static final int vivoshop_star_00048 = 2131235724;
    public static final int vivoshop_star_00049 = 2131235725;
    public static final int vivoshop_star_00050 = 2131235726;
    public static final int vivoshop_star_00051 = 2131235727;
    public static final int vivoshop_star_00052 = 2131235728;
    public static final int vivoshop_star_00053 = 2131235729;
    public static final int vivoshop_star_00054 = 2131235730;
    public static final int vivoshop_star_00055 = 2131235731;
    public static final int vivoshop_star_00056 = 2131235732;
    public static final int vivoshop_star_00057 = 2131235733;
    public static final int vivoshop_star_00058 = 2131235734;
    public static final int vivoshop_star_00059 = 2131235735;
    public static final int vivoshop_star_00060 = 2131235736;
    public static final int vivoshop_star_00061 = 2131235737;
    public static final int vivoshop_star_00062 = 2131235738;
    public static final int vivoshop_star_00063 = 2131235739;
    public static final int vivoshop_star_00064 = 2131235740;
    public static final int vivoshop_star_00065 = 2131235741;
    public static final int vivoshop_star_00066 = 2131235742;
    /**
     * These names sort as text, so anim_10 to anim_21 come before anim_4 and get lower IDs. There
     * is no anim_2 or anim_3. Order frames by the number in the name, never by ID.
     */
    public static final int vivoshop_star_anim_0 = 2131235743;
    public static final int vivoshop_star_anim_1 = 2131235744;
    public static final int vivoshop_star_anim_10 = 2131235745;
    public static final int vivoshop_star_anim_11 = 2131235746;
    public static final int vivoshop_star_anim_12 = 2131235747;
    public static final int vivoshop_star_anim_13 = 2131235748;
    public static final int vivoshop_star_anim_14 = 2131235749;
    public static final int vivoshop_star_anim_15 = 2131235750;
    public static final int vivoshop_star_anim_16 = 2131235751;
    public static final int vivoshop_star_anim_17 = 2131235752;
    public static final int vivoshop_star_anim_18 = 2131235753;
    public static final int vivoshop_star_anim_19 = 2131235754;
    public static final int vivoshop_star_anim_20 = 2131235755;
    public static final int vivoshop_star_anim_21 = 2131235756;
    /**
     * anim_4 is 2131235757, just after anim_21 at 2131235756, because of the text ordering above.
     */
    public static final int vivoshop_star_anim_4 = 2131235757;
    public static final int vivoshop_star_anim_5 = 2131235758;
    public static final int vivoshop_star_anim_6 = 2131235759;
    public static final int vivoshop_star_anim_7 = 2131235760;
    public static final int vivoshop_star_anim_8 = 2131235761;
    public static final int vivoshop_star_anim_9 = 2131235762;
    public static final int vivoshop_store_footer_background = 2131235763;
    public static final int vivoshop_store_footer_background_dark = 2131235764;
    public static final int vivoshop_store_header_background = 2131235765;
    public static final int vivoshop_store_header_background_dark = 2131235766;
    /**
     * The unnumbered loading entry and its _1 to _3 siblings are four distinct IDs, 2131235767 to
     * 2131235770.
     */
    public static final int vivoshop_textview_loading_anim = 2131235767;
    public static final int vivoshop_textview_loading_anim_1 = 2131235768;
    public static final int vivoshop_textview_loading_anim_2 = 2131235769;
    public static final int vivoshop_textview_loading_anim_3 = 2131235770;
    public static final int vivoshop_vivo_edittext_cursor_drawable = 2131235771;
    /**
     * 2131236011 breaks the run. The entry before is 2131235771 and the entry after is 2131235773,
     * so no ID here can be worked out from its neighbours.
     */
    public static final int vivpshop_manage_address_mark = 2131236011;
    /**
     * No constant in this class holds 2131235772.
     */
    public static final int vivospace_address_up = 2131235773;

    private R$drawable() {}
}
