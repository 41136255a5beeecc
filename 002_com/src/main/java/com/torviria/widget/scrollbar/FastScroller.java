/*
 * Draws a fast-scroll thumb and a drag handle over a scrolling ViewGroup and turns touches on them
 * into scrolling. The thumb, drag view and two PopupTextViews are added to the ScrollProvider's
 * overlay and sized from the provider's range, extent and offset values. Content changes come in
 * through showThumb, resume, applyFlingVelocity and setScrollOffset, and each of these ends in
 * updateThumbState and layoutThumbView. Touches come through onTouchEvent, which converts finger
 * movement into scrollBy calls and reads and writes the same thumb edges and last-top records that
 * layout uses. A 2-second autoHideRunnable fades the thumb out unless a drag is in progress, and
 * holding the thumb for 50 ms widens it until the finger lifts.
 */
package com.torviria.widget.scrollbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.IntProperty;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.view.accessibility.g_2;
import androidx.core.util.Consumer;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPathInterpolatorCompat;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;
import com.torviria.resmap.ResMapManager;

import ui.scrollbar.popup.PopupTextView;
import ui.scrollbar.popup.ValueProvider;

import java.lang.reflect.Method;

public final class FastScroller {
    /**
     * A custom colour given through setThumbColor; updateThumbColor treats 0 as no custom colour
     * and falls back to the resource colour.
     */
    private int customThumbColor;
    /**
     * Only the sign matters to vertical layout: positive stops the thumb moving above lastThumbTop
     * and negative stops it moving below. It is reset to 0 when the provider's start offset
     * changes.
     */
    private int scrollOffsetRequest;
    /**
     * Set by LongPressRunnable. While it is true, vertical layout keeps the widened thumbLeft and
     * thumbRight and updates only top and bottom, and updateThumbState skips layout for a ListView
     * because onTouchEvent places the thumb itself.
     */
    private boolean isLongPressed;
    private LongPressRunnable longPressRunnable;
    /**
     * Thumb edges in overlay coordinates, with the ViewGroup's scroll offsets already added.
     * expandThumb and the release branch of onTouchEvent move one side edge by the activated
     * length.
     */
    private int thumbLeft;
    private int thumbRight;
    private int thumbTop;
    private int thumbBottom;
    private AnimatorSet thumbAnimator;
    private ValueAnimator leftAnimator;
    private ValueAnimator rightAnimator;
    /**
     * Y used as the base for the next finger delta while the thumb is dragged; updated after each
     * applied move.
     */
    private float thumbLastTouchY;
    /**
     * Set only by setVerticalPadding. Both values shrink the vertical track used by layout and by
     * drag-to-scroll mapping.
     */
    private int topPadding;
    private int bottomPadding;
    /**
     * Recomputed by updateScrollbarShown; false when the content fits the view on both axes.
     */
    private boolean thumbShown;
    private float downX;
    private float downY;
    private float lastMoveY;
    private float dragLastTouchY;
    private boolean mDragging;
    /**
     * Set only by applyFlingVelocity to 15% of a velocity, for example 2000 → 300, and kept until
     * the next call. Layout subtracts it from the thumb length and, when negative, shifts the
     * thumb offset.
     */
    private int flingScrollDelta;
    /**
     * Last vertical thumb top without scroll offset; -1 until the first vertical layout.
     */
    private int lastThumbTop = -1;
    /**
     * Thumb length recorded on the first vertical layout after the track length or start offset
     * changes. A value of 0 means record again from the proportional length.
     */
    private int lastThumbLength = 0;
    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public final void run() {
            autoHide();
        }
    };
    private final Rect scratchRect = new Rect();
    /**
     * Set to true by layoutThumbView once range exceeds extent and never set back to false in this
     * class. When both flags are set, the horizontal branch is used.
     */
    boolean mIsScrollVertical = false;
    boolean mIsScrollHorizontal = false;
    boolean mScrollbarEnable = true;
    /**
     * Makes showThumb rebuild the thumb drawable for right-to-left layout only once.
     */
    private boolean backgroundDirectionResolved = false;
    /**
     * Start at -1 so the first vertical layout sees a change and records fresh values.
     */
    private int mLastTrackLength = -1;
    private int mLastScrollKey = -1;
    String mName = "VFastScroller";
    /**
     * Obtained or cleared on ACTION_DOWN and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker = null;
    private boolean touchBlocked = false;
    private boolean shouldFling = true;
    /**
     * A move that arrives less than 50 ms after this time cancels the pending long press.
     */
    private long lastDownTime = 0;
    boolean lraSupported = "1".equals(VSystemPropertiesUtils.get("persist.vivo.support.lra", "0"));
    /**
     * Reused [0, height] range that clamps the finger y during drag scrolling.
     */
    private final int[] touchRange = new int[2];
    private Context resourceContext;
    /**
     * Smallest hit span on each axis, applied by isPointInRange.
     */
    private int minTouchTargetSize;
    final ViewGroup mView;
    private final ScrollProvider scrollProvider;
    /**
     * Explicit padding; when null, getEffectivePadding uses the ViewGroup's own padding.
     */
    private Rect padding;
    final ScrollBarFadeAnimator visibilityController;
    private int thumbColor;
    private LayerDrawable thumbDrawable;
    final View mThumbView;
    private int thumbWidth;
    private int thumbHeight;
    private int thumbMinLength;
    private final int dragThumbWidth;
    private final int dragThumbHeight;
    final View mDragView;
    private Drawable dragThumbDrawable;
    private final PopupTextView indicatorView;
    private final PopupTextView popupView;
    final View.OnAttachStateChangeListener attachStateListener;
    private Vibrator vibrator;

    public interface ScrollbarVisibilityCallback {
    }

    /**
     * Supplies scroll metrics and scrolling to the fast scroller. The scroller reads range, extent
     * and offset on every layout and drag step, and calls scrollBy and fling from touch handling.
     */
    public interface ScrollProvider {

        void addLayoutListener(Runnable runnable);

        void addTouchListener(ValueProvider<MotionEvent> valueProvider);

        /**
         * Called on release after a long press with the Y velocity in pixels per second; the
         * default does nothing.
         */
        default void fling(int i2) {
        }

        int getHorizontalScrollExtent();

        int getHorizontalScrollOffset();

        int getHorizontalScrollRange();

        ViewGroupOverlay getOverlay();

        /**
         * Layout compares this value with its last record and resets the recorded thumb length
         * when it differs. With the default -1, the records reset only when the track length
         * changes.
         */
        default int getStartOffset() {
            return -1;
        }

        int getVerticalScrollExtent();

        int getVerticalScrollOffset();

        int getVerticalScrollRange();

        void scrollBy(int i2);
    }

    /**
     * Posted 50 ms after a down on the thumb. It starts dragging and widens the thumb, unless a
     * move within 50 ms or an up or cancel removes it first.
     */
    final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            FastScroller fastScroller = FastScroller.this;
            fastScroller.isLongPressed = true;
            fastScroller.setDragging(true);
            FastScroller.expandThumb(fastScroller);
        }
    }

    static {
        new IntProperty<View>("left") {
            @Override
            public final void setValue(View view, int i2) {
                view.setLeft(i2);
            }

            @Override
            public final Integer get(View view) {
                return Integer.valueOf(view.getLeft());
            }
        };
        new IntProperty<View>("top") {
            @Override
            public final void setValue(View view, int i2) {
                view.setTop(i2);
            }

            @Override
            public final Integer get(View view) {
                return Integer.valueOf(view.getTop());
            }
        };
        new IntProperty<View>("right") {
            @Override
            public final void setValue(View view, int i2) {
                view.setRight(i2);
            }

            @Override
            public final Integer get(View view) {
                return Integer.valueOf(view.getRight());
            }
        };
        new IntProperty<View>("bottom") {
            @Override
            public final void setValue(View view, int i2) {
                view.setBottom(i2);
            }

            @Override
            public final Integer get(View view) {
                return Integer.valueOf(view.getBottom());
            }
        };
    }

    /**
     * Builds the thumb from the resource colour and sizes the drag view from the given drawable,
     * whose intrinsic width and height must both be non-negative or an IllegalArgumentException is
     * thrown. Then it adds all four views to the provider's overlay, registers layout, touch and
     * attach callbacks, and starts the first auto-hide countdown. The consumer must be a
     * ScrollBarUtils.PopupViewConsumer, because it is cast and given the popup view.
     */
    public FastScroller(ViewGroup viewGroup, ScrollProvider scrollProvider, Rect rect, Drawable drawable, Consumer consumer, ScrollBarFadeAnimator scrollBarFadeAnimator) {
        VLogUtils.d("VFastScroller", "vscrollbar_6.1.0.3");
        Context context = viewGroup.getContext();
        this.resourceContext = context;
        // With the global theme applied, resources come from an isolated resource map; otherwise
        // they come from the ROM-version map. All later dimensions and colours are read through
        // resourceContext.
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            this.resourceContext = ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.resmap_scroller_isolate);
        } else {
            this.resourceContext = ResMapManager.byRomVer(context);
        }
        this.minTouchTargetSize = VResUtils.getDimensionPixelSize(this.resourceContext, R.dimen.vfastscroll_min_touch_target_scrollbar_size_rom13_5);
        this.mView = viewGroup;
        this.scrollProvider = scrollProvider;
        this.padding = rect;
        this.visibilityController = scrollBarFadeAnimator;
        this.thumbColor = this.resourceContext.getResources().getColor(R.color.torviria_vscrollbar_thumbDrawable_color_rom13_5);
        this.thumbDrawable = ScrollBarUtils.createPopupBackground(this.resourceContext, 0, this.thumbColor);
        this.mThumbView = new View(this.resourceContext);
        VReflectionUtils.setNightMode(this.mThumbView, 0);
        if (Build.VERSION.SDK_INT >= 29) {
            g_2.f(this.mThumbView);
        }
        this.thumbWidth = this.thumbDrawable.getIntrinsicWidth();
        int intrinsicHeight = this.thumbDrawable.getIntrinsicHeight();
        this.thumbHeight = intrinsicHeight;
        this.mThumbView.setBackground(this.thumbDrawable);
        // A negative intrinsic height means the drawable has none, so the thumb is treated as
        // square: a width of 6 gives a height of 6.
        if (intrinsicHeight < 0) {
            this.thumbHeight = this.thumbWidth;
        }
        // Thumb length never goes below twice its width, for example 12 for a width of 6.
        this.thumbMinLength = this.thumbWidth * 2;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        if (intrinsicWidth < 0) {
            throw new IllegalArgumentException("dragThumbDrawable.getIntrinsicWidth() < 0");
        }
        this.dragThumbWidth = intrinsicWidth;
        int intrinsicHeight2 = drawable.getIntrinsicHeight();
        if (intrinsicHeight2 < 0) {
            throw new IllegalArgumentException("dragThumbDrawable.getIntrinsicHeight() < 0");
        }
        this.dragThumbHeight = intrinsicHeight2;
        this.mDragView = new View(this.resourceContext);
        this.dragThumbDrawable = drawable;
        viewGroup.getContext();
        // The indicator popup uses gravity 5 (right). Like the other popup, it starts at alpha 0
        // further below.
        PopupTextView popupTextView = new PopupTextView(this.resourceContext, 1);
        popupTextView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        popupTextView.setGravity(5);
        this.indicatorView = popupTextView;
        viewGroup.getContext();
        PopupTextView popupTextView2 = new PopupTextView(this.resourceContext, 2);
        popupTextView2.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        int dimensionPixelSize = VResUtils.getDimensionPixelSize(this.resourceContext, R.dimen.vfastscroll_popupview_start_end_padding_rom13_5);
        popupTextView2.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        ((ScrollBarUtils.PopupViewConsumer) consumer).accept(popupTextView2);
        this.popupView = popupTextView2;
        // All four views live in the provider's overlay, so they are positioned with layout calls
        // rather than by a parent's layout pass.
        ViewGroupOverlay overlay = scrollProvider.getOverlay();
        overlay.add(this.mThumbView);
        overlay.add(this.mDragView);
        overlay.add(this.popupView);
        overlay.add(this.indicatorView);
        // The first hide is scheduled 2 seconds after construction, before any layout has
        // happened.
        scheduleAutoHide();
        this.indicatorView.setAlpha(0.0f);
        this.popupView.setAlpha(0.0f);
        // The layout and touch callbacks built on this scroller are handed to the provider, which
        // calls them back.
        scrollProvider.addLayoutListener(new HideScrollBarTask(this));
        scrollProvider.addTouchListener(new AddressItemListener(this));
        this.attachStateListener = new HotFilterConfig(this);
        viewGroup.addOnAttachStateChangeListener(this.attachStateListener);
        // A RecyclerScrollHost is given a back reference to this scroller.
        if (scrollProvider instanceof RecyclerScrollHost) {
            ((RecyclerScrollHost) scrollProvider).setFastScrollController(this);
        }
        // Work posted to the ViewGroup runs after the current message, once the view can be
        // measured.
        viewGroup.post(new ChainHandler(this));
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this.mThumbView, "6.1.0.3");
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this.mDragView, "6.1.0.3");
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this.popupView, "6.1.0.3");
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this.indicatorView, "6.1.0.3");
        // The vibrator can be null; vibrateHaptic checks for that.
        this.vibrator = this.resourceContext.getSystemService(Vibrator.class);
    }

    /**
     * Takes edges relative to the visible area and adds the ViewGroup's scrollX and scrollY before
     * laying the view out. A zero or negative height, such as top 100 and bottom 100, only logs a
     * warning and leaves the view where it was.
     */
    private void layoutInParent(View view, int i2, int i3, int i4, int i5) {
        if (i5 <= i3) {
            VLogUtils.w(this.mName, "bottom <= top, Module settings error");
            return;
        }
        ViewGroup viewGroup = this.mView;
        int scrollX = viewGroup.getScrollX();
        int scrollY = viewGroup.getScrollY();
        view.layout(scrollX + i2, scrollY + i3, scrollX + i4, scrollY + i5);
    }

    /**
     * Hides both popups when content fits the view. When the scrollbar is enabled, it lays the
     * thumb out again, except for a ListView during a long press, where onTouchEvent has already
     * placed the thumb.
     */
    private void updateThumbState() {
        updateScrollbarShown();
        if (!this.thumbShown) {
            this.indicatorView.setVisibility(4);
            this.popupView.setVisibility(4);
        } else if (this.mScrollbarEnable) {
            if (this.mView instanceof ListView) {
                if (!this.isLongPressed) {
                    layoutThumbView();
                }
            } else {
                layoutThumbView();
            }
        }
    }

    /**
     * Removing the pending runnable before posting keeps a single hide pending, so each call
     * restarts the full 2-second window.
     */
    private void scheduleAutoHide() {
        Runnable runnable = this.autoHideRunnable;
        View view = this.mView;
        view.removeCallbacks(runnable);
        view.postDelayed(runnable, 2000L);
    }

    /**
     * Does nothing when the state is unchanged, so repeated downs or ups do not restart the fades.
     */
    private void setDragging(boolean z2) {
        if (this.mDragging == z2) {
            return;
        }
        this.mDragging = z2;
        ViewGroup viewGroup = this.mView;
        // Stops the parent from taking over the gesture while the thumb or handle is being
        // dragged.
        if (z2) {
            viewGroup.getParent().requestDisallowInterceptTouchEvent(true);
        }
        this.mDragView.setPressed(this.mDragging);
        // While dragging, the pending hide is cancelled so the thumb stays up. When dragging ends,
        // the hide is scheduled again and both popups fade out together.
        if (this.mDragging) {
            viewGroup.removeCallbacks(this.autoHideRunnable);
            if (this.mScrollbarEnable) {
                this.visibilityController.fadeIn(this.mThumbView);
            }
            return;
        }
        scheduleAutoHide();
        this.visibilityController.fadeOutPair(this.indicatorView, this.popupView);
    }

    /**
     * Widens the thumb toward the content by the activated-length dimension and animates to the
     * new edges. In right-to-left layout the right edge grows; otherwise the left edge moves left,
     * for example from 1000 to 990 for a length of 10. The release branch of onTouchEvent
     * subtracts the same dimension.
     */
    static void expandThumb(FastScroller fastScroller) {
        boolean z2 = fastScroller.mView.getLayoutDirection() == 1;
        int length = fastScroller.resourceContext.getResources().getDimensionPixelSize(R.dimen.vfastscroll_thumbview_activated_length_rom13_5);
        if (z2) {
            fastScroller.thumbRight += length;
        } else {
            fastScroller.thumbLeft -= length;
        }
        fastScroller.animateThumbTo(new Rect(fastScroller.thumbLeft, fastScroller.thumbTop, fastScroller.thumbRight, fastScroller.thumbBottom), new CancellableTask(fastScroller));
    }

    /**
     * Runs only when a vibrator exists and the haptic_feedback_enabled system setting is not 0,
     * treating a missing setting as enabled. The vibratorPro method is looked up by reflection,
     * and any exception from the lookup or the call is logged and swallowed.
     */
    static void vibrateHaptic(FastScroller fastScroller) {
        Vibrator vibrator = fastScroller.vibrator;
        if (vibrator != null && Settings.System.getInt(fastScroller.resourceContext.getContentResolver(), "haptic_feedback_enabled", 1) != 0) {
            Class<?> cls = vibrator.getClass();
            try {
                Method declaredMethod = cls.getDeclaredMethod("vibratorPro", Integer.TYPE, Long.TYPE, Integer.TYPE);
                if (declaredMethod != null) {
                    declaredMethod.invoke(vibrator, 113, -1, -1);
                }
            } catch (Exception e2) {
                VLogUtils.e(e2.getMessage());
            }
        }
    }

    /**
     * Listeners are removed before cancel so the previous listener gets no cancel or end callback.
     * A new set is made each time, as playTogether adds to a set's animators and keeps the old.
     */
    private void animateThumbTo(Rect rect, Animator.AnimatorListener animatorListener) {
        Animator animator = this.thumbAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            this.thumbAnimator.cancel();
        }
        // Only the left and right edges are animated. The rect's top and bottom are ignored, so
        // the vertical position stays where the last layout put it.
        int[] iArr = new int[2];
        int[] iArr2 = new int[2];
        View view = this.mThumbView;
        iArr2[0] = view.getLeft();
        iArr2[1] = rect.left;
        ValueAnimator ofInt = ValueAnimator.ofInt(iArr2);
        this.leftAnimator = ofInt;
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                FastScroller.this.mThumbView.setLeft(intValue);
            }
        });
        iArr[0] = view.getRight();
        iArr[1] = rect.right;
        ValueAnimator ofInt2 = ValueAnimator.ofInt(iArr);
        this.rightAnimator = ofInt2;
        ofInt2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                FastScroller.this.mThumbView.setRight(intValue);
            }
        });
        this.thumbAnimator = new AnimatorSet();
        this.thumbAnimator.playTogether(this.leftAnimator, this.rightAnimator);
        this.thumbAnimator.setDuration(200L);
        this.thumbAnimator.setInterpolator(VPathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f));
        if (animatorListener != null) {
            this.thumbAnimator.addListener(animatorListener);
        }
        this.thumbAnimator.start();
    }

    /**
     * The thumb is shown when either axis can scroll. A vertical range of 2000 with an extent of
     * 800 shows it; range equal to extent on both axes hides it.
     */
    private void updateScrollbarShown() {
        ScrollProvider scrollProvider = this.scrollProvider;
        if (scrollProvider.getVerticalScrollRange() <= scrollProvider.getVerticalScrollExtent() && scrollProvider.getHorizontalScrollRange() <= scrollProvider.getHorizontalScrollExtent()) {
            this.thumbShown = false;
        } else {
            this.thumbShown = true;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(this.mName, "mScrollbarShow = " + this.thumbShown + " verticalScrollRange = " + scrollProvider.getVerticalScrollRange() + " verticalScrollExtent = " + scrollProvider.getVerticalScrollExtent());
        }
    }

    /**
     * Skipped while dragging, so a hide that fires mid-drag leaves the thumb visible until
     * setDragging(false) schedules a new one.
     */
    private void autoHide() {
        if (this.mDragging) {
            return;
        }
        if (this.mScrollbarEnable) {
            this.visibilityController.fadeOut(this.mThumbView);
        }
    }

    /**
     * Returns the shared scratchRect, so callers must read it before the next call overwrites it.
     * Explicit padding is copied in, which keeps callers from changing the stored rect.
     */
    private Rect getEffectivePadding() {
        Rect rect = this.padding;
        Rect rect2 = this.scratchRect;
        if (rect != null) {
            rect2.set(rect);
        } else {
            ViewGroup viewGroup = this.mView;
            rect2.set(viewGroup.getPaddingLeft(), viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        }
        return rect2;
    }

    // Widens a too small target span to the minimum touch size, kept inside [0, i4]
    private boolean isPointInRange(float f2, int i2, int i3, int i4) {
        int i5 = this.minTouchTargetSize;
        int i6 = i3 - i2;
        // Example with a minimum of 48 and a span of 100–110: the 10-pixel span is widened by
        // (48−10)/2=19 on each side to 81–129. A span of 0–10 becomes 0–48. A span of 110–120 with
        // a limit of 120 is shifted back to 72–120. The end is always exclusive.
        if (i6 < i5) {
            int i7 = i2 - ((i5 - i6) / 2);
            if (i7 < 0) {
                i7 = 0;
            }
            int i8 = i7 + i5;
            if (i8 > i4) {
                int i9 = i4 - i5;
                i7 = i9 >= 0 ? i9 : 0;
                i8 = i4;
            }
            if (f2 < i7 || f2 >= i8) {
                return false;
            }
        } else if (f2 < i2 || f2 >= i3) {
            return false;
        }
        return true;
    }

    /**
     * Converts the view's overlay edges back to visible coordinates by subtracting the scroll
     * offsets, then requires a hit on both axes. Each axis is widened to the minimum touch size
     * within the ViewGroup's width or height.
     */
    private boolean isTouchOnView(View view, float f2, float f3) {
        ViewGroup viewGroup = this.mView;
        int scrollX = viewGroup.getScrollX();
        int scrollY = viewGroup.getScrollY();
        ScrollProvider scrollProvider = this.scrollProvider;
        // For a NestedScrollHost the touch y is reduced by the host's vertical scroll offset,
        // matching the offset that vertical layout subtracts from the thumb top for that host.
        float touchY = scrollProvider instanceof NestedScrollHost ? f3 - ((NestedScrollHost) scrollProvider).getVerticalScrollOffset() : f3;
        return isPointInRange(f2, view.getLeft() - scrollX, view.getRight() - scrollX, viewGroup.getWidth())
                && isPointInRange(touchY, view.getTop() - scrollY, view.getBottom() - scrollY, viewGroup.getHeight());
    }

    /**
     * Positions the thumb from the provider's metrics, along the bottom edge for horizontal
     * scrolling and along the side edge for vertical scrolling. The vertical branch also uses the
     * recorded length, the fling delta, the requested scroll direction and the paddings.
     */
    private void layoutThumbView() {
        ScrollProvider scrollProvider = this.scrollProvider;
        scrollProvider.getVerticalScrollRange();
        scrollProvider.getVerticalScrollOffset();
        ViewGroup viewGroup = this.mView;
        boolean z2 = viewGroup.getLayoutDirection() == 1;
        Rect effectivePadding = getEffectivePadding();
        if (scrollProvider.getOverlay() != viewGroup.getOverlay() ? z2 : !z2) {
            viewGroup.getLeft();
        }
        if (!z2) {
            viewGroup.getRight();
        }
        if (scrollProvider.getVerticalScrollRange() > scrollProvider.getVerticalScrollExtent()) {
            this.mIsScrollVertical = true;
        }
        int horizontalScrollRange = scrollProvider.getHorizontalScrollRange();
        if (horizontalScrollRange > scrollProvider.getHorizontalScrollExtent()) {
            this.mIsScrollHorizontal = true;
        }
        // Returns without moving the thumb when neither axis has ever been found scrollable.
        if (!this.mIsScrollVertical && !this.mIsScrollHorizontal) {
            return;
        }
        View view = this.mThumbView;
        int minLength = this.thumbMinLength;
        if (this.mIsScrollHorizontal) {
            int horizontalScrollOffset = scrollProvider.getHorizontalScrollOffset();
            // The horizontal thumb sits at the bottom edge: its top is the view height plus the
            // top padding minus the thumb height.
            int thumbViewTop = (viewGroup.getHeight() + effectivePadding.top) - this.thumbHeight;
            if (horizontalScrollRange == 0) {
                return;
            }
            int thumbLength = minLength;
            int offsetLeft;
            // Length is width² ÷ range, reduced by the fling delta (a negative delta adds a
            // negative value) and kept at least thumbMinLength. For width 1000 and range 4000 the
            // length is 250, or 200 with a delta of 50; an offset of 2000 puts the left edge at
            // 500.
            if (this.flingScrollDelta >= 0) {
                int width = viewGroup.getWidth();
                int length = (viewGroup.getWidth() * width) / horizontalScrollRange - this.flingScrollDelta;
                if (length >= thumbLength) {
                    thumbLength = length;
                }
                offsetLeft = Math.round((long) viewGroup.getWidth() * horizontalScrollOffset / horizontalScrollRange);
            } else {
                // With a negative delta, the offset also moves right by −delta and is clamped so
                // the thumb ends at the view width or before it.
                int width = viewGroup.getWidth();
                int length = (viewGroup.getWidth() * width) / horizontalScrollRange + this.flingScrollDelta;
                if (length >= thumbLength) {
                    thumbLength = length;
                }
                offsetLeft = Math.round((long) viewGroup.getWidth() * horizontalScrollOffset / horizontalScrollRange - this.flingScrollDelta);
                if (offsetLeft > viewGroup.getWidth() - thumbLength) {
                    offsetLeft = viewGroup.getWidth() - thumbLength;
                }
            }
            // The laid-out width is the length minus the left and right padding, starting after
            // the left padding.
            int thumbStart = effectivePadding.left + offsetLeft;
            layoutInParent(view, thumbStart, thumbViewTop, (thumbLength - (effectivePadding.left + effectivePadding.right)) + thumbStart, thumbViewTop + this.thumbHeight);
        } else {
            int verticalScrollRange = scrollProvider.getVerticalScrollRange();
            int verticalScrollOffset = scrollProvider.getVerticalScrollOffset();
            boolean isLayoutRtl = viewGroup.getLayoutDirection() == 1;
            Rect rect = getEffectivePadding();
            if (verticalScrollRange != 0) {
                int viewLeft;
                // viewLeft is 0 or the ViewGroup's left, depending on whether the provider's
                // overlay is the ViewGroup's own overlay and on layout direction. Right-to-left
                // places the thumb after the left padding; otherwise it sits against the right
                // padding.
                if (scrollProvider.getOverlay() != viewGroup.getOverlay() ? !isLayoutRtl : isLayoutRtl) {
                    viewLeft = 0;
                } else {
                    viewLeft = viewGroup.getLeft();
                }
                int thumbViewWidth = this.thumbWidth;
                int left = isLayoutRtl ? rect.left + viewLeft : ((viewGroup.getRight() - rect.right) - viewLeft) - thumbViewWidth;
                int verticalScrollExtent = scrollProvider.getVerticalScrollExtent();
                // The track is the view height minus topPadding and bottomPadding; both the length
                // and the offset are scaled into it.
                int trackLength = (viewGroup.getHeight() - this.topPadding) - this.bottomPadding;
                // Example: track 1000, extent 1000, range 5000 gives round and proportionalLength
                // of 200. An offset of 2000 gives thumbOffset (1000−200)×2000÷4000=400 just below.
                int round = Math.round((long) trackLength * verticalScrollExtent / verticalScrollRange);
                int proportionalLength = (trackLength * verticalScrollExtent) / verticalScrollRange;
                // A change in track length, for example after a resize, forces the thumb length to
                // be recorded again.
                if (this.mLastTrackLength != trackLength) {
                    this.lastThumbLength = 0;
                    this.mLastTrackLength = trackLength;
                }
                try {
                    if (this.mLastScrollKey != scrollProvider.getStartOffset()) {
                        this.lastThumbLength = 0;
                        this.mLastScrollKey = scrollProvider.getStartOffset();
                        this.scrollOffsetRequest = 0;
                    }
                } catch (AbstractMethodError ignored) {
                    // providers compiled without getStartOffset keep the previous records
                }
                // The recorded length is kept across scrolls, so with no fling delta the thumb
                // size stays fixed while only its position changes.
                if (this.lastThumbLength == 0) {
                    this.lastThumbLength = proportionalLength;
                }
                int recordedLength = this.lastThumbLength;
                int thumbOffset = Math.round((long) (trackLength - round) * verticalScrollOffset / (verticalScrollRange - verticalScrollExtent));
                int delta = this.flingScrollDelta;
                int scrollHeight;
                int thumbLength;
                // A positive delta shrinks both the laid-out length and the scroll length by the
                // delta, never below minLength. The offset is left unchanged.
                if (delta > 0) {
                    scrollHeight = proportionalLength - delta;
                    if (scrollHeight < minLength) {
                        scrollHeight = minLength;
                    }
                    thumbLength = this.lastThumbLength - delta;
                    if (thumbLength < minLength) {
                        thumbLength = minLength;
                    }
                } else {
                    // A negative delta also shrinks both lengths and moves the offset down by
                    // −delta. With delta −150: the scroll length becomes 50 and the offset goes
                    // from 400 to 550, capped at track minus scroll length.
                    thumbLength = recordedLength + delta;
                    if (thumbLength < minLength) {
                        thumbLength = minLength;
                    }
                    scrollHeight = proportionalLength + delta;
                    if (scrollHeight < minLength) {
                        scrollHeight = minLength;
                    }
                    thumbOffset -= delta;
                    int maxOffset = trackLength - scrollHeight;
                    if (thumbOffset > maxOffset) {
                        thumbOffset = maxOffset;
                    }
                }
                // Padding top and bottom are taken out of the drawn height. dy spreads that
                // difference across the travel so the thumb can still reach the bottom.
                int realHeight = thumbLength - (rect.top + rect.bottom);
                int availableOffset = ((viewGroup.getHeight() - scrollHeight) - this.bottomPadding) - this.topPadding;
                int dy;
                // A zero available offset would divide by zero, so dy is 0 then.
                if (availableOffset == 0) {
                    dy = 0;
                } else {
                    // Continuing the example with no padding and no delta: realHeight 200,
                    // availableOffset 800 and dy 0 give computedTop 400. With 10 of padding top
                    // and bottom: realHeight 180, dy 20×400÷800=10, and computedTop 420.
                    dy = ((scrollHeight - realHeight) * thumbOffset) / availableOffset;
                }
                int computedTop = rect.top + thumbOffset + dy + this.topPadding;
                // keep the thumb from moving against the requested scroll direction
                if (this.scrollOffsetRequest > 0) {
                    if (computedTop <= this.lastThumbTop) {
                        computedTop = this.lastThumbTop;
                    }
                } else if (this.scrollOffsetRequest < 0) {
                    if (computedTop >= this.lastThumbTop) {
                        computedTop = this.lastThumbTop;
                    }
                }
                // The top is clamped between topPadding and the height minus realHeight minus
                // bottomPadding. In the padded example at full scroll, 830 is clamped to 820.
                int top = this.topPadding;
                if (computedTop >= top) {
                    if (computedTop > (viewGroup.getHeight() - realHeight) - this.bottomPadding) {
                        top = (viewGroup.getHeight() - realHeight) - this.bottomPadding;
                    } else {
                        top = computedTop;
                    }
                }
                // A NestedScrollHost's content offset is taken off the top, and isTouchOnView
                // applies the same offset to touches.
                if (scrollProvider instanceof NestedScrollHost) {
                    top -= verticalScrollOffset;
                }
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(this.mName, "layoutVerticalThumbView... mThumbMinHeight=" + minLength + ", mTopPadding=" + this.topPadding
                            + ", mBottomPadding=" + this.bottomPadding + ", srollHeight=" + scrollHeight + ", realHeight=" + realHeight
                            + ", dy=" + dy + ", thumbViewAvailableOffset" + availableOffset + ", mThumbOffset=" + thumbOffset
                            + " thumbTop=" + top + ", scrollRange=" + verticalScrollRange + ", mViewHeight=" + viewGroup.getHeight()
                            + " extent=" + verticalScrollExtent + ", isLayoutRtl=" + isLayoutRtl + " viewLeft=" + viewLeft
                            + " thumbLeft=" + left);
                }
                // During a long press the widened left and right edges set by expandThumb are
                // kept, and the view is laid out directly with stored edges that already include
                // scrollY.
                if (this.isLongPressed) {
                    this.thumbTop = viewGroup.getScrollY() + top;
                    this.thumbBottom = viewGroup.getScrollY() + top + realHeight;
                    view.layout(this.thumbLeft, this.thumbTop, this.thumbRight, this.thumbBottom);
                } else {
                    // Edges are stored with scroll offsets added so expandThumb and the release
                    // code can animate from overlay coordinates.
                    this.thumbLeft = viewGroup.getScrollX() + left;
                    this.thumbRight = viewGroup.getScrollX() + left + thumbViewWidth;
                    this.thumbTop = viewGroup.getScrollY() + top;
                    this.thumbBottom = viewGroup.getScrollY() + top + realHeight;
                    layoutInParent(view, left, top, left + thumbViewWidth, top + realHeight);
                }
                // Stored without scrollY, in the same space as computedTop, for the direction
                // clamp of the next layout.
                this.lastThumbTop = top;
            }
        }
    }

    /**
     * For a RecyclerScrollHost the delta is applied only at the top (offset 0) or the bottom
     * (offset plus extent reaching range). Elsewhere it returns early, leaving the previous delta
     * and the thumb unchanged.
     */
    public final void applyFlingVelocity(float f2) {
        ScrollProvider scrollProvider = this.scrollProvider;
        if (scrollProvider instanceof RecyclerScrollHost) {
            RecyclerScrollHost recyclerScrollHost = (RecyclerScrollHost) scrollProvider;
            if (recyclerScrollHost.getVerticalScrollOffset() != 0 && recyclerScrollHost.getVerticalScrollOffset() + recyclerScrollHost.getVerticalScrollExtent() < recyclerScrollHost.getVerticalScrollRange()) {
                return;
            }
        }
        this.flingScrollDelta = (int) (f2 * 0.15f);
        showThumb();
    }

    /**
     * The request only gives a direction for the next vertical layout's clamp; the thumb is then
     * shown and laid out.
     */
    public final void setScrollOffset(int i2) {
        this.scrollOffsetRequest = i2;
        showThumb();
    }

    /**
     * Returns false without handling the event when touches are blocked, when
     * VRomVersionUtils.isDomesticStyle16 is false, or when content fits the view. Otherwise it
     * returns whether a drag is active after this event, so the caller can consume it.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.touchBlocked || !VRomVersionUtils.isDomesticStyle16(this.resourceContext) || !this.thumbShown) {
            return false;
        }
        float x2 = motionEvent.getX();
        float y = motionEvent.getY();
        String str = this.mName;
        Rect effectivePadding = getEffectivePadding();
        int action = motionEvent.getAction();
        View view = this.mThumbView;
        View dragView = this.mDragView;
        ViewGroup viewGroup = this.mView;
        ScrollProvider scrollProvider = this.scrollProvider;
        // On down, the position and velocity tracking restart. Then the drag handle is checked,
        // and afterwards the thumb.
        if (action == 0) {
            this.downX = x2;
            this.downY = y;
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            this.velocityTracker.addMovement(motionEvent);
            // A hit on a visible drag handle starts dragging at once. For hosts other than
            // RecyclerScrollHost it returns false here, which skips the long-press arming and the
            // lastMoveY update.
            if (dragView.getAlpha() > 0.0f && isTouchOnView(dragView, x2, y)) {
                this.dragLastTouchY = y;
                setDragging(true);
                if (!(scrollProvider instanceof RecyclerScrollHost)) {
                    return false;
                }
            }
            this.lastDownTime = System.currentTimeMillis();
            this.isLongPressed = false;
            // A hit on a visible thumb arms the long press 50 ms later. Any earlier pending
            // runnable is removed first, so only one is queued.
            if (view.getAlpha() > 0.0f && isTouchOnView(view, x2, y)) {
                this.thumbLastTouchY = y;
                LongPressRunnable longPressRunnable2 = this.longPressRunnable;
                if (longPressRunnable2 == null) {
                    this.longPressRunnable = new LongPressRunnable();
                } else {
                    viewGroup.removeCallbacks(longPressRunnable2);
                }
                viewGroup.postDelayed(this.longPressRunnable, 50);
                if (!(scrollProvider instanceof RecyclerScrollHost)) {
                    return false;
                }
            }
        } else if (action == 2) {
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.addMovement(motionEvent);
            }
            // A move of more than 3 pixels vertically from a down on the drag handle, without an
            // active drag, resets dragLastTouchY to the previous move's y.
            if (!this.mDragging && isTouchOnView(dragView, this.downX, this.downY) && Math.abs(y - this.downY) > 3.0f) {
                if (isTouchOnView(dragView, this.downX, this.downY)) {
                    this.dragLastTouchY = this.lastMoveY;
                } else {
                    this.dragLastTouchY = y;
                    float toY = (int) ((y - effectivePadding.top) - (this.dragThumbHeight / 2.0f));
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d(str, "scrollToThumbOffset y:" + toY);
                    }
                    ViewGroup view4 = this.mView;
                    if (view4 instanceof ListView) {
                        boolean isRtl = view4.getLayoutDirection() == 1;
                        int width = view4.getWidth();
                        Rect effectivePadding2 = getEffectivePadding();
                        float dragTop = dragView.getTop();
                        int round = Math.round((toY - this.dragLastTouchY) + dragTop);
                        int dragLeft;
                        if (isRtl) {
                            dragLeft = effectivePadding2.left;
                        } else {
                            dragLeft = (width - effectivePadding2.right) - this.dragThumbWidth;
                        }
                        int dragViewTop = this.topPadding;
                        if (round >= dragViewTop) {
                            if (round > (view4.getHeight() - this.dragThumbHeight) - this.bottomPadding) {
                                dragViewTop = (view4.getHeight() - this.dragThumbHeight) - this.bottomPadding;
                            } else {
                                dragViewTop = round;
                            }
                        }
                        scrollProvider.scrollBy(dragViewTop);
                        this.dragLastTouchY = toY;
                        layoutInParent(dragView, dragLeft, dragViewTop, dragLeft + this.dragThumbWidth, dragViewTop + this.dragThumbHeight);
                    } else {
                        int[] iArr = this.touchRange;
                        iArr[0] = 0;
                        int height3 = view4.getHeight();
                        iArr[1] = height3;
                        float max = Math.max(iArr[0], Math.min(height3, toY));
                        float lastY = this.dragLastTouchY;
                        int verticalScrollRange = scrollProvider.getVerticalScrollRange();
                        int verticalScrollOffset = scrollProvider.getVerticalScrollOffset();
                        view4.getHeight();
                        int available = (((iArr[1] - iArr[0]) - this.dragThumbHeight) - this.topPadding) - this.bottomPadding;
                        int scrollingBy;
                        if (available != 0) {
                            int totalPossibleOffset = verticalScrollRange - scrollProvider.getVerticalScrollExtent();
                            scrollingBy = (int) (((max - lastY) / available) * totalPossibleOffset);
                            int target = verticalScrollOffset + scrollingBy;
                            if (VLogUtils.sIsDebugOn) {
                                VLogUtils.d(str, "scrollTo scrollOffset = " + verticalScrollOffset + ", totalPossibleOffset = " + totalPossibleOffset);
                            }
                            if (verticalScrollOffset >= 0) {
                                if (verticalScrollOffset > totalPossibleOffset) {
                                    verticalScrollOffset = totalPossibleOffset;
                                }
                                if (target >= totalPossibleOffset || target <= 0) {
                                    if (target >= totalPossibleOffset) {
                                        scrollingBy = totalPossibleOffset - verticalScrollOffset;
                                    } else {
                                        scrollingBy = -verticalScrollOffset;
                                    }
                                }
                            } else {
                                scrollingBy = 0;
                            }
                        } else {
                            scrollingBy = 0;
                        }
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d(str, "scrollToThumbOffset scrollingBy = " + scrollingBy);
                        }
                        if (scrollingBy != 0) {
                            scrollProvider.scrollBy(scrollingBy);
                        }
                        this.dragLastTouchY = max;
                    }
                }
            }
            // A move within 50 ms of the down cancels the pending long press, so a quick swipe
            // over the thumb does not widen it.
            if (Math.abs(System.currentTimeMillis() - this.lastDownTime) < 50) {
                LongPressRunnable longPressRunnable4 = this.longPressRunnable;
                if (longPressRunnable4 != null) {
                    viewGroup.removeCallbacks(longPressRunnable4);
                }
                this.isLongPressed = false;
            } else if (this.isLongPressed && this.mDragging && isTouchOnView(view, this.downX, this.downY)) {
                Math.abs(y - this.downY);
            }
            // While dragging, moves of more than 3 pixels from the down position scroll the
            // content. A ListView moves the thumb by the finger delta; other hosts map the delta
            // to a content offset.
            if (this.mScrollbarEnable && this.mDragging && Math.abs(y - this.downY) > 3.0f) {
                if (viewGroup instanceof ListView) {
                    float top = view.getTop();
                    // The ListView thumb moves by the finger delta and is clamped between
                    // topPadding and the height minus thumb height minus bottomPadding. The new
                    // top is passed to scrollBy and becomes lastThumbTop.
                    int i15 = Math.round((y - this.thumbLastTouchY) + top);
                    int i16 = this.topPadding;
                    if (i15 < i16) {
                        i15 = i16;
                    } else if (i15 > (viewGroup.getHeight() - view.getHeight()) - this.bottomPadding) {
                        i15 = (viewGroup.getHeight() - view.getHeight()) - this.bottomPadding;
                    }
                    this.thumbTop = i15;
                    this.thumbBottom = view.getHeight() + i15;
                    view.layout(this.thumbLeft, this.thumbTop, this.thumbRight, this.thumbBottom);
                    scrollProvider.scrollBy(i15);
                    this.thumbLastTouchY = y;
                    this.lastThumbTop = i15;
                } else {
                    int[] iArr2 = this.touchRange;
                    iArr2[0] = 0;
                    int height4 = viewGroup.getHeight();
                    iArr2[1] = height4;
                    // Finger y is clamped to [0, height]. Storing the clamped value as the new
                    // base stops movement past an edge from building up.
                    float max2 = Math.max(iArr2[0], Math.min(height4, y));
                    float f7 = this.thumbLastTouchY;
                    int verticalScrollRange2 = scrollProvider.getVerticalScrollRange();
                    int verticalScrollOffset2 = scrollProvider.getVerticalScrollOffset();
                    viewGroup.getHeight();
                    // Travel is the height minus thumb height and paddings. With height 1000,
                    // thumb 200, range 5000 and extent 1000, a 40-pixel move scrolls
                    // 40÷800×4000=200.
                    int i19 = (((iArr2[1] - iArr2[0]) - view.getHeight()) - this.topPadding) - this.bottomPadding;
                    int scrollingBy;
                    if (i19 != 0) {
                        int totalPossibleOffset = verticalScrollRange2 - scrollProvider.getVerticalScrollExtent();
                        scrollingBy = (int) (((max2 - f7) / i19) * totalPossibleOffset);
                        int target = verticalScrollOffset2 + scrollingBy;
                        // The scroll is limited to keep the target within [0, range−extent]. At
                        // offset 3900, a step of 200 becomes 100, and a step that would go below 0
                        // becomes −offset. A negative current offset scrolls nothing.
                        if (verticalScrollOffset2 >= 0) {
                            if (target >= totalPossibleOffset || target <= 0) {
                                if (target >= totalPossibleOffset) {
                                    scrollingBy = totalPossibleOffset - verticalScrollOffset2;
                                } else {
                                    scrollingBy = -verticalScrollOffset2;
                                }
                            }
                        } else {
                            if (VLogUtils.sIsDebugOn) {
                                VLogUtils.d(str, "scrollToForThumbView scrollOffset = " + verticalScrollOffset2 + ", totalPossibleOffset = " + totalPossibleOffset);
                            }
                            scrollingBy = 0;
                        }
                    } else {
                        scrollingBy = 0;
                    }
                    if (scrollingBy != 0) {
                        scrollProvider.scrollBy(scrollingBy);
                    }
                    this.thumbLastTouchY = max2;
                }
            }
        } else if (action == 1 || action == 3) {
            // Up and cancel end the drag and remove the pending long press before velocity is
            // read.
            setDragging(false);
            LongPressRunnable longPressRunnable5 = this.longPressRunnable;
            if (longPressRunnable5 != null) {
                viewGroup.removeCallbacks(longPressRunnable5);
            }
            float f8 = 0.0f;
            if (this.velocityTracker != null) {
                this.velocityTracker.addMovement(motionEvent);
                // Velocity is in pixels per second. The tracker is recycled and cleared so the
                // next down obtains a new one.
                this.velocityTracker.computeCurrentVelocity(1000);
                f8 = this.velocityTracker.getYVelocity();
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            // After a long press the host is flung with that velocity, and the thumb shrinks back
            // by the same activated length that expandThumb added, animated without a listener.
            if (this.isLongPressed) {
                this.isLongPressed = false;
                if (this.shouldFling) {
                    scrollProvider.fling((int) f8);
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d(str, "ACTION_UP mIsLongPressed = " + this.isLongPressed + ",velocityY = " + f8);
                    }
                }
                boolean s3 = viewGroup.getLayoutDirection() == 1;
                int length = this.resourceContext.getResources().getDimensionPixelSize(R.dimen.vfastscroll_thumbview_activated_length_rom13_5);
                if (s3) {
                    this.thumbRight -= length;
                } else {
                    this.thumbLeft += length;
                }
                animateThumbTo(new Rect(this.thumbLeft, this.thumbTop, this.thumbRight, this.thumbBottom), null);
            }
        }
        // Every path that reaches here records y as the previous move's y, which the drag-handle
        // start on the next move reads.
        this.lastMoveY = y;
        return this.mDragging;
    }

    /**
     * Rebuilds the thumb drawable from the custom colour, or from the resource colour when none is
     * set, using the current layout direction. Does nothing while the scrollbar is disabled.
     */
    public final void updateThumbColor() {
        Context context = this.resourceContext;
        if (this.mScrollbarEnable) {
            View view = this.mThumbView;
            if (view != null) {
                int color = context.getResources().getColor(R.color.torviria_vscrollbar_thumbDrawable_color_rom13_5);
                int i2 = this.customThumbColor;
                this.thumbColor = i2 != 0 ? i2 : color;
                ViewGroup viewGroup = this.mView;
                this.thumbDrawable = ScrollBarUtils.createPopupBackground(viewGroup.getContext(), viewGroup.getLayoutDirection(), this.thumbColor);
                view.setBackground(this.thumbDrawable);
            }
        }
    }

    public final void setTouchBlocked(boolean z2) {
        this.touchBlocked = z2;
    }

    public final void hideDragView() {
        this.visibilityController.hideWithSlide(this.mDragView);
    }

    /**
     * Only updates and invalidates when a value differs. After the first call, getEffectivePadding
     * stops using the ViewGroup's own padding.
     */
    public final void setPadding(int i2, int i3, int i4, int i5) {
        if (this.padding == null || this.padding.left != i2 || this.padding.top != i3 || this.padding.right != i4 || this.padding.bottom != i5) {
            if (this.padding == null) {
                this.padding = new Rect();
            }
            this.padding.set(i2, i3, i4, i5);
            this.mView.invalidate();
        }
    }

    /**
     * Applies the colour and layout direction to a new drawable at once. A value of 0 is drawn as
     * given here, but a later updateThumbColor treats 0 as no custom colour.
     */
    public final void setThumbColor(int i2) {
        this.customThumbColor = i2;
        this.thumbColor = i2;
        ViewGroup viewGroup = this.mView;
        LayerDrawable createPopupBackground = ScrollBarUtils.createPopupBackground(viewGroup.getContext(), viewGroup.getLayoutDirection(), i2);
        this.thumbDrawable = createPopupBackground;
        this.mThumbView.setBackground(createPopupBackground);
    }

    /**
     * Disabling fades the thumb out. Enabling shows nothing until showThumb or
     * showScrollBarRightNow runs.
     */
    public final void setScrollbarEnabled(boolean z2) {
        this.mScrollbarEnable = z2;
        if (!z2) {
            this.visibilityController.fadeOut(this.mThumbView);
        }
    }

    /**
     * Enables the scrollbar and reads the minimum touch size again. If content exceeds the view,
     * it fades in, restarts the hide timer and lays out.
     */
    public final void showScrollBarRightNow() {
        this.mScrollbarEnable = true;
        this.minTouchTargetSize = VResUtils.getDimensionPixelSize(this.resourceContext, R.dimen.vfastscroll_min_touch_target_scrollbar_size_rom13_5);
        updateScrollbarShown();
        if (!this.thumbShown) {
            return;
        }
        this.visibilityController.fadeIn(this.mThumbView);
        scheduleAutoHide();
        updateThumbState();
    }

    /**
     * When content fits the view, alpha drops to 0 at once (if enabled) and autoHide runs.
     * Otherwise, on the first call in right-to-left layout, the drawable is rebuilt for that
     * direction before fading in, rescheduling the hide and laying out.
     */
    public final void showThumb() {
        updateScrollbarShown();
        View view = this.mThumbView;
        if (!this.thumbShown) {
            if (this.mScrollbarEnable) {
                view.setAlpha(0.0f);
            }
            autoHide();
            return;
        }
        if (this.mScrollbarEnable) {
            if (!this.backgroundDirectionResolved) {
                this.backgroundDirectionResolved = true;
                int layoutDirection = this.mView.getLayoutDirection();
                if (layoutDirection == 1) {
                    this.thumbDrawable = ScrollBarUtils.createPopupBackground(this.resourceContext, layoutDirection, this.thumbColor);
                    view.setBackground(this.thumbDrawable);
                }
            }
            this.visibilityController.fadeIn(view);
        }
        scheduleAutoHide();
        updateThumbState();
    }

    /**
     * Re-reads the content's range after it changed and moves the thumb to where the content
     * now is, without fading it in.
     */
    public final void resume() {
        updateThumbState();
    }

    /**
     * Stored only; the values take effect on the next layout or drag step.
     */
    public final void setVerticalPadding(int i2, int i3) {
        this.topPadding = i2;
        this.bottomPadding = i3;
    }

    /**
     * Cancels the pending auto-hide and clears both drawables' callbacks and references. The views
     * stay in the overlay, and the registered listeners stay registered.
     */
    public final void release() {
        ViewGroup viewGroup = this.mView;
        if (viewGroup != null) {
            viewGroup.removeCallbacks(this.autoHideRunnable);
        }
        Drawable drawable = this.dragThumbDrawable;
        if (drawable != null) {
            drawable.setCallback(null);
            this.dragThumbDrawable = null;
        }
        Drawable drawable2 = this.thumbDrawable;
        if (drawable2 != null) {
            drawable2.setCallback(null);
            this.thumbDrawable = null;
        }
    }

    public final int getDragViewHeight() {
        View view = this.mDragView;
        if (view != null) {
            return view.getHeight();
        }
        return 0;
    }

    public final boolean isScrollbarEnabled() {
        return this.mScrollbarEnable;
    }

    public final int getBottomPadding() {
        return this.bottomPadding;
    }

    public final int getTopPadding() {
        return this.topPadding;
    }

    protected final int getThumbHeight() {
        View view = this.mThumbView;
        if (view != null) {
            return view.getHeight();
        }
        return 0;
    }

    /**
     * Cancels the pending hide and starts the controller's fadeOut now instead of after the
     * 2-second delay.
     */
    public final void hideThumbImmediately() {
        if (this.mScrollbarEnable) {
            ViewGroup viewGroup = this.mView;
            viewGroup.removeCallbacks(this.autoHideRunnable);
            if (this.mScrollbarEnable) {
                this.visibilityController.fadeOut(this.mThumbView);
            }
        }
    }

    /**
     * Any non-zero alpha counts as visible, including a thumb partway through a fade.
     */
    public final boolean isThumbVisible() {
        View view = this.mThumbView;
        if (view != null && view.getAlpha() != 0.0f) {
            return true;
        }
        return false;
    }
}
