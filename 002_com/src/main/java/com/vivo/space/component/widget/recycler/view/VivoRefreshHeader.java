/*
 * Pull-to-refresh header whose open size is the height of one inflated child, contentView. onPull
 * resizes it up to maxHeight. onRelease either settles it at headerHeight and plays the Lottie
 * animation, or collapses it to 0, and reset collapses it again. refreshState is 1 once the header
 * is pulled past headerHeight, 2 after a release past it, 3 while reset runs, and 0 otherwise.
 */
package com.vivo.space.component.widget.recycler.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.R;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.loadmore.PullRefreshHeader;

public class VivoRefreshHeader extends LinearLayout implements PullRefreshHeader {
    private final int maxHeight;
    private LinearLayout contentView;
    private LottieAnimationView animationView;
    private int refreshState;
    /**
     * Threshold for states 1 and 2 and the height the header settles at, measured once in the
     * constructor.
     */
    private int headerHeight;

    public VivoRefreshHeader(Context context) {
        this(context, null);
    }

    /**
     * @param to 表头动画结束时的最终高度
     */
    private void animateHeight(int to) {
        // Animates from contentView's current height over 300 ms, applying each frame through
        // setHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getStatus(), to);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int)animation.getAnimatedValue();
                setHeight(height);
            }
        });
        animator.start();
    }

    @Override
    public void onPull(float deltaY) {
        // When the header is closed and the finger moves up, nothing happens, so a negative delta
        // at height 0 is ignored.
        if(getStatus()>0 || deltaY>0) {
            int absOffset = (int) (deltaY);

            // Example: height 100 and deltaY 30.7 give 130, since the cast drops the fraction; a
            // result above maxHeight is cut to it, and setHeight turns a negative one into 0.
            int nowHeight = getStatus() + absOffset; // 新高度
            if (nowHeight > maxHeight) {
                nowHeight=maxHeight;
            }

            setHeight(nowHeight);

            // Only states 0 and 1 follow the height, so pulling in state 2 or 3 keeps that state.
            if (this.refreshState <= 1) {
                if(getStatus()>headerHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public int getStatus() {
        // The current layout height of contentView in pixels, which every other method reads as
        // the open size.
        return ((LayoutParams) contentView.getLayoutParams()).height;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {
        // State 3 stops the animation, reset2 collapses to 0 and sets state 0, and the same
        // collapse runs again 200 ms later from whatever height contentView has then.
        this.setState(3);
        this.reset2();
        this.postDelayed(new Runnable() {
            public void run() {
                VivoRefreshHeader.this.reset2();
            }
        }, 200L);
    }

    public void reset2() {
        this.animateHeight(0);
        this.setState(0);
    }

    public void setState(int state) {
        if (state != this.refreshState) {
            switch(state) {
                case 0:
                    animationView.cancelAnimation();
                    this.animationView.setMinFrame(0);
                    break;
                case 1:
                    break;
                case 2:
                    animationView.playAnimation();
                    this.animateHeight(this.headerHeight);
                    break;
                case 3:
                    animationView.cancelAnimation();
                    break;
                default:
                    break;
            }

            this.refreshState = state;
        }
    }

    public void setHeight(int offset) {
        if (offset < 0) {
            offset = 0;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = offset;
        this.contentView.setLayoutParams(lp);
    }

    @Override
    public boolean onRelease() {
        boolean flag = false;
        int getStatus = getStatus();
        // Example: with headerHeight 150, a release at 200 in state 0 or 1 enters state 2, returns
        // true and settles at 150; a release at 100 returns false and collapses to 0.
        if (getStatus() > headerHeight && this.refreshState < 2) {
            flag = true;
            setState(2);
        }
        if(this.refreshState == 2){
            if(getStatus>headerHeight) {
                this.animateHeight(headerHeight);
            }
        }
        if (this.refreshState != 2) {
            this.animateHeight(0);
        }
        if(this.refreshState == 2){
            this.animateHeight(headerHeight);
        }

        return flag;
    }

    public VivoRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VivoRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxHeight = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp237);

        // 设置该view的叶子布局参数
        LinearLayout.LayoutParams lp =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);

        // Inflated without a parent, then added with MATCH_PARENT width and height 0, so the
        // header starts collapsed.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).
                inflate(R.layout.space_component_vivo_refresh_header_item, null);

        // 添加view在父布局容器中
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        animationView = (LottieAnimationView)this.findViewById(R.id.lottie_test);
        // The Lottie file follows the context's night mode, and its images load from the images/
        // asset folder.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            animationView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            animationView.setAnimation("second_floor_logo_lottie.json");
        }
        animationView.setImageAssetsFolder("images/");

        // 测量一下高度
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerHeight = getMeasuredHeight();
    }
}
