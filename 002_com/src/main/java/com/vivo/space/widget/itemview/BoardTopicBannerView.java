/*
 * Shows a home-page banner row in one of two layouts: two side-by-side images when the banner has
 * a second image URL, otherwise one full-width image with an optional living badge and an optional
 * activity panel that has a countdown and a count. onItemEvent picks the layout, sizes views from
 * the screen width, loads the images and, for an activity, starts a one-second Timer. Each tick
 * advances elapsedTime and posts to a main-looper Handler, which redraws the countdown. A
 * BroadcastReceiver, registered once while the count is shown, raises the count.
 * onDetachedFromWindow cancels the timer and unregisters the receiver, and clicks open the banner
 * link and send report events.
 */
package com.vivo.space.widget.itemview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.torviria.core.utils.VPixelUtils;
import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import app.url.UrlUtils;
import app.screen.ScreenSizeUtil;
import app.image3.NetImageLoader;
import app.drawable.DrawableUtil;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.stats.VivoDataReportUtils;
import receiver.ReceiverRegistrar;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页大banner，可能带有活动
 */
public class BoardTopicBannerView extends ItemView implements View.OnClickListener {
    private ImageView bannerImage;
    private LinearLayout livingLayout;
    private ComCompleteTextView livingText;
    private LottieAnimationView livingAnimation;
    private BroadcastReceiver updateReceiver;

    /**
     * Activity type from the last bind. Type 2 picks the appointment broadcast action and labels,
     * type 3 hides the count, and types 1 or 2 make a click store true in the skip preference.
     */
    private int bannerType = 0;
    /**
     * Extra amount added to viewNum for the shown count. Broadcasts can only raise it, and a bind
     * clamps a negative value to 0.
     */
    private int baseNum;
    /**
     * Compared with elapsedTime by the countdown, which divides the difference as milliseconds.
     */
    private long endTime;
    private long startTime;
    /**
     * Tick counter that only the timer task changes, by 1000 per tick. It is not reset here when
     * the timer is cancelled or rebuilt.
     */
    private long elapsedTime = 0;
    /**
     * Key looked up in the broadcast's update map.
     */
    private int activityId;
    /**
     * Activity status value from the bind, used as the base of the shown count.
     */
    private int viewNum = 0;

    /**
     * Pixel padding subtracted twice from the screen width when sizing the banner images.
     */
    private int padding;
    /**
     * The receiver is registered and unregistered on this same context, so both calls must use it.
     */
    private Context hostContext;
    private String pageName;

    private TextView titleText;
    private TextView typeText;
    private View divider;
    private View backgroundView;

    private LinearLayout imageContainer;
    private ImageView firstImage;
    private ImageView secondImage;

    private RelativeLayout activityLayout;
    private TextView statusText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView countText;
    private TextView countLabel;

    /**
     * Stops a second registration on rebind and stops unregistering a receiver that was never
     * registered.
     */
    private boolean receiverRegistered = false;

    public BoardTopicBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardTopicBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;

        // Only a larger value replaces baseNum, so the count never goes down. With viewNum 5 and
        // baseNum 10, a map value of 8 keeps 10 and shows 15, while 12 shows 17. Maps without
        // activityId are ignored.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                HashMap<Integer, Integer> updateMap = (HashMap<Integer, Integer>) intent.getSerializableExtra("com.vivo.space.action.BANNER_UPDATE_NUM_MAP");
                if (updateMap != null && updateMap.containsKey(activityId)) {
                    int newValue = updateMap.get(activityId);
                    if (newValue > baseNum) {
                        baseNum = newValue;
                    }
                    countText.setText(String.valueOf(viewNum + baseNum));
                }
            }
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bannerImage = findViewById(R.id.cluster_item_2_icon);
        livingLayout = findViewById(R.id.cluster_item_living_layout);
        livingText = findViewById(R.id.cluster_item_living_text);
        livingAnimation = findViewById(R.id.cluster_item_living_lottie);
        imageContainer = findViewById(R.id.topic_banner_second_lay);
        firstImage = findViewById(R.id.topic_banner_first_icon);
        secondImage = findViewById(R.id.topic_banner_second_image);
        activityLayout = findViewById(R.id.home_banner_activity_lay);
        statusText = findViewById(R.id.home_banner_status_txt);
        hourText = findViewById(R.id.home_banner_hour_txt);
        minuteText = findViewById(R.id.home_banner_minute_txt);
        secondText = findViewById(R.id.home_banner_second_txt);
        countText = findViewById(R.id.home_banner_count_txt);
        countLabel = findViewById(R.id.home_banner_count_label_txt);
        titleText = findViewById(R.id.cluster_item_2_text);
        typeText = findViewById(R.id.cluster_item_2_type);
        divider = findViewById(R.id.topic_banner_divider);
        backgroundView = findViewById(R.id.topic_banner_bg_lay);
        padding = getContext().getResources().getDimensionPixelSize(2131168745);
        // The timer task runs on the Timer's own thread and cannot touch views, so ticks are
        // posted to this handler on the main looper. It must exist before onItemEvent starts a
        // timer.
        timerHandler = new CountdownHandler(hostContext.getMainLooper());
    }

    @Override
    public int getBackgroundResId() {
        // ItemView's constructor calls this to set the row background, before this class's fields
        // are set, so it returns only a constant.
        return 2131234481;
    }

    /**
     * Ignores the message content; every message redraws the countdown.
     */
    private class CountdownHandler extends Handler {
        CountdownHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            updateCountdownText();
        }
    }

    private CountdownHandler timerHandler;
    /**
     * Null while no countdown runs. A bind creates a timer only when this is null.
     */
    private Timer countdownTimer;

    /**
     * Reads the row's tag, which ItemView.onItemEvent sets to the bound item, and opens its link
     * by forward type before reporting.
     */
    class BannerClickListener implements View.OnClickListener {
        BannerClickListener() {
        }

        @Override
        public void onClick(View v) {
            AdvertiseBanner data = (AdvertiseBanner) getTag();
            if (data != null) {
                String linkUrl = data.getLinkUrl();
                CommonStartHelper.startBannerByType(getContext(), data.getForwardType(), linkUrl);
                // Stores true only for activity types 1 and 2, and false for every other type,
                // including rows without an activity.
                SettingPreferences.getInstance().putBoolean("com.vivo.space.action.BANNER_ACTIVITY_SKIP",
                        bannerType == 1 || bannerType == 2);
                AppReporter reporter = AppReporter.getInstance();
                // Clicks on live network data get the detailed reports. Clicks while cached data
                // is shown only send the cache click report.
                if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                    if (TextUtils.equals(pageName, "recommend")) {
                        ClusterInfoUtils.triggerClusterExport();
                        if (TextUtils.equals("crossBanner", data.getFloorType())) {
                            HashMap<String, String> params = new HashMap<>();
                            // Any exception while building or sending the trace event is
                            // swallowed, so the cross-banner click report below still runs.
                            try {
                                String bannerId = data.getBannerId();
                                String descript = data.getDescript();
                                String title = data.getTitle();
                                int floorPosition = data.getFloorPosition();
                                // The single banner always reports position 0. The two-image
                                // layout reports 0 or 1 in onClick.
                                params.put("statPos", String.valueOf(0));
                                params.put("statId", bannerId);
                                params.put("statTitle", descript);
                                params.put("name", title);
                                params.put("order", String.valueOf(floorPosition));
                                params.put("dmp_id", data.getDmpLabel());
                                params.put("showUser", String.valueOf(data.getShowUser()));
                                VivoDataReportUtils.reportTraceImmediateEvent(1, "017|017|01|077", params);
                            } catch (Exception e) {
                            }
                        }
                    }
                    reporter.reportForumCrossBannerClick(data, pageName, "-1", SpaceCommonUtil.getUrlType(data.getForwardType(), linkUrl));
                } else {
                    reporter.reportRecommendCacheClick(RecommendExposureHelper.getInstance().getSourceType(), "8");
                }
            }
        }
    }

    /**
     * When the start is still ahead of the counter, counts down to the start with the start label.
     * Otherwise, while the end is ahead, it counts down to the end. Otherwise it shows zero. With
     * startTime 0, endTime 3725000 and elapsedTime 0 it shows 01, 02, 05.
     */
    private void updateCountdownText() {
        long remainingTime = 0;
        long currentTime = elapsedTime;
        boolean isUpcoming = false;
        if (startTime - currentTime > 0) {
            remainingTime = startTime - currentTime;
            isUpcoming = true;
        } else if (endTime - currentTime > 0) {
            remainingTime = endTime - currentTime;
        }
        // At zero the timer is stopped and cleared, so the next bind can build a new one.
        if (remainingTime == 0 && countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Hours are not capped. %02d prints three digits from 100 hours up.
        int hours = (int) (remainingTime / 3600000);
        int minutes = (int) (remainingTime % 3600000 / 60000);
        int seconds = (int) (remainingTime % 60000 / 1000);
        statusText.setText(isUpcoming ? R.string.space_lib_cluster_2_time_start : R.string.space_lib_cluster_2_time_end);
        hourText.setText(String.format("%02d", hours));
        minuteText.setText(String.format("%02d", minutes));
        secondText.setText(String.format("%02d", seconds));
    }

    @Override
    public void onItemEvent(BaseItem item, int position, boolean isFirst, String pageName) {
        // A null item returns before the page name or tag changes, leaving the last bind on
        // screen.
        if (item == null) {
            return;
        }
        this.pageName = pageName;
        super.onItemEvent(item, position, isFirst, pageName);

        if (item instanceof AdvertiseBanner) {
            AdvertiseBanner banner = (AdvertiseBanner) item;
            // Background type 1 selects the dark image-load option in the single-image branch.
            isDarkStyle = banner.getBackgroundType() == 1;
            divider.setVisibility(View.GONE);
            Context context = hostContext;
            int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);

            // A non-empty second image URL selects the two-image layout and hides the single
            // image, the badge and the activity panel.
            if (!TextUtils.isEmpty(banner.getmAnotherImgUrl())) {
                setBackgroundColor(context.getResources().getColor(com.vivo.ic.dm.R.color.white));
                imageContainer.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.GONE);
                livingLayout.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
                // On screens wider than 920dp the height is a fifth of the padded width, so a 2000
                // px screen with 40 px padding gives (2000 - 80) / 5 = 384 px. Narrower screens
                // use a fixed dimension.
                if (screenWidth > VPixelUtils.dp2Px(context, 920.0F)) {
                    layoutParams.height = (screenWidth - padding * 2) / 5;
                } else {
                    layoutParams.height = context.getResources().getDimensionPixelSize(2131165689);
                }
                imageContainer.setLayoutParams(layoutParams);

                NetImageLoader.displayWithOption(context, banner.getImgUrl(), firstImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
                NetImageLoader.displayWithOption(context, banner.getmAnotherImgUrl(), secondImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);

                // Each image carries the banner under this tag key, because onClick reads it back
                // from the clicked view rather than from the row tag.
                firstImage.setTag(R.id.recommend_banner_data_id, banner);
                firstImage.setOnClickListener(this);
                secondImage.setOnClickListener(this);
                secondImage.setTag(R.id.recommend_banner_data_id, banner);
                activityLayout.setVisibility(View.GONE);
            } else {
                bannerImage.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);
                // Label value 1 shows the living badge and plays its animation from an asset file.
                // Other values hide it.
                if (banner.getLivingLabel() == 1) {
                    livingLayout.setVisibility(View.VISIBLE);
                    livingText.setTextColor(context.getResources().getColor(com.vivo.ic.dm.R.color.white));
                    livingLayout.setBackgroundResource(R.drawable.space_home_living_bg);
                    livingAnimation.setAnimation("animation_living.json");
                    livingAnimation.playAnimation();
                } else {
                    livingLayout.setVisibility(View.GONE);
                }
                bannerImage.setContentDescription(banner.getDescript());

                String imageUrl = banner.getImgUrl();
                String foldUrl = banner.getFoldImgUrl();
                int screenType = ScreenSizeUtil.getScreenType(context);
                int imageWidth = ScreenSizeUtil.getRealScreenWidth(context) - (padding * 2);
                ViewGroup.LayoutParams bannerParams = bannerImage.getLayoutParams();
                if (bannerParams != null) {
                    float ratio;
                    // Screen types 0 and 1 use the regular image URL and a height of about width /
                    // 4.1, so 1000 px gives 243 px. Other types use the fold image URL and about
                    // width / 8.2, which gives 121 px.
                    if (screenType == 0 || screenType == 1) {
                        ratio = 0.24390244f;
                    } else {
                        ratio = 0.121703856f;
                    }
                    bannerParams.height = (int) (imageWidth * ratio);
                    bannerParams.width = imageWidth;
                    bannerImage.setLayoutParams(bannerParams);
                }

                DownloadBaseOption option = isDarkStyle ? DownloadBaseOption.MAIN_OPTIONS_NORMAL_DARK : DownloadBaseOption.MAIN_OPTIONS_NORMAL;
                String url = (screenType == 0 || screenType == 1) ? imageUrl : foldUrl;
                NetImageLoader.displayWithOption(context, url, bannerImage, option, 13);

                // The activity panel is shown only when the banner has activity info; otherwise it
                // is hidden.
                AdvertiseBanner.BannerActivity activityInfo = banner.getmBannerActivity();
                if (activityInfo != null) {
                    activityLayout.setVisibility(View.VISIBLE);
                    activityId = activityInfo.getIndex();
                    String activityTitle = activityInfo.getText();
                    if (!TextUtils.isEmpty(activityTitle)) {
                        titleText.setText(activityTitle);
                    }
                    bannerType = activityInfo.getType();
                    boolean showCount;
                    int statusRes;
                    int typeRes;
                    // The type chooses the type label, the count label and whether the count
                    // shows. Any type other than 2 or 3 takes the last branch.
                    if (bannerType == 2) {
                        typeRes = 2131820703;
                        statusRes = 2131820704;
                        showCount = true;
                    } else if (bannerType == 3) {
                        typeRes = 2131820705;
                        statusRes = 2131820707;
                        showCount = false;
                    } else {
                        typeRes = 2131820706;
                        statusRes = 2131820707;
                        showCount = true;
                    }

                    if (showCount) {
                        countText.setVisibility(View.VISIBLE);
                        countLabel.setVisibility(View.VISIBLE);
                        countLabel.setText(statusRes);
                        // The broadcast action is fixed by the type at the first registration.
                        // Later binds with another type keep that action until detach resets the
                        // flag.
                        if (!receiverRegistered) {
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(bannerType == 2 ? "com.vivo.space.action.BANNER_UPDATE_APPOINTNUM" : "com.vivo.space.action.BANNER_UPDATE_VIEWNUM");
                            // From API 33 registration goes through ReceiverRegistrar, and below
                            // that through the plain Context call.
                            if (Build.VERSION.SDK_INT >= 33) {
                                ReceiverRegistrar.registerReceiver(context, updateReceiver, filter);
                            } else {
                                context.registerReceiver(updateReceiver, filter);
                            }
                            LogUtils.debug("BoardTopicBannerView", "registerReceiver ");
                            receiverRegistered = true;
                        }
                    } else {
                        countText.setVisibility(View.GONE);
                        countLabel.setVisibility(View.GONE);
                    }
                    typeText.setText(typeRes);
                    viewNum = activityInfo.getStatus();
                    if (baseNum < 0) {
                        baseNum = 0;
                    }
                    // Redraws the count at once from the new status, without waiting for a
                    // broadcast.
                    countText.setText(String.valueOf(viewNum + baseNum));

                    // A Timer is created only when none is running. Later binds only refresh
                    // startTime and endTime, and the same tick counter keeps running.
                    if (countdownTimer == null) {
                        countdownTimer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer thread, so it only advances the counter
                                // and leaves the drawing to the handler.
                                elapsedTime += 1000L;
                                timerHandler.sendEmptyMessage(0);
                            }
                        };
                        // The first tick comes one second after scheduling, and later ticks come
                        // once a second.
                        countdownTimer.schedule(task, 1000L, 1000L);
                    }
                    // Set on every bind, even when a running timer is kept. The direct call below
                    // draws the countdown without waiting for the first tick.
                    startTime = activityInfo.getStartTime();
                    endTime = activityInfo.getEndTime();
                    updateCountdownText();
                } else {
                    activityLayout.setVisibility(View.GONE);
                }
                // A new listener is attached on each bind. It reads the current tag at click time.
                BannerClickListener clickListener = new BannerClickListener();
                bannerImage.setOnClickListener(clickListener);
            }

            // In day mode on the recommend page, the row background is cleared. The two-image
            // layout gets a drawable in the banner's background colour only for recommend style 0,
            // and a transparent one otherwise. The single-image layout gets a transparent rounded
            // rectangle.
            if (!LibExtendHelper.isContextNightMode(getContext())) {
                if (!TextUtils.isEmpty(pageName) && "recommend".equals(pageName) && backgroundView != null) {
                    divider.setVisibility(View.GONE);
                    setBackgroundResource(0);
                    if (imageContainer != null && imageContainer.getVisibility() == View.VISIBLE) {
                        GradientDrawable background = DrawableUtil.createCornerStyleDrawable(0,
                                banner.getBackgroundcolor());
                        if (RecommendFloorInfoUtils.getInstance().getRecStyle() == 0) {
                            backgroundView.setBackgroundDrawable(background);
                        } else {
                            backgroundView.setBackgroundColor(0);
                        }
                    } else {
                        backgroundView.setBackground(SpaceCommonUtil.createRoundRectDrawable(0,
                                context.getResources().getDimensionPixelOffset(R.dimen.dp12), "#00ffffff"));
                    }
                }
            } else {
                // In night mode the view gets the night-mode treatment and a transparent
                // background.
                LibExtendHelper.setViewNightMode(0, this);
                setBackgroundResource(com.evmerel.account.base.passport.R.color.transparent);
            }
            // Both small images get their day or night background on every bind, whichever layout
            // is shown.
            firstImage.setBackground(ContextCompat.getDrawable(getContext(),
                    LibExtendHelper.isContextNightMode(getContext()) ? R.drawable.vivospace_shop_product_bg_dark : R.drawable.vivospace_shop_product_bg));
            secondImage.setBackground(ContextCompat.getDrawable(getContext(),
                    LibExtendHelper.isContextNightMode(getContext()) ? R.drawable.vivospace_shop_product_bg_dark : R.drawable.vivospace_shop_product_bg));
        }
    }

    /**
     * Handles the two images of the two-image layout. The second image uses the banner's other
     * forward type and link.
     */
    @Override
    public void onClick(View view) {
        if (view == firstImage || view == secondImage) {
            Object data = view.getTag(R.id.recommend_banner_data_id);
            if (data != null) {
                AdvertiseBanner banner = (AdvertiseBanner) data;
                boolean isSecond = view == secondImage;
                int forwardType = isSecond ? banner.getmAnotherForwardType() : banner.getForwardType();
                String url = isSecond ? banner.getmAnotherLinkUrl() : banner.getLinkUrl();
                // Forward type 1 gets the device ids appended to its URL before it is opened and
                // reported.
                if (forwardType == 1) {
                    url = UrlUtils.appendDeviceIds(hostContext, url);
                }
                CommonStartHelper.startBannerByType(getContext(), forwardType, url);
                LogUtils.debug("BoardTopicBannerView", "module:" + url);
                String posId = isSecond ? "1" : "0";
                AppReporter.getInstance().reportForumCrossBannerClick(banner, pageName, posId, SpaceCommonUtil.getUrlType(forwardType, url));
            }
        }
    }

    /**
     * Clears the timer and the receiver flag, so the next bind with an activity builds a new timer
     * and registers the receiver again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (receiverRegistered) {
            hostContext.unregisterReceiver(updateReceiver);
            LogUtils.debug("BoardTopicBannerView", "unregisterReceiver ");
            receiverRegistered = false;
        }
    }
}
