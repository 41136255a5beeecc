package shop.classify.tab;

import android.view.View;

import com.vivo.space.shop.classify.view.ShopProductResultAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Deferred action that, when invoked, calls the adapter's static onScrollAnimationEnd with the
 * captured view and adapter and returns its result unchanged.
 */
public final class ProductResultLazyInit implements Function0 {
    public final ShopProductResultAdapter adapter;
    public final View view;

    public ProductResultLazyInit(View view, ShopProductResultAdapter shopProductResultAdapter) {
        this.view = view;
        this.adapter = shopProductResultAdapter;
    }

    public final Object invoke() {
        return ShopProductResultAdapter.onScrollAnimationEnd(this.view, this.adapter);
    }
}
