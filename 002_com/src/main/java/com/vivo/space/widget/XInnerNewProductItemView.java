/*
 * Lays out a row with one new-product card and two product cards. The two cards are chosen from
 * four inflated cards by orientation. onItemEvent sizes the row from the screen width: above 1584
 * px the height and card widths are fractions of the available width, and otherwise the height is
 * a fixed dimension. After sizing, it binds the new-product data and the first two banner entries
 * to the chosen cards.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evmerel.account.base.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.CrossProductListData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.jsonparser.data.XInnerNewProductItemData;
import com.vivo.space.widget.itemview.ItemView;

import device.DeviceUtils;

public class XInnerNewProductItemView extends ItemView {

    private NewProductItemView newProductView;
    private ProductNomalStyleCardItemView firstProductView;
    private ProductNomalStyleCardItemView secondProductView;
    private ProductNomalStyleCardItemView thirdProductView;
    private ProductNomalStyleCardItemView fourthProductView;
    /**
     * leftProductView and rightProductView point at either the first and second cards or the third
     * and fourth. They are reassigned on each onItemEvent.
     */
    private ProductNomalStyleCardItemView leftProductView;
    private ProductNomalStyleCardItemView rightProductView;
    /**
     * Three of these gaps are subtracted from the available width before it is split.
     */
    private int gapPx;
    private int heightPx;
    /**
     * Must be an Activity: onItemEvent casts it to Activity to read the screen width.
     */
    Context context;

    public XInnerNewProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public XInnerNewProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        this.context = context;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        heightPx = getResources().getDimensionPixelSize(2131165649);
        newProductView = findViewById(R.id.new_product_view);
        firstProductView = findViewById(R.id.first_product_view);
        secondProductView = findViewById(R.id.second_product_view);
        thirdProductView = findViewById(R.id.third_product_view);
        fourthProductView = findViewById(R.id.fourth_product_view);
        gapPx = getContext().getResources().getDimensionPixelSize(2131165726);
        // Clears any background, including the transparent color set by the three-argument
        // constructor.
        setBackgroundResource(0);
    }

    @Override
    public final void onItemEvent(BaseItem model, int position, boolean isDivide, String fromPageFlag) {
        super.onItemEvent(model, position, isDivide, fromPageFlag);
        if (model != null && model instanceof XInnerNewProductItemData) {
            XInnerNewProductItemData data = (XInnerNewProductItemData) model;
            // Read once and used by both width checks below. getAvailableWidth reads it again on
            // its own.
            int screenWidth = DeviceUtils.getScreenWidth((Activity) context);
            if (screenWidth > 1584) {
                // For example, an available width of 2000 with a 20 px gap gives 1940 × 0.16949153
                // = 328.8, so the height is 328 px.
                getLayoutParams().height = (int) ((getAvailableWidth(getResources().getConfiguration()) - gapPx * 3) * 0.16949153f);
            } else {
                // At this width only the height and the card pair change. Widths and visibility
                // keep their earlier values.
                getLayoutParams().height = heightPx;
                boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                this.leftProductView = isLand ? this.firstProductView : this.thirdProductView;
                this.rightProductView = isLand ? this.secondProductView : this.fourthProductView;
            }
            if (screenWidth > 1584) {
                float availableWidth = getAvailableWidth(getResources().getConfiguration()) - gapPx * 3;
                // With 1940 px available, the new-product card gets 888 px and each product card
                // 525 px.
                int newProductWidth = (int) (availableWidth * 0.45794392f);
                int productWidth = (int) (availableWidth * 0.27102804f);
                // All four cards are hidden first and then only the chosen pair is shown, so the
                // pair from the previous orientation does not stay visible.
                firstProductView.setVisibility(View.GONE);
                secondProductView.setVisibility(View.GONE);
                thirdProductView.setVisibility(View.GONE);
                fourthProductView.setVisibility(View.GONE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.leftProductView = this.firstProductView;
                    this.rightProductView = this.secondProductView;
                } else {
                    this.leftProductView = thirdProductView;
                    this.rightProductView = fourthProductView;
                }
                this.leftProductView.setVisibility(View.VISIBLE);
                this.rightProductView.setVisibility(View.VISIBLE);
                setViewWidth(newProductWidth, newProductView);
                setViewWidth(productWidth, leftProductView);
                setViewWidth(productWidth, rightProductView);
            }

            // The new-product card is bound whether or not banner data is present.
            newProductView.bindItem(data.getNewProductData(), position, isDivide, fromPageFlag);
            CrossProductListData productBannerData = data.getProductBannerDataOne();
            // leftProductView and rightProductView are chosen by orientation above at any width.
            // Banner data is applied only once they have been chosen.
            if (productBannerData != null && productBannerData.getProductBannerData() != null && productBannerData.getProductBannerData().size() >= 2) {
                // Both checks matter only if findViewById found no card. Banner entry 0 goes to
                // the left card and entry 1 to the right card.
                if (rightProductView == null) {
                    return;
                }
                if (leftProductView != null) {
                    leftProductView.onItemUpdated((ProductBannerData) productBannerData.getProductBannerData().get(0), position, isDivide);
                    rightProductView.onItemUpdated((ProductBannerData) productBannerData.getProductBannerData().get(1), position, isDivide);
                }
            }
        }

    }

    /**
     * Ignores a null view or null params. Only the width is changed.
     */
    private static void setViewWidth(int val, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = val;
        }
    }

    /**
     * onItemEvent calls this only when the width exceeds 1584, so the decor branch is the one used
     * there. Landscape takes the larger measured side and portrait the smaller.
     */
    private int getAvailableWidth(Configuration mConfiguration) {
        boolean isLand = mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        Activity activity = (Activity) getContext();
        // Checks the 1584 px threshold again on its own; at or below it, the display width is
        // returned.
        int screenMinWidth = DeviceUtils.getScreenWidth(activity);
        if (screenMinWidth <= 1584) {
            return DeviceUtils.getDisplayWidth(this.context);
        }
        View decorView = activity.getWindow().getDecorView();
        // Both decor sides are read because the side that counts depends on orientation.
        int decorHeight = decorView.getMeasuredHeight();
        int decorWidth = decorView.getMeasuredWidth();
        if (isLand) {
            return Math.max(decorHeight, decorWidth);
        } else {
            return Math.min(decorHeight, decorWidth);
        }
    }
}
