package com.vivo.space.imagepicker.picker;

/**
 * Int resource ID for the image picker's XML resource.
 */
public final class R$xml {
    public static final int image_paths_public = 2132017154;

    private R$xml() {
    }
}
