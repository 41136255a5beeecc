package com.vivo.testdev.spiderapm.core;

/**
 * Style resource IDs. Declaration order does not follow ID order, so sort by value, not by
 * position, when matching entries to the resource table.
 */
public final class R$style {
    public static final int AppTheme = 2131886099;
    public static final int DK = 2131886378;
    public static final int DK_CommonItem = 2131886379;
    public static final int DK_CommonItemAppInfo = 2131886380;
    public static final int DK_ConfirmButton = 2131886381;
    public static final int DK_Divider = 2131886382;
    public static final int DK_Divider_Vertical = 2131886383;
    public static final int DK_Shadow = 2131886384;
    public static final int DK_Text = 2131886385;
    public static final int DK_TextBig = 2131886392;
    public static final int DK_TextBig_Dark = 2131886393;
    public static final int DK_TextBig_Darker = 2131886394;
    public static final int DK_TextSmall = 2131886395;
    public static final int DK_TextSmall_Dark = 2131886396;
    public static final int DK_TextSmall_Darker = 2131886397;
    public static final int DK_Text_Blue = 2131886386;
    public static final int DK_Text_Dark = 2131886387;
    public static final int DK_Text_Darker = 2131886388;
    public static final int DK_Text_Gray = 2131886389;
    public static final int DK_Text_Normal = 2131886390;
    public static final int DK_Text_White = 2131886391;
    public static final int DK_Title = 2131886398;
    public static final int DK_TitleBar = 2131886399;
    public static final int DK_TitleBig = 2131886400;
    private R$style() {
    }
}
