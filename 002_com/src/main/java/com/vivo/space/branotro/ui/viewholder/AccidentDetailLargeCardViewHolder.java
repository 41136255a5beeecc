/*
 * Shows the large accident protection card. It has the same fields and status badge as the smaller
 * card, plus a second banner slot and layout shifts. The constructor finds the views and wires the
 * clause link. bindData first picks one of two banner layouts from the model's int status when
 * FeatureConfig is enabled, then fills the dates, name, count, colours and badge from the string
 * status code. The model carries two status values: statusCode, used for the badge, and status,
 * used for the layout. status is set directly or read from DeviceInfo's screen state by
 * refreshStatus.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import constants.BannerUrls;
import com.vivo.space.utils.DeviceInfo;
import feature.FeatureConfig;
import imageloader.ImageLoader;
import com.vivo.space.utils.JumpUtils;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;
import com.vivo.space.lib.utils.DarkModeUtils;

import java.util.HashMap;

/**
 * @Description : 意外保机大卡片详情
 **/
public class AccidentDetailLargeCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    private ImageView bannerImage1;
    private ImageView bannerImage2;
    private TextView statusText;
    private TextView nameText;
    private TextView timeText;
    private TextView countText;
    /**
     * Kept as a field, unlike on the smaller card, because its top margin changes with the banner
     * layout.
     */
    private TextView clauseText;
    private Resources resources;
    /**
     * Content block whose top margin is moved so it sits below whichever banner is visible.
     */
    private RelativeLayout contentLayout;
    /**
     * Built from this holder class, its large layout and LargeCardDetailInfo, which is the one
     * model type bindData acts on.
     */
    public static final DefaultViewHolderFactory VIEW_TYPE = new DefaultViewHolderFactory(
            AccidentDetailLargeCardViewHolder.class, R.layout.space_branotro_accident_detail_large_card,
            LargeCardDetailInfo.class);

    public AccidentDetailLargeCardViewHolder(View itemView) {
        super(itemView);
        resources = context.getResources();
        bannerImage1 = itemView.findViewById(R.id.detail_banner_img_1);
        bannerImage2 = itemView.findViewById(R.id.detail_banner_img_2);
        statusText = itemView.findViewById(R.id.detail_protect_status_tv);
        nameText = itemView.findViewById(R.id.detail_protect_name);
        timeText = itemView.findViewById(R.id.detail_protect_time);
        countText = itemView.findViewById(R.id.detail_protect_count);
        clauseText = itemView.findViewById(R.id.check_clause_tv);
        contentLayout = itemView.findViewById(R.id.content_layout);

        clauseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the clause page, then reports the same fixed click event as the smaller
                // card: type 0, service id 10004, button 4.
                JumpUtils.openUrl(context,
                        UrlUtils.buildUrl("https://topic.space.example/finance/accident/index.html"));
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(0));
                map.put("service_id", String.valueOf(10004));
                map.put("button", "4");
                VivoDataReportUtils.reportEvent("024|005|01|077", 2, map);
            }
        });
    }

    @Override
    public final void bindData(Object model, int position) {
        // A model that is not a LargeCardDetailInfo, null included, leaves the views untouched.
        if (!(model instanceof LargeCardDetailInfo)) {
            return;
        }
        LargeCardDetailInfo info = (LargeCardDetailInfo) model;
        // With the feature off, no banner is loaded and visibility and margins stay as the layout
        // file or the last bind left them.
        if (FeatureConfig.isEnabled()) {
            // 状态为2时使用第一张横幅布局，否则使用第二张
            if (info.getStatus() == 2) {
                // Both branches set both visibilities and the same three margins. So when a reused
                // holder switches between status 2 and another value, every layout value is
                // overwritten. Status 0, the int default when neither setStatus nor refreshStatus
                // ran, takes the other branch.
                bannerImage2.setVisibility(View.GONE);
                bannerImage1.setVisibility(View.VISIBLE);
                // The cast needs contentLayout's parent to be a RelativeLayout, or
                // ClassCastException is thrown; the same holds for statusText and clauseText
                // below. Passing the changed params back through setLayoutParams makes the view
                // lay out again with the new margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp163);
                contentLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams statusParam = (RelativeLayout.LayoutParams) statusText.getLayoutParams();
                statusParam.rightMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp30);
                statusText.setLayoutParams(statusParam);

                RelativeLayout.LayoutParams clauseParam = (RelativeLayout.LayoutParams) clauseText.getLayoutParams();
                clauseParam.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp17);
                clauseText.setLayoutParams(clauseParam);

                // Both branches load the same themed URL; only the target image view differs.
                ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_LARGE_BANNER_DARK : BannerUrls.ACCIDENT_LARGE_BANNER, bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);

            } else {
                // Here the second banner is shown and the margins use the dp145, dp27 and dp12
                // resources in place of dp163, dp30 and dp17.
                bannerImage2.setVisibility(View.VISIBLE);
                bannerImage1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp145);
                contentLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams statusParam = (RelativeLayout.LayoutParams) statusText.getLayoutParams();
                statusParam.rightMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp27);
                statusText.setLayoutParams(statusParam);

                RelativeLayout.LayoutParams clauseParam = (RelativeLayout.LayoutParams) clauseText.getLayoutParams();
                clauseParam.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
                clauseText.setLayoutParams(clauseParam);

                ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_LARGE_BANNER_DARK : BannerUrls.ACCIDENT_LARGE_BANNER, bannerImage2, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
            }
        }
        // The dates follow the same rule as the smaller card: the range "start-end" is formatted
        // only when both are non-empty, otherwise the previous text stays.
        String startTime = info.getStartDate();
        String endTime = info.getEndDate();
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            String time = startTime + "-" + endTime;
            timeText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_time), time));
        }

        // A null or empty name or count keeps whatever the view already showed.
        if (!TextUtils.isEmpty(info.getProtectName())) {
            nameText.setText(info.getProtectName());
        }
        if (!TextUtils.isEmpty(info.getProtectCount())) {
            countText.setText(info.getProtectCount());
        }

        // The same muted colour is used in dark mode and the darker one otherwise, checked for
        // each view.
        timeText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));
        nameText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));
        countText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));

        // -1 is the fallback for a null or non-numeric code, since Integer.parseInt throws
        // NumberFormatException for both. The error is logged and the switch goes to default.
        int index = -1;
        try {
            index = Integer.parseInt(info.getStatusCode());
        } catch (NumberFormatException e) {
            AppLogger.e("AccidentDetailLargeCardViewHolder", "", e);
        }
        //  多种状态用statusCode区分
        switch (index) {
            // Code 0 is the highlighted badge with white text. Codes 1, 2, 3, 5 and 6 use the grey
            // badge and grey text, and 1 and 2 share the "used" string.
            case 0:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_accident_card_service_status_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_protect_service_havebuy));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
                break;
            case 1:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_used));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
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
            case 6:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_grey_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_not_effective));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_c2c5cc));
                break;
            // Code 7 uses the other exchange badge with white text. Code 4, -1 and any other
            // unlisted value keep the badge as it was.
            case 7:
                statusText.setBackground(resources.getDrawable(R.drawable.space_branotro_renew_card_service_exchange_status_bg));
                statusText.setText(resources.getString(R.string.space_branotro_warranty_service_renewing));
                statusText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.white));
                break;
            default:
                break;
        }
    }

    //  意外保机卡片信息
    public static final class LargeCardDetailInfo {
        //  开始时间
        private String startDate;
        //  结束时间
        private String endDate;
        //  状态值
        private String statusCode;
        //  保障项目名称
        private String protectName;
        //  保障次数
        private String protectCount;

        //  取自设备信息的状态值
        private int status;

        public final String getEndDate() {
            return this.endDate;
        }

        public final String getProtectName() {
            return this.protectName;
        }

        public final String getStartDate() {
            return this.startDate;
        }

        /**
         * Held as text and parsed on each bind; unlike getStatus, it drives the badge rather than
         * the banner layout.
         */
        public final String getStatusCode() {
            return this.statusCode;
        }

        public final String getProtectCount() {
            return this.protectCount;
        }

        /**
         * Read by bindData only when FeatureConfig is enabled; the value 2 selects the first
         * banner layout.
         */
        public final int getStatus() {
            return status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public final void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public final void setProtectName(String protectName) {
            this.protectName = protectName;
        }

        public final void setProtectCount(String protectCount) {
            this.protectCount = protectCount;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Overwrites status with DeviceInfo's screen state at the moment of the call, not at bind
         * time. A caller that wants the layout to match the current state must call this before
         * the item is bound.
         */
        public final void refreshStatus () {
            DeviceInfo info = DeviceInfo.getInstance();
            status = info.getScreenState();
        }

        /**
         * Strings start null and status starts 0 until set.
         */
        public LargeCardDetailInfo() {
        }
    }

}
