/*
 * Positions and sizes up to four children of a list item in one of three modes chosen by
 * layoutMode: a horizontally centered column, a start-aligned column, or a single vertically
 * centered row. The children are an icon, the view from getAccessoryView(), a title and a summary.
 * onMeasure measures each attached child in a fixed order, telling it how much width and height
 * the insets and earlier children already take, and sums the results into the layout's own size.
 * onLayout then places the children in the same order, because later placements read the bounds of
 * earlier ones, such as the icon as anchor and the title for the summary. Horizontal positions
 * mirror for right-to-left layouts, and the layout-param overrides produce GridLayoutParams, which
 * measuring casts to MarginLayoutParams.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.bridge.ContextBridge;

import java.util.ArrayList;

/**
 * Base layout that arranges the icon, accessory view, title and summary
 * in one of three modes (see {@link #layoutMode}).
 */
public abstract class VGridContentBaseLayout extends VListBase
{
	public VGridContentBaseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		// Every constructor starts in mode 1, the centered column. The mode is read during
		// measuring and layout, so a later change shows only after a new measure and layout pass,
		// such as one triggered by requestLayout().
		layoutMode = 1;
		
	}
	
	public VGridContentBaseLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		layoutMode = 1;
	}
	
	public VGridContentBaseLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		layoutMode = 1;
	}

	/////////////////////////////////////////////////属性////////////////////////////////////////////////
	
	/**
	 * 1: horizontally centered column, 2: start-aligned column, 3: single row vertically centered.
	 */
	protected int layoutMode;
	
	////////////////////////////////////////////////方法/////////////////////////////////////////////////
	
	/**
	 * Horizontal start that centers the view, falling back to the start edge when there is not enough room.
	 * @param view
	 */
	private int getCenteredStart(View view) {
		// Centers the view when the spare width (layout width minus view width) is at least
		// paddingStart + paddingEnd + getEdgeSpacing() + 14 dp. Otherwise it pins the view to the
		// start edge, inset by paddingStart + getEdgeSpacing() and mirrored for RTL. It reads
		// measured sizes, so it is only meaningful after onMeasure.
		final int width = getMeasuredWidth();
		int[] iconSize = VViewUtils.getViewWidthHeight(view);
		int startX = width - iconSize[0];
		int RXT = (getEdgeSpacing()+VPixelUtils.dp2Px(contextBridge,14.0F));
		int LXT = (getPaddingStart()+RXT);
		int RRXT = (getPaddingEnd()+LXT);
		// Example at 1 px per dp with no padding: width 300 and view 100 leave 200, which is not
		// below the 28 threshold, so startX = round(200 / 2) = 100. A 290-wide view leaves 10, so
		// LTR falls back to 14 and RTL to 300 - 14 - 290 = -4.
		startX =  (startX < RRXT) ? (isLayoutRtl() ? (width - (getPaddingStart() + getEdgeSpacing()) - iconSize[0]) : getPaddingStart() + getEdgeSpacing()) : Math.round(startX/2F);
		return startX;
	}
	
	/**
	 * End-aligned x position, mirrored for RTL. When requested, a view other than the accessory view
	 * is shifted by the accessory view's width.
	 */
	private int getEndX(View view, boolean besideAccessory) {
		// Puts the view's far edge paddingEnd + 14 dp from the end side: in LTR x = width -
		// paddingEnd - 14 dp - view width, in RTL x = paddingEnd + 14 dp. Example with width 300,
		// view 24, no padding and 1 px per dp: LTR gives x = 262, RTL gives x = 14.
		int endX;
		if (isLayoutRtl()) {
			endX = getPaddingEnd() + VPixelUtils.dp2Px(contextBridge, 14.0F);
		} else {
			endX = getMeasuredWidth() - (getPaddingEnd() + VPixelUtils.dp2Px(contextBridge, 14.0F)) - view.getMeasuredWidth();
		}
		// With besideAccessory set, a view other than the accessory view is moved by the accessory
		// view's width, added in LTR and subtracted in RTL; the accessory view itself is never
		// shifted.
		if (view != null && view != getAccessoryView() && besideAccessory) {
			if (isLayoutRtl()) {
				endX -= VViewUtils.getViewWidthHeight(getAccessoryView())[0];
			} else {
				endX += VViewUtils.getViewWidthHeight(getAccessoryView())[0];
			}
		}
		return endX;
	}
	
	/**
	 * Start-aligned x position, mirrored for RTL.
	 * @param view
	 * @return
	 */
	private int getStartX(View view) {
		int margin = 0;
		// LTR starts at paddingStart + getEdgeSpacing(); RTL keeps the view's right edge the same
		// distance from the right, so x = width - paddingStart - edge spacing - view width.
		int startX = isLayoutRtl() ? getMeasuredWidth() - getPaddingStart() - getEdgeSpacing() - view.getMeasuredWidth() : getPaddingStart() + getEdgeSpacing();
		
		if(view != null){
			if(isLayoutRtl()){
				startX = (startX -= margin);
			}else{
				startX = (startX += margin);
			}
			
		}
		return startX;
	}
	
	private int getHorizontalInset() {
		// getEdgeSpacing() plus another 14 dp, so 28 dp in total. onMeasure passes it as
		// horizontal space already used, and it is the base of the text widths in every mode.
		return getEdgeSpacing() + VPixelUtils.dp2Px(contextBridge, 14.0F);
	}
	
	private int getVerticalCenterY(View view) {
		// Vertical counterpart of getCenteredStart: centers the view when the spare height is at
		// least paddingTop + paddingBottom + primaryIndent + secondaryIndent + 10 dp, else places
		// it at the same top as getTopInset().
		int[] iconSize = VViewUtils.getViewWidthHeight(view);
		int startY = getMeasuredHeight() - iconSize[1];
		int RXT = (primaryIndent + secondaryIndent + VPixelUtils.dp2Px(contextBridge, 10.0F));
		int LXT = (getPaddingTop() + RXT);
		int RRXT = (getPaddingBottom() + LXT);
		// Example at 1 px per dp with no padding or indents: height 100 and view 40 leave 60,
		// which passes the 10 threshold, giving y = round(60 / 2) = 30.
		return (startY < RRXT) ? (getPaddingTop() + primaryIndent + VPixelUtils.dp2Px(contextBridge, 10.0F)) : Math.round(startY/2F);
	}
	
	private int getTopInset() {
		// Top used by the column modes for their first child and as the fallback for vertical
		// centering; unlike getVerticalInset() it includes the top padding.
		return getPaddingTop() + primaryIndent + VPixelUtils.dp2Px(contextBridge, 10.0F);
	}
	
	private int getVerticalInset() {
		// Both indents plus 10 dp at top and at bottom, without paddings, because measureChild
		// already subtracts the paddings. With zero indents at 1 px per dp this is 20.
		return primaryIndent + secondaryIndent + VPixelUtils.dp2Px(contextBridge, 10.0F) * 2;
	}
	
	private ImageView getAnchorView() {
		ImageView targetView = null;
		// Only the row mode uses the icon as a horizontal anchor for the title and summary; modes
		// 1 and 2 get null here.
		if (layoutMode == 3) {
			targetView = isViewAttached(icon) ? icon : null;
		}
		return targetView;
	}
	
	private static Rect createBounds(View view, int left, int top) {
		// Bounds come from the measured size, so the child must have been measured in the current
		// pass.
		Rect res = new Rect();
		res.left = left;
		res.top = top;
		res.right = res.left + view.getMeasuredWidth();
		res.bottom = res.top + view.getMeasuredHeight();
		return res;
	}
	
	private ArrayList computeItemTops(ArrayList views, View anchorView) {
		// First pass: total height of the group, each view's height plus its top and bottom
		// margins, used to center the whole group on the anchor.
		int sum = 0;
		for (int i = 0; i < VCollectionUtils.size(views); i++) {
			View view = (View) VCollectionUtils.getItem(views, i);
			sum += VViewUtils.getViewWidthHeight(view)[1];
			sum += (VViewUtils.getMarginTopBottom(view)[0] + VViewUtils.getMarginTopBottom(view)[1]);
		}
		int tmp = 0;
		// Without an anchor the group starts at the top inset; with one, the group is centered on
		// the anchor's height. Passing this layout as the anchor uses 0 as its top, so the group
		// centers in the whole layout.
		if (anchorView == null) {
			tmp = getPaddingTop() + primaryIndent + VPixelUtils.dp2Px(contextBridge, 10.0F);
		} else {
			// Example: an anchor at top 10 with height 48 and one 24-high view without margins
			// give 10 + round((48 - 24) / 2) = 22, so the view's center lines up with the
			// anchor's. A group taller than the anchor gives a negative offset and starts above
			// it.
			tmp = (anchorView == this ? 0 : anchorView.getTop()) + Math.round((VViewUtils.getViewWidthHeight(anchorView)[1] - sum) / 2F);
		}
		ArrayList res = new ArrayList();
		for (int i = 0; i < VCollectionUtils.size(views); i++) {
			// Later views stack below the previous one using its current getBottom(), which this
			// method does not set, so the previous view must already have bounds from a layout
			// call. The first view has no predecessor and uses the computed start.
			View preView = (View) VCollectionUtils.getItem(views, i - 1);
			View currentView = (View) VCollectionUtils.getItem(views, i);
			int[] currentMargin = VViewUtils.getMarginTopBottom(currentView);
			if (preView == null) {
				res.add(tmp + currentMargin[0]);
			} else {
				int[] preMargin = VViewUtils.getMarginTopBottom(preView);
				res.add(preView.getBottom() + preMargin[1] + currentMargin[0]);
			}
		}
		return res;
	}

	private void layoutViewInRow(ClickableSpanTextView view, int left, int right, int rowHeight) {
		// Places a row child between left and right, centered vertically in rowHeight; the callers
		// pass this layout's measured height.
		int measureHeight = view.getMeasuredHeight();
		int measureWidth = view.getMeasuredWidth();
		// Example: rowHeight 100 and a 40-high title give top 30 and bottom 70. Integer division
		// rounds down, so a 41-high title gets top 29.
		int top = (rowHeight - measureHeight) / 2;
		// A match_parent view fills the height between the vertical paddings.
		if (view == titleView && view.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
			top = getPaddingTop();
			measureHeight = rowHeight - getPaddingTop() - getPaddingBottom();
		}
		view.layout(left, top, right, top + measureHeight);
	}

	private void measureChild(View child, int parentWidthMeasureSpec, int widthUsed,
								 int parentHeightMeasureSpec, int heightUsed) {
		// The cast is unchecked, so every child measured here must carry MarginLayoutParams; plain
		// LayoutParams would throw ClassCastException.
		final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

		// Same scheme as ViewGroup.measureChildWithMargins: horizontal padding, the child's
		// margins and widthUsed are taken out of the parent spec before getChildMeasureSpec
		// applies the child's own width. The height spec is built the same way.
		final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
			getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
				+ widthUsed, lp.width);
		final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
			getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
				+ heightUsed, lp.height);
		int mode = MeasureSpec.getMode(childHeightMeasureSpec);
		
		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}

	private int measureChildHeight(View child, int parentWidthMeasureSpec, int widthUsed,
								   int parentHeightMeasureSpec, int heightUsed) {
		// Returns the vertical space the child occupies: measured height plus top and bottom
		// margins, for example 48 + 4 + 4 = 56.
		measureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
		int heightSum = child.getMeasuredHeight();
		MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
		heightSum = heightSum + layoutParams.topMargin + layoutParams.bottomMargin;
		return heightSum;
	}
	
	protected final int getEdgeSpacing() {
		// 14 dp, converted through contextBridge. getCenteredStart, getStartX and
		// getHorizontalInset all build on it.
		return VPixelUtils.dp2Px(contextBridge, 14.0F);
	}
	
	/////////////////////////////////////////////////覆盖方法//////////////////////////////////////////////
	
	@Override
	protected final ViewGroup.LayoutParams generateDefaultLayoutParams()
	{
		// Children added without params get wrap_content in both directions as GridLayoutParams,
		// so the MarginLayoutParams cast in measureChild holds for them.
		return new GridLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
	}
	
	/**
	 * Converts other params, keeping margins when the source has them; plain LayoutParams keep
	 * only width and height, with zero margins.
	 */
	@Override
	protected final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
	{
		if (p instanceof GridLayoutParams) {
			return new GridLayoutParams((GridLayoutParams) p);
		} else if (p instanceof MarginLayoutParams) {
			return new GridLayoutParams((MarginLayoutParams) p);
		} else {
			return new GridLayoutParams(p);
		}
	}
	
	/**
	 * Used when children are inflated from XML into this layout, reading the width, height and
	 * margin attributes.
	 */
	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new GridLayoutParams(getContext(), attrs);
	}
	
	/**
	 * Final, so subclasses cannot override padding handling; it only delegates to VListBase.
	 */
	@Override
	protected final void internalSetPadding(int left, int top, int right, int bottom) {
		super.internalSetPadding(left, top, right, bottom);
	}
	
	/**
	 * Places the attached children in a fixed order: icon, accessory view, title, summary. The
	 * order matters because the accessory view and the row-mode title read the icon's bounds, and
	 * in row mode the summary step moves the title again. Every placement uses measured sizes, so
	 * onMeasure must have run with the same layoutMode.
	 */
	@Override
	protected final void onLayout (boolean changed, int l, int t, int r, int b) {
		// Layout icon.
		if (isViewAttached(icon)) {
			int startX = 0;
			int startY = 0;
			Rect iconRect;
			// Mode 1 centers the icon horizontally, mode 2 puts it at the start, and mode 3 puts
			// it at the start and centers it vertically. Any other mode leaves both coordinates at
			// 0.
			if (layoutMode == 1){
				startX = getCenteredStart(icon);
				startY = getTopInset();
			}else if (layoutMode == 2) {
				startX = getStartX(icon);
				startY = getTopInset();
			} else if (layoutMode == 3) {
				startX = getStartX(icon);
				startY = getVerticalCenterY(icon);
			}
			iconRect = createBounds(icon, startX, startY);
			icon.layout(iconRect.left, iconRect.top, iconRect.right, iconRect.bottom);
		}
		
		// Layout accessoryView.
		if (isViewAttached(getAccessoryView())) {
			View accessoryView = getAccessoryView();
			int startX = 0;
			int startY = 0;
			Rect accessoryRect;
			if (layoutMode == 1) {
				// In mode 1 the accessory view sits at the end edge, vertically centered on the
				// icon, or at the top inset when no icon is attached.
				startX = getEndX(accessoryView, false);
				View payAnchor = isViewAttached(icon) ? icon : null;
				ArrayList tmpViews = new ArrayList();
				tmpViews.add(accessoryView);
				startY = (int) VCollectionUtils.getItem(computeItemTops(tmpViews, payAnchor), 0, 0);
			} else if (layoutMode == 2) {
				startX = getEndX(accessoryView, false);
				// In mode 2 a missing icon makes this layout the anchor, so the accessory view is
				// centered in the full height instead.
				View payAnchor = isViewAttached(icon) ? icon : this;
				ArrayList tmpViews = new ArrayList();
				tmpViews.add(accessoryView);
				startY = (int) VCollectionUtils.getItem(computeItemTops(tmpViews, payAnchor), 0, 0);
			} else if (layoutMode == 3) {
				// Row mode: the accessory view sits at the end edge, centered in the full height.
				startX = getEndX(accessoryView, true);
				startY = getVerticalCenterY(accessoryView);
			}
			accessoryRect = createBounds(accessoryView, startX, startY);
			accessoryView.layout(accessoryRect.left, accessoryRect.top, accessoryRect.right, accessoryRect.bottom);
		}
		
		// Layout titleView.
		int startX = 0;
		int startY = 0;
		// Gap between title and summary in row mode, set to 0 dp.
		int margin = VPixelUtils.dp2Px(contextBridge, 0.0F);
		Rect titleRect;
		if (isViewAttached(titleView)) {
			if (layoutMode == 1) {
				startX = getCenteredStart(titleView);
				startY = getTopInset();
				// In the column modes the title goes below the icon with an 8 dp gap, or at the
				// top inset when there is no icon.
				startY =  isViewAttached(icon) ? (startY += (icon.getMeasuredHeight() + VPixelUtils.dp2Px(contextBridge, 8.0F))) : startY;
				titleRect = createBounds(titleView, startX, startY);
				titleView.layout(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom);
			} else if(layoutMode == 2) {
				View payAnchor = getAnchorView();
				// getAnchorView() returns null outside mode 3, so mode 2 always takes the
				// getStartX branch here.
				startX = payAnchor == null ? getStartX(titleView) : (isLayoutRtl() ? (payAnchor.getLeft() - titleView.getMeasuredWidth()) : payAnchor.getRight());
				startY = getTopInset();
				startY =  isViewAttached(icon) ? (startY += (icon.getMeasuredHeight() + VPixelUtils.dp2Px(contextBridge, 8.0F))) : startY;
				titleRect = createBounds(titleView, startX, startY);
				titleView.layout(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom);
			} else if (layoutMode == 3) {
				View payAnchor = getAnchorView();
				// Row mode: in LTR the title starts 8 dp after the icon's right edge, or at
				// paddingStart + 10 dp without an icon, and RTL mirrors this from the right. It is
				// centered vertically here and may be moved again when the summary is placed.
				if (isLayoutRtl()) {
					int paddingStart = getWidth() - getPaddingStart();
					int right = payAnchor != null ? payAnchor.getLeft() - VPixelUtils.dp2Px(contextBridge, 8.0F) : paddingStart - VPixelUtils.dp2Px(contextBridge, 10.0F);
					int top = getMeasuredHeight();
					int left = right - titleView.getMeasuredWidth();
					layoutViewInRow(titleView,left,right,top);
				} else {
					int paddingStart = getPaddingStart();
					int left = payAnchor != null ? payAnchor.getRight() + VPixelUtils.dp2Px(contextBridge, 8.0F) : paddingStart + VPixelUtils.dp2Px(contextBridge, 10.0F);
					int right = left + titleView.getMeasuredWidth();
					int top = getMeasuredHeight();
					layoutViewInRow(titleView,left,right,top);
				}
			}
		}
		
		// Layout summaryView.
		if (isViewAttached(summaryView)) {
			if (layoutMode == 1) {
				startX = getCenteredStart(summaryView);
				startY = getTopInset();
				startY = isViewAttached(icon) ? (startY += (icon.getMeasuredHeight() + VPixelUtils.dp2Px(contextBridge, 8.0F))) : startY;
				// The summary follows directly under the title, which itself sits 8 dp under the
				// icon; in mode 1 each line is centered on its own width.
				startY = isViewAttached(titleView) ? (startY += (titleView.getMeasuredHeight() + VPixelUtils.dp2Px(contextBridge, 0.0F))) : startY;
				titleRect = createBounds(summaryView, startX, startY);
				summaryView.layout(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom);
			}else if(layoutMode == 2) {
				startX = getStartX(summaryView);
				startY = getTopInset();
				startY = isViewAttached(icon) ? (startY += (icon.getMeasuredHeight() + VPixelUtils.dp2Px(contextBridge, 8.0F))) : startY;
				startY = isViewAttached(titleView) ? (startY += (titleView.getMeasuredHeight() + VPixelUtils.dp2Px(contextBridge, 0.0F))) : startY;
				titleRect = createBounds(summaryView, startX, startY);
				summaryView.layout(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom);
			} else if (layoutMode == 3) {
				// Row mode: with a title attached, title and summary are centered together as one
				// block, and the summary shares the title's left edge (LTR) or right edge (RTL).
				// Without a title the summary alone is centered and uses the title's anchor or
				// padding rule.
				int subTitleTop = 0;
				View payAnchor = getAnchorView();
				if (isLayoutRtl()) {
					int paddingEnd = getPaddingEnd();
					int right;
					if(isViewAttached(titleView)){
						right = titleView.getRight();
						int topHeight = titleView.getMeasuredHeight();
						int headerHeight = topHeight + summaryView.getMeasuredHeight() + margin;
						int lastY = (getMeasuredHeight() - headerHeight) / 2;
						titleView.layout(titleView.getLeft(), lastY, right, lastY + titleView.getMeasuredHeight());
						subTitleTop = titleView.getBottom() + margin;
					}else{
						right = isViewAttached(payAnchor) ? payAnchor.getLeft() - VPixelUtils.dp2Px(contextBridge, 8.0F) : (getWidth() - getPaddingStart() - VPixelUtils.dp2Px(contextBridge, 10.0F));
						subTitleTop = (getMeasuredHeight() - summaryView.getMeasuredHeight()) / 2;
					}
					 
					int left = right - summaryView.getMeasuredWidth();
					// RTL mirror of the clamp below: the left edge is pushed past the right edges
					// of arrowView and switchButton and kept at least paddingEnd from the left.
					if (isViewAttached(arrowView)) {
						int arrowRight = arrowView.getRight();
						left = left < arrowRight ? arrowRight : left;
					}
					if (isViewAttached(switchButton)) {
						int switchRight = switchButton.getRight();
						left = left < switchRight ? switchRight : left;
					}
					left =  left >= paddingEnd ? left: paddingEnd;
					summaryView.layout(left, subTitleTop, right, subTitleTop + summaryView.getMeasuredHeight());
				} else {
					int paddingEnd = getPaddingEnd();
					int left;
					if(isViewAttached(titleView)){
						left = titleView.getLeft();
						int topHeight = titleView.getMeasuredHeight();
						int headerHeight = topHeight + summaryView.getMeasuredHeight() + margin;
						// Example: height 100, title 30, summary 20 and no gap give a 50-high
						// block, so lastY = 25, the title spans 25 to 55 and the summary 55 to 75.
						int lastY = (getMeasuredHeight() - headerHeight) / 2;
						titleView.layout(left, lastY, titleView.getRight(), lastY + titleView.getMeasuredHeight());
						subTitleTop = titleView.getBottom() + margin;
					}else{
						left = isViewAttached(payAnchor) ? payAnchor.getRight() + VPixelUtils.dp2Px(contextBridge, 8.0F) : (getPaddingStart() + VPixelUtils.dp2Px(contextBridge, 10.0F));
						subTitleTop = (getMeasuredHeight() - summaryView.getMeasuredHeight()) / 2;
					}
					
					int right = summaryView.getMeasuredWidth() + left;
					// The right edge is cut back to the left edges of arrowView and switchButton,
					// whose current bounds are only read here, and to width - paddingEnd. The
					// summary may therefore be laid out narrower than it measured; for example
					// left 80, width 200 and an arrow at 240 give right 240.
					if (isViewAttached(arrowView)) {
						int arrowLeft = arrowView.getLeft();
						right = right > arrowLeft ? arrowLeft : right;
					}
					if (isViewAttached(switchButton)) {
						int switchLeft = switchButton.getLeft();
						right = right > switchLeft ? switchLeft : right;
					}
					right =  right > getWidth() - paddingEnd ? getWidth() - paddingEnd: right;
					summaryView.layout(left, subTitleTop, right, subTitleTop + summaryView.getMeasuredHeight());
				}
			}
		}
	}
	
	/**
	 * Measures the attached children in layout order, each told how much width and height the
	 * insets and earlier children already take, then sums them into this layout's size.
	 * Measured-state flags from the children are merged into wrapperState and passed on through
	 * resolveSizeAndState.
	 */
	@Override
	protected final void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		int wrapperState = 0;
		
		int widthUsed = 0;
		int heightUsed = 0;
		int[] finalDimensions;
		
		// Row mode: icon and accessory view sit beside the text, so their widths are reserved
		// before the text is measured.
		if (layoutMode == 3){
			widthUsed = getHorizontalInset();
			heightUsed = getVerticalInset();
			
			// Measure iconView.
			int iconHeight = 0;
			int iconWidth = 0;
			if (isViewAttached(icon)) {
				iconHeight += measureChildHeight(icon, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				iconWidth += icon.getMeasuredWidth() + ((MarginLayoutParams) icon.getLayoutParams()).leftMargin + ((MarginLayoutParams) icon.getLayoutParams()).rightMargin;
				
				wrapperState = View.combineMeasuredStates(wrapperState, icon.getMeasuredState());
			}
			
			// Measure accessoryView.
			widthUsed = iconWidth + getHorizontalInset();
			// The accessory view is measured with the icon's width and height, margins included,
			// plus the insets counted as used.
			heightUsed = iconHeight + getVerticalInset();
			
			int accessoryHeight = 0;
			int accessoryWidth = 0;
			if (isViewAttached(getAccessoryView())) {
				measureChild(getAccessoryView(), widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				accessoryHeight = getAccessoryView().getMeasuredHeight()+ ((MarginLayoutParams) getAccessoryView().getLayoutParams()).topMargin + ((MarginLayoutParams) getAccessoryView().getLayoutParams()).bottomMargin;
				accessoryWidth = getAccessoryView().getMeasuredWidth() + ((MarginLayoutParams) getAccessoryView().getLayoutParams()).leftMargin + ((MarginLayoutParams) getAccessoryView().getLayoutParams()).rightMargin;
				wrapperState = View.combineMeasuredStates(wrapperState, getAccessoryView().getMeasuredState());
			}
			
			// Measure title.
			widthUsed = iconWidth + accessoryWidth + getHorizontalInset();
			// Title and summary get the width left after icon, accessory view, inset and an 8 dp
			// gap; the summary's height budget also leaves out the title's height.
			heightUsed = getVerticalInset();
			int titleLeft = 0;
			int titleHeight = 0;
			if (isViewAttached(titleView)) {
				titleLeft = VPixelUtils.dp2Px(contextBridge, 8.0F);
				titleHeight += measureChildHeight(titleView, widthMeasureSpec, widthUsed + titleLeft, heightMeasureSpec, heightUsed);
				wrapperState = View.combineMeasuredStates(wrapperState, titleView.getMeasuredState());
			}
			
			// Measure subtitle.
			widthUsed = iconWidth + accessoryWidth + getHorizontalInset();
			titleLeft = VPixelUtils.dp2Px(contextBridge, 8.0F);
			heightUsed = titleHeight + getVerticalInset();
			int subtitleHeight = 0;
			if (isViewAttached(summaryView)) {
				subtitleHeight += measureChildHeight(summaryView, widthMeasureSpec, widthUsed + titleLeft, heightMeasureSpec, heightUsed);
				subtitleHeight += VPixelUtils.dp2Px(contextBridge, 0.0F);
				wrapperState = View.combineMeasuredStates(wrapperState, summaryView.getMeasuredState());
			}
			
			// Resolve final size.
			finalDimensions = new int[2];
			// Width is icon + accessory + horizontal inset + VStringUtils.max of the text widths
			// from VViewUtils.getMaxWidth. Height is the vertical inset + VStringUtils.max of icon
			// height, accessory height and title plus summary, since the row is as tall as its
			// tallest part.
			widthUsed = iconWidth + accessoryWidth + getHorizontalInset()+VStringUtils.max(VViewUtils.getMaxWidth(summaryView),VViewUtils.getMaxWidth(titleView));
			finalDimensions[0] = widthUsed;
			heightUsed = getVerticalInset()+VStringUtils.max(iconHeight,accessoryHeight,titleHeight + subtitleHeight);
			finalDimensions[1] = heightUsed;
			
			finalDimensions[0] = Math.max(finalDimensions[0], getSuggestedMinimumWidth());
			finalDimensions[1] = Math.max(finalDimensions[1], getSuggestedMinimumHeight());
			
			// resolveSizeAndState keeps the wanted size under UNSPECIFIED, caps it under AT_MOST
			// (setting MEASURED_STATE_TOO_SMALL when cut) and takes the spec size under EXACTLY.
			finalDimensions[0] = View.resolveSizeAndState(finalDimensions[0], widthMeasureSpec, wrapperState & View.MEASURED_STATE_MASK);
			finalDimensions[1] = View.resolveSizeAndState(finalDimensions[1], heightMeasureSpec, wrapperState << View.MEASURED_HEIGHT_STATE_SHIFT);
		} else if (layoutMode == 1) {
			// Column mode 1: icon, accessory view, title and summary stack vertically, and the
			// accessory view is measured in the width the icon leaves.
			widthUsed = getHorizontalInset();
			heightUsed = getVerticalInset();
			int iconHeight = 0;
			if (isViewAttached(icon)) {
				iconHeight += measureChildHeight(icon, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				// Reserve the icon width for the accessory view.
				widthUsed += icon.getMeasuredWidth() + ((MarginLayoutParams) icon.getLayoutParams()).leftMargin + ((MarginLayoutParams) icon.getLayoutParams()).rightMargin;
				wrapperState = View.combineMeasuredStates(wrapperState, icon.getMeasuredState());
			}
			
			// Measure accessoryView.
			int accessoryHeight = 0;
			if (isViewAttached(getAccessoryView())) {
				accessoryHeight += measureChildHeight(getAccessoryView(), widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				wrapperState = View.combineMeasuredStates(wrapperState, getAccessoryView().getMeasuredState());
			}
			
			// Measure title.
			int titleHeight = getVerticalInset() + VStringUtils.max(iconHeight, accessoryHeight);
			
			// titleHeight already holds the vertical inset plus VStringUtils.max of icon and
			// accessory height and is passed as the title's used height. After the title it also
			// counts the 8 dp icon gap and becomes the summary's used height.
			int iconPadding = 0;
			if (isViewAttached(titleView)) {
				titleHeight += measureChildHeight(titleView, widthMeasureSpec, getHorizontalInset(), heightMeasureSpec, titleHeight);
				iconPadding = isViewAttached(icon) ? VPixelUtils.dp2Px(contextBridge, 8.0F) : 0;
				titleHeight += iconPadding;
				wrapperState = View.combineMeasuredStates(wrapperState, titleView.getMeasuredState());
			}
			
			// Measure subtitle.
			int subtitleHeight = 0;
			if (isViewAttached(summaryView)) {
				subtitleHeight += measureChildHeight(summaryView, widthMeasureSpec, getHorizontalInset(), heightMeasureSpec, titleHeight);
				subtitleHeight += isViewAttached(titleView) ? VPixelUtils.dp2Px(contextBridge, 0.0F) : 0;
				wrapperState = View.combineMeasuredStates(wrapperState, summaryView.getMeasuredState());
			}
			
			// Resolve final size.
			finalDimensions = new int[2];
			// The width covers the inset plus the icon or the widest text, or the minimum width.
			finalDimensions[0] = Math.max(VStringUtils.max(widthUsed, getHorizontalInset() + (isViewAttached(titleView) ? titleView.getMeasuredWidth() : 0), getHorizontalInset() + (isViewAttached(summaryView) ? summaryView.getMeasuredWidth() : 0)), getSuggestedMinimumWidth());
			// Example at 1 px per dp with no padding or indents: a 48-square icon, a 100 x 20
			// title and an 80 x 16 summary give height 20 + 48 + 20 + 8 + 16 = 112 and width
			// max(28 + 48, 28 + 100, 28 + 80) = 128.
			finalDimensions[1] = titleHeight + subtitleHeight;
			finalDimensions[1] = Math.max(finalDimensions[1], getSuggestedMinimumHeight());
			
			finalDimensions[0] = View.resolveSizeAndState(finalDimensions[0], widthMeasureSpec, wrapperState & View.MEASURED_STATE_MASK);
			finalDimensions[1] = View.resolveSizeAndState(finalDimensions[1], heightMeasureSpec, wrapperState << View.MEASURED_HEIGHT_STATE_SHIFT);
		} else if (layoutMode == 2) {
			// Measure wrapper views.
			widthUsed = getHorizontalInset();
			// Column mode 2 measures icon and accessory view as mode 1 does, but its width comes
			// only from the text.
			heightUsed = getVerticalInset();
			int iconHeight = 0;
			if (isViewAttached(icon)) {
				iconHeight += measureChildHeight(icon, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				// Reserve the icon width for the accessory view.
				widthUsed += icon.getMeasuredWidth() + ((MarginLayoutParams) icon.getLayoutParams()).leftMargin + ((MarginLayoutParams) icon.getLayoutParams()).rightMargin;
				wrapperState = View.combineMeasuredStates(wrapperState, icon.getMeasuredState());
			}
			
			// Measure accessoryView.
			int icon2ImageHeight = 0;
			if (isViewAttached(getAccessoryView())) {
				icon2ImageHeight += measureChildHeight(getAccessoryView(), widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				wrapperState = View.combineMeasuredStates(wrapperState, getAccessoryView().getMeasuredState());
			}
			
			// Measure title.
			widthUsed = getHorizontalInset();
			// Title and summary get the full width less the inset. Their height budget leaves out
			// the taller of icon and accessory, and for the summary also the title.
			heightUsed = Math.max(iconHeight, icon2ImageHeight) + getVerticalInset();
			int titleHeight = 0;
			if (isViewAttached(titleView)) {
				titleHeight += measureChildHeight(titleView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				titleHeight += isViewAttached(icon) ? VPixelUtils.dp2Px(contextBridge, 8.0F) : 0;
				wrapperState = View.combineMeasuredStates(wrapperState, titleView.getMeasuredState());
			}
			
			// Measure subtitle.
			widthUsed = getHorizontalInset();
			heightUsed = Math.max(iconHeight, icon2ImageHeight) + getVerticalInset() + titleHeight;
			int subtitleHeight = 0;
			if (isViewAttached(summaryView)) {
				subtitleHeight += measureChildHeight(summaryView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
				subtitleHeight += isViewAttached(titleView) ? VPixelUtils.dp2Px(contextBridge, 0.0F) : 0;
				wrapperState = View.combineMeasuredStates(wrapperState, summaryView.getMeasuredState());
			}
			
			// Resolve final size.
			finalDimensions = new int[2];
			// Width is the horizontal inset + VStringUtils.max of the text widths; icon and
			// accessory widths are not added in this mode.
			widthUsed = getHorizontalInset() + VStringUtils.max(VViewUtils.getMaxWidth(titleView), VViewUtils.getMaxWidth(summaryView));
			finalDimensions[0] = widthUsed;
			heightUsed = getVerticalInset() + Math.max(iconHeight, icon2ImageHeight);
			// Height is the vertical inset + the taller of icon and accessory + the title (with
			// the 8 dp icon gap) + the summary.
			finalDimensions[1] = heightUsed + titleHeight + subtitleHeight;
			finalDimensions[0] = Math.max(finalDimensions[0], getSuggestedMinimumWidth());
			finalDimensions[1] = Math.max(finalDimensions[1], getSuggestedMinimumHeight());
			
			finalDimensions[0] = View.resolveSizeAndState(finalDimensions[0], widthMeasureSpec, wrapperState & View.MEASURED_STATE_MASK);
			finalDimensions[1] = View.resolveSizeAndState(finalDimensions[1], heightMeasureSpec, wrapperState << View.MEASURED_HEIGHT_STATE_SHIFT);
		} else {
			finalDimensions = new int[]{widthMeasureSpec, heightMeasureSpec};
		}
		// View.measure requires this call before onMeasure returns; finalDimensions already
		// carries the resolved sizes with their state bits.
		setMeasuredDimension(finalDimensions[0], finalDimensions[1]);
	}
	/////////////////////////////////////////////////成员类//////////////////////////////////////////////
	
	public final class GridLayoutParams extends MarginLayoutParams
	{
		/**
		 * Creates a new set of layout parameters with the specified width
		 * and height.
		 *
		 * @param width
		 *         the width, either {@link #MATCH_PARENT},
		 *         {@link #WRAP_CONTENT} or a fixed size in pixels
		 * @param height
		 *         the height, either {@link #MATCH_PARENT},
		 *         {@link #WRAP_CONTENT} or a fixed size in pixels
		 */
		public GridLayoutParams(int width, int height)
		{
			// GridLayoutParams is an inner class, so each instance belongs to an enclosing layout;
			// the generate methods above create them with this layout as that instance.
			super(width, height);
		}
		
		/**
		 * Copies the width and height of the source.
		 *
		 * @param source
		 *         The layout params to copy from.
		 */
		public GridLayoutParams(LayoutParams source)
		{
			super(source);
		}
		
		/**
		 * Copies the width, height and margins of the source.
		 *
		 * @param source
		 *         The layout params to copy from.
		 */
		public GridLayoutParams(MarginLayoutParams source)
		{
			super(source);
		}
		
		/**
		 * Creates a new set of layout parameters from the specified attributes.
		 *
		 * @param c
		 *         the application environment
		 * @param attrs
		 *         the set of attributes from which to extract the layout
		 *         parameters' values
		 */
		public GridLayoutParams(Context c, AttributeSet attrs)
		{
			super(c, attrs);
		}
	}
}
