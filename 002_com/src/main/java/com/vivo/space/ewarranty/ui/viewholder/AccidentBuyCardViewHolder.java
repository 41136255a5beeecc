/*
 * A view holder for the accident-protection purchase card. The constructor looks up the banner and
 * text views and sets the save-money gradient once. bindData accepts only AccidentBuyCardType
 * items and applies dark or light resources each time it binds. CREATOR pairs this class and its
 * layout with the AccidentBuyCardType item class.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import com.vivo.space.ewarranty.R;
import android.content.Context;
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

public class AccidentBuyCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory CREATOR = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(AccidentBuyCardViewHolder.class, R.layout.space_branotro_accident_buy_card, AccidentBuyCardType.class);
    private TextView advantageContentOne;
    private TextView advantageContentTwo;
    private TextView advantageOne;
    private TextView advantageTwo;
    private ImageView bannerImage1;
    private ImageView bannerImage2;
    private TextView bannerText1;
    private TextView bannerText2;
    private GradientColorTextView saveMoneyText;
    private GradientColorTextView saveMoneyTextAlt;

    public AccidentBuyCardViewHolder(View itemView) {
        super(itemView);
        this.bannerImage1 = (ImageView) itemView.findViewById(R.id.banner_img_1);
        this.saveMoneyText = (GradientColorTextView) itemView.findViewById(R.id.banner_save_money);
        this.bannerImage2 = (ImageView) itemView.findViewById(R.id.banner_img_2);
        this.bannerText1 = (TextView) itemView.findViewById(R.id.banner_text1);
        this.saveMoneyTextAlt = (GradientColorTextView) itemView.findViewById(R.id.banner_save_money);
        this.bannerText2 = (TextView) itemView.findViewById(R.id.banner_text2);
        this.advantageOne = (TextView) itemView.findViewById(R.id.advantage_one);
        this.advantageContentOne = (TextView) itemView.findViewById(R.id.advantage_content_one);
        this.advantageTwo = (TextView) itemView.findViewById(R.id.advantage_two);
        this.advantageContentTwo = (TextView) itemView.findViewById(R.id.advantage_content_two);
        // The gradient uses fixed start and end colors and is set once at construction, unlike the
        // text colors, which are recomputed on every bind.
        this.saveMoneyText.setGradientColors(this.context.getResources().getColor(R.color.space_branotro_accident_start_color), this.context.getResources().getColor(R.color.space_branotro_accident_end_color));
    }

    @Override
    public final void bindData(Object data, int parentPosition) {
        // Any other item type is ignored, and the views keep what they last showed.
        if (!(data instanceof AccidentBuyCardType)) {
            return;
        }
        // Dark mode is checked on each bind, so a mode change shows on the next bind: the second
        // banner gets a dark or light drawable, and the first banner loads a dark or light URL.
        this.bannerImage2.setBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_accident_second_banner_dark : R.drawable.space_branotro_buy_accident_second_banner));
        ImageLoader imageLoader = ImageLoader.getInstance();
        Context context = this.context;
        imageLoader.loadImage(context, DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.BUY_BANNER_DARK : BannerUrls.BUY_BANNER, this.bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
        // In light mode the first advantage pair uses one gray and the second pair and banner
        // texts a darker one; in dark mode every text here uses the same color.
        this.advantageOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        this.advantageContentOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        this.advantageTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.advantageContentTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.bannerText1.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.saveMoneyTextAlt.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        this.bannerText2.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(this.context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
    }

    /**
     * Empty class used only as the item type that bindData checks for and that CREATOR registers.
     */
    public static final class AccidentBuyCardType {
    }
}
