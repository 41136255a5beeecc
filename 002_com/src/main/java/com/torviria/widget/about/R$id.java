package com.torviria.widget.about;

/**
 * View identifiers. Values are not contiguous, for example 2131301225 is followed by 2131301227,
 * so never derive one identifier by offsetting another.
 */
public final class R$id {
    private R$id() {
    }

    public static final int agreement_layout = 2131296441;
    public static final int icp_view = 2131298036;
    public static final int nested_scroll_layout = 2131298920;
    public static final int nested_scroll_view = 2131298921;
    public static final int open_source_statement = 2131299070;
    public static final int vigour_agreement_policy = 2131301220;
    public static final int vigour_app_icon = 2131301221;
    public static final int vigour_app_info_container = 2131301222;
    public static final int vigour_app_name = 2131301223;
    public static final int vigour_app_name_and_version = 2131301224;
    public static final int vigour_app_version = 2131301225;
    public static final int vigour_copy_right = 2131301227;
    public static final int vigour_preference_container = 2131301229;
    public static final int vigour_title_bar_group = 2131301244;
}
