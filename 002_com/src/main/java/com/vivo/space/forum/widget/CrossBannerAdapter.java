/*
 * Binds each cross-banner list entry to an image view. For every item, bindView reads a flag from
 * the shared CrossBannerListViewHolder and uses it to pick one of the entry's two banner infos. It
 * then loads that banner's image as a GIF or as a still image. It also attaches a
 * CrossBannerClickListener that carries the same holder, so clicks go back to it. When TalkBack is
 * enabled, the banner name is also stored in the inherited tagMap, keyed by the item position.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.lib.utils.TalkBackUtils;
import app.gif.GifUtils;
import app.image.ForumImageLoader;
import ui.scroll.BaseListAdapter;

import java.util.List;

public final class CrossBannerAdapter extends BaseListAdapter<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean> {

    /**
     * Shared by every bound item. It supplies the second-banner flag, the context for still images
     * and the click target.
     */
    final CrossBannerListViewHolder holder;

    CrossBannerAdapter(List<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean> list, CrossBannerListViewHolder crossBannerListViewHolder, Context context) {
        super(context, list);
        this.holder = crossBannerListViewHolder;
    }

    @Override // ui.scroll.BaseListAdapter
    public final void bindView(View view, int i, Object item) {
        ForumMainPageThreadListServerBean.DataBean.CrossDtosBean.BannerInfoDtoBean bannerInfoDtoOne;
        ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean crossListBean2 =
                (ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean) item;
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        CrossBannerListViewHolder crossBannerListViewHolder = this.holder;
        // The flag is read on every bind, so a change to it only affects items bound after the
        // change.
        if (CrossBannerListViewHolder.isShowSecondBanner(crossBannerListViewHolder)) {
            bannerInfoDtoOne = crossListBean2.getBannerInfoDtoTwo();
        } else {
            bannerInfoDtoOne = crossListBean2.getBannerInfoDtoOne();
        }
        // If the entry has no banner info for the chosen slot, the view's image, listener and
        // description are left as they were.
        if (bannerInfoDtoOne != null) {
            if (GifUtils.isGifUri(bannerInfoDtoOne.getImageUrl())) {
                // GIFs use the view's own context and request options built with zero width and
                // height. Still images use the holder's context and a fixed banner option.
                ForumImageLoader.getInstance().displayGif(view.getContext(), bannerInfoDtoOne.getImageUrl(), imageView, ForumScreenHelper.getImageRequestOptions(0, 0, false, false));
            } else {
                ForumImageLoader.getInstance().displayImage(crossBannerListViewHolder.getContext(), bannerInfoDtoOne.getImageUrl(), imageView, ForumGlideOption.OPTION.FORUM_OPTIONS_FORUM_RECOMMON_BANNER_WITH_LOGO);
            }
            imageView.setOnClickListener(new CrossBannerClickListener(bannerInfoDtoOne, crossBannerListViewHolder));
            imageView.setContentDescription(bannerInfoDtoOne.getBannerName());
            // The value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so this view itself does not
            // announce the description set just above.
            imageView.setImportantForAccessibility(2);
            if (TalkBackUtils.isTalkBackEnabled()) {
                this.tagMap.put(i, bannerInfoDtoOne.getBannerName());
            }
        }
    }

    @Override // ui.scroll.BaseListAdapter
    public final int getLayoutId() {
        return R.layout.space_forum_stagger_banner_list_itemview;
    }
}
