/*
 * Supplies ClusterLayout with the concrete layout resource for each card kind. The choice rests on
 * whether the real screen width is above the medium threshold and, for five of the seven kinds, on
 * card size. The width is read again on every call, so the layout follows the screen as it is at
 * bind time.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.SystemInfoUtils;
import app.screen.ScreenSizeUtil;
import com.vivo.space.R;

public class ClusterLayoutCompat extends ClusterLayout {

    public ClusterLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClusterLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getSubPageLayoutId(boolean isLargeCard) {
        // Returns the large layout only when the screen is wide and the card is large; a large
        // card on a narrow screen gets the small layout.
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return 2131494149;
        }
        return 2131494148;
    }

    @Override
    public final int getAutomaticPageLayoutId() {
        // This kind has no card-size parameter, so only screen width matters.
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            return R.layout.activity_blog_detail;
        } else {
            return R.layout.about;
        }
    }

    @Override
    public final int getProductLayoutId(boolean isLargeCard) {
        // The only getter with a third case: on a narrow screen, foldable full-screen mode gets
        // its own layout before the default one is used.
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            if (isLargeCard) {
                return R.layout.activity_brand_newslist;
            } else {
                return R.layout.activity_guiding;
            }
        } else if (SystemInfoUtils.isFoldableFullScreenMode(getContext())) {
            return R.layout.activity_list_layout;
        } else {
            return R.layout.recommend_user_cluster_product;
        }
    }

    @Override
    public final int getInsuranceLayoutId(boolean isLargeCard) {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return R.layout.activity_personal_collection;
        } else {
            return R.layout.recommend_brand_news;
        }
    }

    @Override
    public final int getBannerLayoutId(boolean isLargeCard) {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return R.layout.back_activity;
        } else {
            return R.layout.aty_forum_publish_city;
        }
    }

    @Override
    public final int getFlashSaleLayoutId() {
        // Like the automatic page, the flash-sale layout depends only on screen width.
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            return R.layout.bbs_reply_view;
        } else {
            return R.layout.banner_aline_video_item;
        }
    }

    @Override
    public final int getAccessoryLayoutId(boolean isLargeCard) {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return R.layout.album_image_row;
        } else {
            return R.layout.activity_user_feeling;
        }
    }
}
