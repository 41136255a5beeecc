package com.vivo.space.component;

public final class R$dimen {
    private R$dimen() {
    }

    /**
     * A dimension id. Resolve it through Resources to get pixels for the current display density.
     */
    public static final int space_component_key_board_default_height = 0x7f0711e3;
}
