/*
 * Cross-fading banner that rotates through an adapter's items on ticks from a shared ticker.
 * setAdapter inflates three child views from the BannerInflater and stores them by slot index. The
 * parity of swapCount decides which of slots 0 and 1 is visible and which is hidden. On each tick
 * with more than one item while visible, the adapter advances, the parity flips, and a
 * ValueAnimator fades the two slots. GradualBannerUpdateListener drives the alphas, and
 * GradualBannerAnimatorEndListener binds the next item into the hidden slot. Attach, detach,
 * setObserver and setSwitchEnabled add or remove this banner as a callback on the
 * ClusterTickerLooper.
 */
package com.vivo.space.branotro.ui.widget;

import com.vivo.space.branotro.R;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.x_2;

import com.vivo.space.component.widget.roundview.RoundRelativeLayout;

import share.poster.BannerInflater;
import ticker2.AbsTicker;
import app.ticker.ClusterTickerLooper;

public class BranotroGradualBanner extends RoundRelativeLayout implements AbsTicker.TickCallback {
    /**
     * Set once. setAdapter returns early while this is non-null.
     */
    private BannerInflater adapter;
    /**
     * The current cross-fade, or null. cancelAnimator strips its listeners and clears it only
     * while it is running.
     */
    private ValueAnimator animator;
    /**
     * True between attach and detach. It gates isShowing and decides whether setObserver registers
     * or unregisters.
     */
    private boolean attached;
    private SparseArray<View> childViews;
    /**
     * Fade length in milliseconds, taken from the gradualBannerDuration attribute. It defaults to
     * 360 and falls back to 360 when the attribute is zero or negative.
     */
    private int duration;
    /**
     * Passed to the adapter's advanceIndex and written into log lines.
     */
    private int keyId;
    /**
     * Ticker this banner registers with. It stays null until setObserver receives a non-null
     * ticker.
     */
    private ClusterTickerLooper observer;
    // true while a cross-fade runs, so child alphas can be restored on detach
    private boolean resetPending;
    /**
     * Only its parity matters: odd shows slot 0 and even shows slot 1. If it overflows to negative
     * values, Java's % yields -1 or 0, so odd and even still map to the same slots.
     */
    private int swapCount;
    /**
     * Last known visibility. Whichever of onVisibilityChanged, onWindowFocusChanged or isShowing
     * ran most recently sets it, and onTick does nothing while it is false.
     */
    private boolean visible;

    public BranotroGradualBanner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BranotroGradualBanner(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.childViews = new SparseArray<>();
        this.swapCount = 1;
        this.duration = 360;
        // The attribute set is null when the view is built from code; the defaults then stay.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.space_branotro_GradualBanner);
            this.duration = obtainStyledAttributes.getInt(R.styleable.space_branotro_GradualBanner_space_branotro_gradualBannerDuration, 360);
            if (this.duration <= 0) {
                this.duration = 360;
            }
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * These static accessors let the package's animator listener classes read and change this
     * banner's private state.
     */
    static BannerInflater adapterOf(BranotroGradualBanner banner) {
        return banner.adapter;
    }

    static int keyIdOf(BranotroGradualBanner banner) {
        return banner.keyId;
    }

    static void clearResetPending(BranotroGradualBanner banner) {
        banner.resetPending = false;
    }

    static void setChildAlpha(BranotroGradualBanner banner, View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Acts only on a running animator. Listeners are removed before cancel so the end listener
     * neither binds the next item nor clears resetPending. That is why onDetachedFromWindow
     * restores the alphas itself.
     */
    private void cancelAnimator() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            return;
        }
        android.support.v4.media.a_2.b(new StringBuilder("mKeyId: "), this.keyId, "GradualBanner");
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
        this.animator.cancel();
        this.animator = null;
    }

    public final BannerInflater getAdapter() {
        return this.adapter;
    }

    /**
     * Example: with swapCount 1, slot 1 is hidden and slot 0 visible. After one tick swapCount is
     * 2, so slot 0 is hidden and slot 1 visible.
     */
    public final View getHiddenView() {
        return this.childViews.get(this.swapCount % 2 == 0 ? 0 : 1);
    }

    /**
     * Always the other slot from getHiddenView, so the two never name the same view.
     */
    public final View getVisibleView() {
        return this.childViews.get(this.swapCount % 2 == 0 ? 1 : 0);
    }

    /**
     * Refreshes visible from isShown() as a side effect. It then returns true only when the
     * adapter has two or more items and the banner is both visible and attached.
     */
    @Override
    public final boolean isShowing() {
        this.visible = isShown();
        BannerInflater bannerInflater = this.adapter;
        if (bannerInflater == null || bannerInflater.getSize() <= 1) {
            return false;
        }
        return this.visible && this.attached;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Registers again on every attach, because detach removes the callback.
        ClusterTickerLooper clusterTickerLooper = this.observer;
        if (clusterTickerLooper != null) {
            clusterTickerLooper.addCallback(this);
        }
        android.support.v4.media.a_2.b(new StringBuilder("onAttachedToWindow: "), this.keyId, "GradualBanner");
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        ClusterTickerLooper clusterTickerLooper = this.observer;
        if (clusterTickerLooper != null) {
            clusterTickerLooper.removeCallback(this, false);
        }
        // Cancelling without listeners skips the end callback, so the flag below still says
        // whether a fade was cut short.
        cancelAnimator();
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("GradualBanner", new StringBuilder("mKeyId: ").append(this.keyId).append("resetChildAlpha: "), this.resetPending);
        // A fade cut short leaves both slots partly transparent. Snapping visible to 1 and hidden
        // to 0 makes the banner show one whole item when it returns.
        if (this.resetPending) {
            View visibleView = getVisibleView();
            if (visibleView != null) {
                visibleView.setAlpha(1.0f);
            }
            View hiddenView = getHiddenView();
            if (hiddenView != null) {
                hiddenView.setAlpha(0.0f);
            }
            this.resetPending = false;
        }
        android.support.v4.media.a_2.b(new StringBuilder("onDetachedFromWindow: "), this.keyId, "GradualBanner");
    }

    @Override
    protected final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        androidx.constraintlayout.widget.b_2.b(i, "onVisibilityChanged visibility: ", "GradualBanner");
        // 0 is View.VISIBLE. Any other value, including INVISIBLE or GONE, stops ticks from
        // switching.
        this.visible = i == 0;
    }

    @Override // android.view.View
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        x_2.c("onWindowFocusChanged hasWindowFocus: ", "GradualBanner", z);
        this.visible = z;
    }

    public final void setAdapter(BannerInflater bannerInflater) {
        // Only the first adapter is accepted. Later calls do nothing, even with a different
        // adapter.
        if (this.adapter != null) {
            return;
        }
        removeAllViews();
        SparseArray<View> sparseArray = this.childViews;
        sparseArray.clear();
        // Reset to 1 so that slot 0 is the visible one, matching the alphas set below.
        this.swapCount = 1;
        this.adapter = bannerInflater;
        // Inflated in the order 2, 1, 0, so slot 0 is added last and drawn above the others.
        for (int i = 2; i >= 0; i--) {
            View inflateBanner = this.adapter.inflateBanner(this);
            addView(inflateBanner);
            sparseArray.put(i, inflateBanner);
        }
        // Starting state: slot 1 is fully transparent and slot 0 fully opaque, ready for the first
        // fade.
        sparseArray.get(1).setAlpha(0.0f);
        sparseArray.get(0).setAlpha(1.0f);
    }

    public final void setKeyId(int i) {
        this.keyId = i;
    }

    public final void setObserver(AbsTicker absTicker) {
        if (absTicker == null) {
            return;
        }
        // The cast means any ticker that is not a ClusterTickerLooper throws ClassCastException
        // here.
        ClusterTickerLooper clusterTickerLooper = (ClusterTickerLooper) absTicker;
        this.observer = clusterTickerLooper;
        // Registers immediately only while attached. Otherwise it makes sure no callback is left,
        // and onAttachedToWindow registers later.
        if (this.attached) {
            clusterTickerLooper.addCallback(this);
        } else {
            clusterTickerLooper.removeCallback(this, false);
        }
    }

    /**
     * Always unregisters first, then registers again only when autoPlay is false. Passing true
     * therefore stops the ticks until the next attach or setObserver.
     */
    public final void setSwitchEnabled(boolean autoPlay) {
        ClusterTickerLooper clusterTickerLooper = this.observer;
        if (clusterTickerLooper != null) {
            clusterTickerLooper.removeCallback(this, false);
            if (autoPlay) {
                return;
            }
            this.observer.addCallback(this);
        }
    }

    @Override // ticker2.AbsTicker.TickCallback
    public final void onTick() {
        BannerInflater bannerInflater = this.adapter;
        // Skips the tick with no adapter, a single item, or when last seen hidden. It uses the
        // stored flag rather than re-reading isShown().
        if (bannerInflater == null || bannerInflater.getSize() <= 1 || !this.visible) {
            return;
        }
        // The adapter advances before the parity flips, so the item it tracks moves along with the
        // slot being faded in.
        this.adapter.advanceIndex(this.keyId);
        this.swapCount++;
        // Any fade still running is cut off without its end callback, so that fade's bindNext
        // never runs.
        cancelAnimator();
        this.animator = ValueAnimator.ofObject(new FloatEvaluator(), Float.valueOf(0.0f), Float.valueOf(1.0f));
        this.animator.setDuration(this.duration);
        this.animator.addUpdateListener(new GradualBannerUpdateListener(this));
        this.animator.addListener(new GradualBannerAnimatorEndListener(this));
        // Set just before start so that a detach mid-fade knows to restore the alphas. The end
        // listener clears it.
        this.resetPending = true;
        this.animator.start();
    }
}
