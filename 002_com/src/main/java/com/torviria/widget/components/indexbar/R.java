package com.torviria.widget.components.indexbar;

public final class R {

    /**
     * Attribute ids. R.styleable.VThumbSelector lists these same values in this order, so ids and
     * indices must stay in step.
     */
    public static final class attr {
      public static final int autoSwitchHeight = 0x7f04007d;

      public static final int thumbSelectorActiveColor = 0x7f0407f3;

      public static final int thumbSelectorActiveHeight = 0x7f0407f4;

      public static final int thumbSelectorActiveRadius = 0x7f0407f5;

      public static final int thumbSelectorActiveWidth = 0x7f0407f6;

      public static final int thumbSelectorFollowColor = 0x7f0407f7;

      public static final int thumbSelectorFollowRadius = 0x7f0407f8;

      public static final int thumbSelectorTextColor = 0x7f0407f9;

      public static final int thumbSelectorTextSize = 0x7f0407fa;

      public static final int toastTextStyle = 0x7f040821;

      private attr() {}
    }

    /**
     * Colour resource ids for the index bar and its toast. These are ids, not ARGB values; resolve
     * them through resources before drawing.
     */
    public static final class color {
      public static final int torviria_vindexbar_active_color_pad_rom15_0 = 0x7f060729;

      public static final int torviria_vindexbar_active_color_rom14_0 = 0x7f06072a;

      public static final int torviria_vindexbar_active_color_rom15_0 = 0x7f06072b;

      public static final int torviria_vindexbar_hover_color_rom14_0 = 0x7f06072c;

      public static final int torviria_vindexbar_text_color = 0x7f06072d;

      public static final int torviria_vindexbar_text_color_rom15_0 = 0x7f06072e;

      public static final int torviria_vindexbar_text_color_rom16_0 = 0x7f06072f;

      public static final int torviria_vindexbar_tmbtoast_bground_color = 0x7f060730;

      public static final int torviria_vindexbar_tmbtoast_bground_color_compare = 0x7f060731;

      public static final int torviria_vindexbar_tmbtoast_bground_color_compare_rom_15_0 = 0x7f060732;

      public static final int torviria_vindexbar_tmbtoast_bground_color_rom_15_0 = 0x7f060733;

      public static final int torviria_vindexbar_tmbtoast_text_color = 0x7f060734;

      public static final int vigour_tmbsel_bgcolor_normal = 0x7f060b40;

      public static final int vigour_tmbtoast_text_color_dark = 0x7f060b41;

      public static final int vigour_tmbtoast_text_color_light = 0x7f060b42;

      private color() {}
    }

    /**
     * Dimension resource ids. Resolve them through resources to get sizes; the ints themselves are not
     * lengths.
     */
    public static final class dimen {
      public static final int vigour_tmbsel_autoswitch_height = 0x7f07136d;

      public static final int vigour_tmbsel_landscape_text_height_rom16_0 = 0x7f07136e;

      public static final int vigour_tmbsel_min_width = 0x7f07136f;

      public static final int vigour_tmbsel_min_width_rom16_0 = 0x7f071370;

      public static final int vigour_tmbsel_new_text_size_vos6_0 = 0x7f071371;

      public static final int vigour_tmbsel_new_text_size_vos7_0 = 0x7f071372;

      public static final int vigour_tmbsel_simpled_mode_text_height_rom16_0 = 0x7f071373;

      public static final int vigour_tmbsel_text_height_rom16_0 = 0x7f071374;

      public static final int vigour_tmbsel_text_size = 0x7f071375;

      public static final int vigour_tmbsel_top_and_bottom_padding = 0x7f071376;

      public static final int vigour_tmbtoast_corner_size = 0x7f071377;

      public static final int vigour_tmbtoast_height = 0x7f071378;

      public static final int vigour_tmbtoast_height_rom16_0 = 0x7f071379;

      public static final int vigour_tmbtoast_text_size = 0x7f07137a;

      public static final int vigour_tmbtoast_width = 0x7f07137b;

      public static final int vigour_tmbtoast_width_rom16_0 = 0x7f07137c;

      private dimen() {}
    }

    /**
     * Drawable resource ids for toast and selector backgrounds.
     */
    public static final class drawable {
      public static final int torviria_toastselctor_bground_rom13_5 = 0x7f0808ff;

      public static final int torviria_toastselector_bground_dark_rom13_5 = 0x7f080900;

      public static final int torviria_toastthumb_background_dark_rom13_5 = 0x7f080901;

      public static final int torviria_toastthumb_background_light_rom13_5 = 0x7f080902;

      private drawable() {}
    }

    /**
     * Raw resource id; it is an id, not content.
     */
    public static final class raw {
      public static final int com_torviria_widget_vindexbar_keep = 0x7f100013;

      private raw() {}
    }

    /**
     * String resource ids; resolve them through resources to get the text.
     */
    public static final class string {
      public static final int torviria_vindex_role_description_rom13_5 = 0x7f110337;

      public static final int torviria_vindex_selected = 0x7f110338;

      public static final int torviria_vindex_selected_special_symbols = 0x7f110339;

      private string() {}
    }

    /**
     * Style resource ids. The Dark and Light variants sit beside their base style under the same
     * parent names.
     */
    public static final class style {
      public static final int Style = 0x7f120208;

      public static final int Style_Vigour = 0x7f120209;

      public static final int Style_Vigour_VToastThumb = 0x7f12020e;

      public static final int Vigour = 0x7f120414;

      public static final int Vigour_Widget = 0x7f120461;

      public static final int Vigour_Widget_VThumbSelector = 0x7f120472;

      public static final int Vigour_Widget_VThumbSelector_Dark = 0x7f120473;

      public static final int Vigour_Widget_VThumbSelector_Light = 0x7f120474;

      public static final int Vigour_Widget_VToastThumb = 0x7f120475;

      public static final int Vigour_Widget_VToastThumb_Dark = 0x7f120476;

      public static final int Vigour_Widget_VToastThumb_Light = 0x7f120477;

      public static final int Vigour_Widget_VToastThumb_PopupAnimation = 0x7f120478;

      private style() {}
    }

    public static final class styleable {
      /**
       * Indices into VTheme; index 0 is toastTextStyle because VTheme[0] equals R.attr.toastTextStyle.
       */
      public static final int VTheme_toastTextStyle = 0;

      public static final int VTheme_vActionButtonStyle = 1;

      public static final int VTheme_vTabSelectorStyle = 2;

      public static final int VTheme_vToolBarEditButtonStyle = 3;

      public static final int VTheme_vToolBarEditCenterTitleStyle = 4;

      public static final int VTheme_vToolbarNavigationButtonStyle = 5;

      public static final int VTheme_vToolbarStyle = 6;

      /**
       * Indices into VThumbSelector, in its entry order; index 1 is 0x7f0407f3,
       * thumbSelectorActiveColor. Reordering either side breaks attribute lookups.
       */
      public static final int VThumbSelector_autoSwitchHeight = 0;

      public static final int VThumbSelector_thumbSelectorActiveColor = 1;

      public static final int VThumbSelector_thumbSelectorActiveHeight = 2;

      public static final int VThumbSelector_thumbSelectorActiveRadius = 3;

      public static final int VThumbSelector_thumbSelectorActiveWidth = 4;

      public static final int VThumbSelector_thumbSelectorFollowColor = 5;

      public static final int VThumbSelector_thumbSelectorFollowRadius = 6;

      public static final int VThumbSelector_thumbSelectorTextColor = 7;

      public static final int VThumbSelector_thumbSelectorTextSize = 8;

      public static final int[] VTheme = new int[] { 
          0x7f040821, 0x7f040864, 0x7f0408d5, 0x7f0408e0, 0x7f0408e1, 0x7f0408e4, 0x7f0408e5
        };

      public static final int[] VThumbSelector = new int[] { 
          0x7f04007d, 0x7f0407f3, 0x7f0407f4, 0x7f0407f5, 0x7f0407f6, 0x7f0407f7, 0x7f0407f8, 0x7f0407f9, 0x7f0407fa
        };

      private styleable() {}
    }

    public static final class anim {
        public static final int torviria_indexbar_popup_translate_interpolar_rom14_0 = 0x7f0100cd;
        public static final int torviria_indexbar_popup_view_show_rom14_0 = 0x7f0100ce;
    }
}
