package com.torviria.animation;

public final class R {

    public static final class id {
        public static final int tag_liquid_fusion_radius = 0x7f091511;
        public static final int tag_liquid_fusion_scaleX = 0x7f091512;
        public static final int tag_liquid_fusion_scaleY = 0x7f091513;
    }
}
