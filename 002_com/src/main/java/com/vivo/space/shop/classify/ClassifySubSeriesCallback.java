/*
 * Pairs a classify fragment with one of its shop page fragments; ShopScrollListener reads both
 * fields to move the classify sub-tab as the shop list scrolls.
 */
package com.vivo.space.shop.classify;

final class ClassifySubSeriesCallback implements ShopFragment.ShopFragmentCallback {
    final ClassifyFragment classifyFragment;
    final ShopFragment shopFragment;

    ClassifySubSeriesCallback(ClassifyFragment classifyFragment, ShopFragment shopFragment) {
        this.classifyFragment = classifyFragment;
        this.shopFragment = shopFragment;
    }
}
