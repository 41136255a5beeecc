/*
 * A single-child ViewGroup that frames its first child as a tip bubble and draws a pointer arrow
 * beside it. gravity picks the side and corner for the arrow. onMeasure adds arrowHeight to the
 * width or height, and onLayout moves the child away from a left or top arrow. getArrowPoint gives
 * the tip position used by dispatchDraw and ContainerOutlineProvider. Colors and the corner radius
 * live in one BorderDrawable that updateBackground installs on the child. Most setters store the
 * value and call requestLayout, so measure, layout and draw read the current fields.
 */
package com.torviria.widget.tipspopupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;

import app.tips.BorderDrawable;
import app.tips.TipsPopupWindow;

public class VTipsLayout extends ViewGroup {
    /**
     * Depth of the arrow in px: the extra band onMeasure adds on the arrow side and the distance
     * onLayout shifts the child.
     */
    private int arrowHeight;
    /**
     * Shift of the arrow tip along its edge. It is added to x for top and bottom arrows and to y
     * for side arrows.
     */
    private float arrowTopOffset = 0.0f;
    private int arrowWidth;
    private int backgroundColor;
    private int borderColor;
    /**
     * A single drawable reused as the child's background; updateBackground pushes the current
     * colors into it.
     */
    private BorderDrawable tipsBackground = null;
    private View tipsContent = null;
    private int gravity;
    private int arrowMargin;
    /**
     * Static, so all instances share it, and each initialize call recomputes it as 1.3dp for its
     * own context.
     */
    private static int shadowOffset;
    /**
     * Arrow image drawn three times per frame; setGravity swaps it for the top, left, right or
     * bottom variant.
     */
    private Drawable ivArrowTop;

    public VTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VTipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }
    private void initialize(){
        // The domestic-style check chooses between two background color resources before any
        // drawable is built.
        int backgroupra = R.color.torviria_vtipspopupwindow_background_color_vos6_0;
        if(VRomVersionUtils.isDomesticStyle(mContext)){
            backgroupra = R.color.torviria_vtipspopupwindow_background_color_rom13_5;
        }
        backgroundColor = (getContext().getResources().getColor(backgroupra));
        // borderColor still holds its default 0 here; setBorderColor passes a real value later
        // through updateBackground.
        tipsBackground = new BorderDrawable(backgroundColor,borderColor);
        tipsBackground.setStrokeWidth(TipsPopupWindow.dp2Px(getContext(),1.0f));
        shadowOffset= TipsPopupWindow.dp2Px(getContext(),1.3f);
        gravity = Gravity.TOP;
        int ivWidthRes = R.dimen.torviria_vtipspopupwindow_arrow_width_vos6_0;
        int ivHeightRes = R.dimen.torviria_vtipspopupwindow_arrow_height_vos6_0;
        // Overseas builds on a merged ROM version below 6.0 use the alternate pair of arrow size
        // resources.
        if (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(getContext()) < 6.0f) {
            ivWidthRes = R.dimen.torviria_vtipspopupwindow_arrow_width_fos14;
            ivHeightRes = R.dimen.torviria_vtipspopupwindow_arrow_height_fos14;
        }
        arrowWidth = (int) getContext().getResources().getDimension(ivWidthRes);

        arrowHeight = (int) getContext().getResources().getDimension(ivHeightRes);
        // Corner arrows sit 15dp from the corner on overseas builds not above version 5.0, and
        // 28dp otherwise.
        arrowMargin = TipsPopupWindow.dp2Px(mContext, VReflectionUtils.isOverSeas() && !VRomVersionUtils.isGreaterThanVos5_0(mContext) ? 15.0f : 28.0f);
        ivArrowTop = getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_arrow_top_rom14_0);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.3");
    }

    public final int getGravity() {
        return gravity;
    }

    public final int getArrowHeight() {
        return arrowHeight;
    }

    /**
     * Returns the arrow tip in this view's coordinates, computed from the first child's measured
     * size, gravity, arrowMargin and arrowTopOffset. Top tips sit at y=0 and bottom tips at this
     * view's measured height. Left tips sit at x=0 and right tips at this view's measured width.
     * With no child, the point stays (0,0) before the offset is added.
     */
    public final PointF getArrowPoint() {
        PointF arrowPoint = new PointF(0, 0);
        View mTipsContent = getChildAt(0);
        if (mTipsContent != null) {
            int mTipsContentMeasuredWidth = mTipsContent.getMeasuredWidth();
            int mTipsContentMeasuredHeight = mTipsContent.getMeasuredHeight();

            switch (gravity) {
                case Gravity.LEFT:
                    arrowPoint.x = 0;
                    arrowPoint.y = mTipsContentMeasuredHeight / 2f;
                    break;
                case Gravity.TOP:
                    // Centered on the content: a content width of 120 gives x=60, and an
                    // arrowTopOffset of 8 later makes it 68.
                    arrowPoint.x = mTipsContentMeasuredWidth / 2f;
                    arrowPoint.y = 0;
                    break;
                case Gravity.LEFT | Gravity.TOP:
                    arrowPoint.x = arrowMargin;
                    arrowPoint.y = 0;
                    break;
                case Gravity.RIGHT | Gravity.TOP:
                    // Measured back from the content's right end: a width of 120 with a margin of
                    // 28 gives x=92.
                    arrowPoint.x = mTipsContentMeasuredWidth - arrowMargin;
                    arrowPoint.y = 0;
                    break;
                case Gravity.RIGHT:
                    arrowPoint.x = getMeasuredWidth();
                    arrowPoint.y = mTipsContentMeasuredHeight / 2f;
                    break;
                case Gravity.BOTTOM:
                    arrowPoint.x = mTipsContentMeasuredWidth / 2f;
                    arrowPoint.y = getMeasuredHeight();
                    break;
                case Gravity.LEFT | Gravity.BOTTOM:
                    arrowPoint.x = arrowMargin;
                    arrowPoint.y = getMeasuredHeight();
                    break;
                case Gravity.RIGHT | Gravity.BOTTOM:
                    arrowPoint.x = mTipsContentMeasuredWidth - arrowMargin;
                    arrowPoint.y = getMeasuredHeight();
                    break;
            }
        }
        // The offset is applied even without a child, and it moves the tip only along the edge it
        // sits on.
        switch (gravity) {
            case Gravity.TOP:
            case Gravity.LEFT | Gravity.TOP:
            case Gravity.RIGHT | Gravity.TOP:
            case Gravity.BOTTOM:
            case Gravity.LEFT | Gravity.BOTTOM:
            case Gravity.RIGHT | Gravity.BOTTOM:
                arrowPoint.x = arrowPoint.x + arrowTopOffset;
                break;
            case Gravity.LEFT:
            case Gravity.RIGHT:
                arrowPoint.y = arrowPoint.y + arrowTopOffset;
                break;
        }
        return arrowPoint;
    }

    public final int getArrowWidth() {
        return arrowWidth;
    }

    /**
     * Draws the arrow after the children, so it covers the child's border where the two meet.
     * Nothing is drawn when there is no child or when the gravity is not matched below.
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        VReflectionUtils.setCanvasNightMode(canvas, 0);
        VLogUtils.d("VTipsLayout", "drawArrow mGravity:" + gravity +
                " mArrowWidth: " + arrowWidth + " mArrowHeight:" + arrowHeight + " mArrowTopOffset:" + arrowTopOffset);
        View mTipsContent = getChildAt(0);
        if (mTipsContent != null) {
            int mTipsContentMeasuredWidth = mTipsContent.getMeasuredWidth();
            int mTipsContentMeasuredHeight = mTipsContent.getMeasuredHeight();
            int mCanvasHeight = canvas.getHeight();
            PointF arrowPoint = getArrowPoint();
            float shadowWidth = 3f;
            // Each arrow is drawn in the background color, then the border color,
            // then the background color again shifted inward so only a border edge remains.
            switch (gravity) {
                case Gravity.TOP:
                case Gravity.LEFT | Gravity.TOP:
                case Gravity.RIGHT | Gravity.TOP:
                    ivArrowTop.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds((int) (arrowPoint.x - arrowWidth / 2f), 0, (int) (arrowPoint.x + arrowWidth / 2f), arrowHeight);
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(borderColor,PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds((int) (arrowPoint.x - arrowWidth / 2f), 0, (int) (arrowPoint.x + arrowWidth / 2f), arrowHeight);
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(backgroundColor,PorterDuff.Mode.SRC_IN);
                    // This pass moves down by shadowOffset toward the box. With tip x 60, width 20
                    // and depth 10, the first two passes cover (50,0,70,10) and this one covers
                    // (50,s,70,10+s), where s is shadowOffset.
                    ivArrowTop.setBounds((int) (arrowPoint.x - arrowWidth / 2f), shadowOffset, (int) (arrowPoint.x + arrowWidth / 2f), arrowHeight + shadowOffset);
                    ivArrowTop.draw(canvas);
                    break;
                case Gravity.LEFT:
                    ivArrowTop.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    // Every pass pushes side arrows 3px inward by shadowWidth, and the last pass
                    // adds shadowOffset on top of that.
                    ivArrowTop.setBounds(0 + (int)shadowWidth, (int) (arrowPoint.y - arrowWidth / 2f), arrowHeight + (int)shadowWidth, (int) (arrowPoint.y + arrowWidth / 2f));
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(borderColor,PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds(0 + (int)shadowWidth, (int) (arrowPoint.y - arrowWidth / 2f), arrowHeight + (int)shadowWidth, (int) (arrowPoint.y + arrowWidth / 2f));
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(backgroundColor,PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds(shadowOffset + (int)shadowWidth, (int) (arrowPoint.y - arrowWidth / 2f), arrowHeight + shadowOffset + (int)shadowWidth, (int) (arrowPoint.y + arrowWidth / 2f));
                    ivArrowTop.draw(canvas);
                    break;
                case Gravity.RIGHT:
                    ivArrowTop.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds((int)(arrowPoint.x - arrowHeight - shadowWidth), (int) (arrowPoint.y - arrowWidth / 2f), (int)(arrowPoint.x) - (int)shadowWidth, (int) (arrowPoint.y + arrowWidth / 2f));
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(borderColor,PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds((int)(arrowPoint.x - arrowHeight - shadowWidth), (int) (arrowPoint.y - arrowWidth / 2f), (int)(arrowPoint.x) - (int)shadowWidth, (int) (arrowPoint.y + arrowWidth / 2f));
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(backgroundColor,PorterDuff.Mode.SRC_IN);
                    // The right arrow ends shadowWidth short of the tip, and its last pass moves
                    // further left by shadowOffset, toward the box.
                    ivArrowTop.setBounds((int)(arrowPoint.x - arrowHeight - shadowOffset - shadowWidth), (int) (arrowPoint.y - arrowWidth / 2f), (int)(arrowPoint.x - shadowOffset - shadowWidth), (int) (arrowPoint.y + arrowWidth / 2f));
                    ivArrowTop.draw(canvas);
                    break;
                case Gravity.BOTTOM:
                case Gravity.LEFT | Gravity.BOTTOM:
                case Gravity.RIGHT | Gravity.BOTTOM:
                    ivArrowTop.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds((int) (arrowPoint.x - arrowWidth / 2f), (int) (arrowPoint.y - arrowHeight), (int) (arrowPoint.x + arrowWidth / 2f), (int) arrowPoint.y);
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(borderColor, PorterDuff.Mode.SRC_IN);
                    ivArrowTop.setBounds((int) (arrowPoint.x - arrowWidth / 2f), (int) (arrowPoint.y - arrowHeight), (int) (arrowPoint.x + arrowWidth / 2f), (int) arrowPoint.y);
                    ivArrowTop.draw(canvas);
                    ivArrowTop.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    // The last pass rises by shadowOffset, toward the box above the arrow band.
                    ivArrowTop.setBounds((int) (arrowPoint.x - arrowWidth / 2f), (int) (arrowPoint.y - arrowHeight - shadowOffset), (int) (arrowPoint.x + arrowWidth / 2f), (int) (arrowPoint.y - shadowOffset));
                    ivArrowTop.draw(canvas);
                    break;
            }
            VLogUtils.i("myDraw", "drawArrow is run! ");
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Measures the first child again, passing its current measured width and height as arguments,
     * and returns the resulting size. Returns null when there is no child.
     */
    public final Size measureTipsContent() {
        tipsContent = this.getChildAt(0);
        if (tipsContent != null) {
            tipsContent.measure(tipsContent.getMeasuredWidth(), tipsContent.getMeasuredHeight());
            return new Size(tipsContent.getMeasuredWidth(), tipsContent.getMeasuredHeight());
        }
        return null;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
        // Only the eight listed gravities swap the drawable. Any other value keeps the previous
        // image, and measure, layout and draw then add no arrow for it.
        switch (gravity) {
            case Gravity.TOP:
            case Gravity.LEFT | Gravity.TOP:
            case Gravity.RIGHT | Gravity.TOP:
                ivArrowTop = getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_arrow_top_rom14_0);
                break;
            case Gravity.LEFT:
                ivArrowTop = getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_arrow_left_rom14_0);
                break;
            case Gravity.RIGHT:
                ivArrowTop = getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_arrow_right_rom14_0);
                break;
            case Gravity.BOTTOM:
            case Gravity.LEFT | Gravity.BOTTOM:
            case Gravity.RIGHT | Gravity.BOTTOM:
                ivArrowTop = getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_arrow_bottom_rom14_0);
                break;
        }
        // Gravity changes the measured size and the child position, so layout must run again.
        requestLayout();
    }

    public final void setArrowTopOffset(float arrowTopOffset) {
        this.arrowTopOffset = arrowTopOffset;
        requestLayout();
    }

    /**
     * Where a corner arrow sits along its edge (distance from that corner).
     */
    public final void setArrowMargin(int arrowMargin) {
        // Read only by getArrowPoint for corner gravities: LEFT|TOP with a margin of 28 puts the
        // tip at x=28 before the offset.
        this.arrowMargin = arrowMargin;
        requestLayout();
    }

    public final void updateBackground() {

        // Re-reads the child on each call, so it affects the child only after one is added; until
        // then the colors wait in the fields.
        tipsContent = getChildAt(0);
        VLogUtils.d("VTipsLayout", "VTipsLayout mTipsContent: " + tipsContent);
        if (tipsContent != null && tipsBackground != null) {
            tipsBackground.setColors(backgroundColor,borderColor);
            VReflectionUtils.setNightMode(tipsContent, 0);
            tipsContent.setBackground(tipsBackground);
        }
    }

    public final void setCornerRadius(float radius) {
        // Changes the drawable directly; this method requests no layout or redraw.
        tipsBackground.setRadius(radius);
    }

    public final void setBorderColor(int color){
        borderColor = color;
        // Applies the new color to the child's drawable before the layout request, and the arrow
        // passes read the same field.
        updateBackground();
        requestLayout();
    }

    /**
     * Places the child at the padding origin and shifts it by arrowHeight only for left and top
     * arrows; right and bottom arrows use the band past the child. With zero padding, a 100x40
     * child and arrowHeight 10, a top arrow gives child bounds (0,10,100,50).
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        View mTipsContent = this.getChildAt(0);
        if (mTipsContent == null) {
            return;
        }
        VLogUtils.d("VTipsLayout", "onLayout mGravity:" + gravity);
        int padLeft = getPaddingLeft();
        int padTop = getPaddingTop();
        int padRight = padLeft + mTipsContent.getMeasuredWidth();
        int padBottom = padTop + mTipsContent.getMeasuredHeight();
        switch (gravity) {
            case Gravity.LEFT:
                padLeft += arrowHeight;
                padRight = padLeft + mTipsContent.getMeasuredWidth();
                break;
            case Gravity.TOP:
            case Gravity.LEFT | Gravity.TOP:
            case Gravity.RIGHT | Gravity.TOP:
                padTop += arrowHeight;
                padBottom = padTop + mTipsContent.getMeasuredHeight();
                break;
        }
        mTipsContent.layout(padLeft, padTop, padRight, padBottom);
    }

    /**
     * Sizes this view as the padding plus the child plus one arrowHeight band on the arrow's axis,
     * then resolves that against the parent specs. For example, a 100x40 child, 4px padding on
     * each side, arrowHeight 10 and a top arrow give 108 by 58. With no child it measures 0x0.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View mTipsContent = this.getChildAt(0);
        if (mTipsContent == null) {
            this.setMeasuredDimension(0, 0);
            return;
        }
        measureChild(mTipsContent, widthMeasureSpec, heightMeasureSpec);
        int contentWidth = mTipsContent.getMeasuredWidth();
        int contentHeight = mTipsContent.getMeasuredHeight();
        int maxWidth = contentWidth;
        int maxHeight = contentHeight;
        // Carries the child's too-small flags into this view's resolved size.
        int childState = View.combineMeasuredStates(0, mTipsContent.getMeasuredState());
        int totalWidth = this.getPaddingLeft() + this.getPaddingRight() + maxWidth;
        int totalHeight = this.getPaddingTop() + this.getPaddingBottom() + maxHeight;
        switch (gravity) {
            case Gravity.LEFT:
                totalWidth += arrowHeight;
                break;
            case Gravity.TOP:
            case Gravity.LEFT | Gravity.TOP:
            case Gravity.RIGHT | Gravity.TOP:
                totalHeight += arrowHeight;
                break;
            case Gravity.RIGHT:
                totalWidth += arrowHeight;
                break;
            case Gravity.BOTTOM:
            case Gravity.LEFT | Gravity.BOTTOM:
            case Gravity.RIGHT | Gravity.BOTTOM:
                totalHeight += arrowHeight;
                break;
        }
        this.setMeasuredDimension(resolveSizeAndState(totalWidth, widthMeasureSpec, childState), resolveSizeAndState(totalHeight, heightMeasureSpec, childState));
    }

    /**
     * Does not call super, so this view's own background is untouched. The color goes only to the
     * shared drawable and the arrow passes.
     */
    @Override
    public final void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
        requestLayout();
    }
}
