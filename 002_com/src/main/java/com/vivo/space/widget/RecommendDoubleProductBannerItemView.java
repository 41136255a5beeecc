/*
 * Shows two product cards side by side in one container and draws the container background from
 * the bound data. onItemEvent hands the left and right product data to the two cards, then chooses
 * the corner radii and colour from the radius style. The cards and container it uses are looked up
 * in onFinishInflate.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.DoubleProductBannerData;
import com.vivo.space.widget.itemview.ItemView;

import z9.ShapeDrawableHelper;

public class RecommendDoubleProductBannerItemView extends ItemView {
    private Context context;
    ProductNomalStyleCardItemView productLeft;
    ProductNomalStyleCardItemView productRight;
    RelativeLayout container;

    /**
     * Removes the view's own background resource; the drawn background is set on the inner
     * container instead.
     */
    public RecommendDoubleProductBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundResource(0);
    }

    @Override
    public final void onItemEvent(BaseItem objectData, int position, boolean isFirst, String source) {
        super.onItemEvent(objectData, position, isFirst, source);
        if (objectData != null) {
            // The item must be a DoubleProductBannerData; both halves are bound with the same
            // position and isFirst flag.
            DoubleProductBannerData data = (DoubleProductBannerData) objectData;
            productLeft.onItemUpdated(data.getProductBannerDataLeft(), position, isFirst);
            productRight.onItemUpdated(data.getProductBannerDataRight(), position, isFirst);
            ShapeDrawable d = null;
            // Styles 0 to 3 use the data's background colour and set, from the same dimension,
            // both radius arguments, only the first, only the second, or neither. Style 4 uses no
            // radius and a fully transparent colour. Any other style leaves d null, so the
            // container keeps whatever background it had before.
            switch (data.getRadiusStyle()) {
                case 0:
                    d = ShapeDrawableHelper.createDrawable(Color.WHITE, context.getResources().getDimensionPixelOffset(2131166090),
                            context.getResources().getDimensionPixelOffset(2131166090), data.getRecommendBaseData().getBackgroundcolor());
                    break;
                case 1:
                    d = ShapeDrawableHelper.createDrawable(Color.WHITE, context.getResources().getDimensionPixelOffset(2131166090),
                            0, data.getRecommendBaseData().getBackgroundcolor());
                    break;
                case 2:
                    d = ShapeDrawableHelper.createDrawable(Color.WHITE, 0,
                            context.getResources().getDimensionPixelOffset(2131166090), data.getRecommendBaseData().getBackgroundcolor());
                    break;
                case 3:
                    d = ShapeDrawableHelper.createDrawable(Color.WHITE, 0,
                            0, data.getRecommendBaseData().getBackgroundcolor());
                    break;
                case 4:
                    d = ShapeDrawableHelper.createDrawable(Color.WHITE, 0,
                            0, "#00000000");
                    break;
                default:
                    break;
            }

            if (d != null) {
                container.setBackground(d);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        // The product and container fields stay null until this runs, so onItemEvent must not be
        // called earlier.
        super.onFinishInflate();
        productLeft = (ProductNomalStyleCardItemView) findViewById(R.id.product_left);
        productRight = (ProductNomalStyleCardItemView) findViewById(R.id.product_right);
        container = (RelativeLayout) findViewById(R.id.container);
    }

}
