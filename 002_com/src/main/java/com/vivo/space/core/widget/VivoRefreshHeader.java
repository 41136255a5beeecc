/*
 * A pull-to-refresh header whose visible height is the height in the layout params of an inflated
 * container, which starts at 0. onMove grows or shrinks that height with the drag and switches
 * between the normal and drag states. onRelease either starts refreshing, settling at
 * refreshHeight, or animates back to 0. refreshComplete collapses the header and resets it after
 * 200 ms. setState drives a Lottie animation, and every height change goes through setHeight,
 * either directly or through a 300 ms ValueAnimator.
 */
package com.vivo.space.core.widget;

import com.vivo.space.core.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.vivo.space.lib.utils.DarkModeUtils;

public class VivoRefreshHeader extends LinearLayout implements RefreshHeader {
    //正常状态
    private static final int STATE_NORMAL = 0;
    //下拉状态，未刷新
    private static final int STATE_DRAG = 1;
    //刷新状态
    private static final int STATE_REFRESHING = 2;
    //刷新完成状态
    private static final int STATE_REFRESH_COMPLETE = 3;

    /**
     * The height in the container's layout params is the header's visible height; it is set to 0
     * when the container is added.
     */
    private LinearLayout container;

    private LottieAnimationView lottieView;

    //刷新效果区域的高度
    private int refreshHeight;

    //刷新状态
    private int state;


    public VivoRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VivoRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);

        // Inflated with a null parent, so the given params with height 0 are the ones that apply.
        container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.space_core_vivo_refresh_header_item, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        this.addView(container, params);

        // Found in this view's tree, which now includes the container.
        lottieView = findViewById(R.id.lottie_test);
        // The Lottie asset is chosen once, from the dark-mode setting at construction.
        if (DarkModeUtils.isDarkMode(getContext())) {
            lottieView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            lottieView.setAnimation("second_floor_logo_lottie.json");
        }
        lottieView.setImageAssetsFolder("images/");
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // refreshHeight is both the drag distance needed to start a refresh and the height the
        // header holds while refreshing.
        refreshHeight = getMeasuredHeight();
    }

    @Override
    public final View getHeaderView() {
        return VivoRefreshHeader.this;
    }

    @Override
    public final int getVisibleHeight() {
        return ((LinearLayout.LayoutParams) container.getLayoutParams()).height;
    }

    @Override
    public final void onMove(float deltaY, float sumOffset) {
        // A move is ignored only when the header is collapsed and the finger moves up. For
        // example, visible 50 and deltaY -80 give -30, which setHeight clamps to 0.
        if (getVisibleHeight() > 0 || deltaY > 0) {
            int newHeight = getVisibleHeight() + (int) deltaY;
            setHeight(newHeight);
            // Refreshing and completed states are left alone; only normal and drag switch on the
            // refreshHeight threshold.
            if (state <= STATE_DRAG) {
                if (getVisibleHeight() > refreshHeight) {
                    setState(STATE_DRAG);
                } else {
                    setState(STATE_NORMAL);
                }
            }

        }

    }

    @Override
    public final boolean onRelease() {
        // Returns true only when this release starts a refresh.
        boolean isOnRefresh = false;
        int oldHeight = getVisibleHeight();

        // 是否触发刷新
        if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // 正在刷新
        if (state == STATE_REFRESHING && oldHeight > refreshHeight) {
            // 调整头部到设置的刷新距离
            animateHeight(refreshHeight);
        }
        // 未处于刷新状态，调整Header到最初高度
        if (state != STATE_REFRESHING) {
            // When not refreshing, the header animates back to height 0.
            animateHeight(0);
        }
        if (state == STATE_REFRESHING) {
            animateHeight(refreshHeight);
        }
        return isOnRefresh;
    }


    @Override
    public final void refreshComplete() {
        // The complete state stops the Lottie animation, and the switch to normal then rewinds it
        // to frame 0.
        setState(STATE_REFRESH_COMPLETE);
        animateHeight(0);
        setState(STATE_NORMAL);
        postDelayed(new Runnable() {
            @Override
            public final void run() {
                // After 200 ms, reset collapses the header again and re-applies the normal state.
                reset();
            }
        }, 200);
    }

    // 将Header高度设置为0，状态为初始状态
    public final void reset() {
        animateHeight(0);
        setState(STATE_NORMAL);
    }

    // 设置Header刷新状态，初始状态，刷新中，刷新完成，拖动
    public final void setState(int state) {
        // Setting the same state again does nothing, so repeated moves do not restart or rewind
        // the animation.
        if (state == this.state) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                lottieView.cancelAnimation();
                lottieView.setProgress(0f);
                break;
            case STATE_REFRESHING:
                lottieView.playAnimation();
                animateHeight(refreshHeight);
                break;
            case STATE_REFRESH_COMPLETE:
                lottieView.cancelAnimation();
                break;
            default:
                break;
        }
        this.state = state;
    }


    // 设置Header的高度
    public final void setHeight(int height) {
        // Negative heights from upward drags are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    private void animateHeight(int height) {
        // Animates from the current visible height to the target over 300 ms, and each frame
        // passes the value to setHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                setHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
