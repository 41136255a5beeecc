/*
 * Lets the content be dragged left past its end to uncover a tip panel, then springs back. After
 * inflation, a tip panel tipWidth wide is appended as the last child. Once setInterceptTouch(true)
 * has been called, a leftward move is taken from the children in onInterceptTouchEvent.
 * onTouchEvent then scrolls by half of each leftward step until about tipWidth is reached. On
 * release, a Scroller animates back through computeScroll. lastX, currentX and moveTotal are
 * shared by both touch methods.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

public class LeftPullLayout extends LinearLayout {
    private static final String TAG = "LeftPullLayout";

    private Scroller scroller = new Scroller(getContext());
    private int lastX;
    private int currentX;
    private int moveTotal;
    /**
     * False by default, so no drag is taken from the children until setInterceptTouch(true).
     */
    private boolean interceptTouch = false;//是否允许拦截

    /**
     * Each move is divided by this. Integer division truncates toward zero, so a 7-pixel step
     * scrolls 3 pixels and a 1-pixel step scrolls nothing.
     */
    private int scrollDivisor = 2;//阻尼系数
    private Resources resources = getResources();
    private int tipWidth = resources.getDimensionPixelSize(R.dimen.dp80);

    public LeftPullLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftPullLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addTipView();
    }

    /**
     * 是否允许拦截
     */
    public void setInterceptTouch(boolean allow) {
        LogUtils.d(TAG, "setInterceptTouch() interceptTouch=" + allow);
        interceptTouch = allow;
    }

    /**
     * 到达右边最底部时显示“没有更多图片加载”
     */
    private void addTipView() {
        LogUtils.d(TAG, "addTipView()");
        LinearLayout tipLayout;
        tipLayout = new LinearLayout(getContext());
        tipLayout.setLayoutParams(new LinearLayout.LayoutParams(tipWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        tipLayout.setGravity(Gravity.CENTER);
        TextView tipView = new TextView(getContext());
        tipView.setText(com.vivo.space.shop.R.string.vivoshop_comment_list_no_more_images);
        tipView.setTextColor(resources.getColor(R.color.color_ffffff));
        tipView.setEms(1);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dp13));
        tipLayout.addView(tipView);
        addView(tipLayout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils.d(TAG, "onInterceptTouchEvent() mCurrentX=" + currentX + ",mInterceptTouch=" + interceptTouch);
        currentX = (int) ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.d(TAG, "onInterceptTouchEvent() ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE: {
                LogUtils.d(TAG, "onInterceptTouchEvent() ACTION_MOVE");
                // A negative delta means the finger moved left since the last event. lastX is
                // updated at the end for every action that does not return early.
                int deltaX = currentX - lastX;
                LogUtils.d(TAG, "onInterceptTouchEvent() deltaX=" + deltaX);
                if (deltaX < 0 && interceptTouch) {//往左边移动
                    return true;//将事件拦截交由自己分发处理
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                LogUtils.d(TAG, "onInterceptTouchEvent() ACTION_UP");
                break;
            }
            default:
                break;
        }
        lastX = currentX;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the spring-back animation runs, touches are consumed without moving anything.
        if (!scroller.isFinished()) {//判断Scroller是否执行完毕
            return true;
        }
        LogUtils.d(TAG, "onTouchEvent() mCurrentX=" + currentX);
        currentX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                int mMoveX = currentX - lastX;
                LogUtils.d(TAG, "onTouchEvent() mMoveX=" + mMoveX);
                int totalX = Math.abs(moveTotal);
                // Only leftward or zero moves are applied, and only while the total is under
                // tipWidth, so the last step can pass it slightly. Example: a -10 move gives
                // mDivide -5, scrollBy(5, 0) shifts the content left by 5, and moveTotal becomes
                // -5.
                if (mMoveX <= 0 && totalX < tipWidth) {
                    // 阻尼滑动系数
                    int mDivide = mMoveX / scrollDivisor;
                    scrollBy(-mDivide, 0);
                    moveTotal += mDivide;
                    LogUtils.d(TAG, "onTouchEvent() mMoveTotal=" + moveTotal);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                restoreTipView();
                break;
            }
            default:
                break;
        }
        lastX = currentX;
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * ACTION_UP事件中，使用平滑滑动机制将布局恢复原样
     */
    private void restoreTipView() {
        LogUtils.d(TAG, "restoreTipView() mMoveTotal=" + moveTotal);
        // moveTotal holds the negative of the scroll added during the drag, so animating by it
        // returns scrollX to where it was: from scrollX 40 with moveTotal -40, it ends at 0.
        // moveTotal is reset so the next drag counts from zero.
        smoothToScroll(moveTotal);
        moveTotal = 0;
    }

    /**
     * 平滑移动视图
     *
     * @param deltaX 移动的偏移量
     */
    private void smoothToScroll(int deltaX) {
        LogUtils.d(TAG, "smoothToScroll() deltaX=" + deltaX);
        // A 1000 ms animation. invalidate schedules a draw, and the computeScroll call during that
        // draw drives the animation.
        scroller.startScroll(getScrollX(), 0, deltaX, 0, 1000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        LogUtils.d(TAG, "computeScroll()");
        // computeScrollOffset is true while the animation runs. Each frame scrolls to the
        // interpolated x and asks for another draw until the animation finishes.
        if (scroller.computeScrollOffset()) {
            LogUtils.d(TAG, "computeScroll() mScroller.getCurrX()=" + scroller.getCurrX());
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();//用于刷新当前的界面
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogUtils.d(TAG, "onLayout()");
    }
}
