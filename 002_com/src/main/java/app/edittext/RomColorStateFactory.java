/*
 * Chooses a state color list by ROM version. When VDeviceUtils.isAarOverSeasMergeRom accepts the
 * version, every slot after the first gets the 30%-alpha color. Otherwise it defers to
 * ColorStateFactory, where only the second slot is faded.
 */
package app.edittext;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VViewUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class RomColorStateFactory extends ColorStateFactory {

    public static ColorStateList createRomColorStateList(float romVersion, @ColorInt int baseColor) {
        if (VDeviceUtils.isAarOverSeasMergeRom(romVersion)) {
            // Uses the same truncating 30% alpha as ColorStateFactory, so alpha 200 becomes 60.
            @ColorInt int disabledColor = Color.argb(
                    (int) (Color.alpha(baseColor) * 0.3f),
                    Color.red(baseColor),
                    Color.green(baseColor),
                    Color.blue(baseColor)
            );

            return VViewUtils.generateStateListColors(
                    baseColor,
                    disabledColor,
                    disabledColor,
                    disabledColor,
                    disabledColor
            );
        } else {
            return ColorStateFactory.createColorStateList(baseColor);
        }
    }
}
