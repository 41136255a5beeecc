/*
 * A ViewPager that decides page turns itself, from where the finger went down and how fast it was
 * released, and animates them with a swapped-in scroller whose duration it works out for each
 * swipe. Interception compares horizontal and vertical travel to claim horizontal drags. It also
 * tells an optional DominoScrollLayout whether a horizontal drag is under way. On release,
 * onTouchEvent picks the neighbouring page and then jumps to it, animates through smoothScrollTo,
 * or leaves the gesture to the base ViewPager. Both touch methods share the pointer id and
 * velocity tracker, and both clear them on UP or CANCEL.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import com.vivo.space.lib.utils.LogUtils;

public class TouchViewPager extends ViewPager
{
  /**
   * Null when the reflective swap in the constructor failed; page turns then run with the base
   * ViewPager's own timing.
   */
  private PageScroller scroller;
  private DominoScrollLayout scrollLayout;
  private VelocityTracker velocityTracker;
  private float startX;
  private float startY;
  /**
   * Sums the absolute step between successive MOVEs since the last DOWN, not the net displacement,
   * so back-and-forth jitter still adds up.
   */
  private float totalDx = 0F;
  private float totalDy = 0F;
  private float lastX = 0F;
  private float lastY = 0F;
  private boolean scrollEnabled = true;

  /**
   * -1 means no pointer is being tracked.
   */
  private int activePointerId = -1;
  protected int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();


  public TouchViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // 通过反射替换ViewPager内部的mScroller，以便控制滑动时长
    try
    {
      // Any failure to reach the private field is only logged, and the default scroller stays in
      // place.
      Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
      scrollerField.setAccessible(true);
      scroller = new PageScroller(getContext());
      scrollerField.set(this, scroller);
      scroller.setScrollDuration(600);
      return;
    }
    catch (NoSuchFieldException e)
    {
      LogUtils.d("TouchViewPager", "ex", e);
    }
    catch (IllegalAccessException e)
    {
      LogUtils.d("TouchViewPager", "ex", e);
    }
    catch (IllegalArgumentException e)
    {
      LogUtils.d("TouchViewPager", "ex", e);
    }
  }

  /*
   *滑动
   */
  private void smoothScrollTo(int i, int i1, int velocity) {
    PageScroller scroller;
    // i is the pixel distance still to scroll and i1 is the target page; the distance becomes a
    // fraction of the content width, capped at 1, and is eased around half a page.
    int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int k = width / 2;
    float f2;
    float f3;
    float f4;
    if(width==0)
      f2=0;
    else{
      f3 = 1.0F * width;
      f2 = Math.abs(i) * 1.0F / f3;
    }
    f3=1.0F;
    f4=k;
    float f = distortProgress(Math.min(f3, f2)) * f4;
    f2 = k  + f;
    k = Math.abs(velocity);
    if (k > 0){
      // Example: 1000px content, i=1000, velocity 5000 gives eased distance 616.7, so
      // 4*round(1000*616.7/5000)=4*123=492ms.
      k = 4 * Math.round(1000F * Math.abs(f2 / k));
    } else{
      // Without velocity, the duration grows with the distance; 500px on a 1000px view gives
      // (1+0.5)*100=150ms.
      float f1 = (float)i;
      float f5 = getWidth();
      k = (int) ((1.0F + f1 / f5) * 100F);
    }
    // Whatever path was taken, the animation never lasts longer than 600ms.
    int mDuration = Math.min(k,600);
    if ((scroller = this.scroller) != null)
      scroller.setScrollDuration(mDuration);
    setCurrentItem(i1, true);
  }



  /**
   * Returns sin((v-0.5)*0.15π), about -0.233 at 0 and 0.233 at 1, so half + half*result spans
   * roughly 0.77 to 1.23 half-widths.
   */
  private static float distortProgress(float v) {
    float a=(float)Math.sin((float)((v - 0.5F) * 0.4712389167638204));
    return a;

  }


  public final void setScrollLayout(DominoScrollLayout scrollLayout)
  {
    this.scrollLayout = scrollLayout;
  }

  /*
   *处理事件
   */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev)
    {
      return super.dispatchTouchEvent(ev);
    }

    /*
     *处理滑动事件
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event){
      if(!scrollEnabled)
        return false;
      // Masked action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL.
      int i= event.getAction() & 255;
      boolean flag = false;
      switch(i){
        case 0:
          totalDy=0F;
          totalDx=0F;
          try{
            lastX=event.getX();
            lastY=event.getY();
            startX = event.getX();
            startY = event.getY();
            activePointerId = MotionEventCompat.getPointerId(event, 0);
          }catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception){
            LogUtils.d("TouchViewPager", "ex", arrayindexoutofboundsexception);
          }catch (IllegalArgumentException e){
            LogUtils.d("TouchViewPager","ex",e);
          }
          break;
        case 2:
             try{
              float curX=event.getX();
              float curY=event.getY();
              totalDx = totalDx+Math.abs(curX - lastX);
              totalDy = totalDy+Math.abs(curY - lastY);
              lastX = curX;
              lastY = curY;
               // Uses the net displacement from DOWN, unlike totalDx, to judge whether the drag
               // has passed the touch slop.
               if(Math.abs(curX-startX)>touchSlop){
                 if(scrollLayout!=null)
                 {
                   scrollLayout.setHorizontalDragging(true);
                 }
               }else{
                 if(scrollLayout!=null){
                   scrollLayout.setHorizontalDragging(false);
                 }
               }
                // Claims the gesture once horizontal travel leads vertical travel by more than
                // 4px; it returns without consulting the base intercept, and it starts velocity
                // tracking here so the release speed includes this move.
                if(totalDx > totalDy && (totalDx - totalDy > 4))
                {
                  if(velocityTracker == null)
                  {
                    velocityTracker = VelocityTracker.obtain();
                  }
                  velocityTracker.addMovement(event);
                  return true;
                }
             }catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception1){
               LogUtils.d("TouchViewPager", "ex", arrayindexoutofboundsexception1);
          } catch (IllegalArgumentException e) {
            LogUtils.d("TouchViewPager", "ex", e);
          }
          break;
        // UP, CANCEL and pointer up/down events all end the horizontal-drag signal.
        default:
          if(scrollLayout!=null){
            scrollLayout.setHorizontalDragging(false);
          }
          break;
      }
      if(i==1||i==3){
        activePointerId = -1;
        if(velocityTracker != null)
        {
          velocityTracker.recycle();
          velocityTracker = null;
        }
      }
      // If the base intercept throws, the event is treated as not intercepted.
      try{
        flag = super.onInterceptTouchEvent(event);
      }
      catch(Exception e) {
        LogUtils.d("TouchViewPager","ex",e);
        flag = false;
      }
      return flag;
    }



    /*
     *重置状态
     */
    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
      super.onRestoreInstanceState(parcelable);
      // After a restore, the pager always goes back to page 0, dropping the restored position.
      setCurrentItem(0);
    }

    /*
     *焦点在view上响应触摸事件
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
      if(getAdapter() == null || getAdapter().getCount() == 0)
        return false;
      int size = getAdapter().getCount();
      if(velocityTracker == null)
        velocityTracker = VelocityTracker.obtain();
      // Every event is fed to the tracker so the speed at UP covers the whole drag.
      velocityTracker.addMovement(event);
      int action = event.getAction();
      boolean handled = false;
      switch(action & 255){
        case 1:
          VelocityTracker velocitytracker=velocityTracker;
          // The speed is in px per second, for the pointer recorded at DOWN.
          velocitytracker.computeCurrentVelocity(1000);
          float velocity=velocitytracker.getXVelocity(activePointerId);
          float differX = event.getX()-startX;
          float differY = event.getY()-startY;
          int k=getCurrentItem();
          // A mostly vertical drag, a right swipe on the first page or a left swipe on the last
          // page is left to the base class.
          if((Math.abs(differX)<Math.abs(differY))||(differX>0&&k==0)||(differX<=0&&k==size-1)){
            activePointerId = -1;
            if(velocityTracker !=null){
              velocityTracker.recycle();
              velocityTracker = null;
            }
          }else{
            handled = true;
            int wid=getWidth();
            int toX;
            int differPositionX;
            // Example: width 1080, page 2, scrollX 2160, left swipe gives toX=3 and a distance of
            // |3240-2160|=1080.
            if(differX>0f){
              toX=k-1;
              differPositionX=Math.abs(wid*toX-getScrollX());
            }else{
              toX=k+1;
              differPositionX=Math.abs(wid*toX-getScrollX());
            }
            // The view already sits on the target page, so it switches without animation.
            if(differPositionX==0){
              setCurrentItem(toX, false);
            } else if((Math.abs(velocity)>200)||(wid>0&&Math.abs(differX)/wid>=0.35f)){
              smoothScrollTo(differPositionX,toX,(int)velocity);
            } else {
              // A drag that is too short and too slow passes the UP on to the base class.
              handled = false;
            }
            activePointerId = -1;
            if(velocityTracker !=null){
              velocityTracker.recycle();
              velocityTracker = null;
            }
          }
          break;
        case 3:
          activePointerId = -1;
          if(velocityTracker !=null){
            velocityTracker.recycle();
            velocityTracker=null;
          }
          break;
        case 0:
          startX = event.getX();
          startY = event.getY();
          activePointerId = MotionEventCompat.getPointerId(event, 0);
          break;
      }
      // When disabled, the event is reported as not consumed and the base class never receives it.
      if(!scrollEnabled)
        return false;
      try
      {
        // When this code has already turned the page, the base class does not receive this UP.
        if(!handled)
          handled = super.onTouchEvent(event);
      }
      catch(Exception e) {
        LogUtils.d("TouchViewPager","ex",e);
        handled = false;
      }
      return handled;
    }
}
