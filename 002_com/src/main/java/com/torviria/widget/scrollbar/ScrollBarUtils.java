/*
 * Static helpers for the fast scroller. They cover dp-to-pixel rounding, the popup's rounded
 * background, a class check by name used when hosts search for an overlay container, and a styler
 * that sizes and centers the popup text. createPopupBackground chooses its width and insets from
 * ROM style and version checks. In one branch it also looks at the current display.
 */
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VRomVersionUtils;

/**
 * FastScrollbar 项目工具类
 * 提供 FastScroller 滚动条组件所需的通用工具方法
 */
public final class ScrollBarUtils {

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 2 dp at
        // density 2.75 gives 5.5 + 0.5 = 6 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static LayerDrawable createPopupBackground(Context context, int gravity, int backgroundColor) {
        int lineRadius;
        int lineMargin;
        boolean greaterThanVos5 = VRomVersionUtils.isGreaterThanVos5_0(context);
        // The bar is 2 dp wide when either check passes and 4 dp otherwise; its corners use a 10
        // dp radius.
        if (greaterThanVos5 || VRomVersionUtils.isDomesticStyle(context)) {
            lineRadius = dpToPx(context, 2);
        } else {
            lineRadius = dpToPx(context, 4);
        }
        int boxRadius = dpToPx(context, 10);

        GradientDrawable lineDrawable = new GradientDrawable();
        // A height of -1 gives no intrinsic height, so only the width is fixed.
        lineDrawable.setSize(lineRadius, -1);
        lineDrawable.setShape(GradientDrawable.RECTANGLE);
        lineDrawable.setCornerRadius(boxRadius);
        lineDrawable.setColor(backgroundColor);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{lineDrawable});

        if (greaterThanVos5) {
            // A gravity of 1 insets the start side; any other value insets the end side.
            if (gravity == 1) {
                layerDrawable.setLayerInsetStart(0, dpToPx(context, 4));
            } else {
                layerDrawable.setLayerInsetEnd(0, dpToPx(context, 4));
            }
        }
        // This runs after the 4 dp inset above and sets the same side, so when both checks hold
        // this margin replaces that inset.
        if (VRomVersionUtils.isDomesticStyle(context)) {
            if (VRomVersionUtils.isDomesticStyle16(context)) {
                lineMargin = dpToPx(context, 4);
            } else if (Build.VERSION.SDK_INT >= 30) {
                boolean isFolderScreen = false;
                Display display = null;
                // getDisplay can throw for a context that has no display. The failure is logged,
                // display stays null, and the 2 dp margin is chosen.
                try {
                    display = context.getDisplay();
                } catch (Exception e) {
                    VLogUtils.d("mContext.getDisplay() == null, pkgName = " + context.getPackageName());
                }
                // In this branch, 3 dp applies only on a flip device whose display id is 1; every
                // other case gets 2 dp.
                if (display != null && VDeviceUtils.isFlip() && display.getDisplayId() == 1) {
                    isFolderScreen = true;
                }
                if (isFolderScreen) {
                    lineMargin = dpToPx(context, 3);
                } else {
                    lineMargin = dpToPx(context, 2);
                }
            } else {
                lineMargin = dpToPx(context, 2);
            }

            if (gravity == 1) {
                layerDrawable.setLayerInsetStart(0, lineMargin);
            } else {
                layerDrawable.setLayerInsetEnd(0, lineMargin);
            }
        }
        return layerDrawable;
    }


    public static boolean isInstanceOfClassName(View view, String className) {
        try {
            // The class is loaded by name on every call, and a class that can't be found gives
            // false. A null view is never an instance, so callers may pass null.
            Class<?> targetClazz = Class.forName(className);
            return targetClazz.isInstance(view);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static Consumer<TextView> popupTextStyler = new Consumer() {
        @Override
        public final void accept(Object item) {
            TextView textView = (TextView) item;
            Resources resources = textView.getResources();
            int minWidth = resources.getDimensionPixelSize(R.dimen.vfastscroll_popupview_minwidth_size);
            int minHeight = resources.getDimensionPixelOffset(R.dimen.vfastscroll_popupview_minheight_size_rom13_5);
            textView.setMinimumWidth(minWidth);
            textView.setMinimumHeight(minHeight);

            // The text view's layout params must be FrameLayout params or this cast fails. The end
            // margin comes from a dimension resource.
            ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMarginEnd(resources.getDimensionPixelOffset(R.dimen.vfastscroll_popupview_margin_end));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
        }
    };

    /**
     * Styles the fast scroller's popup text view as popupTextStyler does.
     */
    public static final class PopupViewConsumer implements Consumer<TextView> {
        @Override
        public final void accept(TextView textView) {
            popupTextStyler.accept(textView);
        }
    }
}
