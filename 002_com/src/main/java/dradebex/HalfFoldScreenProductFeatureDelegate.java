/*
 * Overrides the bindText2 hook of HalfScreenProductFeatureDelegate to set the second text view to
 * the half-fold-screen features string.
 */
package dradebex;

import android.widget.TextView;

import app.dimen.ResourceUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.ui.delegate.feature.HalfScreenProductFeatureDelegate;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 半折叠屏产品特点内容代理类
 */
public final class HalfFoldScreenProductFeatureDelegate extends HalfScreenProductFeatureDelegate {
    @Override
    public final void bindText2() {
        LogUtils.d("InnerScreenProductFeatureDelegate", "setText");
        TextView text2View = getText2();
        // When the getter returns no view, the text is left unset and nothing fails.
        if (text2View != null) {
            text2View.setText(ResourceUtils.getString2(R.string.space_branotro_half_fold_screen_product_features_text2));
        }
    }
}
