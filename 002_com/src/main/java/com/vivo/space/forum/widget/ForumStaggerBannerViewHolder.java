/*
 * Binds one banner cell of the staggered forum feed from a CrossBannerUIBean. onBind reads the
 * bean's banner info and shows its image: GIFs are loaded with request options, other URLs with a
 * plain load, and an empty URL gets a default drawable. It then sets the banner name as the
 * content description and attaches a click listener. The constructor looks up the image view once,
 * and every later bind reuses it.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.activity.BannerClickListener;
import com.vivo.space.forum.entity.ForumMainPageThreadList;
import com.vivo.space.forum.utils.ForumScreenHelper;
import app.gif.GifUtils;
import imageloader.ImageLoader;

/**
 * Holder for a banner cell in the staggered forum feed. The FACTORY pairs this class with its
 * layout and with CrossBannerUIBean, the only data type onBind accepts.
 */
public class ForumStaggerBannerViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Image view found once in the constructor; each onBind overwrites its mode, image and
     * description.
     */
    private RadiusImageView bannerContent;
    /**
     * The data class is nested in ForumSingleFeedsBannerViewHolder, so both holders bind the same
     * bean type.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY = new SmartRecyclerViewBaseViewHolder.DefaultFactory(ForumStaggerBannerViewHolder.class, com.vivo.space.forum.R.layout.space_forum_home_page_stagger_banner_itemview, ForumSingleFeedsBannerViewHolder.CrossBannerUIBean.class);

    public ForumStaggerBannerViewHolder(View view) {
        super(view);
        bannerContent = view.findViewById(com.vivo.space.forum.R.id.banner_content);
    }
    @Override
    public final void onBind(int i, Object obj) {
        // A null obj passes the cast and returns on the next line, while an object of any other
        // type throws ClassCastException here.
        ForumSingleFeedsBannerViewHolder.CrossBannerUIBean crossBannerUIBean = (ForumSingleFeedsBannerViewHolder.CrossBannerUIBean) obj;
        if (crossBannerUIBean == null) {
            return;
        }
        // With a null bean or null banner info, onBind returns before touching the view, so the
        // image, description and listener stay as they were.
        ForumMainPageThreadList.DataBean.CrossDtosBean.BannerInfoDtoBean bannerInfoDto = crossBannerUIBean.getBannerInfo();
        if (bannerInfoDto == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either one takes the default-drawable
        // branch.
        if (!TextUtils.isEmpty(bannerInfoDto.getImageUrl())) {
            // The GIF mode on the view is set before loading, so it matches the loader call chosen
            // for this URL.
            if (GifUtils.isGifUri(bannerInfoDto.getImageUrl())) {
                bannerContent.setGifMode(true);
                ImageLoader.getInstance().loadImageWithOptions(this.context, bannerInfoDto.getImageUrl(), bannerContent, ForumScreenHelper.getImageRequestOptions(0, 0, false, false));
            } else {
                bannerContent.setGifMode(false);
                ImageLoader.getInstance().loadImage(this.context, bannerInfoDto.getImageUrl(), bannerContent);
            }
        } else {
            // The GIF mode is not reset on this branch, so it keeps whatever value an earlier bind
            // set.
            bannerContent.setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai);
        }
        // This runs after either image branch, so every bound banner gets its name as the
        // accessibility text, even when it shows the default drawable.
        bannerContent.setContentDescription(bannerInfoDto.getBannerName());
        // A new listener is created on each bind and replaces the previous one; it receives the
        // bean and this holder.
        itemView.setOnClickListener(new BannerClickListener(2, crossBannerUIBean, this));
    }
}
