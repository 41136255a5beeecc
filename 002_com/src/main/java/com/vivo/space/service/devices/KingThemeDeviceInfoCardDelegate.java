/*
 * Overrides five styling hooks of DeviceInfoCardDelegate to give the device card a themed look.
 * Each hook takes a flag. When the flag is false, the hook calls the parent with false and
 * returns. When it is true, the hook passes mode 0 to setViewNightMode for each view it restyles,
 * then sets fixed colors, drawables, widths and margins from resources. setEwCardBaseThemeStyle
 * ends by calling setShareEnterThemeStyle(true), so the share icon follows the base style.
 * hideExtraView also shows or hides the extra text and moves two top margins by the visibility of
 * the local-device flag.
 */
package com.vivo.space.service.devices;

import android.text.TextUtils;
import android.widget.ImageView;

import com.torviria.core.utils.VViewUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import app.dimen.ResourceUtils;

public final class KingThemeDeviceInfoCardDelegate extends DeviceInfoCardDelegate {
    @Override
    protected final void setShareEnterThemeStyle(ViewHolder viewHolder, boolean z) {
        // With the flag off, the parent's share-icon styling runs unchanged, and the themed
        // drawable below is only set when the flag is true.
        if (!z) {
            super.setShareEnterThemeStyle(viewHolder, false);
            return;
        }
        // Mode 0 is applied to the share icon before its themed drawable is set.
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().deviceShareIv);
        viewHolder.getBinding().deviceShareIv.setImageResource(com.vivo.space.service.R.drawable.space_service_king_all_device_share);
    }

    @Override
    protected final void hideExtraView(ViewHolder viewHolder, boolean z, String str) {
        if (!z) {
            super.hideExtraView(viewHolder, false, str);
            return;
        }
        // A null or empty text sets the extra view to GONE (8) so it takes no space; otherwise the
        // view is set to VISIBLE (0) and shows the text.
        if (!TextUtils.isEmpty(str)) {
            viewHolder.getBinding().extraView.setVisibility(0);
            viewHolder.getBinding().extraView.setText(str);
        } else {
            viewHolder.getBinding().extraView.setVisibility(8);
        }
        // The info layout's top margin is dp2 by default and becomes dp3 only when the
        // local-device flag is VISIBLE and the extra text is not empty.
        int dimensionPixelSize = BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2);
        if (viewHolder.getBinding().deviceLocalFlag.getVisibility() == 0 && !TextUtils.isEmpty(str)) {
            dimensionPixelSize = BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
        }
        VViewUtils.setMarginTop(viewHolder.getBinding().deviceInfoLayout, dimensionPixelSize);
        // The warranty time moves the other way under the same test: dp12 by default and dp11
        // otherwise. For example, a shown flag with text "abc" gives dp3 above the info layout and
        // dp11 above the warranty time.
        int dimensionPixelSize2 = BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
        if (viewHolder.getBinding().deviceLocalFlag.getVisibility() == 0 && !TextUtils.isEmpty(str)) {
            dimensionPixelSize2 = BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp11);
        }
        // Both margins are written on every themed call, so rebinding a card without extra text
        // resets them to dp2 and dp12.
        VViewUtils.setMarginTop(viewHolder.getBinding().warrantyTime, dimensionPixelSize2);
    }

    @Override
    protected final void setEwCardBaseThemeStyle(ViewHolder viewHolder, boolean z) {
        if (!z) {
            super.setEwCardBaseThemeStyle(viewHolder, false);
            return;
        }
        // Logs under the parent's class name as its tag, not this class's name.
        LogUtils.debug("DeviceInfoCardDelegate", "setEwCardBaseViewThemeStyle");
        // Mode 0 is applied to each view before its colors and images are overridden below.
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().deviceName);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().deviceLocalFlag);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().deviceAccompany);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().warrantyTime);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().rightArrowIv);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().activateBtn);
        // The activate button gets mode 0 twice: once through the helper and once through its own
        // setNightMode.
        viewHolder.getBinding().activateBtn.setNightMode(0);
        viewHolder.getBinding().deviceName.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000));
        // Caps the device name's width at dp120, so a long name cannot push aside the views beside
        // it.
        viewHolder.getBinding().deviceName.setMaxWidth(BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120));
        viewHolder.getBinding().deviceAccompany.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000));
        viewHolder.getBinding().warrantyTime.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_666666));
        viewHolder.getBinding().rightArrowIv.setScaleType(ImageView.ScaleType.CENTER);
        viewHolder.getBinding().rightArrowIv.setImageResource(com.vivo.space.service.R.drawable.space_service_king_my_arrow);
        viewHolder.getBinding().deviceLocalFlag.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_local_device_flag_iqoo_bg_king);
        viewHolder.getBinding().activateBtn.setTextColorValue(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
        viewHolder.getBinding().activateBtn.setFillColor(ResourceUtils.getColor2(com.vivo.space.service.R.color.space_service_king_color_4548C6));
        // Restyling the share icon here means a caller of the base style does not need a separate
        // setShareEnterThemeStyle call.
        setShareEnterThemeStyle(viewHolder, true);
    }

    @Override
    protected final void setEwCardBgThemeStyle(ViewHolder viewHolder, boolean z) {
        if (!z) {
            super.setEwCardBgThemeStyle(viewHolder, false);
            return;
        }
        LogUtils.debug("DeviceInfoCardDelegate", "setEwCardBgThemeStyle");
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().cardBgLayout);
        // The card background becomes a transparent drawable, and the tip image view carries the
        // themed card image instead.
        viewHolder.getBinding().cardBgLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_card_transparent_bg);
        // The tip view is forced VISIBLE (0), since the themed image lives on it rather than on
        // the card background.
        viewHolder.getBinding().cardTipView.setVisibility(0);
        viewHolder.getBinding().cardTipView.setImageResource(com.vivo.space.service.R.drawable.space_service_king_card_bg);
    }

    @Override
    protected final void setGetOrBuyEwCardStyle(ViewHolder viewHolder, boolean z) {
        if (!z) {
            super.setGetOrBuyEwCardStyle(viewHolder, false);
            return;
        }
        LogUtils.debug("DeviceInfoCardDelegate", "setGetOrBuyEwCardStyle");
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().ewProductBuyLayout);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().ewProductTitleTv);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().ewProductBuyBtn);
        viewHolder.getBinding().ewProductBuyBtn.setNightMode(0);
        LibExtendHelper.setViewNightMode(0, viewHolder.getBinding().buyTipView);
        // The purchase block is restyled only while it is VISIBLE; a hidden block keeps its
        // earlier background, and the buy tip view is left unchanged.
        if (viewHolder.getBinding().ewProductBuyLayout.getVisibility() == 0) {
            viewHolder.getBinding().ewProductBuyLayout.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_small_card_transparent_bg);
            viewHolder.getBinding().ewProductTitleTv.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000));
            viewHolder.getBinding().ewProductBuyBtn.setTextColorValue(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
            viewHolder.getBinding().ewProductBuyBtn.setFillColor(ResourceUtils.getColor2(com.vivo.space.service.R.color.space_service_king_color_4548C6));
            // The buy tip banner is shown only in this branch, together with the purchase block.
            viewHolder.getBinding().buyTipView.setVisibility(0);
            viewHolder.getBinding().buyTipView.setImageResource(com.vivo.space.service.R.drawable.space_service_buy_banner_bg);
        }
    }
}
