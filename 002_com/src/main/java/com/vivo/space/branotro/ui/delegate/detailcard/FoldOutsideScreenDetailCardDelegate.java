package com.vivo.space.branotro.ui.delegate.detailcard;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.telsatia.ProtectDetailCard;
import app.dimen.ResourceUtils;

import com.vivo.space.branotro.R;

/**
 * 折叠外屏
 */
public final class FoldOutsideScreenDetailCardDelegate extends ProtectDetailCardDelegate {
    /**
     * Six banner URLs, one for each theme (daytime, dark) and layout (normal, fold,
     * pad_largeWidth). Every key starts with "fold_outside_screen_", the prefix prepareBannerKey
     * adds, so the two must be kept in step.
     */
    public FoldOutsideScreenDetailCardDelegate() {
        getBannerUrlMap().put("fold_outside_screen_daytime_normal_banner", "https://files.example/client/file/get/space_ew_outside_fold_screen_banner");
        getBannerUrlMap().put("fold_outside_screen_dark_normal_banner", "https://files.example/client/file/get/space_ew_outside_fold_screen_banner_dark");
        getBannerUrlMap().put("fold_outside_screen_daytime_fold_banner", "https://files.example/client/file/get/space_ew_outside_screen_large_banner");
        getBannerUrlMap().put("fold_outside_screen_dark_fold_banner", "https://files.example/client/file/get/space_ew_outside_fold_screen_large_dark");
        getBannerUrlMap().put("fold_outside_screen_daytime_pad_largeWidth_banner", "https://files.example/client/file/get/space_ew_outside_screen_pad_banner");
        getBannerUrlMap().put("fold_outside_screen_dark_pad_largeWidth_banner", "https://files.example/client/file/get/space_ew_outside_fold_screen_pad_dark");
    }

    @Override
    public final void prepareBannerKey() {
        // Appends rather than replaces, so any key already set stays in front of the prefix.
        setBannerKey(getBannerKey() + "fold_outside_screen_");
    }

    @Override
    public final void setEffectiveStyle(RelativeLayout relativeLayout) {
        // All fold and half screen cards share this background.
        relativeLayout.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_screen_card_detail_status_bg));
    }

    @Override
    public final void applyOrientation(ViewHolder holder, Integer orientation) {
    }

    @Override
    public final void bindItemDetails(ViewHolder holder, ProtectDetailCard detail) {
        // The fallback title is the generic screen title shared with the other screen cards. Empty
        // content falls back to the accident-free string.
        holder.getProtectName().setText(TextUtils.isEmpty(detail.getEffectiveTitle()) ?
                ResourceUtils.getString2(R.string.space_branotro_detail_screen_banner_title) : detail.getEffectiveTitle());
        holder.getProtectContent().setText(TextUtils.isEmpty(detail.getEffectiveContent()) ?
                ResourceUtils.getString2(R.string.space_branotro_renew_service_accident_free) : detail.getEffectiveContent());
    }

    @Override
    public final void reportStatus(int cardType, int position) {
        // 无数据上报
    }
}
