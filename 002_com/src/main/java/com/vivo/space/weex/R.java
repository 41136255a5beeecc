package com.vivo.space.weex;

public final class R {

    public static final class id {
        public static final int container = 0x7f0903ae;
    }
}
