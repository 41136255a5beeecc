/*
 * Receives the result of an AI recommendation chain for the home page. When the result is the
 * hardware product floor with banners, it stores those banners in the presenter's product banner
 * list. This happens only while the presenter's context is an Activity that is not finishing.
 * Errors from the chain leave everything unchanged.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.vivo.space.ai.run.chain.ResultCallback;
import com.vivo.space.lib.utils.LogUtils;

import product.floor.ProductFloorInfo;

import java.util.ArrayList;

final class AiRecommendCallback implements ResultCallback {
    /**
     * Presenter whose context and banner list the callback reads and replaces.
     */
    final HomePagePresenter presenter;

    AiRecommendCallback(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override // com.vivo.space.ai.run.chain.ResultCallback
    public final void onError(@Nullable Object obj) {
    }

    @Override // com.vivo.space.ai.run.chain.ResultCallback
    public final void onResult(@Nullable Object obj) {
        HomePagePresenter homePagePresenter = this.presenter;
        try {
            // A missing context, a non-Activity context or a finishing Activity ends the call with
            // the list untouched.
            if (HomePagePresenter.getContext(homePagePresenter) == null) {
                return;
            }
            if (!(HomePagePresenter.getContext(homePagePresenter) instanceof Activity)) {
                return;
            }
            if (((Activity) HomePagePresenter.getContext(homePagePresenter)).isFinishing()) {
                return;
            }
            LogUtils.debug("HomePagePresenter", "dealHomePageAIRecommend finish and mRecommendPartLists size = 0");
            if (obj instanceof ProductFloorInfo) {
                ProductFloorInfo productFloorInfo = (ProductFloorInfo) obj;
                if (productFloorInfo.getFloorId().equals("home_page_page_floor_id_hardware") && !productFloorInfo.getBanners().isEmpty()) {
                    // A fresh list replaces the old one instead of being appended to, so a second
                    // result with banners drops the earlier ones.
                    HomePagePresenter.setProductBannerList(homePagePresenter, new ArrayList());
                    HomePagePresenter.getProductBannerListOf(homePagePresenter).addAll(productFloorInfo.getBanners());
                    LogUtils.debug("HomePagePresenter", "dealHomePageAIRecommend finish and mRecommendPartLists size = " + HomePagePresenter.getProductBannerListOf(homePagePresenter).size());
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("HomePagePresenter", "dealHomePageAIRecommend finish error = ", e);
        }
    }
}
