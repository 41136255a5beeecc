/*
 * Single key-value store backed by BaseMmkv, created lazily on a fixed file name and rebuilt after
 * release.
 */
package com.vivo.space.shop.shopturbo;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

public final class ShopTurboConfigStore extends BaseMmkv {

    /**
     * Creates the store on the first get and again after each reset, so getInstance may return a
     * new object after release.
     */
    private static ResettableLazy<ShopTurboConfigStore> instanceHolder
            = new ResettableLazy<ShopTurboConfigStore>() {
        @Override
        protected ShopTurboConfigStore create() {
            return new ShopTurboConfigStore();
        }
    };

    public static ShopTurboConfigStore getInstance() {
        return instanceHolder.get();
    }

    /**
     * Lets the next getInstance build a fresh store; the stored values stay on disk.
     */
    public final void release() {
        instanceHolder.reset();
    }

    /**
     * Private so instances come only from instanceHolder; BaseApplication must already have its
     * instance when the first getInstance runs.
     */
    private ShopTurboConfigStore() {

        init(BaseApplication.getInstance(), "com.vivo.space_classify_turbo_cache");
    }
}
