package com.torviria.core;

public final class R {

    public static final class attr {
        public static final int vKeepBackground = 0x7f040a3e;
    }

    public static final class color {
        public static final int torviria_vblur_linearlayout_divider_color_rom13_0 = 0x7f060cb0;
        public static final int torviria_vblur_linearlayout_divider_color_rom15_0 = 0x7f060cb1;
    }

    public static final class dimen {
        public static final int torviria_vblur_linearlayout_divider_height_rom13_0 = 0x7f071610;
        public static final int torviria_vblur_linearlayout_divider_height_rom15_0 = 0x7f071611;
    }

    public static final class id {
        public static final int tag_child_view_clear_material = 0x7f091514;
        public static final int tag_child_view_material_blur_alpha = 0x7f091515;
        public static final int tag_child_view_show_divider = 0x7f091516;
        public static final int torviria_vcore_isblankview_rom16_0 = 0x7f091517;
        public static final int torviria_vcore_targetscrollview_itemdecoration_drawacontent_rom16_0 = 0x7f091518;
        public static final int torviria_vcore_viewtouchlistener_down_animator_rom14 = 0x7f091519;
        public static final int torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14 = 0x7f09151a;
        public static final int torviria_vcore_viewtouchlistener_up_animator_rom14 = 0x7f09151b;
    }

    public static final class styleable {
        public static final int[] VBlurLinearLayout_LayoutParams = {0x7f040a3e};
        public static final int VBlurLinearLayout_LayoutParams_vKeepBackground = 0;
    }
}
