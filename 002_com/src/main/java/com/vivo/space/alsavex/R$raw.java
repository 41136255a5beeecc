package com.vivo.space.alsavex;

/**
 * This is the only raw resource here; refer to it by this name, never by its number.
 */
public final class R$raw {
    public static final int space_hardware_fault_check_sound = 2131755075;

    private R$raw() {
    }
}
