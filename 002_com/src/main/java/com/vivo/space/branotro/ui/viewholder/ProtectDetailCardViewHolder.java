/*
 * Binds one protection service detail card: the name, the content and the validity period in
 * colors chosen by dark mode, a banner image chosen by service type, and a status badge. bindData
 * parses the string status code. For service types 10001, 10002, 10003 and 10007 it then loads the
 * matching light or dark banner and calls applyStatusStyle. That method sets the badge background,
 * text and color from the status, and for status 0 also from the service type argument.
 * ProtectDetailInfo is the plain data object the card binds.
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

import com.vivo.space.lib.utils.DarkModeUtils;
import imageloader.ImageLoader;
import warrantyconfig.BannerUrls;

public class ProtectDetailCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Factory that creates this card holder from the detail card layout for ProtectDetailInfo
     * items.
     */
    public static final DefaultViewHolderFactory VIEW_HOLDER_TYPE
            = new DefaultViewHolderFactory(
            ProtectDetailCardViewHolder.class,
            R.layout.space_branotro_protect_detail_card,
            ProtectDetailInfo.class);

    private ImageView bannerImage; //服务banner
    private RelativeLayout statusLayout;
    private TextView statusText; //状态
    private TextView nameText; //名称
    private TextView timeText; //有效期
    private TextView contentText; // 内容


    public ProtectDetailCardViewHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.detail_banner_img_1);
        statusLayout = itemView.findViewById(R.id.detail_protect_status_layout);
        statusText = itemView.findViewById(R.id.detail_protect_status_tv);
        nameText = itemView.findViewById(R.id.detail_protect_name);
        timeText = itemView.findViewById(R.id.detail_protect_time);
        contentText = itemView.findViewById(R.id.detail_protect_content);
    }


    @Override
    public final void bindData(Object data, int position) {
        // Any other item type leaves every view as the previous binding of this reused holder left
        // it.
        if (!(data instanceof ProtectDetailInfo)) {
            return;
        }

        ProtectDetailInfo info = (ProtectDetailInfo) data;
        // String concatenation turns a missing time into "null", so a null start and a null end
        // display as "null-null".
        String timeInfo = info.getStartTime() + "-" + info.getEndTime();
        int status;
        // A status that does not parse, including null, falls back to 10. No case in
        // applyStatusStyle handles 10, so the status badge is hidden.
        try {
            status = Integer.parseInt(info.getStatusCode());
        } catch (NumberFormatException e) {
            AppLogger.e("ProtectDetailCardViewHolder", "", e);
            status = 10;
        }

        // 名称
        nameText.setText(info.getProtectName());
        // Dark mode is checked again for each view. The name and content share one color pair, and
        // the time uses a different dark-mode color.
        nameText.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_17495d));

        //内容
        contentText.setText(info.getContent());
        contentText.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_17495d));

        //有效期
        timeText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_time), timeInfo));
        timeText.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));

        //服务类型
        switch (info.getServiceType()) {
            case 10001:
                ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.SCREEN_BANNER_DARK : BannerUrls.SCREEN_BANNER, bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                applyStatusStyle(statusLayout, statusText, status, 10001);
                break;
            case 10002:
                ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.DELAY_BANNER_DARK : BannerUrls.DELAY_BANNER, bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                applyStatusStyle(statusLayout, statusText, status, 10002);
                break;
            case 10003:
                ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.BACK_SCREEN_BANNER_DARK : BannerUrls.BACK_SCREEN_BANNER, bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                applyStatusStyle(statusLayout, statusText, status, 10003);
                break;
            case 10007:
                ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.PROTECT_BANNER_DARK : BannerUrls.PROTECT_BANNER, bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                applyStatusStyle(statusLayout, statusText, status, 10003);
                break;
        }

    }

    /**
     * Status 1 and 2 show the used text, 3 the over text and 5 the expired text, all on the grey
     * badge. Status 6 shows the not-effective text, also grey. Status 7 (renewing) and 0 (bought)
     * use white text. Status 4 and any other code hide the badge.
     */
    private void applyStatusStyle(RelativeLayout protectStatusLayout, TextView protectStatusTv,
                                  int statusCode, int serviceType) {
        // Made visible first because the default case hides the badge; without this, a card once
        // bound with an unknown status would keep a hidden badge after being reused for a known
        // one.
        protectStatusLayout.setVisibility(View.VISIBLE);
        switch (statusCode) {
            case 1:
            case 2: // 已用完--显示已用完
            case 3:
            case 5:
                protectStatusLayout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                // Statuses 1, 2, 3 and 5 share the grey background and grey text color; only the
                // label differs.
                if (statusCode == 1 || statusCode == 2) {
                    protectStatusTv.setText(context.getResources().getString(R.string.space_branotro_warranty_service_used));
                } else if (statusCode == 3) {
                    protectStatusTv.setText(context.getResources().getString(R.string.space_branotro_warranty_service_over));
                } else {
                    protectStatusTv.setText(context.getResources().getString(R.string.space_branotro_warranty_service_expire));
                }
                protectStatusTv.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            case 6: // 未生效
                protectStatusLayout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                protectStatusTv.setText(context.getResources().getString(R.string.space_branotro_warranty_service_not_effective));
                protectStatusTv.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            case 7:
                protectStatusLayout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_bg));
                protectStatusTv.setText(context.getResources().getString(R.string.space_branotro_warranty_service_renewing));
                protectStatusTv.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.white));
                break;

            case 0: // 正常购买
                // A service type argument other than the four listed keeps whatever background the
                // badge had before.
                switch (serviceType) {
                    case 10001:
                        protectStatusLayout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_screen_card_detail_status_bg));
                        break;
                    case 10002:
                        protectStatusLayout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_delay_card_detail_status_bg));
                        break;
                    case 10003:
                        protectStatusLayout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_back_screen_card_detail_status_bg));
                        break;
                    case 10007:
                        protectStatusLayout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_back_screen_card_detail_status_bg));
                        break;
                }
                // Every status-0 card gets the same bought label in white, whatever its service
                // type.
                protectStatusTv.setText(context.getResources().getString(R.string.space_branotro_warranty_protect_service_havebuy));
                protectStatusTv.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.white));
                break;

            default:
                protectStatusLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Unvalidated data holder. statusCode stays a string until bindData parses it, and serviceType
     * selects the banner and the badge style.
     */
    public static final class ProtectDetailInfo {
        private String startTime; //开始时间
        private String protectName; //保护单位名称
        private String content; //内容
        private String endTime; //结束时间
        private String statusCode; //状态
        private int serviceType; //服务类型

        public final String getStartTime() {
            return startTime;
        }

        public final void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public final String getProtectName() {
            return protectName;
        }

        public final void setProtectName(String protectName) {
            this.protectName = protectName;
        }

        public final String getContent() {
            return content;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final String getEndTime() {
            return endTime;
        }

        public final void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public final String getStatusCode() {
            return statusCode;
        }

        public final void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public final int getServiceType() {
            return serviceType;
        }

        public final void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

    }
}
