/*
 * Paints the highlight behind a vertical column of tab items and reports which children are on
 * screen. Each dispatchDraw finds the first unbroken run of ClassifyTabItemView children whose
 * isActive() is true and fills their bounds with white, or black at night. It then treats the
 * child just above and the child just below that run as neighbours and rounds one corner of each.
 * When ScreenAdapter.isCornerStyleEnabled(true) and G2CornerUtil.isSystemG2Support() both hold,
 * neighbours get a G2 rounded rect in cornerColor and every other child a plain cornerColor rect;
 * otherwise only small concave corner paths are drawn. super.dispatchDraw runs last, so all of
 * this sits behind the children.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.CommonConstants;
import base.AppEnvironment;
import screen.ScreenAdapter;

import java.util.TreeSet;

public class ClassifyTabContainer extends LinearLayout {

    private static final String TAG = "TabContainer";
    private int fillColor;
    private int daySeparatorColor;
    private int nightSeparatorColor;
    private int cornerRadius;
    private int cornerInset;
    private int cornerColor;
    private int arcRadius;
    /**
     * Screen-y threshold made of the status bar height plus 60dp and fixed at construction; the
     * visibility scans treat a child whose top is above it as hidden unless enough of it lies
     * below.
     */
    private final int topOffset;
    private Paint fillPaint;
    /**
     * Holds the active run of the last draw: x is its first index and y the index just past it,
     * which is the child count when the run reaches the end; both are -1 when no child is active.
     */
    private final Point visibleRange = new Point();
    /**
     * Indices painted in the current draw, meaning the run plus its two neighbours; the
     * corner-style pass skips these so they keep their own colours.
     */
    private TreeSet<Integer> drawnIndices = new TreeSet<>();
    private View currentChild = null;
    /**
     * Path and rect are reused across draws and reset before each corner shape, so dispatchDraw
     * allocates neither.
     */
    private Path backgroundPath = new Path();
    private RectF cornerRect = new RectF();

    public ClassifyTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyTabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Computed once here, so a later change in status bar height is not picked up.
        topOffset = AppUtils.getStatusBarHeight() + AppEnvironment.getResources().getDimensionPixelSize(R.dimen.dp60);
        Resources resources = getResources();
        // cornerColor is the only colour that follows night mode after construction:
        // onConfigurationChanged re-resolves it, while fillColor and the separator colours stay as
        // read here.
        if (CommonConstants.isNightMode(getContext())) {
            cornerColor = resources.getColor(R.color.color_282828);
        } else {
            cornerColor = resources.getColor(R.color.color_f8f8f8);
        }
        resources = context.getResources();
        fillColor = resources.getColor(R.color.color_f8f9fb);
        daySeparatorColor = resources.getColor(R.color.color_e3e4e6);
        nightSeparatorColor = resources.getColor(R.color.color_454545);
        cornerRadius = resources.getDimensionPixelSize(R.dimen.dp8);
        cornerInset = resources.getDimensionPixelSize(R.dimen.dp8);
        arcRadius = resources.getDimensionPixelSize(R.dimen.dp16);
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(1.0f);
        CommonConstants.applyNightMode(0, this);
    }

    /**
     * Scans top-down and returns the first child that lies wholly between topOffset and the
     * parent's bottom plus topOffset, or that straddles topOffset with more than half its height
     * below it. Example: topOffset 200, child top 150 and height 120 give bottom 270 and
     * (270-200)/120 ≈ 0.58, so that index is returned. Returns -1 if the parent is not a View or
     * no child qualifies.
     */
    public final int getFirstVisibleIndex() {
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            return -1;
        }
        int count = getChildCount();
        int scrollViewBottom = ((View) parent).getBottom();
        int vBottom = scrollViewBottom + topOffset;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null) {
                int height = child.getMeasuredHeight();
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                int childTop = location[1];
                int childBottom = childTop + child.getMeasuredHeight();
                if (childTop >= topOffset && childBottom <= vBottom) {
                    return i;
                }
                if (childTop < topOffset && childBottom > topOffset) {
                    if (height > 0) {
                        if ((childBottom - topOffset) * 1.0f / height > 0.5f) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Scans bottom-up: a child counts if it lies wholly between topOffset and the parent's bottom,
     * or if it straddles that bottom with more than half its height above it. Example: parent
     * bottom 1000, child top 940 and height 100 give (1000-940)/100 = 0.6, so that index is
     * returned. Returns -1 when the parent is not a View or nothing qualifies.
     */
    public final int getLastVisibleIndex() {
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            return -1;
        }
        int count = getChildCount();
        int scrollViewBottom = ((View) parent).getBottom();
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != null) {
                int height = child.getMeasuredHeight();
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                int childTop = location[1];
                int childBottom = childTop + child.getMeasuredHeight();
                if (childTop >= topOffset && childBottom <= scrollViewBottom) {
                    return i;
                }
                if (childBottom > scrollViewBottom && childTop < scrollViewBottom) {
                    if (height > 0) {
                        if ((scrollViewBottom - childTop) * 1.0f / height > 0.5f) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // The run and the neighbours' base fill use this white or black, not fillColor, and
        // cornerColor is drawn over the other children so the run stands out.
        int cornerFillBg = Color.WHITE;
        if (CommonConstants.isNightMode(getContext())) {
            cornerFillBg = Color.BLACK;
        }
        fillPaint.setColor(cornerFillBg);
        // Cleared each pass so the later skip only sees indices painted in this draw.
        drawnIndices.clear();
        int count = getChildCount();
        if (count > 0) {
            // Only ClassifyTabItemView children take part: the first active one starts the run and
            // the first inactive one after it ends it, and active items after that gap are not
            // painted. Example: active flags F,T,T,F,T give start 1 and end 3, so index 4 gets no
            // fill.
            int startIndex = -1;  // 选中的第一个 Item 的索引
            int endIndex = -1;    // 选中区域之后第一个 Item 的索引
            // 遍历子 View
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child instanceof ClassifyTabItemView) {
                    boolean isSelected = ((ClassifyTabItemView)child).isActive();
                    if (isSelected) {
                        if (startIndex < 0) {
                            startIndex = i;
                        }
                    } else {
                        if (startIndex >= 0 && endIndex < 0) {
                            endIndex = i;
                        }
                    }
                }
            }
            // A run that reaches the last child ends at count, so the fill loop covers it to the
            // end.
            if (startIndex >= 0 && endIndex < 0) {
                endIndex = count;
            }
            visibleRange.x = startIndex;
            visibleRange.y = endIndex;
            AppEnvironment.logValues(startIndex, endIndex, "drawBackground startIndex: ", " endIndex: ", TAG);
            // 填充选中 Item 的背景
            for (int i = startIndex; i >= 0 && i < endIndex && i < count; i++) {
                // The loop's i >= 0 test means nothing is filled when no child is active and
                // startIndex is -1.
                currentChild = getChildAt(i);
                if (currentChild == null) {
                    continue;
                }
                drawnIndices.add(i);
                int top = currentChild.getTop();
                int bottom = currentChild.getBottom();
                // 填充选中的 Item 背景
                canvas.drawRect(currentChild.getLeft(), top, currentChild.getRight(), bottom, fillPaint);
            }
            // 填充选中 Item 上方的右下圆角
            int topIndex = startIndex - 1;
            Path path = backgroundPath;
            RectF rect = cornerRect;
            // topIndex is -1 when the run starts at the first child or when there is no run, and
            // no upper corner is drawn in either case.
            if (topIndex >= 0 && topIndex < count) {
                currentChild = getChildAt(topIndex);
                if (currentChild == null) {
                    // 如果 currentChild 为 null，则跳过后续处理
                } else {
                    drawnIndices.add(topIndex);
                    // The neighbour is first filled with the run's colour and then covered by a
                    // cornerColor rounded rect with only the corner flagged in getRoundRectRadiiCW
                    // rounded, so the run's colour shows through at that one corner.
                    if (ScreenAdapter.isCornerStyleEnabled(true) && G2CornerUtil.isSystemG2Support()) {
                        // 用选中背景色填充上方元素
                        fillPaint.setColor(cornerFillBg);
                        canvas.drawRect(currentChild.getLeft(), currentChild.getTop(),
                            currentChild.getRight(), currentChild.getBottom(), fillPaint);

                        // 设置圆角色并绘制圆角矩形
                        fillPaint.setColor(cornerColor);
                        G2CornerUtil.canvasDrawG2RoundRectRadii(canvas,
                            currentChild.getLeft(), currentChild.getTop(), currentChild.getRight(),
                            currentChild.getBottom(),
                            G2CornerUtil.getRoundRectRadiiCW(cornerRadius, false, false, true, false),
                            fillPaint);
                    } else {
                        int cornerBottom = currentChild.getBottom();
                        int cornerRight = currentChild.getRight();
                        // 重置路径
                        path.reset();

                        // 绘制右下圆角
                        float leftRight = cornerRight - cornerInset;
                        float topBottom = cornerBottom;
                        // With the 8dp inset and the 16dp arc box, the arc starts at (right,
                        // bottom-8dp), exactly where this outline ends, and it finishes at
                        // (right-8dp, bottom), the start point. The filled shape is therefore the
                        // small concave wedge between the corner and a quarter circle, painted in
                        // the colour left on fillPaint.
                        path.moveTo(leftRight, topBottom);
                        path.lineTo(cornerRight, topBottom);
                        float topRight = cornerBottom - cornerInset;
                        path.lineTo(cornerRight, topRight);

                        // 绘制右下角的弧形部分
                        rect.set(cornerRight - arcRadius, cornerBottom - arcRadius, cornerRight, cornerBottom);
                        // Angle 0 is the box's right-edge midpoint, and a +90 sweep runs clockwise
                        // down to its bottom midpoint.
                        path.arcTo(rect, 0, 90);
                        path.close();
                        canvas.drawPath(path, fillPaint);
                    }
                }
            }
            // 填充选中 Item 下方的右上圆角
            int bottomIndex = endIndex;
            // endIndex is count when the run reaches the end and -1 when there is no run, so a
            // lower corner only appears when a child follows the run.
            if (bottomIndex >= 0 && bottomIndex < count) {
                currentChild = getChildAt(bottomIndex);
                if (currentChild == null) {
                    // 如果 currentChild 为 null，则跳过后续处理
                } else {
                    drawnIndices.add(bottomIndex);
                    if (ScreenAdapter.isCornerStyleEnabled(true) && G2CornerUtil.isSystemG2Support()) {
                        // 用选中背景色填充下方元素
                        fillPaint.setColor(cornerFillBg);
                        canvas.drawRect(currentChild.getLeft(), currentChild.getTop(),
                            currentChild.getRight(), currentChild.getBottom(), fillPaint);

                        // 设置圆角并绘制圆角矩形
                        fillPaint.setColor(cornerColor);
                        G2CornerUtil.canvasDrawG2RoundRectRadii(canvas,
                            currentChild.getLeft(), currentChild.getTop(), currentChild.getRight(),
                            currentChild.getBottom(),
                            G2CornerUtil.getRoundRectRadiiCW(cornerRadius, false, true, false, false),
                            fillPaint);
                    } else {
                        int cornerTop = currentChild.getTop();
                        int cornerRight = currentChild.getRight();
                        // 重置路径
                        path.reset();

                        // 绘制右上圆角
                        float leftRight = cornerRight - cornerInset;
                        float topTop = cornerTop;
                        // The same wedge mirrored to the top-right corner: the outline runs from
                        // (right-8dp, top) to (right, top) and then to (right, top+8dp).
                        path.moveTo(leftRight, topTop);
                        path.lineTo(cornerRight, topTop);
                        float bottomRight = cornerTop + cornerInset;
                        path.lineTo(cornerRight, bottomRight);

                        // 绘制右上角的弧形部分
                        rect.set(cornerRight - arcRadius, cornerTop, cornerRight,
                            cornerTop + arcRadius);
                        // The negative sweep runs counterclockwise from the right midpoint (right,
                        // top+8dp) up to the top midpoint (right-8dp, top), which meets the start
                        // point.
                        path.arcTo(rect, 0, -90);
                        path.close();
                        canvas.drawPath(path, fillPaint);
                    }
                }
            }
            // In the corner style every child not painted above gets a cornerColor rect, so only
            // the run and each neighbour's rounded corner keep the white or black fill.
            if (ScreenAdapter.isCornerStyleEnabled(true) && G2CornerUtil.isSystemG2Support()) {
                for (int i = 0; i < count; i++) {
                    if (drawnIndices.contains(i)) {
                        continue;
                    }
                    currentChild = getChildAt(i);
                    int cornerTop = currentChild.getTop();
                    int cornerBottom = currentChild.getBottom();
                    int cornerLeft = currentChild.getLeft();
                    int cornerRight = currentChild.getRight();
                    path.reset();
                    rect.set(cornerLeft, cornerTop, cornerRight, cornerBottom);
                    path.addRect(rect, Path.Direction.CW);
                    fillPaint.setColor(cornerColor);
                    canvas.drawPath(path, fillPaint);
                }
            } else {
                fillPaint.setColor(CommonConstants.isNightMode(getContext()) ? nightSeparatorColor
                    : daySeparatorColor);
            }
        }
        // Called last so the children draw over these backgrounds.
        super.dispatchDraw(canvas);
    }

    /**
     * Only stores the new colour; the next dispatchDraw picks it up.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Resources resources = getResources();
        if (CommonConstants.isNightMode(getContext())) {
            cornerColor = resources.getColor(R.color.color_282828);
        } else {
            cornerColor = resources.getColor(R.color.color_f8f8f8);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
