/*
 * Binds the recommend page's top banner carousel and handles taps on its pages. onBind gives a
 * copy of the item's banner list to a RecommendTopBannerAdapter and page listener, which it
 * creates on the first bind. On later binds it swaps the adapter's items and restores the carousel
 * position. bindBannerItem fills one page: it works out the image URL for a TopicItem or
 * AdvertiseBanner, starts the image load, and stores the item, stamped with its position, as the
 * image's tag. The shared itemClickListener reads that tag back to open the post or banner target
 * and send a click report.
 */
package com.vivo.space.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.RouterHelper;

import com.evmerel.account.base.passport.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.jsonparser.data.RecommendTopBannerItem;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.recommend.tab.homepage.RecommendLocalImageUtil;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import app.dimen.ForumLinkUtils;
import app.image3.DownloadOption;
import app.obveto.NetConnectUtil;
import app.componentutil.BaseNotificationHelper;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.screen.ScreenSizeUtil;
import ui.scroll.BaseListAdapter;
import app.startsource.StartingSourceHelper;
import app.stats.VivoDataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐页banner. <br> 以及对应的ItemView.
 *
 */
public class RecommendTopBannerViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final View itemView;
    private final RecommendTopBanner banner;
    /**
     * Starts true. Only markFirstShown clears it, and only isFirstShow reads it.
     */
    private boolean firstShow = true;

    public RecommendTopBannerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        banner = (RecommendTopBanner) itemView.findViewById(2131301332);
    }

    /**
     * Null until the first bind with a RecommendTopBannerItem. Whether it is set decides if onBind
     * builds the adapter and page listener or only refreshes the items.
     */
    private BaseListAdapter<BaseItem> bannerAdapter;

    @Override
    public final void onBind(int position, Object data) {
        // Any other data hides the banner and leaves the adapter and its pages untouched.
        if (!(data instanceof RecommendTopBannerItem)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        RecommendTopBannerItem topBannerItem = (RecommendTopBannerItem) data;

        // Copies the item's list, so the adapter holds its own ArrayList rather than the item's.
        ArrayList<BaseItem> baseItems = new ArrayList(topBannerItem.getBannerList());

        banner.setBannerItem(topBannerItem);
        if (bannerAdapter == null) {
            // On the first bind, the adapter and page listener both get this holder, and the
            // listener is attached once for the holder's lifetime.
            bannerAdapter = new RecommendTopBannerAdapter(this, baseItems, context);
            banner.updateBannerData(bannerAdapter);
            banner.setPageChangeListener(new RecommendTopBannerPageListener(this));
        } else {
            bannerAdapter.setItems(baseItems);
            int currentPage = banner.getCurrentPosition();
            banner.setBannerData(bannerAdapter);
            try {
                LogUtils.debug("RecommendTopBanner",
                        "setCurrentPage currentItem = " + currentPage);

                int size = banner.getBannerCount();
                // Shifts back one page with wrap-around: with 4 pages, a reported position of 0
                // gives 3 and 2 gives 1. With zero pages the modulo throws ArithmeticException,
                // which the catch logs, so the bind still finishes.
                int currentItem = (currentPage + size - 1) % size;
                banner.setCurrentPosition(currentItem);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("RecommendTopBanner",
                        "setCurrentPage", e);
            }
        }

        // When the floor allows a background drawable, the row's own background is made
        // transparent; otherwise the background is left as it is.
        if (RecommendFloorInfoUtils.getInstance().isAllowBgDrawable()) {
            int transparentColor = context.getResources()
                    .getColor(R.color.transparent);
            itemView.setBackgroundColor(transparentColor);
        }
    }

    /**
     * One listener is shared by every page image. The clicked page's item comes from the view tag
     * set in bindBannerItem.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Object object = view.getTag();
            if (object == null) {
                LogUtils.info("RecommendTopBannerViewHolder", "onClick: tag in null");
                return;
            }
            // These defaults remain when the tag is neither type. Then nothing is opened, but the
            // report still goes out with these values.
            String title = null;
            String topicId = null;
            String position = null;
            int floorPosition = -1;
            String dmpLabel = null;
            String requestId = "";
            int showUser = 0;
            String recallBannerSource = "";
            int urlType = -1;

            if (object instanceof TopicItem) {
                TopicItem item = (TopicItem) object;
                topicId = item.getTid();
                title = item.getTopicTitle();
                urlType = item.getJumpType();
                floorPosition = item.getFloorPosition();
                dmpLabel = item.getDmpLabel();
                showUser = item.getShowUser();

                //新帖子详情页拉起
                String url = "/forum/forumPostDetail";
                // Topic items always open the post detail route with their tid and the banner page
                // source. Their position stays null.
                RouterHelper.build(url, "tid", topicId)
                        .withInt("pageSource",
                                DetailPageSource.PAGE_SOURCE_RECOMMEND_FRAMENT_BANNER.getValue())
                        .navigation(context);
            } else if (object instanceof AdvertiseBanner) {
                AdvertiseBanner advertiseBanner = (AdvertiseBanner) object;
                topicId = advertiseBanner.getBannerId();
                title = advertiseBanner.getDescript();
                String url = advertiseBanner.getLinkUrl();
                urlType = advertiseBanner.getForwardType();
                floorPosition = advertiseBanner.getFloorPosition();
                // Cookies hold the page position stored by bindBannerItem. Without them, statPos
                // is reported as 0.
                if (advertiseBanner.getCookies() != null) {
                    position = String.valueOf(advertiseBanner.getCookies().toString());
                } else {
                    position = String.valueOf(0);
                }
                int bannerType = advertiseBanner.getForwardType();
                dmpLabel = advertiseBanner.getDmpLabel();
                showUser = advertiseBanner.getShowUser();
                requestId = advertiseBanner.getRequestId();
                recallBannerSource = advertiseBanner.getRecallBannerSource();

                //处理跳转参数，增加pageSource参数
                url = ForumLinkUtils.addPageSourceParam(
                        DetailPageSource.PAGE_SOURCE_RECOMMEND_FRAMENT_BANNER.getValue(), url);
                CommonStartHelper.startBannerByType(context, bannerType, url);
            }
            AppReporter.getInstance();
            ClusterInfoUtils.triggerClusterExport();
            HashMap<String, String> params = new HashMap<>();
            try {
                // String.valueOf turns a null id, title or position into the text "null", so a
                // topic click reports statPos as "null".
                params.put("statId", String.valueOf(topicId));
                params.put("statTitle", String.valueOf(title));
                params.put("statPos", String.valueOf(position));
                params.put("url_type", String.valueOf(urlType));
                // 位置
                params.put("order", String.valueOf(floorPosition));
                // 上报dmp
                params.put("dmp_id", dmpLabel);
                params.put("showUser", String.valueOf(showUser));
                params.put("pkgname", StartingSourceHelper.lastPackage);
                params.put("deeplink", StartingSourceHelper.lastDeeplink);
                params.put("sub_source", StartingSourceHelper.lastSubSource);
                params.put("is_remind", StartingSourceHelper.remindFlag);
                params.put("request_id", requestId);
                params.put("push_id", BaseNotificationHelper.channelName);
                params.put("recallBannerSource", recallBannerSource);
                int pagePosition = RecommendCacheDataManager.DEFAULT_INDEX;
                // The immediate trace event is sent only when the current data came from the
                // network load. The cache click report below is sent either way.
                if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                    VivoDataReportUtils.reportTraceImmediateEvent(
                            2, "017|010|01|077", params);
                }
                RecommendExposureHelper.getInstance();
                AppReporter.reportRecommendCacheClick(
                        RecommendExposureHelper.getSourceType(), "1");
            } catch (Exception e) {
            }
        }
    };

    /**
     * Static accessors take the holder as an argument, so other classes in the package can reach
     * its banner and first-show flag.
     */
    static RecommendTopBanner getBanner(RecommendTopBannerViewHolder holder) {
        return holder.banner;
    }

    static boolean isFirstShow(RecommendTopBannerViewHolder holder) {
        return holder.firstShow;
    }

    static void markFirstShown(RecommendTopBannerViewHolder holder) {
        holder.firstShow = false;
    }

    /**
     * Fills one carousel page view. It shows the network image view, hides the local-ad view,
     * computes the image URL, starts the download into the image and attaches the shared click
     * listener. The item's cookies are set to position before the item becomes the tag, and the
     * click handler later reports that value as statPos.
     */
    static void bindBannerItem(RecommendTopBannerViewHolder holder, View view, BaseItem bannerItem, int position) {
        ImageView img = view.findViewById(2131296435);
        img.setVisibility(View.VISIBLE);
        View localAd = view.findViewById(2131296436);
        localAd.setVisibility(View.GONE);

        String url = "";
        if (bannerItem instanceof TopicItem) {
            TopicItem topicItem = (TopicItem) bannerItem;
            String topicImageUrl = topicItem.getSpecialIconUrl();
            AdvertisingMutiScreenView mutiScreenView = new AdvertisingMutiScreenView(holder.context);
            // Only topic images on the matching host get a size segment. Other topic URLs are used
            // as they are, minus the marker suffix.
            if (!TextUtils.isEmpty(topicImageUrl) && topicImageUrl.contains("files.cdn.example")) {
                // A stored quality of 0 means the default: mobile data picks 2 and any other
                // connection picks 1. Only 2 adds the isld=1 flag.
                int quality = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY",
                        0);
                //如果是默认处理
                if (0 == quality) {
                    boolean isMobile = NetConnectUtil.isMobile(holder.context);
                    if (isMobile) {
                        quality = 2;
                    } else {
                        quality = 1;
                    }
                }
                boolean isQuality = 2 == quality;
                int totalWidth = 720;
                int totalHeight = 400;
                // The marker suffix is removed before the size segment is appended, so it never
                // ends up in front of it.
                if (topicImageUrl.endsWith("no_saving_flow_appen_wuyueshiwuyanzu")) {
                    topicImageUrl = topicImageUrl.replace("no_saving_flow_appen_wuyueshiwuyanzu", "");
                }

                int screenWidth = ScreenSizeUtil.getRealScreenWidth(mutiScreenView.getContext());
                // The 720x400 target is kept unless the screen is narrower. Then the width follows
                // the screen and the height keeps the same 10:18 ratio; for example, 540 wide
                // gives about 300 high once the int cast truncates.
                if (screenWidth < totalWidth) {
                    totalWidth = ScreenSizeUtil.getRealScreenWidth(mutiScreenView.getContext());
                    totalHeight = (int) (totalWidth * 0.1f / 0.18f);
                }
                // Example with quality 2 on a wide screen: the URL ends "!m720x400.webp?isld=1"
                // followed by "&" and the screen-size key. Without quality, the key follows a "?",
                // so it always joins as a query parameter.
                if (isQuality) {
                    // 拼接后缀名
                    topicImageUrl += "!m" + totalWidth + "x" + totalHeight + ".webp?isld=1";
                } else {
                    topicImageUrl += "!m" + totalWidth + "x" + totalHeight + ".webp";
                }
                // 增加屏幕参数
                StringBuilder urlBuilder = new StringBuilder(topicImageUrl);
                if (isQuality) {
                    urlBuilder.append("&");
                } else {
                    urlBuilder.append("?");
                }
                urlBuilder.append(ScreenSizeUtil.getScreenSizeKey());
                url = urlBuilder.toString();
            } else if (!TextUtils.isEmpty(topicImageUrl) && topicImageUrl.endsWith(
                    "no_saving_flow_appen_wuyueshiwuyanzu")) {
                url = topicImageUrl.replace("no_saving_flow_appen_wuyueshiwuyanzu",
                        "");
            } else {
                url = topicImageUrl;
            }
        } else if (bannerItem instanceof AdvertiseBanner) {
            AdvertiseBanner bannerInfo = (AdvertiseBanner) bannerItem;
            url = bannerInfo.getImgUrl();
            // Ad images get the description as content text but are marked not important for
            // accessibility.
            img.setContentDescription(bannerInfo.getDescript());
            img.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        String imgUrl = url;
        // Only URLs starting with http get the inner-screen parameters. Empty or other URLs go to
        // the loader unchanged.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http")) {
            imgUrl = SpaceCommonUtil.appendInnerScreenParams(imgUrl);
        }

        DownloadOption options = new DownloadOption();
        options.setRadio(0);
        RecommendLocalImageUtil.getInstance().displayImageForDownload(
                holder.context, imgUrl, img, options, "TOP_BANNER", position);
        img.setOnClickListener(holder.itemClickListener);
        bannerItem.setCookies(position);
        img.setTag(bannerItem);
    }
}
