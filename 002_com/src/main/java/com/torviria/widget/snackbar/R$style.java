package com.torviria.widget.snackbar;

/**
 * Style ids; the values must match the packaged resource table.
 */
public final class R$style {
    /**
     * The Common styles are bases and the suffixed ones are per-variant; code picks one set per
     * variant.
     */
    public static final int VSnackbarButtonCommonStyle = 2131887051;
    public static final int VSnackbarButtonStyle_Rom15_0 = 2131887052;
    public static final int VSnackbarButtonStyle_Rom16_0 = 2131887053;
    public static final int VSnackbarButtonStyle_Vos7_0 = 2131887054;
    public static final int VSnackbarContentLayoutStyle_Rom15_0 = 2131887055;
    public static final int VSnackbarContentLayoutStyle_Rom16_0 = 2131887056;
    public static final int VSnackbarContentLayoutStyle_Vos7_0 = 2131887057;
    public static final int VSnackbarStyleCommon = 2131887058;
    public static final int VSnackbarStyleCommon_Domestic_Rom15_0 = 2131887059;
    public static final int VSnackbarStyleCommon_Domestic_Rom16_0 = 2131887060;
    private R$style() {
    }
    public static final int VSnackbarStyleCommon_Overseas_Vos7_0 = 2131887061;
    public static final int VSnackbarTextViewCommonStyle = 2131887062;
    public static final int VSnackbarTextViewStyle_Rom15_0 = 2131887063;
    public static final int VSnackbarTextViewStyle_Rom16_0 = 2131887064;
    public static final int VSnackbarTextViewStyle_Vos7_0 = 2131887065;
}
