/*
 * Receives one floor's list result from a background load and hands it to the caller's callback on
 * the observing thread. A non-empty result is first tagged with the floor's id and name and saved
 * in the shared cache under a key built from the floor id; empty or null results pass on without
 * caching. Subscriptions join the loader's disposable container, so disposing the loader cancels
 * them.
 */
package app.shop.cache;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.ShopFloorLoadFunction;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class ShopCacheObserver implements Observer {
    final ShopFloorLoader loader;
    final ClassifyTabFloorItem item;
    final ShopFloorLoadFunction callback;

    ShopCacheObserver(ShopFloorLoader loader, ClassifyTabFloorItem item, ShopFloorLoadFunction callback) {
        this.loader = loader;
        this.item = item;
        this.callback = callback;
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable d) {
        // Once the loader's container is disposed, the subscription is disposed instead of
        // registered.
        if (!ShopFloorLoader.getDisposables(loader).isDisposed()) {
            ShopFloorLoader.getDisposables(loader).add(d);
        } else {
            d.dispose();
        }
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable e) {
        ShopFloorLoadFunction function = this.callback;
        // Errors reach the callback as null, the same value a null result produces.
        if (function != null) {
            function.invoke(null);
        }
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        ShopListDataWrapper shopListDataWrapper;
        ShopListDataWrapper list = (ShopListDataWrapper) obj;
        if (list != null && list.getBaseUiBeans() != null && !list.getBaseUiBeans().isEmpty()) {
            ClassifyTabFloorItem floor = this.item;
            // The key is the fixed prefix plus the floor id, so a second result for the same floor
            // overwrites the first in the cache.
            String key = "com.vivo.space.spkey.SHOP_LIST_PAGE_ID_PRE_" + floor.getFloorId();
            list.setFloorId(floor.getFloorId());
            list.setFloorName(floor.getLayerName());
            ShopCacheManager.getInstance().saveData(list, key);
            LogUtils.debug("ShopLoadCacheManager", "loadCacheShopList success");
            shopListDataWrapper = list;
        } else {
            shopListDataWrapper = list;
        }
        ShopFloorLoadFunction function = this.callback;
        // The callback is optional; with a null callback the caching above still happens.
        if (function != null) {
            function.invoke(shopListDataWrapper);
        }
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
    }
}
