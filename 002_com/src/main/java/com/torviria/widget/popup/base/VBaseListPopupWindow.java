package com.torviria.widget.popup.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.activity.j_2;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.d2_2;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VWeakReferenceHandler;
import com.torviria.core.utils.VWindowUtils;
import com.torviria.layout.VDesignFrameLayout;
import com.vivo.widget.hover.HoverEffect;

import java.lang.reflect.Method;

import hover.HoverCallback;

/**
 * A list popup window built on {@link VBasePopupWindow}.
 */
public class VBaseListPopupWindow implements VWeakReferenceHandler.IHandlerMessage{
    private Context context;
    private static final String TAG = "VBaseListPopupWindow";

    /**
     * This field must be set to {@link android.view.WindowManager.LayoutParams#WRAP_CONTENT} if
     * the popup window should be as tall as the content.
     */
    private int height = WRAP_CONTENT;

    /**
     * When set to {@link android.view.WindowManager.LayoutParams#WRAP_CONTENT}, the popup
     * window is as wide as the anchor view.
     */
    private int width = WRAP_CONTENT;

    private AdapterObserver adapterObserver;
    private HoverEffect hoverEffect;

    private ListAdapter adapter;
    /**
     * DeferredShowRunnable does nothing once the list shows more children than this; the default
     * never limits it.
     */
    int maxChildCount = Integer.MAX_VALUE;
    private PopupListView listView;
    private VDesignFrameLayout contentContainer;

    private AdapterView.OnItemClickListener itemClickListener;


    /** The popup window that shows the list. */
    private VBasePopupWindow popupWindow;

    /**
     * View on the screen that this popup window is anchored to.
     * <p>
     * If the view associated with display positioning needs to be updated,
     * rather than the view used when initializing the list,
     * developers may call {@link #setAnchorView(View)} to provide a new view
     * and {@link #show()} to refresh the displayed popup window.
     */
    private View anchorView;

    private boolean modal;

    /**
     * Messages arrive in processMessage, and dismiss() removes all three kinds.
     */
    private final VWeakReferenceHandler handler;
    private final DeferredShowRunnable deferredShowRunnable = new DeferredShowRunnable();
    private final HoverCallback hoverCallback;
    private final ScrollListener scrollListener = new ScrollListener();
    private final Rect backgroundPadding = new Rect();
    private int verticalOffset;
    private boolean verticalOffsetSet;
    private int horizontalOffset;
    private int windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

    public VBaseListPopupWindow(@NonNull Context context) {
        this(context, null, android.R.attr.listPopupWindowStyle, 0);
    }

    public VBaseListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.listPopupWindowStyle, 0);
    }

    public VBaseListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VBaseListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        this.context = context;
        this.handler = VWeakReferenceHandler.get(true, true, this);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset},
                defStyleAttr, defStyleRes);
        horizontalOffset = a.getDimensionPixelOffset(0, 0);
        verticalOffset = a.getDimensionPixelOffset(1, 0);
        // A themed offset of 0 is not treated as explicitly set, so show() may replace it with the
        // background's top padding.
        if (verticalOffset != 0) {
            verticalOffsetSet = true;
        }
        a.recycle();

        // The window is styled from the same attributes and starts in INPUT_METHOD_NEEDED. Linking
        // it back lets its setWidth and dismiss consult this popup.
        popupWindow = new VBasePopupWindow(context, attrs, defStyleAttr, defStyleRes);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setListPopup(this);
        setMultiWindowMode(VWindowUtils.isMultiWindowMode(context));

        hoverCallback = new HoverCallback(popupWindow);
        hoverCallback.listener = new HoverCallback.Listener() {
            @Override
            public void onTouch(MotionEvent event) {
                VBaseListPopupWindow.this.dismiss();
            }

            @Override
            public void onHoverStart() {
                // Hovering for 250 ms triggers the deferred show; onHoverEnd removes the message
                // if it has not run yet.
                VBaseListPopupWindow.this.handler.sendEmptyMessageDelayed(HANDLER_MSG_DEFER_SHOW, 250);
            }

            @Override
            public void onHoverEnd() {
                VBaseListPopupWindow.this.handler.removeMessages(HANDLER_MSG_DEFER_SHOW);
            }
        };
    }


    /**
     * Used with views contained in this, sets additional margin to view x position.
     *
     * @param offset pixel offset
     */
    public void setHorizontalOffset(int offset) {
        horizontalOffset = offset;
    }

    /**
     * Sets the hover effect used by this popup.
     *
     * @param hoverEffect hover effect
     */
    public final void setHoverEffect(HoverEffect hoverEffect) {
        this.hoverEffect = hoverEffect;
    }

    /**
     * Forces config to multi window mode.
     *
     * @param multiWindowMode {@code True} If multi window.
     */
    public final void setMultiWindowMode(boolean multiWindowMode) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setMultiWindowMode(multiWindowMode);
    }

    final private static int HANDLER_MSG_DIMISS = 1;
    final private static int HANDLER_MSG_CANCEL_HOVER = 2;
    final private static int HANDLER_MSG_DEFER_SHOW = 3;

    /**
     * Sets whether the popup window is modal, which makes it focusable and touch modal.
     *
     * @param shown {@code true} to make the popup window modal
     */
    public final void setModal(boolean shown) {
        modal = shown;
        popupWindow.setFocusable(shown);
    }

    /**
     * Registers a callback to be invoked when the popup is dismissed.
     * <p>
     * <strong>NOTE:</strong> If you set a dismiss listener, dismissing the
     * popup window will <b>not</b> clear the dismiss listener.
     *
     * @param listener Listener that will be notified when the window is
     *                 dismissed. Use <code>null</code> to remove the current
     *                 listener.
     */
    public void setOnDismissListener(@Nullable PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * Set the listener that will fire when the user clicks an item in the list.
     *
     * @param clickListener the listener to register
     */
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Resets the hover callback.
     */
    public void hideHover() {
        hoverCallback.reset();
    }

    /**
     * Sets the vertical distance, in pixels, by which the popup window is offset
     * from the anchor view.
     *
     * @param offset the vertical offset in pixels
     * @see #getVerticalOffsetValue()
     */
    public void setVerticalOffset(int offset) {
        // Stays in effect until dismiss() clears the flag.
        verticalOffset = offset;
        verticalOffsetSet = true;
    }

    /**
     * Sets the width of the list popup.
     *
     * @param listWidth the width of the list in pixels, or
     *            {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT} or
     *            {@link android.view.ViewGroup.LayoutParams#MATCH_PARENT}
     */
    public final void setListWidth(int listWidth) {
        width = listWidth;
    }

    /**
     * Show the popup list. If the list is already showing, this method
     * will recalculate the popup's size and position.
     */
    public void show() {
        final Context context = this.context;
        setMultiWindowMode(VWindowUtils.isMultiWindowMode(context));
        PopupListView list = listView;
        final VBasePopupWindow popup = popupWindow;

        int height;
        int widthSpec;

        if (list == null) {
            // The list is built once per show/dismiss cycle. Later changes to modal reach its
            // focusability only after dismiss() clears it.
            list = new AnchoredListView(this, context, !modal);
            listView = list;
            list.setAdapter(adapter);
            list.setOnItemClickListener(itemClickListener);
            list.setFocusable(modal);
            list.setFocusableInTouchMode(modal);
            list.setOnItemSelectedListener(new ItemSelectionListener(this));
            list.setOnScrollListener(scrollListener);
            final View contentView = list;
            if (contentContainer == null) {
                contentContainer = new VDesignFrameLayout(context);
            }
            // Ensures the container holds only the newly built list.
            contentContainer.removeAllViews();
            contentContainer.addView(contentView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            popup.setContentView(contentContainer);
        }

        int paddingBottom = 0;
        final Drawable background = popup.getBackground();
        final Rect padding = backgroundPadding;
        if (background != null) {
            // paddingBottom holds the total vertical padding (top plus bottom). For example, top 8
            // and bottom 12 give 20. Unless an offset was set explicitly, the popup is also
            // shifted up by the top padding, 8 here.
            background.getPadding(padding);
            int paddingTop = padding.top;
            paddingBottom = padding.bottom + paddingTop;
            if (!verticalOffsetSet) {
                verticalOffset = -paddingTop;
            }
        } else {
            padding.setEmpty();
        }

        final boolean ignoreBottomDecorations =
                popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
        final int maxHeight = popup.getMaxAvailableHeight(
                anchorView, verticalOffset, ignoreBottomDecorations);

        // A MATCH_PARENT height skips measuring and takes the available height plus the vertical
        // background padding.
        if (this.height == MATCH_PARENT) {
            height = maxHeight + paddingBottom;
        } else {
            switch (width) {
                case WRAP_CONTENT:
                    // The width is capped at the screen width minus the horizontal background
                    // padding. For example, 1080 px with padding 16 + 16 allows at most 1048 px.
                    widthSpec = MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels - (padding.left + padding.right), MeasureSpec.AT_MOST);
                    break;
                case MATCH_PARENT:
                    widthSpec = MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels - (padding.left + padding.right), MeasureSpec.EXACTLY);
                    break;
                default:
                    widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    break;
            }

            int childWidthSpec = widthSpec;
            int listViewHeight = 0;
            try {
                // Measures the list's children through a non-public ListView method, capped at
                // maxHeight. If the call fails, the error is logged and listViewHeight stays 0,
                // which makes the popup height 0 with no padding added.
                Method method = ListView.class.getDeclaredMethod("measureHeightOfChildren", int.class, int.class, int.class, int.class, int.class);
                method.setAccessible(true);
                Object result = method.invoke(list, childWidthSpec, 0, -1, maxHeight, -1);
                if (result instanceof Integer) {
                    listViewHeight = (int) result;
                }
            } catch (Exception e) {
                VLogUtils.e(TAG, "Failed to invoke measureHeightOfChildren", e);
            }

            // Add padding only if the list has items in it.
            if (listViewHeight > 0) {
                int otherHeights = list.getPaddingTop() + list.getPaddingBottom();
                otherHeights += paddingBottom;
                height = listViewHeight + otherHeights;
            } else {
                height = listViewHeight;
            }
        }

        final boolean inputMethodNeeded = isInputMethodNeeded();

        try {
            // Allows scrolling of the anchor's parent only when isInputMethodNeeded() is false.
            // This uses a non-public PopupWindow method; failure is logged and showing continues.
            Method method = PopupWindow.class.getDeclaredMethod("setAllowScrollingAnchorParent", boolean.class);
            method.setAccessible(true);
            method.invoke(popup, !inputMethodNeeded);
        } catch (Exception e) {
            VLogUtils.e(TAG, "Failed to invoke setAllowScrollingAnchorParent", e);
        }

        popup.setWindowLayoutType(windowLayoutType);
        if (popup.isShowing()) {
            // Updating is skipped while the anchor is detached; the window keeps its previous size
            // and position.
            if (!anchorView.isAttachedToWindow()) {
                return;
            }

            // A WRAP_CONTENT width resolves to the anchor's current width.
            int finalWidth = width;
            if (finalWidth == MATCH_PARENT) {
                finalWidth = MATCH_PARENT;
            } else if (finalWidth == WRAP_CONTENT) {
                finalWidth = anchorView.getWidth();
            }

            int finalHeight = height;
            if (this.height == MATCH_PARENT) {
                // For a MATCH_PARENT height, the measured height is kept only when
                // isInputMethodNeeded() is true. Both setWidth calls go through
                // VBasePopupWindow.setWidth, which may ignore the value or apply the list width
                // instead.
                finalHeight = inputMethodNeeded ? height : MATCH_PARENT;
                if (inputMethodNeeded) {
                    popup.setWidth(width == MATCH_PARENT ? MATCH_PARENT : 0);
                    popup.setHeight(0);
                } else {
                    popup.setWidth(width == MATCH_PARENT ? MATCH_PARENT : 0);
                    popup.setHeight(MATCH_PARENT);
                }
            } else if (this.height != WRAP_CONTENT) {
                finalHeight = this.height;
            }

            popup.setOutsideTouchable(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popup.setTouchModal(modal);
            } else {
                VReflectionUtils.setFieldValue(popup, "mNotTouchModal", !modal);
            }

            final View view = anchorView;
            final int x = horizontalOffset;
            final int y = verticalOffset;
            // PopupWindow.update treats -1 as "keep the current size", so WRAP_CONTENT (-2) is
            // folded into -1 here. MATCH_PARENT (-1) therefore also leaves the size unchanged on
            // this path.
            if (finalWidth < 0) finalWidth = -1;
            if (finalHeight < 0) finalHeight = -1;
            popup.update(view, x, y, finalWidth, finalHeight);
            View contentView = popup.getContentView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.core.content.pm.d.e(contentView);
            } else {
                contentView.requestFocus();
            }
        } else {
            int finalWidth = width;
            if (finalWidth == MATCH_PARENT) {
                finalWidth = MATCH_PARENT;
            } else if (finalWidth == WRAP_CONTENT) {
                finalWidth = anchorView.getWidth();
            }

            int finalHeight = height;
            if (this.height == MATCH_PARENT) {
                finalHeight = MATCH_PARENT;
            } else if (this.height != WRAP_CONTENT) {
                finalHeight = this.height;
            }

            popup.setWidth(finalWidth);
            popup.setHeight(finalHeight);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                d2_2.b(popup);
            }

            popup.setOutsideTouchable(true);
            // The hover interceptor is installed only on the first show, not on updates.
            popup.setTouchInterceptor(hoverCallback);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popup.setTouchModal(modal);
            } else {
                VReflectionUtils.setFieldValue(popup, "mNotTouchModal", !modal);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                j_2.e(popup);
            }

            popup.showAsDropDown(anchorView, horizontalOffset, verticalOffset, 0);
            // The popup opens with no item selected.
            list.setSelection(ListView.INVALID_POSITION);

            View contentView = popup.getContentView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.core.content.pm.d.e(contentView);
            } else {
                contentView.requestFocus();
            }

            // A non-modal popup also posts CANCEL_HOVER, so hideSelector runs again after messages
            // already queued on the handler.
            if (!modal || list.isInTouchMode()) {
                hideSelector();
            }

            if (!modal) {
                handler.sendEmptyMessage(HANDLER_MSG_CANCEL_HOVER);
            }
        }
    }

    public final void hideSelector() {
        PopupListView tmpListView = listView;
        if (tmpListView == null) {
            return;
        }
        // The flag is set before the selector is hidden through a non-public AbsListView method. A
        // failure is only logged, and a relayout is requested either way.
        tmpListView.setListSelectionHidden(true);
        try {
            Method method = AbsListView.class.getDeclaredMethod("hideSelector");
            method.setAccessible(true);
            method.invoke(listView);
        } catch (Exception e) {
            VLogUtils.e(TAG, "Failed to invoke hideSelector", e);
        }
        tmpListView.requestLayout();
    }

    /**
     * Dismiss the popup window.
     */
    public void dismiss() {
        // Order matters here. Cancel the hover, close the window, then drop the content so the
        // next show() builds a fresh list. Pending messages are removed so a delayed deferred show
        // cannot reopen the popup after dismissal.
        hoverCallback.cancel();
        final VBasePopupWindow popupWindow = this.popupWindow;
        popupWindow.dismiss();
        popupWindow.setContentView(null);
        listView = null;

        contentContainer = null;
        // Any explicit vertical offset is forgotten. On the next show() with a background, the
        // offset becomes minus the background's top padding.
        verticalOffsetSet = false;
        handler.removeMessages(HANDLER_MSG_DEFER_SHOW);
        handler.removeMessages(HANDLER_MSG_CANCEL_HOVER);
        handler.removeMessages(HANDLER_MSG_DIMISS);
        hoverEffect = null;
    }

    /**
     * Returns the {@link android.view.View} for the current ANCHOR. May be {@code null}.
     */
    public final @Nullable
    View getAnchorView() {
        return anchorView;
    }

    /**
     * Returns the background drawable for this list popup window.
     *
     * @return a {@link Drawable}
     */
    public final @Nullable
    Drawable getBackground() {
        return popupWindow.getBackground();
    }

    /**
     * @return the popup window being used to show items.
     * @see PopupWindow
     */
    public VBasePopupWindow getPopupWindow() {
        return popupWindow;
    }


    public @Nullable
    VDesignFrameLayout getContentContainer() {
        return contentContainer;
    }

    /**
     * Returns the height of the list popup view.
     *
     * @return the height
     */
    public final int getHeightValue() {
        return height;
    }

    /**
     * Returns the list view being displayed in the popup window.
     * <p>
     * If the popup window is not showing, this may be {@code null}.
     *
     * @return the list view being displayed in the popup window or
     *         {@code null}
     */
    public @Nullable
    PopupListView getListView() {
        return listView;
    }

    /**
     * @return the parent view of the content container, or {@code null}
     */
    public final @Nullable
    View getContentParent() {
        View contentParent = contentContainer;
        if (contentParent == null) {
            return null;
        }
        ViewParent parent = contentParent.getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }

    /**
     * Returns the vertical offset of the the popup window relative to the
     * parent view.
     *
     * @return the vertical offset in pixels
     */
    public final int getVerticalOffsetValue() {
        // Returns 0 unless an offset was set explicitly, even when show() applied the negative top
        // padding.
        return verticalOffsetSet ? verticalOffset : 0;
    }

    /**
     * Returns the width of the list popup view.
     *
     * @return the width
     */
    public final int getWidthValue() {
        return width;
    }

    /**
     * Handles messages posted to this popup's handler.
     *
     * @param msg the message to handle
     */
    @Override
    public final void processMessage(Message msg) {
        // DIMISS re-shows the popup, but only while the anchor has a window token.
        switch (msg.what) {
            case HANDLER_MSG_DIMISS:
                if (anchorView != null && anchorView.getWindowToken() != null) {
                    show();
                }
                break;
            case HANDLER_MSG_CANCEL_HOVER:
                hideSelector();
                break;
            case HANDLER_MSG_DEFER_SHOW:
                deferredShowRunnable.run();
                break;
        }
    }

    /**
     * Returns whether the input method mode of the popup window is
     * {@link PopupWindow#INPUT_METHOD_NOT_NEEDED}.
     */
    public final boolean isInputMethodNeeded() {
        // Returns true when the mode is INPUT_METHOD_NOT_NEEDED. Callers in this class depend on
        // exactly that meaning, so inverting it changes scrolling, height and deferred-show
        // behaviour.
        return popupWindow.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
    }

    /**
     * Returns whether the popup window is modal.
     */
    public final boolean isModal() {
        return modal;
    }


    /**
     * Returns whether the popup window is currently displayed.
     *
     * @return {@code true} if displayed
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Cancel current hover.
     */
    public final void cancelHover() {
        hoverCallback.cancel();
    }

    /**
     * The observer is created once and moved from the old adapter to the new one. A null adapter
     * leaves nothing registered, and a live list gets the new adapter immediately.
     */
    public void setAdapter(@Nullable ListAdapter adapter) {
        if (adapterObserver == null) {
            adapterObserver = new AdapterObserver();
        } else if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        if (listView != null) {
            listView.setAdapter(this.adapter);
        }
    }

    /**
     * Sets the view that this popup window is anchored to.
     *
     * @param anchor the anchor view
     */
    public void setAnchorView(@Nullable View anchor) {
        anchorView = anchor;
    }

    /**
     * Sets an animation style to use when the popup window is shown or dismissed.
     *
     * @param animationStyle animation style to use when the popup window is shown or dismissed
     */
    public final void setAnimationStyle(@StyleRes int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    /**
     * Sets a drawable to be the background for the popup window.
     *
     * @param d a {@link Drawable} to set as the background
     */
    public void setBackgroundDrawable(@Nullable Drawable d) {
        popupWindow.setBackgroundDrawable(d);
    }

    /**
     * Set the width of the popup window by the size of its content. The final width may be
     * larger to accommodate styled window dressing.
     *
     * @param width desired width of content in pixels
     */
    public final void setContentWidth(int width) {
        // Background padding is added to the content width. For example, 200 px with padding 12 +
        // 12 gives 224 px. This shares the backgroundPadding scratch rect with show().
        Drawable popupBackground = popupWindow.getBackground();
        if (popupBackground != null) {
            final Rect padding = backgroundPadding;
            popupBackground.getPadding(padding);
            this.width = padding.left + padding.right + width;
        } else {
            this.width = width;
        }
    }

    /**
     * Set the height of the popup window. Takes on the same values as
     * {@link android.view.WindowManager.LayoutParams#height}.
     *
     * @param height the height in pixels
     */
    public final void setHeight(int height) {
        // Negative values other than WRAP_CONTENT and MATCH_PARENT are logged and replaced with 0.
        if (height < 0 && WRAP_CONTENT != height && MATCH_PARENT != height) {
            VLogUtils.e(TAG, "Negative value " + height + " passed to " +
                    "ListPopupWindow#setHeight produces undefined results");
            height = 0;
        }

        this.height = height;
    }

    /**
     * Proceeds only when the list is attached, holds more items than it shows (so it can scroll),
     * and has no more children than maxChildCount. It then switches to INPUT_METHOD_NOT_NEEDED and
     * re-shows; after that the scroll listener returns early.
     */
    private final class DeferredShowRunnable implements Runnable {
        @Override
        public void run() {
            if (listView == null ||
                    !listView.isAttachedToWindow() ||
                    listView.getCount() <= listView.getChildCount() ||
                    listView.getChildCount() > maxChildCount) {
                return;
            }

            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            show();
        }
    }

    private final class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Reacts only to a touch scroll, only before the mode switch to NOT_NEEDED, and only
            // while content is set.
            if (scrollState != SCROLL_STATE_TOUCH_SCROLL || isInputMethodNeeded()
                    || popupWindow.getContentView() == null) {
                return;
            }

            // The pending hover-triggered show is dropped and the deferred show runs at once
            // instead.
            handler.removeMessages(HANDLER_MSG_DEFER_SHOW);
            deferredShowRunnable.run();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        }
    }

    private final class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Resizing happens only while showing; an invalidated adapter dismisses the popup
            // instead.
            if (isShowing()) {
                // Resize the popup to fit new content
                show();
            }
        }

        @Override
        public void onInvalidated() {
            dismiss();
        }
    }
}
