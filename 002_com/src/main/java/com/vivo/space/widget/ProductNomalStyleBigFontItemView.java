/*
 * Binds a big-font normal-style product card without calling the parent's bindData. The sell point
 * is always hidden, the tag icon is sized by screen type, and the background follows night mode or
 * the item's color. adjustTagHeight sets this style's bottom bar height, and onReset is overridden
 * to do nothing.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.utils.DeviceUtils;

import com.vivo.space.lib.utils.ThemeUtils;

public class ProductNomalStyleBigFontItemView extends ProductItemView {

    public ProductNomalStyleBigFontItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductNomalStyleBigFontItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final void bindData(ProductBannerData data) {
        // The sell point is hidden unconditionally, whatever the data says.
        sellPointText.setVisibility(View.GONE);
        // The same params are set back, which only requests a new layout; the instanceof check
        // avoids a ClassCastException under other parents.
        if (getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) getLayoutParams();
            setLayoutParams(params);
        }

        // A visible tag icon on screen type 2 gets 80.5dp width by the special image height; all
        // other types get 33dp by 213dp.
        if (tagIcon != null && tagIcon.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams tagIconParams = (RelativeLayout.LayoutParams) tagIcon.getLayoutParams();
            if (device.DeviceUtils.getScreenType(context) == 2) {
                tagIconParams.width = getResources().getDimensionPixelOffset(R.dimen.dp80_5);
                tagIconParams.height = getResources().getDimensionPixelOffset(R.dimen.main_page_recommend_item_special_image_height);
            } else {
                tagIconParams.width = getResources().getDimensionPixelOffset(R.dimen.dp33);
                tagIconParams.height = getResources().getDimensionPixelOffset(R.dimen.dp213);
            }
            tagIcon.setLayoutParams(tagIconParams);
        }

        if (titleText != null && titleText.getVisibility() == View.VISIBLE && sellPointText != null && sellPointText.getVisibility() == View.VISIBLE) {
            int titleMax = context.getResources().getDimensionPixelOffset(R.dimen.dp66);
            int sellMax = context.getResources().getDimensionPixelOffset(R.dimen.dp114);
            if (device.DeviceUtils.getScreenType(context) == 3) {
                titleMax = context.getResources().getDimensionPixelOffset(R.dimen.dp48);
                sellMax = context.getResources().getDimensionPixelOffset(R.dimen.dp71);
            }
            titleText.setMaxWidth(titleMax);
            sellPointText.setMaxWidth(sellMax);
        }

        // Same background rule as the color style: a night drawable, or else a 7dp rounded shape
        // in the item's color or white.
        if (ThemeUtils.isNightMode(getContext())) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.product_night_mode));
        } else {
            if (!TextUtils.isEmpty(data.getBackgroundColor())) {
                setBackground(DeviceUtils.createRoundBackground(0, data.getBackgroundColor(), context.getResources().getDimensionPixelOffset(R.dimen.dp7)));
            } else {
                setBackground(DeviceUtils.createRoundBackground(0, "#ffffff", context.getResources().getDimensionPixelOffset(R.dimen.dp7)));
            }
        }
    }

    @Override
    protected final void adjustTagHeight() {
        // The bottom bar is 49dp tall on screen type 2 and 71dp elsewhere, and is changed only
        // while it is visible.
        if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
            if (device.DeviceUtils.getScreenType(context) == 2) {
                params.height = getResources().getDimensionPixelOffset(R.dimen.dp49);
            } else {
                params.height = getResources().getDimensionPixelOffset(R.dimen.dp71);
            }
            bottomBar.setLayoutParams(params);
        }
    }
}
