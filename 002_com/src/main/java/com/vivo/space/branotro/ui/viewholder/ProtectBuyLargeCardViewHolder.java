/*
 * Binds a LargeCardData item into a large protection-purchase card in a recycler list. The static
 * factory pairs this holder with its layout and data class, the constructor looks up the child
 * views once, and bindData fills them for each item. bindData copies the item's banner type into a
 * field, then switches on the item's type code to pick gradient colors, background drawables,
 * banner image URL and strings, with dark mode choosing between paired resources. loadBanner reads
 * that banner type field, so it must run only after bindData has stored it. After the switch, all
 * seven text views get a dark or light text color whatever the type.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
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

import android.text.TextUtils;
import com.vivo.space.lib.utils.DarkModeUtils;
import featureconfig.FeatureConfig;
import imageloader.ImageLoader;
import constants.BannerUrls;

public class ProtectBuyLargeCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    private ImageView bannerImg1;
    private ImageView bannerImgLarge;
    private TextView bannerText1;
    private GradientColorTextView bannerSaveMoney;
    private TextView bannerText2;
    private LinearLayout bannerImg2Left;
    private LinearLayout bannerImg2Right;
    private TextView advantageOne;
    private TextView advantageContentOne;
    private TextView advantageTwo;
    private TextView advantageContentTwo;
    /**
     * Field initializers run after super(itemView) returns, so this reads the context the
     * superclass holds at that point; the same Resources object then serves every getColor and
     * getString call in bindData.
     */
    private Resources resources = context.getResources();
    private RelativeLayout bannerProtectLargeBuy;
    /**
     * Copied from the bound item at the start of bindData and read only by loadBanner, so it
     * always reflects the most recently bound item rather than being passed as an argument.
     */
    private int bannerType;
    /**
     * Pairs this holder class with its card layout and with LargeCardData, the only data type
     * bindData acts on.
     */
    public static final DefaultViewHolderFactory LARGE_CARD_FACTORY =
            new DefaultViewHolderFactory(ProtectBuyLargeCardViewHolder.class, R.layout.space_branotro_protect_buy_large_card, LargeCardData.class);

    /**
     * Looks up the child views once so each later bindData call on a recycled holder reuses them;
     * an id missing from the layout leaves its field null and the first bindData call that touches
     * it throws.
     */
    public ProtectBuyLargeCardViewHolder(View itemView) {
        super(itemView);
        bannerImg1 = itemView.findViewById(R.id.banner_img_1);
        bannerImgLarge = itemView.findViewById(R.id.banner_img_large);
        bannerText1 = itemView.findViewById(R.id.banner_text1);
        bannerSaveMoney = itemView.findViewById(R.id.banner_save_money);
        bannerText2 = itemView.findViewById(R.id.banner_text2);
        bannerImg2Left = itemView.findViewById(R.id.banner_img_2_left);
        bannerImg2Right = itemView.findViewById(R.id.banner_img_2_right);
        advantageOne = itemView.findViewById(R.id.advantage_one);
        advantageContentOne = itemView.findViewById(R.id.advantage_content_one);
        advantageTwo = itemView.findViewById(R.id.advantage_two);
        advantageContentTwo = itemView.findViewById(R.id.advantage_content_two);
        bannerProtectLargeBuy = itemView.findViewById(R.id.banner_protect_large_buy);

    }

    /**
     * Chooses which of the two banner image views is visible and how far down the buy area sits,
     * then loads bannerUrl into the visible view. When FeatureConfig.isBannerEnabled() returns
     * false nothing changes: visibility, margin and image stay as an earlier bind left them.
     * Banner type 2 shows bannerImgLarge with a dp205 top margin; any other value, 0 included,
     * shows bannerImg1 with dp181.
     */
    private void loadBanner(String bannerUrl) {
        boolean showFullBanner=FeatureConfig.isBannerEnabled();
        if (showFullBanner){
            // banner type 2 shows the large image and pushes the buy area further down
            if (bannerType==2) {
                bannerImg1.setVisibility(View.GONE);
                bannerImgLarge.setVisibility(View.VISIBLE);
                // The margin is edited on the existing params and written back with
                // setLayoutParams so the next layout pass uses the new offset; the cast requires
                // the buy area to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerProtectLargeBuy.getLayoutParams();
                lp.topMargin= context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp205);
                bannerProtectLargeBuy.setLayoutParams(lp);

                ImageLoader.getInstance().loadImage(
                        context,
                        bannerUrl,
                        bannerImgLarge,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER
                );
            }else {
                bannerImg1.setVisibility(View.VISIBLE);
                bannerImgLarge.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerProtectLargeBuy.getLayoutParams();
                lp.topMargin= context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp181);
                bannerProtectLargeBuy.setLayoutParams(lp);
                ImageLoader.getInstance().loadImage(
                        context,
                        bannerUrl,
                        bannerImg1,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER
                );
            }
        }
    }

    /**
     * Returns without touching any view for null or any object that is not a LargeCardData, since
     * instanceof is false for null.
     */
    @Override
    public void bindData(Object data, int position) {
        if (!(data instanceof LargeCardData)) {
            return;
        }
        LargeCardData cardData = (LargeCardData) data;
        // Stored before any loadBanner call below, because loadBanner reads this field instead of
        // taking the banner type as a parameter.
        bannerType=cardData.getBannerType();

        // A null or empty amount leaves bannerSaveMoney with whatever text it already shows, so a
        // recycled holder can keep the previous item's amount; type 20003 clears it later
        // regardless.
        if (!TextUtils.isEmpty(cardData.getSaveMoney())) {
            bannerSaveMoney.setText(cardData.getSaveMoney());
        }
        // Type 0 and any code without a case skip all type-specific setup, so the banner,
        // drawables, gradient and strings keep the layout's or the previous item's values; only
        // the text colors after the switch are still applied.
        if (cardData.getType() != 0) {
            // each card type has its own banner, colors and texts
            switch (cardData.getType()) {
                case 10001: {
                    bannerSaveMoney.setGradientColor(
                            resources.getColor(R.color.space_branotro_screen_start_color),
                            resources.getColor(R.color.space_branotro_screen_end_color)
                    );
                    bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_screen_left_banner_dark:R.drawable.space_branotro_buy_screen_left_banner));
                    bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_screen_right_banner_dark:R.drawable.space_branotro_buy_screen_right_banner));

                    // For example, a type 10001 item with banner type 2, in dark mode with banners
                    // enabled, loads BannerUrls.SCREEN_BANNER_DARK into bannerImgLarge, hides
                    // bannerImg1 and sets the buy area's top margin to dp205.
                    loadBanner(
                            DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.SCREEN_BANNER_DARK : BannerUrls.SCREEN_BANNER);
                    bannerText1.setText(resources.getString(R.string.space_branotro_screen_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_screen_banner_text2));
                    advantageOne.setText(resources.getString(R.string.space_branotro_screen_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_screen_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_screen_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_screen_banner_text6));
                }
                break;
                case 10002: {
                    bannerSaveMoney.setGradientColor(
                            resources.getColor(R.color.space_branotro_delay_start_color),
                            resources.getColor(R.color.space_branotro_delay_end_color)
                    );
                    // Here the banner loads before the background drawables are set, the reverse
                    // of 10001's order; the calls are independent, so the order does not change
                    // the result.
                    loadBanner(
                            DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.DELAY_BANNER_DARK : BannerUrls.DELAY_BANNER);
                    bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_delay_second_left_banner_dark:R.drawable.space_branotro_buy_delay_second_left_banner));
                    bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_delay_second_right_banner_dark:R.drawable.space_branotro_buy_delay_second_right_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_delay_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_delay_banner_text2));

                    advantageOne.setText(resources.getString(R.string.space_branotro_delay_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_delay_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_delay_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_delay_banner_text6));
                }
                break;
                case 10003: {
                    bannerSaveMoney.setGradientColor(
                            resources.getColor(R.color.space_branotro_back_screen_start_color),
                            resources.getColor(R.color.space_branotro_back_screen_end_color)
                    );
                    loadBanner(DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.BACK_SCREEN_BANNER_DARK : BannerUrls.BACK_SCREEN_BANNER);
                    bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_backscreen_second_left_banner_dark:R.drawable.space_branotro_buy_backscreen_second_left_banner));
                    bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_backscreen_second_right_banner_dark:R.drawable.space_branotro_buy_backscreen_second_right_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_back_screen_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_back_screen_banner_text2));

                    advantageOne.setText(resources.getString(R.string.space_branotro_back_screen_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_back_screen_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_back_screen_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_back_screen_banner_text6));
                }
                break;
                case 20002: {
                    bannerSaveMoney.setGradientColor(
                            resources.getColor(R.color.space_branotro_vivo_care_start_color),
                            resources.getColor(R.color.space_branotro_vivo_care_end_color)
                    );
                    loadBanner(
                            DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.CARE_BANNER_DARK : BannerUrls.CARE_BANNER);
                    bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_vivo_care_second_left_banner_dark:R.drawable.space_branotro_buy_vivo_care_second_left_banner));
                    bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ?  R.drawable.space_branotro_buy_vivo_care_second_right_banner_dark:R.drawable.space_branotro_buy_vivo_care_second_right_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text1));
                    bannerText2.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text2));

                    advantageOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text6));
                }
                break;
                // Unlike the other cases this one sets no gradient colors, so bannerSaveMoney
                // keeps the gradient from an earlier bind, and it blanks the amount and the second
                // banner line even when the item supplied an amount. It reuses 20002's left
                // drawable and its text3 and text4 advantage strings, with its own banner URL,
                // right drawable and second advantage strings.
                case 20003:

                {
                    loadBanner(
                            DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.NEW_CARE_BANNER_DARK : BannerUrls.NEW_CARE_BANNER);
                    bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_vivo_care_second_left_banner_dark:R.drawable.space_branotro_buy_vivo_care_second_left_banner));
                    bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ?  R.drawable.space_branotro_buy_new_vivo_care_second_right_banner_dark:R.drawable.space_branotro_buy_new_vivo_care_second_right_banner));
                    bannerText1.setText(resources.getString(R.string.space_branotro_new_vivo_care_banner_text1));
                    bannerSaveMoney.setText("");
                    bannerText2.setText("");
                    advantageOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_vivo_care_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_new_vivo_care_banner_text2));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_new_vivo_care_banner_text3));
                }break;
                default: {
                }
            }
        }
        // Runs for every LargeCardData, so text colors track the current dark mode even for type 0
        // or unknown codes. In dark mode all seven views use color_9cb0cf; in light mode the two
        // advantage titles use color_7f8ea6 and the other five color_47576f.
        advantageOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageContentOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        advantageTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageContentTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText1.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerSaveMoney.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText2.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
    }

    /**
     * Plain mutable values for one card: type selects the case in bindData, bannerType selects
     * which banner view loadBanner uses, and saveMoney is shown only when non-empty. Unset ints
     * stay 0, which bindData treats as no type and loadBanner as the bannerImg1 layout.
     */
    public static final class LargeCardData {
        private String saveMoney;
        private int type;
        private int bannerType;

        public final String getSaveMoney() {
            return saveMoney;
        }

        public final int getType() {
            return type;
        }

        public final int getBannerType() {
            return bannerType;
        }

        public final void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public final void setType(int type) {
            this.type = type;
        }
        public final void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }
    }
}
