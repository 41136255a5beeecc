/*
 * Turns a RecyclerView's vertical scroll offset into a blur fraction for a BlurListener, ramping
 * from 0 at the top to 1 once the offset passes 12dp. The last fraction is kept in a field,
 * clamped to 1 and, when the ROM check made at construction reports a version below OS 5.0,
 * snapped to 0 or 1 before the callback.
 */
package app.blur;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.preference.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;

public final class RecyclerViewScrollBlur {
    public static final int DEFAULT_BLUR_DISTANCE = VPixelUtils.dp2Px(12.0F);
    private final boolean lowRom;
    private float blurDistance = DEFAULT_BLUR_DISTANCE;
    private int scrollOffset;
    private float lastPercent;

    static {
        VPixelUtils.dp2Px(12.0F);
    }

    public RecyclerViewScrollBlur() {
        float density = VResUtils.dp2Px(6);
        String s;
        s = VRomVersionUtils.getCurrentRomVersion();
        this.lowRom = VRomVersionUtils.isRomLessThanOS5_0(s);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.lastPercent = 0.0F;
    }

    @Deprecated
    public final void updateBlur(RecyclerView recyclerView, View headerView, BlurListener listener) {
        RecyclerView.LayoutManager layoutManager = null;
        // An exception while reading the layout manager is logged and ends the update without
        // calling the listener.
        try {
            layoutManager = recyclerView.getLayoutManager();
        } catch (Exception e) {
            VLogUtils.e("VRecycleViewScrollBlur", "RecyclerView.LayoutManager is null");
            return;
        }

        float blurDistance = this.blurDistance;
        // A null header returns early and keeps the previous fraction.
        if (headerView == null) {
            return;
        }

        this.scrollOffset = recyclerView.computeVerticalScrollOffset();
        if (VLogUtils.sIsDebugOn) {
            c_2.b(new StringBuilder("Scroll offset："), this.scrollOffset, "VRecycleViewScrollBlur");
        }

        if (this.scrollOffset <= blurDistance) {
            // With 12dp = 36px, an offset of 9 gives 9 / 36 = 0.25, rounded to two decimals.
            this.lastPercent = (float) (Math.round(Math.abs((float) this.scrollOffset) / blurDistance * 100.0) / 100.0);
        } else {
            this.lastPercent = 1.0F;
        }

        if (listener != null) {
            this.lastPercent = Math.min(this.lastPercent, 1.0F);
            if (this.lowRom) {
                this.lastPercent = (this.lastPercent < 1.0F) ? 0.0F : 1.0F;
            }
            listener.onBlurChanged(this.lastPercent);
        }

    }
}
