package com.vivo.tipshelper;

/**
 * Layout resource IDs. Each value must match the packaged resource table.
 */
public final class R$layout {
    public static final int activity_tips_jumper;
    public static final int content_feedback_dialog;
    public static final int content_input_layout = 2131492914;
    public static final int feedback_item;
    public static final int help_widget_loading_layout = 2131492941;
    public static final int help_widget_loading_view = 2131492942;
    public static final int help_widget_network_exception = 2131492943;

    static {
        // These fields are not constant expressions and cannot be switch case labels.
        activity_tips_jumper = 2131492910;
        content_feedback_dialog = 2131492913;
        feedback_item = 2131492933;
    }

    private R$layout() {
    }
}
