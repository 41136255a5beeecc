package com.vivo.space.jsonparser;

public final class R {

    public static final class drawable {
        public static final int space_component_squoutici = 0x7f0817fd;
    }
}
