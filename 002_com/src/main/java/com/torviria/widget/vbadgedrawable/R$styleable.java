package com.torviria.widget.vbadgedrawable;

/**
 * Each int constant is a position in the int[] array named by its prefix, not a resource id.
 * Positions are unique within one array, but different arrays reuse them; for example
 * VBadge_backgroundColor and VShapeAppearance_vcornerFamily are both 0.
 */
public final class R$styleable {
    /**
     * This one-entry array holds the same id as VBadgeTextAppearance entry 3 (16842904), so
     * textColor is index 0 here but 3 there.
     */
    public static final int VBadgeTextAppearanceAttr_android_textColor = 0;
    public static final int VBadgeTextAppearance_android_fontFamily = 11;
    public static final int VBadgeTextAppearance_android_letterSpacing = 12;
    public static final int VBadgeTextAppearance_android_shadowColor = 6;
    public static final int VBadgeTextAppearance_android_shadowDx = 7;
    public static final int VBadgeTextAppearance_android_shadowDy = 8;
    public static final int VBadgeTextAppearance_android_shadowRadius = 9;
    public static final int VBadgeTextAppearance_android_textAllCaps = 10;
    public static final int VBadgeTextAppearance_android_textColor = 3;
    public static final int VBadgeTextAppearance_android_textColorHint = 4;
    public static final int VBadgeTextAppearance_android_textColorLink = 5;
    public static final int VBadgeTextAppearance_android_textFontWeight = 13;
    public static final int VBadgeTextAppearance_android_textSize = 0;
    public static final int VBadgeTextAppearance_android_textStyle = 2;
    public static final int VBadgeTextAppearance_android_typeface = 1;
    /**
     * VBadge has 26 entries, indices 0 to 25. Entries 9 to 23 are the R$attr vbadge ids in
     * ascending order. vbadgeStyle (2130970895) is not in the array, so vbadgeRadius is 17 and
     * vbadgeTextColor follows directly at 18.
     */
    public static final int VBadge_backgroundColor = 0;
    public static final int VBadge_badgeRadius = 1;
    public static final int VBadge_badgeTextColor = 2;
    public static final int VBadge_badgeWidePadding = 3;
    public static final int VBadge_badgeWithTextRadius = 4;
    public static final int VBadge_horizontalOffset = 5;
    public static final int VBadge_horizontalOffsetWithText = 6;
    public static final int VBadge_maxCharacterCount = 7;
    public static final int VBadge_number = 8;
    public static final int VBadge_vbadgeBackgroundColor = 9;
    public static final int VBadge_vbadgeGravity = 10;
    public static final int VBadge_vbadgeHorizontalOffset = 11;
    public static final int VBadge_vbadgeHorizontalOffsetWithText = 12;
    public static final int VBadge_vbadgeInset = 13;
    public static final int VBadge_vbadgeMaxCharacterCount = 14;
    public static final int VBadge_vbadgeNumber = 15;
    public static final int VBadge_vbadgeOuterAnchorView = 16;
    public static final int VBadge_vbadgeRadius = 17;
    public static final int VBadge_vbadgeTextColor = 18;
    public static final int VBadge_vbadgeTextInset = 19;
    public static final int VBadge_vbadgeVerticalOffset = 20;
    public static final int VBadge_vbadgeVerticalOffsetWithText = 21;
    public static final int VBadge_vbadgeWidePadding = 22;
    public static final int VBadge_vbadgeWithTextRadius = 23;
    public static final int VBadge_verticalOffset = 24;
    public static final int VBadge_verticalOffsetWithText = 25;
    /**
     * Entries 0 and 1 are R$attr vshapeAppearance (2130971196) and vshapeAppearanceOverlay
     * (2130971197).
     */
    public static final int VMaterialShape_vshapeAppearance = 0;
    public static final int VMaterialShape_vshapeAppearanceOverlay = 1;
    /**
     * Entries 0 to 9 are R$attr vcornerFamily through vcornerSizeTopRight, 2130970940 to
     * 2130970949 in order.
     */
    public static final int VShapeAppearance_vcornerFamily = 0;
    public static final int VShapeAppearance_vcornerFamilyBottomLeft = 1;
    public static final int VShapeAppearance_vcornerFamilyBottomRight = 2;
    public static final int VShapeAppearance_vcornerFamilyTopLeft = 3;
    public static final int VShapeAppearance_vcornerFamilyTopRight = 4;
    public static final int VShapeAppearance_vcornerSize = 5;
    public static final int VShapeAppearance_vcornerSizeBottomLeft = 6;
    public static final int VShapeAppearance_vcornerSizeBottomRight = 7;
    public static final int VShapeAppearance_vcornerSizeTopLeft = 8;
    public static final int VShapeAppearance_vcornerSizeTopRight = 9;
    /**
     * Entry 0 is not in R$attr; entries 1 and 2 are venforceMaterialTheme and
     * venforceTextAppearance.
     */
    public static final int VThemeEnforcement_android_textAppearance = 0;
    public static final int VThemeEnforcement_venforceMaterialTheme = 1;
    public static final int VThemeEnforcement_venforceTextAppearance = 2;
    /**
     * Entries are in ascending id order. If an entry is added or removed, every index constant for
     * this array after it must shift with it.
     */
    public static final int[] VBadge = {2130968706, 2130968717, 2130968719, 2130968720, 2130968721, 2130969449, 2130969450, 2130969822, 2130969919, 2130970886, 2130970887, 2130970888, 2130970889, 2130970890, 2130970891, 2130970892, 2130970893, 2130970894, 2130970896, 2130970897, 2130970898, 2130970899, 2130970900, 2130970901, 2130970970, 2130970971};
    public static final int[] VBadgeTextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843958, 16844165};
    public static final int[] VBadgeTextAppearanceAttr = {16842904};
    public static final int[] VMaterialShape = {2130971196, 2130971197};
    public static final int[] VShapeAppearance = {2130970940, 2130970941, 2130970942, 2130970943, 2130970944, 2130970945, 2130970946, 2130970947, 2130970948, 2130970949};
    public static final int[] VThemeEnforcement = {16842804, 2130970967, 2130970968};

    private R$styleable() {
    }
}
