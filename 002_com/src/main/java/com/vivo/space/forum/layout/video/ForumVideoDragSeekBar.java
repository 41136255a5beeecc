/*
 * A seek bar that can be dragged past either end, showing a damped overshoot that springs back on
 * release. Touch moves set progress from the progress held at touch-down plus the moved distance
 * scaled by the full view width. They report to the OnSeekBarChangeListener captured in
 * setOnSeekBarChangeListener and to an optional DragListener, and store any overshoot in
 * dragOffset. onDraw reads dragOffset to stretch and thin the track and shift the thumb. After
 * enableDragMode only dragging seeks; otherwise a tap also jumps to the tapped spot. The change
 * listener must be set before the first move, since the touch handlers call it directly.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vivo.space.lib.utils.LogUtils;

public class ForumVideoDragSeekBar extends AppCompatSeekBar {
    /**
     * Signed pixels drawn beyond an end, negative past the start and positive past the end;
     * dampOffset caps its size at sidePadding, and animateBack returns it to 0.
     */
    private float dragOffset = 0f;
    private ValueAnimator progressAnimator;

    /**
     * True until the first MOVE of a gesture, and set again when a tracked gesture is released.
     */
    private boolean firstMove = true;
    private OnSeekBarChangeListener seekListener;
    private boolean dragEnabled = true; // 总开关，默认启用
    private boolean dragMode; // 拖动模式
    private boolean overDragged; // 是否进行了弹动

    /**
     * Added to both paddings by the getters below, reserving room for the overshoot; it is also
     * the damping cap and the scale for how far the track thins.
     */
    private int sidePadding = dpToPx(getContext(), 10); // 左右padding(px)
    /**
     * Thinning reaches this full amount when the overshoot reaches sidePadding.
     */
    private int heightStep = dpToPx(getContext(), 2);// 描述一个特定情境下的高度变化量。
    private int oldProgress;// 按下时，当前的进度值
    private int targetProgress;// 本次拖动的目标进度值
    private float downX;// 按下时点
    private boolean tracking;// 是否正在滑动

    private DragListener dragListener;

    public interface DragListener {
        void onDragStateChanged(boolean move);

        // 单击事件
        void onSingleClick();

        // 移动的偏移量
        void onOffsetChanged(float offset);
    }

    public ForumVideoDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumVideoDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getSidePadding() {
        return sidePadding;
    }

    // 是否进行了弹动
    public final boolean isOverDragged() {
        // Cleared by animateBack's end handler, so it stays true through the spring-back until the
        // animation finishes or is cancelled.
        return overDragged && dragEnabled;
    }

    // 设置左右padding（单位px）
    public final void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    @Override
    public final int getPaddingLeft() {
        // Every base SeekBar layout and drawing step that reads padding sees the extra sidePadding
        // on both sides.
        return super.getPaddingLeft() + sidePadding;
    }

    @Override
    public final int getPaddingRight() {
        return super.getPaddingRight() + sidePadding;
    }

    public final void enableDragMode(){
        // Nothing in this class clears the flag again, so the tap-to-seek path stays off for this
        // view from then on.
        dragMode = true;
    }
    // 设置高度变化步长
    public final void setHeightStep(int heightStep) {
        this.heightStep = heightStep;
    }

    // 设置拖拽监听器
    public final void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    @Override
    protected final synchronized void onDraw(Canvas canvas) {
        if (!dragEnabled){
            super.onDraw(canvas);
            return;
        }
        int height = getHeight();

        // 1. 计算左右滑动所需的额外空间
        float extraLeft = 0;
        float extraRight = 0;

        // 左侧滑动需要额外空间（可向左滑动多少）
        if (dragOffset < 0) {
            extraLeft = -dragOffset; // 负的偏移量表示向左滑动了多少
        }

        // 右侧滑动需要额外空间（可向右滑动多少）
        if (dragOffset > 0) {
            extraRight = dragOffset; // 正的偏移量表示向右滑动了多少
        }

        // 2. 调整轨道绘制起始和结束位置，包含额外空间
        int trackLeft = (int) (getPaddingLeft() - extraLeft);
        int trackRight = (int) (getWidth() - getPaddingRight() + extraRight);

        // 获取原生drawable的高度
        Drawable progressDrawable = getProgressDrawable();

        // Height falls back in order: the whole drawable's intrinsic height, then the progress
        // layer's, then the background layer's, then the drawable's bounds; 24px is used when
        // there is no drawable.
        float baseHeight;
        if (progressDrawable != null) {
            baseHeight = progressDrawable.getIntrinsicHeight();
            if (baseHeight <= 0) {
                if (progressDrawable instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
                    Drawable progress = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                    if (progress != null) {
                        baseHeight = progress.getIntrinsicHeight();
                    } else {
                        Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
                        baseHeight = background != null ? background.getIntrinsicHeight() : progressDrawable.getBounds().height();
                    }
                } else {
                    baseHeight = progressDrawable.getBounds().height();
                }
            }
        } else {
            baseHeight = 24;
        }

        // Because dampOffset keeps the overshoot at or below sidePadding, the ratio stays between
        // 0 and 1; with sidePadding 30, heightStep 6 and offset -15 the track is drawn 3px
        // thinner.
        float reduceRatio = Math.abs(dragOffset) / sidePadding;
        float currentHeight = Math.max(baseHeight - reduceRatio * heightStep, baseHeight - heightStep);
        float centerY = height / 2f;

        // 3. 绘制轨道时使用包含额外空间的范围
        int max = getMax();
        int progress = getProgress();

        Drawable trackDrawable = getProgressDrawable();
        if (trackDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) trackDrawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layerCount; i++) {
                Drawable layer = layerDrawable.getDrawable(i);
                int id = layerDrawable.getId(i);
                // 轨道左右边界使用扩展后的坐标
                int l = (int) (trackLeft);
                int t = (int) (centerY - currentHeight / 2);
                int r = (int) (trackRight);
                int b = (int) (centerY + currentHeight / 2);
                if (id == android.R.id.progress) {
                    // Drawable levels run from 0 to 10000, so progress 25 of max 100 sets level
                    // 2500.
                    layer.setLevel((int)(progress * 10000f / max));
                }
                // Every layer gets the same stretched bounds, so background and progress both
                // extend toward the dragged side.
                layer.setBounds(l, t, r, b);
            }
        }
        trackDrawable.draw(canvas);

        // 4. 绘制滑块（根据偏移量区分逻辑）
        Drawable thumb = getThumb();
        if (thumb != null) {
            float thumbX;
            if (dragOffset < 0 || (dragOffset > 0)) {
                // With paddings of 30 in a 360px view the usable width is 300; progress 50 of 100
                // puts the thumb at 180, and an offset of -10 moves it to 170.
                float progressBaseX = getPaddingLeft() + (float)progress / max * (getWidth() - getPaddingLeft() - getPaddingRight());
                thumbX = progressBaseX + dragOffset;
            } else {
                float progressBaseX = getPaddingLeft() + (float)progress / max * (getWidth() - getPaddingLeft() - getPaddingRight());
                thumbX = progressBaseX;
            }

            int thumbWidth = thumb.getIntrinsicWidth();
            int thumbHeight = thumb.getIntrinsicHeight();
            // The thumb is centred on thumbX horizontally and on the view's middle vertically, at
            // its intrinsic size.
            int thumbLeft = (int)(thumbX - thumbWidth / 2f);
            int thumbTop = (int)(centerY - thumbHeight / 2f);
            thumb.setBounds(thumbLeft, thumbTop, thumbLeft + thumbWidth, thumbTop + thumbHeight);
            thumb.draw(canvas);
        }
    }

    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half up for positive values, e.g. 10dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the gesture unconsumed, so parents can handle it.
            return false;
        }

        int width = getWidth();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Uses the overridden paddings, so the extra sidePadding is excluded from the width that
        // maps progress to pixels.
        int usableWidth = width - paddingLeft - paddingRight;
        if (dragMode) {
            LogUtils.d("ForumVideoDragSeekBar","drag mode");
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // 拖拽距离
                    float distance = event.getX() - downX;

                    if (dragListener != null) {
                        dragListener.onDragStateChanged(true);
                    }
                    if (firstMove) {// 首次移动
                        LogUtils.d("ForumVideoDragSeekBar", "onStartTrackingTouch");
                        // Restarting from this point makes the first MOVE add nothing, so the
                        // distance travelled before it does not make progress jump.
                        downX = event.getX(); // 重置起点
                        oldProgress = getProgress(); // 更新进度初始值
                        seekListener.onStartTrackingTouch(this);
                        firstMove = false;
                    }
                    tracking = true;

                    // 计算进度（按控件宽度计算）
                    float moved = event.getX() - downX;
                    // Scales by the full width, not usableWidth; in a 360px view with max 1000, a
                    // 36px move adds 100, truncated toward zero.
                    int add = (int) ((moved / getWidth()) * getMax());
                    targetProgress = oldProgress + add;
                    boolean atStart = targetProgress <= 0;
                    boolean atEnd = targetProgress >= getMax();
                    float base = paddingLeft + (float) targetProgress / getMax() * usableWidth;

                    // Overshoot is shown only when the target is at or past an end and the finger
                    // has moved that way since DOWN; base minus the start edge is the raw distance
                    // past it.
                    if (dragEnabled && atStart && distance < 0) {
                        dragOffset = dampOffset(base - paddingLeft);
                        targetProgress = 0;
                        overDragged = true;
                    } else if (dragEnabled && atEnd && distance > 0) {
                        dragOffset = dampOffset(base - (paddingLeft + usableWidth));
                        targetProgress = getMax();
                        overDragged = true;
                    } else {
                        dragOffset = 0f;
                        overDragged = false;
                        // Inside the range the offset is dropped and the target is clamped to
                        // 0..max.
                        if (targetProgress > getMax()) targetProgress = getMax();
                        if (targetProgress < 0) targetProgress = 0;
                    }

                    setProgress(targetProgress);
                    LogUtils.d("ForumVideoDragSeekBar", "onProgressChanged:" + targetProgress);
                    seekListener.onProgressChanged(this, targetProgress, true);
                    if (dragEnabled) {
                        invalidate();
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (tracking) {
                        LogUtils.d("ForumVideoDragSeekBar", "onStopTrackingTouch");
                        seekListener.onStopTrackingTouch(this);
                        if (dragListener != null) {
                            dragListener.onDragStateChanged(false);
                        }
                        // Spring-back only runs when there is an overshoot to undo.
                        if (Math.abs(dragOffset) > 0) {
                            animateBack();
                        }
                        tracking = false;
                        firstMove = true;
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any spring-back. Cancelling also runs onAnimationEnd,
                    // which clears overDragged, and the offset is cleared so nothing stays drawn
                    // past the progress.
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.cancel();
                        dragOffset = 0f;
                        invalidate();
                    }
                    downX = event.getX();
                    oldProgress = getProgress();

                    LogUtils.d("ForumVideoDragSeekBar", "DOWN mOldProgress:" + oldProgress);
                    break;
            }

            return true;// 拖拽模式下，消费所有事件
        }
        // 点击+拖拽模式 ，mDragMode = false;
        else {
            // While the progress view's static debug flag is set, every touch in this mode is
            // consumed and ignored.
            if(ForumVideoProgressView.debugMode){
                LogUtils.d("ForumVideoDragSeekBar","[click]touch block");
                return true;
            }
            LogUtils.d("ForumVideoDragSeekBar","drag and click mode");
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // 拖拽距离
                    float distance = event.getX() - downX;

                    if (dragListener != null) {
                        dragListener.onDragStateChanged(true);
                    }
                    if (firstMove) {// 首次
                        LogUtils.d("ForumVideoDragSeekBar", "[drag]onStartTrackingTouch" + ":" + oldProgress);
                        downX = event.getX();
                        oldProgress = getProgress(); // 更新进度初始值
                        seekListener.onStartTrackingTouch(this);
                        firstMove = false;
                    }
                    tracking = true;
                    // Same full-width scaling as in drag mode, with the same truncation toward
                    // zero.
                    int add = (int) ((event.getX() - downX) / getWidth() * getMax());
                    targetProgress = oldProgress + add;
                    LogUtils.d("ForumVideoDragSeekBar", "mOldProgress:" + oldProgress + ",add:" + add + ",event.getX():" + event.getX() + ",mLastX:" + downX + ",getWidth():" + getWidth() + ",percent:" + ((event.getX() - downX) / getWidth()) + ",getMax:" + getMax());

                    boolean atStart = targetProgress <= 0;
                    boolean atEnd = targetProgress >= getMax();
                    // 进度条的左右方向
                    float base = paddingLeft + (float) targetProgress / getMax() * usableWidth;

                    if (dragEnabled && atStart && distance < 0) {
                        dragOffset = dampOffset(base - paddingLeft);
                        targetProgress = 0;
                        LogUtils.d("ForumVideoDragSeekBar", "newProgress = 0");
                        overDragged = true;
                    } else if (dragEnabled && atEnd && distance > 0) {
                        dragOffset = dampOffset(base - (paddingLeft + usableWidth));
                        targetProgress = getMax();
                        LogUtils.d("ForumVideoDragSeekBar", "newProgress = " + getMax());
                        overDragged = true;
                    } else {
                        dragOffset = 0f;
                        overDragged = false;
                        if (targetProgress > getMax()) targetProgress = getMax();
                        if (targetProgress < 0) targetProgress = 0;
                    }

                    setProgress(targetProgress);
                    LogUtils.d("ForumVideoDragSeekBar", "[drag]onProgressChanged:" + targetProgress);
                    seekListener.onProgressChanged(this, targetProgress, true);
                    invalidate();
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 如果滑动距离小于touchSlop
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    // Any MOVE sets tracking, so this tap branch runs only when no MOVE arrived;
                    // the slop test then compares the release point with the DOWN point.
                    if (!tracking && Math.abs(downX - event.getX()) < touchSlop) {
                        // 表示单击事件
                        // 点击位置的进度时
                        // 滚动到相应处
                        LogUtils.d("ForumVideoDragSeekBar", "[click]onStartTrackingTouch");
                        seekListener.onStartTrackingTouch(this);
                        // 更新显示位置
                        targetProgress = (int) ((event.getX() / getWidth()) * getMax());
                        if (dragListener != null) {
                            LogUtils.d("ForumVideoDragSeekBar", "[click]single click");
                            dragListener.onSingleClick();
                        }
                        if (targetProgress > getMax()) targetProgress = getMax();
                        if (targetProgress < 0) targetProgress = 0;

                        // The false argument asks the base bar not to animate, so the bar jumps
                        // straight to the tapped position.
                        setProgress(targetProgress, false);
                        LogUtils.d("ForumVideoDragSeekBar", "[click]onStopTrackingTouch:" + targetProgress);
                        seekListener.onStopTrackingTouch(this);
                    } else if (tracking) {
                        LogUtils.d("ForumVideoDragSeekBar", "[drag]onStopTrackingTouch:" + targetProgress);
                        seekListener.onStopTrackingTouch(this);
                        if (dragListener != null) {
                            dragListener.onDragStateChanged(false);
                        }
                        if (Math.abs(dragOffset) > 0) {
                            animateBack();
                        }
                        tracking = false;
                        firstMove = true;
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    // Unlike drag mode, dragOffset is not zeroed here; the cancel still runs
                    // onAnimationEnd, which clears overDragged.
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.cancel();
                    }
                    downX = event.getX();
                    oldProgress = getProgress();

                    LogUtils.d("ForumVideoDragSeekBar", "DOWN mOldProgress:" + oldProgress + ",mCurrentProgress:" + targetProgress);
                    break;
            }
            return true; // 默认消费事件
        }
    }

    private float dampOffset(float rawOffset) {
        // The square root makes early overshoot move quickly and later overshoot slowly; with
        // sidePadding 30, a raw -22.5 gives sqrt(22.5 / 90) * 30 = -15, and any raw size of 90 or
        // more gives the cap of 30.
        float sign = rawOffset > 0 ? 1f : -1f;
        float damped = (float) (Math.sqrt(Math.min(Math.abs(rawOffset), sidePadding * 3) / (sidePadding * 3)) * sidePadding);
        return Math.min(damped, sidePadding) * sign;
    }

    /**
     * Only one spring-back runs at a time: a running one is cancelled, and a new 300ms
     * decelerating animation moves dragOffset to 0, redrawing on each frame.
     */
    private void animateBack() {
        if (!dragEnabled) {
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(dragOffset, 0f);
        progressAnimator.setDuration(300);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            dragOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        // 通知当前偏移量
        if (dragListener != null) {
            // Called once with the starting offset, before the animation starts, not on each
            // frame.
            dragListener.onOffsetChanged(dragOffset);
        }
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                overDragged = false;
            }
        });
        progressAnimator.start();
    }

    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Kept in a field so the custom touch handling can call the start, change and stop
        // callbacks directly.
        super.setOnSeekBarChangeListener(l);
        seekListener = l;
    }
}
