package com.vivo.space.component;

/**
 * Generated resource ids that are rebuilt with every build, so never hand-edit them or store them
 * across builds.
 */
public final class R$array {
    private R$array() {
    }

    public static final int space_component_default_share_list = 0x7f03000b;
    public static final int space_component_poster_share_list = 0x7f03000c;
}
