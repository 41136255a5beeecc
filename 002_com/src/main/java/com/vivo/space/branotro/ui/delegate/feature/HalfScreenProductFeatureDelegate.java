package com.vivo.space.branotro.ui.delegate.feature;

import android.widget.TextView;

import app.dimen.ResourceUtils;
import com.vivo.space.branotro.R;

/**
 * 半屏产品特点内容代理类: the screen feature block with the half-screen text; the half-fold
 * screen replaces the text through bindText2.
 */
public class HalfScreenProductFeatureDelegate extends ScreenProductFeatureDelegate {
    @Override
    public final void initExtraViews() {
        bindText2();
    }

    public void bindText2() {
        TextView text2View = getText2();
        if (text2View != null) {
            text2View.setText(ResourceUtils.getString2(R.string.space_branotro_half_screen_product_features_text2));
        }
    }

    protected final TextView getText2() {
        return getText2View();
    }
}
