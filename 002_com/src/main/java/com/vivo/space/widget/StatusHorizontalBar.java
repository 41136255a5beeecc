/*
 * Shows a recommendation-floor title bar with two stacked icon/title slots, picked by
 * currentIndex, plus an optional refresh button. onFinishInflate fills both slot lists and must
 * run before onItemEvent, which binds a PersonalizedBarItem into the current slot and registers
 * the bar with EventBus. A later UserClusterHolder event copies the new title data into that same
 * item; if the visible text changed, the bar fills the other slot, flips currentIndex and starts a
 * 500 ms animator whose listeners are built from this bar. A TextHolder carrying "onDestroy"
 * unregisters the bar, and refresh clicks post a ClusterClickEvent.
 */
package com.vivo.space.widget;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.display.FontSizeUtil;
import app.drawable.DrawableUtil;
import app.image3.NetImageLoader;
import app.items.ItemListener;
import app.push.TextHolder;
import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.PersonalizedBarItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.ui.recommend.tab.homepage.ClusterType;
import com.vivo.space.utils.SpaceCommonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import model.ClusterClickEvent;
import shop.model.UserClusterHolder;

/**
 * 带状态的类似推荐页楼层视图
 */
public class StatusHorizontalBar extends SpaceConstraintLayout implements ItemListener {
    private static final String TAG = "StatusHorizontalBar";
    /**
     * Length of the title-switch animator started in onMessageEvent(UserClusterHolder).
     */
    private static final int ANIMATION_DURATION = 500; // 动画时间(毫秒)
    /**
     * How long the refresh button stays unclickable after a click before
     * StatusHorizontalBarEnableTask is posted to run.
     */
    private static final int REFRESH_CLICK_DELAY = 500; // 刷新按钮点击防重延时(毫秒)
    /**
     * One full turn, the end value of the refresh button's rotation animator.
     */
    private static final float ROTATION_ANGLE = 360.0f; // 旋转角度
    /**
     * Text of a TextHolder event that makes this bar unregister from EventBus.
     */
    private static final String TEST_DESTROY = "onDestroy";
    // 0.2f, 0, 0.2f, 1f
    private static final float RECOMMEND_CUBIC_BEZIER_1 = 0.2f;
    private static final float RECOMMEND_CUBIC_BEZIER_2 = 0f;
    private static final float RECOMMEND_CUBIC_BEZIER_3 = 0.2f;
    private static final float RECOMMEND_CUBIC_BEZIER_4 = 1f;
    /**
     * Read from dp20 in onFinishInflate and passed only as the second argument of
     * DrawableUtil.createCornerDrawable; it is never applied as a layout margin.
     */
    private int topMargin;
    /**
     * Used as the background fill colour in night mode, not as a text colour.
     */
    private int nightTextColor;
    /**
     * Used as the title colour whenever the context is in night mode, replacing the item's own
     * colour.
     */
    private int dayTextColor;
    /**
     * Always 0 or 1, flipped by (currentIndex + 1) % 2, so it indexes both two-element lists
     * below.
     */
    private int currentIndex = 0; //当前存在的view

    /**
     * Filled in onFinishInflate with icon0 then icon1, and the text list with the matching title
     * views, so equal indexes form one slot.
     */
    private ArrayList<AppCompatImageView> imageViews = new ArrayList<>();
    private ArrayList<SpaceTextView> textViews = new ArrayList<>();
    private SpaceSymImageView refreshButton;
    /**
     * True from the start of a title switch; onDetachedFromWindow reads it to snap both slots to a
     * final state.
     */
    private boolean isAnimating;
    private ValueAnimator valueAnimator;
    private ObjectAnimator rotateAnimator;
    /**
     * The item last bound in onItemEvent; onMessageEvent updates its fields in place rather than
     * replacing it.
     */
    private PersonalizedBarItem personalizedItem;

    public StatusHorizontalBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatusHorizontalBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onItemUpdated(BaseItem baseItem, int action, boolean cache) {
        onItemEvent(baseItem, action, cache, "");
    }

    @Override
    public void onItemEvent(BaseItem baseItem, int action, boolean cache, String event) {
        personalizedItem = (PersonalizedBarItem) baseItem;
        setTitleText(getCurrentTextView(), personalizedItem);
        int colorInt = SpaceCommonUtil.parseColorOr(Color.BLACK,
                personalizedItem.isInteraction() ? personalizedItem.getTitleInteractionColor() : personalizedItem.getTitleTextColor());
        getCurrentTextView().setTextColor(LibExtendHelper.isContextNightMode(getContext()) ? dayTextColor : colorInt);
        applyFloorStyle(personalizedItem, imageViews.get(currentIndex), getCurrentTextView());
        boolean canChange = personalizedItem.isCanChangeItem();
        // The refresh button is shown only for items that allow changing and is removed from
        // layout otherwise.
        if (refreshButton != null) {
            if (canChange) {
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                refreshButton.setVisibility(View.GONE);
            }
        }
        // Binding can happen many times, and EventBus refuses to register the same subscriber
        // twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserClusterHolder holder) {
        LogUtils.d(TAG, "onMessageEvent RecUserFloorTitleChangeEvent");
        if (holder == null) {
            return;
        }
        RecUserClusterItem userClusterItem = holder.getItem();
        if (userClusterItem == null || personalizedItem == null) {
            return;
        }
        boolean needChanged = false;
        BaseOutProduct baseOutProduct = userClusterItem.getBigItem();
        if (baseOutProduct == null) {
            return;
        }
        // Interactive clusters compare four fields, so a new colour alone (same title, different
        // colour string) still counts as a change and triggers a switch.
        if (baseOutProduct.getMContentType() == ClusterType.USER_INTERACTION.getValue()) {
            if (!TextUtils.equals(personalizedItem.getTitle(), userClusterItem.getMInteractiveTitle())
                    || !TextUtils.equals(personalizedItem.getTitleInteractionColor(), userClusterItem.getMInteractiveTitleColor())
                    || !TextUtils.equals(personalizedItem.getIconUrl(), userClusterItem.getMInteractiveIconUrl())
                    || !TextUtils.equals(personalizedItem.getDefaultInteractiveTitle(), userClusterItem.getMDefaultInteractiveTitle())) {
                needChanged = true;
            }
            personalizedItem.setTitle(userClusterItem.getMInteractiveTitle());
            personalizedItem.setTitleInteractionColor(userClusterItem.getMInteractiveTitleColor());
            personalizedItem.setIconUrl(userClusterItem.getMInteractiveIconUrl());
            personalizedItem.setDefaultInteractiveTitle(userClusterItem.getMDefaultInteractiveTitle());
            personalizedItem.setInteraction(true);

            userClusterItem.setMInteractive(true);
        } else {
            // Only the first title is compared here, so a new default title alone updates the item
            // without animating; the icon URL is cleared.
            if (!TextUtils.equals(personalizedItem.getTitle(), userClusterItem.getMFirstTitle())) {
                needChanged = true;
            }
            personalizedItem.setTitle(userClusterItem.getMFirstTitle());
            personalizedItem.setDefaultTitle(userClusterItem.getMDefaultTitle());
            personalizedItem.setIconUrl("");
            personalizedItem.setInteraction(false);

            userClusterItem.setMInteractive(false);
        }
        if (needChanged) {
            LogUtils.d(TAG, "onMessageEvent RecUserFloorTitleChangeEvent title changed");
            if (personalizedItem != null) {
                // The new content goes into the hidden slot before the index flips. For example,
                // with currentIndex 0 it fills slot 1, and the index becomes 1, so the old slot is
                // then returned by the getNext methods.
                setTitleText(getNextTextView(), personalizedItem);
                int colorInt = SpaceCommonUtil.parseColorOr(Color.BLACK,
                        personalizedItem.isInteraction() ? personalizedItem.getTitleInteractionColor() : personalizedItem.getTitleTextColor());
                getNextTextView().setTextColor(LibExtendHelper.isContextNightMode(getContext()) ? dayTextColor : colorInt);
                applyFloorStyle(personalizedItem, getNextImageView(), getNextTextView());
                getNextImageView().setVisibility(VISIBLE);
                getNextTextView().setVisibility(VISIBLE);
                currentIndex = (currentIndex + 1) % 2;
                // Listeners are stripped from a running switch animator before it is cancelled, so
                // the old run delivers no further callbacks.
                cancelAnimators();
                valueAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 0f, 1f);
                valueAnimator.setDuration(ANIMATION_DURATION);
                valueAnimator.addUpdateListener(new StatusHorizontalBarAlphaListener(this));
                valueAnimator.addListener(new StatusHorizontalBarAnimatorListener(this));
                isAnimating = true;
                valueAnimator.start();
            }
        }
    }

    /**
     * 设置 textView
     */
    private void setTitleText(SpaceTextView textView, PersonalizedBarItem personalizedItem) {
        if (textView == null || personalizedItem == null) {
            return;
        }
        String title = personalizedItem.getTitle();
        String defaultInteractiveTitle;
        if (personalizedItem.isInteraction()) {
            defaultInteractiveTitle = personalizedItem.getDefaultInteractiveTitle();
        } else {
            defaultInteractiveTitle = personalizedItem.getDefaultTitle();
        }

        //标题兜底
        if (TextUtils.isEmpty(title)) {
            textView.setText(defaultInteractiveTitle);
            return;
        }

        textView.setText(title);
        // 获取固定宽度
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        // 如果已知宽度，立即判断标题是否过长并做兜底处理
        if (maxWidth > 0) {
            replaceTitleIfTooLong(textView, title, defaultInteractiveTitle, maxWidth);
            return;
        }

        // 如果宽度未知，则使用 ViewTreeObserver 在绘制前判断
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the check runs only once.
                if (textView.getViewTreeObserver().isAlive()) {
                    textView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (width > 0 && !TextUtils.isEmpty(title)) {
                    // Returning false cancels the frame that was about to draw the too-long title,
                    // so the next frame draws the fallback.
                    return !replaceTitleIfTooLong(textView, title, defaultInteractiveTitle, width);
                }
                return true;
            }
        });
    }

    /**
     * Only running animators are stopped. The rotation is ended rather than cancelled, so the
     * button jumps to its full-turn end value.
     */
    private void cancelAnimators() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.end();
            rotateAnimator = null;
        }
    }

    /**
     * Measures the title as a single line with the view's own Paint. For example, with the title
     * at 320 px and maxWidth at 300, a non-empty fallback replaces it and the method returns true;
     * with an empty fallback the long title stays and it returns false.
     */
    private static boolean replaceTitleIfTooLong(TextView textView, String title,
                                                 String defaultInteractiveTitle,
                                                 int maxWidth) {
        if (TextUtils.isEmpty(title) || maxWidth <= 0) {
            return false;
        }
        Paint paint = textView.getPaint();
        if (paint == null) {
            return false;
        }
        float textWidth = paint.measureText(title);
        if (textWidth > maxWidth) {
            if (!TextUtils.isEmpty(defaultInteractiveTitle)) {
                textView.setText(defaultInteractiveTitle);
                return true;
            }
        }
        return false;
    }

    AppCompatImageView getCurrentImageView() {
        return imageViews.get(currentIndex);
    }

    AppCompatImageView getNextImageView() {
        // (i + 1) % 2 maps slot 0 to 1 and slot 1 to 0.
        int nextIndex = (currentIndex + 1) % 2;
        return imageViews.get(nextIndex);
    }

    SpaceTextView getNextTextView() {
        int nextIndex = (currentIndex + 1) % 2;
        return textViews.get(nextIndex);
    }

    SpaceTextView getCurrentTextView() {
        return textViews.get(currentIndex);
    }

    /**
     * The style version and icon URL are read from the personalizedItem field, and the background
     * colour from the item argument; every caller here passes that field.
     */
    private void applyFloorStyle(PersonalizedBarItem item, AppCompatImageView appCompatImageView, SpaceTextView textView) {
        if (appCompatImageView == null || item == null || textView == null) {
            return;
        }
        if (personalizedItem != null && personalizedItem.getFloorStyleVersion() == 1) {
            // Version 1 layout: the title gets a dp14 top margin and the icon is shown, loaded
            // from the URL or set to the bundled default icon.
            int topMarginDpValue = getResources().getDimensionPixelOffset(R.dimen.dp14);
            if (topMarginDpValue >= 0) {
                ViewGroup.LayoutParams paddingParams = textView.getLayoutParams();
                if (paddingParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) paddingParams).topMargin = topMarginDpValue;
                }
            }
            appCompatImageView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(personalizedItem.getIconUrl())) {
                NetImageLoader.displayWithOption(getContext(), personalizedItem.getIconUrl(), appCompatImageView, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
            } else {
                appCompatImageView.setImageResource(R.drawable.buy_space_recommend_default_title_icon);
            }
            LibExtendHelper.setViewNightMode(0, this);
            // An unparseable background colour falls back to 0, which is fully transparent.
            int bgColor = SpaceCommonUtil.parseColorOr(0, item.getBgColor());
            applyBackground(DrawableUtil.createCornerDrawable(LibExtendHelper.isContextNightMode(getContext()) ? nightTextColor : bgColor,
                    topMargin, 0));
        } else {
            // Other versions show no icon, no top margin and no background.
            ViewGroup.LayoutParams paddingParams = textView.getLayoutParams();
            if (paddingParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) paddingParams).topMargin = 0;
            }
            appCompatImageView.setVisibility(GONE);
            setBackground(null);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
        if (isAnimating) {
            imageViews.get(currentIndex).setAlpha(1);
            getCurrentTextView().setAlpha(1);
            getNextImageView().setAlpha(0);
            getNextTextView().setAlpha(0);
            imageViews.get(currentIndex).setVisibility(VISIBLE);
            getCurrentTextView().setVisibility(VISIBLE);
            getNextImageView().setVisibility(GONE);
            getNextTextView().setVisibility(GONE);
            isAnimating = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topMargin = getResources().getDimensionPixelOffset(R.dimen.dp20);
        nightTextColor = getResources().getColor(R.color.color_999999);
        dayTextColor = getResources().getColor(R.color.white_alpha_90);
        currentIndex = 0;
        imageViews.add((AppCompatImageView) findViewById(R.id.icon0));
        imageViews.add((AppCompatImageView) findViewById(R.id.icon1));
        textViews.add((SpaceTextView) findViewById(R.id.floor_title_text_view0));
        textViews.add((SpaceTextView) findViewById(R.id.floor_title_text_view1));
        refreshButton = findViewById(R.id.refresh_button);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new RefreshClickListener(this));
        }
        FontSizeUtil.restrictViewFontSize(getCurrentTextView(), 6);
        FontSizeUtil.restrictViewFontSize(getNextTextView(), 6);
    }

    /**
     * Each spin lasts 350 ms, starting from 0 degrees; the 500 ms click lock outlasts it, so one
     * spin ends before the next click can start another.
     */
    private void startRotateAnimation() {
        PathInterpolator pathInterpolator = new PathInterpolator(
                RECOMMEND_CUBIC_BEZIER_1,
                RECOMMEND_CUBIC_BEZIER_2,
                RECOMMEND_CUBIC_BEZIER_3,
                RECOMMEND_CUBIC_BEZIER_4);
        rotateAnimator = ObjectAnimator.ofFloat(refreshButton, "rotation", 0f, ROTATION_ANGLE);
        rotateAnimator.setInterpolator(pathInterpolator);
        rotateAnimator.setDuration(350);
        rotateAnimator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder holder) {
        if (TextUtils.equals(holder.getText(), TEST_DESTROY)) {
            LogUtils.d(TAG, "onMessageEvent ActivityLifeEvent ON_DESTROY");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Static accessor for the private refresh button.
     */
    static View getRefreshButton(StatusHorizontalBar bar) {
        return bar.refreshButton;
    }

    /**
     * The refresh button asks for another cluster, then stays locked until
     * StatusHorizontalBarEnableTask runs 500 ms later, and turns once meanwhile.
     */
    static final class RefreshClickListener implements View.OnClickListener {
        final StatusHorizontalBar outer;

        RefreshClickListener(StatusHorizontalBar outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new ClusterClickEvent());
            outer.refreshButton.setClickable(false);
            outer.postDelayed(new StatusHorizontalBarEnableTask(this), REFRESH_CLICK_DELAY);
            outer.startRotateAnimation();
        }
    }
}
