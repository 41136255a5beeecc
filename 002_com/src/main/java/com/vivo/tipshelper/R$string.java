package com.vivo.tipshelper;

/**
 * String resource IDs. Each value must match the packaged resource table, or the wrong text is
 * shown or the lookup fails.
 */
public final class R$string {
    public static final int font_family_30 = 2131820869;
    public static final int font_family_35 = 2131820870;
    public static final int font_family_40 = 2131820871;
    public static final int font_family_45 = 2131820872;
    public static final int font_family_50 = 2131820873;
    public static final int font_family_60 = 2131820874;
    public static final int tips_sdk_accessible_back = 2131825195;
    public static final int tips_sdk_accessible_button = 2131825196;
    public static final int tips_sdk_accessible_checked;
    public static final int tips_sdk_accessible_click_online_service;
    public static final int tips_sdk_accessible_empty = 2131825199;
    public static final int tips_sdk_accessible_max_count;
    public static final int tips_sdk_accessible_uncheck;
    public static final int tips_sdk_alums_save_path = 2131825202;
    public static final int tips_sdk_cancel = 2131825203;
    public static final int tips_sdk_clear = 2131825204;
    public static final int tips_sdk_click_to_experience = 2131825205;
    public static final int tips_sdk_click_to_install_experience = 2131825206;
    public static final int tips_sdk_commit = 2131825207;
    public static final int tips_sdk_dialog_continue = 2131825208;
    public static final int tips_sdk_error_net;
    public static final int tips_sdk_features = 2131825210;
    public static final int tips_sdk_feedback_commit_toast;
    public static final int tips_sdk_feedback_dialog_title;
    public static final int tips_sdk_feedback_input_hint;
    /**
     * Each feedback type is paired with a matching _commit string, and each pair has consecutive
     * IDs. For example, type_1 is 2131825214 and type_1_commit is 2131825215. Adding or removing a
     * type means keeping both lists in step.
     */
    public static final int tips_sdk_feedback_type_1;
    public static final int tips_sdk_feedback_type_1_commit;
    public static final int tips_sdk_feedback_type_2;
    public static final int tips_sdk_feedback_type_2_commit;
    public static final int tips_sdk_feedback_type_3;
    public static final int tips_sdk_feedback_type_3_commit;
    public static final int tips_sdk_feedback_type_4;
    public static final int tips_sdk_feedback_type_4_commit;
    public static final int tips_sdk_feedback_type_5;
    public static final int tips_sdk_feedback_type_5_commit;
    public static final int tips_sdk_install_tip;
    public static final int tips_sdk_jump_error_toast;
    public static final int tips_sdk_net_no_connect;
    public static final int tips_sdk_network_exception_refresh = 2131825227;
    public static final int tips_sdk_network_exception_set = 2131825228;
    public static final int tips_sdk_network_exception_tips = 2131825229;
    public static final int tips_sdk_new_features = 2131825230;
    public static final int tips_sdk_new_function = 2131825231;
    public static final int tips_sdk_on_loading_ellipsize = 2131825232;
    public static final int tips_sdk_online_customer_service;
    public static final int tips_sdk_server_exception;
    public static final int tips_sdk_server_exception_tip = 2131825235;
    public static final int tips_sdk_set_net;
    public static final int want_know_more = 2131825831;

    static {
        // Fields assigned here are not constant expressions, so they cannot be switch case labels
        // or annotation values.
        tips_sdk_accessible_checked = 2131825197;
        tips_sdk_accessible_click_online_service = 2131825198;
        tips_sdk_accessible_max_count = 2131825200;
        tips_sdk_accessible_uncheck = 2131825201;
        tips_sdk_error_net = 2131825209;
        tips_sdk_feedback_commit_toast = 2131825211;
        tips_sdk_feedback_dialog_title = 2131825212;
        tips_sdk_feedback_input_hint = 2131825213;
        tips_sdk_feedback_type_1 = 2131825214;
        tips_sdk_feedback_type_1_commit = 2131825215;
        tips_sdk_feedback_type_2 = 2131825216;
        tips_sdk_feedback_type_2_commit = 2131825217;
        tips_sdk_feedback_type_3 = 2131825218;
        tips_sdk_feedback_type_3_commit = 2131825219;
        tips_sdk_feedback_type_4 = 2131825220;
        tips_sdk_feedback_type_4_commit = 2131825221;
        tips_sdk_feedback_type_5 = 2131825222;
        tips_sdk_feedback_type_5_commit = 2131825223;
        tips_sdk_install_tip = 2131825224;
        tips_sdk_jump_error_toast = 2131825225;
        tips_sdk_net_no_connect = 2131825226;
        tips_sdk_online_customer_service = 2131825233;
        tips_sdk_server_exception = 2131825234;
        tips_sdk_set_net = 2131825236;
    }

    private R$string() {
    }
}
