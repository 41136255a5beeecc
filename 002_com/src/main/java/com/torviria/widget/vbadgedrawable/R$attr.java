package com.torviria.widget.vbadgedrawable;

/**
 * Attribute resource ids. The vbadge entries reappear in R$styleable.VBadge; for example
 * vbadgeBackgroundColor 2130970886 is entry 9 there, which is why VBadge_vbadgeBackgroundColor is
 * 9. Changing a value here without changing the array entry makes lookups read the wrong
 * attribute.
 */
public final class R$attr {
    public static final int vbadgeBackgroundColor = 2130970886;
    public static final int vbadgeGravity = 2130970887;
    public static final int vbadgeHorizontalOffset = 2130970888;
    public static final int vbadgeHorizontalOffsetWithText = 2130970889;
    public static final int vbadgeInset = 2130970890;
    public static final int vbadgeMaxCharacterCount = 2130970891;
    public static final int vbadgeNumber = 2130970892;
    public static final int vbadgeOuterAnchorView = 2130970893;
    public static final int vbadgeRadius = 2130970894;
    public static final int vbadgeStyle = 2130970895;
    public static final int vbadgeTextColor = 2130970896;
    public static final int vbadgeTextInset = 2130970897;
    public static final int vbadgeVerticalOffset = 2130970898;
    public static final int vbadgeVerticalOffsetWithText = 2130970899;
    public static final int vbadgeWidePadding = 2130970900;
    public static final int vbadgeWithTextRadius = 2130970901;
    /**
     * Of the entries from here on, only vcorner, venforce and vshape ones appear in R$styleable
     * arrays.
     */
    public static final int vcolorPrimaryVariant = 2130970935;
    public static final int vcolorSurface = 2130970936;
    public static final int vcolorSurfaceInverse = 2130970937;
    public static final int vcolorSurfaceVariant = 2130970938;
    public static final int vcornerFamily = 2130970940;
    public static final int vcornerFamilyBottomLeft = 2130970941;
    public static final int vcornerFamilyBottomRight = 2130970942;
    public static final int vcornerFamilyTopLeft = 2130970943;
    public static final int vcornerFamilyTopRight = 2130970944;
    public static final int vcornerSize = 2130970945;
    public static final int vcornerSizeBottomLeft = 2130970946;
    public static final int vcornerSizeBottomRight = 2130970947;
    public static final int vcornerSizeTopLeft = 2130970948;
    public static final int vcornerSizeTopRight = 2130970949;
    public static final int velevationOverlayAccentColor = 2130970963;
    public static final int velevationOverlayColor = 2130970964;
    public static final int velevationOverlayEnabled = 2130970965;
    public static final int venableEdgeToEdge = 2130970966;
    public static final int venforceMaterialTheme = 2130970967;
    public static final int venforceTextAppearance = 2130970968;
    public static final int vminTouchTargetSize = 2130971191;
    public static final int vshapeAppearance = 2130971196;
    public static final int vshapeAppearanceOverlay = 2130971197;

    /**
     * Holds constants only, so it is never instantiated.
     */
    private R$attr() {
    }
}
