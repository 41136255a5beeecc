/*
 * The contract a cache entry exposes to callers; setUri returns the implementing type so calls can
 * chain.
 */
package com.vivo.popcorn.export.proxycache;

import androidx.annotation.Nullable;

public interface CacheUser<T extends CacheUser> {

    boolean complete();

    long length();

    String path();

    Preloader preload();

    T setUri(@Nullable String uri);

    long totalSize();

}
