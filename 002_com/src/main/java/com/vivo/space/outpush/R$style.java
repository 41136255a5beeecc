package com.vivo.space.outpush;

/**
 * Integer identifier for the module theme. Not instantiable.
 */
public final class R$style {
    public static final int Theme_Android_packages_apps_vivospace = 2131886750;
    private R$style() {}
}
