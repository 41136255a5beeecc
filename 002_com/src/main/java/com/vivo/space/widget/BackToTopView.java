/*
 * Relative layout for a back-to-top control that sizes its own width to one fifth of a base screen
 * width. It recomputes that width when attached, when the configuration changes, and before each
 * measure pass. On inflation it sets the weight of its back-to-top label.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.lib.utils.ScreenUtils;

import device.DeviceUtils;
import font.FontUtils;

public class BackToTopView extends RelativeLayout {

    /**
     * Writes the width into the current layout params and does nothing if there are none yet. The
     * context must be an Activity, or the casts below throw ClassCastException.
     */
    private void adjustWidth(Configuration configuration) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean landscape = configuration.orientation == 2;
        Context context = getContext();
        int baseWidth;
        // these devices take the width from the decor view
        if ((DeviceUtils.isFoldable() && DeviceUtils.isUnfoldedConfiguration(configuration)) || (DeviceUtils.isPad() && landscape)) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            int measuredHeight = decorView.getMeasuredHeight();
            int measuredWidth = decorView.getMeasuredWidth();
            // In landscape the larger decor dimension is used and in portrait the smaller.
            // Example: a 1600x2560 decor view in landscape gives 2560.
            baseWidth = landscape ? Math.max(measuredHeight, measuredWidth) : Math.min(measuredHeight, measuredWidth);
        } else {
            baseWidth = ScreenUtils.getScreenWidth((Activity) getContext());
        }
        // Float division truncated to int. Example: a base width of 2560 gives 512, and 1080 gives
        // 216.
        layoutParams.width = (int) (baseWidth / 5.0F);
    }

    @Override // android.view.View
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first sizing happens here, because the layout params may not exist until the view is
        // attached.
        adjustWidth(getContext().getResources().getConfiguration());
    }

    @Override // android.view.ViewGroup, android.view.View
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recomputes with the new configuration rather than the resources' configuration.
        adjustWidth(configuration);
    }

    @Override // android.view.View
    protected final void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(R.id.tv_keyboard_back_to_top);
        // The label's weight is changed only if the view is present and is a TextView.
        if (findViewById instanceof TextView) {
            FontUtils.setTextWeight((TextView) findViewById, 5);
        }
    }

    @Override // android.view.View
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Updates the width before super measures, so each pass sees the current screen state.
        adjustWidth(getContext().getResources().getConfiguration());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BackToTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BackToTopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
