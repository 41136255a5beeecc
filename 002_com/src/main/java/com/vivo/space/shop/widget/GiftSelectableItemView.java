/*
 * Builds a gift row like the plain gift item row, with the same image, quantity and text stack,
 * plus a radio-style select box for gifts that can be chosen. The row reports taps through
 * OnGiftSelectListener, passing the gift, itself and the state being asked for, but never changes
 * the box on its own. The box shows gift.isCanOptional() at bind time and again whenever
 * refreshChecked is called. Taps on selectLayout go instead to a SelectLayoutClickListener built
 * with this row.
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

import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.BillDetailResponseBean;
import com.vivo.space.shop.imageloader.ShopGlideOption;

import imageloader.ImageLoader;
import logging.Logger;

public class GiftSelectableItemView extends RelativeLayout implements View.OnClickListener{

    private ImageView itemImage;
    private LinearLayout textLayout;
    private Context context;
    private BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean gift;
    private ImageView giftTypeImage;

    private TextView countText;
    private LinearLayout selectLayout;
    /**
     * Package-private rather than private, so other classes in this package can reach the select
     * box directly.
     */
    SpaceVRadioButton selectBox;

    /**
     * Receives row taps; only the two-argument constructor sets it.
     */
    private OnGiftSelectListener listener;

    /**
     * Constructor for creating the row in code. The listener is assigned after the delegated
     * constructor has inflated the layout and wired both click handlers.
     */
    public GiftSelectableItemView(Context context, OnGiftSelectListener listener) {
        this(context, null, 0);
        this.listener = listener;
    }

    public GiftSelectableItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot set to true makes the inflated views children of this row, which the
        // findViewById calls below depend on.
        inflater.inflate(R.layout.vivoshop_bill_product_gift_selectable_expand_item_view, this, true);

        itemImage = findViewById(R.id.vivoshop_bill_expand_item_iv);
        giftTypeImage = findViewById(R.id.vivoshop_bill_expand_item_gift_type_iv);
        textLayout = findViewById(R.id.vivoshop_bill_product_text_layout);
        countText = findViewById(R.id.vivoshop_bill_gift_count);
        selectLayout = findViewById(R.id.gift_select_layout);
        selectBox = findViewById(R.id.vivoshop_bill_gift_select_box);

        // selectLayout has its own listener, so a tap on it is handled there; taps on any other
        // part of the row reach onClick.
        selectLayout.setOnClickListener(new SelectLayoutClickListener(this));

        setOnClickListener(this);
    }

    public void bind(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean gift) {
        this.gift = gift;
        // A null gift stops binding before any view is filled.
        if (this.gift == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(context, this.gift.getCommodityImgUrl(), itemImage, ShopGlideOption.OPTION.SHOP_OPTIONS_BILL_PRODUCT);
        // The quantity is shown only for a positive count.
        if (this.gift.getNum() > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(context.getString(R.string.vivoshop_bill_gift_item_count, this.gift.getNum()));
        } else {
            countText.setVisibility(View.GONE);
        }
        // Each bind appends the title, an optional description and an optional price to
        // textLayout, in that order.
        TextView title = new TextView(context);
        title.setText(this.gift.getCommodityName());
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp11));
        title.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_888888));
        title.setPadding(0, 0, 0, 3);
        textLayout.addView(title);

        // Gift types are handled as in the plain row. Type 2 gets a member badge by level, type 3
        // a time badge with a red label that has an icon, and other types only a grey label.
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
                    // Unknown member levels hide the badge but still allow the description line
                    // below.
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
                    // The clock icon sits to the left of the text, spaced by the dp3 padding.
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
        try {
            // Parse failures, including a null price, leave price at 0 and are only logged, so the
            // price line is left out.
            price = Float.parseFloat(this.gift.getMarketPrice());
        } catch (Exception e) {
            Logger.error("GiftItemView", "price parse error ", e);
        }

        if (price > 0) {
            TextView price_text = new TextView(context);
            // The raw price string is shown after the currency sign, so its original formatting is
            // kept.
            price_text.setText(getResources().getString(R.string.vivoshop_rmb_sign) + this.gift.getMarketPrice());
            price_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp11));
            price_text.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_888888));
            price_text.setMaxLines(1);
            price_text.setEllipsize(TextUtils.TruncateAt.END);
            textLayout.addView(price_text);
        }

        // the select box is shown only for gifts that offer a choice
        if (!TextUtils.isEmpty(this.gift.getOptionalGiftId())) {
            selectBox.setVisibility(VISIBLE);
            selectBox.setChecked(this.gift.isCanOptional());
        }
    }

    /**
     * Re-reads the selection from the bound gift, for use after gift.isCanOptional() has changed
     * elsewhere. gift must be non-null.
     */
    public void refreshChecked() {
        selectBox.setChecked(gift.isCanOptional());
    }

    @Override
    public void onClick(View v) {
        // Status is the requested new state: a gift whose isCanOptional() is false sends 1, and a
        // selected one sends 0. The box is not changed here.
        listener.onGiftSelected(gift, this, !gift.isCanOptional() ? 1:0);

    }

    /**
     * status follows onClick's rule: 1 asks to select the gift and 0 asks to deselect it.
     */
    public interface OnGiftSelectListener {
        void onGiftSelected(BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean gift, GiftSelectableItemView v, int status);
    }
}
