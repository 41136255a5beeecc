package com.vivo.space.fenlalin.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * The icons the check pages put on their title bars: the close icon (its dark copy in night mode)
 * and the arrow behind the skip tips.
 */
public final class FenlaLinDrawableUtils {

    private FenlaLinDrawableUtils() {
    }

    public static Drawable getNavigationIcon(Context context) {
        return ContextCompat.getDrawable(context, LibExtendHelper.isContextNightMode(context)
                ? R.drawable.space_hardware_right_close_dark : R.drawable.space_hardware_right_close);
    }

    public static Drawable getJumpTipsIcon(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.space_hardware_tips_label_arrow);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
