/*
 * Renders a purchase card for one protection plan from a CardData item, filling two banners and
 * two advantage rows. bindData first writes the price into the save-money text if the price is
 * non-empty. A switch on the type code then picks the gradient colors, main banner image, second
 * banner background and strings for codes 10001, 20002, 20003, 10002 and 10003. Last, it recolors
 * all seven text views for the current light or dark mode, whatever the type. Any view the switch
 * leaves alone keeps what an earlier bind put there.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.GradientColorTextView;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import app.util7.StringUtils2;
import com.vivo.space.lib.utils.ThemeUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;

public class ProtectBuyCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Pairs this holder with its layout and with CardData, the only data type bindData acts on.
     */
    public final static DefaultViewHolderFactory viewType = new DefaultViewHolderFactory(ProtectBuyCardViewHolder.class, R.layout.space_branotro_protect_buy_card, CardData.class);

    /**
     * Cached from the holder's context in the constructor and used for every color and string
     * lookup in bindData.
     */
    private Resources resources;

    private ImageView bannerImage1;
    private TextView bannerText1;
    private GradientColorTextView bannerSaveMoney;
    private TextView bannerText2;
    private ImageView bannerImage2;
    // 权益介绍标题1
    private TextView advantageOne;
    // 权益介绍内容1
    private TextView advantageContentOne;
    // 权益介绍标题2
    private TextView advantageTwo;
    // 权益介绍内容2
    private TextView advantageContentTwo;

    /**
     * type selects the switch branch in bindData, where 0 and unknown codes leave the banners as
     * they were; price is shown exactly as given, with no formatting.
     */
    public static final class CardData {
        private int type;
        private String price;

        public String getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public ProtectBuyCardViewHolder(View view) {
        super(view);
        resources = context.getResources();
        bannerImage1 = view.findViewById(R.id.banner_img_1);
        bannerText1 = view.findViewById(R.id.banner_text1);
        bannerSaveMoney = view.findViewById(R.id.banner_save_money);
        bannerText2 = view.findViewById(R.id.banner_text2);
        bannerImage2 = view.findViewById(R.id.banner_img_2);
        advantageOne = view.findViewById(R.id.advantage_one);
        advantageContentOne = view.findViewById(R.id.advantage_content_one);
        advantageTwo = view.findViewById(R.id.advantage_two);
        advantageContentTwo = view.findViewById(R.id.advantage_content_two);
    }

    @Override
    public void bindData(Object data, int position) {
        if (!(data instanceof CardData)) return;
        CardData cardData = (CardData) data;
        // A null or empty price skips this write, so the save-money text keeps its last value
        // unless the 20003 branch clears it below.
        if (!StringUtils2.isEmptyOrNull(cardData.getPrice())) {
            bannerSaveMoney.setText(cardData.getPrice());
        }
        // Type 0 skips the switch and goes straight to the color pass below, the same path the
        // default branch takes.
        if (cardData.getType() != 0) {
            switch (cardData.getType()) {
                // Every branch sets the same group of properties in the same order: gradient, main
                // banner image for dark or light mode, second banner drawable, then the text
                // views.
                case 10001:
                    bannerSaveMoney.setGradientColors(resources.getColor(R.color.space_branotro_screen_start_color), resources.getColor(R.color.space_branotro_screen_end_color));;
                    ImageLoader.getInstance().loadImage(context, (ThemeUtils.isDarkMode(getContext()) ? BannerUrls.SCREEN_BANNER_DARK : BannerUrls.SCREEN_BANNER), bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                    bannerImage2.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_screen_second_banner_dark : R.drawable.space_branotro_buy_screen_second_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_screen_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_screen_banner_text2));
                    advantageOne.setText(resources.getString(R.string.space_branotro_screen_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_screen_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_screen_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_screen_banner_text6));
                    break;
                // Codes 20002 and 20003 share the same gradient colors and the same first
                // advantage title and content strings.
                case 20002:
                    bannerSaveMoney.setGradientColors(resources.getColor(R.color.space_branotro_vivo_care_start_color), resources.getColor(R.color.space_branotro_vivo_care_end_color));
                    ImageLoader.getInstance().loadImage(context, (ThemeUtils.isDarkMode(getContext()) ? BannerUrls.CARE_BANNER_DARK : BannerUrls.CARE_BANNER), bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                    bannerImage2.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_vivo_care_second_banner_dark : R.drawable.space_branotro_buy_vivo_care_second_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text2));
                    advantageOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text6));
                    break;
                // Worked case: a CardData with type 20003 and price "99" first shows "99", then
                // this branch clears the save-money text and the second banner text, so only the
                // first banner text and the two advantages remain visible as text.
                case 20003:
                    bannerSaveMoney.setGradientColors(resources.getColor(R.color.space_branotro_vivo_care_start_color), resources.getColor(R.color.space_branotro_vivo_care_end_color));
                    ImageLoader.getInstance().loadImage(context, (ThemeUtils.isDarkMode(getContext()) ? BannerUrls.CARE_BANNER_DARK : BannerUrls.NEW_CARE_BANNER), bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                    bannerImage2.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_new_vivo_care_second_banner_dark : R.drawable.space_branotro_buy_new_vivo_care_second_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_new_vivo_care_banner_text1));
                    bannerSaveMoney.setText("");
                    bannerText2.setText("");
                    // Reuses the 20002 strings for the first advantage pair and uses its own
                    // strings for the second pair.
                    advantageOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_new_vivo_care_banner_text2));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_new_vivo_care_banner_text3));
                    break;
                case 10002:
                    bannerSaveMoney.setGradientColors(resources.getColor(R.color.space_branotro_delay_start_color), resources.getColor(R.color.space_branotro_delay_end_color));
                    ImageLoader.getInstance().loadImage(context, (ThemeUtils.isDarkMode(getContext()) ? BannerUrls.DELAY_BANNER_DARK : BannerUrls.DELAY_BANNER), bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                    bannerImage2.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_delay_second_banner_dark : R.drawable.space_branotro_buy_delay_second_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_delay_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_delay_banner_text2));
                    advantageOne.setText(resources.getString(R.string.space_branotro_delay_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_delay_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_delay_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_delay_banner_text6));
                    break;
                case 10003:
                    bannerSaveMoney.setGradientColors(resources.getColor(R.color.space_branotro_back_screen_start_color), resources.getColor(R.color.space_branotro_back_screen_end_color));
                    ImageLoader.getInstance().loadImage(context, (ThemeUtils.isDarkMode(getContext()) ? BannerUrls.BACK_SCREEN_BANNER_DARK : BannerUrls.BACK_SCREEN_BANNER), bannerImage1, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                    bannerImage2.setBackground(ContextCompat.getDrawable(getContext(), ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_backscreen_second_banner_dark : R.drawable.space_branotro_buy_backscreen_second_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_back_screen_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_back_screen_banner_text2));
                    advantageOne.setText(resources.getString(R.string.space_branotro_back_screen_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_back_screen_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_back_screen_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_back_screen_banner_text6));
                    break;
                // Unknown codes change nothing here; the price write above and the color pass
                // below still run.
                default:
                    break;
            }
        }
        // Colors are set again on every bind, so a reused holder follows the current theme. In
        // dark mode all seven texts share color_9cb0cf, while light mode uses color_7f8ea6 for the
        // two advantage titles and color_47576f for the other five.
        advantageOne.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageContentOne.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        advantageTwo.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageContentTwo.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText1.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerSaveMoney.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText2.setTextColor(ResourceUtils.getColor(ThemeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
    }
}
