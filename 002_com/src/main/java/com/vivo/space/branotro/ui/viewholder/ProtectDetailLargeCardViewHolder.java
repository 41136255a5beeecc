/*
 * Renders one protection-service detail card in a recycler list. bindData takes a LargeCardInfo
 * and places the status badge, title and content with top margins chosen by the info's device
 * type. It then fills the title, content and date-range texts with dark-mode-aware colours. Last,
 * it picks a banner image and badge style from the info's status. The device type is copied into
 * the cardType field before loadBanner runs, because loadBanner reads that field to choose between
 * the regular and the large banner view. The status code string is parsed to an int and handed to
 * setStatusStyle, which picks the badge background, caption and colour, or hides the badge.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import com.vivo.space.lib.utils.ThemeUtils;
import config.FeatureConfig;
import imageloader.ImageLoader;
import constants.BannerUrls;
import com.vivo.space.utils.DeviceInfo;

/**
 * The constructor looks up view references once. Each bindData call then sets margins, banner
 * visibility and badge again instead of relying on what the layout started with.
 */
public class ProtectDetailLargeCardViewHolder extends SmartRecyclerViewBaseViewHolder
{
    private ImageView bannerImage;
    private ImageView largeBannerImage;
    private RelativeLayout statusLayout;
    private TextView statusText;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    /**
     * Factory built from this class, its card layout and LargeCardInfo as the data class it binds;
     * bindData accepts only that type.
     */
    public static final SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory HOLDER_TYPE = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ProtectDetailLargeCardViewHolder.class, R.layout.space_branotro_protect_detail_large_card, LargeCardInfo.class);

    /**
     * Device type of the last bound info. bindData writes it and loadBanner reads it, so it must
     * be set before loadBanner is called; the value 2 selects the large banner view.
     */
    private int cardType;

    /**
     * Every id is expected in the card layout, since bindData uses each field without null checks.
     */
    public ProtectDetailLargeCardViewHolder(View view) {
        super(view);
        bannerImage = (ImageView) view.findViewById(R.id.detail_banner_img_1);
        largeBannerImage = (ImageView) view.findViewById(R.id.detail_banner_img_large);
        statusLayout = (RelativeLayout) view.findViewById(R.id.detail_protect_status_layout);
        statusText = (TextView) view.findViewById(R.id.detail_protect_status_tv);
        nameText = (TextView) view.findViewById(R.id.detail_protect_name);
        timeText = (TextView) view.findViewById(R.id.detail_protect_time);
        contentText = (TextView) view.findViewById(R.id.detail_protect_content);
    }

    /**
     * Despite its name, deviceType receives the number parsed from the info's status code, and
     * status receives the card kind. Any deviceType not listed here, including the fallback 10,
     * hides the badge.
     */
    private void setStatusStyle(RelativeLayout layout, TextView text,int deviceType, int status) {
        // Visibility is set first so that a badge hidden by an earlier bind shows again; only the
        // default branch hides it.
        layout.setVisibility(View.VISIBLE);
        switch (deviceType) {
            // Code 0 always gets the same caption and white text but picks the background by card
            // kind. A kind outside the four listed keeps whatever background the layout already
            // had.
            case 0:
                switch (status) {
                    case 10007:
                        layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_back_screen_card_detail_status_bg));
                        break;
                    case 10001:
                        layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_screen_card_detail_status_bg));
                        break;
                    case 10002: //延保
                        layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_delay_card_detail_status_bg));
                        break;
                    case 10003:
                        layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_back_screen_card_detail_status_bg));
                        break;
                }
                text.setText(context.getResources().getString(R.string.space_branotro_warranty_protect_service_havebuy));
                text.setTextColor(context.getResources().getColor(R.color.white));
                break;
            // Codes 3, 5, 6, 1 and 2 share the grey background with c2c5cc text; among the
            // non-zero codes only 7 uses the coloured background and white text.
            case 3:
                layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                text.setText(context.getResources().getString(R.string.space_branotro_warranty_service_over));
                text.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            case 5: //保修过期
                layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                text.setText(context.getResources().getString(R.string.space_branotro_warranty_service_expire));
                text.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            case 7:
                layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_bg));
                text.setText(context.getResources().getString(R.string.space_branotro_warranty_service_renewing));
                text.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 1:
            case 2:
                layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                text.setText(context.getResources().getString(R.string.space_branotro_warranty_service_used));
                text.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            case 6:
                layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                text.setText(context.getResources().getString(R.string.space_branotro_warranty_service_not_effective));
                text.setTextColor(context.getResources().getColor(R.color.color_c2c5cc));
                break;
            default:
                layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * When the feature flag disables image loading nothing changes, so both banner views keep
     * their visibility from the previous bind. Otherwise exactly one of the two views is shown and
     * receives the url, with the same load option in both cases.
     */
    private void loadBanner(String url) {
        if (FeatureConfig.isImageLoadEnabled()) {
            if (cardType == 2) {
                bannerImage.setVisibility(View.GONE);
                largeBannerImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(context, url, largeBannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
            } else {
                bannerImage.setVisibility(View.VISIBLE);
                largeBannerImage.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(context, url, bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
            }
        }
    }

    /**
     * Any object that is not a LargeCardInfo, null included, returns before any view is touched.
     */
    @Override
    public final void bindData(Object o, int i) {
        if (!(o instanceof LargeCardInfo)) {
            return;
        }

        LargeCardInfo info = (LargeCardInfo) o;
        // Stored here because loadBanner, called from the switch below, reads it.
        cardType = info.getDeviceType();
        // Card type 2 moves the badge, title and content further down (dp165, dp184, dp190 instead
        // of dp145, dp165, dp171) while keeping the same side margins. Both branches set all three
        // views so a reused holder does not keep the other arrangement.
        if (cardType == 2) {
            RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
            statusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            statusParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp165);
            statusParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp20);
            statusLayout.setLayoutParams(statusParams);

            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
            nameParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp184);
            nameParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp47);
            nameText.setLayoutParams(nameParams);

            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentText.getLayoutParams();
            contentParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp190);
            contentParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp47);
            contentText.setLayoutParams(contentParams);
        } else {
            RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
            statusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            statusParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp145);
            statusParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp20);
            statusLayout.setLayoutParams(statusParams);

            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
            nameParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp165);
            nameParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp47);
            nameText.setLayoutParams(nameParams);

            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentText.getLayoutParams();
            contentParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp171);
            contentParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp47);
            contentText.setLayoutParams(contentParams);
        }

        // A null date becomes the text null through concatenation; for example start S and end E
        // give S-E, which is then formatted into the time string resource.
        String timeStr = info.getStartDate() + "-" + info.getEndDate();
        // 10 matches no case in setStatusStyle. When the status code is null or not a number,
        // parseInt throws NumberFormatException, the value stays 10, and the badge is
        // hidden.
        int deviceType = 10;

        try {
            deviceType = Integer.parseInt(info.getStatusCode());
        } catch (NumberFormatException e) {
            AppLogger.e("ProtectDetailCardViewHolder", "", e);
        }

        nameText.setText(info.getTitle());
        // Dark mode is checked again for every colour and banner choice, so a theme change shows
        // on the next bind.
        nameText.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? R.color.color_9cb0cf : R.color.color_17495d));
        contentText.setText(info.getContent());
        contentText.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? R.color.color_9cb0cf : R.color.color_17495d));
        timeText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_time), timeStr));
        timeText.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? R.color.color_7f8ea6 : R.color.color_17495d));

        // The status picks a light or dark banner url pair and the kind passed to setStatusStyle.
        // 10007 has its own banner but passes 10003, so its badge background is the one used for
        // 10003. Any other status loads no banner and does not call setStatusStyle, so the badge
        // keeps its earlier state.
        switch (info.getStatus()) {
            case 10007:
                loadBanner(ThemeUtils.isDarkMode(context) ? BannerUrls.NEW_SCREEN_POLICY_BANNER_DARK : BannerUrls.NEW_SCREEN_POLICY_BANNER);
                setStatusStyle(statusLayout, statusText, deviceType, 10003);
                break;
            case 10001:
                loadBanner(ThemeUtils.isDarkMode(context) ? BannerUrls.SCREEN_BANNER_DARK : BannerUrls.SCREEN_BANNER);
                setStatusStyle(statusLayout, statusText, deviceType, 10001);
                break;
            case 10002: //延保
                loadBanner(ThemeUtils.isDarkMode(context) ? BannerUrls.DELAY_BANNER_DARK : BannerUrls.DELAY_BANNER);
                setStatusStyle(statusLayout, statusText, deviceType, 10002);
                break;
            case 10003:
                loadBanner(ThemeUtils.isDarkMode(context) ? BannerUrls.BACK_SCREEN_BANNER_DARK : BannerUrls.BACK_SCREEN_BANNER);
                setStatusStyle(statusLayout, statusText, deviceType, 10003);
                break;
        }
    }

    /**
     * Data bound by this holder: deviceType decides layout offsets and banner view, status picks
     * banner and badge kind, and statusCode is a numeric string parsed for the badge state.
     */
    public static final class LargeCardInfo
    {
        private int deviceType;
        private String startDate;
        private String endDate;
        private String statusCode;
        private String title;
        private String content;
        private int status;

        public final String getStartDate() {
            return startDate;
        }

        public final String getTitle() {
            return title;
        }

        public final String getContent() {
            return content;
        }

        public final String getEndDate() {
            return endDate;
        }

        public final String getStatusCode() {
            return statusCode;
        }

        public final int getStatus() {
            return status;
        }

        public final int getDeviceType() {
            return deviceType;
        }

        /**
         * Replaces any value given to setDeviceType with the one the DeviceInfo singleton reports
         * at call time.
         */
        public final void loadDeviceType() {
            deviceType = DeviceInfo.getInstance().getDeviceType();
        }

        public final void setStartDate(final String startDate) {
            this.startDate = startDate;
        }

        public final void setTitle(final String title) {
            this.title = title;
        }

        public final void setContent(final String content) {
            this.content = content;
        }

        public final void setEndDate(final String endDate) {
            this.endDate = endDate;
        }

        public final void setStatusCode(final String statusCode) {
            this.statusCode = statusCode;
        }

        public final void setStatus(final int status) {
            this.status = status;
        }

        public final void setDeviceType(final int deviceType) {
            this.deviceType = deviceType;
        }
    }
}
