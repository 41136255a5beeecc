/*
 * A ViewPager whose page changes animate through a fixed-duration scroller and whose touch
 * handling is gated by slideEnabled. The constructor swaps in the scroller by reflection.
 * onAttachedToWindow clears the pager's first-layout flag and reapplies the current page after
 * reattaching.
 */
package com.vivo.space.widget.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.space.widget.FixedDurationScroller;

import java.lang.reflect.Field;

public class ViewPagerSlide extends ViewPager{
	
	/**
	 * Starts false and is only set to false here, so both touch handlers return false and swipes
	 * don't move pages; pages change through setCurrentItem.
	 */
	private boolean slideEnabled = false;

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {  
            // If reflection fails, the exception is printed and the pager keeps its default
            // scroller.
            Field mField = ViewPager.class.getDeclaredField("mScroller");  
            mField.setAccessible(true);  
  
            FixedDurationScroller mScroller = new FixedDurationScroller(getContext(), FixedDurationScroller.INTERPOLATOR);  
            mField.set(this, mScroller);  
            mScroller.setScrollDuration(300);  
        } catch (NoSuchFieldException e) {  
            e.printStackTrace();  
        } catch (IllegalAccessException e) {  
            e.printStackTrace();  
        } catch (IllegalArgumentException e) {  
            e.printStackTrace();  
        }  
	}
	
	public final void disableSlide() {
		slideEnabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return slideEnabled ? super.onInterceptTouchEvent(event) : slideEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return slideEnabled ? super.onTouchEvent(event) : slideEnabled;
	}
	
	@Override
    protected void onAttachedToWindow () {
	    super.onAttachedToWindow();
	    try {
            Field mCurItem = ViewPager.class.getDeclaredField("mFirstLayout");
            mCurItem.setAccessible(true);
            // ViewPager sets this flag on attach, which makes the next setCurrentItem only record
            // the page; clearing it lets the call below lay out and scroll at once. A null adapter
            // throws, and the catch below handles it.
            mCurItem.set(this, false);

            getAdapter().notifyDataSetChanged();
            setCurrentItem(getCurrentItem());
        } catch (Exception e){
            e.printStackTrace();
        }
	}
}
