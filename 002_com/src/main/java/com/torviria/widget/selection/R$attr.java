package com.torviria.widget.selection;

/**
 * Attribute IDs for the selection widgets. Values must match the packaged resource table; the
 * private constructor blocks instantiation.
 */
public final class R$attr {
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

    private R$attr() {
    }
}
