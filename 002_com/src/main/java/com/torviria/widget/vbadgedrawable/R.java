package com.torviria.widget.vbadgedrawable;

public final class R {

    /**
     * Attribute resource ids. The vbadge entries reappear in R.styleable.VBadge; for example
     * vbadgeBackgroundColor 2130970886 is entry 9 there, which is why VBadge_vbadgeBackgroundColor is
     * 9. Changing a value here without changing the array entry makes lookups read the wrong
     * attribute.
     */
    public static final class attr {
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
         * Of the entries from here on, only vcorner, venforce and vshape ones appear in R.styleable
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
        private attr() {
        }
    }

    /**
     * Badge color ids. The rom13_5 and rom15_0 variants are separate resources.
     */
    public static final class color {
        public static final int torviria_badgedrawable_colortype_blue_rom13_5 = 2131101162;
        public static final int torviria_badgedrawable_colortype_blue_rom15_0 = 2131101163;
        public static final int torviria_badgedrawable_colortype_red_rom13_5 = 2131101164;
        public static final int torviria_badgedrawable_colortype_red_rom15_0 = 2131101165;
        public static final int torviria_badgedrawable_textcolor_rom13_5 = 2131101167;

        private color() {
        }
    }

    /**
     * Dimension ids for badge offsets, paddings and radii, one set per badge size: 16dp, 18dp, normal,
     * important and default. Each _text variant is its own resource, separate from the plain one.
     */
    public static final class dimen {
        public static final int torviria_vbadge_edge_horizontal_offset_16dp_rom13_5 = 2131167976;
        public static final int torviria_vbadge_edge_horizontal_offset_16dp_text_rom13_5 = 2131167977;
        public static final int torviria_vbadge_edge_horizontal_offset_18dp_rom13_5 = 2131167978;
        public static final int torviria_vbadge_edge_horizontal_offset_18dp_text_rom13_5 = 2131167979;
        public static final int torviria_vbadge_edge_horizontal_offset_important_rom13_5 = 2131167982;
        public static final int torviria_vbadge_edge_horizontal_offset_important_text_rom13_5 = 2131167983;
        public static final int torviria_vbadge_edge_horizontal_offset_normal_rom13_5 = 2131167984;
        public static final int torviria_vbadge_edge_horizontal_offset_normal_text_rom13_5 = 2131167985;
        public static final int torviria_vbadge_edge_vertiacal_offset_16dp_rom13_5 = 2131167986;
        public static final int torviria_vbadge_edge_vertiacal_offset_16dp_text_rom13_5 = 2131167987;
        public static final int torviria_vbadge_edge_vertiacal_offset_18dp_rom13_5 = 2131167988;
        public static final int torviria_vbadge_edge_vertiacal_offset_18dp_text_rom13_5 = 2131167989;
        public static final int torviria_vbadge_edge_vertiacal_offset_default_rom13_5 = 2131167990;
        public static final int torviria_vbadge_edge_vertiacal_offset_default_text_rom13_5 = 2131167991;
        public static final int torviria_vbadge_edge_vertiacal_offset_important_rom13_5 = 2131167992;
        public static final int torviria_vbadge_edge_vertiacal_offset_important_text_rom13_5 = 2131167993;
        public static final int torviria_vbadge_edge_vertiacal_offset_normal_rom13_5 = 2131167994;
        public static final int torviria_vbadge_edge_vertiacal_offset_normal_text_rom13_5 = 2131167995;
        public static final int torviria_vbadge_long_text_horizontal_padding_16dp_rom13_5 = 2131167996;
        public static final int torviria_vbadge_long_text_horizontal_padding_18dp_rom13_5 = 2131167997;
        public static final int torviria_vbadge_long_text_horizontal_padding_important_rom13_5 = 2131167999;
        public static final int torviria_vbadge_long_text_horizontal_padding_normal_rom13_5 = 2131168000;
        public static final int torviria_vbadge_radius_16dp_rom13_5 = 2131168001;
        public static final int torviria_vbadge_radius_18dp_rom13_5 = 2131168002;
        public static final int torviria_vbadge_radius_important_rom13_5 = 2131168004;
        public static final int torviria_vbadge_radius_normal_rom13_5 = 2131168005;
        public static final int torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5 = 2131168006;
        public static final int torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5 = 2131168007;
        public static final int torviria_vbadge_with_text_16dp_rom13_5 = 2131168008;
        public static final int torviria_vbadge_with_text_radius_18dp_rom13_5 = 2131168009;
        public static final int torviria_vbadge_with_text_radius_important_rom13_5 = 2131168011;
        public static final int torviria_vbadge_with_text_radius_normal_rom13_5 = 2131168012;
        /**
         * The default entries come last in the file, but their values fall between the others. For
         * example, 2131167980 lies between the 18dp text offset (2131167979) and the important offset
         * (2131167982). Only the value matters, not where it is declared.
         */
        public static final int torviria_vbadge_edge_horizontal_offset_default_rom13_5 = 2131167980;
        public static final int torviria_vbadge_edge_horizontal_offset_default_text_rom13_5 = 2131167981;
        public static final int torviria_vbadge_long_text_horizontal_padding_default_rom13_5 = 2131167998;
        public static final int torviria_vbadge_radius_default_rom13_5 = 2131168003;
        public static final int torviria_vbadge_with_text_radius_default_rom13_5 = 2131168010;

        private dimen() {
        }
    }

    /**
     * Single drawable id for the important badge mark.
     */
    public static final class drawable {
        public static final int torviria_badgedrawable_mark_important_rom13_5 = 2131233009;

        private drawable() {
        }
    }

    /**
     * View and value ids; every value here is distinct, so any two can be told apart by value alone.
     */
    public static final class id {
        public static final int BOTTOM_END = 2131296261;
        public static final int BOTTOM_START = 2131296262;
        public static final int CENTER_VERTIACAL_END = 2131296263;
        public static final int CENTER_VERTIACAL_START = 2131296264;
        public static final int TOP_END = 2131296294;
        public static final int TOP_START = 2131296295;
        public static final int cut = 2131297334;
        public static final int rounded = 2131299822;
        /**
         * toInner and toOuter are separate ids from the torviria anchor keys below, even where the
         * meanings look alike.
         */
        public static final int toInner = 2131300713;
        public static final int toOuter = 2131300714;
        public static final int torviria_vbadgedrawable_anchor_parent_rom14_0 = 2131299120;
        public static final int torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14 = 2131299121;
        public static final int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14 = 2131299122;
        public static final int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14 = 2131299123;
        public static final int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14 = 2131299124;
        public static final int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14 = 2131299125;
        public static final int torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14 = 2131299126;
        public static final int torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14 = 2131299127;
        public static final int torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14 = 2131299128;

        private id() {
        }
    }

    public static final class integer {
        /**
         * Resource id of the maximum character count, not the count itself.
         */
        public static final int torviria_vbadge_max_character_count_rom13_5 = 2131361882;

        private integer() {
        }
    }

    public static final class string {
        /**
         * Resource id of the suffix string, not its text.
         */
        public static final int torviria_vbadgedrawable_max_number_suffix_rom14_0 = 2131821362;

        private string() {
        }
    }

    /**
     * Badge style and text appearance ids, both rom13_5 variants.
     */
    public static final class style {
        public static final int TorviRia_VBadgeDrawable_Style_Rom13_5 = 2131886436;
        public static final int TorviRia_VBadgeDrawable_TextApperance_Rom13_5 = 2131886437;

        private style() {
        }
    }

    /**
     * Each int constant is a position in the int[] array named by its prefix, not a resource id.
     * Positions are unique within one array, but different arrays reuse them; for example
     * VBadge_backgroundColor and VShapeAppearance_vcornerFamily are both 0.
     */
    public static final class styleable {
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
         * VBadge has 26 entries, indices 0 to 25. Entries 9 to 23 are the R.attr vbadge ids in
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
         * Entries 0 and 1 are R.attr vshapeAppearance (2130971196) and vshapeAppearanceOverlay
         * (2130971197).
         */
        public static final int VMaterialShape_vshapeAppearance = 0;
        public static final int VMaterialShape_vshapeAppearanceOverlay = 1;
        /**
         * Entries 0 to 9 are R.attr vcornerFamily through vcornerSizeTopRight, 2130970940 to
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
         * Entry 0 is not in R.attr; entries 1 and 2 are venforceMaterialTheme and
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

        private styleable() {
        }
    }
}
