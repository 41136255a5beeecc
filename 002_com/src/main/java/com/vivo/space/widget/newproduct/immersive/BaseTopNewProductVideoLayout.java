/*
 * Inflates a layout chosen by the subclass and shows a product video card with a title, an action
 * button, an operation strip with a countdown, a blur view and an aperture roll view. Data arrives
 * through onItemEvent, which stores the TopNewProductVideoData, binds the video and content,
 * registers on EventBus once and wires the click handlers. setWrapperData separately starts
 * countdowns from the publicity items. bindContent styles the button one way for appointed data
 * and another for non-appointed data and records backgroundColor. An AppointEvent plays a scale
 * and background-fade sequence, while a TextHolder carrying onDestroy unregisters from EventBus.
 */
package com.vivo.space.widget.newproduct.immersive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import newproduct.animation.LayeredRoundRectGradientDrawable;
import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.ContentLinkBean;
import com.vivo.space.jsonparser.data.SpecInfoBean;
import com.vivo.space.jsonparser.data.TopNewProductVideoData;
import com.vivo.space.jsonparser.data.TopNewProductWrapperData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.widget.newproduct.AnimatedCircleView;
import com.vivo.space.widget.newproduct.immersive.widget.MultiApertureRollView;
import com.vivo.space.widget.newproduct.live.widget.FlexOperationView;
import com.vivo.space.widget.newproduct.live.widget.TopNewProductVideoView;
import com.vivo.space.widget.pag.PagLayout;
import com.vivo.vivoblurview.RealtimeBlurView;

import app.drawable.DrawableUtil;
import app.items.ItemListener;
import shop.model.AppointEvent;
import shop.model.NewProductRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.push.TextHolder;
import app.report4.AppReporter;
import app.screen.ScreenSizeUtil;

import java.util.List;

abstract class BaseTopNewProductVideoLayout extends SpaceFrameLayout implements ItemListener {

    /**
     * Set by bindContent from the content colors, with resource fallbacks. It stays 0 until
     * content has been bound once, and subclasses read it right after super.onItemEvent.
     */
    public int backgroundColor;
    /**
     * The last bound item, kept when a later event carries another item type. The click handlers
     * and AppointEvent read it when they run, not when they are created.
     */
    private TopNewProductVideoData videoData;
    private TopNewProductWrapperData wrapperData;
    private TopNewProductVideoView videoView;
    private SpaceTextView titleView;
    private AnimatedCircleView animatedCircle;
    private SpaceRelativeLayout contentLayout;
    private SpaceTextView actionView;
    private RealtimeBlurView blurView;
    private FlexOperationView operationView;
    private MultiApertureRollView rollView;
    private SpaceConstraintLayout constraintLayout;
    private final Context context;

    /**
     * These sizes are resolved once in initViews as pixel values from dp resources.
     * calculatePlayLayoutWidth uses them to pick the video size and margins.
     */
    private int topMarginBase;

    private int drawablePadding;
    private int verticalPadding;
    private int leftPadding;
    private int horizontalPadding;
    private int sideMargin;

    private int largeTopOffset;
    private int thresholdWidth;
    private int minVideoHeight;
    private int largeVideoWidth;
    public View rootView;

    public BaseTopNewProductVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BaseTopNewProductVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * After each layout pass, moves the PagLayout pivot to the center of the action button while
     * data is not appointed. In every other case, including no data bound yet, it resets the pivot
     * to 0,0.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (videoData != null && !videoData.isAppointStatus()) {
            // 以按钮中心作为动画中心
            if (actionView != null) {
                Rect viewRect = SpaceCommonUtil.getViewRect(actionView);
                if (viewRect != null) {
                    PagLayout.Companion.setPivotX(viewRect.left + viewRect.width() / 2f);
                    PagLayout.Companion.setPivotY(viewRect.top + viewRect.height() / 2f);
                }
            }
        } else {
            PagLayout.Companion.setPivotX(0f);
            PagLayout.Companion.setPivotY(0f);
        }
    }

    // 根据屏幕类型计算视频区域的尺寸与上边距
    public void calculatePlayLayoutWidth() {
        // Small or narrow screens use the screen width minus both side margins at a 960:540 ratio.
        // For example, at a 1080 px width and a 24 px side margin this gives 1032 x 580 (integer
        // division). Since 580 is not below minVideoHeight, the top margin is topMarginBase plus
        // max(540 - 580, 0) = topMarginBase. Any exception, such as a failed LayoutParams cast, is
        // logged and the previous sizes stay.
        final Context context = this.context;
        try {
            LogUtils.debug("BaseTopNewProductVideoLayout", "calculatePlayLayoutWidth videoView layoutParams");
            int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
            int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);

            int targetWidth;
            int targetHeight;
            int targetTopMargin;
            int layoutTopMargin = 0;

            if (screenType == 0 || (screenType == 1 && screenWidth < thresholdWidth)) {
                // 小屏幕或窄屏
                targetWidth = screenWidth - sideMargin * 2;
                targetHeight = targetWidth * 540 / 960;

                int defaultHeight = 540;
                // The fixed 540 is raw pixels, not dp, so extraHeight is nonzero only when the
                // computed video height falls under 540 px.
                int extraHeight = defaultHeight > targetHeight ? defaultHeight - targetHeight : 0;

                // A video shorter than minVideoHeight is pushed down by half the missing height.
                // The same half is stored for the outer constraint layout, so the video stays
                // centred in the space the minimum height would take.
                if (targetHeight < minVideoHeight) {
                    targetTopMargin = (minVideoHeight - targetHeight) / 2 + topMarginBase;
                    layoutTopMargin = (minVideoHeight - targetHeight) / 2;
                } else {
                    LogUtils.error("BaseTopNewProductVideoLayout", "measure error, use default");
                    targetTopMargin = extraHeight + topMarginBase;
                }
            } else {
                // 大屏幕
                targetWidth = largeVideoWidth;
                // On wide screens the width is the fixed dp440 size, and the top margin grows by
                // largeTopOffset.
                targetHeight = targetWidth * 540 / 960;
                targetTopMargin = topMarginBase + largeTopOffset;
                layoutTopMargin = largeTopOffset;
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            layoutParams.topMargin = targetTopMargin;

            videoView.setLayoutParams(layoutParams);

            // Only screen types 0 and 1 move the outer constraint layout. On larger types its
            // margin is left as inflated, even though layoutTopMargin was computed.
            if (screenType <= 1 && constraintLayout != null) {
                ConstraintLayout.LayoutParams constraintLayoutParams =
                        (ConstraintLayout.LayoutParams) constraintLayout.getLayoutParams();
                constraintLayoutParams.topMargin = layoutTopMargin;
                constraintLayout.setLayoutParams(constraintLayoutParams);
            }

        } catch (Exception e) {
            LogUtils.errorWithThrowable("BaseTopNewProductVideoLayout", "onMeasure error: ", e);
        }
    }

    /**
     * Forwards to onItemEvent with an empty event type, passing isScroll as the isCache argument.
     */
    @Override
    public void onItemUpdated(BaseItem item, int position, boolean isScroll) {
        onItemEvent(item, position, isScroll, "");
    }

    /**
     * An item that is not TopNewProductVideoData still rebinds the previously stored data. If
     * nothing was ever stored, the method returns before touching any view.
     */
    @Override
    public void onItemEvent(BaseItem item, int position, boolean isCache, String eventType) {
        LogUtils.error("BaseTopNewProductVideoLayout", "BaseTopNewProductVideoLayout onBindView");
        if (item instanceof TopNewProductVideoData) {
            videoData = (TopNewProductVideoData) item;
        }
        if (videoData == null) {
            return;
        }
        videoView.bindVideoData(videoData);
        bindContent();
        // The guard prevents a second registration on rebinds, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The operation view receives the publicity list only when it is non-empty, so an empty
        // list leaves its earlier contents in place.
        if (videoData.getPublicityList() != null && !videoData.getPublicityList().isEmpty()) {
            operationView.setData(videoData.getPublicityList());

        }

        // Both click paths open the same jump target and post NewProductRefresh(0). The button
        // reports source "2" with its current label, while the card reports "1" with the product
        // name.
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonStartHelper.startBannerByType(context, videoData.getJumpType(), videoData.getJumpUrl());
                EventBus.getDefault().post(new NewProductRefresh(0));
                AppReporter.getInstance().reportRecommendReservationClick(videoData.getRecommendBaseData(), "2", videoData.getName(), "2" , videoData.isAppointStatus() ? "1" :"0",  actionView.getText().toString());

            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("BaseTopNewProductVideoLayout", "onClick getJumpUrl = " + videoData.getJumpUrl() +
                        "  getJumpType = " + videoData.getJumpType());
                CommonStartHelper.startBannerByType(context, videoData.getJumpType(), videoData.getJumpUrl());
                EventBus.getDefault().post(new NewProductRefresh(0));
                AppReporter.getInstance().reportRecommendReservationClick(videoData.getRecommendBaseData(), "1", videoData.getName(), "2" , videoData.isAppointStatus() ? "1" :"0",  videoData.getName());

            }
        });
    }

    /**
     * Runs on the main thread. EventBus delivery stops only when the posted text is exactly
     * onDestroy, so this view keeps receiving events until then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder textHolder) {
        if (TextUtils.equals(textHolder.getText(), "onDestroy")) {
            LogUtils.debug("BaseTopNewProductVideoLayout", "onMessageEvent ActivityLifeEvent ON_DESTROY");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Plays only when the data is not yet appointed, or when no data is bound. Title and content
     * scale down over 400 ms and back over 400 ms. After a 500 ms delay, the content background
     * fades in from 0 to 255 alpha over 800 ms, then fades out over another 800 ms, about 2.1 s in
     * total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppointEvent event) {
        if (videoData != null && videoData.isAppointStatus()) {
            LogUtils.debug("BaseTopNewProductVideoLayout", "is already appoint, no animation");
            return;
        }

        animatedCircle.setVisibility(View.VISIBLE);
        animatedCircle.startAnimation();

        PathInterpolator interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);

        titleView.setPivotX(titleView.getWidth() / 2f);
        titleView.setPivotY(titleView.getHeight() / 2f);
        titleView.animate()
                .scaleX(0.99f)
                .scaleY(0.99f)
                .setDuration(400)
                .setInterpolator(interpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        titleView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setInterpolator(interpolator)
                                .setDuration(400)
                                .start();
                    }
                })
                .start();
        contentLayout.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(400)
                .setInterpolator(interpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        contentLayout.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setInterpolator(interpolator)
                                .setDuration(400)
                                .start();
                    }
                })
                .start();


        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(800);
        animator.setStartDelay(500);
        animator.setInterpolator(interpolator);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();

                // The button background alpha never drops below 220. A value of 100 gives max(155,
                // 220) = 220, and a value of 20 gives 235.
                contentLayout.getBackground().setAlpha(alpha);
                actionView.getBackground().setAlpha(Math.max(255 - alpha, 220));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtils.error("BaseTopNewProductVideoLayout", "color " + (videoData != null && videoData.getContent() != null ? videoData.getContent().getShareUrl() : "null"));
                // The content background is replaced with a gradient drawable built from the
                // share-URL string, the same field bindContent parses as the button color. Later
                // setAlpha calls act on this new drawable.
                contentLayout.setBackground(new LayeredRoundRectGradientDrawable(videoData != null && videoData.getContent() != null ? videoData.getContent().getShareUrl() : null));
            }
        });


        ValueAnimator animator2 = ValueAnimator.ofInt(255, 0);
        animator2.setDuration(800);
        animator2.setInterpolator(new PathInterpolator(0.45f, 0f, 1f, 1f));

        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                contentLayout.getBackground().setAlpha(alpha);
                actionView.getBackground().setAlpha(Math.max(255 - alpha, 220));
            }
        });

        // animator2 starts only through this chained listener, and its end clears the content
        // background back to transparent.
        animator.addListener(new AnimatorChainStarter(animator2));
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        animator.start();
    }

    /**
     * Runs inside the base constructor, so an overriding subclass runs before its own field
     * initializers. getLayoutResId must also work before subclass fields exist. Size resources use
     * getDimensionPixelSize, which rounds, while the width thresholds use getDimensionPixelOffset,
     * which truncates.
     */
    protected void initViews() {
        final Context context = this.context;
        largeTopOffset = context.getResources().getDimensionPixelSize(R.dimen.dp92);
        drawablePadding = context.getResources().getDimensionPixelSize(R.dimen.dp6);
        verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
        leftPadding = context.getResources().getDimensionPixelSize(R.dimen.dp16);
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp5);
        sideMargin = context.getResources().getDimensionPixelSize(R.dimen.dp8);
        topMarginBase = context.getResources().getDimensionPixelSize(R.dimen.dp24);
        thresholdWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp700);
        minVideoHeight =  context.getResources().getDimensionPixelOffset(R.dimen.dp60);
        largeVideoWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp440);
        // Inflating with this as the parent attaches the layout directly, and every findViewById
        // below searches that inflated tree.
        rootView = LayoutInflater.from(context).inflate(getLayoutResId(), this);
        videoView = rootView.findViewById(R.id.video_view);
        titleView = rootView.findViewById(androidx.media.R.id.title);
        animatedCircle = rootView.findViewById(R.id.circles);
        contentLayout = rootView.findViewById(R.id.content_layout);
        actionView = rootView.findViewById(R.id.action);
        blurView = rootView.findViewById(R.id.blur_view);
        operationView = rootView.findViewById(R.id.operation_view);
        rollView = rootView.findViewById(R.id.multi_aperture_roll_View);
        constraintLayout = rootView.findViewById(R.id.constraintLayout);
        // On API level 28 and lower, the aperture roll view is hidden.
        if (Build.VERSION.SDK_INT <= 28) {
            rollView.setVisibility(GONE);
        }
    }

    /**
     * Cancels the operation countdown and clears the roll view canvas. Each step is skipped for a
     * view that is null.
     */
    public void release3() {
        if (operationView != null) {
            operationView.cancelCountDown();
        }
        if (rollView != null) {
            rollView.clearCanvas();
        }

    }

    /**
     * For each publicity item of type 3, parses its value as a long and subtracts the wrapper
     * offset when positive, then starts the countdown. For example, a value of 100000 with an
     * offset of 3000 starts at 97000. A value that does not parse is logged and skipped, and the
     * loop goes on. Null wrapper, video data or list returns early.
     */
    public void setWrapperData(TopNewProductWrapperData wrapperData) {
        this.wrapperData = wrapperData;
        LogUtils.error("BaseTopNewProductVideoLayout", "getWrapperTime");
        if (this.wrapperData == null ||
                this.wrapperData.getTopNewProductVideoData() == null ||
                this.wrapperData.getTopNewProductVideoData().getPublicityList() == null) {
            return;
        }
        List<SpecInfoBean> specInfoBeans = this.wrapperData.getTopNewProductVideoData().getPublicityList();
        for (SpecInfoBean item : specInfoBeans) {
            if (item.getType() == 3) {
                try {
                    long time1 = Long.parseLong(item.getValue());
                    if (this.wrapperData.getOffsetTime() > 0) {
                        time1 -= this.wrapperData.getOffsetTime();
                    }
                    LogUtils.error("BaseTopNewProductVideoLayout", "setCountdownTime time=" + time1);
                    LogUtils.error("BaseTopNewProductVideoLayout", "setCountdownTime time = " + time1);
                    operationView.startCountDown(time1);
                } catch (Exception e) {
                    LogUtils.error("BaseTopNewProductVideoLayout", "setWrapperData error");
                }

            }
        }

    }

    /**
     * Needs videoData bound first, since it dereferences it directly. Returns without change when
     * content is null, which also leaves backgroundColor at its previous value.
     */
    public void bindContent() {
        ContentLinkBean contentBean = videoData.getContent();
        if (contentBean == null) {
            return;
        }
        titleView.setText(contentBean.getPreferredUrl());
        String titleColor = contentBean.getTitle();
        titleView.setTextColor(SpaceCommonUtil.parseColorOr(
                context.getResources().getColor(R.color.white), titleColor));
        // Not appointed: the button shows getCoverUrl text colored by getActionUrl with no icon
        // and even padding. backgroundColor is parsed from getShareUrl, falling back to
        // search_action_black, and fills a dp56-radius pill. The content background is made
        // transparent for the later appoint fade.
        if (!videoData.isAppointStatus()) {
            actionView.setText(contentBean.getCoverUrl());
            String actionColor = contentBean.getActionUrl();
            int color = SpaceCommonUtil.parseColorOr(
                    context.getResources().getColor(R.color.white), actionColor);
            actionView.setTextColor(color);
            actionView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            actionView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            String shareColor = contentBean.getShareUrl();
            backgroundColor = SpaceCommonUtil.parseColorOr(
                    context.getResources().getColor(R.color.search_action_black), shareColor);
            int radius = context.getResources().getDimensionPixelSize(R.dimen.dp56);
            actionView.setBorderDrawable(DrawableUtil.createCornerDrawable(backgroundColor, radius, radius));
            contentLayout.setBackgroundColor(Color.TRANSPARENT);
            animatedCircle.initColor(contentBean.getShareUrl());
        } else {
            actionView.setText(contentBean.getAuthor());
            String actionColor = contentBean.getDate();
            int color = SpaceCommonUtil.parseColorOr(
                    context.getResources().getColor(R.color.white), actionColor);
            actionView.setTextColor(color);
            Drawable mutate;
            // mutate gives this drawable its own state, so tinting it does not change other users
            // of the same clock resource. Without the drawable, the padding is left unchanged.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.appointment_clock);
            if (drawable != null) {
                mutate = drawable.mutate();
                mutate.setTint(color);
                actionView.setCompoundDrawablesWithIntrinsicBounds(mutate, null, null, null);
                actionView.setCompoundDrawablePadding(drawablePadding);
                actionView.setPadding(leftPadding, verticalPadding, horizontalPadding, verticalPadding);
            }

            // Appointed: backgroundColor comes from getTag, falling back to white_30_percent, and
            // is used only as the blur overlay. The button border stays transparent.
            String bgColor = contentBean.getTag();
            backgroundColor = SpaceCommonUtil.parseColorOr(
                    context.getResources().getColor(R.color.white_30_percent), bgColor);
            int transparent = context.getResources().getColor(com.evmerel.account.base.passport.R.color.transparent);
            // Cached data hides the blur view. Fresh data shows it with a 20 px radius and the
            // overlay color.
            if (videoData.isFromCache()) {
                blurView.setVisibility(GONE);
            } else {
                blurView.setVisibility(VISIBLE);
                blurView.setBlurRadius(20f);
                blurView.setOverlayColor(backgroundColor);
            }
            int radius = context.getResources().getDimensionPixelSize(R.dimen.dp56);
            actionView.setBorderDrawable(DrawableUtil.createCornerDrawable(transparent, radius, radius));
        }
        // 仅非缓存数据时播放光圈滚动动画
        if (videoData != null && !videoData.isFromCache()) {
            LogUtils.debug("BaseTopNewProductVideoLayout", "showAppointView and show mMultiApertureRollView");
            rollView.startRollAnimation(contentBean.getTag());
        }
    }

    /**
     * Passes the text straight to the operation view's people display. The operation view must
     * already be inflated.
     */
    public void setOperationText(String text){
        operationView.updatePeople(text);
    }
    protected abstract int getLayoutResId();

}
