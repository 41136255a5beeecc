package com.torviria.widget.about;

public final class R$styleable {
    /**
     * Order matters: index i must hold the R$attr value whose VAboutView_ constant equals i. For
     * example, index 0 holds agreementMarginBottom (2130968644). Reordering without renumbering
     * makes TypedArray reads return the wrong attribute.
     */
    public static final int[] VAboutView = {2130968644, 2130968645, 2130968646, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130969010, 2130969011, 2130969012, 2130969467, 2130969519, 2130970002, 2130970108};
    public static final int VAboutView_agreementMarginBottom = 0;
    public static final int VAboutView_agreementMarginTop = 1;
    public static final int VAboutView_agreementTextSize = 2;
    public static final int VAboutView_appIconMarginTop = 3;
    public static final int VAboutView_appIconWidthHeight = 4;
    public static final int VAboutView_appNameMarginTop = 5;
    public static final int VAboutView_appNameTextSize = 6;
    public static final int VAboutView_appVersionMarginTop = 7;
    public static final int VAboutView_appVersionTextColor = 8;
    public static final int VAboutView_appVersionTextSize = 9;
    public static final int VAboutView_copyRightMarginBottom = 10;
    public static final int VAboutView_copyRightTextColor = 11;
    public static final int VAboutView_copyRightTextViewLineExtra = 12;
    public static final int VAboutView_icpTextViewDrawable = 13;
    public static final int VAboutView_isInModalDialog = 14;
    public static final int VAboutView_preferenceListMarginTop = 15;
    public static final int VAboutView_rootViewMarginStartEnd = 16;

    private R$styleable() {
    }
}
