package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Cover variant that changes only the description font weight after the base binding.
 */
public class NewProductCoverHighNoProductLayout extends BaseNewProductCoverLayout {
    public NewProductCoverHighNoProductLayout(@NonNull Context context) {
        super(context);
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final int getLayoutId() {
        return 2131494126;
    }

    @Override // com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
    protected final void bindData() {
        // The base binding runs first, so the weight set below is applied after whatever it
        // configured.
        super.bindData();
        this.descriptionView.setFontWeight(16);
    }

    public NewProductCoverHighNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewProductCoverHighNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
