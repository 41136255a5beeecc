/*
 * Page listener for the top banner. It stores the selected position on the banner item and reports
 * advert exposure. The first selection while the holder is marked as first show only clears that
 * mark; exposure is reported from the next selection on.
 */
package com.vivo.space.widget;

import com.vivo.space.component.adapter.OnPageChangeAdapter;
import com.vivo.space.lib.utils.LogUtils;
import app.report4.RecommendExposureHelper;

final class RecommendTopBannerPageListener extends OnPageChangeAdapter {
    RecommendTopBannerPageListener(RecommendTopBannerViewHolder recommendTopBannerViewHolder) {
        holder = recommendTopBannerViewHolder;
    }

    @Override
    public void onPageSelected(int position) {
        // Nothing happens while the banner has no item.
        if (RecommendTopBannerViewHolder.getBanner(holder).getBannerItem() != null) {
            // The position is stored before the first-show check, so it is kept even when the
            // report is skipped.
            RecommendTopBannerViewHolder.getBanner(holder).getBannerItem().setBannerPosition(position);
            if (RecommendTopBannerViewHolder.isFirstShow(holder)) {
                RecommendTopBannerViewHolder.markFirstShown(holder);
                return;
            }
            LogUtils.d("RecommendTopBannerViewHolder", "recommendTopBannerExposure: 顶部banner  position = " + position);
            RecommendExposureHelper.getInstance().statAdvBannerExposure(RecommendTopBannerViewHolder.getBanner(holder).getBannerItem());
        }
    }

    RecommendTopBannerViewHolder holder;
}
