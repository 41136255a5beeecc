package com.vivo.space.branotro.ui.delegate.detailcard;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.telsatia.ProtectDetailCard;
import app.dimen.ResourceUtils;

import com.vivo.space.branotro.R;

/**
 * 电池宝
 */
public final class BatteryTreasureDetailCardDelegate extends ProtectDetailCardDelegate {
    /**
     * Six banner URLs, one for each theme (daytime, dark) and layout (normal, fold,
     * pad_largeWidth). Every key starts with "battery_treasure_", the prefix prepareBannerKey
     * adds, so the two must be kept in step.
     */
    public BatteryTreasureDetailCardDelegate() {
        getBannerUrlMap().put("battery_treasure_daytime_normal_banner", "https://files.example/client/file/get/ew_battery_treasure_banner");
        getBannerUrlMap().put("battery_treasure_dark_normal_banner", "https://files.example/client/file/get/ew_battery_treasure_banner_dark");
        getBannerUrlMap().put("battery_treasure_daytime_fold_banner", "https://files.example/client/file/get/ew_battery_treasure_banner_large");
        getBannerUrlMap().put("battery_treasure_dark_fold_banner", "https://files.example/client/file/get/ew_battery_treasure_banner_large_dark");
        getBannerUrlMap().put("battery_treasure_daytime_pad_largeWidth_banner", "https://files.example/client/file/get/ew_battery_treasure_banner_pad_large");
        getBannerUrlMap().put("battery_treasure_dark_pad_largeWidth_banner", "https://files.example/client/file/get/ew_battery_treasure_banner_pad_dark");
    }
    @Override
    public final void prepareBannerKey() {
        // Appends rather than replaces, so any key already set stays in front of
        // "battery_treasure_".
        setBannerKey(getBannerKey() + "battery_treasure_");
    }

    @Override
    public final void setEffectiveStyle(RelativeLayout relativeLayout) {
        // Shares the back screen card's background.
        relativeLayout.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_back_screen_card_detail_status_bg));
    }

    @Override
    public final void applyOrientation(ViewHolder holder, Integer orientation) {
    }

    @Override
    public final void bindItemDetails(ViewHolder holder, ProtectDetailCard detail) {
        // The fallback title is the plain battery card's string, so this card and the battery card
        // show the same title when the server sends none.
        holder.getProtectName().setText(TextUtils.isEmpty(detail.getEffectiveTitle()) ?
                ResourceUtils.getString2(R.string.space_branotro_detail_battery_banner_title) : detail.getEffectiveTitle());
        holder.getProtectContent().setText(TextUtils.isEmpty(detail.getEffectiveContent()) ?
                ResourceUtils.getString2(R.string.space_branotro_renew_service_accident_free) : detail.getEffectiveContent());
    }

    @Override
    public final void reportStatus(int cardType, int position) {
        // 无数据上报
    }
}
