/*
 * Shows a two-part countdown: a bold left TextView with the session text and a right TextView with
 * the remaining time as hours:minutes:seconds. bindItem stores an item and fills both views.
 * onTick rebinds the stored item, so the time text is recomputed from getTapTime on every tick.
 * Ticks come from VShopItemTimerManager and, when the XML flag is set, from the shared
 * IdleTickerLooper; both are registered in onAttachedToWindow and removed in onDetachedFromWindow.
 * Widths from XML feed a custom onMeasure that can shrink the right part to the space the parent
 * leaves.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.b_2;
import androidx.fragment.app.x_2;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterVShopItem;
import com.vivo.space.ewarranty.utils.VShopItemTimerManager;
import java.util.Locale;

import app.color.TextColorHelper;
import app.display.FontSizeUtil;
import app.ticker.IdleTickerLooper;
import app.device.SystemInfoUtils;
import ticker2.AbsTicker;
import ticker2.TimerManager;

public class BranotroVShopTimerTextView extends LinearLayout implements VShopItemTimerManager.TickCallback, AbsTicker.TickCallback {
    private Context mContext;
    private Resources mResources;

    /**
     * Fixed widths from XML, in pixels, where 0 means wrap content. onMeasure takes its
     * fixed-width path only when both are above 0.
     */
    private int mLeftWidth; // 左侧文本宽度
    private int mRightWidth; // 右侧文本宽度
    /**
     * Both come from dimension resources. onMeasure subtracts them, together with the left width,
     * from the parent width before it picks the right part's width.
     */
    private int mGapWidth; // 间隙宽度
    private int mTextPadding;

    private TextView mLeftTextView; // 左侧文本
    private TextView mRightTextView; // 右侧文本

    /**
     * Pixel sizes from XML. They are used unless updateTextSizes picks the smaller foldable size
     * instead.
     */
    private int mLeftTextSize; // 左侧文本文字大小
    private int mRightTextSize; // 右侧文本文字大小

    private BranotroClusterVShopItem mClusterItem;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow. isShowing needs it as well as
     * visibility.
     */
    private boolean mAttached;
    /**
     * Only created when the XML flag is true. Otherwise it stays null, so the attach and detach
     * hooks skip it.
     */
    private IdleTickerLooper mClusterLooper; // 定时器
    private boolean mUseClusterLooper; // 是否使用集群定时器

    public BranotroVShopTimerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BranotroVShopTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);

        mContext = context;
        mResources = mContext.getResources();
        mGapWidth = mResources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
        mTextPadding = mResources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);

        // Without attrs, every width and size field keeps 0 and the cluster looper flag stays
        // false.
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.space_branotro_VShopTimerTextView);
            mLeftWidth = typedArray.getDimensionPixelSize(R.styleable.space_branotro_VShopTimerTextView_space_branotro_VShopTextViewLeftWidth, 0);
            mRightWidth = typedArray.getDimensionPixelSize(R.styleable.space_branotro_VShopTimerTextView_space_branotro_VShopTextViewRightWidth, 0);
            // The fallback 10 counts as pixels, because getDimensionPixelSize returns its default
            // value unchanged.
            mLeftTextSize = typedArray.getDimensionPixelSize(R.styleable.space_branotro_VShopTimerTextView_space_branotro_VShopTextViewLeftTextSize, 10);
            mRightTextSize = typedArray.getDimensionPixelSize(R.styleable.space_branotro_VShopTimerTextView_space_branotro_VShopTextViewRightTextSize, 10);
            mUseClusterLooper = typedArray.getBoolean(R.styleable.space_branotro_VShopTimerTextView_space_branotro_VShopTextViewUseClusterLooper, false);
            typedArray.recycle();
        }

        mLeftTextView = new TextView(context);
        mRightTextView = new TextView(context);

        TextPaint paint = mLeftTextView.getPaint();
        // Only the left, session text is drawn bold.
        paint.setFakeBoldText(true);

        // In English the right part is widened by dp20. This also happens when the XML width was
        // 0, so that width is no longer 0 afterwards.
        if (SystemInfoUtils.isEnglishLocale(mContext)) {
            mRightWidth = mRightWidth + mResources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20);
        }

        // A width of 0 falls back to WRAP_CONTENT, and the height always fills the parent.
        LayoutParams leftLayoutParams = new LayoutParams(mLeftWidth > 0 ? mLeftWidth : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mLeftTextView.setLayoutParams(leftLayoutParams);

        LayoutParams rightLayoutParams = new LayoutParams(mRightWidth > 0 ? mRightWidth : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mRightTextView.setLayoutParams(rightLayoutParams);
        // This left padding separates the time from the session text, and onMeasure counts it as
        // part of the fixed space.
        mRightTextView.setPadding(mTextPadding, 0, 0, 0);

        mLeftTextView.setGravity(Gravity.CENTER);
        mRightTextView.setGravity(Gravity.LEFT | Gravity.CENTER);

        // Both views hold a single line and are hidden from accessibility. The right one ends in
        // an ellipsis when the time does not fit.
        mLeftTextView.setLines(1);
        mLeftTextView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        mRightTextView.setLines(1);
        mRightTextView.setEllipsize(TextUtils.TruncateAt.END);
        mRightTextView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The sizes must be set after both TextViews exist and before they are added and measured.
        updateTextSizes();

        addView(mLeftTextView);
        addView(mRightTextView);

        // The looper is registered with TimerManager only for an Activity context. With any other
        // context it still delivers callbacks but is not added there.
        if (mUseClusterLooper) {
            mClusterLooper = IdleTickerLooper.getInstance();
            Context hostContext = getContext();
            if (hostContext instanceof Activity) {
                TimerManager.getInstance().addListener(hostContext, mClusterLooper);
            }
        }
    }

    // 折叠屏适配
    private void updateTextSizes() {
        // In foldable full-screen mode with a normal font level, both texts drop to dp9. Otherwise
        // each side keeps its XML size. onConfigurationChanged calls this again, so folding or
        // unfolding resizes the text.
        boolean isFoldState = SystemInfoUtils.isFoldableFullScreenMode(getContext());
        if (isFoldState && !FontSizeUtil.isLargeFontLevel(mContext)) {
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp9);
            mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
        } else {
            mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        }
    }

    /**
     * 定时器回调
     */
    @Override
    public final void onTick() {
        // Redraws from the last bound item. Before the first bindItem call there is nothing to
        // draw.
        if (mClusterItem != null) {
            bindItem(mClusterItem);
        }
    }

    // 设置数据
    public final void bindItem(BranotroClusterVShopItem item) {
        if (item == null) {
            return;
        }
        // The item is stored even when it is cached, so later ticks keep rebinding it.
        mClusterItem = item;

        // Cached data hides the view with INVISIBLE, which keeps its space in the layout, and
        // returns before any text changes.
        if (mClusterItem.isIsFromCache()) {
            if (getVisibility() != INVISIBLE) {
                setVisibility(INVISIBLE);
            }
            return;
        }

        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        String session = mClusterItem.getSession();
        // An empty session leaves the previous left text in place.
        if (!TextUtils.isEmpty(session)) {
            if (mLeftTextView != null) {
                mLeftTextView.setText(session);
            }
        }

        // Days are folded into hours. For 90061000 ms (1 day, 1 h, 1 min, 1 s), hour is 1 + 24 =
        // 25, minute 1 and second 1, giving 25:01:01. Formatting uses a fixed locale, not the
        // device default.
        long tapTime = mClusterItem.getTapTime();
        int hour = (int) ((tapTime % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS);
        int day = (int) (tapTime / DateUtils.DAY_IN_MILLIS);
        hour += day * 24;
        int minute = (int) ((tapTime % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        int second = (int) ((tapTime % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
        String tapTimeStr = String.format(Locale.CHINA, "%02d:", hour)
                + String.format(Locale.CHINA, "%02d:", minute)
                + String.format(Locale.CHINA, "%02d", second);

        if (mRightTextView != null) {
            mRightTextView.setText(tapTimeStr);
        }
    }

    /**
     * Only the left part gets the given background, and the right part's background is cleared
     * with 0.
     */
    public final void setTextBackground(int resid) {
        if(mLeftTextView != null) {
            mLeftTextView.setBackgroundResource(resid);
        }
        if(mRightTextView != null) {
            mRightTextView.setBackgroundResource(0);
        }
    }

    /**
     * Each argument is a resource id that TextColorHelper applies to the matching side.
     */
    public final void setTextStyles(int leftStyle, int rightStyle) {
        if(mLeftTextView != null) {
            TextColorHelper.setTextColorFromRes(mContext, leftStyle, mLeftTextView);
        }
        if(mRightTextView != null) {
            TextColorHelper.setTextColorFromRes(mContext, rightStyle, mRightTextView);
        }
    }

    @Override
    public final boolean isShowing() {
        // True only while this view and all its ancestors are visible and it is attached to a
        // window.
        return isShown() && mAttached;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Paired with the removals in onDetachedFromWindow, so registration follows the window
        // lifetime.
        VShopItemTimerManager.getInstance().addCallback(this);
        if (mClusterLooper != null) {
            mClusterLooper.addCallback(this);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 折叠屏适配
        updateTextSizes();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        VShopItemTimerManager.getInstance().removeCallback(this);
        if (mClusterLooper != null) {
            mClusterLooper.removeCallback(this, false);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Only the right, time text gets the typeface named by this string resource, and a null
        // result leaves the default. This runs only when the view is inflated from XML.
        String slimtype = mContext.getResources().getString(com.vivo.space.lib.R.string.space_lib_text_font_sans_serif_60);
        Typeface typeface = Typeface.create(slimtype, Typeface.NORMAL);
        if (typeface != null && mRightTextView != null) {
            mRightTextView.setTypeface(typeface);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int leftWidth = 0;
        int rightWidth = 0;
        // Fixed path, taken only when both XML widths are set: the left part is measured at
        // exactly mLeftWidth.
        if (mLeftWidth > 0 && mRightWidth > 0) {
            leftWidth = MeasureSpec.makeMeasureSpec(mLeftWidth, MeasureSpec.EXACTLY);
            mLeftTextView.measure(leftWidth, heightMeasureSpec);

            rightWidth = mRightWidth;
            // When the parent bounds the width, the right part may shrink to what is left after
            // the left width, gap and padding. Example: parent 200, mLeftWidth 60, gap 36 and
            // padding 9 give realWidth 105 and rightWidth 95. With mRightWidth 120, the right part
            // is measured at min(120, 95) = 95. If the parent is 105 or less, rightWidth stays
            // mRightWidth.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                    || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int realWidth = mLeftWidth + mGapWidth + mTextPadding;
                if (width > realWidth) {
                    rightWidth = width - realWidth;
                }
            }

            int rightWidthSpec = MeasureSpec.makeMeasureSpec(Math.min(mRightWidth, rightWidth), MeasureSpec.EXACTLY);
            mRightTextView.measure(rightWidthSpec, heightMeasureSpec);
        } else {
            // Without fixed widths, both parts wrap their text, each capped at 1080 pixels.
            rightWidth = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.AT_MOST); // 最大宽度1080
            mLeftTextView.measure(rightWidth, heightMeasureSpec);
            mRightTextView.measure(rightWidth, heightMeasureSpec);
        }

        leftWidth = mLeftTextView.getMeasuredWidth();
        rightWidth = mRightTextView.getMeasuredWidth();

        // The height is the taller child's height, resolved against heightMeasureSpec.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(leftWidth + rightWidth, MeasureSpec.EXACTLY),
                resolveSize(Math.max(mLeftTextView.getMeasuredHeight(), mRightTextView.getMeasuredHeight()), heightMeasureSpec)
        );
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        b_2.b(visibility, "onVisibilityChanged visibility: ", "VShopTimerTextView");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        x_2.c("onWindowFocusChanged hasWindowFocus: ", "VShopTimerTextView", hasWindowFocus);
    }
}
