/*
 * Wraps one scrolling child (a RecyclerView, NestedScrollView or ViewPager2) so it can be pulled
 * past its edges along the layout's orientation and then springs back. It moves the child by
 * translation rather than by scrolling it. As nested-scroll parent it turns the child's unconsumed
 * scroll into damped translation through applyDragDelta and transContent. While over-scrolled it
 * takes scroll back in onNestedPreScroll, and on stop it animates to rest with the
 * ReboundOverScroller. Flings are mirrored on the same scroller from onNestedPreFling.
 * computeScroll watches that scroller each frame, starts a bounce when the child hits an edge, and
 * applies the scroller position while isSpringBacking is set.
 */
package com.vivo.space.forum.view;

import com.vivo.sybenix.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.scroll.rebound.ReboundOverScroller;
import app.sybenix.SybeNixLog;
import app.util3.ViewUtils;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;
import com.vivo.space.component.widget.recycler.view.RefreshRecyclerView;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class RefreshReboundScrollLayout extends LinearLayout implements NestedScrollingParent {
   protected final String logTag = "NestedScrollLayout";
   /**
    * Sign flip used in applyDragDelta. Unconsumed scroll toward the end (positive delta) moves the
    * child in the negative direction, and the reverse holds too.
    */
   private float scrollFactor = -1.0F;
   /**
    * Set while a bounce or return animation runs, so computeScroll copies the scroller position
    * into the translation. It is cleared once the scroller has finished.
    */
   protected boolean isSpringBacking = false;
   /**
    * Resolved in onFinishInflate from contentIndex. It is the only child that is laid out,
    * translated and checked for edges.
    */
   private View contentView;
   /**
    * Current translation of the child along the orientation. Positive moves it down or right,
    * negative moves it up or left, and zero means it is at rest.
    */
   protected float overScrollDistance;
   protected ReboundOverScroller scroller;
   /**
    * Scroller position from the previous computeScroll frame. It is reset to 0 whenever a mirrored
    * fling starts at 0, so the per-frame deltas start clean.
    */
   private int lastScrollX;
   private int lastScrollY;
   /**
    * Set in onFinishInflate to the screen height (vertical) or screen width (horizontal), or to 0
    * when that pull is disabled. A 0 limit also makes applyDragDelta skip that direction.
    */
   private int maxPullDownDistance;
   private int maxPullUpDistance;
   private int maxPullStartDistance;
   private int maxPullEndDistance;
   protected boolean enablePullDown = true;
   protected boolean enablePullUp = true;
   protected boolean enablePullEnd = true;
   protected boolean enablePullStart = true;
   /**
    * Raw coordinates of ACTION_DOWN; move events measure dx and dy from these.
    */
   private float downX = 0.0F;
   private float downY = 0.0F;
   /**
    * Once set, the parent-intercept decision made during the first moves holds for the rest of the
    * gesture.
    */
   private boolean isGestureLocked = false;
   private int moveCount = 0;
   /**
    * Comes from the touch_enable attribute; when false, dispatchTouchEvent swallows every event.
    */
   private boolean touchEnabled = true;
   /**
    * Comes from the disallowintercept_enable attribute; it turns on axis-based parent interception
    * in dispatchTouchEvent.
    */
   private boolean disallowIntercept = false;
   private final ArrayList disallowParents = new ArrayList();
   /**
    * Lets the first move of a gesture stop a running fling or spring-back, once only.
    */
   private boolean needStopFling = false;
   /**
    * Tuning values for applyDragDelta and doSpringBack, given their defaults in the constructor.
    */
   private float velocityScale;
   private float resistanceFactor;
   private float pullPower;
   private float scrollDivisor;
   private float pullExponent;
   /**
    * Stays -1 until onFinishInflate picks the content child. After that the scan is not repeated.
    */
   private int contentIndex;
   private boolean isViewPager;
   /**
    * Spring settings passed to ReboundOverScroller.setBounceConfig, used only when the content
    * child is a ViewPager2.
    */
   private float springDamping;
   private float springStiffness;
   protected final NestedScrollingParentHelper nestedScrollHelper;
   /**
    * True when the current gesture began outside the child (see onTouchEvent); cleared on up or
    * cancel.
    */
   boolean isTouchOutside;

   public RefreshReboundScrollLayout(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Starts a bounce from position 0 using the scroller's current velocity, scaled by
    * velocityScale and negated. Codes 0 and 1 are vertical and 2 and 3 horizontal, as passed by
    * computeScroll. ViewPager2 content uses the water-back animation instead. The offset value is
    * only logged.
    */
   private void doSpringBack(int orientation, int offset) {
      SybeNixLog.verbose("NestedScrollLayout", "overScroll, orientation = " + orientation + ", offset = " + offset);
      this.isSpringBacking = true;
      SybeNixLog.verbose("NestedScrollLayout", "doSpringBack orientation=" + orientation + " , offset = " + (float)offset);
      if (this.getOrientation() == 1) {
         int velocity = (int)((float)((int)this.scroller.getCurrVelocityY()) * this.velocityScale);
         SybeNixLog.verbose("NestedScrollLayout", "doSpringBack velocityX=" + velocity);
         if (this.isViewPager) {
            this.scroller.startWaterBackY(0, 0, -velocity);
         } else if (orientation == 0) {
            this.scroller.startBounceBackY(0, 0, -velocity);
         } else if (orientation == 1) {
            this.scroller.startBounceBackY(0, 0, -velocity);
         }
      } else if (this.getOrientation() == 0) {
         int velocity = (int)((float)((int)this.scroller.getCurrVelocityX()) * this.velocityScale);
         SybeNixLog.verbose("NestedScrollLayout", "doSpringBack velocityX=" + velocity);
         if (this.isViewPager) {
            this.scroller.startWaterBackX(0, 0, -velocity);
         } else if (orientation == 2) {
            this.scroller.startBounceBackX(0, 0, -velocity);
         } else if (orientation == 3) {
            this.scroller.startBounceBackX(0, 0, -velocity);
         }
      }

      this.postInvalidateOnAnimation();
   }

   /**
    * Applies the same intercept request to every non-null entry of disallowParents; callers handle
    * the direct parent themselves.
    */
   private void requestDisallowParents(boolean disallow) {
      Iterator iterator = this.disallowParents.iterator();

      while(iterator.hasNext()) {
         ViewParent parent = (ViewParent)iterator.next();
         if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
         }
      }

   }

   /**
    * The only place that moves the child. A positive distance is applied only when both pull-end
    * and pull-down are enabled. A negative one needs both pull-start and pull-up. Zero always
    * passes.
    */
   private void transContent(float distance) {
      SybeNixLog.verbose("NestedScrollLayout", "transContent : distance = " + distance + " mMaxPullDownDistance = " + this.maxPullDownDistance + " mMaxPullUpDistance = " + this.maxPullUpDistance);
      if ((this.enablePullEnd && this.enablePullDown || distance <= 0.0F) && (this.enablePullStart && this.enablePullUp || distance >= 0.0F)) {
         if (this.getOrientation() == 1) {
            // A distance beyond the larger limit is dropped rather than clamped, so the child
            // keeps its previous translation. Example: with limits 2000 and 0, a distance of 2100
            // returns here.
            if (Math.abs(distance) > (float)Math.max(this.maxPullDownDistance, this.maxPullUpDistance)) {
               return;
            }
         } else if (Math.abs(distance) > (float)Math.max(this.maxPullStartDistance, this.maxPullEndDistance)) {
            return;
         }

         // This value is recorded even when contentView is null, because every other method reads
         // it as the current translation.
         this.overScrollDistance = distance;
         if (this.contentView != null) {
            if (this.getOrientation() == 1) {
               this.contentView.setTranslationY(this.overScrollDistance);
            } else {
               this.contentView.setTranslationX(this.overScrollDistance);
            }
         }

      }
   }

   /**
    * Turns unconsumed scroll into translation, with resistance that grows with the distance
    * already pulled. The formula is delta / (scrollDivisor·(1+r)^pullExponent +
    * resistanceFactor·r^pullPower), where r = |overScrollDistance| / limit. The result is
    * truncated to an int and then sign-flipped by scrollFactor.
    */
   protected final void applyDragDelta(float delta) {
      if (delta != 0.0F) {
         float maxDistance;
         if (this.getOrientation() == 1) {
            if (delta > 0.0F) {
               maxDistance = (float)this.maxPullUpDistance;
            } else {
               maxDistance = (float)this.maxPullDownDistance;
            }
         } else if (delta > 0.0F) {
            maxDistance = (float)this.maxPullStartDistance;
         } else {
            maxDistance = (float)this.maxPullEndDistance;
         }

         // A zero limit means that pull is disabled; skipping here also avoids dividing by zero.
         if (maxDistance != 0.0F) {
            float ratio = Math.abs(this.overScrollDistance) / maxDistance;
            float base = (float)Math.pow((double)(1.0F + ratio), (double)this.pullExponent);
            float power = (float)Math.pow((double)ratio, (double)this.pullPower);
            float resistance = this.resistanceFactor * power;
            // With the defaults and a limit of 2000: at rest (r=0), delta -30 stays -30, so the
            // translation becomes 30. At 500 (r=0.25) the divisor is about 1.307+0.625=1.93, so
            // -30 becomes -15 and the translation 515. The int cast turns any delta smaller than
            // the divisor into 0.
            float damped = (float)(int)(delta / (this.scrollDivisor * base + resistance));
            this.transContent(damped * this.scrollFactor + this.overScrollDistance);
         }
      }
   }

   /**
    * Only this one-argument overload re-runs onFinishInflate, so a child added from code still
    * resolves contentView and the limits. Once contentIndex is set, no new index search happens.
    */
   @Override
   public final void addView(View view) {
      super.addView(view);
      this.onFinishInflate();
   }

   /**
    * Runs on each frame while the scroller is active. During a mirrored fling it compares the
    * scroller's step with the child's edges and starts a bounce when the child can no longer
    * scroll that way. During a bounce or return it applies the scroller position as the
    * translation.
    */
   @Override
   public final void computeScroll() {
      ReboundOverScroller scroller = this.scroller;
      if (scroller != null && !scroller.isFinished() && this.scroller.computeScrollOffset()) {
         if (this.getOrientation() == 1) {
            int currY = this.scroller.getCurrY();
            int deltaY = currY - this.lastScrollY;
            this.lastScrollY = currY;
            boolean isOnTop = !ViewUtils.canScrollUp(this.contentView);
            try {
               View contentView = this.contentView;
               // For a RefreshRecyclerView with a refresh header, top means the RecyclerView
               // reports an adapter position other than -1 for the header view. Any exception
               // falls back to the canScrollUp check.
               if (contentView instanceof RefreshRecyclerView) {
                  RefreshRecyclerView recyclerView = (RefreshRecyclerView)contentView;
                  if (recyclerView.getRefreshHeader() != null) {
                     recyclerView.getRefreshHeader().getHeaderView();
                     isOnTop = recyclerView.getChildAdapterPosition(recyclerView.getRefreshHeader().getHeaderView()) != -1;
                  }
               }
            } catch (Exception e) {
               LogUtils.error(this.logTag, "ForumRefreshNestedScrollLayout isOnTop convert failed");
               isOnTop = !ViewUtils.canScrollUp(this.contentView);
            }

            boolean springBacking = this.isSpringBacking;
            // deltaY < 0 means the mirrored fling is heading toward the top. With the child at its
            // top and not already pulled up, it bounces at the top edge (code 0). The next branch
            // does the same at the bottom edge (code 1).
            if (!springBacking && deltaY < 0 && this.overScrollDistance >= 0.0F && isOnTop) {
               SybeNixLog.verbose("NestedScrollLayout", "ORIENTATION_DOWN overScroll");
               this.doSpringBack(0, deltaY);
            } else if (!springBacking && deltaY > 0 && this.overScrollDistance <= 0.0F && !ViewUtils.canScrollDown(this.contentView)) {
               SybeNixLog.verbose("NestedScrollLayout", "ORIENTATION_UP overScroll");
               this.doSpringBack(1, deltaY);
            } else if (this.isSpringBacking) {
               // Here the scroller position is applied directly as the child's translation.
               float position = (float)currY;
               SybeNixLog.verbose("NestedScrollLayout", "onSpringScroll:" + position);
               this.transContent(position);
            }
         } else {
            int currX = this.scroller.getCurrX();
            int deltaX = currX - this.lastScrollX;
            this.lastScrollX = currX;
            // Horizontal mirror of the vertical checks, using codes 2 and 3 for the two edges.
            if (!this.isSpringBacking && deltaX < 0 && this.overScrollDistance >= 0.0F && !ViewUtils.canScrollLeft(this.contentView)) {
               SybeNixLog.verbose("NestedScrollLayout", "ORIENTATION_RIGHT overScroll");
               this.doSpringBack(2, deltaX);
            } else if (!this.isSpringBacking && deltaX > 0 && this.overScrollDistance <= 0.0F && !ViewUtils.canScrollRight(this.contentView)) {
               SybeNixLog.verbose("NestedScrollLayout", "ORIENTATION_LEFT overScroll");
               this.doSpringBack(3, deltaX);
            } else if (this.isSpringBacking) {
               SybeNixLog.verbose("NestedScrollLayout", "currX=" + currX);
               float position = (float)currX;
               SybeNixLog.verbose("NestedScrollLayout", "onSpringScroll:" + position);
               this.transContent(position);
            }
         }

         // Keeps computeScroll being called on the next frame.
         this.invalidate();
      } else {
         // With the scroller idle or finished, any spring-back state ends, so new flings can be
         // mirrored again.
         this.isSpringBacking = false;
      }

   }

   /**
    * Clears only the recorded distance; the child's current translation is left as it is.
    */
   public final void resetOverScroll() {
      this.overScrollDistance = 0.0F;
   }

   /**
    * Action codes: 0 is down, 1 up, 2 move and 3 cancel. All other actions pass straight through.
    */
   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      // With touch_enable false, the event is reported as handled, so no child receives it.
      if (!this.touchEnabled) {
         return true;
      } else {
         int action = event.getActionMasked();
         if (action != 0) {
            if (action != 1) {
               if (action != 2) {
                  if (action != 3) {
                     return super.dispatchTouchEvent(event);
                  }
               } else {
                  // First move of a gesture only: a running fling or spring-back is stopped so the
                  // finger takes over.
                  if (this.needStopFling) {
                     ReboundOverScroller scroller = this.scroller;
                     if (scroller != null && !scroller.isFinished()) {
                        this.scroller.abortAnimation();
                     }

                     this.needStopFling = false;
                  }

                  float dx = event.getRawX() - this.downX;
                  float dy = event.getRawY() - this.downY;
                  // A gesture that started outside the child drags it directly by the raw vertical
                  // offset since down, in either orientation. transContent's limits still apply.
                  if (this.isTouchOutside) {
                     this.transContent(dy);
                  }

                  // Until the gesture locks, the touch is claimed from parents when movement is
                  // mostly along this layout's axis, and released otherwise. Horizontal layouts
                  // claim on ties (|dx| = |dy|), vertical ones do not.
                  if (!this.isGestureLocked && this.disallowIntercept) {
                     ViewParent parent = this.getParent();
                     if (this.getOrientation() == 0) {
                        if (Math.abs(dx) >= Math.abs(dy)) {
                           parent.requestDisallowInterceptTouchEvent(true);
                           this.requestDisallowParents(true);
                        } else {
                           parent.requestDisallowInterceptTouchEvent(false);
                           this.requestDisallowParents(false);
                        }
                     } else if (Math.abs(dx) < Math.abs(dy)) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        this.requestDisallowParents(true);
                     } else {
                        parent.requestDisallowInterceptTouchEvent(false);
                        this.requestDisallowParents(false);
                     }
                  }

                  // moveCount starts at 0 on down. The decision is therefore made on each of the
                  // first three moves and stays fixed from the third on.
                  if (++this.moveCount > 2) {
                     this.isGestureLocked = true;
                  }

                  return super.dispatchTouchEvent(event);
               }
            }

            // On up or cancel, interception is handed back to the parents.
            if (this.disallowIntercept) {
               this.getParent().requestDisallowInterceptTouchEvent(false);
               this.requestDisallowParents(false);
            }

            // An outside drag has no nested scroll to stop, so the return animation is started
            // here.
            if (this.isTouchOutside) {
               this.onStopNestedScroll(this.contentView);
            }

            this.isTouchOutside = false;
            return super.dispatchTouchEvent(event);
         } else {
            // On down, the fling stop is armed, the axis lock is reset and the start point is
            // recorded.
            this.needStopFling = true;
            this.moveCount = 0;
            this.isGestureLocked = false;
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            return super.dispatchTouchEvent(event);
         }
      }
   }

   @Override
   protected final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (this.scroller != null && !this.scroller.isFinished()) {
         this.scroller.abortAnimation();
      }

   }

   @Override
   protected final void onFinishInflate() {
      // Picks the content child once. The first RecyclerView or NestedScrollView wins, or else the
      // first ViewPager2, which also switches doSpringBack to water-back and sets the bounce
      // spring.
      super.onFinishInflate();
      if (this.contentIndex == -1) {
         for(int index = 0; index < this.getChildCount(); ++index) {
            View child = this.getChildAt(index);
            SybeNixLog.verbose("NestedScrollLayout", index + " = " + child.getClass());
            if (child instanceof RecyclerView || child instanceof NestedScrollView) {
               this.contentIndex = index;
               break;
            }

            if (ViewPager2.class.isInstance(child)) {
               this.isViewPager = true;
               this.contentIndex = index;
               break;
            }

            // Set after each non-matching child, so the result is 0 when no child matches.
            this.contentIndex = 0;
         }
      }

      SybeNixLog.verbose("NestedScrollLayout", "Is ViewPager?= " + this.isViewPager);
      this.contentView = this.getChildAt(this.contentIndex);
      // A layout with no child at that index, such as an empty one, is an error.
      if (this.contentView == null) {
         throw new RuntimeException("NestedScrollLayout must have at least one child!");
      } else {
         // Created only once. finish() leaves it idle, so computeScroll does nothing until a fling
         // or return starts.
         if (this.scroller == null) {
            this.scroller = new ReboundOverScroller(this.getContext(), null);
            this.scroller.finish();
            if (this.isViewPager) {
               double stiffness = (double)this.springStiffness;
               double damping = (double)this.springDamping;
               ReboundOverScroller.setBounceConfig(stiffness, damping);
            }
         }

         // The limits are fixed here from the enable flags and the screen size, so changing a flag
         // later does not update them. Example: with pull-down enabled on a 2000-px-high screen,
         // maxPullDownDistance becomes 2000.
         int screenHeight = ViewUtils.screenHeight(this.getContext());
         int screenWidth = ViewUtils.screenWidth(this.getContext());
         int distance;
         if (this.enablePullDown) {
            distance = screenHeight;
         } else {
            distance = 0;
         }

         this.maxPullDownDistance = distance;
         if (this.enablePullUp) {
            distance = screenHeight;
         } else {
            distance = 0;
         }

         this.maxPullUpDistance = distance;
         if (this.enablePullStart) {
            distance = screenWidth;
         } else {
            distance = 0;
         }

         this.maxPullStartDistance = distance;
         if (this.enablePullEnd) {
            distance = screenWidth;
         } else {
            distance = 0;
         }

         this.maxPullEndDistance = distance;
      }
   }

   @Override
   protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Only the content child is laid out, at the padding plus its margins and at its measured
      // size. LinearLayout stacking is not used here.
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.contentView.getLayoutParams();
      this.contentView.layout(this.getPaddingLeft() + layoutParams.leftMargin, this.getPaddingTop() + layoutParams.topMargin, this.getPaddingLeft() + layoutParams.leftMargin + this.contentView.getMeasuredWidth(), this.getPaddingTop() + layoutParams.topMargin + this.contentView.getMeasuredHeight());
   }

   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Each child is measured again against the full specs with no space counted as used, so the
      // children do not share the layout's space.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      for(int index = 0; index < this.getChildCount(); ++index) {
         View child = this.getChildAt(index);
         this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      }

   }

   @Override
   public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
      StringBuilder message = androidx.constraintlayout.widget.a_2.d("onNestedPreFling, velocityX = ", velocityX, ", velocityY = ", velocityY, ", moveDistance = ");
      ParametersBundleCreator.appendAndLog(message, "NestedScrollLayout", this.overScrollDistance);
      if (this.overScrollDistance == 0.0F) {
         if (this.getOrientation() == 1) {
            if (!this.enablePullDown && velocityY < 0.0F) {
               return false;
            }

            if (!this.enablePullUp && velocityY > 0.0F) {
               return false;
            }
         } else {
            if (!this.enablePullStart && velocityX < 0.0F) {
               return false;
            }

            if (!this.enablePullEnd && velocityX > 0.0F) {
               return false;
            }
         }
      }

      // During a spring-back the fling is consumed, so the child does not fling.
      if (this.isSpringBacking) {
         SybeNixLog.verbose("NestedScrollLayout", "PreFling forbidden, Is over scrolling!");
         return true;
      } else {
         if (this.getOrientation() == 1) {
            // A fling back toward rest while over-scrolled is consumed. Example: a child pulled
            // down (overScrollDistance > 0) and flung with velocityY > 0.
            if (velocityY > 0.0F && this.overScrollDistance > 0.0F || velocityY < 0.0F && this.overScrollDistance < 0.0F) {
               SybeNixLog.verbose("NestedScrollLayout", "PreFling forbidden!");
               return true;
            }
         } else if (velocityX > 0.0F && this.overScrollDistance > 0.0F || velocityX < 0.0F && this.overScrollDistance < 0.0F) {
            SybeNixLog.verbose("NestedScrollLayout", "PreFling forbidden!");
            return true;
         }

         // Otherwise the child still flings, since false is returned. The same velocity is also
         // run on the scroller from 0 with open bounds, so computeScroll can tell when the child
         // reaches an edge.
         if (this.getOrientation() == 1) {
            this.lastScrollY = 0;
            this.scroller.fling(0, 0, (int)velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
         } else {
            this.lastScrollX = 0;
            this.scroller.fling(0, (int)velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
         }

         this.invalidate();
         return false;
      }
   }

   @Override
   public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
      float distance;
      if (this.getOrientation() == 1) {
         if (dy > 0) {
            distance = this.overScrollDistance;
            if (distance > 0.0F) {
               if (dy > distance) {
                  consumed[1] = (int)((float)consumed[1] + distance);
                  this.transContent(0.0F);
               } else {
                  consumed[1] += dy;
                  this.transContent(-((float)dy) + distance);
               }

               return;
            }
         }

         // Same handling for a negative translation and negative scroll. consumed is added to
         // rather than overwritten.
         if (dy < 0) {
            distance = this.overScrollDistance;
            if (distance < 0.0F) {
               if (dy < distance) {
                  consumed[1] = (int)((float)consumed[1] + distance);
                  this.transContent(0.0F);
               } else {
                  consumed[1] += dy;
                  this.transContent(-((float)dy) + distance);
               }
            }
         }
      } else {
         // Horizontal mirror of the vertical case, using dx and consumed[0].
         if (dx > 0) {
            distance = this.overScrollDistance;
            if (distance > 0.0F) {
               if (dx > distance) {
                  consumed[0] = (int)((float)consumed[0] + distance);
                  this.transContent(0.0F);
               } else {
                  consumed[0] += dx;
                  this.transContent(-((float)dx) + distance);
               }

               return;
            }
         }

         if (dx < 0) {
            distance = this.overScrollDistance;
            if (distance < 0.0F) {
               if (dx < distance) {
                  consumed[0] = (int)((float)consumed[0] + distance);
                  this.transContent(0.0F);
               } else {
                  consumed[0] += dx;
                  this.transContent(-((float)dx) + distance);
               }
            }
         }
      }

   }

   @Override
   public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
      if (this.getOrientation() == 1) {
         this.applyDragDelta((float)dyUnconsumed);
      } else {
         this.applyDragDelta((float)dxUnconsumed);
      }

   }

   @Override
   public final void onNestedScrollAccepted(View child, View target, int axes) {
      super.onNestedScrollAccepted(child, target, axes);
      this.nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
   }

   @Override
   public final boolean onStartNestedScroll(View child, View target, int axes) {
      boolean accepted = false;
      if (this.getOrientation() == 1) {
         if ((axes & 2) != 0) {
            accepted = true;
         }

         return accepted;
      } else {
         if ((axes & 1) != 0) {
            accepted = true;
         }

         return accepted;
      }
   }

   @Override
   public final void onStopNestedScroll(View target) {
      this.nestedScrollHelper.onStopNestedScroll(target);
      if (this.overScrollDistance != 0.0F) {
         this.isSpringBacking = true;
         if (this.getOrientation() == 1) {
            this.scroller.startCubicBackY((int)this.overScrollDistance, 0, 0);
         } else {
            this.scroller.startSpringbackX((int)this.overScrollDistance, 0);
         }

         this.postInvalidateOnAnimation();
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      if (event.getAction() == 0) {
         int y = (int)event.getY();
         int x = (int)event.getX();
         if (this.getChildCount() > 0) {
            int scrollY = this.getScrollY();
            View child = this.getChildAt(0);
            if (y < child.getTop() - scrollY || y >= child.getBottom() - scrollY || x < child.getLeft() || x >= child.getRight()) {
               this.isTouchOutside = true;
            }
         } else {
            this.isTouchOutside = true;
         }
      }

      return this.isTouchOutside;
   }

   /**
    * Sets the tuning defaults and enables nested scrolling. It then reads disallowintercept_enable
    * (default false) and touch_enable (default true). The TypedArray is recycled even if reading
    * fails.
    */
   public RefreshReboundScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.velocityScale = 1.0F;
      this.resistanceFactor = 2.5F;
      this.pullPower = 1.0F;
      this.scrollDivisor = 1.0F;
      this.pullExponent = 1.2F;
      this.contentIndex = -1;
      this.isViewPager = false;
      this.springDamping = 30.0F;
      this.springStiffness = 250.0F;
      this.isTouchOutside = false;
      this.nestedScrollHelper = new NestedScrollingParentHelper(this);
      this.setNestedScrollingEnabled(true);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout, defStyleAttr, 0);

      try {
         int indexCount = array.getIndexCount();

         for(int position = 0; position < indexCount; ++position) {
            int index = array.getIndex(position);
            if (index == R.styleable.NestedScrollLayout_disallowintercept_enable) {
               boolean disallow = array.getBoolean(index, false);
               SybeNixLog.verbose("NestedScrollLayout", "setDisallowIntercept, disallow = " + disallow);
               this.disallowIntercept = disallow;
            } else if (index == R.styleable.NestedScrollLayout_touch_enable) {
               this.touchEnabled = array.getBoolean(index, true);
            }
         }
      } finally {
         array.recycle();
      }

   }
}
