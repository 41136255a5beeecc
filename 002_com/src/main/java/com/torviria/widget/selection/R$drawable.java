package com.torviria.widget.selection;

/**
 * Drawable IDs for checkbox and radio states. Values must match the packaged resource table.
 */
public final class R$drawable {
    /**
     * Checkbox entries come in 13_5 and 14_0 pairs. The all_none, all_part and part_none groups
     * share names with the type_ IDs in R$id. Each group has dialog or picture variants, and each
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

    private R$drawable() {
    }
}
