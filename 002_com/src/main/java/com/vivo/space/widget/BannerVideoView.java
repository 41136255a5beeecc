/*
 * Shows a banner item as a video cover with a title and duration, and plays the video either
 * inline in one shared player or in MediaActivity. onItemEvent binds an AdvertiseBanner or
 * BrandNewsItem. It registers the video's info with BannerPlayerManager under its vid, tags the
 * containers with the VideoData, and picks which container to show. A cover tap goes through
 * onClick, which checks the connection type and free-data use, then calls showVideo directly or
 * after showNetworkDialog. showVideo moves the shared SpaceContentVideoView out of whatever
 * container holds it and into this one, and VideoStateListener later swaps the cover back. The
 * package-level static helpers let code that holds a BannerVideoView reach its containers, dialog
 * and playback.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.jsonparser.data.BrandNewsItem;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.ui.media.BannerPlayerManager;
import com.vivo.space.ui.media.MediaActivity;
import com.vivo.space.ui.media.SpaceContentVideoView;
import com.vivo.space.widget.itemview.ItemView;

import app.dialog.CommonBottomDialog;
import app.image3.NetImageLoader;
import payment.util.PaymentLog;
import app.obveto.NetConnectUtil;
import ui.toast.ToastUtils;
import app.vcard.SpaceVcardUtils;

public class BannerVideoView extends ItemView implements View.OnClickListener {

    /**
     * Created on the first showNetworkDialog call and reused for every later one.
     */
    private CommonBottomDialog dialog;
    /**
     * Shown in turn: every place that changes them sets one VISIBLE and the other GONE.
     */
    private FrameLayout coverContainer, videoContainer;
    private TextView titleView, durationView;
    private ImageView coverImage, soundIcon;
    /**
     * Built only for videos that have a time, and kept between binds.
     */
    private SpannableStringBuilder durationText;
    private View divider;

    /**
     * Set once the title layout has been changed, so that sizing runs at most once per view even
     * when the view is rebound for another source type.
     */
    private boolean layoutAdjusted = false;
    /**
     * Passed to VideoData.setCookies. For an AdvertiseBanner whose pageName is neither "recommend"
     * nor "forum", it keeps the value from the previous bind (null on the first).
     */
    private String sourceType;

    public BannerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onFinishInflate() {
        // The children are looked up once after inflation so onItemEvent and the click path can
        // use the fields directly.
        soundIcon = (ImageView) findViewById(R.id.sound_icon);
        titleView = (TextView) findViewById(R.id.title);
        durationView = (TextView) findViewById(R.id.dutation);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        coverContainer = (FrameLayout) findViewById(R.id.video_cover_container);
        videoContainer = (FrameLayout) findViewById(R.id.video_player_container);
        divider = (View) findViewById(R.id.divider);
        updateSoundIcon();
        super.onFinishInflate();
    }

    /**
     * Picks the cover play icon by whether free-data use is on. It runs after inflation and again
     * through refreshSoundIcon; layouts without the icon are skipped by the null check.
     */
    private void updateSoundIcon() {
        ImageView soundView = (ImageView) findViewById(R.id.sound_icon);
        if (soundView == null) {
            return;
        }
        if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
            soundView.setImageDrawable(getResources().getDrawable(R.drawable.vivospace_video_web_play_cover_freedata));
        } else {
            soundView.setImageDrawable(getResources().getDrawable(R.drawable.vivospace_video_web_play_cover));
        }
    }

    @Override
    public final void onItemEvent(BaseItem item, int position, boolean needBg, String pageName) {

        // Radius is 18 by default and 0 for the "topBanners" floor type. For example, an
        // AdvertiseBanner on "forum" at position 0 gets radius 18, sourceType "fourmbanner" and a
        // hidden divider.
        VideoData video = null;
        int radius = 0;
        if (item instanceof AdvertiseBanner) {
            AdvertiseBanner advertiseBanner = (AdvertiseBanner) item;
            video = advertiseBanner.getVideoData();
            radius = 18;
            if ("topBanners".equals(advertiseBanner.getFloorType())) {
                radius = 0;
            }
            if (!TextUtils.isEmpty(pageName)) {
                if (pageName.equals("recommend")) {
                    sourceType = "recommendbanner";
                    divider.setVisibility(GONE);
                } else if (pageName.equals("forum")) {
                    sourceType = "fourmbanner";
                    divider.setVisibility(position == 0 ? GONE : VISIBLE);
                }
            }
            titleView.setText(advertiseBanner.getDescript());
        } else if (item instanceof BrandNewsItem) {
            BrandNewsItem banner = (BrandNewsItem) item;
            video = banner.getVideoData();
            if (TextUtils.equals(banner.getFloorType(), "topBanners")) {
                radius = 0;  // 顶部大图的圆角为0
            } else {
                radius = 18;  // 非顶部时圆角为18
            }
            sourceType = "brandNews";
            titleView.setText(banner.getTitle());
            divider.setVisibility(GONE);
        }

        coverContainer.setOnClickListener(this);
        BannerPlayerManager.VideoType videoType = BannerPlayerManager.VideoType.RECOMMEND;
        if ("forum".equals(pageName)) {
            videoType = BannerPlayerManager.VideoType.RECOMMEND;
        } else {
            videoType = BannerPlayerManager.VideoType.RECOMMEND;
        }
        // With no video, the click listener is removed so a tap on the cover does nothing, and the
        // visibility of both containers is left as it was.
        if (video == null) {
            coverContainer.setOnClickListener(null);
            LogUtils.error("BannerVideoView", "video is null return");
            return;
        }
        video.setCookies(sourceType);
        int videoId = video.getVid();
        BannerPlayerManager manager = BannerPlayerManager.getInstance();
        // Stores this item's info keyed by vid; prepareVideo and startPlay later read it back with
        // getVideoInfo(vid).
        manager.putVideoInfo(video.getAdvLink(), videoId, video.getAdvTitle(), video.getAdvButton(), video.getTitle(), video.getShareUrl(), position, video.getVideoBg());
        PaymentLog.logIndexAndLength(position, videoId, "add video position is ", ",", "BannerVideoView");
        boolean isPlayerExist = manager.getPlayingId() == videoId;
        // Tags let onClick read the VideoData from whichever view was tapped.
        coverContainer.setTag(video);
        videoContainer.setTag(video);
        soundIcon.setTag(video);
        Resources res = getResources();
        // The label and duration become one string with two colour spans. If the title has 4
        // characters and the duration 6, the first span covers 0 to 4 and the second 4 to 10.
        if (video.getVideoTime() != null && video.getVideoTime().length() > 0) {
            String title = res.getString(2131825303);
            String duration = res.getString(2131825302, video.getVideoTime());
            int titleColor = res.getColor(2131099939);
            int durationColor = res.getColor(R.color.color_999999);
            SpannableStringBuilder ssb = new SpannableStringBuilder(title + duration);
            ssb.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(durationColor), title.length(), duration.length() + title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            durationText = ssb;
        }
        NetImageLoader.displayWithOption(getContext(), video.getVideoBg(), coverImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, radius);
        if (sourceType != "brandNews") {
            coverImage.setColorFilter(res.getColor(2131101846));
        }
        // The inline player is kept only when it still sits in this container and is the playing
        // vid; otherwise the cover returns, as for a recycled view whose player moved to another
        // banner.
        if (videoContainer.getChildCount() > 0 && videoContainer.getChildAt(0) instanceof SpaceContentVideoView && isPlayerExist) {
            videoContainer.setVisibility(View.VISIBLE);
            coverContainer.setVisibility(View.GONE);
        } else {
            videoContainer.setVisibility(View.GONE);
            coverContainer.setVisibility(View.VISIBLE);
            if (video.getVideoTime() != null && video.getVideoTime().length() > 0) {
                if (durationText != null) {
                    durationView.setText(durationText);
                }
            } else {
                // Clears a duration left over from an earlier bind of a video that had one.
                durationView.setText("");
            }
            // Brand-news items keep the layout from XML. A title whose params are not
            // RelativeLayout.LayoutParams leaves layoutAdjusted false, so the check runs again on
            // the next bind.
            if (!layoutAdjusted) {
                if (sourceType != "brandNews") {
                    if (titleView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                        if (sourceType == "recommendbanner") {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(R.dimen.recommend_banner_video_title_text_size));
                            durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(R.dimen.recommend_banner_video_time_text_size));
                            layoutParams.topMargin = res.getDimensionPixelOffset(R.dimen.banner_video_item_text_margin_top);
                            layoutParams.width = res.getDimensionPixelOffset(R.dimen.recommend_banner_video_title_text_width);
                            titleView.setLayoutParams(layoutParams);
                        } else if (sourceType == "fourmbanner") {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(R.dimen.brand_news_list_item_title_text_size));
                            durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(R.dimen.recommend_brand_news_item_info_text_size));
                            layoutParams.topMargin = res.getDimensionPixelOffset(R.dimen.brand_news_list_item_img_margin_bottom);
                            layoutParams.width = res.getDimensionPixelOffset(R.dimen.recommend_banner_video_title_text_width);
                            titleView.setLayoutParams(layoutParams);
                        } else {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(R.dimen.recommend_brand_news_item_title_text_size));
                            durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(R.dimen.recommend_brand_news_item_info_text_size));
                            layoutParams.topMargin = res.getDimensionPixelOffset(R.dimen.recommend_brand_news_video_title_margin_top);
                            layoutParams.width = res.getDimensionPixelOffset(R.dimen.recommend_brand_news_item_title_text_width);
                            titleView.setLayoutParams(layoutParams);
                        }
                        layoutAdjusted = true;
                    }
                }
            }
        }
    }

    @Override
    public final int getBackgroundResId() {
        return 2131234481;
    }

    @Override
    protected final void onAttachedToWindow() {
        // The key includes hashCode so each instance has its own entry; onDetachedFromWindow must
        // build the identical key to remove it.
        super.onAttachedToWindow();
        SpaceVcardUtils.getInstance().addListener(new BannerVideoTask(this, "BannerVideoView" + String.valueOf(hashCode())), true);
    }

    @Override
    public final void onClick(View v) {
        VideoData videoData = (VideoData) v.getTag();
        if (videoData.isBannerPlay()) {
            String url = videoData.getUrl();
            int vid = videoData.getVid();
            int connectType = (NetConnectUtil.getConnectionType(getContext()));
            switch (connectType) {
                case 0:
                    ToastUtils.makeToastFromResource(getContext(), 2131823929, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                        showVideo(vid, url);
                    } else {
                        showNetworkDialog(vid, url);
                    }
                    break;
                case 2:
                    showVideo(vid, url);
                    break;
                default:
                    break;
            }
        } else {
            // Non-inline videos free the shared player and open MediaActivity, with the url as
            // intent data and the VideoData as an extra.
            BannerPlayerManager.getInstance().release();
            Intent intent = new Intent(getContext(), MediaActivity.class);
            intent.setData(Uri.parse(videoData.getUrl()));
            intent.putExtra("com.vivo.space.ikey.VIDEO_DATA", videoData);
            getContext().startActivity(intent);
        }
    }

    /**
     * The dialog shell is built once, but the message is chosen on each call. The dismiss listener
     * carrying vid and url is replaced only when the dialog is not already showing, so taps while
     * it is open keep the first listener.
     */
    public final void showNetworkDialog(int vid, String videoUrl) {
        if (dialog == null) {
            dialog = new CommonBottomDialog(getContext());
            dialog.setStyle(2);
            dialog.setTitleResId(2131825297);
            dialog.setMessageResId(2131825299);
            dialog.setPositiveTextResId(2131820809);
            dialog.setNegativeTextResId(2131820775);
            dialog.showCloseButton();
            dialog.refreshContent();
        }

        SpaceVcardUtils.getInstance();
        // When vcard is online and the user is not a vcard user, the tips are shown; otherwise a
        // different message is used and the button margin is adjusted.
        if (SpaceVcardUtils.isVcardOnline() && !SpaceVcardUtils.getInstance().isVcardUser()) {
            dialog.setMessageResId(2131825299);
            dialog.showTips();
        } else {
            dialog.setMessageResId(2131825298);
            dialog.adjustButtonMargin();
        }

        if (!dialog.isShowing()) {
            dialog.setOnDismissListener(new BannerVideoDismissListener(this, videoUrl, vid));
            dialog.show();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SpaceVcardUtils.getInstance().removeListener("BannerVideoView" + String.valueOf(hashCode()));
    }

    /**
     * Points the shared player at the url and id, shows its controls, and fills its title, share
     * title and banner from the info stored for vid, so putVideoInfo must already have run for
     * that vid.
     */
    private void prepareVideo(SpaceContentVideoView player, String videoUrl, int vid) {
        player.setVideoSource(videoUrl);
        player.releasePlayer();
        player.setVideoId(String.valueOf(vid));
        // The player's "fullscreen" flag is its banner flag (isBannerFlag).
        player.setFullscreen(true);
        player.initController();
        player.setControlVisibility(View.VISIBLE);
        player.hideCoverView();
        // putVideoInfo keeps onItemEvent's arguments in order: the video title as subtitle, the
        // share url as duration, the advert link, title and button as url, table and cover url.
        BannerPlayerManager.BannerVideoInfo video = BannerPlayerManager.getInstance().getVideoInfo(vid);
        player.setTitle(video.getSubtitle());
        player.setShareTitle(video.getDuration());
        player.showActivityBanner(video);
        // Posted so the texture invalidate and attachActivity run on a later UI pass, after
        // showVideo has added the player. The cast requires the view's context to be an Activity.
        videoContainer.post(new Runnable() {
            @Override
            public void run() {
                TextureView view = player.findViewById(R.id.space_content_texture_view);
                view.invalidate();
                player.attachActivity((Activity) getContext());
            }
        });
    }

    /**
     * One player instance is shared by all banners, so this method first detaches it from its
     * current container and then attaches it here.
     */
    private void showVideo(int vid, String url) {
        BannerPlayerManager manager = BannerPlayerManager.getInstance();
        SpaceContentVideoView player = manager.getOrCreateVideoView(getContext());
        LogUtils.d("BannerVideoView",
                androidx.constraintlayout.widget.b_2.a(vid, "showVideo url is ", url, ",", ",player is ").append(player)
                        .toString());
        if (player == null) {
            return;
        }
        try {
            // The listener is replaced on every call, so callbacks target the banner that last
            // asked to play.
            player.setPlaybackListener(new VideoStateListener(this));
            // Tapping the banner that is already playing does nothing.
            if (player.isPlaying() && vid == manager.getPlayingId()) {
                LogUtils.w("BannerVideoView", "showVideo video isPlaying return");
                return;
            }
            videoContainer.setVisibility(View.VISIBLE);
            coverContainer.setVisibility(View.GONE);
            if (player.getParent() != null) {
                FrameLayout temp = (FrameLayout) player.getParent();
                // Same container and same vid means the video was only paused, so it resumes
                // without being prepared again.
                if (temp == videoContainer && vid == manager.getPlayingId()) {
                    player.startPlayback();
                    return;
                }
                // Otherwise the player is paused and removed from the other banner's container,
                // and that banner's cover is shown again. The code expects the container's parent
                // to be a BannerVideoView.
                player.pausePlayback();
                temp.removeAllViews();
                View parent = (BannerVideoView) temp.getParent();
                if (parent != null && videoContainer != temp) {
                    parent.findViewById(R.id.video_cover_container).setVisibility(View.VISIBLE);
                }
            }
            videoContainer.removeAllViews();
            videoContainer.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            prepareVideo(player, url, vid);
            // The playing id is set before startPlay so later binds and taps compare against this
            // vid.
            manager.setPlayingId(vid);
            player.startPlay(manager.getVideoInfo(vid));
        } catch (Exception err) {
            // Any exception in the block is only logged; the visibility changes made before it
            // stay in place.
            LogUtils.e("BannerVideoView", "showVideo err ", err);
        }
    }

    /**
     * These package-level helpers expose private state and actions to code that holds a
     * BannerVideoView instance.
     */
    static FrameLayout getCoverContainer(BannerVideoView view) {
        return view.coverContainer;
    }

    static CommonBottomDialog getDialog(BannerVideoView view) {
        return view.dialog;
    }

    static FrameLayout getVideoContainer(BannerVideoView view) {
        return view.videoContainer;
    }

    static void playVideo(BannerVideoView view, String url, int vid) {
        view.showVideo(vid, url);
    }

    /**
     * Pauses the shared player and clears the whole container that holds it, including any other
     * children, then shows this view's cover.
     */
    static void releaseVideo(BannerVideoView view) {
        SpaceContentVideoView player = BannerPlayerManager.getInstance().getOrCreateVideoView(view.getContext());
        if (player == null) {
            return;
        }
        player.pausePlayback();
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        view.videoContainer.setVisibility(View.GONE);
        view.coverContainer.setVisibility(View.VISIBLE);
    }

    static void refreshSoundIcon(BannerVideoView view) {
        view.updateSoundIcon();
    }

    /**
     * Callbacks from the shared player. Message 0 sent to the handler switches the banner back to
     * its cover.
     */
    public static final class VideoStateListener implements SpaceContentVideoView.PlaybackListener {
        protected BannerVideoView bannerView;
        /**
         * The no-argument Handler binds to the looper of the constructing thread, which is the
         * thread that calls showVideo.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                bannerView.videoContainer.setVisibility(View.GONE);
                bannerView.coverContainer.setVisibility(View.VISIBLE);
                super.handleMessage(msg);
            }
        };

        public VideoStateListener(BannerVideoView view) {
            bannerView = view;
        }

        @Override
        public final void onPlayFinished(boolean paused) {
            if (paused) {
                BannerPlayerManager.getInstance().getOrCreateVideoView(bannerView.getContext()).hideCoverView();
            }
            handler.removeMessages(0);
        }

        @Override
        public final void onPlayPaused(boolean finished) {
            // A true flag stops playback on the shared player.
            if (finished) {
                BannerPlayerManager.getInstance().getOrCreateVideoView(bannerView.getContext()).stopPlayback();
            }
        }

        @Override
        public final void scheduleCoverShow(boolean success) {
            if (success) {
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }
}
