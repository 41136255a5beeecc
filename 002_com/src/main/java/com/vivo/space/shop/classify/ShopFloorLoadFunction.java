/*
 * A Kotlin function object that holds a view model, floor item and tab name. When it is invoked
 * with a shop list wrapper, it passes all four to ShopViewModel.applyFloorResult. It always
 * returns Boolean.TRUE, whatever the wrapper holds.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;

import kotlin.jvm.functions.Function1;

public final class ShopFloorLoadFunction implements Function1 {
    public final ClassifyTabFloorItem floorItem;
    public final String tabName;
    public final ShopViewModel viewModel;

    public ShopFloorLoadFunction(ShopViewModel viewModel, ClassifyTabFloorItem floorItem, String tabName) {
        this.viewModel = viewModel;
        this.floorItem = floorItem;
        this.tabName = tabName;
    }

    public final Object invoke(Object p0) {
        ShopListDataWrapper wrapper = (ShopListDataWrapper) p0;
        ShopViewModel.applyFloorResult(this.viewModel, this.floorItem, this.tabName, wrapper);
        return Boolean.TRUE;
    }
}
