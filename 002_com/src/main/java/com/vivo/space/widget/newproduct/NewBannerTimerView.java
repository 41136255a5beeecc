/*
 * Shows a text view whose visibility is driven by a shared ticker host. The constructor registers
 * that host with TimerManager for the owning Activity, attaching adds this view as the host's tick
 * callback, and detaching removes it. Each tick hides the view, and the host can call isShowing to
 * learn whether the view is both visible and in a window. Measurement can force an exact width,
 * either taken from a cache or computed once from a sample string at the current text size.
 */
package com.vivo.space.widget.newproduct;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.x_2;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Locale;

import app.core.singleton.SingletonHost;
import ticker2.AbsTicker;
import ticker2.TimerManager;

public final class NewBannerTimerView extends TextView implements AbsTicker.TickCallback {
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; isShowing requires it in addition
     * to isShown.
     */
    private boolean attached;
    /**
     * Pixel widths keyed by a string; a stored value of zero or less is treated as absent and is
     * measured again.
     */
    private final ArrayMap<String, Integer> widthCache = new ArrayMap<>();
    /**
     * Reused by onMeasure only to measure the sample string; this class never draws with it.
     */
    private final Paint paint = new Paint();
    /**
     * One shared host serves two roles: it is the TimerManager listener and the AbsTicker that
     * holds this view's callback.
     */
    private SingletonHost listener = SingletonHost.getInstance();

    public NewBannerTimerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Context context2 = getContext();
        // Registration with TimerManager happens only when the view's context is an Activity; with
        // any other context the host is never added, though attach and detach still add and remove
        // the callback.
        if (context2 instanceof Activity) {
            SingletonHost singletonHost = this.listener;
            Activity activity = (Activity) context2;
            // getClass() throws NullPointerException if the host is null, so a null host fails
            // here before registration.
            singletonHost.getClass();
            TimerManager.getInstance().addListener(activity, singletonHost);
        }
        context.getResources().getDimensionPixelSize(R.dimen.dp14);
        context.getResources().getColor(2131099883);
    }

    @Override // ticker2.AbsTicker.TickCallback
    public void onTick() {
        // Each tick sets the view to INVISIBLE (value 4), which keeps its measured space in the
        // layout, unlike GONE.
        setVisibility(4);
    }

    @Override // ticker2.AbsTicker.TickCallback
    public boolean isShowing() {
        // Both conditions must hold: isShown checks that this view and its ancestors are visible,
        // and attached rules out a view that has left the window.
        return isShown() && this.attached;
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Attaching with a null host only sets the flag.
        AbsTicker absTicker = this.listener;
        if (absTicker != null) {
            absTicker.addCallback(this);
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is cleared before the callback is removed, so isShowing already reports false
        // by then.
        this.attached = false;
        AbsTicker absTicker = this.listener;
        if (absTicker != null) {
            absTicker.removeCallback(this, false);
        }
    }

    @Override // android.widget.TextView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth;
        // A null or non-positive cached entry leads to a fresh measurement; a positive one is
        // reused as is.
        Integer cachedWidth = this.widthCache.get("");
        LogUtils.debug("NewBannerTimerView", "calculateWidth session:  integer: " + cachedWidth);
        if (TextUtils.isEmpty("")) {
            totalWidth = 0;
        } else if (cachedWidth == null || cachedWidth.intValue() <= 0) {
            Locale locale = Locale.CHINA;
            String str = androidx.appcompat.app.d_2.b("", " 99:99:99");
            Paint paint = this.paint;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setFlags(33);
            // The text size is read at measure time, but the cache key does not include it, so
            // once a width is stored it is reused as is.
            paint.setTextSize(getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            totalWidth = (int) (paint.measureText(str) + (getPaddingStart() * 2) + 0.5f);
            this.widthCache.put("", Integer.valueOf(totalWidth));
            LogUtils.debug("NewBannerTimerView", "calculateWidth format: " + str + " totalWidth: " + totalWidth);
        } else {
            totalWidth = cachedWidth.intValue();
        }
        // A width of 0 leaves the parent's spec unchanged, so normal TextView measuring applies; a
        // positive width becomes an EXACTLY spec (1073741824), which fixes the view at that size
        // whatever its text.
        if (totalWidth > 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(totalWidth, 1073741824);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override // android.view.View
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        androidx.constraintlayout.widget.b_2.b(visibility, "onVisibilityChanged visibility: ", "NewBannerTimerView");
    }

    @Override // android.view.View, android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        x_2.c("onWindowFocusChanged hasWindowFocus: ", "NewBannerTimerView", hasWindowFocus);
    }

    public NewBannerTimerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
