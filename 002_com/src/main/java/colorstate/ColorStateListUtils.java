/*
 * Builds a two-entry ColorStateList whose colors are taken from another list at doubled alpha.
 */
package colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

public final class ColorStateListUtils {

    private static final int[] statePressed = new int[]{
        android.R.attr.state_pressed
    };
    private static final int[] stateSelectedPressed = new int[]{
        android.R.attr.state_selected,
        android.R.attr.state_pressed
    };
    private static final int[] stateSelected = new int[]{
        android.R.attr.state_selected
    };

    @NonNull
    public static ColorStateList withDoubledAlpha(@Nullable ColorStateList colorStateList) {
        int selectColorDoubleAlpha = getDoubleAlphaColor(stateSelectedPressed, colorStateList);
        // Order matters: a ColorStateList uses the first matching spec and StateSet.NOTHING
        // matches every state, so the selected entry must come first; selected views get the
        // selected-and-pressed color, all others the pressed color.
        int[][] states = new int[][]{
                stateSelected,
                StateSet.NOTHING
        };
        int pressColorDoubleAlpha = getDoubleAlphaColor(statePressed, colorStateList);
        int[] colors = new int[]{
                selectColorDoubleAlpha,
                pressColorDoubleAlpha
        };
        return new ColorStateList(states, colors);
    }

    private static int getDoubleAlphaColor(int[] states, @Nullable ColorStateList colorStateList) {
        // A null list gives color 0, which stays 0 after doubling.
        int color = (colorStateList != null) ? colorStateList.getColorForState(states, colorStateList.getDefaultColor()) : 0;
        int alpha = Color.alpha(color);
        // Alpha is doubled and capped at 255: 0x40 becomes 0x80, while 200 becomes 255.
        return ColorUtils.setAlphaComponent(color, Math.min(alpha * 2, 255));
    }
}
