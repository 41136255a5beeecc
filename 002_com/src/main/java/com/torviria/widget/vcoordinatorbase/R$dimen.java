package com.torviria.widget.vcoordinatorbase;

/**
 * Resource ids assigned in the static block rather than as constant initialisers, so other classes
 * read them at run time.
 */
public final class R$dimen {
    public static final int torviria_coordinatorbase_actionview_width_widthlevel_l_rom16_0;
    public static final int torviria_coordinatorbase_actionview_width_widthlevel_m_rom16_0;

    private R$dimen() {
    }

    static {
        torviria_coordinatorbase_actionview_width_widthlevel_l_rom16_0 = 2131167354;
        torviria_coordinatorbase_actionview_width_widthlevel_m_rom16_0 = 2131167355;
    }
}
