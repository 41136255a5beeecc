/*
 * Binds one card that shows a banner image above a block of texts and two background strips, and
 * takes nothing but layout choice from its data. The constructor looks up the views once and gives
 * the save-money text its gradient. Each bindData then reads only the banner type from
 * RenewBuyLargeCardData to pick the large or the regular banner and its text offset, and recolors
 * every text and both strips for dark or light mode. The banner type is set directly through
 * setBannerType or copied from the device layout type through updateBannerType.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.GradientColorTextView;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import constant.ImageUrls;
import com.vivo.space.utils.DeviceInfo;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.DarkModeUtils;

public class RenewBuyLargeCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Ties this holder class to its layout resource and to the data class whose instances bindData
     * accepts.
     */
    public static final DefaultViewHolderFactory CARD_TYPE = new DefaultViewHolderFactory(RenewBuyLargeCardViewHolder.class, R.layout.space_branotro_renew_large_buy_card, RenewBuyLargeCardData.class);
    private ImageView bannerImg1;
    private ImageView bannerImgLarge;
    /**
     * Container of the text block below the banner; bindData moves its top margin so the text
     * clears whichever banner is shown.
     */
    private RelativeLayout bannerRenewLargeBuy;
    private GradientColorTextView saveMoneyText;
    private TextView bannerText1;
    private GradientColorTextView saveMoneyTextAlt;
    private TextView bannerText2;
    private TextView advantageOneTitle;
    private TextView advantageOneContent;
    private TextView advantageTwoTitle;
    private TextView advantageTwoContent;
    private LinearLayout bannerImg2Left;
    private LinearLayout bannerImg2Right;

    public RenewBuyLargeCardViewHolder(View view) {
        super(view);

        bannerImg1 = view.findViewById(R.id.banner_img_1);
        bannerImgLarge = view.findViewById(R.id.banner_img_large);
        bannerRenewLargeBuy = view.findViewById(R.id.banner_renew_large_buy);
        saveMoneyText = view.findViewById(R.id.banner_save_money);
        bannerText1 = view.findViewById(R.id.banner_text1);
        // Uses the same id as saveMoneyText, so findViewById returns that same gradient view and
        // both fields point at one view.
        saveMoneyTextAlt = view.findViewById(R.id.banner_save_money);
        bannerText2 = view.findViewById(R.id.banner_text2);
        advantageOneTitle = view.findViewById(R.id.advantage_one);
        advantageOneContent = view.findViewById(R.id.advantage_content_one);
        advantageTwoTitle = view.findViewById(R.id.advantage_two);
        advantageTwoContent = view.findViewById(R.id.advantage_content_two);
        bannerImg2Left = view.findViewById(R.id.banner_img_2_left);
        bannerImg2Right = view.findViewById(R.id.banner_img_2_right);
        // The gradient does not depend on the data, so it is set once per holder here, from the
        // start and end color resources, instead of on every bind.
        saveMoneyText.setGradientColor(context.getResources().getColor(R.color.space_branotro_renew_start_color), context.getResources().getColor(R.color.space_branotro_renew_end_color));
    }

    @Override
    public final void bindData(Object data, int position) {
        // Any other data type is ignored, and the views keep whatever they showed before.
        if (!(data instanceof RenewBuyLargeCardData)) {
            return;
        }
        RenewBuyLargeCardData renewbannerCardData = (RenewBuyLargeCardData) data;

        // type 2 shows the large banner image
        int buyOrRenew = 2;
        // Both branches set visibility, margin and image, so a recycled holder switches fully
        // between the two layouts. For example, type 2 gives a 185dp text offset with the large
        // banner, and any other value, including the default 0, gives 165dp with the regular
        // banner.
        if (buyOrRenew == renewbannerCardData.getBannerType()) {
            bannerImg1.setVisibility(View.GONE);
            bannerImgLarge.setVisibility(View.VISIBLE);
            // The cast needs the container's parent to be a RelativeLayout. The params are changed
            // in place and set back so the new margin is laid out.
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) bannerRenewLargeBuy.getLayoutParams();
            textParams.topMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp185);
            bannerRenewLargeBuy.setLayoutParams(textParams);
            // Both branches load the same light or dark image; only the target view differs.
            ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? ImageUrls.RENEW_BUY_LARGE_BANNER_DARK : ImageUrls.RENEW_BUY_LARGE_BANNER, bannerImgLarge, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
        } else {
            bannerImg1.setVisibility(View.VISIBLE);
            bannerImgLarge.setVisibility(View.GONE);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) bannerRenewLargeBuy.getLayoutParams();
            textParams.topMargin = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp165);
            bannerRenewLargeBuy.setLayoutParams(textParams);
            ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? ImageUrls.RENEW_BUY_LARGE_BANNER_DARK : ImageUrls.RENEW_BUY_LARGE_BANNER, bannerImg1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
        }
        // Dark mode is checked on every bind, so a holder bound after a theme switch gets the new
        // colors. In dark mode every text uses one color; in light mode the titles use a lighter
        // color than the content lines.
        advantageOneTitle.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageOneContent.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        advantageTwoTitle.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageTwoContent.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText1.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        saveMoneyTextAlt.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText2.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));

        // The background strips also swap between dark and light drawables on each bind.
        bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkMode(getContext()) ?
                R.drawable.space_branotro_buy_renew_banner_left_banner_dark : R.drawable.space_branotro_buy_renew_banner_left_banner));
        bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkMode(getContext()) ?
                R.drawable.space_branotro_buy_renew_banner_right_banner_dark : R.drawable.space_branotro_buy_renew_banner_right_banner));

    }

    /**
     * Holds only the banner type that selects the layout in bindData. It starts at 0, which
     * selects the regular banner until it is set.
     */
    public static final class RenewBuyLargeCardData {

        private int mBannerType;

        public final int getBannerType() {
            return mBannerType;
        }

        /**
         * Copies the layout type reported by DeviceInfo so the card follows the device. It must
         * run before the bind for the choice to take effect.
         */
        public final void updateBannerType() {
            mBannerType = DeviceInfo.getInstance().getLayoutType();
        }

        public final void setBannerType(int bannerType) {
            mBannerType = bannerType;
        }
    }
}
