/*
 * A horizontal countdown view with a title text on the left and a timer text on the right. It
 * shows either a RecLimitScaleItem or a ClusterVFlashSaleItem, and onTick redraws whichever is
 * bound, with the scale item taking precedence once set. While attached to a window it is
 * registered with VShopItemTimer, and also with ClusterFlashSaleManager when the ticker attribute
 * is on; detaching removes it from both. A cached showing flag, fed by visibility, window focus
 * and isShown(), decides whether the scale item's timer text is updated. Data marked as coming
 * from cache hides the whole view.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.IntLogHelper;

import com.davemorrissey.labs.subscaleview.decoder.a_2;
import com.vivo.space.R;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.clusterfloor.ClusterFlashSaleManager;
import com.vivo.space.utils.VShopItemTimer;
import app.util.AppUtils;
import app.display.FontSizeUtil;
import logging.LogHelper;
import app.device.SystemInfoUtils;
import ticker2.AbsTicker;
import ticker2.TimerManager;

import java.util.Locale;

public class VShopTimerTextView extends LinearLayout implements VShopItemTimer.TimerCallback, AbsTicker.TickCallback {

    private static final String TAG = "VShopTimerTextView";

    private Resources mResources;
    private ClusterVFlashSaleItem vShopItem;
    private RecLimitScaleItem scaleItem;
    private Context mContext;
    private SpaceTextView titleView;
    private SpaceTextView timerView;
    /**
     * Last known showing state, written by onVisibilityChanged, onWindowFocusChanged and
     * isShowing(); bindScaleItem writes timer text only while it is true.
     */
    private boolean isShowing;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; isShowing() reports false without
     * it.
     */
    private boolean isAttached;
    /**
     * Pixel text sizes from the styled attributes, used by updateTextSize outside foldable
     * full-screen mode. They default to 10 px when the attribute is absent and stay 0 when no
     * attribute set is given.
     */
    private int mTitleTextSize;
    private int mTimerTextSize;
    /**
     * Fixed child widths in pixels; 0 or less means wrap content, and onMeasure uses its
     * fixed-width path only when both are positive.
     */
    private int mTitleWidth;
    private int mTimerWidth;
    /**
     * Timer left padding (dp3) and edge spacing (dp12) are both subtracted from the available
     * width in onMeasure.
     */
    private int mTimerPadding;
    private int mEdgeSpacing;
    /**
     * When true, the view also hooks into ClusterFlashSaleManager and, with an Activity context,
     * TimerManager.
     */
    private boolean mEnableTicker;
    private ClusterFlashSaleManager flashSaleManager;


    public VShopTimerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VShopTimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        mContext = context;
        mResources = context.getResources();
        mEdgeSpacing = mResources.getDimensionPixelSize(R.dimen.dp12);
        mTimerPadding = mResources.getDimensionPixelSize(R.dimen.dp3);

        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.VShopTimerTextView);
            // Attributes are read by index: 0 is the title text size, 1 the title width, 2 the
            // timer text size, 3 the timer width and 4 the ticker flag.
            mTitleWidth = a.getDimensionPixelSize(1, 0);

            mTimerWidth = a.getDimensionPixelSize(3, 0);

            mTitleTextSize = a.getDimensionPixelSize(0, 10);
            mTimerTextSize = a.getDimensionPixelSize(2, 10);
            mEnableTicker = a.getBoolean(4, false);
            a.recycle();
        }

        titleView = new SpaceTextView(context);
        titleView.setId(R.id.timer_title);
        timerView = new SpaceTextView(context);
        timerView.setId(R.id.timer_text);

        // The timer's font size is limited through FontSizeUtil with 5 here and again after every
        // size change in updateTextSize, so later size changes stay under the same limit.
        FontSizeUtil.restrictViewFontSize(timerView, 5);
        titleView.applyTextStyle();
        // In English locales the timer gets dp20 more width before the layout params are built, so
        // with no width attribute the timer becomes a fixed dp20 wide instead of wrap content.
        if (SystemInfoUtils.isEnglishLocale(mContext)) {
            mTimerWidth += mResources.getDimensionPixelSize(R.dimen.dp20);
        }
        // Both children fill the view's height; only their widths vary between fixed and wrap
        // content.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(mTitleWidth <= 0 ? LayoutParams.WRAP_CONTENT : mTitleWidth,
                LayoutParams.MATCH_PARENT));
        timerView.setLayoutParams(new LinearLayout.LayoutParams(mTimerWidth > 0 ? mTimerWidth : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        timerView.setPadding(mTimerPadding, 0, 0, 0);
        titleView.setGravity(Gravity.CENTER);
        timerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        titleView.setLines(1);
        titleView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        timerView.setLines(1);
        timerView.setEllipsize(TextUtils.TruncateAt.END);
        timerView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        updateTextSize();
        addView(titleView);
        addView(timerView);
        
        // Only an Activity context registers with TimerManager. With any other context the manager
        // is still fetched, and gets this view's callback on attach, but TimerManager is not told
        // about it.
        if (mEnableTicker) {
            flashSaleManager = ClusterFlashSaleManager.getInstance();
            Context currContext = getContext();
            if (currContext instanceof Activity){
                TimerManager.getInstance().addListener((Activity) currContext, flashSaleManager);
            }
        }
    }


    /**
     * 将毫秒转换为 时:分:秒 格式
     *
     * @param time 毫秒
     * @return 格式化后的字符串
     */
    private static String formatTime(long time) {
        // Days are folded into hours, so the hour field can exceed 23. Example: 90,061,000 ms is 1
        // day, 1 h, 1 min and 1 s, formatted as "25:01:01".
        int night = (int) (time / (1000 * 60 * 60 * 24));
        int hour = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        hour = night * 24 + hour;

        int minute = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (time % (1000 * 60) / 1000);

        // Locale.CHINA keeps the digits in ASCII whatever the device locale is.
        return new StringBuilder()
                .append(String.format(Locale.CHINA, "%02d:", hour))
                .append(String.format(Locale.CHINA, "%02d:", minute))
                .append(String.format(Locale.CHINA, "%02d", second))
                .toString();
    }


    private void updateTextSize() {
        // On a foldable in full-screen mode, unless the large font level is set, both texts use
        // dp9 instead of the attribute sizes.
        if (SystemInfoUtils.isFoldableFullScreenMode(getContext()) && !FontSizeUtil.isLargeFontLevel(mContext)) {
            int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp9);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            timerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            timerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimerTextSize);
        }
        FontSizeUtil.restrictViewFontSize(timerView, 5);
        // Timer visibility is set only once a flash-sale item is bound. In foldable full-screen
        // mode the timer becomes INVISIBLE, so it keeps its layout space.
        if (vShopItem != null) {
            if (SystemInfoUtils.isFoldableFullScreenMode(getContext())) {
                timerView.setVisibility(INVISIBLE);
            } else {
                timerView.setVisibility(VISIBLE);
            }
        }
    }
    @Override
    public final void onTick() {
        // A bound scale item always wins: neither field is ever cleared, so once scaleItem is set
        // a flash-sale item is no longer redrawn here.
        if (scaleItem != null) {
            LogUtils.debug(TAG, "timeTick mScaleItem");
            bindScaleItem(scaleItem);
        } else if (vShopItem != null) {
            LogUtils.debug(TAG, "timeTick mVShopItem");
            bindVShopItem(vShopItem);
        }
    }

    public final void bindScaleItem(RecLimitScaleItem scaleItem) {
        LogUtils.debug(TAG, "bindData scaleItem");
        if (null == scaleItem) {
            return;
        }
        this.scaleItem = scaleItem;
        // Cached data hides the whole view but leaves the previous title and timer text in place.
        if (this.scaleItem.isIsFromCache()) {
            if (getVisibility() != View.INVISIBLE) {
                setVisibility(View.INVISIBLE);
            }
        } else {
            setVisibility(View.VISIBLE);

            String session = this.scaleItem.getSession();
            // An empty session leaves the previous title text unchanged.
            if (!TextUtils.isEmpty(session) && titleView != null){
                titleView.setText(session);
            }

            String timerTip = this.scaleItem.getTimerTip();
            LogUtils.debug(TAG, "bindData scaleItem and mIsShow = " + isShowing + " and timerTip = " + timerTip);
            // While isShowing is false the timer keeps its last text until a later tick finds the
            // view showing.
            if (!TextUtils.isEmpty(timerTip) && isShowing) {
                // A tip containing the "%1$s" placeholder gets the formatted tap time; for
                // example, "Ends in %1$s" with 3,723,000 ms becomes "Ends in 01:02:03". A tip
                // without the placeholder is shown as is.
                if (timerTip.contains("%1$s")){
                    long tapTime = this.scaleItem.getTapTime();
                    LogUtils.debug(TAG, "bindData scaleItem and timeTip contains %1$s tapTime = " + tapTime);
                    timerTip = String.format(Locale.CHINA, timerTip, formatTime(tapTime));
                    LogUtils.debug(TAG, "bindData scaleItem and timeTip contains %1$s and format = " + timerTip);

                    if (timerView != null){
                        timerView.setText(timerTip);
                    }
                } else {
                    LogUtils.debug(TAG, "bindData scaleItem and timeTip not contains %1$s");
                    if (timerView != null){
                        timerView.setText(timerTip);
                    }
                }

            }
        }
    }

    public final void bindVShopItem(ClusterVFlashSaleItem item) {
        LogUtils.debug(TAG, "bindData vShopItem");
        if (item == null) {
            return;
        }
        this.vShopItem = item;

        // Cached flash-sale data hides the whole view, as in bindScaleItem.
        if (vShopItem.getMIsCache()) {
            if (getVisibility() != View.INVISIBLE) {
                setVisibility(View.INVISIBLE);
            }
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }

            String lableText = vShopItem.getLableText();
            if (!TextUtils.isEmpty(lableText) && titleView != null) {
                titleView.setText(lableText);
            }
            // Unlike the scale item path, this one writes the timer text whatever isShowing is. It
            // hides the timer only in foldable full-screen mode.
            if (SystemInfoUtils.isFoldableFullScreenMode(getContext())) {
                timerView.setVisibility(INVISIBLE);
            } else {
                timerView.setVisibility(VISIBLE);
            }

            String timeStr = formatTime(vShopItem.getTapTime());
            LogHelper.logConcat("bindData vShopItem1 and timeStr = ", timeStr, TAG);
            if (timerView != null) {
                LogHelper.logConcat("bindData vShopItem2 and timeStr = ", timeStr, TAG);
                timerView.setText(timeStr);
            }
        }
    }

    /**
     * The title takes the given background while the timer's background is cleared to none.
     */
    public final void setTipBackground(int resId) {
        if (titleView != null) {
            titleView.setBackgroundResource(resId);
        }
        if (timerView != null) {
            timerView.setBackgroundResource(0);
        }
    }

    /**
     * Both arguments are colour resource ids, resolved through the context's resources.
     */
    public final void setTextColors(int titleColor, int timerColor) {
        if (titleView != null) {
            titleView.setTextColor(mContext.getResources().getColor(titleColor));
        }
        if (timerView != null) {
            timerView.setTextColor(mContext.getResources().getColor(timerColor));
        }
    }

    @Override
    public final boolean isShowing() {
        // Refreshes the cached flag from isShown() as a side effect, then reports showing only
        // while the view is also attached.
        isShowing = isShown();
        return isShowing && isAttached;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        LogUtils.debug(TAG, "onAttachedToWindow");
        // Registration here is paired with removal in onDetachedFromWindow, so the timer
        // singletons stop calling a detached view.
        VShopItemTimer.getInstance().addCallback(this);
        if (flashSaleManager != null) {
            flashSaleManager.addCallback(this);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-runs the text size and timer visibility choice, since foldable mode and font level
        // can change with the configuration.
        updateTextSize();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        LogUtils.debug(TAG, "onDetachedFromWindow");
        VShopItemTimer.getInstance().removeCallback(this);
        if (flashSaleManager != null) {
            flashSaleManager.removeCallback(this, false);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for inflated instances. The typeface family name comes from a string resource
        // and is applied only to the timer.
        Typeface mTypeFace = Typeface.create(mContext.getResources().getString(2131824156), Typeface.NORMAL);
        if (mTypeFace != null) {
            if (timerView != null){
                timerView.setTypeface(mTypeFace);
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed-width path needs both widths to be positive. The title gets exactly
        // mTitleWidth, and the timer gets the width left after the title, edge spacing and
        // padding, capped at mTimerWidth.
        if (mTitleWidth > 0 && mTimerWidth > 0) {
            titleView.measure(MeasureSpec.makeMeasureSpec(mTitleWidth,
                    MeasureSpec.EXACTLY), heightMeasureSpec);
            int timerWidth = mTimerWidth;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ||
                    MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
                int parentWidth = mTitleWidth + mEdgeSpacing + mTimerPadding;
                // Example: title 60, spacing 36 and padding 9 reserve 105. A 300 px limit leaves
                // 195, and min(mTimerWidth, 195) is used. A 100 px limit falls back to
                // mTimerWidth.
                if (screenWidth > parentWidth) {
                    timerWidth = screenWidth - parentWidth;
                } else {
                    timerWidth = mTimerWidth;
                }
            }
            timerView.measure(MeasureSpec.makeMeasureSpec(Math.min(mTimerWidth, timerWidth),
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            // Without both fixed widths, each child is measured against an upper bound of 1080 px
            // and sizes to its content.
            int length = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.AT_MOST);
            titleView.measure(length, heightMeasureSpec);
            timerView.measure(length, heightMeasureSpec);
        }
        int widthSize = titleView.getMeasuredWidth();
        widthSize += timerView.getMeasuredWidth();
        // The width is the sum of the children's measured widths, whatever the parent allows; the
        // height is the taller child, resolved against the height spec.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), resolveSize(Math.max(titleView.getMeasuredHeight(), timerView.getMeasuredHeight()), heightMeasureSpec));
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        IntLogHelper.log(visibility, "onVisibilityChanged visibility: ", TAG);
        // The visibility given belongs to changedView, which may be an ancestor, and only VISIBLE
        // marks the view as showing.
        isShowing = (visibility == View.VISIBLE);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On a focus change the flag follows whether the app is in the foreground, not this view's
        // own visibility.
        isShowing = AppUtils.isAppInForeground();
        a_2.b(TAG, new StringBuilder("onWindowFocusChanged mIsShow: "), isShowing);
    }
}
