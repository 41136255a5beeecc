/*
 * A horizontal scroll view that sets equal left and right margins from the screen width and
 * orientation. The margins are applied on attach, before every measure and on each configuration
 * change. The width tiers live in getMarginForScreen, which other code can also call.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.vivo.space.R;
import payment.util.PaymentLog;
import app.screen.ScreenSizeUtil;

public class BaseNavigationView extends HorizontalScrollView {

    public BaseNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only MarginLayoutParams are changed; other params are left alone. The fields are written in
     * place without requestLayout, and the call from onMeasure keeps them current on every pass.
     */
    private void applyMargin(Configuration newConfig) {
        ViewGroup.MarginLayoutParams lp;
        ViewGroup.LayoutParams vgLp = getLayoutParams();
        if (vgLp instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) vgLp;
        } else {
            lp = null;
        }
        if (lp == null) {
            return;
        }
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(getContext());
        int margin = getMarginForScreen(getContext(), newConfig);
        PaymentLog.logIndexAndLength(margin, screenWidth, "margin: ", " screenWidth: ", "BaseNavigationView");
        lp.leftMargin = margin;
        lp.rightMargin = margin;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyMargin(newConfig);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyMargin(getContext().getResources().getConfiguration());
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        applyMargin(getContext().getResources().getConfiguration());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Tiers by real screen width: up to the medium threshold gives dp7, and up to 2200 px gives
     * the second resource. Up to the large threshold, landscape reuses the second resource and
     * portrait uses dp14; anything wider uses a fourth resource. Orientation matters only in the
     * third tier. For example, a width of 2100 above the medium threshold gets the second tier.
     */
    public static int getMarginForScreen(Context context, Configuration newConfig) {
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        int margin = 0;
        if (screenWidth <= ScreenSizeUtil.getMediumScreenThreshold(context)) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.dp7);
        } else if (screenWidth <= 2200) {
            margin = context.getResources().getDimensionPixelSize(2131166023);
        } else if (screenWidth <= ScreenSizeUtil.getLargeScreenThreshold(context)) {
            boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            margin = context.getResources().getDimensionPixelSize(isLand ? 2131166023 : R.dimen.dp14);
        } else {
            margin = context.getResources().getDimensionPixelSize(2131166194);
        }
        return margin;
    }
}
