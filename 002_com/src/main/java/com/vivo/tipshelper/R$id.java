package com.vivo.tipshelper;

/**
 * View IDs used with findViewById. Each must match the IDs in the packaged layouts.
 */
public final class R$id {
    public static final int checkbox;
    public static final int commit;
    public static final int content_input = 2131297217;
    public static final int count_indicator;
    public static final int cover_title_back;
    public static final int empty_status_bar = 2131297561;
    public static final int exception_view;
    public static final int fl_content_container;
    public static final int input;
    public static final int issue_list;
    public static final int iv_exception_icon;
    public static final int ll_network_exception;
    public static final int load_text;
    public static final int loading_view;
    public static final int network_exception_tv_refresh;
    public static final int network_exception_tv_set;
    public static final int progress;
    public static final int sv_root = 2131300490;
    public static final int tv_net_exception_tip;
    public static final int wrap_content;

    static {
        // These fields are not constant expressions, so switch statements over view IDs cannot use
        // them as case labels.
        checkbox = 2131297017;
        commit = 2131297129;
        count_indicator = 2131297254;
        cover_title_back = 2131297270;
        exception_view = 2131297619;
        fl_content_container = 2131297724;
        input = 2131298118;
        issue_list = 2131298170;
        iv_exception_icon = 2131298199;
        ll_network_exception = 2131298546;
        load_text = 2131298564;
        loading_view = 2131298576;
        network_exception_tv_refresh = 2131298928;
        network_exception_tv_set = 2131298929;
        progress = 2131299458;
        tv_net_exception_tip = 2131300938;
        wrap_content = 2131301486;
    }

    private R$id() {
    }
}
