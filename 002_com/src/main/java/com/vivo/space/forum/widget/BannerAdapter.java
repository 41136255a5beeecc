/*
 * Binds forum main-tab banners to a simple image layout, sizing each image by the current screen
 * type. On S_SCREEN the image fills the width with 16dp side margins, and the parent clips
 * children and padding. On every other screen type the width is 72% of the real screen width,
 * capped at 460dp, with 4dp margins and clipping turned off. After sizing, the banner picture is
 * loaded with the logo banner option, and a BannerClickListener holding the position, banner and
 * holder is attached. The adapter starts with an empty list.
 */
package com.vivo.space.forum.widget;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.dimen.ResourceUtils;
import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;
import ui.scroll.BaseListAdapter;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.utils.ForumScreenHelper;

import kotlin.ranges.RangesKt;

public final class BannerAdapter extends BaseListAdapter<ForumMainPageThreadListServerBean.DataBean.BannersBean> {
    final ForumMainTabBannerViewHolder holder;

    BannerAdapter(ForumMainTabBannerViewHolder holder, Context context) {
        super(context, new ArrayList<>());
        this.holder = holder;
    }
    
    @Override
    public final void bindView(View view, int position, Object item) {
        ForumMainPageThreadListServerBean.DataBean.BannersBean data = (ForumMainPageThreadListServerBean.DataBean.BannersBean) item;
        ForumMainTabBannerViewHolder holder = this.holder;
        ViewGroup group = (ViewGroup) view;
        ImageView imageView = view.findViewById(com.vivo.space.forum.R.id.image);
        // The talkback text is the banner name followed by the activate string, so a null name is
        // written out as "null" by string concatenation.
        imageView.setContentDescription(data.getName() + ForumMainTabBannerViewHolder.getItemContext(holder).getResources().getString(com.vivo.space.lib.R.string.space_lib_talkback_activate));
        // The cast requires the image's parent layout to give MarginLayoutParams, and the params
        // object is edited in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        ForumScreenHelper.ScreenType screenType = ForumScreenHelper.getCurrentScreenType(ForumMainTabBannerViewHolder.getItemContext(holder), false);
        switch (screenType) {
        case S_SCREEN:
            layoutParams.width = -1;
            layoutParams.setMargins(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, holder.getContext()), 0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, holder.getContext()), 0);
            group.setClipChildren(true);
            group.setClipToPadding(true);
            break;
        default:
            // This branch requires the holder's context to be an Activity, because the real screen
            // width is read through it.
            Activity activity = (Activity) holder.getContext();
            // For example, a 1080px screen gives (int) 777.6 = 777px, below the 1380px that 460dp
            // makes at density 3, so 777 is kept. A 2560px screen gives 1843, and the cap cuts it
            // to 1380.
            layoutParams.width = RangesKt.coerceAtMost((int) (ScreenSizeUtil.getRealScreenWidth(activity) * 0.72), ResourceUtils.dpToPx(460, activity));
            layoutParams.setMargins(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4, holder.getContext()), 0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4, holder.getContext()), 0);
            group.setClipChildren(false);
            group.setClipToPadding(false);
            break;
        }

        ForumImageLoader.getInstance().displayImage(holder.getContext(), data.getPicUrl(), imageView, ForumGlideOption.OPTION.FORUM_OPTIONS_FORUM_RECOMMON_BANNER_WITH_LOGO);
        imageView.setOnClickListener(new BannerClickListener(position, data, holder));
    }

    @Override
    public final int getLayoutId() {
        return com.vivo.space.forum.R.layout.space_forum_simple_banner_img;
    }
}
