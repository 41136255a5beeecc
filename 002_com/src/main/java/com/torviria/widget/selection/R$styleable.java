package com.torviria.widget.selection;

public final class R$styleable {
    /**
     * Array order fixes the index constants below; index 0 is read through
     * VCheckBox_Style_android_paddingStart.
     */
    public static final int[] VCheckBox_Style = {16843699, R$attr.VCheckBox_Background, R$attr.VCheckBox_Frame, R$attr.VCheckBox_Tick, R$attr.checkbox_compat_type, R$attr.checkbox_disable_global_theme, R$attr.checkbox_follow_sys_color, R$attr.type_id};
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
    public static final int[] VRadioButton_Style = {16843699, R$attr.VRadioButton_Background, R$attr.VRadioButton_Frame, R$attr.radio_compat_type, R$attr.radio_follow_sys_color};
    public static final int VRadioButton_Style_VRadioButton_Background = 1;
    public static final int VRadioButton_Style_VRadioButton_Frame = 2;
    public static final int VRadioButton_Style_android_paddingStart = 0;
    public static final int VRadioButton_Style_radio_compat_type = 3;
    public static final int VRadioButton_Style_radio_follow_sys_color = 4;

    private R$styleable() {
    }
}
