package com.vivo.space.component;

/**
 * Holds the ids of this component's layout files, passed wherever a layout resource id is
 * expected, such as when inflating. Each value must match the layout's entry in the app's resource
 * table, so these numbers cannot be chosen freely.
 */
public final class R$layout {
   /**
    * The values are consecutive and follow name order. This first entry is 2131493146 and the last
    * is 2131493188, which is 42 more, covering the 43 layouts listed. A new layout shifts the
    * numbers of those that sort after it, so no number here may be kept from an older list.
    */
   public static final int space_component_address_history_list_dialog = 2131493146;
   public static final int space_component_address_history_list_item = 2131493147;
   public static final int space_component_back_browser = 2131493148;
   public static final int space_component_camera_texture_view = 2131493149;
   public static final int space_component_city_picker = 2131493150;
   public static final int space_component_custom_toast = 2131493151;
   public static final int space_component_face_page_view = 2131493152;
   public static final int space_component_face_panel_view = 2131493153;
   public static final int space_component_face_recyclerview = 2131493154;
   public static final int space_component_input_face_panel = 2131493155;
   public static final int space_component_input_panel_view = 2131493156;
   public static final int space_component_inputbar_link_dialog = 2131493157;
   public static final int space_component_item_share_page = 2131493158;
   public static final int space_component_list_animator_header = 2131493159;
   public static final int space_component_list_footer_its_end = 2131493160;
   public static final int space_component_list_footer_view = 2131493161;
   public static final int space_component_new_face_emoji_item = 2131493162;
   public static final int space_component_new_vivo_gif_item = 2131493163;
   public static final int space_component_out_push_recall_dialog = 2131493164;
   public static final int space_component_push_recall_dialog_all_view = 2131493165;
   public static final int space_component_push_recall_dialog_part_view = 2131493166;
   public static final int space_component_recommend_title_bar = 2131493167;
   public static final int space_component_service_center_shortcut_dialog_view = 2131493168;
   public static final int space_component_share_action_list = 2131493169;
   public static final int space_component_share_action_list_item = 2131493170;
   public static final int space_component_share_banner = 2131493171;
   public static final int space_component_share_base_list = 2131493172;
   public static final int space_component_share_base_list_item = 2131493173;
   public static final int space_component_share_img_dialog_view = 2131493174;
   public static final int space_component_share_list_item = 2131493175;
   public static final int space_component_share_new_action_list = 2131493176;
   public static final int space_component_share_poster = 2131493177;
   public static final int space_component_share_poster_item = 2131493178;
   public static final int space_component_share_poster_view = 2131493179;
   public static final int space_component_shop_cart_layout = 2131493180;
   public static final int space_component_simple_banner = 2131493181;
   public static final int space_component_simple_banner_indicator = 2131493182;
   public static final int space_component_tab_face_view = 2131493183;
   public static final int space_component_tab_indicator_item = 2131493184;
   public static final int space_component_tablayout_item = 2131493185;
   public static final int space_component_title_message_layout = 2131493186;
   public static final int space_component_upgrade_account_apk_content = 2131493187;
   public static final int space_component_vivo_refresh_header_item = 2131493188;

   /**
    * Private so the class is never instantiated. Like the view id class, it only carries
    * compile-time constants, which are copied into callers.
    */
   private R$layout() {}
}
