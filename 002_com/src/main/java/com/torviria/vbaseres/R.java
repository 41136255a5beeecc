package com.torviria.vbaseres;

public final class R {

    /**
     * Integer resource IDs for the color resources named by each field; holds constants only.
     */
    public static final class color {
        public static final int torviria_g2_color_rom16_0;
        public static final int torviria_g5_color_rom16_0;
        public static final int torviria_g6_color_rom16_0;

        private color() {
        }

        static {
            torviria_g2_color_rom16_0 = 2131101254;
            torviria_g5_color_rom16_0 = 2131101255;
            torviria_g6_color_rom16_0 = 2131101256;
        }
    }

    /**
     * Integer resource IDs for the dimension resources named by each field; the private constructor
     * keeps this class constant-only.
     */
    public static final class dimen {
        public static final int torviria_vbaseres_fillet_l_value_rom15_0;
        public static final int torviria_vbaseres_fillet_m_value_rom15_0;
        public static final int torviria_vbaseres_fillet_s_value_rom15_0;
        public static final int torviria_vbaseres_fillet_xl_value_rom15_0;

        private dimen() {
        }

        static {
            torviria_vbaseres_fillet_l_value_rom15_0 = 2131168013;
            torviria_vbaseres_fillet_m_value_rom15_0 = 2131168014;
            torviria_vbaseres_fillet_s_value_rom15_0 = 2131168015;
            torviria_vbaseres_fillet_xl_value_rom15_0 = 2131168016;
        }
    }
}
