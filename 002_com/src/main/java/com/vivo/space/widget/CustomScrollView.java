/*
 * A ScrollView that tells a listener when a touch goes down and up, and reports each new vertical
 * scroll offset. It hides the soft keyboard at most once per gesture, when the user drags while
 * the content is scrolled away from both ends. While the view is GONE, it passes touches on to a
 * sibling with a fixed id in its parent.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.vivo.ic.VLog;
import com.vivo.space.R;

public class CustomScrollView extends ScrollView
{

    private int downY;
    private int touchSlop ;
    /**
     * True once the keyboard was hidden in the current gesture; up and cancel clear it.
     */
    private boolean keyboardHidden ;
    private ItemMoveListener scrollStateListener ;
    private Context context ;
    private ScrollChangedListener scrollChangedListener = null ;

	public CustomScrollView(Context context)
	{
		this(context,  null);
	}

	public CustomScrollView(Context context, AttributeSet attrs)
	{
		this(context, attrs, -1);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
		this.context = context ;
		
		keyboardHidden = false ;
	}

	public final void setScrollStateListener(ItemMoveListener scrollStateListener)
	{
		this.scrollStateListener = scrollStateListener ;
	}

	public final void setScrollChangedListener(ScrollChangedListener listener){
		this.scrollChangedListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		VLog.d("CustomScrollView", "dispatchTouchEvent ev:" + ev.getAction() + "," + this.getVisibility());
		if (this.getVisibility() == View.GONE)
		{
			// Assumes the parent is a RelativeLayout; the event is consumed even when the sibling
			// is missing.
			RelativeLayout scrollContent = (RelativeLayout) this.getParent();
			View fullLayout = scrollContent.findViewById(R.id.forum_full_auth_layout);
			if (fullLayout != null)
			{
                fullLayout.dispatchTouchEvent(ev);
            }
			return true ;
        }

		switch(ev.getAction())
		{
        case MotionEvent.ACTION_DOWN:
            // Start point for the slop check on later moves.
            this.downY = (int)ev.getY();
            if(this.scrollStateListener != null)
  			{
                this.scrollStateListener.onTouchDown();
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            this.keyboardHidden = false;
            this.downY = 0 ;
            if(this.scrollStateListener != null)
  			{
                this.scrollStateListener.onTouchUp();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(!keyboardHidden && manager.isActive())
            {
                // Hides the keyboard only after a move of more than the touch slop from the down
                // point, and only while the view is at neither the top (scrollY 0) nor the bottom,
                // where scrollY plus height reaches the scroll range.
                if(Math.abs(ev.getY() - downY) > touchSlop && this.getScrollY() != 0 && (this.getScrollY() + this.getHeight() < this.computeVerticalScrollRange()))
                {
                    manager.hideSoftInputFromWindow(this.getWindowToken(), 0);
                    this.keyboardHidden = true ;
                }
            }
            break;
		}

        // Every event still reaches the normal scroll handling after the bookkeeping above.
        return super.dispatchTouchEvent(ev);
	}


	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollChangedListener != null){
			// Only the new top offset t is passed on; the horizontal values are dropped.
			scrollChangedListener.onScrollYChanged(t);
		}
	}

}
