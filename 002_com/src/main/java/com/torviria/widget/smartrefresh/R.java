package com.torviria.widget.smartrefresh;

public final class R {

    public static final class attr {
        public static final int vsrlAccentColor = 0x7f040aa8;
        public static final int vsrlClassicsSpinnerStyle = 0x7f040aa9;
        public static final int vsrlFinishDuration = 0x7f040aaa;
        public static final int vsrlPrimaryColor = 0x7f040aab;
        public static final int vsrlTextFailed = 0x7f040aac;
        public static final int vsrlTextFinish = 0x7f040aad;
        public static final int vsrlTextLoading = 0x7f040aae;
        public static final int vsrlTextNothing = 0x7f040aaf;
        public static final int vsrlTextPulling = 0x7f040ab0;
        public static final int vsrlTextRefreshing = 0x7f040ab1;
        public static final int vsrlTextRelease = 0x7f040ab2;
        public static final int vsrlClassicsStyle = 0x7f040ab3;
        public static final int vsrlTextSecondary = 0x7f040ab4;
    }

    public static final class color {
        public static final int torviria_vsmartrefresh_center_button_color = 0x7f060cf8;
        public static final int torviria_vsmartrefresh_center_text_color = 0x7f060cf9;
        public static final int torviria_vsmartrefresh_progressbar_indicator_color = 0x7f060cfa;
        public static final int torviria_vsmartrefresh_progressbar_thickness_color = 0x7f060cfb;
    }

    public static final class dimen {
        public static final int torviria_vsmartrefresh_margint = 0x7f0716bd;
        public static final int torviria_vsmartrefresh_margint_vos7_0 = 0x7f0716be;
        public static final int torviria_vsmartrefresh_progress_end = 0x7f0716bf;
        public static final int torviria_vsmartrefresh_progress_indicator_inset = 0x7f0716c0;
        public static final int torviria_vsmartrefresh_progress_indicator_inset_vos7_0 = 0x7f0716c1;
        public static final int torviria_vsmartrefresh_progress_size = 0x7f0716c2;
        public static final int torviria_vsmartrefresh_progress_size_vos7_0 = 0x7f0716c3;
        public static final int torviria_vsmartrefresh_progress_track_thickness = 0x7f0716c4;
        public static final int torviria_vsmartrefresh_progress_track_thickness_vos7_0 = 0x7f0716c5;
    }

    public static final class id {
        public static final int torviria_srl_classics_arrow = 0x7f091532;
        public static final int torviria_srl_classics_button = 0x7f091533;
        public static final int torviria_srl_classics_circular = 0x7f091534;
        public static final int torviria_srl_classics_parent = 0x7f091535;
        public static final int torviria_srl_classics_progress = 0x7f091536;
        public static final int torviria_srl_classics_title = 0x7f091537;
    }

    public static final class layout {
        public static final int torviria_srl_classics_footer = 0x7f0c0793;
        public static final int torviria_srl_classics_header = 0x7f0c04e0;
    }

    public static final class styleable {
        public static final int[] VClassicsFooter = {0x7f040aa8, 0x7f040aa9, 0x7f040aaa, 0x7f040aab, 0x7f040aac, 0x7f040aad, 0x7f040aae, 0x7f040aaf, 0x7f040ab0, 0x7f040ab1, 0x7f040ab2};
        public static final int VClassicsFooter_vsrlAccentColor = 0;
        public static final int VClassicsFooter_vsrlClassicsSpinnerStyle = 1;
        public static final int VClassicsFooter_vsrlFinishDuration = 2;
        public static final int VClassicsFooter_vsrlPrimaryColor = 3;
        public static final int VClassicsFooter_vsrlTextFailed = 4;
        public static final int VClassicsFooter_vsrlTextFinish = 5;
        public static final int VClassicsFooter_vsrlTextLoading = 6;
        public static final int VClassicsFooter_vsrlTextNothing = 7;
        public static final int VClassicsFooter_vsrlTextPulling = 8;
        public static final int VClassicsFooter_vsrlTextRefreshing = 9;
        public static final int VClassicsFooter_vsrlTextRelease = 10;
        public static final int[] VClassicsHeader = {0x7f040aa8, 0x7f040aa9, 0x7f040aaa, 0x7f040aab, 0x7f040aac, 0x7f040aad, 0x7f040aae, 0x7f040aaf, 0x7f040ab0, 0x7f040ab1, 0x7f040ab2, 0x7f040ab3, 0x7f040ab4};
        public static final int VClassicsHeader_vsrlAccentColor = 0;
        public static final int VClassicsHeader_vsrlClassicsSpinnerStyle = 1;
        public static final int VClassicsHeader_vsrlFinishDuration = 2;
        public static final int VClassicsHeader_vsrlPrimaryColor = 3;
        public static final int VClassicsHeader_vsrlTextFailed = 4;
        public static final int VClassicsHeader_vsrlTextFinish = 5;
        public static final int VClassicsHeader_vsrlTextLoading = 6;
        public static final int VClassicsHeader_vsrlTextNothing = 7;
        public static final int VClassicsHeader_vsrlTextPulling = 8;
        public static final int VClassicsHeader_vsrlTextRefreshing = 9;
        public static final int VClassicsHeader_vsrlTextRelease = 10;
        public static final int VClassicsHeader_vsrlClassicsStyle = 11;
        public static final int VClassicsHeader_vsrlTextSecondary = 12;
    }
}
