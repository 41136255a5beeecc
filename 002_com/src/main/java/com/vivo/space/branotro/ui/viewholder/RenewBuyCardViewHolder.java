/*
 * Builds a static renewal promotion card with two banners and two advantage blocks, colored for
 * the current night mode. The adapter creates the holder through HOLDER_FACTORY and then calls
 * bindData with a RenewBuyCardInfo. The data carries no fields and only confirms the item type.
 * The constructor looks up the views and sets the gradient colors of the save-money text once.
 * Each bind picks the second banner's drawable, loads the first banner image and recolors the
 * texts, so a recycled holder follows night-mode changes.
 */
package com.vivo.space.branotro.ui.viewholder;

import com.vivo.space.branotro.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.branotro.customview.GradientColorTextView;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import com.vivo.space.lib.utils.DarkModeUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;

public class RenewBuyCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    private ImageView banner1Image;
    private ImageView banner2Image;
    private TextView advantageOneTitle;
    private TextView advantageOneContent;
    private TextView advantageTwoTitle;
    private TextView advantageTwoContent;
    private GradientColorTextView bannerSaveMoneyGradient;
    private GradientColorTextView bannerSaveMoneyLabel;
    private TextView banner1Text;
    private TextView banner2Text;
    /**
     * Links this holder to its layout and to RenewBuyCardInfo. bindData uses that type only to
     * decide whether to act.
     */
    public static final DefaultViewHolderFactory HOLDER_FACTORY = new DefaultViewHolderFactory(RenewBuyCardViewHolder.class, R.layout.space_branotro_renew_buy_card, RenewBuyCardInfo.class);

    /**
     * Has no fields. An instance only tells bindData that the item is this card.
     */
    public static final class RenewBuyCardInfo {

        //空
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public final void bindData(Object data, int pos) {
        // Null, or data of another type, returns before any styling, leaving the previous
        // appearance.
        Object object = data instanceof RenewBuyCardInfo ? data : null;
        RenewBuyCardInfo buyCardInfo = (RenewBuyCardInfo) object;
        if (buyCardInfo == null) {
            return;
        }
        // The second banner uses a drawable set as the background. The first banner is loaded as
        // an image from a URL.
        this.banner2Image.setBackground(ContextCompat.getDrawable(getContext()
                , DarkModeUtils.isNightMode(getContext()) ? R.drawable.space_branotro_buy_renew_second_banner_dark : R.drawable.space_branotro_buy_renew_second_banner));
        // The image is requested again on every bind, so the dark or light version follows the
        // current mode.
        ImageLoader.getInstance().loadImage(this.context, DarkModeUtils.isNightMode(getContext()) ? BannerUrls.RENEW_BANNER_IMAGE_DARK : BannerUrls.RENEW_BANNER_IMAGE, this.banner1Image, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
        // At night every text uses the same color. By day the two advantage titles use one color
        // and all the other texts share a darker color.
        this.advantageOneTitle.setTextColor(ResourceUtils.getColor(DarkModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        this.advantageOneContent.setTextColor(ResourceUtils.getColor(DarkModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.advantageTwoTitle.setTextColor(ResourceUtils.getColor(DarkModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        this.advantageTwoContent.setTextColor(ResourceUtils.getColor(DarkModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.banner1Text.setTextColor(ResourceUtils.getColor(DarkModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.bannerSaveMoneyLabel.setTextColor(ResourceUtils.getColor(DarkModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.banner2Text.setTextColor(ResourceUtils.getColor(DarkModeUtils.isNightMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
    }

    /**
     * The gradient colors come from two color resources and are set only here, so bindData never
     * changes them.
     */
    public RenewBuyCardViewHolder(View view) {
        super(view);
        this.banner1Image = (ImageView) view.findViewById(R.id.banner_img_1);
        this.bannerSaveMoneyGradient = (GradientColorTextView) view.findViewById(R.id.banner_save_money);
        this.banner2Image = (ImageView) view.findViewById(R.id.banner_img_2);
        this.banner1Text = (TextView) view.findViewById(R.id.banner_text1);
        this.bannerSaveMoneyLabel = (GradientColorTextView) view.findViewById(R.id.banner_save_money);
        this.banner2Text = (TextView) view.findViewById(R.id.banner_text2);
        this.advantageOneTitle = (TextView) view.findViewById(R.id.advantage_one);
        this.advantageOneContent = (TextView) view.findViewById(R.id.advantage_content_one);
        this.advantageTwoTitle = (TextView) view.findViewById(R.id.advantage_two);
        this.advantageTwoContent = (TextView) view.findViewById(R.id.advantage_content_two);
        this.bannerSaveMoneyGradient.setGradientColors(this.context.getResources().getColor(R.color.space_branotro_renew_start_color), this.context.getResources().getColor(R.color.space_branotro_renew_end_color));
    }
}
