package toast;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.widget.address.R;

/**
 * Background of the address dialog's index toast: a rounded rectangle in the address theme colour
 * behind the index letter (which the index bar draws in the dialog's background colour).
 */
public final class ToastBackground {
    private ToastBackground() {
    }

    public static Drawable create(Context context) {
        return new VRoundedCornerDrawable(VResUtils.dp2Px(13),
                context.getResources().getColor(R.color.vigour_address_theme_color));
    }
}
