/*
 * Supplies the single-inner-screen detail delegate. It registers six banner URLs under
 * "single_inner_screen_" keys, adds that prefix to the banner key, and sets the card background.
 * When it binds a card it fills the name and content text, falling back to resources when they are
 * empty, and then recolours three text views based on androidx.collection.e_2.c. Orientation and
 * status-reporting calls do nothing.
 */
package com.vivo.space.branotro.ui.delegate.detailcard;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.vivo.space.branotro.ui.delegate.detailcard.ProtectDetailCardDelegate;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.telsatia.ProtectDetailCard;
import app.dimen.ResourceUtils;

public final class SingleInnerScreenDetailCardDelegate extends ProtectDetailCardDelegate {

    /**
     * Six entries, one for each theme (daytime, dark) and screen class (normal, pad_largeWidth,
     * fold). Each key starts with the same prefix that prepareBannerKey applies.
     */
    public SingleInnerScreenDetailCardDelegate() {
        getBannerUrlMap().put("single_inner_screen_daytime_normal_banner", "https://files.example/client/file/get/ew_single_inner_screen_top");
        getBannerUrlMap().put("single_inner_screen_dark_normal_banner", "https://files.example/client/file/get/ew_single_inner_screen_top_dark");
        getBannerUrlMap().put("single_inner_screen_daytime_pad_largeWidth_banner", "https://files.example/client/file/get/ew_single_inner_screen_top_pad");
        getBannerUrlMap().put("single_inner_screen_dark_pad_largeWidth_banner", "https://files.example/client/file/get/ew_single_inner_screen_top_pad_dark");
        getBannerUrlMap().put("single_inner_screen_daytime_fold_banner", "https://files.example/client/file/get/ew_single_inner_screen_top_large");
        getBannerUrlMap().put("single_inner_screen_dark_fold_banner", "https://files.example/client/file/get/ew_single_inner_screen_top_large_dark");
    }

    @Override
    public final void prepareBannerKey() {
        // Sets the banner key to d_2.b of the current key and "single_inner_screen_".
        setBannerKey(androidx.appcompat.app.d_2.b(getBannerKey(), "single_inner_screen_"));
    }

    @Override
    public final void applyOrientation(ViewHolder holder, Integer orientation) {

    }

    @Override
    public final void reportStatus(int protectStatus, int delegateType) {

    }

    @Override
    public final void bindItemDetails(ViewHolder holder, ProtectDetailCard protectDetailCard) {
        // The fallback title here is the screen card's title resource, not a resource of its own.
        // Null and "" both count as empty under TextUtils.isEmpty.
        holder.getProtectName().setText(TextUtils.isEmpty(protectDetailCard.getEffectiveTitle()) ?
                ResourceUtils.getString2(com.vivo.space.branotro.R.string.space_branotro_detail_screen_banner_title) : protectDetailCard.getEffectiveTitle());
        holder.getProtectContent().setText(TextUtils.isEmpty(protectDetailCard.getEffectiveContent()) ?
                ResourceUtils.getString2(com.vivo.space.branotro.R.string.space_branotro_renew_service_accident_free) : protectDetailCard.getEffectiveContent());
        // Text colours are only set when the delegate has a context. Without one, the views keep
        // whatever colours they already had, which may be left over from an earlier bind of a
        // recycled holder.
        Context context = getContext();
        if (context != null) {
            int mode = LibExtendHelper.DEFAULT_MODE;
            // A true result sets all three views to one colour resource, and false sets them to
            // another. Name, content and time are always recoloured together, so they never differ
            // from each other.
            if (androidx.collection.e_2.c(context)) {
                holder.getProtectName().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_80ffffff));
                holder.getProtectContent().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_80ffffff));
                holder.getProtectTime().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_80ffffff));
            } else {
                holder.getProtectName().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_47576f));
                holder.getProtectContent().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_47576f));
                holder.getProtectTime().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_47576f));
            }
        }
    }

    @Override
    public final void setEffectiveStyle(RelativeLayout contentLy) {
        contentLy.setBackground(ResourceUtils.getDrawable3(com.vivo.space.branotro.R.drawable.space_branotro_single_inner_screen_detail_bg));
    }
}
