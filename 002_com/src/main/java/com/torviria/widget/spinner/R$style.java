package com.torviria.widget.spinner;

/**
 * Style resource IDs. The underscore names mirror the dotted style hierarchy, for example
 * Vigour_SpinnerPopup_Animation_DOWN.
 */
public final class R$style {
    public static final int Style = 2131886600;
    public static final int Style_Vigour = 2131886601;
    public static final int Style_Vigour_VSpinner = 2131886605;
    public static final int Vigour = 2131887124;
    public static final int Vigour_SpinnerPopup = 2131887125;
    public static final int Vigour_SpinnerPopup_Animation = 2131887126;
    public static final int Vigour_SpinnerPopup_Animation_DOWN = 2131887127;
    public static final int Vigour_SpinnerPopup_Animation_DOWN_LEFT = 2131887128;
    public static final int Vigour_SpinnerPopup_Animation_UP = 2131887129;
    public static final int Vigour_SpinnerPopup_Animation_UP_LEFT = 2131887130;
    public static final int Vigour_TextAppearance = 2131887131;
    public static final int Vigour_TextAppearance_SpinnerMenu = 2131887133;
    public static final int Vigour_Widget_SpinnerPopup = 2131887202;

    private R$style() {
    }
}
