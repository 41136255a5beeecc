/*
 * Binds a list row that plays an article's video inline, with a title, an optional summary, the
 * author's name and avatar, a read count and a more button. Each bind builds a new
 * VPickVideoPlayer control view with item and state callbacks, stops and resets the VideoPlayer,
 * hands it the control view and the item's video URL, and prepares playback. The cover is loaded
 * into the control view's image. reportArticleClick opens the article at the current playback
 * position and sends click and read stats. homeBottomFeatured rows get inset margins, a divider
 * chosen by group position and colors chosen by background type.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.space.core.widget.recyclerview.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.utils.imageloader.MainGlideOption;

import imageloader.ImageLoader;
import jump.ArticleJumper;
import stats.ArticleStatsManager;

public class VPickVideoViewHolder extends SmartRecyclerViewBaseViewHolder  {

    private View rootView;
    private Resources resources;
    private VideoPlayer videoPlayer;
    // 简介
    private TextView summaryView;
    private View topView;
    private TextView titleView;
    private ComCompleteTextView nameView;
    private ImageView avatarView;
    private TextView readNumView;
    private View dividerView;
    private View moreView;
    private View bottomView;
    private int horizontalMarginPx;
    private String sourceType;

    public VPickVideoViewHolder(View view) {
        super(view);
        rootView = view;
        // context is not declared in this class and comes from the base holder; reportArticleClick
        // also reads it through the holder.
        resources = context.getResources();
        topView = rootView.findViewById(R.id.top);
        summaryView = rootView.findViewById(2131300054);
        videoPlayer = rootView.findViewById(R.id.player);
        titleView = rootView.findViewById(R.id.title);
        nameView = rootView.findViewById(R.id.author_name);
        avatarView = rootView.findViewById(2131296493);
        readNumView = rootView.findViewById(2131299139);
        dividerView = rootView.findViewById(R.id.divider);
        moreView = rootView.findViewById(R.id.more_info);
        bottomView = rootView.findViewById(R.id.divider_view);
        horizontalMarginPx = resources.getDimensionPixelSize(2131166126);
    }

    /**
     * target must not be null here. Non-margin params are copied into new MarginLayoutParams,
     * which keeps width and height, then the margins are set and the params applied.
     */
    private static void setHorizontalMargin(int margin, View target) {
        ViewGroup.LayoutParams view = target.getLayoutParams();
        ViewGroup.MarginLayoutParams lp;
        if (view instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) view;
        } else {
            lp = new ViewGroup.MarginLayoutParams(view);
        }
        lp.rightMargin = margin;
        lp.leftMargin = margin;
        target.setLayoutParams(lp);
    }

    @Override
    public final void onBind(int position, Object data) {
        // Non-VideoHolderType data throws ClassCastException, and null data ends the bind early.
        VideoHolderType holder = (VideoHolderType) data;
        if (holder == null) {
            return;
        }
        // The item is not null-checked, so it must be present: its floor type and video data are
        // read below.
        VPickListItem item = holder.getItem();

        // A fresh control view is made on every bind, so its callbacks hold this holder and the
        // current wrapper.
        VPickVideoPlayer vpickPlayer = new VPickVideoPlayer(itemView.getContext());
        vpickPlayer.setItemCallback(new VideoItemCallback(this, holder));
        // Same rule as sourceType elsewhere: no floor type means vpick, any floor type means
        // recommend.
        if (TextUtils.isEmpty(item.getFloorType())) {
            sourceType = "vpick";
        } else {
            sourceType = "recommend";
        }
        vpickPlayer.setStateCallback(new VideoStateCallback(holder));
        // Order: stop and reset the player, then attach the control view and the URL, then prepare
        // playback.
        videoPlayer.stopPlayback();
        videoPlayer.resetPlayState();
        videoPlayer.resetViewState();
        videoPlayer.setSourceLabel(context.getString(2131693297));
        videoPlayer.setControlView(vpickPlayer);
        videoPlayer.setVideoUrl(holder.getItem().getVideoDto().getVideoUrl());
        videoPlayer.preparePlayback();
        // The cover goes into the new control view's image view, not into a view of this row.
        ImageLoader.getInstance().loadCoverImage(context, holder.getItem().getVideoCoverUrl(), vpickPlayer.getCoverImageView());
        titleView.setText(holder.getItem().getTitle());
        if (!TextUtils.isEmpty(holder.getItem().getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(holder.getItem().getSummary());
        } else {
            summaryView.setVisibility(View.GONE);
        }
        nameView.setText(holder.getItem().getName());
        ImageLoader.getInstance().loadImage(context, holder.getItem().getAvatar(), avatarView,
                MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
        readNumView.setText(String.format(context.getString(2131693920),
                String.valueOf(holder.getItem().getReadNums())));
        // Row taps go to an ItemClickListener built with this holder and wrapper, and the more
        // button gets a new VPickDetailReplyManager on each bind.
        itemView.setOnClickListener(new ItemClickListener(this, holder));
        moreView.setOnClickListener(new VPickDetailReplyManager());

        if (TextUtils.equals("homeBottomFeatured", item.getFloorType())) {
            // topView runs full width, while the more button, bottom divider, title, read count
            // and summary are inset by horizontalMarginPx.
            setHorizontalMargin(0, topView);
            setHorizontalMargin(horizontalMarginPx, moreView);
            setHorizontalMargin(horizontalMarginPx, bottomView);
            setHorizontalMargin(horizontalMarginPx, titleView);
            setHorizontalMargin(horizontalMarginPx, readNumView);
            setHorizontalMargin(horizontalMarginPx, summaryView);
            //分割线
            int totalNum = item.getTotalNum();
            int innerPosition = item.getInnerPosition();
            // With totalNum 4 the divider shows at innerPosition 0 to 2 and hides at 3; totalNum 0
            // hides it.
            if (totalNum > 0 && innerPosition < totalNum - 1) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }

            //栏目背景
            if (item.getBackgroundType() == 0) {
                titleView.setTextColor(resources.getColor(2131099736));
                nameView.setTextColor(resources.getColor(2131099791));
                nameView.refreshTextColor();
                dividerView.setBackgroundColor(resources.getColor(2131100007));
                readNumView.setTextColor(resources.getColor(2131099879));
                summaryView.setTextColor(resources.getColor(2131099867));
            } else {
                titleView.setTextColor(Color.WHITE);
                nameView.setTextColor(Color.WHITE);
                nameView.refreshTextColor();
                dividerView.setBackgroundColor(resources.getColor(2131099772));
                readNumView.setTextColor(resources.getColor(2131099917));
                summaryView.setTextColor(resources.getColor(2131099908));
            }
            rootView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rootView.setBackgroundResource(R.drawable.live_search_close_input_icon_for_shop_bg);
        }
    }

    /**
     * An empty wrapper subclass whose class ties data to this holder in the factory below.
     */
    public static final class VideoHolderType extends VPickListItemWrapper {

    }

    /**
     * Registers this holder class with its layout resource and its VideoHolderType data class.
     */
    public static final DefaultFactory holderType = new DefaultFactory(VPickVideoViewHolder.class, 2131494026, VideoHolderType.class);


    // Opens the article with the current playback position and reports the click
    static void reportArticleClick(VPickVideoViewHolder holder, VPickVideoViewHolder.VideoHolderType wrapper) {
        // The source is 2 when the item has no floor type and 1 otherwise, which matches the
        // sourceType set in onBind.
        if (TextUtils.isEmpty(wrapper.getItem().getFloorType())) {
            wrapper.getItem().setSource("2");
        } else {
            wrapper.getItem().setSource("1");
        }
        // The current position is handed to the article, except that a control view reporting
        // completed playback resets it, so a finished video at 95000 is sent as 0.
        long seektime = holder.videoPlayer.getCurrentPosition();
        VideoPlayer player = holder.videoPlayer;
        if (player != null && player.getControlView() instanceof VPickVideoPlayer
                && ((VPickVideoPlayer) holder.videoPlayer.getControlView()).isPlayCompleted()) {
            seektime = 0;
        }
        wrapper.getItem().setVideoSeekPositionForActivity(seektime);
        ArticleJumper.jumpToArticle(holder.context, wrapper.getItem().getLink(),
                wrapper.getItem().getArticleType(), false, wrapper.getItem());
        ArticleStatsManager.getInstance().reportClick(wrapper.getItem(), holder.sourceType);
        // Article types 34 to 37 get only the click report; every other type also reports a read
        // for its article id.
        if (wrapper.getItem().getArticleType() != 35 && wrapper.getItem().getArticleType() != 36 && wrapper.getItem().getArticleType() != 37 && wrapper.getItem().getArticleType() != 34) {
            ArticleStatsManager.getInstance().reportArticleRead(wrapper.getItem().getArticleId());
        }
    }

}
