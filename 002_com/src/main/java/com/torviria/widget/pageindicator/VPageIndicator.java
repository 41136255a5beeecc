/*
 * Shows a page indicator by hosting a VPageIndicatorImp as its only child. Page position, page
 * count, orientation and long-click state are all forwarded to that child, and every touch event
 * goes to its handleTouch. The padding is recomputed from the child's long-click state both at
 * construction and in setLongClickable, so the touch area grows only while long click is on.
 */
package com.torviria.widget.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.torviria.core.utils.TorviRiaDebugUtils;

import app.dalromex.Colorable;
import style.ViewStyler;

public class VPageIndicator extends LinearLayout implements Colorable {
    public VPageIndicatorImp indicatorImpl;

    public VPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorImpl = new VPageIndicatorImp(context, attrs);
        // With long click off there is no extra padding; with it on, the padding comes from the
        // child's hot-area start/end and top/bottom values.
        if (!indicatorImpl.isLongClickEnabled()){
            this.setPadding(0,0,0,0);
        }else {
            this.setPadding(indicatorImpl.getHotPaddingStartEnd(),indicatorImpl.getHotPaddingTopBottom(),indicatorImpl.getHotPaddingStartEnd(),indicatorImpl.getHotPaddingTopBottom());
        }
        this.addView(indicatorImpl);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.2.1");
        ViewStyler.getInstance().applyAttributes(this, attrs, 0, 0);
    }

    public final void setCurrentPage(int position) {
        indicatorImpl.setSelectedPosition(position);
    }

    public final void setPageCount(int count) {
        indicatorImpl.setCount(count);
    }



    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return indicatorImpl.handleTouch(motionEvent);
    }

    @Override
    public final void setLongClickable(boolean isClick) {
        super.setLongClickable(isClick);
        // The child's state is updated before its isLongClickEnabled is read for the padding, so
        // the padding follows the new value.
        indicatorImpl.setLongClickEnabled(isClick);
        if (!indicatorImpl.isLongClickEnabled()){
            this.setPadding(0,0,0,0);
        }else {
            this.setPadding(indicatorImpl.getHotPaddingStartEnd(),indicatorImpl.getHotPaddingTopBottom(),indicatorImpl.getHotPaddingStartEnd(),indicatorImpl.getHotPaddingTopBottom());
        }
    }
    @Override
    public final void setOrientation(int orientation){
        indicatorImpl.setOrientation(orientation);
    }
    public interface IndicatorMarker {
    }
}
