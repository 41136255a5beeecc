package com.torviria.widget.selection;

public final class R {

    /**
     * Attribute IDs for the selection widgets. Values must match the packaged resource table; the
     * private constructor blocks instantiation.
     */
    public static final class attr {
        public static final int VCheckBox_Background = 2130968587;
        public static final int VCheckBox_Frame = 2130968588;
        public static final int VCheckBox_Tick = 2130968589;
        public static final int VRadioButton_Background = 2130968595;
        public static final int VRadioButton_Frame = 2130968596;
        public static final int checkbox_compat_type = 2130968837;
        public static final int checkbox_disable_global_theme = 2130968838;
        public static final int checkbox_follow_sys_color = 2130968839;
        public static final int radio_compat_type = 2130970053;
        public static final int radio_follow_sys_color = 2130970054;
        public static final int type_id = 2130970706;

        private attr() {
        }
    }

    /**
     * Color IDs for checkbox, radio and text states. Suffixes such as rom13_5, rom15_0 and rom16_0
     * name separate variants of one role.
     */
    public static final class color {
        /**
         * Values must match the packaged resource table; a hand-edited number resolves to another
         * resource or none.
         */
        public static final int torviria_selection_checkbox_background_color_rom13_5 = 2131101293;
        public static final int torviria_selection_checkbox_frame_color_rom13_5 = 2131101294;
        public static final int torviria_selection_checkbox_frame_color_rom15_0 = 2131101295;
        public static final int torviria_selection_checkbox_frame_color_rom16_0 = 2131101296;
        public static final int torviria_selection_checkbox_tick_color_night_rom14_0 = 2131101297;
        public static final int torviria_selection_checkbox_tick_color_rom13_5 = 2131101298;
        public static final int torviria_selection_disable_text_color_rom13_5 = 2131101299;
        public static final int torviria_selection_radio_background_color_rom13_5 = 2131101300;
        public static final int torviria_selection_radio_frame_color_rom13_5 = 2131101301;
        public static final int torviria_selection_radio_frame_color_rom15_0 = 2131101302;
        public static final int torviria_selection_radio_frame_color_rom16_0 = 2131101303;
        public static final int torviria_selection_text_color_rom13_5 = 2131101304;
        public static final int torviria_selection_text_color_select_rom13_5 = 2131101305;

        private color() {
        }
    }

    /**
     * Dimension IDs for checkbox and radio sizes and text padding; the pad padding is a separate
     * entry.
     */
    public static final class dimen {
        public static final int torviria_vcheckbox_dialog_width_height = 2131168019;
        public static final int torviria_vcheckbox_pad_text_padding_start_rom13_0 = 2131168020;
        public static final int torviria_vcheckbox_text_padding_start_rom13_0 = 2131168021;
        public static final int torviria_vcheckbox_width_height = 2131168022;
        public static final int torviria_vradiobutton_width_height = 2131168301;

        private dimen() {
        }
    }

    /**
     * Drawable IDs for checkbox and radio states. Values must match the packaged resource table.
     */
    public static final class drawable {
        /**
         * Checkbox entries come in 13_5 and 14_0 pairs. The all_none, all_part and part_none groups
         * share names with the type_ IDs in R.id. Each group has dialog or picture variants, and each
         * variant has anim_off and anim_on forms.
         */
        public static final int torviria_vcheckbox_all_none_anim_off_light_13_5 = 2131233031;
        public static final int torviria_vcheckbox_all_none_anim_off_light_14_0 = 2131233032;
        public static final int torviria_vcheckbox_all_none_anim_on_light_13_5 = 2131233033;
        public static final int torviria_vcheckbox_all_none_anim_on_light_14_0 = 2131233034;
        public static final int torviria_vcheckbox_all_none_dialog_anim_off_light_13_5 = 2131233035;
        public static final int torviria_vcheckbox_all_none_dialog_anim_off_light_14_0 = 2131233036;
        public static final int torviria_vcheckbox_all_none_dialog_anim_on_light_13_5 = 2131233037;
        public static final int torviria_vcheckbox_all_none_dialog_anim_on_light_14_0 = 2131233038;
        public static final int torviria_vcheckbox_all_none_picture_anim_off_light_13_5 = 2131233039;
        public static final int torviria_vcheckbox_all_none_picture_anim_off_light_14_0 = 2131233040;
        public static final int torviria_vcheckbox_all_none_picture_anim_on_light_13_5 = 2131233041;
        public static final int torviria_vcheckbox_all_none_picture_anim_on_light_14_0 = 2131233042;
        public static final int torviria_vcheckbox_all_part_anim_off_light_13_5 = 2131233043;
        public static final int torviria_vcheckbox_all_part_anim_off_light_14_0 = 2131233044;
        public static final int torviria_vcheckbox_all_part_anim_on_light_13_5 = 2131233045;
        public static final int torviria_vcheckbox_all_part_anim_on_light_14_0 = 2131233046;
        public static final int torviria_vcheckbox_all_part_picture_anim_off_light_13_5 = 2131233047;
        public static final int torviria_vcheckbox_all_part_picture_anim_off_light_14_0 = 2131233048;
        public static final int torviria_vcheckbox_all_part_picture_anim_on_light_13_5 = 2131233049;
        public static final int torviria_vcheckbox_all_part_picture_anim_on_light_14_0 = 2131233050;
        /**
         * The normal entries are static off and on images, kept apart from the anim entries above.
         */
        public static final int torviria_vcheckbox_dialog_off_normal_light_13_5 = 2131233051;
        public static final int torviria_vcheckbox_dialog_off_normal_light_14_0 = 2131233052;
        public static final int torviria_vcheckbox_dialog_on_normal_light_13_5 = 2131233053;
        public static final int torviria_vcheckbox_dialog_on_normal_light_14_0 = 2131233054;
        public static final int torviria_vcheckbox_off_normal_light_13_5 = 2131233055;
        public static final int torviria_vcheckbox_off_normal_light_14_0 = 2131233056;
        public static final int torviria_vcheckbox_on_normal_light_13_5 = 2131233057;
        public static final int torviria_vcheckbox_on_normal_light_14_0 = 2131233058;
        public static final int torviria_vcheckbox_part_none_anim_off_light_13_5 = 2131233059;
        public static final int torviria_vcheckbox_part_none_anim_off_light_14_0 = 2131233060;
        public static final int torviria_vcheckbox_part_none_anim_on_light_13_5 = 2131233061;
        public static final int torviria_vcheckbox_part_none_anim_on_light_14_0 = 2131233062;
        public static final int torviria_vcheckbox_part_none_picture_anim_off_light_13_5 = 2131233063;
        public static final int torviria_vcheckbox_part_none_picture_anim_off_light_14_0 = 2131233064;
        public static final int torviria_vcheckbox_part_none_picture_anim_on_light_13_5 = 2131233065;
        public static final int torviria_vcheckbox_part_none_picture_anim_on_light_14_0 = 2131233066;
        public static final int torviria_vcheckbox_part_on_normal_light_13_5 = 2131233067;
        public static final int torviria_vcheckbox_part_on_normal_light_14_0 = 2131233068;
        public static final int torviria_vcheckbox_picture_off_normal_light_13_5 = 2131233069;
        public static final int torviria_vcheckbox_picture_off_normal_light_14_0 = 2131233070;
        public static final int torviria_vcheckbox_picture_on_normal_light_13_5 = 2131233071;
        public static final int torviria_vcheckbox_picture_on_normal_light_14_0 = 2131233072;
        public static final int torviria_vcheckbox_picture_part_on_normal_light_13_5 = 2131233073;
        public static final int torviria_vcheckbox_picture_part_on_normal_light_14_0 = 2131233074;
        /**
         * Radio button drawables exist only in the 13_5 variant, with anim and normal forms for off
         * and on.
         */
        public static final int torviria_vradiobutton_light_anim_off_13_5 = 2131233126;
        public static final int torviria_vradiobutton_light_anim_on_13_5 = 2131233127;
        public static final int torviria_vradiobutton_off_normal_light_13_5 = 2131233128;
        public static final int torviria_vradiobutton_on_normal_light_13_5 = 2131233129;

        private drawable() {
        }
    }

    /**
     * Two compat_ IDs and seven type_ IDs naming checkbox variants; values must match the packaged
     * resource table.
     */
    public static final class id {
        public static final int compat_latest = 2131297179;
        public static final int compat_rom11 = 2131297180;
        public static final int type_all_none = 2131301041;
        public static final int type_all_none_dialog = 2131301042;
        public static final int type_all_none_picture = 2131301043;
        public static final int type_all_part = 2131301044;
        public static final int type_all_part_picture = 2131301045;
        public static final int type_part_none = 2131301046;
        public static final int type_part_none_picture = 2131301047;

        private id() {
        }
    }

    /**
     * Raw resource ID; must match the packaged resource table.
     */
    public static final class raw {
        public static final int com_torviria_widget_vcheckbox_keep = 2131755025;

        private raw() {
        }
    }

    /**
     * Accessibility string IDs for the fully and partly selected checkbox states.
     */
    public static final class string {
        public static final int torviria_checkbox_accessibility_all_selected_rom13_0 = 2131821337;
        public static final int torviria_checkbox_accessibility_part_rom13_0 = 2131821338;

        private string() {
        }
    }

    /**
     * Default style IDs for the checkbox and the radio button.
     */
    public static final class style {
        public static final int VCheckBox_Default = 2131887001;
        public static final int VRadioButton_Default = 2131887038;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Array order fixes the index constants below; index 0 is read through
         * VCheckBox_Style_android_paddingStart.
         */
        public static final int[] VCheckBox_Style = {16843699, R.attr.VCheckBox_Background, R.attr.VCheckBox_Frame, R.attr.VCheckBox_Tick, R.attr.checkbox_compat_type, R.attr.checkbox_disable_global_theme, R.attr.checkbox_follow_sys_color, R.attr.type_id};
        /**
         * Each index must equal that attribute's position in the array above; reorder one and the
         * other must change with it.
         */
        public static final int VCheckBox_Style_VCheckBox_Background = 1;
        public static final int VCheckBox_Style_VCheckBox_Frame = 2;
        public static final int VCheckBox_Style_VCheckBox_Tick = 3;
        public static final int VCheckBox_Style_android_paddingStart = 0;
        public static final int VCheckBox_Style_checkbox_compat_type = 4;
        public static final int VCheckBox_Style_checkbox_disable_global_theme = 5;
        public static final int VCheckBox_Style_checkbox_follow_sys_color = 6;
        public static final int VCheckBox_Style_type_id = 7;
        /**
         * Same rule for the radio array: five entries, indices 0 to 4.
         */
        public static final int[] VRadioButton_Style = {16843699, R.attr.VRadioButton_Background, R.attr.VRadioButton_Frame, R.attr.radio_compat_type, R.attr.radio_follow_sys_color};
        public static final int VRadioButton_Style_VRadioButton_Background = 1;
        public static final int VRadioButton_Style_VRadioButton_Frame = 2;
        public static final int VRadioButton_Style_android_paddingStart = 0;
        public static final int VRadioButton_Style_radio_compat_type = 3;
        public static final int VRadioButton_Style_radio_follow_sys_color = 4;

        private styleable() {
        }
    }
}
