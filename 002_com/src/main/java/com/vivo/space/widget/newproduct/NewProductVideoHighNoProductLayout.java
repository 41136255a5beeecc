/*
 * Video card variant with no product items. After the base binding, it sets the description text
 * size to 16 and makes the whole no-product area clickable through a HighNoProductClickListener
 * that is given this layout. initViews finds that area in the layout from getLayoutId, so it must
 * run before bindData.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;

public class NewProductVideoHighNoProductLayout extends BaseNewProductVideoLayout {
    private RelativeLayout noProductLayout;

    public NewProductVideoHighNoProductLayout(Context context) {
        super(context);
    }

    public NewProductVideoHighNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewProductVideoHighNoProductLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected final void bindData() {
        super.bindData();
        LogUtils.debug("NewProductVideoHighNoProductLayout", "bindData()");
        this.descriptionView.adjustTextSize(16);
        this.noProductLayout.setOnClickListener(new HighNoProductClickListener(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.space_lib_new_product_video_layout_high_no_product;
    }

    @Override
    protected final void initViews(Context context) {
        super.initViews(context);
        this.noProductLayout = (RelativeLayout) findViewById(R.id.spacelib_no_product_layout);
    }
}
