package com.vivo.space.branotro.ui.delegate.detailcard;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.telsatia.ProtectDetailCard;
import app.dimen.ResourceUtils;

import com.vivo.space.branotro.R;

/**
 * 折叠内屏半价
 */
public final class HalfFoldInnerScreenDetailCardDelegate extends ProtectDetailCardDelegate {
    /**
     * Six banner URLs, one for each theme (daytime, dark) and layout (normal, pad_largeWidth,
     * fold). Every key starts with "half_fold_inner_screen_", the prefix prepareBannerKey adds, so
     * the two must be kept in step.
     */
    public HalfFoldInnerScreenDetailCardDelegate() {
        getBannerUrlMap().put("half_fold_inner_screen_daytime_normal_banner", "https://files.example/client/file/get/space_ew_half_inner_screen_banner");
        getBannerUrlMap().put("half_fold_inner_screen_dark_normal_banner", "https://files.example/client/file/get/space_ew_half_inner_screen_banner_d");
        getBannerUrlMap().put("half_fold_inner_screen_daytime_pad_largeWidth_banner", "https://files.example/client/file/get/space_ew_half_in_screen_pad_banner");
        getBannerUrlMap().put("half_fold_inner_screen_dark_pad_largeWidth_banner", "https://files.example/client/file/get/space_ew_half_in_screen_pad_banner_d");
        getBannerUrlMap().put("half_fold_inner_screen_daytime_fold_banner", "https://files.example/client/file/get/space_ew_half_in_screen_large_banner");
        getBannerUrlMap().put("half_fold_inner_screen_dark_fold_banner", "https://files.example/client/file/get/space_ew_half_in_screen_large_banner_d");
    }

    @Override
    public final void prepareBannerKey() {
        // Appends rather than replaces, so any key already set stays in front of the prefix.
        setBannerKey(getBannerKey() + "half_fold_inner_screen_");
    }

    @Override
    public final void setEffectiveStyle(RelativeLayout relativeLayout) {
        relativeLayout.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_screen_card_detail_status_bg));
    }

    @Override
    public final void applyOrientation(ViewHolder holder, Integer orientation) {
    }

    @Override
    public final void bindItemDetails(ViewHolder holder, ProtectDetailCard detail) {
        holder.getProtectName().setText(TextUtils.isEmpty(detail.getEffectiveTitle()) ?
                ResourceUtils.getString2(R.string.space_branotro_detail_screen_banner_title) : detail.getEffectiveTitle());
        // Empty or null content falls back to the half-off string rather than the accident-free
        // one.
        holder.getProtectContent().setText(TextUtils.isEmpty(detail.getEffectiveContent()) ?
                ResourceUtils.getString2(R.string.space_branotro_half_off) : detail.getEffectiveContent());
    }

    @Override
    public final void reportStatus(int cardType, int position) {

    }
}
