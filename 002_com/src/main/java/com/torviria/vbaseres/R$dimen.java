package com.torviria.vbaseres;

/**
 * Integer resource IDs for the dimension resources named by each field; the private constructor
 * keeps this class constant-only.
 */
public final class R$dimen {
    public static final int torviria_vbaseres_fillet_l_value_rom15_0;
    public static final int torviria_vbaseres_fillet_m_value_rom15_0;
    public static final int torviria_vbaseres_fillet_s_value_rom15_0;
    public static final int torviria_vbaseres_fillet_xl_value_rom15_0;

    private R$dimen() {
    }

    static {
        torviria_vbaseres_fillet_l_value_rom15_0 = 2131168013;
        torviria_vbaseres_fillet_m_value_rom15_0 = 2131168014;
        torviria_vbaseres_fillet_s_value_rom15_0 = 2131168015;
        torviria_vbaseres_fillet_xl_value_rom15_0 = 2131168016;
    }
}
