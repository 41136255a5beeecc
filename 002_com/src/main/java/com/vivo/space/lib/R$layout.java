package com.vivo.space.lib;

/**
 * Layout identifiers, for example for inflating a view. Each value must match the packaged
 * layouts.
 */
public final class R$layout {
    /**
     * These six are assigned in the static block, so callers read them at run time instead of
     * inlining a copied value.
     */
    public static final int space_lib_privacy_recall;
    public static final int space_lib_smart_loading_view;
    public static final int space_lib_loading_view;
    public static final int space_lib_private_know_layout;
    public static final int space_lib_private_know_item_layout;
    public static final int space_lib_common_dialog_size_view;

    public static final int space_lib_privacy_recall_layout = 2131493654;

    public static final int space_lib_back_icon_layout = 2131493645;

    public static final int space_lib_common_dialog_scroll_size_view = 2131493646;

    public static final int space_lib_private_retain = 2131493660;

    public static final int space_lib_private_benifit = 2131493655;

    public static final int space_lib_common_dialog_scroll_view = 2131493647;

    public static final int space_lib_common_dialog_view = 2131493649;

    public static final int space_lib_private_benifit_normal_layout = 2131493656;

    public static final int space_lib_common_popup_window = 2131493650;

    public static final int space_lib_private_retain_layout = 2131493661;

    public static final int space_lib_entrance_tips_label = 2131493651;

    public static final int space_lib_private_old_type_layout = 2131493659;

    static {
        space_lib_common_dialog_size_view = 2131493648;
        space_lib_loading_view = 2131493652;
        space_lib_privacy_recall = 2131493653;
        space_lib_private_know_item_layout = 2131493657;
        space_lib_private_know_layout = 2131493658;
        space_lib_smart_loading_view = 2131493662;
    }

    private R$layout() {
    }
}
