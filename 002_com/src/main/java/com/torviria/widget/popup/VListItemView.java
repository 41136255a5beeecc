/*
 * A popup list row that themes itself from one of two styles picked by VRomVersionUtils. It
 * shrinks the list's selection highlight so that it starts below a visible divider. On
 * configuration changes it posts a debounced message to a handler supplied by its owner. The
 * divider is looked up after inflation, so bounds adjustment takes effect only once
 * onFinishInflate has run.
 */
package com.torviria.widget.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VRomVersionUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VListItemView extends RelativeLayout implements AbsListView.SelectionBoundsAdjuster {

    private View dividerView;
    private Handler updateHandler;

    public VListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The theme wrapper is applied before super reads attrs, so attributes resolve against the
        // chosen item style.
        super(new ContextThemeWrapper(context,
                        VRomVersionUtils.isGreaterThanVos6_0(context)
                                ? R.style.VListPopupWindowItemStyleOverSeas_Vos7_0
                                : R.style.VListPopupWindowItemStyleCommon),
                attrs, defStyleAttr, 0);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "7.0.0.12");
    }

    /**
     * The caller owns the handler; without one, configuration changes are not reported.
     */
    public void setUpdateHandler(Handler updateHandler) {
        this.updateHandler = updateHandler;
    }

    @Override
    public void adjustListItemSelectionBounds(Rect bounds) {
        // A GONE or INVISIBLE divider leaves the bounds unchanged.
        if (dividerView != null && dividerView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
            // Example: with divider height 2, topMargin 4 and bottomMargin 4, a top of 0 becomes
            // 10. The cast assumes RelativeLayout params.
            bounds.top = bounds.top + dividerView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is null if no child has that id, in which case adjustListItemSelectionBounds does
        // nothing.
        dividerView = findViewById(R.id.item_divider);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (updateHandler != null) {
            Message msg = updateHandler.obtainMessage(100);
            // Pending messages with what 100 are removed first, so a burst of changes yields one
            // delivery 100 ms after the last change.
            updateHandler.removeMessages(msg.what);
            updateHandler.sendMessageDelayed(msg, 100);
        }
    }
}
