/*
 * Extends ListView so the user can drag a row to a new place in the list. startDrag selects the
 * row, arms DragAutoScroller and posts a DragStartRunnable 50 ms later; showDragView places a
 * bitmap image in its own window above the list. While that image exists, touches in onTouchEvent
 * move it with the finger, compute a drop slot through getDropPosition and findPositionAt, animate
 * row heights with animateItemShift, and scroll the list near its top and bottom thirds. On
 * release, the image is removed, the drop listener receives dragPosition and srcPosition, and
 * removeDragView and resetItemHeights restore the rows.
 */
package com.vivo.space.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.vivo.ic.VLog;
import com.vivo.space.R;

public class TouchInterceptor extends ListView {
    WindowManager.LayoutParams windowParams;
    WindowManager windowManager;
    ImageView dragView;
    Bitmap dragBitmap;
    /**
     * Compared with each computed slot in getDropPosition and passed first to the drop listener.
     */
    int dragPosition;
    /**
     * The current drop slot: onTouchEvent replaces it as the finger moves, and it goes second to
     * the drop listener.
     */
    int srcPosition;
    /**
     * Touch y from which the bottom-edge rule in getDropPosition measures.
     */
    int downY;
    int offsetX;
    int dragX;
    /**
     * List height used for the scrolling thirds and for the bottom drop rule.
     */
    int viewHeight;
    /**
     * Both scroll limits start at 0 and are set only once the finger has been inside the middle
     * band of the list.
     */
    private int lowerScrollThreshold;
    private int upperScrollThreshold;
    private int itemHeight;
    private int halfItemHeight;
    private int expandedHeight;
    public MotionEvent lastEvent;
    private DragListener dragListener;
    private DragListener2 dropListener;
    private GestureDetector gestureDetector;
    private boolean dragEnabled = true;

    private DragAutoScroller dragScroller;
    /**
     * Monitor that onSizeChanged notifies after an accepted resize.
     */
    private Object lock = new Object();

    /**
     * Last accepted size; both stay 0 until the first onSizeChanged.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    private Rect hitRect = new Rect();
    Context context;

    public TouchInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragX = 0;
        this.context = context;
        // Every row is treated as one fixed height from this dimension; half of it offsets drop
        // hit-tests, and twice of it opens the gap at the drop slot.
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.space_dp104);
        halfItemHeight = (itemHeight / 2);
        expandedHeight = 2 * itemHeight;
        dragScroller = new DragAutoScroller(this, (byte) 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps a point to an adapter position by testing visible children from bottom to top against
     * their hit rectangles, returning -1 when no row contains it. For y above the list it probes
     * one item height lower and takes the row before: with itemHeight 300, y = -100 probes 200,
     * and a hit at position 5 gives 4. A hit at 0, or a miss, falls through to the normal scan.
     */
    private int findPositionAt(int x, int y) {
        if (y < 0) {
            int position = this.findPositionAt(x, y + itemHeight);
            if (position > 0) {
                return position - 1;
            }
        }
        Rect frame = this.hitRect;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains(x + getPaddingLeft(), y)) {
                return i + getFirstVisiblePosition();
            }
        }
        return -1;
    }

    /**
     * Selects the row and arms the auto-scroller at once; the rest of the drag start runs 50 ms
     * later on the UI thread.
     */
    public final void startDrag(int position, int y) {
        this.setSelection(position);
        VLog.d("TouchInterceptor", "startDrag:" + position + "," + getFirstVisiblePosition() + "," + getChildCount());
        dragScroller.setActive(true);
        postDelayed(new DragStartRunnable(this, position, y), 50);
    }

    private int getDropPosition(int y) {
        // Hit-tests half an item above the finger after subtracting offsetX. A row at or above
        // dragPosition is bumped down by one; a miss above the top gives 0, and a miss lower down
        // stays -1, which onTouchEvent ignores.
        int offsetY = y - offsetX - halfItemHeight;
        int dragPosition = findPositionAt(0, offsetY);
        if (dragPosition >= 0) {
            if (dragPosition <= this.dragPosition) {
                dragPosition++;
            }
        } else if (offsetY < 0) {
            dragPosition = 0;
        }

        // near the bottom edge, allow dropping after the last item
        if (y > viewHeight - itemHeight && dragPosition == getCount() - 2 && y >= downY + itemHeight / 3) {
            // Example: with itemHeight 300, viewHeight 1500, a count of 10 and downY 1000, y =
            // 1300 lies in the last 300 px, and a slot of 8 with 1300 >= 1100 becomes 9.
            dragPosition++;
        }
        return dragPosition;
    }

    /**
     * Gives every child its normal height and makes it visible again. When the index runs past the
     * children, it lays them out once more and retries; an IllegalStateException from that layout
     * is ignored, and the walk ends at the first index that still has no child.
     */
    private void resetItemHeights() {
        int index = 0;
        while (true) {
            View view = getChildAt(index);
            if (view == null) {
                try {
                    layoutChildren();
                    view = getChildAt(index);
                } catch (IllegalStateException e) {
                }
                if (view == null) {
                    return;
                }
            }

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = itemHeight;
            view.setLayoutParams(lp);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            index++;
        }
    }

    // hides the dragged row and expands the row at the drop slot to make room
    final void animateItemShift() {
        int firstPosition = getFirstVisiblePosition();
        // Child index of the row to expand, one further down when the slot lies after
        // dragPosition. Example: first visible 3, srcPosition 7 and dragPosition 4 give child 5.
        int position = srcPosition - firstPosition;
        if (srcPosition > dragPosition) {
            position++;
        }
        int headerViewsCount = getHeaderViewsCount();
        // This local is the list row at dragPosition, not the floating image held in the field of
        // the same name.
        View dragView = getChildAt(dragPosition - firstPosition);
        int index = 0;
        while (true) {
            View view = getChildAt(index);
            if (view == null) {
                return;
            }
            int itemHeight = this.itemHeight;
            int visibility = View.INVISIBLE;
            // In the usual case other rows are shown, and the row at the slot doubles when
            // srcPosition is past the headers and before the last item. The dragged row stays
            // invisible and shrinks to 1 px once the slot differs from dragPosition. When
            // srcPosition lies among the headers, the row at the header-count index doubles
            // instead, or stays hidden at normal height if it is the dragged row.
            if (srcPosition >= headerViewsCount || index != headerViewsCount) {
                if (!view.equals(dragView)) {
                    if (index == position && srcPosition >= headerViewsCount && srcPosition < getCount() - 1) {
                        itemHeight = expandedHeight;
                    }
                    visibility = View.VISIBLE;
                } else if (srcPosition != dragPosition) {
                    itemHeight = 1;
                }
            } else if (!view.equals(dragView)) {
                visibility = View.VISIBLE;
                itemHeight = expandedHeight;
            }
            // Animates from the row's current measured height, and DragAnimatorListener receives
            // each step for this row.
            ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredHeight(), itemHeight);
            animator.addUpdateListener(new DragAnimatorListener(this, view));
            animator.start();
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
            index++;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (!dragEnabled) {
            return super.onTouchEvent(me);
        }

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(me);
        }

        VLog.d("TouchInterceptor", "onTouchEvent begin:" + me.getAction() + "," + dragView);
        // With neither listener set, drag handling is off and the list behaves as usual.
        if (dragListener == null && dropListener == null) {
            return super.onTouchEvent(me);
        }
        int action = me.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel the scroller stops and the floating image goes. The drop
                // listener is called even when no drag was active, but heights are reset only
                // after a real drag.
                dragScroller.setActive(false);
                lastEvent = me;
                Rect rect = hitRect;
                boolean wasDragging = dragView != null;
                if (dragView != null) {
                    dragView.getDrawingRect(rect);
                    this.removeDragView();
                }

                if (dropListener != null) {
                    dropListener.drop(dragPosition, srcPosition);
                }

                if (wasDragging) {
                    this.resetItemHeights();
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    this.lastEvent = me;

                    int y = (int) me.getY();
                    // Raw y is in screen coordinates, matching the window placed in screen; list y
                    // drives hit-testing.
                    int rawY = (int) me.getRawY();
                    // let the dragged item follow the finger
                    windowParams.x = dragX;
                    windowParams.y = rawY;
                    windowManager.updateViewLayout(dragView, windowParams);

                    int dropPosition = getDropPosition(y);
                    if (dropPosition >= 0) {
                        // DOWN always lays the rows out again, while a move does so only when the
                        // slot changes.
                        if (action == MotionEvent.ACTION_DOWN || dropPosition != srcPosition) {
                            srcPosition = dropPosition;
                            this.animateItemShift();
                        }

                        // The limits settle at thirds of the list. With viewHeight 1500 they are
                        // 500 and 1000: y 1100 scrolls by 16 unless the last item is already
                        // visible, and y 400 scrolls by -16 unless the first row already sits at
                        // the top padding.
                        if (y >= viewHeight / 3) {
                            upperScrollThreshold = viewHeight / 3;
                        }

                        if (y <= 2 * viewHeight / 3) {
                            lowerScrollThreshold = 2 * viewHeight / 3;
                        }

                        int scrollSpeed = 0;
                        if (y > lowerScrollThreshold) {
                            // scroll the list up a bit
                            if (this.getLastVisiblePosition() < getCount() - 1) {
                                scrollSpeed = 16;
                            }
                        } else if (y < upperScrollThreshold) {
                            // scroll the list down a bit
                            scrollSpeed = -16;
                            if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop()) {
                                scrollSpeed = 0;// already at top position
                            }
                        }

                        if (scrollSpeed != 0) {
                            dragScroller.scroll(scrollSpeed);
                        } else {
                            dragScroller.setActive(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every event is consumed while drag handling is on, so ListView's own scrolling and
        // clicks do not run.
        return true;
    }

    /**
     * Skips any part that is already null. The image is cleared before the bitmap is recycled, so
     * the view holds no recycled bitmap.
     */
    final void removeDragView() {
        if (dragView != null) {
            if (dragView.getVisibility() != View.GONE) {
                dragView.setVisibility(View.GONE);
            }

            WindowManager windowMgr = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowMgr.removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }

        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
    }

    public final void setDropListener(DragListener2 dropListener) {
        this.dropListener = dropListener;
    }

    @Override
    protected void onSizeChanged(int currentWidth, int currentHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(currentWidth, currentHeight, oldWidth, oldHeight);

        if (lastWidth == 0 || lastHeight == 0) {
            lastWidth = currentWidth;
            lastHeight = currentHeight;
        } else if (lastWidth != oldWidth || lastHeight != oldHeight) {
            return;
        } else {
            lastWidth = currentWidth;
            lastHeight = currentHeight;

            synchronized (lock) {
                lock.notify();
            }
        }
    }

    // shows the bitmap of the dragged row in a floating window
    final void showDragView(Bitmap bitmap, int x, int y) {
        // Any earlier floating image is removed first, so at most one exists at a time.
        removeDragView();
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = x;
        windowParams.y = y;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so touches still reach the list beneath. Layout in
        // screen with no limits lets y be given in raw screen coordinates.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        Context viewContext = getContext();
        ImageView view = new ImageView(viewContext);
        view.setBackgroundColor(-1879055164);
        view.setPadding(0, 0, 0, 0);
        view.setImageBitmap(bitmap);
        // Kept so that removeDragView can recycle it, which makes this view responsible for the
        // bitmap from here on.
        dragBitmap = bitmap;

        windowManager = (WindowManager) viewContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, windowParams);
        dragView = view;
    }
}
