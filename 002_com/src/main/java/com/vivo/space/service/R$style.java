package com.vivo.space.service;

/**
 * Style resource ids, applied through setTheme, a ContextThemeWrapper or a view's defStyleRes
 * argument. As in the other resource classes, every field is a compile-time constant, and callers
 * get a copy of it when compiled.
 */
public final class R$style {
   /**
    * The values are not one continuous run. This first entry sits well below the rest, which count
    * up by one from 2131887746. Lookups only test for equality, so code must not order, compare by
    * size or do arithmetic on these ids.
    */
   public static final int Space_Service_PreferenceCard = 2131886599;
   public static final int space_service_Widget_VTabLayout = 2131887746;
   public static final int space_service_about_page_Theme = 2131887747;
   public static final int space_service_common_list_padding = 2131887748;
   public static final int space_service_common_textview_style = 2131887749;
   public static final int space_service_ctservice_auth_query_privacy = 2131887750;
   public static final int space_service_ctservice_category_hot_list_change = 2131887751;
   public static final int space_service_ctservice_category_hot_list_tips = 2131887752;
   public static final int space_service_ctservice_deal_question = 2131887753;
   public static final int space_service_ctservice_feedback_layout = 2131887754;
   public static final int space_service_ctservice_hotlist_category_button = 2131887755;
   public static final int space_service_ctservice_image_commodity = 2131887756;
   public static final int space_service_ctservice_multiple_select_question = 2131887757;
   public static final int space_service_ctservice_resolvel_rideo_button = 2131887758;
   public static final int space_service_ctservice_tag_textview_style = 2131887759;
   public static final int space_service_ctservice_tv_commodity_count = 2131887760;
   public static final int space_service_ctservice_tv_commodity_price = 2131887761;
   public static final int space_service_faq_dialog = 2131887762;
   public static final int space_service_faq_question_category_style = 2131887763;
   /**
    * This is a separate id from the entry above it. Nothing in this class chooses between the two,
    * so the call site picks one itself.
    */
   public static final int space_service_faq_question_category_style_night = 2131887764;
   public static final int space_service_iqoo_faq_question_category_style = 2131887765;
   public static final int space_service_iqoo_faq_question_category_style_night = 2131887766;
   public static final int space_service_list = 2131887767;
   public static final int space_service_logistics = 2131887768;
   public static final int space_service_my_page_btn_style = 2131887769;
   public static final int space_service_my_page_qfter_sale_dialog = 2131887770;
   public static final int space_service_my_page_sale_dialog_close_btn = 2131887771;
   public static final int space_service_my_page_sale_title_tv = 2131887772;
   public static final int space_service_personal_message_list_subject_text = 2131887773;
   public static final int space_service_personal_topic_list_summary_text = 2131887774;
   public static final int space_service_record_dialogstyle = 2131887775;
   public static final int space_service_service_cts_auth_query_category_button = 2131887776;
   public static final int space_service_tabLayoutTextStyle = 2131887777;

   private R$style() {
   }
}
