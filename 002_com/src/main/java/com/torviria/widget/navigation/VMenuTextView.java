/*
 * Text view for menu labels that shrinks its text to fit a maximum width. Each non-empty setText
 * posts a task that works out a base size once, builds a fresh auto-size rule from that size and
 * the current maximum width, and applies the rule through VTextUtils. A configuration change posts
 * a reapplication of the last rule. setMaxTextWidth only takes effect on the next setText, because
 * the width is read when the rule is built.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextUtils;

public class VMenuTextView extends TextView {
    /**
     * Base text size, cached after the first computation; 0 means it has not been computed yet.
     */
    private float baseTextSize;
    private VTextUtils.AutoTextChangeRule mAutoTextRule;
    private int mMaxTextWidth;

    public VMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setMaxTextWidth(int width) {
        this.mMaxTextWidth = width;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        post(new Runnable() {
            @Override
            public final void run() {
                VTextUtils.adjustMultiLineTextSize(VMenuTextView.this, VMenuTextView.this.mAutoTextRule);
            }
        });
    }

    @Override
    public final void setText(final CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Null or empty text skips the resize, so the previous rule stays in place.
        if (text == null || text.length() == 0) {
            return;
        }
        // Deferred with post, so the resize runs from the view's message queue after this call
        // returns.
        post(new Runnable() {
            @Override
            public final void run() {
                int dpdr;
                int dpdr2;
                // The base size depends on the device. Pads with the domestic style 16 read the
                // pad dimension, overseas builds convert a pixel dimension to sp, and all others
                // read the rom14 dimension.
                if (VMenuTextView.this.baseTextSize == 0.0f) {
                    if (VDeviceUtils.isPad() && VRomVersionUtils.isDomesticStyle16(VMenuTextView.this.mContext)) {
                        dpdr2 = R.dimen.origin_navigation_item_inactive_text_size_pad_rom16;
                        VMenuTextView.this.baseTextSize = VResUtils.getDimensionNoMetrics(VMenuTextView.this.mContext, dpdr2);
                    } else {
                        dpdr = R.dimen.origin_navigation_item_inactive_text_size_rom14;
                        if (VReflectionUtils.isOverSeas()) {
                            VMenuTextView.this.baseTextSize = VPixelUtils.px2sp(VMenuTextView.this.mContext, VMenuTextView.this.mContext.getResources().getDimensionPixelSize(R.dimen.origin_navigation_item_inactive_text_size_vos5_0));
                        } else {
                            VMenuTextView.this.baseTextSize = VResUtils.getDimensionNoMetrics(VMenuTextView.this.mContext, dpdr);
                        }
                    }
                }
                float f = VMenuTextView.this.baseTextSize;
                VMenuTextView vMenuTextView = VMenuTextView.this;
                // A new rule is built on each text change, so the rule reapplied on a
                // configuration change is the one from the last setText.
                vMenuTextView.mAutoTextRule = new VTextUtils.AutoTextChangeRule(1.0f, f, 1.0f, true);
                VMenuTextView.this.mAutoTextRule.setMaxWidth(VMenuTextView.this.mMaxTextWidth);
                if (!VReflectionUtils.isOverSeas()) {
                    // Builds where isOverSeas is false get a font limit of 4 instead of a rescaled
                    // step.
                    VMenuTextView.this.mAutoTextRule.setFontLimit(4);
                } else {
                    float density = Resources.getSystem().getDisplayMetrics().density;
                    float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
                    // The step is multiplied by density over scaledDensity, which divides out the
                    // font scale. With a density of 3.0 and a scaledDensity of 3.3, the step
                    // becomes about 0.91 of its value.
                    VMenuTextView.this.mAutoTextRule.setStep((VMenuTextView.this.mAutoTextRule.getStep() * density) / scaledDensity);
                }
                VTextUtils.adjustMultiLineTextSize(VMenuTextView.this, VMenuTextView.this.mAutoTextRule);
            }
        });
    }
}
