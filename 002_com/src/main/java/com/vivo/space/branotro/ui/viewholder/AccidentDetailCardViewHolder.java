/*
 * Shows one accident protection card in a recycler list. The constructor finds the card's views
 * and wires the clause link. bindData then fills the dates, name, count, text colours, banner and
 * a status badge from a CardDetailInfo model. The model is a plain holder of strings filled
 * through setters, and bindData parses its status code to pick one badge style. Colours and the
 * banner are picked again on every bind from the current dark mode state, so a theme change shows
 * on the next bind.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import constants.BannerUrls;
import imageloader.ImageLoader;
import com.vivo.space.utils.JumpUtils;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;
import com.vivo.space.lib.utils.DarkModeUtils;

import java.util.HashMap;

/**
 * @Description : 意外保机详情卡片信息
 **/
public class AccidentDetailCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    private ImageView bannerImage;
    private TextView statusText;
    private TextView nameText;
    private TextView timeText;
    private TextView countText;
    /**
     * Cached from the base holder's context in the constructor and reused for colours, drawables
     * and strings on each bind.
     */
    private Resources resources;
    /**
     * Built from this holder class, its layout and CardDetailInfo, which is the one model type
     * bindData acts on.
     */
    public static final DefaultViewHolderFactory VIEW_TYPE = new DefaultViewHolderFactory(
            AccidentDetailCardViewHolder.class, R.layout.space_branotro_accident_detail_card,
            CardDetailInfo.class);

    public AccidentDetailCardViewHolder(View itemView) {
        super(itemView);
        resources = context.getResources();
        bannerImage = itemView.findViewById(R.id.detail_banner_img_1);
        statusText = itemView.findViewById(R.id.detail_protect_status_tv);
        nameText = itemView.findViewById(R.id.detail_protect_name);
        timeText = itemView.findViewById(R.id.detail_protect_time);
        countText = itemView.findViewById(R.id.detail_protect_count);
        // The clause link is looked up here only to attach its listener, so it needs no field.
        TextView checkText = itemView.findViewById(R.id.check_clause_tv);
        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the clause page first, then reports a click event with type 0, service id
                // 10004 and button 4. These values do not depend on the bound model, so every
                // click sends the same event.
                JumpUtils.openUrl(context,
                        UrlUtils.buildUrl("https://topic.space.example/finance/accident/index.html"));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", String.valueOf(0));
                map.put("service_id", String.valueOf(10004));
                map.put("button", "4");
                VivoDataReportUtils.reportEvent("024|005|01|077", 2, map);
            }
        });
    }

    @Override
    public final void bindData(Object model, int position) {
        // A model that is not a CardDetailInfo, null included, leaves every view as the last bind
        // set it.
        if (!(model instanceof CardDetailInfo)) {
            return;
        }
        CardDetailInfo info = (CardDetailInfo) model;
        String startTime = info.getStartDate();
        String endTime = info.getEndDate();
        // The range is shown only when both dates are non-empty. For start "S" and end "E", the
        // text "S-E" is put into the format string. If either date is empty, the view keeps its
        // previous text, which on a reused holder is the last card's range.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            String time = startTime + "-" + endTime;
            timeText.setText(String.format(context.getString(R.string.space_branotro_renew_detail_time), time));
        }
        // Name and count follow the same rule: a null or empty value keeps whatever text the view
        // already had.
        if (!TextUtils.isEmpty(info.getProtectName())) {
            nameText.setText(info.getProtectName());
        }
        if (!TextUtils.isEmpty(info.getProtectCount())) {
            countText.setText(info.getProtectCount());
        }
        // Each of the three views takes the same muted colour in dark mode and the darker colour
        // otherwise.
        timeText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));
        nameText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));
        countText.setTextColor(resources.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_7f8ea6 : com.vivo.space.lib.R.color.color_17495d));

        // The banner URL is a fixed constant picked by theme, not taken from the model.
        ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_DETAIL_BANNER_DARK : BannerUrls.ACCIDENT_DETAIL_BANNER, bannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);

        // -1 is the fallback when the code is null or not a plain integer, because
        // Integer.parseInt throws NumberFormatException in both cases. The error is logged and the
        // switch falls to default. For example, "3" gives 3, while " 3" with a leading space gives
        // -1.
        int index = -1;
        try {
            index = Integer.parseInt(info.getStatusCode());
        } catch (NumberFormatException e) {
            AppLogger.e("AccidentDetailCardViewHolder", "", e);
        }
        //  多种状态用statusCode区分
        switch (index) {
            // Code 0 gets the highlighted badge with white text. Codes 1, 2, 3, 5 and 6 use the
            // grey badge and grey text, and 1 and 2 show the same "used" string.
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
            // Code 7 uses the other exchange badge with white text. A code not listed, such as 4
            // or the -1 fallback, hits default and leaves the badge's background, text and colour
            // as they were.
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
    public static final class CardDetailInfo {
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
         * Kept as a string. bindData turns it into a number and treats anything it cannot parse as
         * no known status.
         */
        public final String getStatusCode() {
            return this.statusCode;
        }

        public final String getProtectCount() {
            return this.protectCount;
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
         * Leaves every field null until its setter runs. bindData handles a null in each field:
         * dates, name and count are skipped, and a null status code falls to default.
         */
        public CardDetailInfo() {
        }
    }

}
