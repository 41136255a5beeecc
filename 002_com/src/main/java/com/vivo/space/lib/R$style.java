package com.vivo.space.lib;

/**
 * Style and theme identifiers, passed for example where a dialog, button or activity theme is
 * applied. Every field here is a constant expression, so any class compiled against it carries the
 * number itself. After these values change, dependent classes must be recompiled, or they keep
 * referring to the old style.
 */
public final class R$style {

    public static final int space_lib_common_dialog = 2131887695;

    public static final int space_lib_dialog_alert_list_cannot_setting = 2131887700;

    public static final int space_lib_dialog_alert_list = 2131887699;

    public static final int space_lib_dialog_alert_mark_del = 2131887702;

    public static final int space_lib_dialog_alert_mark_double = 2131887704;

    public static final int space_lib_VButton_M = 2131887684;

    public static final int space_lib_dialog_alert = 2131887698;

    public static final int AnimButton = 2131886082;

    public static final int space_lib_DialogNightTheme_Out = 2131887674;

    public static final int space_lib_dialog_alert_mark_delete = 2131887703;

    public static final int space_lib_VButton = 2131887682;

    public static final int space_lib_DialogBottom = 2131887671;

    public static final int space_lib_VButton_S = 2131887685;

    public static final int space_lib_VButton_XL = 2131887686;

    public static final int space_lib_MiddleButtonStyleSize = 2131887678;

    public static final int space_lib_LargeButtonStyleSize = 2131887676;

    public static final int space_lib_DialogBottom_os11 = 2131887672;

    public static final int SpaceLibTheme_TorviRia = 2131886598;

    public static final int space_lib_dialog_alert_mark = 2131887701;

    public static final int space_lib_AVLoadingIndicatorView = 2131887670;

    public static final int space_lib_VButton_L = 2131887683;

    public static final int space_lib_DialogNightTheme_Out_mark = 2131887675;

    public static final int space_lib_SmallButtonStyleSize = 2131887680;

    public static final int space_lib_DialogBottom_rom13 = 2131887673;

    public static final int space_lib_LargeButtonTextViewStyle = 2131887677;

    public static final int space_lib_MiddleButtonTextViewStyle = 2131887679;

    public static final int space_lib_SmallButtonTextViewStyle = 2131887681;

    public static final int space_lib_XSmallButtonStyleSize = 2131887687;

    public static final int space_lib_XSmallButtonTextViewStyle = 2131887688;

    public static final int space_lib_bottomDialogAnimation = 2131887689;

    public static final int space_lib_bottom_dialog = 2131887690;

    public static final int space_lib_button_style = 2131887691;

    public static final int space_lib_button_style_mark = 2131887692;

    public static final int space_lib_button_style_mark_del = 2131887693;

    public static final int space_lib_button_style_theme = 2131887694;

    public static final int space_lib_customTabPageIndicator = 2131887696;

    public static final int space_lib_customTabPageIndicator_Text = 2131887697;

    public static final int space_lib_out_DescriptionTitle = 2131887705;

    public static final int space_lib_out_DialogMessage = 2131887706;

    public static final int space_lib_out_DialogMessage_Description = 2131887707;

    public static final int space_lib_out_DialogMessage_MainItem = 2131887708;

    public static final int space_lib_out_DialogMessage_Plain = 2131887709;

    public static final int space_lib_out_DialogMessage_SubItem = 2131887710;

    public static final int space_lib_out_DialogMessage_Transport = 2131887711;

    public static final int space_lib_out_DialogTitle = 2131887712;

    public static final int space_lib_out_ImageText = 2131887713;

    public static final int space_lib_out_LoadingText = 2131887714;

    public static final int space_lib_out_MainItem = 2131887715;

    public static final int space_lib_out_ProgressNum = 2131887716;

    public static final int space_lib_out_ProgressPercent = 2131887717;

    public static final int space_lib_out_button_1_style = 2131887718;

    public static final int space_lib_out_button_2_style = 2131887719;

    public static final int space_lib_out_button_3_style = 2131887720;

    public static final int space_lib_out_button_style_mark = 2131887721;

    public static final int space_lib_out_button_style_theme = 2131887722;

    public static final int space_lib_popup_window_animation = 2131887723;

    public static final int space_lib_progress_body = 2131887724;

    public static final int space_lib_red_dot_style = 2131887725;

    public static final int space_lib_special_no_anim = 2131887726;

    public static final int space_lib_theme_dialog_NoTitleBar = 2131887727;

    public static final int space_lib_theme_transparent_activity = 2131887728;

    /**
     * Private so the holder is never instantiated; only its static fields are used.
     */
    private R$style() {
    }
}
