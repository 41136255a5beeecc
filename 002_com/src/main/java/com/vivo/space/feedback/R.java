package com.vivo.space.feedback;

public final class R {

    public static final class array {
        public static final int feedback_main_tab_icons = 0x7f03005a;
        public static final int feedback_main_tab_labels = 0x7f03005b;
    }

    public static final class color {
        public static final int feedback_titlebar_bg = 0x7f060e40;
    }

    public static final class dimen {
        public static final int quick_faq_list_max_height = 0x7f070e9b;
        public static final int quick_faq_shown_edit_height = 0x7f070e9c;
    }

    public static final class drawable {
        public static final int vivospace_feedback_eva_bad_click = 0x7f0817b0;
        public static final int vivospace_feedback_eva_can_click = 0x7f0817b1;
        public static final int vivospace_feedback_eva_good_click = 0x7f0817b2;
        public static final int vivospace_feedback_title_tip = 0x7f0817b3;
        public static final int vivospace_left_button = 0x7f0816ae;
        public static final int vivospace_load_empty = 0x7f0816af;
    }

    public static final class id {
        public static final int answer_content = 0x7f09011d;
        public static final int common_loadview = 0x7f09038e;
        public static final int eval_button1 = 0x7f091bca;
        public static final int eval_button2 = 0x7f091bcb;
        public static final int eval_button3 = 0x7f091bcc;
        public static final int evaluation = 0x7f091bcd;
        public static final int evaluation_zone = 0x7f091bce;
        public static final int feedback_emtyp_view = 0x7f091bcf;
        public static final int feedback_info = 0x7f091bd0;
        public static final int feedback_list = 0x7f091bd1;
        public static final int feedback_tabwidget = 0x7f091bd2;
        public static final int feedback_tabwidget_icon = 0x7f091bd3;
        public static final int feedback_tabwidget_text = 0x7f091bd4;
        public static final int has_eva_button = 0x7f091bd5;
        public static final int has_eva_tv = 0x7f091bd6;
        public static final int installed_app_list = 0x7f091bd7;
        public static final int mail_info = 0x7f091bd8;
        public static final int qq_info = 0x7f091bd9;
        public static final int question_app_list = 0x7f091bda;
        public static final int question_content = 0x7f091bdb;
        public static final int question_list = 0x7f090cce;
        public static final int question_title = 0x7f090cd2;
        public static final int quick_faq_list = 0x7f091bdc;
        public static final int quick_feedback_tip = 0x7f091bdd;
        public static final int reply_content = 0x7f091bde;
        public static final int reply_list = 0x7f091bdf;
        public static final int reply_time = 0x7f091be0;
        public static final int tel_info = 0x7f091be1;
        public static final int title_bar = 0x7f091144;
        public static final int feedback_app_icon = 0x7f091f86;
        public static final int feedback_app_name = 0x7f091f87;
        public static final int feedback_content = 0x7f090594;
        public static final int feedback_state = 0x7f091f88;
        public static final int feedback_time = 0x7f091f89;
        public static final int feedback_tab_content = 0x7f091f8a;
    }

    public static final class layout {
        public static final int vivospace_feedback_common_help_answer_layout = 0x7f0c0625;
        public static final int vivospace_feedback_common_question_item = 0x7f0c0626;
        public static final int vivospace_feedback_fb_detail_layout = 0x7f0c0627;
        public static final int vivospace_feedback_installed_other_app = 0x7f0c0628;
        public static final int vivospace_feedback_main = 0x7f0c0629;
        public static final int vivospace_feedback_more_questions_layout = 0x7f0c062a;
        public static final int vivospace_feedback_myfb_layout = 0x7f0c062b;
        public static final int vivospace_feedback_question_for_app_layout = 0x7f0c062c;
        public static final int vivospace_feedback_quick_faq_list_item = 0x7f0c062d;
        public static final int vivospace_feedback_quick_feedback = 0x7f0c062e;
        public static final int vivospace_feedback_reply_list_item = 0x7f0c062f;
        public static final int vivospace_feedback_tab_item_view = 0x7f0c0630;
        public static final int vivospace_feedback_app_list_item = 0x7f0c0724;
        public static final int vivospace_feedback_myfb_list_item = 0x7f0c0725;
    }

    public static final class string {
        public static final int email_format_wrong = 0x7f11181a;
        public static final int feedback_answer_tip = 0x7f11181b;
        public static final int feedback_data_initial = 0x7f11181c;
        public static final int feedback_eva_no_network = 0x7f11181d;
        public static final int feedback_eval_btn_text = 0x7f11181e;
        public static final int feedback_evaluation1 = 0x7f11181f;
        public static final int feedback_evaluation2 = 0x7f111820;
        public static final int feedback_evaluation3 = 0x7f111821;
        public static final int feedback_label_12 = 0x7f111822;
        public static final int feedback_more_question = 0x7f111823;
        public static final int feedback_myfb_detail_title = 0x7f111824;
        public static final int feedback_myfb_title = 0x7f111825;
        public static final int feedback_no_network_msg = 0x7f111826;
        public static final int feedback_no_network_title = 0x7f111827;
        public static final int feedback_other_question = 0x7f111828;
        public static final int feedback_question_answer = 0x7f111829;
        public static final int feedback_submit = 0x7f11182a;
        public static final int feedback_submitting = 0x7f11182b;
        public static final int feedback_toast_contact_info_wrong = 0x7f11182c;
        public static final int feedback_toast_feedback_info_wrong = 0x7f11182d;
        public static final int loading_string = 0x7f11182e;
        public static final int no_data = 0x7f11182f;
        public static final int other_app_empty = 0x7f111830;
        public static final int phone_format_wrong = 0x7f111831;
        public static final int qq_format_wrong = 0x7f111832;
        public static final int quick_feedback_tip = 0x7f111833;
        public static final int service_common_help = 0x7f111834;
        public static final int service_feed_back = 0x7f111835;
        public static final int feedback_submit_success = 0x7f11195c;
    }
}
