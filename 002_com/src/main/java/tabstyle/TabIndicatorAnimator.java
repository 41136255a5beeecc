/*
 * Drives the selection indicator of a tab layout from touch input. A press shrinks the indicator
 * with a reusable scale animation. While dragging, each time the finger crosses into another tab
 * the selection moves there, and a spring (startFling) slides the indicator from its current left
 * edge to the new slot. Release grows the indicator back once no spring is running.
 * onInterceptTouch claims a down event only when it lands on the selected tab. The two scale
 * listeners read and write this object's package-private fields (selectedIndex, pressed, rtl,
 * tabWidth, indicatorRect, base sizes) to build each frame.
 */
package tabstyle;

import com.torviria.widget.tabs.R;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.PathInterpolator;

import app.selnoto.AnimatorCache;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.tabs.VTabLayout;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;

import spring.ObjectHolder;
import spring.SpringAnimation2;
import spring.SpringConfig;

/**
 * 管理VTabLayout的滑动指示块移动动画
 */
public final class TabIndicatorAnimator {
    
    /**
     * Used for RTL detection, for the padding dimension and for dp-to-pixel conversion of the
     * indicator height.
     */
    private ContextBridge bridge;
    
    // 关联的VTabLayout
    VTabLayout tabLayout;
    
    // 当前选中的索引
    int selectedIndex;
    
    // 开始拖动时的索引
    private int dragStartIndex;
    
    // 拖动时计算出的索引
    private int dragIndex;
    
    // 是否拖动中
    private boolean dragging = false;
    
    // 用于计算滑动速度
    private VelocityTracker velocityTracker;
    
    // 弹簧动画
    private ObjectHolder flingAnimation;
    
    // 弹簧动画是否执行中
    private boolean animating = false;
    
    // 弹簧动画目标位置
    private int startX;
    
    // 动画起始位置
    private int startLeft;
    
    // 按下时指示器矩形的副本
    private Rect startRect;
    
    // 内间距
    private int padding;
    
    // 各标签中心位置
    private int[] tabCenters;
    
    // 自定义属性动画
    private ValueAnimator valueAnimator;
    
    /** 是否处于按下状态 */
    boolean pressed;
    
    /** 是否是从右到左方向 */
    boolean rtl = false;
    
    /** 指示器的边界矩形 */
    Rect indicatorRect;
    
    /** 指示器默认宽度 */
    int indicatorBaseWidth;
    
    /** 指示器默认高度 */
    int indicatorBaseHeight;
    
    /** 关联ContextBridge */
    public TabIndicatorAnimator(ContextBridge contextBridge, VTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        this.bridge = contextBridge;
        // rtl is only assigned here, so this instance keeps the direction it was built with.
        this.rtl = VDisplayUtils.isRtl(contextBridge);
        // This padding is subtracted from the touch x before the x is mapped to a tab index in
        // handleTouch.
        this.padding = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vtablayout_4_content_padding_landscape);
        this.indicatorRect = new Rect();
        this.startRect = new Rect();
        ViewConfiguration.get(tabLayout.getContext());
        // A single ValueAnimator serves every press and release; runScaleAnimation only swaps its
        // duration and value range, so the listeners attached here stay valid.
        valueAnimator = new ValueAnimator();
        // Ease-out cubic Bezier curve with control points (0.25, 0.45) and (0.30, 1.00).
        valueAnimator.setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.30f, 1.00f));
        valueAnimator.addUpdateListener(new IndicatorAnimatorUpdateListener(this));
        valueAnimator.addListener(new IndicatorAnimatorListener(this));
    }
    
    /**
     * Snaps the indicator to its resting frame for the current state: scale 0.95 while pressed,
     * 1.0 otherwise, centred in the selected tab's visual slot. For example, a 240x56 base while
     * pressed gives 228x53 around the slot centre.
     */
    static void applyIndicatorFrame(TabIndicatorAnimator animator) {
        final VTabLayout tabLayout = animator.tabLayout;
        animator.tabWidth = (float) (tabLayout.getMeasuredWidth() - tabLayout.getPaddingStart() - tabLayout.getPaddingEnd()) / tabLayout.v0();
        final float endScale = animator.pressed ? 0.95f : 1.0f;
        int startWidth = (int) (animator.indicatorBaseWidth * endScale);
        final int startHeight = (int) (animator.indicatorBaseHeight * endScale);
        // 逻辑索引到视觉位置的映射
        float visualPos = animator.selectedIndex;
        if (animator.rtl) {
            visualPos = tabLayout.v0() - 1 - animator.selectedIndex;
        }
        final int pos_x = (int) (visualPos * animator.tabWidth + animator.tabWidth / 2);
        final int pos_y = tabLayout.getHeight() / 2;
        animator.indicatorRect.set(pos_x - (startWidth / 2), pos_y - (startHeight / 2), pos_x + (startWidth / 2), pos_y + (startHeight / 2));
        tabLayout.k1(animator.indicatorRect);
        // Unlike the per-frame listener, this passes the final scale rather than the animated
        // value.
        tabLayout.l1(endScale, animator.selectedIndex);
    }
    
    
    /**
     * Width of one tab slot in pixels: measured width minus start and end padding, divided by
     * v0(). It is recomputed before each use here and in the update listener.
     */
    float tabWidth;
    
        /**
         * Springs the indicator's left edge from startLeft to startX and sets animating until the
         * end listener clears it. velocityTracker must be non-null when this runs; both call sites
         * in handleTouch run while it is still held.
         */
        private void startFling() {
            this.animating = true;
            // 1) 构建配置并播放
            final SpringConfig playConfig = new SpringConfig();
            playConfig.setStartValue(startLeft);
            // Any previous spring is cancelled before the new one replaces it in flingAnimation,
            // and animating is set true again afterwards so the new spring counts as running.
            if (flingAnimation != null && flingAnimation.isRunning()) {
                flingAnimation.cancel();
                animating = true;
            }
            // 根据配置获取弹簧动画
            ObjectHolder springAnimation = AnimatorCache.obtain(playConfig);
            final float startXDistance = startX;
            // 根据滑动速度调整弹簧阻尼
            final float xv = java.lang.Math.abs(velocityTracker.getXVelocity());
            float dampingRatio = 0.35f;
            if (xv < 1000f) {
                dampingRatio = 0.35f;
            } else if (xv > 5000f) {
                dampingRatio = 0.15f;
            } else {
                dampingRatio = 0.35f + (xv - 1000f) / (5000f - 1000f) * (0.15f - 0.35f);
            }
            springAnimation.setTargetAndDamping(startXDistance, dampingRatio);
            springAnimation.prepare();
            // 2) 每帧回调拿到最新的 x 值，直接设置到 indicator bounds（无需 View）
            springAnimation.addUpdateListener((SpringAnimation2.OnFrameUpdateListener) x -> {
                // 1) 指示器左边位置
                final int left = (int) x;
                final VTabLayout tabLayoutOld = TabIndicatorAnimator.this.tabLayout;
                final Rect out = tabLayoutOld.s0();
                // Each frame draws the indicator at the pressed width of 0.95 times the base, so
                // the sliding indicator stays shrunk while the finger is down.
                final int width = (int) (indicatorBaseWidth * 0.95f);
                final int right = left + width;
                // dragStart 在视觉坐标系中的索引
                int dragStartVisual = dragStartIndex;
                if (TabIndicatorAnimator.this.rtl) {
                    dragStartVisual = tabLayout.v0() - 1 - dragStartIndex;
                }
                // 2) 相对拖动起点的进度（0..1）
                final float progress = Math.min(1.0f, Math.max(0.0f, (tabWidth - (left - dragStartVisual * tabWidth)) / out.width()));
                // 3) 应用指示器位置
                tabLayoutOld.S0(left, right);
                tabLayoutOld.U0(left, right);
            });
            flingAnimation = springAnimation;
            // On end, the drag origin becomes the current selection. If the spring was cancelled
            // while the finger is still down, for example by a newer spring, animating stays true
            // and nothing else runs. Otherwise animating clears, and after release Y0 runs for the
            // selection and the indicator grows back.
            springAnimation.addEndListener((animation, canceled) -> {
                // 记录新的拖动起点
                dragStartIndex = selectedIndex;
                if (canceled && pressed) {
                    // 如果正在拖动则不要把动画标志置为 false
                    return;
                }
                animating = false;
                // 如果仍处于按下状态，不要恢复缩放（保持视觉按下），否则恢复缩放并刷新颜色
                if (!pressed) {
                    // 确保所有标签颜色在动画结束后都被更新
                    tabLayout.Y0(selectedIndex);
                    // 恢复缩放动画
                    runScaleAnimation();
                }
            });
            springAnimation.start();
        }
    
        /**
         * Reads pressed at call time, so callers set it first: pressed plays 1.0 to 0.95 over 200
         * ms, released plays 0.95 to 1.0 over 250 ms.
         */
        private void runScaleAnimation() {
            ValueAnimator animator = this.valueAnimator;
            if (this.pressed) {
                animator.setDuration(200);
                animator.setFloatValues(1.0f, 0.95f);
            } else {
                animator.setDuration(250);
                animator.setFloatValues(0.95f, 1.0f);
            }
            // Cancelling fires the lifecycle listener, which snaps the frame for the current
            // pressed flag before the animator restarts with the new range.
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.start();
        }
    
        /**
         * Hit-tests the event against the bounds of the view of the tab at index t0(). All four
         * edges are inclusive, so a touch exactly on the right or bottom border still counts.
         */
        private boolean isTouchingSelectedTab(MotionEvent event) {
            // 1. 找到选中的标签
            VTabLayoutInternal tabLayout = this.tabLayout;
            VTabLayoutInternal.n_2 selectedTab = tabLayout.u0(tabLayout.t0());
            
            // 2. 获取标签的边界
            View tabView = selectedTab.view;
            int l = tabView.getLeft();
            int t = tabView.getTop();
            int r = tabView.getRight();
            int b = tabView.getBottom();
            
            // 3. 获取触摸点坐标
            float x = event.getX();
            float y = event.getY();
            
            // 4. 检查触摸点是否在标签范围内
            return x >= l && x <= r && y >= t && y <= b;
        }
        
        /**
         * DOWN shrinks the indicator and records the drag start. MOVE, only while dragging,
         * switches the selection whenever the finger enters another valid tab. UP or CANCEL ends a
         * drag and commits the selection, or, for a plain press, just grows the indicator back.
         */
        public final void handleTouch(MotionEvent event) {
            // 获取点TabLayout信息
            VTabLayout tabLayout = this.tabLayout;
            int[] tabCentersNew = new int[tabLayout.v0()];
            final int tabWidth = tabLayout.getMeasuredWidth() / tabLayout.v0();
            for (int i = 0; i < tabCentersNew.length; i++) {
                tabCentersNew[i] = tabWidth * i + tabWidth / 2;
            }
            tabCenters = tabCentersNew;
            // 获取速度跟踪器
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
            final int action = event.getAction();
            final boolean isRtl = rtl;
            // Touch x measured from the content start, used by MOVE and UP to find the tab under
            // the finger.
            final float dx = event.getX() - padding;
            switch (action) {
                // 按下时：检查是否在指示器上
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    // 缓存初始指示器矩形（从 tabLayout 读取）
                    Rect baseRect = tabLayout.s0();
                    startRect.set(baseRect);
                    // The base indicator is one full slot wide and 4 dp shorter than the layout;
                    // for example, 240 px slots in a 60 px layout with 4 dp at 8 px give 240x52.
                    indicatorBaseWidth = (int) ((float) (tabLayout.getMeasuredWidth() - tabLayout.getPaddingStart() - tabLayout.getPaddingEnd()) / tabLayout.v0());
                    indicatorBaseHeight = tabLayout.getHeight() - VPixelUtils.dp2Px(bridge, 4);
                    int pointerIndex = event.getActionIndex();
                    int pointerId = event.getPointerId(pointerIndex);
                    float startPosX = event.getX();
                    // Only a press on the selected tab starts a drag; a press elsewhere just
                    // shrinks the indicator and restores it on release.
                    dragging = isTouchingSelectedTab(event);
                    dragStartIndex = tabLayout.t0();
                    selectedIndex = tabLayout.t0();
                    // 取消所有标签的选中状态
                    for (int i = 0; i < tabLayout.v0(); i++) {
                        tabLayout.u0(i).view.setSelected(false);
                    }
                    // Any running scale animation is stopped so that the shrink below starts again
                    // from 1.0.
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        valueAnimator.cancel();
                    }
                    runScaleAnimation();
                    break;
                // 移动时：如果正在拖动，更新指示器位置
                case MotionEvent.ACTION_MOVE:
                    // 计算指示器位置（支持 RTL）
                    if (dragging) {
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        this.tabWidth = (float) (tabLayout.getMeasuredWidth() - tabLayout.getPaddingStart() - tabLayout.getPaddingEnd()) / tabLayout.v0();
                        // dx / tabWidth is truncated, then mirrored in RTL; for example, dx 500
                        // with 240 px slots gives 2, or 1 in RTL with v0() of 4. A dx between
                        // -tabWidth and 0 truncates to 0, and anything further left gives a
                        // negative index.
                        dragIndex = isRtl ? tabLayout.v0() - 1 - (int) (dx / this.tabWidth) : (int) (dx / this.tabWidth);
                        // Requiring a valid index that differs from the current one means movement
                        // inside the same tab, or outside the range, never restarts the spring.
                        if (dragIndex != selectedIndex && dragIndex >= 0 && dragIndex < tabLayout.v0()) {
                            if (valueAnimator != null && valueAnimator.isRunning()) valueAnimator.cancel();
                            tabLayout.Z0(dragIndex, true); // 新标签设为选中样式
                            tabLayout.Z0(selectedIndex, false); // 恢复之前选中标签的正常颜色
                            // The start is the indicator's current left edge, read before the
                            // selection changes, so an interrupted spring carries on from where it
                            // is.
                            startLeft = tabLayout.s0().left;
                            selectedIndex = dragIndex;
                            int w = tabLayout.s0().width();
                            // The target left edge centres the current indicator width w in the
                            // new slot; with 240 px slots, w of 228 and index 2, startX = 480 + 6
                            // = 486. In RTL the slot is mirrored first.
                            startX = isRtl ? (int) (this.tabWidth * (tabLayout.v0() - 1 - selectedIndex) + (this.tabWidth - w) / 2f) : (int) (this.tabWidth * selectedIndex + (this.tabWidth - w) / 2f);
                            startFling();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 抬起或取消时结束拖动
                    if (dragging) {
                        // pressed is cleared before any spring or scale call, so the end listener
                        // and runScaleAnimation act on the released state.
                        pressed = false;
                        dragging = false;
                        // If a spring is still running, its end listener grows the indicator back;
                        // otherwise the release point itself may switch tabs, or the scale is
                        // restored at once.
                        if (!animating) {
                            this.tabWidth = (float) (tabLayout.getMeasuredWidth() - tabLayout.getPaddingStart() - tabLayout.getPaddingEnd()) / tabLayout.v0();
                            dragIndex = isRtl ? tabLayout.v0() - 1 - (int) (dx / this.tabWidth) : (int) (dx / this.tabWidth);
                            Rect indicatorBounds = tabLayout.s0();
                            if (dragIndex != selectedIndex && dragIndex >= 0 && dragIndex < tabLayout.v0()) {
                                startLeft = indicatorBounds.left;
                                selectedIndex = dragIndex;
                                int w = tabLayout.s0().width();
                                startX = isRtl ? (int) (this.tabWidth * (tabLayout.v0() - 1 - selectedIndex) + (this.tabWidth - w) / 2f) : (int) (this.tabWidth * selectedIndex + (this.tabWidth - w) / 2f);
                                startFling();
                            } else {
                                // 如果没有切换标签，立即恢复缩放动画
                                runScaleAnimation();
                            }
                        }
                        // The tracker is released at the end of each drag; the next handleTouch
                        // call obtains a new one.
                        if (velocityTracker != null) {
                            velocityTracker.clear();
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        // 确保所有标签的选中状态正确
                        VTabLayoutInternal.n_2 targetTab = tabLayout.u0(selectedIndex);
                        targetTab.h.k().setSelected(true);
                        // 选中目标标签
                        tabLayout.b1(targetTab, false);
                    } else if (pressed) {
                        // 未拖动时抬起：恢复缩放并恢复选中标签的状态
                        pressed = false;
                        // A press that never became a drag keeps its selection and only grows the
                        // indicator back.
                        runScaleAnimation();
                        tabLayout.u0(selectedIndex).view.setSelected(true);
                    }
                    break;
            }
        }
    
    /**
     * 检查缩放动画是否在运行
     *
     * @return true 如果缩放动画在运行，否则 false
     */
    public final boolean isAnimating() {
        return valueAnimator != null && valueAnimator.isRunning();
    }
    
    /**
     * 检查弹簧动画是否在执行
     *
     * @return true 如果弹簧动画在执行，否则 false
     */
    public final boolean isSwitching() {
        return animating;
    }
    
    /**
     * Returns true only for a DOWN on the selected tab, and in that case also sets dragging. When
     * N0() is true, it never intercepts and cancels nothing. On every DOWN it passes, running
     * scale and spring animations are cancelled first.
     */
    public final boolean onInterceptTouch(MotionEvent event) {
        if (tabLayout.N0()) return false;
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // 按下时取消正在运行的动画
            if (valueAnimator != null && valueAnimator.isRunning()) valueAnimator.cancel();
            if (flingAnimation != null && flingAnimation.isRunning()) flingAnimation.cancel();
        }
        // The assignment is last in the && chain, so dragging is set only after both tests pass;
        // its value is true, so it leaves the result unchanged.
        return action == MotionEvent.ACTION_DOWN && isTouchingSelectedTab(event) && (dragging = true);
    }
}
