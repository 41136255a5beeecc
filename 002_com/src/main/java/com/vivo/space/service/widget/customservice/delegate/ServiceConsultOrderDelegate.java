/*
 * Order card delegate for the consult chat that puts one blue send button under an order card. A
 * tap copies the card's order bean into a ShopOrder holding one commodity, sends it through the
 * host CustomServiceActivity and reports a click event. Padding and margins come from dp
 * resources, and bindExtraInfo adds nothing.
 */
package com.vivo.space.service.widget.customservice.delegate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.databinding.SpaceServiceConsultOrderItemBinding;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.NoSuchElementException;

import app.exposure.ServiceReporter;
import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

public final class ServiceConsultOrderDelegate extends ServiceBaseOrderCardDelegate<ServiceBaseOrderCardDelegate.ServiceConsultOrderHolder> {

    /**
     * Bound to one order item; the ShopOrder is built fresh from the bean on each click, so it
     * reflects the bean as it stands at tap time.
     */
    public final class ServiceConsultOrderClickListener implements View.OnClickListener {

        private final CtsCardOrderItem orderItem;

        public ServiceConsultOrderClickListener(CtsCardOrderItem ctsCardOrderItem) {
            this.orderItem = ctsCardOrderItem;
        }

        @Override
        public final void onClick(View view) {
            try {
                CtsCardOrderItem ctsCardOrderItem = this.orderItem;
                ShopOrder shopOrder = new ShopOrder();
                // Each field fetches the bean again and null-checks it, so a missing bean leaves
                // the fields null instead of throwing.
                CtsOrderBean ctsCardOrderBean = ctsCardOrderItem.getCtsCardOrderBean();
                shopOrder.setOrderNo(ctsCardOrderBean != null ? ctsCardOrderBean.getOrderNo() : null);
                CtsOrderBean ctsCardOrderBean2 = ctsCardOrderItem.getCtsCardOrderBean();
                shopOrder.setOrderStatus(ctsCardOrderBean2 != null ? ctsCardOrderBean2.getStatusDesc() : null);
                CtsOrderBean ctsCardOrderBean3 = ctsCardOrderItem.getCtsCardOrderBean();
                shopOrder.setOrderStatusCode(ctsCardOrderBean3 != null ? ctsCardOrderBean3.getStatusCode() : null);
                CtsOrderBean ctsCardOrderBean4 = ctsCardOrderItem.getCtsCardOrderBean();
                // A null bean turns the amount into the text "null", because String.valueOf gets a
                // null Float; quantity below works the same way.
                shopOrder.setPayAmount(String.valueOf(ctsCardOrderBean4 != null ? Float.valueOf(ctsCardOrderBean4.getOrderPrice()) : null));
                // Index 0 points at the single commodity added below, and refund is always marked
                // unavailable.
                shopOrder.setShowCommodityIndex(0);
                shopOrder.setCanRefund(false);
                CtsOrderBean ctsCardOrderBean5 = ctsCardOrderItem.getCtsCardOrderBean();
                if (ctsCardOrderBean5 != null) {
                    String createTime = ctsCardOrderBean5.getCreateTime();
                    if (createTime != null) {
                        // The create time must match yyyy-MM-dd HH:mm:ss and is parsed to epoch
                        // milliseconds; any other form throws ParseException. A null time or bean
                        // leaves the create time unset.
                        shopOrder.setOrderCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime).getTime());
                    }
                }
                ArrayList<ShopOrder.OrderCommodity> arrayList = new ArrayList<>();
                ShopOrder.OrderCommodity orderCommodity = new ShopOrder.OrderCommodity();
                CtsOrderBean ctsCardOrderBean6 = ctsCardOrderItem.getCtsCardOrderBean();
                orderCommodity.setCommodityName(ctsCardOrderBean6 != null ? ctsCardOrderBean6.getCommodityName() : null);
                CtsOrderBean ctsCardOrderBean7 = ctsCardOrderItem.getCtsCardOrderBean();
                orderCommodity.setActTag(ctsCardOrderBean7 != null ? ctsCardOrderBean7.getActTag() : null);
                CtsOrderBean ctsCardOrderBean8 = ctsCardOrderItem.getCtsCardOrderBean();
                orderCommodity.setColor(ctsCardOrderBean8 != null ? ctsCardOrderBean8.getColorName() : null);
                CtsOrderBean ctsCardOrderBean9 = ctsCardOrderItem.getCtsCardOrderBean();
                orderCommodity.setCommodityImgUrl(ctsCardOrderBean9 != null ? ctsCardOrderBean9.getCommodityImg() : null);
                CtsOrderBean ctsCardOrderBean10 = ctsCardOrderItem.getCtsCardOrderBean();
                orderCommodity.setQuantity(String.valueOf(ctsCardOrderBean10 != null ? Integer.valueOf(ctsCardOrderBean10.getQuantity()) : null));
                // Picks the spec text. If spec and colour are both non-empty, it is "spec丨colour":
                // "256G" and "Blue" give "256G丨Blue". Otherwise the spec is used if non-empty,
                // then the colour, and then an empty string.
                String specItem = null;
                CtsOrderBean ctsCardOrderBean11 = ctsCardOrderItem.getCtsCardOrderBean();
                if (!TextUtils.isEmpty(ctsCardOrderBean11 != null ? ctsCardOrderBean11.getSpecName() : null)) {
                    CtsOrderBean ctsCardOrderBean12 = ctsCardOrderItem.getCtsCardOrderBean();
                    if (!TextUtils.isEmpty(ctsCardOrderBean12 != null ? ctsCardOrderBean12.getColorName() : null)) {
                        CtsOrderBean ctsCardOrderBean13 = ctsCardOrderItem.getCtsCardOrderBean();
                        String spec = ctsCardOrderBean13 != null ? ctsCardOrderBean13.getSpecName() : null;
                        // Both values were just checked as non-empty; these fallbacks only cover a
                        // bean that changes between reads.
                        if (spec == null) {
                            spec = "";
                        }
                        CtsOrderBean ctsCardOrderBean14 = ctsCardOrderItem.getCtsCardOrderBean();
                        String color = ctsCardOrderBean14 != null ? ctsCardOrderBean14.getColorName() : null;
                        if (color == null) {
                            color = "";
                        }
                        specItem = spec + "丨" + color;
                    }
                }
                // Reached only when the spec or the colour was empty.
                if (specItem == null) {
                    CtsOrderBean ctsCardOrderBean15 = ctsCardOrderItem.getCtsCardOrderBean();
                    if (!TextUtils.isEmpty(ctsCardOrderBean15 != null ? ctsCardOrderBean15.getSpecName() : null)) {
                        CtsOrderBean ctsCardOrderBean16 = ctsCardOrderItem.getCtsCardOrderBean();
                        specItem = ctsCardOrderBean16 != null ? ctsCardOrderBean16.getSpecName() : null;
                    } else {
                        CtsOrderBean ctsCardOrderBean17 = ctsCardOrderItem.getCtsCardOrderBean();
                        specItem = ctsCardOrderBean17 != null ? ctsCardOrderBean17.getColorName() : null;
                    }
                    // A null colour or a null bean ends as an empty string, so the commodity never
                    // gets a null spec.
                    if (specItem == null) {
                        specItem = "";
                    }
                }
                orderCommodity.setSpecItem(specItem);
                arrayList.add(orderCommodity);
                shopOrder.setCommodityList(arrayList);
                // Only a CustomServiceActivity context can send the order. In any other context
                // nothing is sent, yet the event below is still reported.
                if (ServiceConsultOrderDelegate.this.getContext() instanceof CustomServiceActivity) {
                    ((CustomServiceActivity) ServiceConsultOrderDelegate.this.getContext()).sendShopOrder(shopOrder);
                }
                HashMap map = new HashMap<>();
                // The order number and status code come from the built ShopOrder, so they carry
                // the same nulls as above.
                map.put("order_id", shopOrder.getOrderNo());
                map.put("order_status", shopOrder.getOrderStatusCode());
                CtsConfig ctsConfig = CtsConfig.INSTANCE;
                // Uses the same "paradise" fallback as the banner click when the config is not
                // initialised.
                map.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.getConfig().getAppCode() : "paradise");
                ServiceReporter.getInstance();
                map.put("tag_content", ServiceReporter.getTagContent());
                VivoDataReportUtils.reportEvent(1, "169|006|01|077", map);
            } catch (ParseException e) {
                // The click is skipped: nothing is sent or reported.
                LogUtils.error("ServiceQueryOrderDelegate", "order create time parse failed: " + e.getMessage());
            }
        }

        // Rethrows the checked exception unchanged without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override // com.vivo.space.service.widget.customservice.delegate.ServiceBaseOrderCardDelegate
    public final void bindExtraInfo(CtsCardOrderItem ctsCardOrderItem) {
    }

    @Override // com.vivo.space.service.widget.customservice.delegate.ServiceBaseOrderCardDelegate
    public final void bindTitle(CtsDataItem ctsDataItem) {
        // Any item that is not a CtsCardOrderItem, including null, is treated as missing and only
        // logged.
        if (!(ctsDataItem instanceof CtsCardOrderItem)) {
            ctsDataItem = null;
        }
        if (ctsDataItem == null) {
            LogUtils.error("ServiceQueryOrderDelegate", "addFuncArea addressItem is null");
            return;
        }
        try {
            // This pixel size comes from the application's resources, not the delegate's context.
            int dimensionPixelOffset = BaseApplication.getInstance().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8);
            // getBinding is fetched and null-checked before each step, so a missing binding skips
            // only that step.
            SpaceServiceConsultOrderItemBinding binding = getBinding();
            if (binding != null) {
                binding.layoutConsult.setPadding(0, 0, 0, dimensionPixelOffset);
            }
            SpaceServiceConsultOrderItemBinding binding2 = getBinding();
            if (binding2 != null) {
                binding2.layoutFuncArea.setVisibility(0);
            }
            SpaceServiceConsultOrderItemBinding binding3 = getBinding();
            if (binding3 != null) {
                // Clearing first stops repeated binds from stacking duplicate buttons in the
                // function area.
                binding3.layoutFuncArea.removeAllViews();
            }
            LinearLayout funcButton = createFuncView(getContext().getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_share_view_send), true);
            // Styling applies only if the first child is a SpaceTextView: white text, blue
            // background and, when it has layout params, a width of dp60.
            if (funcButton.getChildAt(0) != null && (funcButton.getChildAt(0) instanceof SpaceTextView)) {
                SpaceTextView spaceTextView = (SpaceTextView) funcButton.getChildAt(0);
                spaceTextView.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
                spaceTextView.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_customer_func_blue);
                ViewGroup.LayoutParams layoutParams = spaceTextView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60);
                }
            }
            SpaceServiceConsultOrderItemBinding binding4 = getBinding();
            if (binding4 != null) {
                binding4.layoutFuncArea.addView(funcButton);
            }
            // The listener goes on the returned LinearLayout, not on the inner text view.
            funcButton.setOnClickListener(new ServiceConsultOrderClickListener((CtsCardOrderItem) ctsDataItem));
        } catch (NoSuchElementException unused) {
            LogUtils.error("ServiceQueryOrderDelegate", "addFuncArea option is empty");
        }
    }

    /**
     * The flag is passed to the base delegate unchanged.
     */
    public ServiceConsultOrderDelegate(Context context, boolean z) {
        super(context, z);
    }

    @Override // com.vivo.space.service.widget.customservice.delegate.ServiceBaseOrderCardDelegate
    public final void updateCardMargins() {
        SpaceServiceConsultOrderItemBinding binding = getBinding();
        if (binding != null) {
            View view = binding.layoutConsult;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                LinearLayout.LayoutParams layoutParams2;
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
                } else {
                    layoutParams2 = null;
                }
                if (layoutParams2 != null) {
                    Resources resources = getContext().getResources();
                    int dp16 = com.vivo.space.lib.R.dimen.dp16;
                    layoutParams2.setMarginStart(resources.getDimensionPixelOffset(dp16));
                    layoutParams2.setMarginEnd(getContext().getResources().getDimensionPixelOffset(dp16));
                    layoutParams2.topMargin = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8);
                    layoutParams2.bottomMargin = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp6);
                }
            }
        }
    }
}
