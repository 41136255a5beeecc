package com.torviria.widget.voperationdialog;

public final class R {

    /**
     * Holds a resource id constant only; the private constructor blocks instances.
     */
    public static final class dimen {
        public static final int torviria_operationdialog_close_margin = 2131167758;

        private dimen() {
        }
    }

    /**
     * Holds a resource id constant only; the private constructor blocks instances.
     */
    public static final class drawable {
        public static final int torviria_operationdialog_close = 2131233012;

        private drawable() {
        }
    }

    /**
     * Holds view id constants only; the private constructor blocks instances.
     */
    public static final class id {
        public static final int torviria_operationdialog_close = 2131299109;
        public static final int torviria_operationdialog_container = 2131299110;

        private id() {
        }
    }

    /**
     * Holds a layout id constant only; the private constructor blocks instances.
     */
    public static final class layout {
        public static final int torviria_operationdialog = 2131493052;

        private layout() {
        }
    }

    /**
     * Holds a style id constant only; the private constructor blocks instances.
     */
    public static final class style {
        public static final int torviria_operationdialog_style = 2131887623;

        private style() {
        }
    }
}
