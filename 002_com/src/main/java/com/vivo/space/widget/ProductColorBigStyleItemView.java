/*
 * Sizes and styles a big-style color product card after the parent class has bound the banner
 * data. The card height and the square tag icon are set by screen type, and the sell-point
 * container moves lower when the sell point is shown. Title and sell-point widths are capped when
 * both are visible, and the background is a night drawable or a rounded shape.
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

public class ProductColorBigStyleItemView extends ProductColorStyleItemView {

    public ProductColorBigStyleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductColorBigStyleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void bindData(ProductBannerData data) {
        super.bindData(data);
        // The cast needs the card to be a child of a GridLayoutManager-managed RecyclerView.
        // Screen types other than 1 to 3 keep the height the params already had.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) getLayoutParams();
        if (device.DeviceUtils.getScreenType(context) == 3) {
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp66_5);
        } else if (device.DeviceUtils.getScreenType(context) == 2) {
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp37_5);
        } else if (device.DeviceUtils.getScreenType(context) == 1) {
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp28_5);
        }
        setLayoutParams(params);

        // The tag icon is resized only while visible, and its width always equals its height, e.g.
        // 58.5dp square on screen type 3.
        if (tagIcon != null && tagIcon.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams tagIconParams = (RelativeLayout.LayoutParams) tagIcon.getLayoutParams();
            if (device.DeviceUtils.getScreenType(context) == 3) {
                tagIconParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp58_5);
                tagIconParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp58_5);
            } else if (device.DeviceUtils.getScreenType(context) == 2) {
                tagIconParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp18_5);
                tagIconParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp18_5);
            } else if (device.DeviceUtils.getScreenType(context) == 1) {
                tagIconParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp7_5);
                tagIconParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp7_5);
            }
            tagIcon.setLayoutParams(tagIconParams);
        }

        // The sell point shows only when the flag equals 1. The container's top margin is then
        // 45dp, and 28dp otherwise.
        if (data.getSellPointShow() != 1) {
            sellPointText.setVisibility(View.GONE);
            if (sellPointContainer != null) {
                RelativeLayout.LayoutParams sellPointParams = (RelativeLayout.LayoutParams) sellPointContainer.getLayoutParams();
                sellPointParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp28), 0, 0);
            }
        } else {
            sellPointText.setVisibility(View.VISIBLE);
            if (sellPointContainer != null) {
                RelativeLayout.LayoutParams sellPointParams = (RelativeLayout.LayoutParams) sellPointContainer.getLayoutParams();
                sellPointParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp45), 0, 0);
            }
        }
        // Width caps apply only when title and sell point are both visible: 66dp and 71dp by
        // default, and 80.5dp for both on screen types 2 and 3.
        if (titleText != null && titleText.getVisibility() == View.VISIBLE && sellPointText != null && sellPointText.getVisibility() == View.VISIBLE) {
            int titleMax = context.getResources().getDimensionPixelOffset(R.dimen.dp66);
            int sellMax = context.getResources().getDimensionPixelOffset(R.dimen.dp71);
            if (device.DeviceUtils.getScreenType(context) == 3 || device.DeviceUtils.getScreenType(context) == 2) {
                titleMax = context.getResources().getDimensionPixelOffset(R.dimen.dp80_5);
                sellMax = context.getResources().getDimensionPixelOffset(R.dimen.dp80_5);
            }
            titleText.setMaxWidth(titleMax);
            sellPointText.setMaxWidth(sellMax);
        }

        // Night mode uses a fixed drawable. Otherwise the background is a 7dp-radius shape in the
        // item's color, or white when that color is empty.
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
}
