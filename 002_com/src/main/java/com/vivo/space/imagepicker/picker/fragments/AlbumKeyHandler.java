/*
 * Wraps a Kotlin two-argument callback for the album fragment: each call forwards its arguments to
 * AlbumFragment.onAlbumSelected and returns Unit.
 */
package com.vivo.space.imagepicker.picker.fragments;

import kotlin.jvm.functions.Function2;

public final class AlbumKeyHandler implements Function2 {
    public final AlbumFragment albumFragment;

    public AlbumKeyHandler(AlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The casts require a Long and a String; other argument types throw ClassCastException.
        AlbumFragment.onAlbumSelected(this.albumFragment, (Long) p0, (String) p1);
        return kotlin.Unit.INSTANCE;
    }
}
