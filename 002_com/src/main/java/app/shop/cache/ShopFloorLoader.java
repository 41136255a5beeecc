/*
 * Starts one floor load per call: the work runs on the IO scheduler, results return on the main
 * thread, and ShopCacheObserver caches them and reports to the callback. All subscriptions are
 * held in one container.
 */
package app.shop.cache;

import io.reactivex.schedulers.Schedulers;

import com.vivo.space.service.customservice.CustomServiceCallbackAdapter;
import com.vivo.space.shop.classify.ShopFloorLoadFunction;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import mainthread.MainScheduler;

public final class ShopFloorLoader {
    private final CompositeDisposable disposables = new CompositeDisposable();

    static CompositeDisposable getDisposables(ShopFloorLoader shopFloorLoader) {
        return shopFloorLoader.disposables;
    }

    public final void loadFloor(ClassifyTabFloorItem item, ShopFloorLoadFunction callback) {
        Observable.create(new CustomServiceCallbackAdapter(item, 3)).subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new ShopCacheObserver(this, item, callback));
    }

    /**
     * After dispose the loader cannot be reused, because later subscriptions are disposed as soon
     * as they arrive.
     */
    public final void dispose() {
        this.disposables.dispose();
    }
}
