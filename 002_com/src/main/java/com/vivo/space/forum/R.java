package com.vivo.space.forum;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int space_forum_activity_fade_in = 2130772107;
        public static final int space_forum_activity_fade_out = 2130772108;
        public static final int space_forum_comment_dialog_in = 2130772109;
        public static final int space_forum_comment_dialog_out = 2130772110;
        public static final int space_forum_crop_fade_in = 2130772111;
        public static final int space_forum_search_fade_in = 2130772112;
        public static final int space_forum_search_fade_out = 2130772113;

        private anim() {
        }
    }

    public static final class array {
        public static final int space_forum_campaign_menu_state = 2130903061;
        public static final int space_forum_campaign_tab_info = 2130903062;
        public static final int space_forum_mine_person_tab_info_edit = 2130903063;
        public static final int space_forum_mine_person_tab_info_edit_third = 2130903064;
        public static final int space_forum_mine_person_tab_info_not_edit = 2130903065;
        public static final int space_forum_new_zone_detail_order_list = 2130903066;
        public static final int space_forum_other_person_tab_info_shield = 2130903067;
        public static final int space_forum_other_person_tab_info_un_shield = 2130903068;
        public static final int space_forum_playskill_tab_info = 2130903069;
        public static final int space_forum_post_detail_comment_sort_list = 2130903070;
        public static final int space_forum_preview_tablayout_info = 2130903071;
        public static final int space_forum_preview_tablayout_info_no_detail = 2130903072;
        public static final int space_forum_scroll_array_default = 2130903073;

        private array() {
        }
    }

    public static final class attr {
        public static final int column = 2130968972;
        public static final int contentSrc = 2130969001;
        public static final int foregroundSrc = 2130969397;
        public static final int itemHeight = 2130969553;
        public static final int outLineWidth = 2130969933;
        public static final int space_forum_wheelItemHeight = 2130970324;
        public static final int space_forum_wheelSelectedItemTextColor = 2130970325;

        private attr() {
        }
    }

    public static final class color {
        public static final int space_forum_alpha_white = 2131101950;
        public static final int space_forum_board_category_color_selector = 2131101951;
        public static final int space_forum_color_00000000 = 2131101952;
        public static final int space_forum_color_05000000 = 2131101953;
        public static final int space_forum_color_06000000 = 2131101954;
        public static final int space_forum_color_0A000000 = 2131101955;
        public static final int space_forum_color_0D000000 = 2131101956;
        public static final int space_forum_color_0a000000 = 2131101957;
        public static final int space_forum_color_120015 = 2131101958;
        public static final int space_forum_color_14000000 = 2131101959;
        public static final int space_forum_color_171616 = 2131101960;
        public static final int space_forum_color_19ff6a19 = 2131101961;
        public static final int space_forum_color_1a1dbfac = 2131101962;
        public static final int space_forum_color_1a415fff = 2131101963;
        public static final int space_forum_color_1a456fff = 2131101964;
        public static final int space_forum_color_1a5c81ff = 2131101965;
        public static final int space_forum_color_1affffff = 2131101966;
        public static final int space_forum_color_1dbfac = 2131101967;
        public static final int space_forum_color_1effffff = 2131101968;
        public static final int space_forum_color_1f000000 = 2131101969;
        public static final int space_forum_color_1f5a5e66 = 2131101970;
        public static final int space_forum_color_1fffffff = 2131101971;
        public static final int space_forum_color_202020 = 2131101972;
        public static final int space_forum_color_20f8f8f8 = 2131101973;
        public static final int space_forum_color_222222 = 2131101974;
        public static final int space_forum_color_222934 = 2131101975;
        public static final int space_forum_color_232323 = 2131101976;
        public static final int space_forum_color_242933 = 2131101977;
        public static final int space_forum_color_24ffffff = 2131101978;
        public static final int space_forum_color_266AFF = 2131101979;
        public static final int space_forum_color_266aff = 2131101980;
        public static final int space_forum_color_26ffffff = 2131101981;
        public static final int space_forum_color_313131 = 2131101982;
        public static final int space_forum_color_33415fff = 2131101983;
        public static final int space_forum_color_334E8CDF = 2131101984;
        public static final int space_forum_color_33546fff = 2131101985;
        public static final int space_forum_color_33579cf8 = 2131101986;
        public static final int space_forum_color_33ffffff = 2131101987;
        public static final int space_forum_color_3560ff = 2131101988;
        public static final int space_forum_color_3657ee = 2131101989;
        public static final int space_forum_color_383838 = 2131101990;
        public static final int space_forum_color_3860ff = 2131101991;
        public static final int space_forum_color_388afe = 2131101992;
        public static final int space_forum_color_3B3B3C = 2131101993;
        public static final int space_forum_color_3a55e6 = 2131101994;
        public static final int space_forum_color_3d3d3d = 2131101995;
        public static final int space_forum_color_415FFF = 2131101996;
        public static final int space_forum_color_456FFF = 2131101997;
        public static final int space_forum_color_4c415fff = 2131101998;
        public static final int space_forum_color_4d000000 = 2131101999;
        public static final int space_forum_color_4d415FFF = 2131102000;
        public static final int space_forum_color_4d456FFF = 2131102001;
        public static final int space_forum_color_4d4d4d = 2131102002;
        public static final int space_forum_color_4d5360 = 2131102003;
        public static final int space_forum_color_4df23a3a = 2131102004;
        public static final int space_forum_color_4dffffff = 2131102005;
        public static final int space_forum_color_52000000 = 2131102006;
        public static final int space_forum_color_546fff = 2131102007;
        public static final int space_forum_color_555556 = 2131102008;
        public static final int space_forum_color_575c66 = 2131102009;
        public static final int space_forum_color_59cfd9ec = 2131102010;
        public static final int space_forum_color_5a5e66 = 2131102011;
        public static final int space_forum_color_5b6068 = 2131102012;
        public static final int space_forum_color_5f5c66 = 2131102013;
        public static final int space_forum_color_616161 = 2131102014;
        public static final int space_forum_color_66000000 = 2131102015;
        public static final int space_forum_color_666666 = 2131102016;
        public static final int space_forum_color_696969 = 2131102017;
        public static final int space_forum_color_6a6a6a = 2131102018;
        public static final int space_forum_color_73ffffff = 2131102019;
        public static final int space_forum_color_767777 = 2131102020;
        public static final int space_forum_color_777777 = 2131102021;
        public static final int space_forum_color_797979 = 2131102022;
        public static final int space_forum_color_797d85 = 2131102023;
        public static final int space_forum_color_80ffffff = 2131102024;
        public static final int space_forum_color_828488 = 2131102025;
        public static final int space_forum_color_828a99 = 2131102026;
        public static final int space_forum_color_878787 = 2131102027;
        public static final int space_forum_color_898f9a = 2131102028;
        public static final int space_forum_color_8a8f99 = 2131102029;
        public static final int space_forum_color_8b000000 = 2131102030;
        public static final int space_forum_color_949494 = 2131102031;
        public static final int space_forum_color_989898 = 2131102032;
        public static final int space_forum_color_99000000 = 2131102033;
        public static final int space_forum_color_999990 = 2131102034;
        public static final int space_forum_color_9a9b9c = 2131102035;
        public static final int space_forum_color_E6EBF4 = 2131102036;
        public static final int space_forum_color_FFF9F9 = 2131102037;
        public static final int space_forum_color_a4a4a4 = 2131102038;
        public static final int space_forum_color_a7a8a9 = 2131102039;
        public static final int space_forum_color_b1b1b1 = 2131102040;
        public static final int space_forum_color_b4b4b4 = 2131102041;
        public static final int space_forum_color_b5b5b5 = 2131102042;
        public static final int space_forum_color_bdbdbd = 2131102043;
        public static final int space_forum_color_bfdbff = 2131102044;
        public static final int space_forum_color_c1c5cd = 2131102045;
        public static final int space_forum_color_c2000000 = 2131102046;
        public static final int space_forum_color_c6c9cd = 2131102047;
        public static final int space_forum_color_c6cedd = 2131102048;
        public static final int space_forum_color_c7d3ff = 2131102049;
        public static final int space_forum_color_cc000000 = 2131102050;
        public static final int space_forum_color_ccf8f8f8 = 2131102051;
        public static final int space_forum_color_cd222222 = 2131102052;
        public static final int space_forum_color_color_aa000000 = 2131102053;
        public static final int space_forum_color_d3302c = 2131102054;
        public static final int space_forum_color_d5d5d5 = 2131102055;
        public static final int space_forum_color_dedede = 2131102056;
        public static final int space_forum_color_e2f2ff = 2131102057;
        public static final int space_forum_color_e4eeff = 2131102058;
        public static final int space_forum_color_e5e5e5 = 2131102059;
        public static final int space_forum_color_e6ecfa = 2131102060;
        public static final int space_forum_color_e6ffffff = 2131102061;
        public static final int space_forum_color_ebebeb = 2131102062;
        public static final int space_forum_color_ebeced = 2131102063;
        public static final int space_forum_color_ebeef5 = 2131102064;
        public static final int space_forum_color_ebf1ff = 2131102065;
        public static final int space_forum_color_ecefff = 2131102066;
        public static final int space_forum_color_edf2ff = 2131102067;
        public static final int space_forum_color_eef2ff = 2131102068;
        public static final int space_forum_color_f2f6ff = 2131102069;
        public static final int space_forum_color_f2ffffff = 2131102070;
        public static final int space_forum_color_f3f4f5 = 2131102071;
        public static final int space_forum_color_f5f5f5 = 2131102072;
        public static final int space_forum_color_f5f7fa = 2131102073;
        public static final int space_forum_color_f6faff = 2131102074;
        public static final int space_forum_color_f7f7f7 = 2131102075;
        public static final int space_forum_color_f7f8fa = 2131102076;
        public static final int space_forum_color_f7f8fc = 2131102077;
        public static final int space_forum_color_f8f8f8 = 2131102078;
        public static final int space_forum_color_fa6400 = 2131102079;
        public static final int space_forum_color_fa731a = 2131102080;
        public static final int space_forum_color_ff000000 = 2131102081;
        public static final int space_forum_color_ff2647 = 2131102082;
        public static final int space_forum_color_ff2f59 = 2131102083;
        public static final int space_forum_color_ff333333 = 2131102084;
        public static final int space_forum_color_ff533b = 2131102085;
        public static final int space_forum_color_ff6a19 = 2131102086;
        public static final int space_forum_color_ffb2b2b2 = 2131102087;
        public static final int space_forum_color_ffc3c5cc = 2131102088;
        public static final int space_forum_color_ffc400 = 2131102089;
        public static final int space_forum_color_ffd937 = 2131102090;
        public static final int space_forum_color_fff2f2f2 = 2131102091;
        public static final int space_forum_go_see_follow_feeds_selector = 2131102092;
        public static final int space_forum_iqoo_main_tab_tag_color_light = 2131102093;
        public static final int space_forum_iqoo_main_tab_tag_color_night = 2131102094;
        public static final int space_forum_main_tab_tag_color_light = 2131102095;
        public static final int space_forum_main_tab_tag_color_night = 2131102096;
        public static final int space_forum_pic_save_switch_ring_begin_color_night = 2131102097;
        public static final int space_forum_switch_bg_begin_color = 2131102098;
        public static final int space_forum_switch_bg_begin_color_night = 2131102099;
        public static final int space_forum_switch_bg_end_color = 2131102100;
        public static final int space_forum_switch_bg_end_color_night = 2131102101;
        public static final int space_forum_switch_ring_begin_color = 2131102102;
        public static final int space_forum_switch_ring_begin_color_night = 2131102103;
        public static final int space_forum_switch_ring_end_color = 2131102104;
        public static final int space_forum_switch_ring_end_color_night = 2131102105;
        public static final int space_forum_switch_thumb_begin_color = 2131102106;
        public static final int space_forum_switch_thumb_begin_color_night = 2131102107;
        public static final int space_forum_switch_thumb_end_color = 2131102108;
        public static final int space_forum_switch_thumb_end_color_night = 2131102109;

        private color() {
        }
    }

    public static final class dimen {
        public static final int space_forum_board_topic_list_padding_left = 2131169765;
        public static final int space_forum_text_margin = 2131169766;
        public static final int space_forum_topic_photo_item_margin_negative = 2131169767;

        private dimen() {
        }
    }

    public static final class integer {
        public static final int space_forum_scroll_data = 2131361910;
        public static final int space_forum_scroll_item_align = 2131361911;
        public static final int space_forum_scroll_maximum_width_text_position = 2131361912;
        public static final int space_forum_scroll_selected_item_position = 2131361913;
        public static final int space_forum_scroll_visible_item_count = 2131361914;

        private integer() {
        }
    }

    public static final class plurals {
        public static final int space_forum_all_reply_view = 2131689473;
        public static final int space_forum_comments_num = 2131689474;
        public static final int space_forum_content_overflow_hint = 2131689475;
        public static final int space_forum_image_selection_over_limit = 2131689476;
        public static final int space_forum_post_goods_list = 2131689477;
        public static final int space_forum_receive_new_comment = 2131689478;
        public static final int space_forum_replies_num = 2131689479;
        public static final int space_forum_several_pic = 2131689480;
        public static final int space_forum_vote_deadline_expire = 2131689481;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int space_forum_post_detail_like_guide = 2131755073;
        public static final int space_forum_video_like_guide = 2131755074;

        private raw() {
        }
    }

    public static final class style {
        public static final int space_forum_ActivityFadeAnim = 2131887637;
        public static final int space_forum_EditDialog = 2131887638;
        public static final int space_forum_FadeAnim = 2131887639;
        public static final int space_forum_NoTitleBar = 2131887640;
        public static final int space_forum_activity_transparent = 2131887641;
        public static final int space_forum_comment_bottom_sheet_dialog = 2131887642;
        public static final int space_forum_comment_dialog = 2131887643;
        public static final int space_forum_comment_dialog_animation = 2131887644;
        public static final int space_forum_common_bottom_sheet_dialog = 2131887645;
        public static final int space_forum_dialog_fullscreen = 2131887646;
        public static final int space_forum_fragment_tabLayout_item = 2131887647;
        public static final int space_forum_fragment_tabLayout_main_title = 2131887648;
        public static final int space_forum_fragment_tabLayout_title = 2131887649;
        public static final int space_forum_input_edit_text = 2131887650;
        public static final int space_forum_list = 2131887651;
        public static final int space_forum_live_bottom_sheet_dialog = 2131887652;
        public static final int space_forum_personalTabLayoutText = 2131887653;
        public static final int space_forum_personal_crop_NoTitleBar = 2131887654;
        public static final int space_forum_post_detail_bottom_input = 2131887655;
        public static final int space_forum_review_not_pass_item_style = 2131887656;
        public static final int space_forum_setting_item = 2131887657;
        public static final int space_forum_settings_item_summary = 2131887658;
        public static final int space_forum_settings_item_title = 2131887659;
        public static final int space_forum_tabLayoutTextStyle = 2131887660;
        public static final int space_forum_theme_transparent_activity_no_title = 2131887661;
        public static final int space_forum_topic_list_subject_text = 2131887662;
        public static final int space_forum_topic_list_summary_text = 2131887663;
        public static final int space_forum_topic_two_pic = 2131887664;
        public static final int space_forum_video_finish_layout = 2131887665;
        public static final int space_forum_vote_layout_style = 2131887666;
        public static final int space_forum_vote_time_list_style = 2131887667;
        public static final int space_forum_vote_time_picker_Dialog = 2131887668;
        public static final int space_forum_vote_time_title_style = 2131887669;

        private style() {
        }
    }

    public static final class styleable {
        public static final int OutlineRadiusImageView_outLineWidth = 0;
        public static final int SupportForegroundImageView_contentSrc = 0;
        public static final int SupportForegroundImageView_foregroundSrc = 1;
        public static final int space_forum_string_recycler_wheelView_space_forum_wheelItemHeight = 0;
        public static final int space_forum_string_recycler_wheelView_space_forum_wheelSelectedItemTextColor = 1;
        public static final int space_forum_water_fall_column = 0;
        public static final int space_forum_water_fall_itemHeight = 1;
        public static final int[] OutlineRadiusImageView = new int[]{R.attr.outLineWidth};
        public static final int[] SupportForegroundImageView = new int[]{R.attr.contentSrc, R.attr.foregroundSrc};
        public static final int[] space_forum_string_recycler_wheelView = new int[]{R.attr.space_forum_wheelItemHeight, R.attr.space_forum_wheelSelectedItemTextColor};
        public static final int[] space_forum_water_fall = new int[]{R.attr.column, R.attr.itemHeight};

        private styleable() {
        }
    }
}
