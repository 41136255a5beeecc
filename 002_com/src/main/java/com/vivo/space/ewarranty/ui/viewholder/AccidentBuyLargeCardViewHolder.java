/*
 * A view holder for the wide purchase card. The constructor finds the views and sets the gradient,
 * text colors and left and right banner backgrounds from the dark-mode setting at that moment.
 * bindData only chooses which banner image is visible, the layout's top margin and the image URL.
 * The bound item is a BannerState, an int screen state that refreshState reads from DeviceInfo,
 * and bindData branches on whether that value is 2. CREATOR pairs this class and its layout with
 * BannerState.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.branotro.customview.GradientColorTextView;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import com.vivo.space.lib.utils.DarkModeUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;
import com.vivo.space.utils.DeviceInfo;

public class AccidentBuyLargeCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory CREATOR = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(AccidentBuyLargeCardViewHolder.class, com.vivo.space.ewarranty.R.layout.space_branotro_accident_large_buy_card, BannerState.class);
    private RelativeLayout accidentLargeBuyLayout;
    private TextView advantageContentOne;
    private TextView advantageContentTwo;
    private TextView advantageOne;
    private TextView advantageTwo;
    private ImageView bannerImage1;
    private LinearLayout bannerImage2Left;
    private LinearLayout bannerImage2Right;
    private TextView bannerText1;
    private TextView bannerText2;
    private ImageView largeBannerImage;
    private GradientColorTextView saveMoneyText;
    private GradientColorTextView saveMoneyTextAlt;

    /**
     * Mutable item model whose state starts at 0 until setState or refreshState is called, and 0
     * falls into bindData's non-2 branch.
     */
    public static final class BannerState {
        private int state;

        public final int getState() {
            return this.state;
        }

        public final void setState(int state) {
            this.state = state;
        }

        /**
         * Reads the current screen state from DeviceInfo. The banner choice follows the screen
         * only if this is called before the holder binds the item.
         */
        public final void refreshState() {
            this.state = DeviceInfo.getInstance().getScreenState();
        }
    }

    public AccidentBuyLargeCardViewHolder(View itemView) {
        super(itemView);
        this.bannerImage1 = (ImageView) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_img_1);
        this.largeBannerImage = (ImageView) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_img_large);
        this.saveMoneyText = (GradientColorTextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_save_money);
        this.accidentLargeBuyLayout = (RelativeLayout) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_accident_large_buy);
        this.bannerText1 = (TextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_text1);
        this.saveMoneyTextAlt = (GradientColorTextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_save_money);
        this.bannerText2 = (TextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_text2);
        this.advantageOne = (TextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.advantage_one);
        this.advantageContentOne = (TextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.advantage_content_one);
        this.advantageTwo = (TextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.advantage_two);
        this.advantageContentTwo = (TextView) itemView.findViewById(com.vivo.space.ewarranty.R.id.advantage_content_two);
        this.bannerImage2Left = (LinearLayout) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_img_2_left);
        this.bannerImage2Right = (LinearLayout) itemView.findViewById(com.vivo.space.ewarranty.R.id.banner_img_2_right);
        this.saveMoneyText.setGradientColors(this.context.getResources().getColor(com.vivo.space.ewarranty.R.color.space_branotro_accident_start_color), this.context.getResources().getColor(com.vivo.space.ewarranty.R.color.space_branotro_accident_end_color));
        // Text colors and banner backgrounds are fixed here from the dark-mode setting at
        // construction; only the image URL is chosen again on each bind.
        this.advantageOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        this.advantageContentOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        this.advantageTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.advantageContentTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.bannerText1.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.saveMoneyTextAlt.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.bannerText2.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.bannerImage2Left.setBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkMode(getContext()) ? com.vivo.space.ewarranty.R.drawable.space_branotro_buy_accident_banner_left_banner_dark : com.vivo.space.ewarranty.R.drawable.space_branotro_buy_accident_banner_left_banner));
        this.bannerImage2Right.setBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkMode(getContext()) ? com.vivo.space.ewarranty.R.drawable.space_branotro_buy_accident_banner_right_banner_dark : com.vivo.space.ewarranty.R.drawable.space_branotro_buy_accident_banner_right_banner));
    }

    @Override
    public final void bindData(Object data, int parentPosition) {
        // Any other item type is ignored.
        if (!(data instanceof BannerState)) {
            return;
        }
        // state 2 shows the large banner image with a bigger top margin
        if (((BannerState) data).getState() == 2) {
            // 8 and 0 are View.GONE and View.VISIBLE, so only the large image is shown in this
            // branch.
            this.bannerImage1.setVisibility(8);
            this.largeBannerImage.setVisibility(0);
            // The cast requires the layout's parameters to be RelativeLayout.LayoutParams. The
            // changed margin is written back with setLayoutParams so it takes effect.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.accidentLargeBuyLayout.getLayoutParams();
            params.topMargin = this.context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp205);
            this.accidentLargeBuyLayout.setLayoutParams(params);
            ImageLoader imageLoader = ImageLoader.getInstance();
            Context context = this.context;
            // Both branches load the same pair of large-banner URLs, picked by dark mode, and
            // differ only in the target view and the margin.
            imageLoader.loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.LARGE_BUY_BANNER_DARK : BannerUrls.LARGE_BUY_BANNER, this.largeBannerImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
            return;
        }
        // Any state other than 2, such as the default 0 of a never-refreshed BannerState, shows
        // the small image with the dp181 margin.
        this.bannerImage1.setVisibility(0);
        this.largeBannerImage.setVisibility(8);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.accidentLargeBuyLayout.getLayoutParams();
        params2.topMargin = this.context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp181);
        this.accidentLargeBuyLayout.setLayoutParams(params2);
        ImageLoader imageLoader2 = ImageLoader.getInstance();
        Context context2 = this.context;
        imageLoader2.loadImage(context2, DarkModeUtils.isDarkMode(context2) ? BannerUrls.LARGE_BUY_BANNER_DARK : BannerUrls.LARGE_BUY_BANNER, this.bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
    }
}
