package com.torviria.widget.components;

public final class R {

    public static final class attr {
        public static final int vProgressIndicatorStyle = 0x7f040a5f;
        public static final int isAdapterFontSize = 0x7f040a60;
        public static final int isLazyLoadingDrawable = 0x7f040a61;
        public static final int vhideAnimationBehavior = 0x7f040a62;
        public static final int vindicatorColor = 0x7f040a63;
        public static final int vindicatorDirectionCircular = 0x7f040a64;
        public static final int vindicatorDirectionLinear = 0x7f040a65;
        public static final int vindicatorInset = 0x7f040a66;
        public static final int vindicatorSize = 0x7f040a67;
        public static final int vindicatorType = 0x7f040a68;
        public static final int vminHideDelay = 0x7f040a69;
        public static final int vshowAnimationBehavior = 0x7f040a6a;
        public static final int vshowDelay = 0x7f040a6b;
        public static final int vtrackColor = 0x7f040a6c;
        public static final int vtrackCornerRadius = 0x7f040a6d;
        public static final int vtrackThickness = 0x7f040a6e;
    }

    public static final class color {
        public static final int torviria_progressbar_horizontal_background_rom15_0 = 0x7f060cbb;
        public static final int torviria_progressbar_horizontal_progress_rom15_0 = 0x7f060cbc;
        public static final int torviria_vprogressbar_horizontal_progress_fos14_0 = 0x7f060cbd;
    }

    public static final class dimen {
        public static final int torviria_progress_mtrl_progress_indicator_inset = 0x7f07163e;
        public static final int torviria_progress_mtrl_progress_track_thickness = 0x7f07163f;
        public static final int torviria_vcomponents_vprogressbar_circle_size = 0x7f071640;
        public static final int torviria_vcomponents_vprogressbar_horizontal_height = 0x7f071641;
    }

    public static final class drawable {
        public static final int torviria_vprogress_light_rom13_5 = 0x7f0814d8;
        public static final int torviria_vprogress_light_v17_rom13_5 = 0x7f0814d9;
    }

    public static final class style {
        public static final int TorviRia_VProgressBar_CircularProgressIndicator = 0x7f120712;
        public static final int TorviRia_VProgressBar_LinearProgressIndicator = 0x7f120713;
    }

    public static final class styleable {
        public static final int[] VBaseProgressIndicator = {android.R.attr.indeterminate, 0x7f040a60, 0x7f040a61, 0x7f040a62, 0x7f040a63, 0x7f040a64, 0x7f040a65, 0x7f040a66, 0x7f040a67, 0x7f040a68, 0x7f040a69, 0x7f040a6a, 0x7f040a6b, 0x7f040a6c, 0x7f040a6d, 0x7f040a6e};
        public static final int VBaseProgressIndicator_android_indeterminate = 0;
        public static final int VBaseProgressIndicator_isAdapterFontSize = 1;
        public static final int VBaseProgressIndicator_isLazyLoadingDrawable = 2;
        public static final int VBaseProgressIndicator_vhideAnimationBehavior = 3;
        public static final int VBaseProgressIndicator_vindicatorColor = 4;
        public static final int VBaseProgressIndicator_vindicatorDirectionCircular = 5;
        public static final int VBaseProgressIndicator_vindicatorDirectionLinear = 6;
        public static final int VBaseProgressIndicator_vindicatorInset = 7;
        public static final int VBaseProgressIndicator_vindicatorSize = 8;
        public static final int VBaseProgressIndicator_vindicatorType = 9;
        public static final int VBaseProgressIndicator_vminHideDelay = 10;
        public static final int VBaseProgressIndicator_vshowAnimationBehavior = 11;
        public static final int VBaseProgressIndicator_vshowDelay = 12;
        public static final int VBaseProgressIndicator_vtrackColor = 13;
        public static final int VBaseProgressIndicator_vtrackCornerRadius = 14;
        public static final int VBaseProgressIndicator_vtrackThickness = 15;
    }
}
