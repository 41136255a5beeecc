/*
 * Supplies the replacement-card detail delegate: the constructor fills the inherited banner map
 * with six image URLs, prepareBannerKey adds the "replace_" prefix to the banner key,
 * bindItemDetails writes the card's name and content, and setEffectiveStyle sets the card
 * background. Calls to applyOrientation and reportStatus have no effect, because both bodies are
 * empty.
 */
package com.vivo.space.branotro.ui.delegate.detailcard;

import com.vivo.space.branotro.R;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.vivo.space.branotro.ui.delegate.detailcard.ProtectDetailCardDelegate;
import app.telsatia.ProtectDetailCard;
import app.dimen.ResourceUtils;

public final class ReplaceDetailCardDelegate extends ProtectDetailCardDelegate {

    /**
     * Each key joins "replace_", daytime or dark, and normal, fold or pad_largeWidth, which makes
     * six entries. A key built from any other combination has no URL in this map.
     */
    public ReplaceDetailCardDelegate() {
        getBannerUrlMap().put("replace_daytime_normal_banner", "https://files.example/client/file/get/ew_replace_banner");
        getBannerUrlMap().put("replace_dark_normal_banner", "https://files.example/client/file/get/ew_replace_banner_dark");
        getBannerUrlMap().put("replace_daytime_fold_banner", "https://files.example/client/file/get/ew_replace_banner_middle");
        getBannerUrlMap().put("replace_dark_fold_banner", "https://files.example/client/file/get/ew_replace_banner_middle_dark");
        getBannerUrlMap().put("replace_daytime_pad_largeWidth_banner", "https://files.example/client/file/get/ew_replace_banner_pad_large");
        getBannerUrlMap().put("replace_dark_pad_largeWidth_banner", "https://files.example/client/file/get/ew_replace_banner_pad_large_dark");
    }

    @Override
    public final void prepareBannerKey() {
        // Sets the banner key to the result of d_2.b applied to the current key and "replace_",
        // the prefix that every key put in the map above begins with.
        setBannerKey(androidx.appcompat.app.d_2.b(getBannerKey(), "replace_"));
    }

    @Override
    public final void applyOrientation(ViewHolder holder, Integer orientation) {

    }

    @Override
    public final void reportStatus(int protectStatus, int delegateType) {

    }

    @Override
    public final void bindItemDetails(ViewHolder holder, ProtectDetailCard protectDetailCard) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // local title resource. The content line below follows the same rule with its own fallback
        // string.
        holder.getProtectName().setText(TextUtils.isEmpty(protectDetailCard.getEffectiveTitle()) ?
                ResourceUtils.getString2(R.string.space_branotro_detail_replace_banner_title) : protectDetailCard.getEffectiveTitle());
        holder.getProtectContent().setText(TextUtils.isEmpty(protectDetailCard.getEffectiveContent()) ?
                ResourceUtils.getString2(R.string.space_branotro_renew_service_accident_free) : protectDetailCard.getEffectiveContent());
    }

    @Override
    public final void setEffectiveStyle(RelativeLayout contentLy) {
        contentLy.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_back_screen_card_detail_status_bg));
    }
}
