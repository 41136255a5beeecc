/*
 * Pull-to-refresh header whose visible size is the layout height of visibleLayout, read back by
 * getStatus and written by setHeight, with headerContainer kept at that height plus a fixed top
 * spacer. onPull grows or shrinks the height by each drag delta up to maxHeight and flips between
 * state 0 and state 1 around triggerHeight. onRelease either starts refreshing (state 2, lottie
 * playing, height animated to triggerHeight) or animates back to zero. reset marks state 3 and
 * collapses to state 0. setState runs the lottie side effects only when the state actually
 * changes.
 */
package com.vivo.space.forum.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.loadmore.PullRefreshHeader;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * 关注页刷新头
 */
public class FollowRefreshHeader extends LinearLayout implements PullRefreshHeader {
    /**
     * Height of the top spacer view; it is also added on top of the visible height whenever the
     * container height is set.
     */
    private int headerPadding;
    /**
     * Upper bound for the pulled height, taken from the dp237 dimension; onPull never sets a
     * larger height.
     */
    private final int maxHeight;
    private View topView;
    private LinearLayout headerContainer;
    private LinearLayout visibleLayout;
    /**
     * Current phase: 0 idle or springing back, 1 pulled past the trigger, 2 refreshing, 3 refresh
     * finished.
     */
    private int state;
    /**
     * Visible height that separates state 0 from state 1 while pulling, and the height the header
     * rests at while refreshing.
     */
    private int triggerHeight;
    private LottieAnimationView lottieView;

    public FollowRefreshHeader(Context context, AttributeSet attrs, int padding) {
        super(context, attrs, 0);
        headerPadding = padding;
        Resources res = context.getResources();
        maxHeight = res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp237);
        LayoutParams headerContent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerContent.setMargins(0, 0, 0, 0);
        setLayoutParams(headerContent);
        setPadding(0, 0, 0, 0);

        headerContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(com.vivo.space.forum.R.layout.space_forum_follow_refresh_header_item, null);
        topView = headerContainer.findViewById(com.vivo.space.component.R.id.top);
        // The spacer takes exactly headerPadding, so the visible part starts below it.
        topView.getLayoutParams().height=headerPadding;
        visibleLayout = headerContainer.findViewById(com.vivo.space.forum.R.id.layout_visible);
        // The container starts at the spacer height only; setHeight later widens it to visible
        // height plus padding.
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, padding));

        lottieView = findViewById(com.vivo.space.component.R.id.lottie_test);
        // Picks the dark or light lottie asset from the context's night mode; frames for both come
        // from the images/ asset folder.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            lottieView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            lottieView.setAnimation("second_floor_logo_lottie.json");
        }
        lottieView.setImageAssetsFolder("images/");

        // Measures once at construction so triggerHeight is the measured height minus the spacer,
        // e.g. measured 340 with padding 100 gives 240.
        measure(-2, -2);
        triggerHeight = getMeasuredHeight() - headerPadding;
        androidx.multidex.b_2.c(new StringBuilder("mMeasuredHeight = "), triggerHeight, " mHeaderPadding = ",
                headerPadding, "VivoRefreshHeader");
    }

    /**
     * Animates the visible height from its current value to toHeight over 300 ms, calling
     * setHeight on every frame.
     */
    private void animateHeight(int toHeight) {
        final ValueAnimator animator = ValueAnimator.ofInt(getStatus(), toHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animator.getAnimatedValue();
                setHeight(value);
            }
        });
        animator.start();
    }

    @Override
    public void onPull(float layoutTranY) {
        // Nothing happens until the top spacer is fully on screen, i.e. its global visible rect is
        // at least headerPadding tall.
        Rect rect = new Rect();
        topView.getGlobalVisibleRect(rect);
        if (rect.height() < headerPadding) {
            return;
        }
        // An upward drag while already collapsed is ignored, so the height never goes below zero
        // from here.
        if (getStatus() <= 0 && layoutTranY <= 0) {
            return;
        }
        // Adds the drag delta to the current height and caps it, e.g. height 200 with delta 60 and
        // maxHeight 237 dp worth of pixels sets the smaller of 260 and that cap; setHeight clamps
        // negatives to 0.
        int height = getStatus() + (int) layoutTranY;
        setHeight(height > maxHeight ? maxHeight : height);
        // 初始状態或准备刷新
        if (state <= 1) {
            if (getStatus() > triggerHeight) {
                setState(1);
            } else {
                setState(0);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {
        // Moves to state 3 to stop the lottie, collapses at once, then collapses again after 200
        // ms.
        setState(3);
        reset3();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset3();
            }
        }, 200);
    }

    /**
     * Animates the height to zero and returns to state 0, which cancels the lottie and rewinds its
     * minimum frame to 0.
     */
    public void reset3() {
        animateHeight(0);
        setState(0);
    }

    public void setState(int state) {
        // Repeating the current state is a no-op, so playAnimation and the height animation run
        // only on a real transition.
        if (state == this.state) {
            return;
        }
        switch (state) {
            case 0:
                //初始状態、回弹
                lottieView.cancelAnimation();
                lottieView.setMinFrame(0);
                break;
            case 1:
                //拉到刷新状態
                break;
            case 2:
                //正在刷新
                lottieView.playAnimation();
                animateHeight(triggerHeight);
                break;
            case 3:
                //刷新完成
                lottieView.cancelAnimation();
                break;
        }
        this.state = state;
    }

    @Override
    public int getStatus() {
        LayoutParams params = (LayoutParams) visibleLayout.getLayoutParams();
        return params.height;
    }

    /**
     * Negative heights are clamped to 0; the container is then sized to height plus headerPadding
     * so the spacer stays above the visible part.
     */
    public void setHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) visibleLayout.getLayoutParams();
        lp.height = height;
        visibleLayout.setLayoutParams(lp);
        if (headerContainer.getLayoutParams() != null) {
            headerContainer.getLayoutParams().height = height + headerPadding;
        }
    }

    @Override
    public boolean onRelease() {
        int currentHeight = getStatus();
        boolean release = false;
        // 2: 正在刷新
        if (getStatus() > triggerHeight && state < 2) {
            setState(2);
            release = true;
        }
        if (state == 2 && currentHeight > triggerHeight) {
            animateHeight(triggerHeight);
        }

        if (state != 2) {
            animateHeight(0);
        }
        if (state == 2) {
            animateHeight(triggerHeight);
        }
        return release;
    }
}
