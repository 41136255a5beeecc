package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Cover variant that changes only the description text size (16 dp) after the base binding.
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
        // The base binding runs first, so the text size set below is applied after whatever it
        // configured.
        super.bindData();
        this.descriptionView.adjustTextSize(16);
    }

    public NewProductCoverHighNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewProductCoverHighNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
