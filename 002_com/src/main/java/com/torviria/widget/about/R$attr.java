package com.torviria.widget.about;

/**
 * Attribute identifiers for the VAboutView styleable. Each value must equal the matching entry in
 * R$styleable.VAboutView, which lists them in this same ascending order, so change both together.
 */
public final class R$attr {
    private R$attr() {
    }

    public static final int agreementMarginBottom = 2130968644;
    public static final int agreementMarginTop = 2130968645;
    public static final int agreementTextSize = 2130968646;
    public static final int appIconMarginTop = 2130968674;
    public static final int appIconWidthHeight = 2130968675;
    public static final int appNameMarginTop = 2130968676;
    public static final int appNameTextSize = 2130968677;
    public static final int appVersionMarginTop = 2130968678;
    public static final int appVersionTextColor = 2130968679;
    public static final int appVersionTextSize = 2130968680;
    public static final int copyRightMarginBottom = 2130969010;
    public static final int copyRightTextColor = 2130969011;
    public static final int copyRightTextViewLineExtra = 2130969012;
    public static final int icpTextViewDrawable = 2130969467;
    public static final int isInModalDialog = 2130969519;
    public static final int preferenceListMarginTop = 2130970002;
    public static final int rootViewMarginStartEnd = 2130970108;
}
