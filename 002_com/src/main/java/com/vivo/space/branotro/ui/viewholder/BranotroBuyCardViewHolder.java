/*
 * Renders a banner card for one product type. bind sets the save-money text when one is given. For
 * a recognised type code it then sets a gradient colour pair, a remote first banner image, a local
 * second banner drawable and six strings. A type of 0, or any code the switch does not list,
 * leaves everything except the save-money text as it was.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.core.imageloader.ImageUrls;
import com.vivo.space.core.utils.string.StringUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.GradientColorTextView;
import imageloader.ImageLoader;

/**
 * 描述: 购买指南Banner
 */
public class BranotroBuyCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * type picks which product's colours, images and strings bind uses. text is shown only when it
     * is non-empty.
     */
    public static class CardData {
        private int type;
        private String text;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A text view with a gradient whose start and end colours are set per type in bind.
     */
    private GradientColorTextView saveMoneyView;


    private ImageView bannerImage;

    private ImageView bannerImage2;

    private TextView bannerText1;

    private TextView bannerText2;

    private TextView advantageOne;

    private TextView advantageContentOne;

    private TextView advantageTwo;

    private TextView advantageContentTwo;

    /**
     * The constructor only looks up views. All content comes from bind.
     */
    public BranotroBuyCardViewHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.banner_img_1);
        bannerText1 = itemView.findViewById(R.id.banner_text1);
        saveMoneyView = itemView.findViewById(R.id.banner_save_money);
        bannerText2 = itemView.findViewById(R.id.banner_text2);
        bannerImage2 = itemView.findViewById(R.id.banner_img_2);
        advantageOne = itemView.findViewById(R.id.advantage_one);
        advantageContentOne = itemView.findViewById(R.id.advantage_content_one);
        advantageTwo = itemView.findViewById(R.id.advantage_two);
        advantageContentTwo = itemView.findViewById(R.id.advantage_content_two);
    }

    /**
     * The lint suppression covers the Resources.getDrawable calls in the switch below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bind(Object data, int position) {
        if (!(data instanceof CardData)) {
            return;
        }
        CardData cardData = (CardData) data;
        // Empty text keeps the text from any earlier bind instead of clearing it.
        if (!StringUtils.isEmpty(cardData.getText())) {
            saveMoneyView.setText(cardData.getText());
        }
        // Type 0 returns before the switch. This has the same effect as an unlisted code, which
        // falls to the empty default.
        if (cardData.getType() == 0) {
            return;
        }
        switch (cardData.getType()) {
            // Each case follows the same pattern: a gradient pair, a first banner loaded from an
            // ImageUrls constant, a second banner from a local drawable, two banner lines and two
            // title/content pairs. A new type needs all of these, with the text resources numbered
            // 1 to 6 in the same slots.
            case 10001://回弹屏
                saveMoneyView.setGradientColors(context.getResources().getColor(R.color.space_branotro_screen_start_color), context.getResources().getColor(R.color.space_branotro_screen_end_color));
                // The first banner is fetched through ImageLoader from a URL constant, while the
                // second comes from local resources.
                ImageLoader.getInstance().loadImage(context, ImageUrls.SCREEN_BANNER_IMAGE,
                        bannerImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                bannerImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_child_buy_screen_second_banner));
                bannerText1.setText(context.getResources().getString(R.string.space_branotro_screen_banner_text1));
                bannerText2.setText(context.getResources().getString(R.string.space_branotro_screen_banner_text2));
                advantageOne.setText(context.getResources().getString(R.string.space_branotro_screen_banner_text3));
                advantageContentOne.setText(context.getResources().getString(R.string.space_branotro_screen_banner_text4));
                advantageTwo.setText(context.getResources().getString(R.string.space_branotro_screen_banner_text5));
                advantageContentTwo.setText(context.getResources().getString(R.string.space_branotro_screen_banner_text6));
                break;
            case 10002://延迟功能
                saveMoneyView.setGradientColors(context.getResources().getColor(R.color.space_branotro_delay_start_color), context.getResources().getColor(R.color.space_branotro_delay_end_color));
                ImageLoader.getInstance().loadImage(context, ImageUrls.DELAY_BANNER_IMAGE,
                        bannerImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                bannerImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_child_buy_delay_second_banner));
                bannerText1.setText(context.getResources().getString(R.string.space_branotro_delay_banner_text1));
                bannerText2.setText(context.getResources().getString(R.string.space_branotro_delay_banner_text2));
                advantageOne.setText(context.getResources().getString(R.string.space_branotro_delay_banner_text3));
                advantageContentOne.setText(context.getResources().getString(R.string.space_branotro_delay_banner_text4));
                advantageTwo.setText(context.getResources().getString(R.string.space_branotro_delay_banner_text5));
                advantageContentTwo.setText(context.getResources().getString(R.string.space_branotro_delay_banner_text6));
                break;
            case 10003://后屏险
                saveMoneyView.setGradientColors(context.getResources().getColor(R.color.space_branotro_back_screen_start_color), context.getResources().getColor(R.color.space_branotro_back_screen_end_color));
                ImageLoader.getInstance().loadImage(context, ImageUrls.BACK_SCREEN_BANNER_IMAGE,
                        bannerImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                bannerImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_child_buy_backscreen_second_banner));
                bannerText1.setText(context.getResources().getString(R.string.space_branotro_back_screen_banner_text1));
                bannerText2.setText(context.getResources().getString(R.string.space_branotro_back_screen_banner_text2));
                advantageOne.setText(context.getResources().getString(R.string.space_branotro_back_screen_banner_text3));
                advantageContentOne.setText(context.getResources().getString(R.string.space_branotro_back_screen_banner_text4));
                advantageTwo.setText(context.getResources().getString(R.string.space_branotro_back_screen_banner_text5));
                advantageContentTwo.setText(context.getResources().getString(R.string.space_branotro_back_screen_banner_text6));
                break;
            // This code comes from the 20000 range, while the three cases above use 10001 to
            // 10003.
            case 20002://vivo care
                saveMoneyView.setGradientColors(context.getResources().getColor(R.color.space_branotro_vivo_care_start_color), context.getResources().getColor(R.color.space_branotro_vivo_care_end_color));
                ImageLoader.getInstance().loadImage(context, ImageUrls.VIVO_CARE_BANNER_IMAGE,
                        bannerImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                bannerImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_child_buy_vivo_care_second_banner));
                bannerText1.setText(context.getResources().getString(R.string.space_branotro_vivo_care_banner_text1));
                bannerText2.setText(context.getResources().getString(R.string.space_branotro_vivo_care_banner_text2));
                advantageOne.setText(context.getResources().getString(R.string.space_branotro_vivo_care_banner_text3));
                advantageContentOne.setText(context.getResources().getString(R.string.space_branotro_vivo_care_banner_text4));
                advantageTwo.setText(context.getResources().getString(R.string.space_branotro_vivo_care_banner_text5));
                advantageContentTwo.setText(context.getResources().getString(R.string.space_branotro_vivo_care_banner_text6));
                break;
            // For an unlisted code the banner, images and advantage texts keep the content from
            // the previous bind.
            default:
                break;
        }

    }

    /**
     * The factory maps CardData items to this holder and its layout.
     */
    public static final ViewHolderFactory creator =
            new DefaultViewHolderFactory(
                    BranotroBuyCardViewHolder.class,
                    R.layout.space_branotro_child_protect_buy_card, CardData.class);
}
