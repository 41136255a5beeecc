/*
 * Builds a ColorStateList from one base color, with a faded copy of that color in the second slot
 * and the base color in the other four.
 */
package app.edittext;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VViewUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ColorStateFactory {

    public static ColorStateList createColorStateList(@ColorInt int baseColor) {
        // The alpha is scaled to 30% and truncated while RGB stays the same. For example, an
        // opaque base with alpha 255 gives (int) 76.5 = 76.
        return VViewUtils.generateStateListColors(
                baseColor,
                Color.argb(
                        (int) (Color.alpha(baseColor) * 0.3f),
                        Color.red(baseColor),
                        Color.green(baseColor),
                        Color.blue(baseColor)
                ),
                baseColor,
                baseColor,
                baseColor
        );
    }
}
