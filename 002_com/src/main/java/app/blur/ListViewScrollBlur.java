/*
 * Maps a ListView's position under a header view to a blur fraction and passes it to a
 * BlurListener. updateBlur compares the header's bottom with the top of the first visible child.
 * No gap gives 0, a gap up to 12dp scales with its size, and a larger gap or a first visible
 * position past 0 gives 1. An empty or missing adapter gives 0. The fraction is kept in a field
 * between calls and, when the ROM check made at construction reports a version below OS 5.0, is
 * snapped to 0 or 1.
 */
package app.blur;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;

public final class ListViewScrollBlur {
    /**
     * Read once in the constructor; when true, every reported fraction is snapped to 0 or 1.
     */
    private final boolean romBelowOs5;
    private float spacing = VPixelUtils.dp2Px(12.0F);
    private float blurPercent;

    public ListViewScrollBlur() {
        float blurDistance = VPixelUtils.dp2Px(6.0F);
        String systemProperties;
        systemProperties = VRomVersionUtils.getCurrentRomVersion();
        this.romBelowOs5 = VRomVersionUtils.isRomLessThanOS5_0(systemProperties);
        this.blurPercent = 0.0F;
    }

    @Deprecated
    public final void updateBlur(ListView listView, View headerView, BlurListener listener) {
        float blurStartSpacing = this.spacing;
        if (headerView == null) {
            return;
        }
        int firstVisibleItem = listView.getFirstVisiblePosition();
        View firstVisibleItemView = listView.getChildAt(0);
        int headerBottom = headerView.getBottom();
        // A header bottom of 0 or less returns early, keeping the old fraction and not calling the
        // listener.
        if (headerBottom <= 0) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VListViewScrollBlur", "bottom <= 0");
            }
            return;
        }

        if (listView.getChildAt(0) == null) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VListViewScrollBlur", "firstVisibleItemView == null");
            }
            return;
        }

        ListAdapter adapter = listView.getAdapter();
        if (adapter != null && listView.getAdapter().getCount() != 0) {
            if (firstVisibleItem <= 0 && firstVisibleItemView != null) {
                float currentSpacing = firstVisibleItemView.getTop() - headerBottom;
                if (currentSpacing == 0.0F) {
                    this.blurPercent = 0.0F;
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("VListViewScrollBlur", "ListView is in the initialization position and is not blurred.");
                    }
                } else {
                    if (currentSpacing <= blurStartSpacing) {
                        // Uses the absolute gap, so negative gaps land here too: with 12dp = 36px,
                        // a gap of 18 gives 0.5 and a gap of -72 gives 2.0, which is clamped to 1
                        // below. The result is rounded to two decimals.
                        this.blurPercent = (float) (Math.round(Math.abs(currentSpacing) / blurStartSpacing * 100.0) / 100.0);
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("VListViewScrollBlur", "ListView has 0-12dp spacing from top, blur percentage:" + this.blurPercent);
                        }
                    } else {
                        this.blurPercent = 1.0F;
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("VListViewScrollBlur", "ListView overlaps with the top, blur percentage: 1");
                        }
                    }
                }
            } else {
                this.blurPercent = 1.0F;
            }
        } else {
            this.blurPercent = 0.0F;
        }

        // Without a listener, the raw fraction is stored unclamped and unsnapped.
        if (listener != null) {
            this.blurPercent = Math.min(this.blurPercent, 1.0F);
            if (this.romBelowOs5) {
                this.blurPercent = (this.blurPercent < 1.0F) ? 0.0F : 1.0F;
            }
            listener.onBlurChanged(this.blurPercent);
        }
    }
}
