/*
 * Shows or hides the customer-service page's scroll-to-end button. updateScrollToEndButton adds up
 * the heights of the items below the last visible one and subtracts the empty space under it. More
 * than the dp40 dimension fades the button in; otherwise it fades out. Two static flags, set and
 * cleared by ShowAnimListener, ShowAnimEndAction and HideAnimListener, stop a fade from restarting
 * while it runs. scaleDown and scaleUp give a 200 ms press effect between scale 1.0 and 0.9.
 */
package com.vivo.space.service.utils;

import android.animation.ValueAnimator;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.playengine.engine.util.rs.SwitchRunnable;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.widget.customservice.CtsAdapter;

/**
 * @Description : 《客服页滚动到底部》 工具类
 */
public final class ScrollToEndUtil {
    /**
     * These are cubic Bezier control points for the press scaling; FADE_INTERPOLATOR below drives
     * both alpha fades.
     */
    private static final PathInterpolator SCALE_INTERPOLATOR = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    private static final PathInterpolator FADE_INTERPOLATOR = new PathInterpolator(0.17f, 0.17f, 0.13f, 1.0f);
    public static final int DEFAULT_STATE = 0;
    /**
     * Both flags are static, so they are shared across all callers and buttons. hideScrollButton
     * returns early while this one is set.
     */
    private static boolean hideAnimRunning;
    private static boolean showAnimRunning;
    /**
     * Measured heights are keyed by view type only. Nothing in this class clears them, so a
     * view type keeps its first measured height.
     */
    private static final SparseIntArray heightCache = new SparseIntArray();

    public static void resetShowFlag() {
        showAnimRunning = false;
    }

    /**
     * Hides with no animation and clears the hide flag; the show flag is left untouched.
     */
    public static void hideImmediately(SpaceImageView scrollToEndButton) {
        hideAnimRunning = false;
        scrollToEndButton.setVisibility(View.GONE);
    }
    public static final void setHideRunning(boolean running) {
        hideAnimRunning = running;
    }
    public static final void setShowRunning(boolean running) {
        showAnimRunning = running;
    }

    public static void hideScrollButton(SpaceImageView scrollToEndButton) {
        if (hideAnimRunning) {
            LogUtils.error("ScrollToEndUtil", "isHideAnimRunning " + hideAnimRunning);
        } else {
            // Fades only alpha, down to 0, over 330 ms; the button's visibility is left to the
            // SwitchRunnable end action.
            scrollToEndButton.animate().alpha(0.0f).setDuration(330).setInterpolator(FADE_INTERPOLATOR).setListener(new HideAnimListener()).withEndAction(new SwitchRunnable(scrollToEndButton, 3)).start();
        }
    }

    /**
     * Each call builds a new animator that starts at 1.0 whatever the current scale, so calling it
     * mid-animation snaps the view back to 1.0 first.
     */
    public static void scaleDown(View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.9f);
        animator.setDuration(200);
        animator.setInterpolator(SCALE_INTERPOLATOR);
        animator.addUpdateListener(new ScaleUpdateListener(view));
        animator.start();
    }

    public static void scaleUp(View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.9f, 1.0f);
        animator.setDuration(200);
        animator.setInterpolator(SCALE_INTERPOLATOR);
        animator.addUpdateListener(new ScaleUpdateListener(view));
        animator.start();
    }

    /**
     * All heights here are in pixels. If the list has no adapter, scrollY and viewHeight stay 0,
     * so the button hides.
     */
    public static void updateScrollToEndButton(CustomServiceActivity context, RecyclerView list, CtsAdapter bubbleAdapter,
                                        SpaceImageView scrollToEndButton) {

        int itemCount = bubbleAdapter.getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        // Hides the button when the last visible position lies beyond bubbleAdapter's last index.
        if (layoutManager.findLastVisibleItemPosition() > itemCount - 1) {
            hideScrollButton(scrollToEndButton);
            return;
        }
        int scrollY = 0;
        int viewHeight = 0;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter != null) {
            int totalCount = adapter.getItemCount();
            if (list.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
                int lastVisiblePosition = lm.findLastVisibleItemPosition();
                View lastVisibleItem = lm.findViewByPosition(lastVisiblePosition);
                if (lastVisibleItem == null) {
                    scrollY = 0;
                } else {
                    // Space between the last visible item's bottom and the list's bottom. It is
                    // positive when the content ends above the list edge and negative when that
                    // item is cut off.
                    scrollY = list.getHeight() - lastVisibleItem.getBottom();
                }
                // Calculate the height of all invisible subsequent items.
                int totalHeightOfInvisibleItems = 0;
                for (int i = lastVisiblePosition + 1; i < totalCount; i++) {
                    int viewType = adapter.getItemViewType(i);
                    // Heights are looked up by view type. On a miss, a throwaway holder is created
                    // at the list's exact width with unbounded height and measured. It is never
                    // bound, so its height is that of the unbound layout, used for every item of
                    // that type.
                    int cachedHeight = heightCache.get(viewType, -1);
                    if (cachedHeight != -1) {
                        totalHeightOfInvisibleItems += cachedHeight;
                    } else {
                        RecyclerView.ViewHolder tempHolder = adapter.createViewHolder(list, viewType);
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        tempHolder.itemView.measure(widthSpec, heightSpec);
                        viewHeight = tempHolder.itemView.getMeasuredHeight();
                        heightCache.put(viewType, viewHeight);
                        totalHeightOfInvisibleItems += viewHeight;
                    }
                }
                // Reuses viewHeight for the total; before this line it held only the last measured
                // height.
                viewHeight = totalHeightOfInvisibleItems;
            }
        }
        // Example: three hidden items of 120 px give 360. If the last visible item ends 20 px
        // above the list bottom, scrollY is 20, and 340 px is compared with the dp40 dimension in
        // pixels.
        if (viewHeight - scrollY > context.getResources().getDimension(R.dimen.dp40)) {
            // A fade-in that is already running is left alone; setVisibility and the new animation
            // are skipped.
            if (showAnimRunning) {
                LogUtils.error("ScrollToEndUtil", "isShowAnimRunning " + showAnimRunning);
            } else {
                // Set visible first, since hideImmediately can leave the button GONE, where an
                // alpha fade alone would not show it.
                scrollToEndButton.setVisibility(View.VISIBLE);
                scrollToEndButton.animate().alpha(1.0f).setDuration(330).setListener(new ShowAnimListener()).setInterpolator(FADE_INTERPOLATOR).withEndAction(new ShowAnimEndAction()).start();
            }
        } else {
            hideScrollButton(scrollToEndButton);
        }

    }
}
