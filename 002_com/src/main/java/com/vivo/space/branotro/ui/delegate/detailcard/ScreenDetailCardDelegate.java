/*
 * Supplies the screen-card detail delegate. The constructor registers six banner URLs under
 * "screen_" keys, and prepareBannerKey adds that prefix to the banner key. bindItemDetails shows
 * the server title and content or local fallbacks, and setEffectiveStyle sets this card's
 * background. The orientation and status-reporting overrides have empty bodies.
 */
package com.vivo.space.branotro.ui.delegate.detailcard;

import com.vivo.space.branotro.R;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.vivo.space.branotro.ui.delegate.detailcard.ProtectDetailCardDelegate;
import app.telsatia.ProtectDetailCard;
import app.dimen.ResourceUtils;

public final class ScreenDetailCardDelegate extends ProtectDetailCardDelegate {

    /**
     * Registers one URL for each pairing of theme (daytime or dark) and screen class (normal,
     * pad_largeWidth or fold), six in all. Keys not listed here have no URL in this map.
     */
    public ScreenDetailCardDelegate() {
        getBannerUrlMap().put("screen_daytime_normal_banner",
                "https://files.example/client/file/get/space_ew_screen_banner_v3");
        getBannerUrlMap().put("screen_dark_normal_banner",
                "https://files.example/client/file/get/space_ew_screen_banner_dark");
        getBannerUrlMap().put("screen_daytime_pad_largeWidth_banner", "https://files.example/client/file/get/space_ew_screen_banner_v2_pad");
        getBannerUrlMap().put("screen_dark_pad_largeWidth_banner", "https://files.example/client/file/get/space_ew_screen_banner_v2_pad_dark");
        getBannerUrlMap().put("screen_daytime_fold_banner", "https://files.example/client/file/get/space_ew_screen_banner_v2_large");
        getBannerUrlMap().put("screen_dark_fold_banner", "https://files.example/client/file/get/space_ew_screen_banner_v2_large_dark");
    }

    @Override
    public final void prepareBannerKey() {
        // Passes the current key and "screen_" to d_2.b and stores the result, so the key shares
        // the prefix used by all six map entries above.
        setBannerKey(androidx.appcompat.app.d_2.b(getBannerKey(), "screen_"));
    }

    @Override
    public final void applyOrientation(ViewHolder holder, Integer orientation) {

    }

    @Override
    public final void reportStatus(int protectStatus, int delegateType) {

    }

    @Override
    public final void bindItemDetails(ViewHolder holder, ProtectDetailCard protectDetailCard) {
        // An empty or null effective title shows the screen banner title resource instead. An
        // empty or null effective content shows the shared fallback string, which is also used by
        // the replace card.
        holder.getProtectName().setText(TextUtils.isEmpty(protectDetailCard.getEffectiveTitle()) ?
                ResourceUtils.getString2(R.string.space_branotro_detail_screen_banner_title) : protectDetailCard.getEffectiveTitle());
        holder.getProtectContent().setText(TextUtils.isEmpty(protectDetailCard.getEffectiveContent()) ?
                ResourceUtils.getString2(R.string.space_branotro_renew_service_accident_free) : protectDetailCard.getEffectiveContent());
    }

    @Override
    public final void setEffectiveStyle(RelativeLayout contentLy) {
        contentLy.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_screen_card_detail_status_bg));
    }
}
