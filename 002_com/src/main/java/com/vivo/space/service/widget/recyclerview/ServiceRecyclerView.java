/*
 * RecyclerView with a vertical LinearLayoutManager that reports which items were seen and fades a
 * title and blur layer as the list scrolls. When scrolling comes to rest, exposeVisibleItems works
 * out the range of items at least 40% visible, skipping position 0, and passes it to
 * ServiceExposureHelper. onScrolled maps the scroll offset, capped at topMargin, to an alpha. That
 * alpha goes to the title view and, where blur is not supported, to the blur layout's white
 * background. The title and blur views come from setBlurAndTitle and are skipped while null.
 */
package com.vivo.space.service.widget.recyclerview;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVBlurLinearLayout;
import com.vivo.space.service.widget.ServiceTitleView;

import android.support.v4.media.a_2;
import payment.util.PaymentLog;
import blur.navigation.BlurEffectUtil;
import app.exposure.ServiceExposureHelper;

public class ServiceRecyclerView extends HeaderAndFooterRecyclerView {

    private static final String TAG = "ServiceRecyclerView";

    private LinearLayoutManager layoutManager;

    private ServiceTitleView titleView;

    private SpaceVBlurLinearLayout blurLayout;

    /**
     * Distance in pixels over which the header fades, dp111 minus dp48; it is also taken off the
     * first item's visible part.
     */
    private int topMargin;

    /**
     * True until the scroll reaches topMargin; it makes the full alpha apply once instead of on
     * every further scroll.
     */
    private boolean headerShown = true;

    public ServiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        topMargin = getResources().getDimensionPixelOffset(R.dimen.dp111)
                - getResources().getDimensionPixelOffset(R.dimen.dp48);
    }

    public final LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    public final void setBlurAndTitle(SpaceVBlurLinearLayout blurLayout, ServiceTitleView titleView) {
        this.blurLayout = blurLayout;
        this.titleView = titleView;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            exposeVisibleItems();
        }
    }

    public final void exposeVisibleItems() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        PaymentLog.logIndexAndLength(firstVisibleItemPosition, lastVisibleItemPosition,
                "startExposure begin and firstVisibleItemPosition = ", " lastVisibleItemPosition = ", TAG);
        View firstChild = layoutManager.findViewByPosition(firstVisibleItemPosition);
        // Stops when the layout manager has no view for the position, so nothing is reported.
        if (firstChild == null) {
            LogUtils.e(TAG, "onScrollStateChanged and startExposure find firstChild is null");
            return;
        }
        // Visible share of the first item once the topMargin strip at the top is excluded. For
        // example, height 200, top -60 and topMargin 100 give (200 - 60 - 100) / 200 = 0.2, which
        // is below 0.4, so the item is skipped.
        float firstChildVisiblePercent = (firstChild.getHeight() - Math.abs(firstChild.getTop()) - topMargin)
                / (float) firstChild.getHeight();
        d_2.d("firstChildVisiblePercent = ", firstChildVisiblePercent, TAG);
        // Position 0 is never reported.
        if (firstChildVisiblePercent < 0.4f || firstVisibleItemPosition == 0) {
            firstVisibleItemPosition = firstVisibleItemPosition + 1;
        }
        View lastChild = layoutManager.findViewByPosition(lastVisibleItemPosition);
        if (lastChild == null) {
            LogUtils.e(TAG, "onScrollStateChanged and startExposure find lastChild is null");
            return;
        }
        // Share of the last item that lies within the list height. For example, a 1000 px list
        // with item top 900 and item height 200 gives 0.5, so the item is kept; top 950 gives
        // 0.25, so it is dropped.
        float lastChildVisiblePercent = (getHeight() - Math.abs(lastChild.getTop()))
                / (float) lastChild.getHeight();
        d_2.d("lastChildVisiblePercent = ", lastChildVisiblePercent, TAG);
        if (lastChildVisiblePercent < 0.4f) {
            lastVisibleItemPosition = lastVisibleItemPosition - 1;
        }
        // A last position equal to the item count is pulled back by one.
        if (layoutManager.getItemCount() == lastVisibleItemPosition) {
            lastVisibleItemPosition = lastVisibleItemPosition - 1;
        }
        // Reports only a non-empty range starting at 1 or later; otherwise it logs both
        // percentages.
        if (firstVisibleItemPosition <= lastVisibleItemPosition && firstVisibleItemPosition >= 1 && lastVisibleItemPosition >= 1) {
            LogUtils.d(TAG, "startExposure really start and finally"
                    + " firstVisibleItemPosition = " + firstVisibleItemPosition
                    + " lastVisibleItemPosition = " + lastVisibleItemPosition);
            ServiceExposureHelper.getInstance().statRecoverServiceExposure(firstVisibleItemPosition, lastVisibleItemPosition);
        } else {
            LogUtils.i(TAG, "do not exposure because of firstChildVisiblePercent = "
                    + firstChildVisiblePercent + " lastChildVisiblePercent = " + lastChildVisiblePercent);
        }
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The offset is capped at topMargin and is 0 for any other layout manager.
        int scrollY =
                getLayoutManager() instanceof LinearLayoutManager ? (computeVerticalScrollOffset() > topMargin
                        ? topMargin : computeVerticalScrollOffset()) : 0;
        // Alpha ramps from 0 to 1 over topMargin and is held at 0 for the first 10 px and when
        // topMargin is 0. For example, topMargin 200 and scrollY 100 give 0.5.
        float alpha = scrollY <= 10 || topMargin == 0 ? 0f :
                (float) scrollY / topMargin;
        a_2.b(new StringBuilder("scrollY = ").append(scrollY).append(" alpha = ").append(alpha)
                .append(" mTopMargin = "), topMargin, TAG);

        boolean modifyAlpha = false;

        // Below the cap, every scroll updates alpha. At the cap the update happens once, and
        // headerShown then blocks repeats until the list scrolls back below it.
        if (scrollY < topMargin) {
            modifyAlpha = true;
            headerShown = true;
        } else if (scrollY == topMargin && headerShown) {
            headerShown = false;
            modifyAlpha = true;
        }
        LogUtils.d(TAG,"scrollY = "+scrollY+" alpha = "+alpha+" mTopMargin = "+topMargin+" modifyAlpha = "+modifyAlpha);

        if (modifyAlpha) {
            if (titleView != null) {
                titleView.updateNewBagVisibility(alpha);
            }
            if (blurLayout != null && !BlurEffectUtil.isBlurSupported(getContext())) {
                // Opacity follows alpha; for example, alpha 0.5 gives an alpha byte of 127 on
                // white.
                blurLayout.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
            }
        }
    }
}
