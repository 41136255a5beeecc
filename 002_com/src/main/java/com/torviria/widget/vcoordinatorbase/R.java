package com.torviria.widget.vcoordinatorbase;

public final class R {

    /**
     * Resource ids assigned in the static block rather than as constant initialisers, so other classes
     * read them at run time.
     */
    public static final class dimen {
        public static final int torviria_coordinatorbase_actionview_width_widthlevel_l_rom16_0;
        public static final int torviria_coordinatorbase_actionview_width_widthlevel_m_rom16_0;

        private dimen() {
        }

        static {
            torviria_coordinatorbase_actionview_width_widthlevel_l_rom16_0 = 2131167354;
            torviria_coordinatorbase_actionview_width_widthlevel_m_rom16_0 = 2131167355;
        }
    }

    /**
     * Tag key ids, set in the static block so callers read their values at run time.
     */
    public static final class id {
        public static final int torviria_vcoordinatorbase_tag_menuitemview_rom16_0;
        public static final int torviria_vcoordinatorbase_tag_vtoolbar_rom16_0;

        private id() {
        }

        static {
            torviria_vcoordinatorbase_tag_menuitemview_rom16_0 = 2131299129;
            torviria_vcoordinatorbase_tag_vtoolbar_rom16_0 = 2131299130;
        }
    }
}
