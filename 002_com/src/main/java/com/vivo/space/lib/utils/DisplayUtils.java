/*
 * Formatting and tab-layout display helpers. formatBadgeCount caps a count at "99+".
 * formatDisplayDate picks a Chinese date pattern by how recent the timestamp is. updateTabEdgeGlow
 * toggles a tab layout's spring effect, using reflection on HorizontalScrollView whose outcome is
 * cached in static fields shared by all calls.
 */
package com.vivo.space.lib.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.scroll2.SpringEffectHelper;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DisplayUtils {

    public static String formatBadgeCount(int count) {
        // Counts above 99 collapse to "99+": 100 gives "99+", while 99 gives "99". Zero and
        // negatives pass through as plain numbers.
        if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    /**
     * Null until a reflection attempt fails, then true for the rest of the process.
     */
    private static Boolean edgeGlowReflectFailed = null;
    public static boolean sEnableEdgeGlow = false;
    private static Field edgeGlowLeftField;

    /**
     * tab 边界回弹效果开启
     * @param spaceContext spaceContext
     * @param verticalTabLayout verticalTabLayout
     * @param isVerticalMain 为 true 时开启回弹效果
     */
    public static void updateTabEdgeGlow(Context spaceContext, VTabLayoutInternal verticalTabLayout, boolean isVerticalMain) {
        if (isVerticalMain) {
            SpringEffectHelper.safeSetSpringEffect(spaceContext, verticalTabLayout, true);
            // After a reflection failure, each later call stops right after turning the spring
            // effect on.
            if (edgeGlowReflectFailed != null && edgeGlowReflectFailed) {
                return;
            }
            try {
                // 尝试访问 HorizontalScrollView 中的 mEdgeGlowLeft 字段
                if (edgeGlowLeftField == null) {
                    // The field lookup is done once and cached; later calls reuse it.
                    edgeGlowLeftField = HorizontalScrollView.class.getDeclaredField("mEdgeGlowLeft");
                    edgeGlowLeftField.setAccessible(true);
                }
                // If the scroll view already has a left edge-glow object, the layout keeps the
                // effect set above. Only when that field is null is the effect switched off,
                // overscroll forced on, and the effect switched back on.
                if (edgeGlowLeftField.get(verticalTabLayout) != null) {
                    return;
                }
            } catch (Exception e) {
                edgeGlowReflectFailed = true;
                return;
            }
            SpringEffectHelper.safeSetSpringEffect(verticalTabLayout.getContext(), verticalTabLayout, false);
            verticalTabLayout.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            SpringEffectHelper.safeSetSpringEffect(verticalTabLayout.getContext(), verticalTabLayout, true);
        } else {
            // When isVerticalMain is false, the effect is only turned off, with no reflection.
            SpringEffectHelper.safeSetSpringEffect(verticalTabLayout.getContext(), verticalTabLayout,false);
        }
    }

    public static String formatDisplayDate(long timestamp) {
        Date date = new Date(timestamp);
        // A timestamp from today shows only the time after the 今天 prefix. One from the current
        // year shows month and day. Any other year, past or future, also shows the year. Years are
        // compared as four-digit strings formatted in the default time zone.
        if (DateUtils.isToday(timestamp)) {
            SimpleDateFormat sdf = new SimpleDateFormat("今天HH:mm", Locale.getDefault());
            return sdf.format(date);
        } else {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            String currentYear = yearFormat.format(new Date(System.currentTimeMillis()));
            String year = yearFormat.format(date);
            if (currentYear.equals(year)) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                return sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                return sdf.format(date);
            }
        }
    }
}
