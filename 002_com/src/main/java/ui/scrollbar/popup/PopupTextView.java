/*
 * Single-line text view for the fast-scroll popup whose colors come from theme callbacks. Each
 * visibility change runs the theme lookup again for the chosen mode. Mode 1 passes a
 * TextColorCallback to set the text color. Mode 2 passes a BackgroundColorCallback and then builds
 * a rounded background from the color it wrote. Other modes run only the base behavior.
 */
package ui.scrollbar.popup;

import com.torviria.widget.scrollbar.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

public final class PopupTextView extends TextView {
    Context context;
    int backgroundColor;
    private int mode;
    private VRoundedCornerDrawable roundedBackground;

    public PopupTextView(Context context, int style) {
        super(context);
        this.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.setIncludeFontPadding(false);
        this.setSingleLine(true);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel dimension is used without further
        // scaling.
        this.setTextSize(0, (float) context.getResources().getDimensionPixelSize(R.dimen.vfastscroll_popupview_text_size_rom13_5));
        VTextWeightUtils.setTextWeight70(this);
        VReflectionUtils.setNightMode(this, 0);

        this.context = context;
        this.mode = style;
    }

    /**
     * Reads the theme color under a named key and falls back to a resource color. It is also used
     * by BackgroundColorCallback for its default path.
     */
    static void updateBackgroundColor(PopupTextView view) {
        view.backgroundColor = VThemeIconUtils.getThemeColor(view.context, "torviria.scrollbar.popupview.background_color", view.context.getResources().getColor(R.color.torviria_vscrollbar_fastThumbDrawable_color_rom13_5));
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Context context = this.context;
        int mode = this.mode;
        if (mode != 1) {
            if (mode == 2) {
                 VThemeIconUtils.setSystemColorOS4(context, true, new BackgroundColorCallback(this));
                int radius = VThemeIconUtils.getFilletByStyle(context, 100, true);
                // Uses whatever backgroundColor holds once setSystemColorOS4 has returned.
                this.roundedBackground = new VRoundedCornerDrawable(radius, this.backgroundColor);

                this.setBackground(this.roundedBackground);
            }
        } else {
             VThemeIconUtils.setSystemColorOS4(context, true, new TextColorCallback(this));
        }
    }
}
