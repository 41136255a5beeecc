/*
 * Fills the top card of a service detail page with a name, content, a validity period line, a
 * banner image and a status badge. bindData parses the string status code to an int, then, for
 * each of three service types, loads that type's banner and passes the code to setStatusLayout.
 * setStatusLayout picks the badge background, label and text colour. Other service types get the
 * text fields but no banner or badge update. CardData carries the input.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.branotro.R;
import imageloader.ImageLoader;

/**
 * VHolder即ViewHolder
 * 服务详情页的上部分卡片
 */
public class BranotroDetailCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Pairs this holder class with its detail card layout and with CardData for the shared
     * adapter.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
                    BranotroDetailCardViewHolder.class, R.layout.space_branotro_child_protect_detail_card,
                    CardData.class);

    private ImageView mBannerImageView1;
    /**
     * Badge container whose background setStatusLayout swaps; mStatusText is its label.
     */
    private RelativeLayout mStatusLayout;
    private TextView mStatusText;
    private TextView mNameText;
    private TextView mTimeText;
    private TextView mContentText;
    public BranotroDetailCardViewHolder(View itemView) {
        super(itemView);

        mBannerImageView1 = itemView.findViewById(R.id.detail_banner_img_1);
        mStatusLayout = itemView.findViewById(R.id.detail_protect_status_layout);
        mStatusText = itemView.findViewById(R.id.detail_protect_status_tv);
        mNameText = itemView.findViewById(R.id.detail_protect_name);
        mTimeText = itemView.findViewById(R.id.detail_protect_time);
        mContentText = itemView.findViewById(R.id.detail_protect_content);
    }

    /**
     * Maps a status code to the badge. Code 0 uses a background chosen by service type plus white
     * text. Codes 1 and 2 share one label. Codes 3, 5 and 6 use the grey background, each with its
     * own label. Code 7 uses a separate background with white text. Code 4 and any unlisted code
     * change nothing, so a reused holder keeps its previous badge. For code 0 with an unlisted
     * service type, only the label and colour change.
     */
    private void setStatusLayout(RelativeLayout relativeLayout, TextView textView,
            int statusCode, int serviceType) {
        switch (statusCode) {
            case 0://已购买
                switch (serviceType) {
                    case 10001:
                        relativeLayout.setBackground(context.getResources().getDrawable(
                                R.drawable.space_branotro_screen_card_detail_status_bg));
                        break;
                    case 10002:
                        relativeLayout.setBackground(context.getResources().getDrawable(
                                R.drawable.space_branotro_delay_card_detail_status_bg));
                        break;
                    case 10003:
                        relativeLayout.setBackground(context.getResources().getDrawable(
                                R.drawable.space_branotro_back_screen_card_detail_status_bg));
                        break;
                    default:
                        break;
                }
                textView.setText(
                        context.getResources().getString(R.string.space_branotro_warranty_protect_service_havebuy));
                // Text colour is set for every code that sets a label, because holders are reused
                // and would otherwise keep the grey colour of an earlier bind.
                textView.setTextColor(context.getResources().getColor(R.color.white));
                break;
            // Code 1 falls through to code 2, so both show the same used label and grey style.
            case 1://已使用
            case 2:
                relativeLayout.setBackground(context.getResources().getDrawable(
                        R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                textView.setText(context.getResources().getString(R.string.space_branotro_warranty_service_used));
                textView.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            case 3:
                relativeLayout.setBackground(context.getResources().getDrawable(
                        R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                textView.setText(context.getResources().getString(R.string.space_branotro_warranty_service_over));
                textView.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            // Code 4 leaves background, label and colour as they were.
            case 4:
                break;
            case 5:
                relativeLayout.setBackground(context.getResources().getDrawable(
                        R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                textView.setText(context.getResources().getString(R.string.space_branotro_warranty_service_expire));
                textView.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            case 6://已购买但未使用
                relativeLayout.setBackground(context.getResources().getDrawable(
                        R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                textView.setText(
                        context.getResources().getString(R.string.space_branotro_warranty_service_renew_havebuy_notuse));
                textView.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            case 7://续保中
                relativeLayout.setBackground(context.getResources().getDrawable(
                        R.drawable.space_branotro_renew_card_service_exchange_status_bg));
                textView.setText(context.getResources().getString(R.string.space_branotro_warranty_service_renewing));
                textView.setTextColor(context.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * Anything other than CardData returns before any view is touched.
     */
    @Override
    public void bindData(Object item, int position) {
        if (!(item instanceof CardData)) {
            return;
        }
        CardData data = (CardData) item;
        String startDate = data.getStartDate();
        String endDate = data.getEndDate();
        String statusCode = data.getStatusCode();
        // Joins the two dates with a hyphen; start "A" and end "B" give "A-B", which is then
        // placed into the time string template below.
        String date = startDate + "-" + endDate;

        // 10 is outside the codes setStatusLayout handles. If the code fails to parse, the error
        // is logged and the badge is left unchanged. Integer.parseInt throws NumberFormatException
        // for null as well as for non-numeric text, so a missing code takes the same path.
        int status = 10;
        try {
            status = Integer.parseInt(statusCode);
        } catch (NumberFormatException e) {
            com.vivo.space.lib.utils.LogUtils.logError("BranotroChildProtectDetailCardViewHolder", "", e);
        }

        // Reads the private field directly, which Java allows because CardData is nested in this
        // class.
        mNameText.setText(data.name);
        mContentText.setText(data.getContent());
        mTimeText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_time), date));

        int serviceType = data.getServiceType();
        // Only these three types load a banner and update the badge; other types skip both, so the
        // image and badge keep whatever they showed before.
        switch (serviceType) {
            case 10001:
                ImageLoader.getInstance().loadImage(context,
                        com.vivo.space.core.imageloader.ImageUrls.SCREEN_BANNER_IMAGE,
                        mBannerImageView1, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                setStatusLayout(mStatusLayout, mStatusText, status,
                        10001);
                break;
            case 10002:
                ImageLoader.getInstance().loadImage(context,
                        com.vivo.space.core.imageloader.ImageUrls.DELAY_BANNER_IMAGE,
                        mBannerImageView1, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                setStatusLayout(mStatusLayout, mStatusText, status,
                        10002);
                break;
            case 10003:
                ImageLoader.getInstance().loadImage(context,
                        com.vivo.space.core.imageloader.ImageUrls.BACK_SCREEN_BANNER_IMAGE,
                        mBannerImageView1, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                setStatusLayout(mStatusLayout, mStatusText, status,
                        10003);
                break;
            default:
                break;
        }
    }

    /**
     * Bind input for the card; statusCode is kept as a String and parsed only at bind time.
     */
    public static class CardData {
        private int serviceType;
        private String name;
        private String content;
        private String startDate;
        private String endDate;
        private String statusCode;

        public String getStartDate() {
            return startDate;
        }

        public String getContent() {
            return content;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }
    }
}
