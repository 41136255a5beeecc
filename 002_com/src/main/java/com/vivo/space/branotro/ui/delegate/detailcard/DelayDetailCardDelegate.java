package com.vivo.space.branotro.ui.delegate.detailcard;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.telsatia.ProtectDetailCard;
import app.dimen.ResourceUtils;

import com.vivo.space.branotro.R;

/**
 * 延保
 */
public final class DelayDetailCardDelegate extends ProtectDetailCardDelegate {
    /**
     * Six banner URLs, one for each theme (daytime, dark) and layout (pad_largeWidth, fold,
     * normal). Every key starts with "ex_", the prefix prepareBannerKey adds, so the two must be
     * kept in step.
     */
    public DelayDetailCardDelegate() {
        getBannerUrlMap().put("ex_daytime_normal_banner", "https://files.example/client/file/get/ew_delay_banner_v3");
        getBannerUrlMap().put("ex_dark_normal_banner", "https://files.example/client/file/get/ew_delay_banner_dark");
        getBannerUrlMap().put("ex_daytime_pad_largeWidth_banner", "https://files.example/client/file/get/ew_delay_banner_v3_pad");
        getBannerUrlMap().put("ex_dark_pad_largeWidth_banner", "https://files.example/client/file/get/ew_delay_banner_v2_pad_dark");
        getBannerUrlMap().put("ex_daytime_fold_banner", "https://files.example/client/file/get/ew_delay_banner_v2_large");
        getBannerUrlMap().put("ex_dark_fold_banner", "https://files.example/client/file/get/ew_delay_banner_v2_large_dark");
    }

    @Override
    public final void prepareBannerKey() {
        // Appends rather than replaces, so any key already set stays in front of "ex_".
        setBannerKey(getBannerKey() + "ex_");
    }

    @Override
    public final void setEffectiveStyle(RelativeLayout relativeLayout) {
        // The only card here with its own delay background.
        relativeLayout.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_delay_card_detail_status_bg));
    }

    @Override
    public final void applyOrientation(ViewHolder holder, Integer orientation) {
    }

    @Override
    public final void bindItemDetails(ViewHolder holder, ProtectDetailCard detail) {
        holder.getProtectName().setText(TextUtils.isEmpty(detail.getEffectiveTitle()) ?
                ResourceUtils.getString2(R.string.space_branotro_detail_ex_banner_title) : detail.getEffectiveTitle());
        // Unlike the other cards, empty or null content leaves the line blank instead of showing a
        // default string.
        holder.getProtectContent().setText(TextUtils.isEmpty(detail.getEffectiveContent()) ? "":
                detail.getEffectiveContent());
    }

    @Override
    public final void reportStatus(int cardType, int position) {
        // 无数据上报
    }
}
