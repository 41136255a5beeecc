/*
 * Supplies image spans by wrapping each BitmapDrawable in a ScalableImageSpan created with -100,
 * and holds a static debug-logging helper.
 */
package cashier.credit;

import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;

import com.vivo.space.lib.utils.LogUtils;
import textstyle.ScalableImageSpan;

public final class ImageSpanFactory implements app.face.text.ImageSpanFactory {
    // logs prefix + value + suffix under the given tag
    public static void logNumber(int value, String prefix, String suffix, String tag) {
        LogUtils.debug(tag, new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    @Override
    public ImageSpan createImageSpan(BitmapDrawable drawable) {
        return new ScalableImageSpan(-100, drawable);
    }
}
