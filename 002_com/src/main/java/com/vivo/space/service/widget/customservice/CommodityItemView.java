/*
 * Renders one card in a list for either a shop order (a title row, one chosen commodity, the
 * amount paid and a count) or a single commodity (name, spec and price). The framework inflates
 * the layout and calls onFinishInflate, which caches the child views and the color format string.
 * bind then routes to bindOrder or bindCommodity by item type and makes a tap run pick. A
 * highlighted flag set beforehand switches the card between a rounded card drawable and a plain
 * color; refreshBackground re-applies it on every bind and configuration change.
 * bindOrderWithoutTitle reuses bindOrder and then hides the title row.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.display.FontSizeUtil;
import app.image3.NetImageLoader;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsDataDealer;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServiceImageUtils;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

public class CommodityItemView extends SpaceServiceItemView {

    /**
     * Read only by refreshBackground, so a change made through setHighlighted shows up at the next
     * bind or configuration change.
     */
    private boolean highlighted = false;

    private final Context context;
    private RelativeLayout orderTitleLayout;
    private SpaceLinearLayout itemLayout;
    private TextView titleText;
    private TextView statusText;
    private ImageView commodityImage;
    private ViewGroup commodityLayout;
    private TextView mainInfoText;
    private TextView helpInfo;
    private TextView priceText;
    private TextView depositText;
    private TextView countText;
    private ViewGroup actTagLayout;
    private TextView actTagText;
    private ViewGroup contentLayout;


    /**
     * Filled in onFinishInflate, not the constructor; bindOrder formats the color line with it.
     */
    private String colorFormat;
    private final String orderNoFormat;

    public CommodityItemView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute, so no theme style attribute is looked up.
        this(context, attrs, -1);
    }

    public CommodityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Loaded once here; the order number is substituted into it every time a title row is
        // bound.
        orderNoFormat = context.getString(R.string.space_service_ctservice_people_order_no_format);
    }

    /**
     * Highlighted cards turn on the layout's breakpoint mode and get a rounded card drawable;
     * other cards get a plain background color. In both cases night mode picks the dark or light
     * variant, which is why this runs again when the configuration changes.
     */
    private void refreshBackground() {
        if (itemLayout != null) {
            itemLayout.setBreakPointEnabled(highlighted);
            if (highlighted) {
                int roundId;
                if (LibExtendHelper.isContextNightMode(getContext())) {
                    roundId = com.vivo.space.lib.R.drawable.space_lib_card_282828_12_bg;
                } else {
                    roundId = com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg;
                }
                itemLayout.setCornerRadius(roundId);
            } else {
                int bgId = LibExtendHelper.isContextNightMode(getContext())
                        ? com.vivo.space.lib.R.color.color_282828 : com.vivo.space.lib.R.color.white;
                itemLayout.setBackgroundResource(bgId);
            }
        }
    }

    /**
     * An order row uses a 7.5dp top margin above the commodity block and a plain commodity uses
     * 12dp. The method does nothing if the block is missing or its params carry no margins.
     */
    private void updateTopMargin(boolean isFromOrder) {
        if (commodityLayout == null) {
            return;
        }

        ViewGroup.LayoutParams params = commodityLayout.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            lp.topMargin = context.getResources().getDimensionPixelOffset(
                    isFromOrder ? com.vivo.space.lib.R.dimen.dp7_5 : com.vivo.space.lib.R.dimen.dp12);
            commodityLayout.setLayoutParams(lp);
        }
    }

    @Override
    public final void bind(BaseItem item, int position, boolean hasReported) {
        super.bind(item, position, hasReported);
        refreshBackground();
        // The listener is set again on every bind and captures this item, so a recycled view acts
        // on the data it currently shows.
        setOnClickListener(v -> pick(item));

        if (item instanceof ShopOrder) {
            ShopOrder order = (ShopOrder) item;
            bindOrder(order);
            // Only for view type 1014, when the order shows its first commodity (index 0), is the
            // title row set up again here after bindOrder.
            if (item.getItemViewType() == 1014
                    && order.getShowCommodityIndex() == 0) {
                orderTitleLayout.setVisibility(VISIBLE);
                String orderNo = order.getOrderNo();
                titleText.setText(String.format(orderNoFormat, orderNo));
                statusText.setText(order.getOrderStatus());
                // Status codes "11" and "31" get one of two colored tints, chosen by a check on
                // the context; all other codes get grey.
                if ("11".equals(order.getOrderStatusCode())
                        || "31".equals(order.getOrderStatusCode())) {
                    statusText.setTextColor(context.getResources().getColor(
                            androidx.collection.e_2.c(context)
                                    ? com.vivo.space.lib.R.color.color_ff4a4a
                                    : com.vivo.space.lib.R.color.color_f10313));
                } else {
                    statusText.setTextColor(context.getResources().getColor(
                            com.vivo.space.lib.R.color.color_999999, null));
                }
            }
        } else if (item instanceof ShopCommodity) {
            bindCommodity((ShopCommodity) item);
        }
    }

    /**
     * A tap on a picker's row hands its order or commodity to its send listener (the chat's data
     * dealer), then runs its click listener (which closes the picker).
     */
    private static void pick(BaseItem item) {
        // Items that are neither an order nor a commodity leave both sender and listener null, so
        // the tap does nothing.
        Object sender = item instanceof ShopOrder ? ((ShopOrder) item).getCtsSendMessageListener()
                : item instanceof ShopCommodity ? ((ShopCommodity) item).getCtsSendMessageListener() : null;
        View.OnClickListener listener = item instanceof ShopOrder ? ((ShopOrder) item).getClickListener()
                : item instanceof ShopCommodity ? ((ShopCommodity) item).getClickListener() : null;
        if (sender instanceof CtsDataDealer) {
            ((CtsDataDealer) sender).sendShopData(item);
        }
        if (listener != null) {
            // The listener gets a null view, so it must not use its argument.
            listener.onClick(null);
        }
    }

    @Override
    public final void updateWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Requires the view to already have layout params. The width is changed in place and is
        // not passed back through setLayoutParams.
        params.width = ServiceImageUtils.getImageHeight(context, false);
    }

    public final void bindCommodity(ShopCommodity commodity) {
        if (commodity == null) {
            return;
        }

        // A plain commodity has no order title, activity tag or count, so those views are hidden
        // in case a recycled view left them showing.
        orderTitleLayout.setVisibility(GONE);

        actTagLayout.setVisibility(GONE);
        mainInfoText.setText(commodity.getProductName());
        NetImageLoader.display(context, commodityImage, commodity.getProductImg());
        if (LibExtendHelper.isContextNightMode(context)) {
            commodityImage.setBackgroundColor(context.getResources().getColor(
                    com.vivo.space.lib.R.color.color_0dffffff, null));
        } else {
            commodityImage.setBackgroundColor(context.getResources().getColor(
                    com.vivo.space.lib.R.color.color_f9f9f9, null));
        }
        // A deposit of 0 means a single full price: the sale price is shown and the deposit label
        // is hidden. Any other value shows the deposit amount with its label, so a deposit of 100
        // with a sale price of 2999 shows 100.
        if (commodity.getDeposit() == 0) { // 一口价
            depositText.setVisibility(GONE);
            priceText.setText(ServiceCommonUtil.formatFloat(commodity.getSalePrice()));
        } else { // 定金
            depositText.setVisibility(VISIBLE);
            priceText.setText(ServiceCommonUtil.formatFloat(commodity.getDeposit()));
        }
        if (!TextUtils.isEmpty(commodity.getProductSpec())) {
            helpInfo.setText(commodity.getProductSpec());
        } else {
            // Cleared explicitly so a recycled view does not keep another item's spec.
            helpInfo.setText("");
        }
        countText.setVisibility(GONE);
        updateTopMargin(false);
    }

    public final void bindOrder(ShopOrder order) {
        // If the index does not fall inside the commodity list (for example index 2 in a list of
        // 2), nothing is bound and the views keep whatever an earlier bind set.
        if (order == null || order.getCommodityList() == null
                || order.getShowCommodityIndex() < 0
                || order.getShowCommodityIndex() >= order.getCommodityList().size()) {
            return;
        }
        ShopOrder.OrderCommodity commodity =
                order.getCommodityList().get(order.getShowCommodityIndex());
        orderTitleLayout.setVisibility(VISIBLE);
        String orderNo = order.getOrderNo();
        titleText.setText(String.format(orderNoFormat, orderNo));
        statusText.setText(order.getOrderStatus());
        if ("11".equals(order.getOrderStatusCode()) || "31".equals(order.getOrderStatusCode())) {
            statusText.setTextColor(context.getResources().getColor(
                    androidx.collection.e_2.c(context)
                            ? com.vivo.space.lib.R.color.color_ff4a4a
                            : com.vivo.space.lib.R.color.color_f10313));
        } else {
            statusText.setTextColor(context.getResources().getColor(
                    com.vivo.space.lib.R.color.color_999999, null));
        }
        NetImageLoader.display(context, commodityImage, commodity.getCommodityImgUrl());
        // Passes mode 0 to the library helper for the product image before its background is set.
        LibExtendHelper.setViewNightMode(0, commodityImage);
        if (LibExtendHelper.isContextNightMode(context)) {
            commodityImage.setBackgroundColor(context.getResources().getColor(
                    com.vivo.space.lib.R.color.color_0dffffff, null));
        } else {
            commodityImage.setBackgroundColor(context.getResources().getColor(
                    com.vivo.space.lib.R.color.color_f9f9f9, null));
        }
        depositText.setVisibility(GONE);
        try {
            // A pay amount such as "12.5" is parsed as a float and formatted by the shared
            // formatter.
            priceText.setText(ServiceCommonUtil.formatFloat(
                    Float.parseFloat(order.getPayAmount())));
        } catch (Exception e) {
            // show whole amounts without decimals, otherwise the raw text
            String payAmount = order.getPayAmount();
            try {
                double amount = Double.parseDouble(payAmount);
                int intAmount = (int) amount;
                if (amount - intAmount == 0.0) {
                    payAmount = String.valueOf(intAmount);
                }
            } catch (Exception ignored) {
            }
            priceText.setText(payAmount);
        }

        if (!TextUtils.isEmpty(commodity.getActTag())) {
            actTagLayout.setVisibility(VISIBLE);
            actTagText.setText(commodity.getActTag());
        } else {
            actTagLayout.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(commodity.getCommodityName())) {
            mainInfoText.setText(commodity.getCommodityName());
        } else {
            mainInfoText.setText("");
        }
        // Made visible again because the commodity layout path never hides it but another binding
        // could have.
        helpInfo.setVisibility(VISIBLE);

        // The spec item wins over the color. The color is used only when no spec is present, and
        // then through colorFormat.
        if (!TextUtils.isEmpty(commodity.getSpecItem())) {
            helpInfo.setText(commodity.getSpecItem());
        } else if (!TextUtils.isEmpty(commodity.getColor())) {
            helpInfo.setText(String.format(colorFormat, commodity.getColor()));
        } else {
            helpInfo.setText("");
        }
        helpInfo.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999, null));

        try {
            // A quantity of "3" selects the plural form for 3 and inserts 3. Text that is not a
            // number throws, the count view keeps its earlier text and visibility, and only a log
            // line is written.
            countText.setText(context.getResources().getQuantityString(
                    R.plurals.space_service_goods_num,
                    Integer.parseInt(commodity.getQuantity()),
                    Integer.parseInt(commodity.getQuantity())));
            countText.setVisibility(VISIBLE);
        } catch (Exception e) {
            LogUtils.i("CommodityItemView", "Integer.parseInt is error");
        }
        updateTopMargin(true);
    }

    /**
     * bindOrder always shows the title row, so it is hidden afterwards. Then the content gets 16dp
     * right and bottom padding with no left or top padding.
     */
    public final void bindOrderWithoutTitle(ShopOrder order) {
        bindOrder(order);
        orderTitleLayout.setVisibility(GONE);
        if (contentLayout != null && context != null) {
            contentLayout.setPadding(0, 0,
                    context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16),
                    context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16));
        }
    }

    /**
     * Only raises the flag; it must be called before bind for the first background to use it.
     */
    public final void setHighlighted() {
        highlighted = true;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshBackground();
    }

    @Override
    protected final void onFinishInflate() {
        // Every bind method uses these references, so binding before inflation finishes would
        // dereference nulls.
        orderTitleLayout = findViewById(R.id.layout_order_title);
        itemLayout = findViewById(R.id.commodity_item_ll);
        titleText = findViewById(R.id.tv_commodity_title_text);
        statusText = findViewById(R.id.tv_commodity_title_status);
        commodityImage = findViewById(R.id.image_commodity);
        contentLayout = findViewById(R.id.layout_commodity_content);
        mainInfoText = findViewById(R.id.tv_commodity_main_info);
        helpInfo = findViewById(R.id.tv_commodity_help_info);
        priceText = findViewById(R.id.tv_commodity_price);
        depositText = findViewById(R.id.tv_commodity_deposit);
        countText = findViewById(R.id.tv_commodity_count);
        actTagText = findViewById(R.id.tv_act_tag);
        actTagLayout = findViewById(R.id.layout_act_tag);
        commodityLayout = findViewById(R.id.layout_commodity);

        colorFormat = context.getString(R.string.space_service_ctservice_commodity_color_format);

        // Caps the font scaling of the title and status text at level 3.
        FontSizeUtil.restrictViewFontSize(titleText, 3);
        FontSizeUtil.restrictViewFontSize(statusText, 3);

        super.onFinishInflate();
    }
}
