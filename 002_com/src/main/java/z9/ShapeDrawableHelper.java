package z9;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;

import com.vivo.space.R;
import com.vivo.space.lib.base.BaseApplication;

/**
 * Builds the rounded card backgrounds of the home floors.
 */
public final class ShapeDrawableHelper {
    /** The corner radius of a home floor card, in pixels. */
    public static int defaultRadius = BaseApplication.getApplication().getResources()
            .getDimensionPixelOffset(R.dimen.space_lib_multi_card_round_rect_radius);

    private ShapeDrawableHelper() {
    }

    /**
     * A rectangle with topRadius on its top corners and bottomRadius on its bottom corners, filled
     * with color (a "#RRGGBB" or "#AARRGGBB" string), or with defaultColor when color is empty or
     * can't be read.
     */
    public static ShapeDrawable createDrawable(int defaultColor, int topRadius, int bottomRadius, String color) {
        float top = topRadius;
        float bottom = bottomRadius;
        float[] radii = {top, top, top, top, bottom, bottom, bottom, bottom};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        int fill = defaultColor;
        if (!TextUtils.isEmpty(color)) {
            try {
                fill = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                fill = defaultColor;
            }
        }
        drawable.getPaint().setColor(fill);
        return drawable;
    }
}
