/*
 * Builds one detailed row for a single gift in the expanded list, made of an image, an optional
 * quantity, and a vertical stack of text lines created in code. bindGift fills everything from the
 * gift bean in a fixed order. It appends the title, then a description label whose style and badge
 * depend on the gift type, then a price line when the market price parses to a positive number.
 * GiftExpandableLayout creates one of these per gift and calls bindGift right after construction.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.imageloader.ShopGlideOption;

import imageloader.ImageLoader;
import logging.Logger;

public class GiftItemView extends RelativeLayout{

    private ImageView itemImage;
    private LinearLayout textLayout;
    private Context context;
    /**
     * Last gift passed to bindGift; it may be null.
     */
    private BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean gift;
    private ImageView giftTypeImage;

    private TextView countText;


    /**
     * Used when the view is created in code with null attributes; it delegates with no default
     * style.
     */
    public GiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_selector_bg);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflates with attachToRoot set to true, so the layout's views become children of this
        // RelativeLayout and the findViewById calls below can find them.
        inflater.inflate(R.layout.vivoshop_bill_product_gift_expand_item_view, this, true);

        itemImage = findViewById(R.id.vivoshop_bill_expand_item_iv);
        giftTypeImage = findViewById(R.id.vivoshop_bill_expand_item_gift_type_iv);
        textLayout = findViewById(R.id.vivoshop_bill_product_text_layout);
        countText = findViewById(R.id.vivoshop_bill_gift_count);
    }

    public void bindGift(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean gift) {
        this.gift = gift;
        // A null gift leaves the row as the inflated layout shows it; nothing is loaded or added.
        if (this.gift == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(context, this.gift.getCommodityImgUrl(), itemImage, ShopGlideOption.OPTION.SHOP_OPTIONS_BILL_PRODUCT);
        // The quantity text appears only for a positive count; zero or a negative count hides it.
        if (this.gift.getNum() > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(context.getString(R.string.vivoshop_bill_gift_item_count, this.gift.getNum()));
        } else {
            countText.setVisibility(View.GONE);
        }
        // The title and the lines below are new TextViews appended to textLayout on each call, so
        // the stack order is title, then description, then price.
        TextView title = new TextView(context);
        title.setText(this.gift.getCommodityName());
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The dimension is already in pixels, so the size is set in PX units to avoid scaling it a
        // second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp11));
        title.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_888888));
        title.setPadding(0, 0, 0, 3);
        textLayout.addView(title);

        // Type 2 picks a member badge and type 3 a time badge with a red label. Any other type
        // leaves the badge view as it was and only adds a grey description.
        switch (this.gift.getGiftType()) {
            case 2:
                // member gift: badge by member level
                giftTypeImage.setVisibility(VISIBLE);
                switch (this.gift.getMemberLevel()) {
                    case 1:
                        giftTypeImage.setImageResource(R.drawable.vivoshop_bill_member_normal_big);
                        break;
                    case 2:
                        giftTypeImage.setImageResource(R.drawable.vivoshop_bill_member_silver_big);
                        break;
                    case 3:
                        giftTypeImage.setImageResource(R.drawable.vivoshop_bill_member_gold_big);
                        break;
                    // A member level outside 1 to 3 hides the badge, but the description label
                    // below is still added.
                    default:
                        giftTypeImage.setVisibility(GONE);

                }
                if (!TextUtils.isEmpty(this.gift.getShortDesc())) {
                    TextView label = new TextView(context);
                    label.setText(this.gift.getShortDesc());
                    label.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_aaaaaa));
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
                    label.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp3));
                    label.setMaxLines(1);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    textLayout.addView(label);
                }
                break;
            case 3:
                // time-limited gift
                giftTypeImage.setVisibility(VISIBLE);
                giftTypeImage.setImageResource(R.drawable.vivoshop_bill_gift_type_time_big);
                if (!TextUtils.isEmpty(this.gift.getShortDesc())) {
                    TextView label = new TextView(context);
                    // Only this branch puts an icon on the label, to the left of the text, with
                    // the dp3 padding separating the two.
                    label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vivoshop_coupon_gift_time, 0, 0, 0);
                    label.setText(this.gift.getShortDesc());
                    label.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
                    label.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp3));
                    label.setMaxLines(1);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    textLayout.addView(label);
                }
                break;
            default:
                // Same grey label as the member case, but with no badge set.
                if (!TextUtils.isEmpty(this.gift.getShortDesc())) {
                    TextView label = new TextView(context);
                    label.setText(this.gift.getShortDesc());
                    label.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_aaaaaa));
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
                    label.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp3));
                    label.setMaxLines(1);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    textLayout.addView(label);
                }
                break;
        }

        float price = 0;
        // getMarketPrice returns a string. A null, empty or non-numeric value throws; the error is
        // logged and price stays 0, so no price line is added.
        try {
            price = Float.parseFloat(this.gift.getMarketPrice());
        } catch (Exception e) {
            Logger.error("GiftItemView", "price parse error ", e);
        }

        // Non-positive prices such as "0" or "-1" are skipped. The shown text puts the original
        // string after the currency sign, so "29.90" keeps its trailing zero instead of becoming
        // the parsed 29.9.
        if (price > 0) {
            TextView price_text = new TextView(context);
            price_text.setText(getResources().getString(R.string.vivoshop_rmb_sign) + this.gift.getMarketPrice());
            price_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp11));
            price_text.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_888888));
            price_text.setMaxLines(1);
            price_text.setEllipsize(TextUtils.TruncateAt.END);
            textLayout.addView(price_text);
        }
    }
}
