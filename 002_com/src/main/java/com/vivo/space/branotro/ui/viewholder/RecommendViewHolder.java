/*
 * Shows a single banner image that opens its target when tapped. The factory inflates the banner
 * layout for BranotroBannerItem payloads. Each bind stores the item, loads its image through
 * ImageLoader and reports a display. The click listener set up in the constructor reads that
 * stored item, navigates with its url type and jump url, then reports a click. The stored item is
 * the only state that the bind path and the click path share.
 */
package com.vivo.space.branotro.ui.viewholder;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.roundview.CornerImageView;
import com.vivo.space.branotro.data.BranotroBannerItem;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.utils.ActivityNavigator;

import ewreport.EwReporter;

import loginservice.LoginServiceProvider;

import imageloader.ImageLoader;

import app.url.UrlUtils;

import logging.AppLogger;

/**
 * 推荐横幅，单列条目
 */
public class RecommendViewHolder extends SmartRecyclerViewBaseViewHolder {
    private CornerImageView imageView;
    /**
     * Written only in onBind and read by the click listener; it stays null until the first bind
     * with a BranotroBannerItem.
     */
    private BranotroBannerItem mBranotroBannerItem;

    /**
     * The click listener is attached once and reads mBranotroBannerItem at click time, so it
     * always acts on the most recently bound item. Clicks before the first bind do nothing.
     */
    public RecommendViewHolder(View containerView) {
        super(containerView);
        imageView = containerView.findViewById(R.id.iv_branotro_banner);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mBranotroBannerItem){
                    LoginServiceProvider.getInstance();
                    // Navigation uses both the url type and the jump url of the item, so
                    // ActivityNavigator decides how that url is opened.
                    ActivityNavigator.jump(context, mBranotroBannerItem.getUrlType(), mBranotroBannerItem.getJumpUrl());
                    if(mBranotroBannerItem.getUrlType() == 31){
                        TextUtils.equals("1", UrlUtils.parseFlag(mBranotroBannerItem.getJumpUrl()));
                    }
                    // In this file the second argument is true for a click and false for a display
                    // on bind, which keeps the two reports apart.
                    EwReporter.getInstance().reportBanner(mBranotroBannerItem,true);
                }
            }
        });
        // Set once with application resources, because the accessibility text does not depend on
        // which banner is bound.
        imageView.setContentDescription(BaseApplication.getInstance().getResources().getString(R.string.space_branotro_recommend_news));
    }

    @Override
    public final void onBind(int position, Object o) {
        if (!(o instanceof BranotroBannerItem)) {
            return;
        }
        AppLogger.debug("RecommendViewHolder", "onBindData() position=" + position + ",Object=" + o);
        // The item is stored before the image load starts, so a tap during loading already acts on
        // the new banner.
        mBranotroBannerItem = ((BranotroBannerItem) o);
        ImageLoader imageLoader = ImageLoader.getInstance();
        String imageUrl = mBranotroBannerItem.getImageUrl();
        Context context = this.context;
        BranotroGlideOption.OPTION option = BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_MEDIAL_BANNER_SMOOTH;
        // The image is requested with high priority and the smooth medial-banner option, into the
        // same view that receives the clicks.
        imageLoader.loadImage(context, imageUrl, imageView, option, Priority.HIGH);
        // A display is reported on every bind, so a banner scrolled away and bound again is
        // reported again.
        EwReporter.getInstance().reportBanner(mBranotroBannerItem, false);
    }

    public static final class BannerViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_branotro_recommend_item_view, parent, false);
            return new RecommendViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return BranotroBannerItem.class;
        }
    }

}
