/*
 * Sets a TextView's text color from a color resource id, resolved through the given Context.
 */
package app.color;

import android.content.Context;
import android.widget.TextView;

public final class TextColorHelper {
    public static void setTextColorFromRes(Context context, int color, TextView textView) {
        textView.setTextColor(context.getResources().getColor(color));
    }
}
