/*
 * Turns a NestedScrollView's scroll position near a header into a blur fraction for a
 * BlurListener, ramping from 0 to 1 over the 6dp before the scroll reaches the header height.
 * calculateScroll uses the view's scrollY alone and stores its result in lastPercent.
 * calculateNestedScroll adds a caller-supplied vertical offset and reads lastPercent, so once
 * calculateScroll has stored 1 the nested path reports that value without computing. Both return
 * early when the scroll view or their view argument is null, and both snap the fraction to 0 or 1
 * on ROMs below OS 5.0.
 */
package app.blur;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.toolbar.VToolbar;

public final class NestScrollViewScrollBlur {
    private final boolean lowRom;
    private float blurDistance = VPixelUtils.dp2Px(6.0F);
    /**
     * Written by calculateScroll and read by calculateNestedScroll, which itself only ever resets
     * it to 0.
     */
    private float lastPercent;
    private int scrollY;

    public NestScrollViewScrollBlur() {
        float fadeDistance = VPixelUtils.dp2Px(12.0F);
        String s;
        s = VRomVersionUtils.getCurrentRomVersion();
        this.lowRom = VRomVersionUtils.isRomLessThanOS5_0(s);
        this.lastPercent = 0.0F;
    }

    public final void calculateNestedScroll(NestedScrollView scrollView, int headerHeight, VToolbar toolbar, float verticalOffset, BlurListener listener) {
        float topPercentTemp;
        if (scrollView == null) {
            VLogUtils.d("VNestScrollViewScrollBlur", "scrollView is null");
            return;
        }
        // The offset is subtracted, so, for example, a verticalOffset of -40 and a scrollY of 20
        // give an effective scroll of 60.
        float offSet = -verticalOffset + scrollView.getScrollY();
        int nestClipHeight = scrollView.getHeight();
        int nestedScrollContentHeight = scrollView.getChildAt(0).getHeight();
        int marginTop = scrollView.getPaddingTop();
        int marginBottom = scrollView.getPaddingBottom();
        float backgroundFadeHeight = this.blurDistance;
        if (toolbar == null) {
            return;
        }

        // A zero height, as before layout, gives no blur and also clears the stored fraction.
        if (nestClipHeight == 0) {
            topPercentTemp = 0.0F;
            this.lastPercent = 0.0F;
        } else {
            float fadeDiff = headerHeight - offSet;
            float topPercentTemp1 = this.lastPercent;
            // Reports the stored value unchanged, skipping the clamp and ROM snapping below.
            if (topPercentTemp1 >= 1.0F) {
                if (listener != null) {
                    listener.onBlurChanged(topPercentTemp1);
                }
                return;
            }

            if (offSet <= 0.0F || fadeDiff > backgroundFadeHeight) {
                if (listener != null) {
                    listener.onBlurChanged(0.0F);
                }
                topPercentTemp = 0.0F;
            } else if (offSet <= headerHeight && 0.0F <= fadeDiff && fadeDiff <= backgroundFadeHeight) {
                // With 6dp = 18px and headerHeight 100, an offset of 91 leaves fadeDiff at 9 and
                // gives (18 - 9) / 18 = 0.5, rounded to two decimals; an offset of 100 gives 1.
                topPercentTemp = (float) (Math.round((backgroundFadeHeight - fadeDiff) / backgroundFadeHeight * 100.0) / 100.0);
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("VNestScrollViewScrollBlur", "the top sliding of NestScrollView is between 0-6dp, topPercentTemp:" + topPercentTemp);
                }
            } else {
                // Reached when the offset passes headerHeight, which makes fadeDiff negative.
                topPercentTemp = 1.0F;
            }
        }

        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VNestScrollViewScrollBlur", "NestScrollView calculateNestedScroll topPercentTemp：" + topPercentTemp);
        }
        if (listener != null) {
            topPercentTemp = Math.min(topPercentTemp, 1.0F);
            if (this.lowRom) {
                topPercentTemp = (topPercentTemp < 1.0F) ? 0.0F : 1.0F;
            }
            listener.onBlurChanged(topPercentTemp);
        }

    }

    public final void calculateScroll(NestedScrollView scrollView, int headerHeight, View view, BlurListener listener) {
        if (scrollView == null) {
            VLogUtils.d("VNestScrollViewScrollBlur", "scrollView is null");
            return;
        }
        this.scrollY = scrollView.getScrollY();
        int nestClipHeight = scrollView.getHeight();
        int nestedScrollContentHeight = scrollView.getChildAt(0).getHeight();
        int marginTop = scrollView.getPaddingTop();
        int marginBottom = scrollView.getPaddingBottom();
        float backgroundFadeHeight = this.blurDistance;
        if (view == null) {
            return;
        }

        if (nestClipHeight == 0) {
            this.lastPercent = 0.0F;
        } else {
            // This is the same ramp as the nested path: a headerHeight of 100 and a scrollY of 95
            // leave 5 of an 18px fade, giving 0.72.
            int fadeDiff = headerHeight - this.scrollY;
            if (this.scrollY <= 0 || fadeDiff > backgroundFadeHeight) {
                this.lastPercent = 0.0F;
            } else if (this.scrollY <= headerHeight && 0 <= fadeDiff && fadeDiff <= backgroundFadeHeight) {
                this.lastPercent = (float) (Math.round((backgroundFadeHeight - (float) fadeDiff) / backgroundFadeHeight * 100.0) / 100.0);
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("VNestScrollViewScrollBlur", "The distance between NestScrollView and the top is between 0-6dp, topPercent:" + this.lastPercent);
                }
            } else {
                this.lastPercent = 1.0F;
            }
        }

        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VNestScrollViewScrollBlur", "NestScrollView calculateScroll topPercent：" + this.lastPercent);
        }
        // Without a listener, the raw fraction is stored unclamped and unsnapped.
        if (listener != null) {
            this.lastPercent = Math.min(this.lastPercent, 1.0F);
            if (this.lowRom) {
                this.lastPercent = (this.lastPercent < 1.0F) ? 0.0F : 1.0F;
            }
            listener.onBlurChanged(this.lastPercent);
        }

    }
}
