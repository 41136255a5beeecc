/*
 * Shows one message the user sent in the customer service chat, either text, a picture, a product
 * card or an order card, together with its send status. bindWithText applies the night-mode card
 * style and copies the item's send state into the progress bar, failure row and error icon. It
 * then shows the one content view that matches the item's view type and registers
 * sendStateListener on the item. That listener and the resend listener later change the same three
 * status views, write the matching state code back to the item, and hand work to the item's
 * CtsSendListener through posted runnables. Each status change ends in updatePadding, and taps on
 * an order or product card open a web page.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.customservice.CtsSendListener;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.utils.ServiceImageUtils;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import com.vivo.space.utils.CommonStartHelper;
import ui.toast.ToastUtils;
import bridge.BridgeCenter;
import account2.UserInfoManager;

public class SendInfoItemView extends SpaceServiceItemView implements View.OnClickListener {

    private final Context context;
    private int position;        //在列表中的位置
    /**
     * Set by bindWithText; the status and resend listeners skip their state writes while it is
     * null.
     */
    private CtsSendItem sendItem;

    //childview
    private SpaceLinearLayout commodityLayout;//商品卡片（包括订单）布局
    private CommodityItemView commodityView;
    private ServicePictureItemView pictureView;//图片展示布局
    private CtsMessageTextView basicInfoText;//文本展示 布局
    private LinearLayout failedLayout;//发送失败布局
    private ProgressBar progressBar;//发送中布局
    private ImageView errorIcon;     //发送失败重新触发按钮
    private TextView resendText;
    /**
     * dp8 in pixels, read once in the constructor; updatePadding applies it as bottom padding only
     * while the failure row is gone.
     */
    private int bottomPadding;

    public SendInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SendInfoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        bottomPadding = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void bindWithText(BaseItem item, int position, boolean isLastItem, String lastChatTime) {
        super.bindWithText(item, position, isLastItem, lastChatTime);
        // The corner style is set again on each bind, not only in onFinishInflate, so a recycled
        // view follows a night-mode change.
        commodityLayout.setCornerRadius(LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_282828_12_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        // Text bubbles are capped at the picture width minus dp16, so long text wraps instead of
        // spanning the row.
        basicInfoText.setMaxWidth(ServiceImageUtils.getImageWidth(this.context) - this.context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16));
        basicInfoText.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_customer_send_message_bg);
        // Saved for onFailure, which reports this position to the send listener.
        this.position = position;

        if (item instanceof CtsSendItem) {
            this.sendItem = (CtsSendItem) item;
            // Registering here lets the send-status callbacks below update this view and its
            // status views.
            sendItem.setSendResultListener(sendStateListener);

            // State -1 shows the failure row and error icon, 1 hides every status view, and 0
            // shows only the progress bar. The listeners below write these same codes, so a rebind
            // restores what they showed. Any other code leaves the views as a previous bind set
            // them.
            switch (sendItem.getSendState()) {
                case -1:
                    failedLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorIcon.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    failedLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    errorIcon.setVisibility(GONE);
                    break;

                case 0:
                    failedLayout.setVisibility(GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    errorIcon.setVisibility(GONE);
                    break;
            }

            // Types 1002 (product), 1001 (order), 1003 (picture) and 1000 (text) each show one
            // content view and hide the other two; any other type changes none of them.
            switch (sendItem.getItemViewType()) {
                case 1002:
                    ShopCommodity shopCommodity = sendItem.getShopCommodity();
                    if (shopCommodity != null) {
                        // Product cards take their width from getImageHeight with false.
                        commodityView.getLayoutParams().width = ServiceImageUtils.getImageHeight(context, false);
                        commodityView.bindCommodity(shopCommodity);
                    }
                    commodityView.setVisibility(View.VISIBLE);
                    pictureView.setVisibility(GONE);
                    basicInfoText.setVisibility(GONE);
                    break;

                case 1001:
                    ShopOrder shopOrder = sendItem.getShopOrder();

                    if (shopOrder != null) {
                        // A status longer than three characters selects getImageHeight with true.
                        // A seven-character status gives true and a three-character one gives
                        // false, and a null status leaves the width unchanged.
                        boolean isLongOrderStatus = shopOrder.getOrderStatus() != null && shopOrder.getOrderStatus().length() > 3;
                        if (commodityView.getLayoutParams() != null && shopOrder.getOrderStatus() != null) {
                            commodityView.getLayoutParams().width = ServiceImageUtils.getImageHeight(context, isLongOrderStatus);
                        }
                        commodityView.bindOrder(shopOrder);
                    }
                    commodityView.setVisibility(View.VISIBLE);
                    pictureView.setVisibility(GONE);
                    basicInfoText.setVisibility(GONE);
                    break;

                case 1003:
                    CtsPictureItem pictureItem = sendItem.getPictureItem();

                    if (pictureItem != null) {
                        pictureView.bindPictureItem(pictureItem, position);
                    }
                    pictureView.setVisibility(View.VISIBLE);
                    commodityView.setVisibility(View.GONE);
                    basicInfoText.setVisibility(GONE);
                    break;

                case 1000:
                    String s = sendItem.getMsgInfo();
                    basicInfoText.setCtsText(s, null);
                    basicInfoText.setVisibility(View.VISIBLE);
                    commodityView.setVisibility(View.GONE);
                    pictureView.setVisibility(GONE);
                    break;
            }
        }
        // Runs for every item, including ones that are not a CtsSendItem, so the padding always
        // matches the failure row's current visibility.
        updatePadding();
    }

    @Override
    public final void updateWidth() {
        // Send rows span the full list width, whatever width the parent layout assigned.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void onClick(View v) {
        // Only order and product cards react, since this listener is registered on commodityView
        // alone in onFinishInflate.
        if (sendItem.getItemViewType() == 1001) {
            // Stays empty when the item has no order, so the page opens with an empty order
            // number.
            String orderNo = "";
            if (sendItem.getShopOrder() != null) {
                orderNo = sendItem.getShopOrder().getOrderNo();
            }

            // A history order whose user id differs from the signed-in open id gets an error toast
            // instead of the detail page.
            if (sendItem.isHistroy() && !sendItem.getUserId().equals(UserInfoManager.getInstance().getOpenId())) {
                ToastUtils.makeToastFromResource(context, com.vivo.space.service.R.string.space_service_ctservice_open_order_error, Toast.LENGTH_SHORT)
                        .show();
            } else {
                WebIntentData intentData = new WebIntentData();
                intentData.setFromLogo(false);
                intentData.setFromXiaoV(true);
                BridgeCenter.getBridge();
                CommonStartHelper.startWebPageWithData(context, "https://shop.store.example/wap/my/order/detail?orderNo=" + orderNo + "&sourceChannel=custService", intentData);
            }
        } else if (sendItem.getItemViewType() == 1002) {
            ShopCommodity shopCommodity = sendItem.getShopCommodity();
            // Tapping a product with no URL does nothing; otherwise the URL opens with request
            // code 22.
            if (shopCommodity != null && !TextUtils.isEmpty(shopCommodity.getProductUrl())) {
                WebIntentData intentData = new WebIntentData();
                intentData.setFromLogo(false);
                intentData.setFromXiaoV(true);
                BridgeCenter.getBridge();
                CommonStartHelper.openWebActivity(context, shopCommodity.getProductUrl(), intentData, 22);
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        commodityView = (CommodityItemView) findViewById(com.vivo.space.service.R.id.layout_commodity_info);
        commodityLayout = findViewById(com.vivo.space.service.R.id.commodity_item_ll);
        commodityView.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_board_category_press_new);
        // Card styling is set here once and refreshed in bindWithText for night mode.
        commodityView.setHighlighted();
        commodityLayout.setBreakPointEnabled(true);
        commodityLayout.setCornerRadius(LibExtendHelper.isContextNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_282828_12_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        commodityView.setOnClickListener(this);

        pictureView = (ServicePictureItemView) findViewById(com.vivo.space.service.R.id.layout_picture);

        basicInfoText = (CtsMessageTextView) findViewById(com.vivo.space.service.R.id.tv_cts_send_basic_info);
        basicInfoText.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_customer_send_message_bg);

        failedLayout = (LinearLayout) findViewById(com.vivo.space.service.R.id.layout_send_info_failed);
        progressBar = (ProgressBar) findViewById(com.vivo.space.service.R.id.send_info_progressbar);
        errorIcon = (ImageView) findViewById(com.vivo.space.service.R.id.send_info_error);
        resendText = (TextView) findViewById(com.vivo.space.service.R.id.tv_send_info_resend);
        // The error icon and the resend text both start the same resend flow.
        errorIcon.setOnClickListener(resendClickListener);
        resendText.setOnClickListener(resendClickListener);
        resendText.setTextColor(context.getResources().getColor(com.vivo.space.service.R.color.space_service_cts_quick_func_selector, null));

        super.onFinishInflate();
    }

    /**
     * Each callback updates the three status views, stores a state code on the item so a later
     * bind shows the same layout, and recomputes the padding.
     */
    private CtsSendItem.SendResultListener sendStateListener = new CtsSendItem.SendResultListener() {
        @Override
        public void onSending() {
            // Hides all status views and stores state 1, the code that bind maps to this same
            // all-hidden layout.
            failedLayout.setVisibility(GONE);
            progressBar.setVisibility(View.GONE);
            errorIcon.setVisibility(GONE);
            if (sendItem != null) {
                sendItem.setSendState(1);
            }
            updatePadding();
        }

        @Override
        public void onSuccess() {
            // Shows only the progress bar and stores state 0, matching how bind renders code 0.
            if (failedLayout.getVisibility() == VISIBLE) {
                failedLayout.setVisibility(GONE);
            }
            progressBar.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(GONE);
            if (sendItem != null) {
                sendItem.setSendState(0);
            }
            updatePadding();
        }

        @Override
        public void onFailure() {
            // Shows the failure row and error icon with state -1, then reports this row's position
            // to the send listener.
            failedLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            errorIcon.setVisibility(VISIBLE);
            if (sendItem != null) {
                sendItem.setSendState(-1);

                // 延后回调，交给消息队列在之后执行
                failedLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is fetched when the runnable runs, so a listener that is
                        // null at that moment skips the report.
                        CtsSendListener sendItemClickListener = sendItem.getSendItemClickListener();
                        if (sendItemClickListener != null) {
                            sendItemClickListener.onSendStatus(position);
                        }
                    }
                });
            }
            updatePadding();
        }
    };

    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // INVISIBLE rather than GONE keeps the failure row's space. Because updatePadding adds
            // bottom padding only for GONE, the row keeps zero bottom padding while resending.
            failedLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.GONE);
            if (sendItem != null) {
                sendItem.setSendState(0);
                // 延后回调，交给消息队列在之后执行
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // The item is passed back to its own send listener to be sent again, read
                        // at run time like the failure report.
                        CtsSendListener sendItemClickListener = sendItem.getSendItemClickListener();
                        if (sendItemClickListener != null) {
                            sendItemClickListener.onSend(sendItem);
                        }
                    }
                });
            }
            updatePadding();
        }
    };

    /**
     * Bottom padding is bottomPadding when the failure row is GONE and 0 when it is VISIBLE or
     * INVISIBLE, so the failure row takes the place of the gap; left, top and right padding are
     * kept.
     */
    private void updatePadding() {
        int bottom = 0;
        if (failedLayout.getVisibility() == View.GONE) {
            bottom = bottomPadding;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }
}
