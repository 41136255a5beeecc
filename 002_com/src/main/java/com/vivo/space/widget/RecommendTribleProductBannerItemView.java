/*
 * Shows one recommendation-list entry made of three product child views plus a background layout.
 * The child views are looked up once in onFinishInflate, and bindData fills them from a
 * TribleProductBannerData, so inflation must finish before binding. The background is a rounded
 * drawable chosen by the item's radius style and coloured from its base data.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vivo.space.R;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.utils.drawable.DrawableUtils;
import com.vivo.space.jsonparser.data.TribleProductBannerData;
import com.vivo.space.widget.itemview.ItemView;

/**
 * @Description : 推荐列表三联展示Banner样式
 * @ClassName RecommendTribleProductBannerItemView
 */

public class RecommendTribleProductBannerItemView extends ItemView {
    Context mContext;
    ProductColorStyleItemView mProductLeft;
    ProductColorStyleItemView mProductRightBottom;
    ProductColorStyleItemView mProductRightTop;
    RelativeLayout mBackgroundLayout;

    public RecommendTribleProductBannerItemView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        // Clears the item view's own background so that only the inner layout's drawable is
        // visible.
        setBackgroundResource(0);
    }

    @Override
    public void bindData(BaseItem data, int position, boolean isHeader, String requestId) {
        this.mBaseItem = data;
        // The tag is set even when data is null, so a null bind stores a null tag while the three
        // children keep whatever they showed before.
        setTag(this.mBaseItem);
        if (data != null) {
            // Any non-null BaseItem of another type throws ClassCastException here.
            TribleProductBannerData productData = (TribleProductBannerData) data;
            mProductLeft.setProductData(productData.getProductBannerDataLeft());
            mProductRightBottom.setProductData(productData.getProductBannerDataRighBottom());
            mProductRightTop.setProductData(productData.getProductBannerDataRightTop());

            Drawable background = null;
            // Cases 0 to 3 pass the same dimension for both radius arguments, for the first only,
            // for the second only, or for neither. Style 1, for example, gives the first argument
            // that dimension and the second argument 0.
            switch (productData.getRadiusStyle()) {
                case 0:
                    background = DrawableUtils.createRoundedDrawable(productData.getRecommendBaseData().getBackgroundcolor(), mContext.getResources().getDimensionPixelOffset(2131166048), mContext.getResources().getDimensionPixelOffset(2131166048));
                    break;
                case 1:
                    background = DrawableUtils.createRoundedDrawable(productData.getRecommendBaseData().getBackgroundcolor(), mContext.getResources().getDimensionPixelOffset(2131166048), 0);
                    break;
                case 2:
                    background = DrawableUtils.createRoundedDrawable(productData.getRecommendBaseData().getBackgroundcolor(), 0, mContext.getResources().getDimensionPixelOffset(2131166048));
                    break;
                case 3:
                    background = DrawableUtils.createRoundedDrawable(productData.getRecommendBaseData().getBackgroundcolor(), 0, 0);
                    break;
                case 4:
                    background = DrawableUtils.createRoundedDrawable("", 0, 0);
                    break;
            }

            // A style outside 0 to 4 leaves background null, so the layout keeps the drawable from
            // its previous bind.
            if (background != null) {
                mBackgroundLayout.setBackground(background);
            }
        }
    }

    /**
     * Fills the four fields that bindData uses; binding before inflation finishes would
     * dereference null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProductLeft = (ProductColorStyleItemView) findViewById(R.id.recommend_trible_product_banner_left);
        mProductRightBottom = (ProductColorStyleItemView) findViewById(R.id.recommend_trible_product_banner_right_bottom);
        mProductRightTop = (ProductColorStyleItemView) findViewById(R.id.recommend_trible_product_banner_right_top);
        mBackgroundLayout = (RelativeLayout) findViewById(R.id.recommend_trible_product_banner_layout);
    }
}
