/*
 * Renders a protection-service detail card whose banner height and title and badge offsets follow
 * the device type reported by DeviceInfo at bind time, not a value in the bound data. bindData
 * adjusts those sizes and fills the title, content and date range with dark-mode-aware colours.
 * For two status values it then loads a banner chosen by screen width and theme, and styles the
 * badge through setStatusStyle with the parsed status code. There is a single banner view, and
 * this holder never changes the badge's visibility.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.b_2;
import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import com.vivo.space.lib.utils.ThemeUtils;
import device.DeviceUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;
import com.vivo.space.utils.DeviceInfo;

public class ProtectDetailPadCardViewHolder extends SmartRecyclerViewBaseViewHolder
{
    private final ImageView bannerImage;
    private final RelativeLayout statusLayout;
    private final TextView statusText;
    private final TextView nameText;
    private final TextView timeText;
    private final TextView contentText;
    /**
     * Container whose height is set on each bind; bindData skips it when the layout lacks this id.
     */
    private final View bannerLayout;

    /**
     * Factory built from this class, its pad card layout and PadCardInfo as the bound data class.
     */
    public static final SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory HOLDER_TYPE = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ProtectDetailPadCardViewHolder.class, R.layout.space_branotro_protect_detail_pad_card, PadCardInfo.class);

    public ProtectDetailPadCardViewHolder(View view) {
        super(view);
        bannerImage = (ImageView) view.findViewById(R.id.detail_banner_img_1);
        bannerLayout = view.findViewById(R.id.banner_img_layout);
        statusLayout = (RelativeLayout) view.findViewById(R.id.detail_protect_status_layout);
        statusText = (TextView) view.findViewById(R.id.detail_protect_status_tv);
        nameText = (TextView) view.findViewById(R.id.detail_protect_name);
        timeText = (TextView) view.findViewById(R.id.detail_protect_time);
        contentText = (TextView) view.findViewById(R.id.detail_protect_content);
    }

    /**
     * Any object that is not a PadCardInfo, null included, returns without changing views.
     */
    @Override
    public final void bindData(Object o, int i) {
        if (!(o instanceof PadCardInfo)) {
            return;
        }

        PadCardInfo info = (PadCardInfo) o;
        // Device type 2 gets the larger values: banner height 413 instead of 295, title margin 272
        // instead of 180, badge margin 239 instead of 167. Each value is passed through b_2.b with
        // the context before being stored.
        if (bannerLayout != null) {
            ViewGroup.LayoutParams lp = bannerLayout.getLayoutParams();
            if (lp != null) {
                lp.height = b_2.b(getContext(), DeviceInfo.getInstance().getDeviceType() == 2 ? 413.0F : 295.0F);
            }
        }
        if (nameText != null) {
            ViewGroup.LayoutParams lp = nameText.getLayoutParams();
            // Only margin-capable params are changed; any other params type keeps the top margin
            // from inflation.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = b_2.b(getContext(), DeviceInfo.getInstance().getDeviceType() == 2 ? 272.0F : 180.0F);
            }
        }
        if (statusLayout != null) {
            ViewGroup.LayoutParams lp = statusLayout.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = b_2.b(getContext(), DeviceInfo.getInstance().getDeviceType() == 2 ? 239.0F : 167.0F);
            }
        }
        String timeStr = info.getStartDate() + "-" + info.getEndDate();
        // 10 matches no case in setStatusStyle, which has no default. A null or non-numeric status
        // code makes parseInt throw NumberFormatException, which is logged, and the badge keeps
        // its earlier background and text.
        int deviceType = 10;

        try {
            deviceType = Integer.parseInt(info.getStatusCode());
        } catch (NumberFormatException e) {
            AppLogger.e("ProtectDetailCardViewHolder", "", e);
        }

        nameText.setText(info.getTitle());
        nameText.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? R.color.color_9cb0cf : R.color.color_17495d));
        contentText.setText(info.getContent());
        contentText.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? R.color.color_9cb0cf : R.color.color_17495d));
        timeText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_time), timeStr));
        timeText.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? R.color.color_7f8ea6 : R.color.color_17495d));

        // Only 10001 and 10002 are handled; other statuses load no banner and leave the badge as
        // it was.
        switch (info.getStatus()) {
            case 10001:
                // The wide banner is used when the screen width in pixels exceeds the dp696
                // dimension. For example, if that dimension resolves to 1392 px, a 1600 px screen
                // gets the wide url and a 1080 px screen the regular one; dark mode then picks the
                // dark variant of either.
                ImageLoader.getInstance().loadImage(context, DeviceUtils.getScreenWidth() > context.getResources().getDimensionPixelOffset(R.dimen.dp696) ? (ThemeUtils.isDarkMode(context) ? BannerUrls.SCREEN_BANNER_WIDE_DARK : BannerUrls.SCREEN_BANNER_WIDE) : (ThemeUtils.isDarkMode(context) ? BannerUrls.SCREEN_BANNER_DARK : BannerUrls.SCREEN_BANNER), bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                setStatusStyle(statusLayout, statusText, deviceType, 10001);
                break;
            case 10002: //延保
                ImageLoader.getInstance().loadImage(context, DeviceUtils.getScreenWidth() > context.getResources().getDimensionPixelOffset(R.dimen.dp696) ? (ThemeUtils.isDarkMode(context) ? BannerUrls.DELAY_BANNER_WIDE_DARK : BannerUrls.DELAY_BANNER_WIDE) : (ThemeUtils.isDarkMode(context) ? BannerUrls.DELAY_BANNER_DARK : BannerUrls.DELAY_BANNER), bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                setStatusStyle(statusLayout, statusText, deviceType, 10002);
                break;
        }
    }

    /**
     * Maps the parsed code to badge background, caption and text colour with the same code groups
     * as the large card. It never changes visibility, and a code matching no case changes nothing.
     */
    private void setStatusStyle(RelativeLayout layout, TextView text, int deviceType, int status) {
        switch (deviceType) {
            case 0:
                // For code 0, a kind other than 10001 or 10002 keeps the current background but
                // still sets the caption and white text.
                switch (status) {
                    case 10001:
                        layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_screen_card_detail_status_bg));
                        break;
                    case 10002: //延保
                        layout.setBackground(context.getResources().getDrawable(R.drawable.space_branotro_delay_card_detail_status_bg));
                        break;
                }
                text.setText(context.getResources().getString(R.string.space_branotro_warranty_protect_service_havebuy));
                text.setTextColor(context.getResources().getColor(R.color.white));
                break;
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
        }
    }

    /**
     * Same fields as the large card's info without deviceType, because this holder reads the
     * device type from DeviceInfo during bind.
     */
    public static final class PadCardInfo {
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
    }
}
