/*
 * Binds a detail card showing a protection period, a price, a name, a banner image and a status
 * badge from RenewDetailCardData. The constructor finds the views and wires the clause link once.
 * bindData formats the date range and the price only when they are present, recolors for dark or
 * light mode, and sets the badge from the numeric status. Last, it stores the data's type in
 * serviceType. The click listener reads serviceType at click time, so the event it reports carries
 * the type of the most recently bound item.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import constant.ImageUrls;
import imageloader.ImageLoader;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.DarkModeUtils;
import app.url.UrlUtils;
import web.WebLauncher;

import java.util.HashMap;

/**
 * 详情页 普通卡片
 */
public class RenewDetailCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Ties this holder class to its layout resource and to the data class whose instances bindData
     * accepts.
     */
    public static final DefaultViewHolderFactory CARD_TYPE = new DefaultViewHolderFactory(RenewDetailCardViewHolder.class,
            R.layout.space_branotro_renew_detail_card, RenewDetailCardData.class);
    /**
     * Field initializers run after the super constructor returns, so context is read here once the
     * base holder is constructed. The same Resources is then reused for every bind.
     */
    private Resources resources = context.getResources();
    private ImageView bannerImg1;
    private TextView statusText;
    private TextView protectTimeText;
    private TextView protectNameText;
    private TextView protectPriceText;


    /**
     * Written at the end of each bindData and read only by the clause click listener; before the
     * first bind it is 0.
     */
    private int serviceType;

    public RenewDetailCardViewHolder(View view) {
        super(view);

        bannerImg1 = view.findViewById(R.id.detail_banner_img_1);
        statusText = view.findViewById(R.id.detail_protect_status_tv);
        protectTimeText = view.findViewById(R.id.detail_protect_time);
        protectNameText = view.findViewById(R.id.detail_protect_name);
        protectPriceText = view.findViewById(R.id.detail_protect_price);

        TextView checkClauseText = view.findViewById(R.id.check_clause_tv);
        // Wired once per holder rather than per bind, so the listener takes its per-item value
        // from serviceType instead of capturing the data.
        checkClauseText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the clause address with UrlUtils and opens it through WebLauncher, then
                // reports the click.
                String url = UrlUtils.buildUrl("https://clause.example/finance/wk210630442931b2");
                WebLauncher.openUrl(context, url);

                // Report parameters are the last bound service type, a fixed service id and a
                // fixed button value, sent with the event id below.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(serviceType));
                map.put("service_id", String.valueOf(10005));
                map.put("button", "4");
                VivoDataReportUtils.reportEvent("024|005|01|077", 2, map);
            }
        });
    }

    @Override
    public final void bindData(Object data, int position) {
        if (!(data instanceof RenewDetailCardData)) {
            return;
        }
        RenewDetailCardData renewbannerCardData = (RenewDetailCardData) data;

        String startDate = renewbannerCardData.getStartDate();
        String endDate = renewbannerCardData.getEndDate();
        // Both dates must be non-empty. They are then joined with a hyphen, so start S and end E
        // give "S-E", which fills the placeholder of the time format string. If either date is
        // missing, the text and its color are left as they were.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            startDate = startDate + "-" + endDate;
            protectTimeText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_time), startDate));
            protectTimeText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));
        }

        // The price is shown only when non-empty, and it goes into the price format string
        // unchanged.
        if (!TextUtils.isEmpty(renewbannerCardData.getPrice())) {
            String price = renewbannerCardData.getPrice();
            protectPriceText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_price), price));
            protectPriceText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));
        }

        // The name is recolored on every bind, although its text is not set here.
        protectNameText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));

        // The banner image depends only on dark mode, not on any card value.
        ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? ImageUrls.RENEW_DETAIL_BANNER_DARK : ImageUrls.RENEW_DETAIL_BANNER, bannerImg1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);

        // status badge style by order status
        switch (renewbannerCardData.getStatus()) {
            case 6:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_status_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_renew_havebuy_notuse));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
                break;
            case 1:
            case 2:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_used));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            case 3:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_over));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            case 5:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_expire));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            case 7:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_status_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_renewing));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
                break;
            case 0:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_status_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_protect_service_havebuy));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
                break;
            default:
                break;
        }
        // Stored after the views are bound; the clause listener reads it when the link is clicked.
        serviceType = renewbannerCardData.getType();
    }

    /**
     * Holds one card's values. Every field is null or 0 until set, and bindData treats null or
     * empty strings as absent.
     */
    public static final class RenewDetailCardData {
        private String startDate;
        private int status;
        private String price;
        private String endDate;
        private int type;

        public final String getStartDate() {
            return startDate;
        }

        public final int getStatus() {
            return status;
        }

        public final String getPrice() {
            return price;
        }

        public final String getEndDate() {
            return endDate;
        }

        public final int getType() {
            return type;
        }

        public final void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }
}
