/*
 * Gives the my-phone card a themed look by overriding five styling hooks of
 * ServiceMyPhoneViewHolder. Each hook takes a flag: false hands the call to the parent
 * implementation with false, and true applies this class's fixed colours, drawables and margins.
 * In the themed path most views are first passed to LibExtendHelper.setViewNightMode with 0, then
 * given explicit colours. The card background switches to a PAG animation loaded from the app
 * assets. All views used here are fields inherited from the parent holder.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.dividerline.VDivider;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.service.widget.FitWidthCropPAGView;

import org.libpag.PAGFile;

import com.vivo.space.branotro.utils.EwDeviceShareHelper;

public class ServiceThemeMyPhoneViewHolder extends ServiceMyPhoneViewHolder {
    private static final String TAG = "ServiceThemeMyPhoneViewHolder";

    public ServiceThemeMyPhoneViewHolder(View view, EwDeviceShareHelper shareHelper) {
        super(view, shareHelper);
    }

    /**
     * Themed share-entry styling. The brand, accompany and warranty texts get fixed colour
     * resources, and the brand text a dp145 maximum width. The activate button's O and A methods
     * receive the white and the theme colour values, and the share icon gets a themed drawable.
     */
    @Override
    protected final void setShareEnterTheme(boolean needTheme) {
        if (!needTheme) {
            super.setShareEnterTheme(false);
            return;
        }
        LogUtils.d(TAG, "setEwCardBaseViewThemeStyle");
        final TextView localPhoneBrandView = phoneBrandView;
        LibExtendHelper.setViewNightMode(0, localPhoneBrandView);
        final TextView localDeviceAccompanyView = deviceAccompanyView;
        LibExtendHelper.setViewNightMode(0, localDeviceAccompanyView);
        final TextView localWarrantyTimeView = warrantyTimeView;
        LibExtendHelper.setViewNightMode(0, localWarrantyTimeView);
        final SpaceVButton localActivateButton = activateButton;
        LibExtendHelper.setViewNightMode(0, localActivateButton);
        // Each view is null-checked before use, so a layout that lacks one of these views skips
        // only that view's styling.
        if (localActivateButton != null) {
            localActivateButton.setNightMode(0);
        }

        if (localPhoneBrandView != null) {
            localPhoneBrandView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
            localPhoneBrandView.setMaxWidth(context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp145));
        }
        if (localDeviceAccompanyView != null) {
            localDeviceAccompanyView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
        }
        if (localWarrantyTimeView != null) {
            localWarrantyTimeView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_666666));
        }
        if (localActivateButton != null) {
            localActivateButton.O(context.getResources().getColor(com.vivo.space.lib.R.color.white));
            localActivateButton.A(context.getResources().getColor(
                    com.vivo.space.service.R.color.space_service_king_color_4548C6));
        }

        LogUtils.d(TAG, "setShareEnterShowThemeStyle");
        final ImageView localShareImageView = shareImageView;
        LibExtendHelper.setViewNightMode(0, localShareImageView);
        if (localShareImageView != null) {
            localShareImageView.setImageResource(com.vivo.space.service.R.drawable.space_service_king_all_device_share);
        }
    }

    /**
     * Themed card styling: it turns on the card layout's stroke and, when both the PAG view and
     * the static background view exist, shows the animation from the "service_king_card.pag"
     * asset.
     */
    @Override
    protected final void setCardTheme(boolean needTheme) {
        if (!needTheme) {
            super.setCardTheme(false);
            return;
        }
        final SpaceConstraintLayout localCardLayout = cardLayout;
        LibExtendHelper.setViewNightMode(0, localCardLayout);
        if (localCardLayout != null) {
            localCardLayout.setStrokeEnabled(true);
        }
        LogUtils.d(TAG, "setEwCardBgThemeStyle");
        final FitWidthCropPAGView localCardPagView = cardPagView;
        final View localCardBgView = cardBgView;
        if (localCardPagView != null && localCardBgView != null) {
            // The static background is made visible first, and a Runnable hides it 60 ms after
            // play() is called.
            if (localCardBgView.getVisibility() == View.GONE) {
                localCardBgView.setVisibility(View.VISIBLE);
            }
            localCardPagView.setVisibility(View.VISIBLE);
            try {
                final PAGFile fileContainer = PAGFile.Load(BaseApplication.getInstance().getAssets(), "service_king_card.pag");
                // If Load returns null, the PAG view stays visible without a composition, and the
                // static background stays visible too.
                if (fileContainer != null) {
                    localCardPagView.setComposition(fileContainer);
                    // setRepeatCount receives -1 as is. The hide task is posted on the PAG view,
                    // so it runs on that view's message queue.
                    localCardPagView.setRepeatCount(-1);
                    localCardPagView.play();
                    localCardPagView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task reads the cardBgView field when it runs, not the
                            // local copy that was null-checked above.
                            cardBgView.setVisibility(View.GONE);
                        }
                    }, 60);

                }
            } catch (Exception e) {
                // Any exception while loading or starting the animation falls back to the static
                // background and hides the PAG view.
                LogUtils.e(TAG, "setEwCardBgThemeStyle error = " + e.getMessage());
                localCardBgView.setVisibility(View.VISIBLE);
                localCardPagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Themed header styling: the title, device count and all-devices texts get fixed colour
     * resources, the divider line a colour resource of its own, and the arrow a themed drawable.
     */
    @Override
    protected final void setTextTheme(boolean needTheme) {
        if (!needTheme) {
            super.setTextTheme(false);
            return;
        }
        LogUtils.d(TAG, "setEwCardHeaderThemeStyle");
        final TextView localTitleView = titleView;
        LibExtendHelper.setViewNightMode(0, localTitleView);
        final TextView localDeviceNumView = deviceNumView;
        LibExtendHelper.setViewNightMode(0, localDeviceNumView);
        final TextView localAllDevicesView = allDevicesView;
        LibExtendHelper.setViewNightMode(0, localAllDevicesView);
        final ImageView localAllDevicesArrowView = allDevicesArrowView;
        LibExtendHelper.setViewNightMode(0, localAllDevicesArrowView);
        final VDivider localDeviceLine = deviceLine;
        LibExtendHelper.setViewNightMode(0, localDeviceLine);

        if (localTitleView != null) {
            localTitleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
        }
        if (localDeviceLine != null) {
            localDeviceLine.setDividerColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_26000000));
        }
        if (localDeviceNumView != null) {
            localDeviceNumView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
        }
        if (localAllDevicesView != null) {
            localAllDevicesView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
        }
        if (localAllDevicesArrowView != null) {
            localAllDevicesArrowView.setImageResource(com.vivo.space.service.R.drawable.space_service_king_my_arrow);
        }
    }

    /**
     * Themed buy-area styling. The blur view is shown with a banner background, the product title
     * gets a fixed colour, and the buy button's O and A methods receive a white and the theme
     * colour value.
     */
    @Override
    protected final void setBuyButtonTheme(boolean needTheme) {
        if (!needTheme) {
            super.setBuyButtonTheme(false);
            return;
        }
        LogUtils.d(TAG, "setGetOrBuyEwCardStyle");
        final SpaceRelativeLayout localBuyLayout = buyLayout;
        LibExtendHelper.setViewNightMode(0, localBuyLayout);
        final TextView localProductTitleView = productTitleView;
        LibExtendHelper.setViewNightMode(0, localProductTitleView);
        final SpaceVButton localBuyButton = buyButton;
        LibExtendHelper.setViewNightMode(0, localBuyButton);
        localBuyButton.setNightMode(0);
        final SpaceImageView localBlurView = blurView;
        LibExtendHelper.setViewNightMode(0, localBlurView);
        // The buy layout's null and visibility check gates this whole block, so a hidden buy
        // layout keeps only the setViewNightMode calls above.
        if (localBuyLayout != null && localBuyLayout.getVisibility() == View.VISIBLE) {
            localBuyLayout.setBlurRadius(com.vivo.space.service.R.drawable.space_service_small_card_transparent_bg);
            localProductTitleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
            localBuyButton.O(context.getResources().getColor(com.vivo.space.lib.R.color.color_ffffff));
            localBuyButton.A(context.getResources().getColor(
                    com.vivo.space.service.R.color.space_service_king_color_4548C6));
            localBlurView.setVisibility(View.VISIBLE);
            localBlurView.setImageResource(com.vivo.space.service.R.drawable.space_service_buy_banner_bg);
        }
    }

    /**
     * Themed honour-number display and the spacing around it. The number view shows the text when
     * honorNum is non-empty and is hidden (GONE) otherwise.
     */
    @Override
    protected final void hideHonorNum(String honorNum, boolean forTheme) {
        if (!forTheme) {
            super.hideHonorNum(honorNum, false);
            return;
        }
        boolean hasHonorNum = !TextUtils.isEmpty(honorNum);
        if (hasHonorNum) {
            honorOfKingNumView.setVisibility(View.VISIBLE);
            honorOfKingNumView.setText(honorNum);
        } else {
            honorOfKingNumView.setVisibility(View.GONE);
        }
        Resources resources = context.getResources();
        // Both margins change only when the share layout exists, is visible and a number is shown.
        // The accompany layout's top margin then becomes the dp3 pixel size instead of dp2, and
        // the warranty text's top margin becomes dp11 instead of dp12.
        int deviceParamLayoutHeightDp = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2);
        if (shareLayout != null && shareLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(honorNum)) {
            deviceParamLayoutHeightDp = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
        }
        VViewUtils.setMarginTop(deviceAccompanyLayout, deviceParamLayoutHeightDp);

        int warrantyMarginTopDp = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
        if (shareLayout != null && shareLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(honorNum)) {
            warrantyMarginTopDp = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp11);
        }
        VViewUtils.setMarginTop(warrantyTimeView, warrantyMarginTopDp);

    }
}
