/*
 * Overrides the initExtraViews hook of ScreenProductFeatureDelegate to set the second text view to
 * the fold-screen features string.
 */
package dradebex;

import android.widget.TextView;

import app.dimen.ResourceUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.ui.delegate.feature.ScreenProductFeatureDelegate;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 折叠屏内外屏产品特点内容代理类
 */
public final class FoldScreenProductFeatureDelegate extends ScreenProductFeatureDelegate {
    @Override
    public final void initExtraViews() {
        LogUtils.d("InnerScreenProductFeatureDelegate", "setText");
        TextView text2View = getText2View();
        // When the getter returns no view, the text is left unset and nothing fails.
        if (text2View != null) {
            text2View.setText(ResourceUtils.getString2(R.string.space_branotro_fold_screen_product_features_text2));
        }
    }
}
