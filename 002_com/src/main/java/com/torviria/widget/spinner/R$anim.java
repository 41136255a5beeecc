package com.torviria.widget.spinner;

/**
 * Animation resource IDs for the spinner popup; the private constructor blocks instantiation.
 */
public final class R$anim {
    public static final int torviria_spinner_alpha_enter_interpolator_rom13_0 = 2130772051;
    public static final int torviria_spinner_alpha_exit_interpolator_rom13_0 = 2130772052;
    public static final int torviria_spinner_enter_down_anim_rom13_0 = 2130772053;
    public static final int torviria_spinner_enter_down_left_anim_rom13_0 = 2130772054;
    public static final int torviria_spinner_enter_up_anim_rom13_0 = 2130772055;
    public static final int torviria_spinner_enter_up_left_anim_rom13_0 = 2130772056;
    public static final int torviria_spinner_exit_down_anim_rom13_0 = 2130772057;
    public static final int torviria_spinner_exit_down_left_anim_rom13_0 = 2130772058;
    public static final int torviria_spinner_exit_up_anim_rom13_0 = 2130772059;
    public static final int torviria_spinner_exit_up_left_anim_rom13_0 = 2130772060;
    public static final int torviria_spinner_scale_enter_interpolator_rom13_0 = 2130772061;
    public static final int torviria_spinner_scale_enter_spring_interpolator_rom13_0 = 2130772062;
    public static final int torviria_spinner_scale_exit_interpolator_rom13_0 = 2130772063;

    private R$anim() {
    }
}
