/*
 * Stacks two inflated banner pages in one item view and swaps between them with a cross-fade.
 * setAdapter must come first: it inflates the two pages and keys them 0 and 1, and viewIndex
 * chooses which one counts as visible. Each startAnimation call has the adapter fill the hidden
 * page with the next content, then flips viewIndex. It then runs a value animator, whose listener
 * classes fade and rescale both pages every frame and hide the old page at the end. Detaching
 * cancels a running animation and snaps both pages to their resting alpha, visibility and scale.
 */
package com.vivo.space.widget;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;
import com.vivo.space.jsonparser.data.OutProductHolder;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.gradualbanner.GradualBanner;
import com.vivo.space.widget.itemview.ItemView;
import app.ui.banner.RecUserContainerInflater;

public class ClusterLoopBanner extends ItemView {

    private static final String TAG = "ClusterLoopBanner";
    private RecUserContainerInflater<RecUserClusterItem, OutProductHolder> adapter;
    /**
     * Holds the two pages under keys 0 and 1; both pages are also children of this view.
     */
    private SparseArray<View> views = new SparseArray<>();
    /**
     * Its parity picks the visible page: even means key 0, odd means key 1. startAnimation keeps
     * it at 0 or 1.
     */
    private int viewIndex = 0;


    private ValueAnimator animator;
    /**
     * Set just before the animator starts and cleared by the end listener or on detach.
     * cancelAnimation leaves it as it is.
     */
    private boolean animating;

    /**
     * Cross-fade length in milliseconds, kept above 0 by the constructor.
     */
    private int duration = 500;

    public ClusterLoopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClusterLoopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradualBanner);
            // Index 0 of the GradualBanner styleable supplies the duration. A missing, zero or
            // negative value falls back to 500 ms.
            duration = array.getInt(0, 500);
            if (duration <= 0) {
                duration = 500;
            }
            array.recycle();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        LogUtils.d(TAG, "resetChildAlpha: " + animating);
        // cancelAnimation removes the listeners before cancelling, so the end listener never runs.
        // This block therefore puts the pages into the state a finished animation would have left.
        if (animating) {
            View visibleView = getVisibleView();
            if (visibleView != null) {
                visibleView.setAlpha(1f);
            }
            View unVisibleView = getUnVisibleView();
            if (unVisibleView != null) {
                unVisibleView.setAlpha(0f);
            }
            getVisibleView().setVisibility(View.VISIBLE);
            getUnVisibleView().setVisibility(View.GONE);
            // Resting scales are 1.0 for the shown page and 0.5 for the hidden one, which are the
            // end values of the animated scaling.
            scaleLayouts(getVisibleView(), 1.0f);
            scaleLayouts(getUnVisibleView(), 0.5f);
            animating = false;
        }
        LogUtils.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Gives every image in each existing bottom layout of page v the same fixed scale. A null page
     * does nothing.
     */
    private static void scaleLayouts(View v, float scale) {
        if (v == null) return;
        final RoundRelativeLayout rlItem1 = v.findViewById(R.id.bottomLayout1);
        final RoundRelativeLayout rlItem2 = v.findViewById(R.id.bottomLayout2);
        final RoundRelativeLayout rlItem3 = v.findViewById(R.id.bottomLayout3);
        if (rlItem1 != null) {
            scaleItem(rlItem1, scale);
        }

        if (rlItem2 != null) {
            scaleItem(rlItem2, scale);
        }

        if (rlItem3 != null) {
            scaleItem(rlItem3, scale);
        }
    }

    /**
     * Scales the item's image and, when its title is a GradualBanner, the product image in both of
     * that banner's pages.
     */
    private static void scaleItem(RoundRelativeLayout rlItem, float scale) {
        final ImageView image = rlItem.findViewById(R.id.image);
        if (image != null) {
            image.setScaleX(scale);
            image.setScaleY(scale);
        }
        GradualBanner recMall = rlItem.findViewById(R.id.title);
        if (recMall != null) {
            View visibleView = recMall.getVisibleView();
            View unVisibleView = recMall.getHiddenView();
            if (visibleView != null) {
                ImageView producticon = visibleView.findViewById(
                        R.id.productcard_imageview);
                if (producticon != null) {
                    producticon.setScaleX(scale);
                    producticon.setScaleY(scale);
                }
            }
            if (unVisibleView != null) {
                ImageView productIcon1 =
                        unVisibleView.findViewById(R.id.productcard_imageview);
                if (productIcon1 != null) {
                    productIcon1.setScaleX(scale);
                    productIcon1.setScaleY(scale);
                }

            }
        }
    }

    @Override
    protected final void onVisibilityChanged(
            @NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.d(TAG, "onVisibilityChanged visibility: " + visibility);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.d(TAG, "onWindowFocusChanged hasWindowFocus: " + hasWindowFocus);
    }

    /**
     * Acts only while the animator is running. Listeners are removed first so that cancel()
     * triggers no end callback into this banner. The animator is then dropped so that a new one
     * can be built.
     */
    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            LogUtils.d(TAG, "cancelAnimation");
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Maps the fraction to a scale. The incoming page (large) gets 0.5 + 0.5 * scale, going from
     * 0.5 to 1. The outgoing page gets 1 - 0.5 * scale, going from 1 to 0.5. For example, 0.4
     * gives 0.7 and 0.8. Unlike scaleItem, only the GradualBanner's visible page is scaled here.
     */
    private static void scaleItemAnimated(RoundRelativeLayout rlItem, float scale, boolean large) {
        final ImageView image = rlItem.findViewById(R.id.image);
        if (image != null) {
            float v = 0.5f + scale * 0.5f;
            v = large ? v : 1 - (scale * 0.5f);
            image.setScaleX(v);
            image.setScaleY(v);
        }

        GradualBanner recMall = rlItem.findViewById(R.id.title);
        if (recMall != null) {
            View visibleView = recMall.getVisibleView();
            if (visibleView != null) {
                ImageView productIcon = visibleView.findViewById(
                        R.id.productcard_imageview);
                if (productIcon != null) {
                    float v = 0.5f + scale * 0.5f;
                    v = large ? v : 1 - (scale * 0.5f);
                    productIcon.setScaleX(v);
                    productIcon.setScaleY(v);
                }
            }
        }
    }

    /**
     * Called from the end listener. The layout passed must be a ClusterLoopBanner, or the cast
     * throws.
     */
    static void clearAnimating(ClusterLayout clusterLayout) {
        ((ClusterLoopBanner) clusterLayout).animating = false;
    }

    static void setViewAlpha(View v, float alphaValue) {
        if (v != null) {
            v.setAlpha(alphaValue);
        }
    }

    /**
     * Applies scaleItemAnimated to each existing bottom layout of the page passed in, which is
     * incoming or outgoing as large says. A null page is skipped.
     */
    static void scaleViews(ClusterLayout clusterLayout, View unVisibleView, float alphaValue
            , boolean large) {
        if (unVisibleView != null) {
            final RoundRelativeLayout larg = unVisibleView.findViewById(R.id.bottomLayout1);
            final RoundRelativeLayout l0 = unVisibleView.findViewById(R.id.bottomLayout2);
            final RoundRelativeLayout l1 = unVisibleView.findViewById(R.id.bottomLayout3);
            if (larg != null) {
                scaleItemAnimated(larg, alphaValue, large);
            }

            if (l0 != null) {
                scaleItemAnimated(l0, alphaValue, large);
            }

            if (l1 != null) {
                scaleItemAnimated(l1, alphaValue, large);
            }
        }
    }

    public final RecUserContainerInflater<RecUserClusterItem, OutProductHolder> getAdapter() {
        return adapter;
    }

    public final View getUnVisibleView() {
        //    0    1
        // 0 f[1]
        // 1 f[0]
        View view = views.get(viewIndex % 2 == 0 ? 1 : 0);
        LogUtils.d(TAG, "getUnVisibleView  mViewIndex: " + viewIndex);
        return view;
    }

    public final View getVisibleView() {
        //    0    1
        // 0 t[0]
        // 1 t[1]
        View view = views.get(viewIndex % 2 == 0 ? 0 : 1);
        LogUtils.d(TAG, "getVisibleView  mViewIndex: " + viewIndex);
        return view;
    }

    public final void startAnimation() {
        PathInterpolator pathInterpolator = new PathInterpolator(
                0.25f, 0.45f, 0.3f, 1f);
        // Cuts off any running cross-fade, without its end callback, so that the new animator is
        // the only one updating the pages.
        cancelAnimation();
        // The next content goes into the page that is hidden now, before viewIndex flips. After
        // the flip, that page counts as visible and fades in.
        adapter.showNext(getUnVisibleView());
        adapter.advanceIndex();

        adapter.showCurrent();

        // Alternates between 0 and 1. Starting from 0, the first call makes key 1 visible and the
        // second makes key 0 visible again.
        viewIndex = (viewIndex + 1) % 2;

        // Animates from 0 to 1 over duration on an ease-out path curve. The update listener turns
        // each value into alpha and scale.
        animator = ValueAnimator.ofObject(new FloatEvaluator(), 0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(pathInterpolator);
        animator.addUpdateListener(new ClusterLoopBanner$AnimUpdateListener((ClusterLayout) this));
        animator.addListener(new ClusterLoopBanner$AnimEndListener((ClusterLayout) this));
        animating = true;
        animator.start();
    }

    public final void setAdapter(
            RecUserContainerInflater<RecUserClusterItem, OutProductHolder> adapter) {
        // Only the first adapter is taken. Later calls leave the adapter and the pages as they
        // are.
        if (this.adapter == null) {
            removeAllViews();
            views.clear();
            viewIndex = 0;
            this.adapter = adapter;
            // Inflates key 1 first, so key 0 is added last and drawn on top.
            for (int i = 1; i >= 0; i--) {
                View v = this.adapter.inflateBanner(this);
                this.addView(v);
                views.put(i, v);
            }
            // Starting state matching viewIndex 0: key 0 is opaque and key 1 is transparent.
            views.get(0).setAlpha(1f);
            views.get(1).setAlpha(0f);
        }
    }
}
