/*
 * Binds a PadCardData item into the tablet variant of the protection-purchase card, with the
 * static factory pairing the holder, its layout and the data class. bindData first sizes the
 * banner image area and offsets the buy area from DeviceInfo's display mode, then switches on the
 * item's type code to set gradient colors, banner image, background drawables and strings. The
 * screen width compared with screenWidthThreshold picks larger text sizes and the large pad banner
 * URLs. Finally it offsets bannerImg2 by orientation and gives all seven text views dark or light
 * colors. No banner type or feature flag is consulted; a case that loads a banner loads it into
 * bannerImg1.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.ResourceUtils;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.GradientColorTextView;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.lib.base.BaseApplication;

import android.text.TextUtils;
import com.vivo.space.lib.utils.DarkModeUtils;
import device.DeviceUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;
import com.vivo.space.utils.DeviceInfo;

public class ProtectBuyPadCardViewHolder extends SmartRecyclerViewBaseViewHolder {

    private ImageView bannerImg1;
    private TextView bannerText1;
    private GradientColorTextView bannerSaveMoney;
    private TextView bannerText2;
    private LinearLayout bannerImg2;
    private LinearLayout bannerImg2Left;
    private LinearLayout bannerImg2Right;
    private TextView advantageOne;
    private TextView advantageContentOne;
    private TextView advantageTwo;
    private TextView advantageContentTwo;
    /**
     * Initialized after super(itemView) returns, so it uses the context the superclass holds then;
     * it serves the getColor and getString calls in the switch.
     */
    private Resources resources = context.getResources();

    /**
     * Both are null-checked in bindData before use, so a layout without banner_img_layout or
     * banner_protect_large_buy still binds.
     */
    private  View bannerImgLayout;
    private  View bannerProtectLargeBuy;


    // screens wider than this use the larger banner images and text sizes
    private final int screenWidthThreshold = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp696);

    /**
     * Pairs this holder class with the pad card layout and with PadCardData, the only type
     * bindData acts on.
     */
    public static final DefaultViewHolderFactory PAD_CARD_FACTORY =
            new DefaultViewHolderFactory(ProtectBuyPadCardViewHolder.class, R.layout.space_branotro_protect_buy_pad_card, PadCardData.class);

    /**
     * Looks up the child views once for reuse across binds; only bannerImgLayout and
     * bannerProtectLargeBuy are checked for null later, so the other ids must exist in the layout.
     */
    public ProtectBuyPadCardViewHolder(View itemView) {
        super(itemView);
        bannerImgLayout = itemView.findViewById(R.id.banner_img_layout);
        bannerProtectLargeBuy = itemView.findViewById(R.id.banner_protect_large_buy);

        bannerImg1 = itemView.findViewById(R.id.banner_img_1);
        bannerText1 = itemView.findViewById(R.id.banner_text1);
        bannerSaveMoney = itemView.findViewById(R.id.banner_save_money);
        bannerText2 = itemView.findViewById(R.id.banner_text2);
        bannerImg2 = itemView.findViewById(R.id.banner_img_2);
        bannerImg2Left = itemView.findViewById(R.id.banner_img_2_left);
        bannerImg2Right = itemView.findViewById(R.id.banner_img_2_right);
        advantageOne = itemView.findViewById(R.id.advantage_one);
        advantageContentOne = itemView.findViewById(R.id.advantage_content_one);
        advantageTwo = itemView.findViewById(R.id.advantage_two);
        advantageContentTwo = itemView.findViewById(R.id.advantage_content_two);
    }

    /**
     * Returns without touching any view for null or any object that is not a PadCardData.
     */
    @Override
    public void bindData(Object data, int position) {
        if (!(data instanceof PadCardData)) {
            return;
        }
        PadCardData cardData = (PadCardData) data;
        // A null or empty amount leaves the previous text in place; no case in this holder clears
        // it.
        if (!TextUtils.isEmpty(cardData.getSaveMoney())) {
            bannerSaveMoney.setText(cardData.getSaveMoney());
        }
        // The image area height gets 413 when DeviceInfo reports display mode 2 and 295 for any
        // other mode, each passed with the context through b_2.b before being stored in the
        // existing params object.
        if (bannerImgLayout != null) {
            ViewGroup.LayoutParams imgLayoutLayoutParams = bannerImgLayout.getLayoutParams();
            if (imgLayoutLayoutParams != null) {
                imgLayoutLayoutParams.height = com.airbnb.lottie.b_2.b(getContext(), DeviceInfo.getInstance().getDisplayMode() == 2 ? 413.0F : 295.0F);
            }
        }
        // The buy area's top margin follows the same display mode test, 245 for mode 2 and 160
        // otherwise, and is set only when its params support margins; other params types are left
        // as they are.
        if (bannerProtectLargeBuy != null) {
            ViewGroup.LayoutParams largeBuyLayoutParams = bannerProtectLargeBuy.getLayoutParams();
            if (largeBuyLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) largeBuyLayoutParams).topMargin = com.airbnb.lottie.b_2.b(getContext(), DeviceInfo.getInstance().getDisplayMode() == 2 ? 245.0F : 160.0F);
            }
        }
        // Type 0 and codes other than 10001 and 10002 skip the switch's setup, leaving banner,
        // drawables and strings from the layout or an earlier bind; the bannerImg2 margin and text
        // colors below still apply.
        if (cardData.getType() != 0) {
            switch (cardData.getType()) {
                case 10001: {
                    // Width is read once and reused for all four size and URL choices in this
                    // case. Above the threshold, bannerSaveMoney gets dp34, both banner lines dp22
                    // and the large pad URL; at or below it, since the test is strict, they get
                    // dp24, dp14 and the phone URL. Sizes use COMPLEX_UNIT_PX because
                    // getDimensionPixelSize already returns pixels.
                    int screenwidth = DeviceUtils.getScreenWidth();
                    bannerSaveMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(screenwidth > screenWidthThreshold ? com.vivo.space.lib.R.dimen.dp34 : com.vivo.space.lib.R.dimen.dp24));
                    bannerSaveMoney.setGradientColor(
                            resources.getColor(R.color.space_branotro_screen_start_color),
                            resources.getColor(R.color.space_branotro_screen_end_color)
                    );
                    String bannerUrl;
                    if (screenwidth > screenWidthThreshold) {
                        bannerUrl = DarkModeUtils.isDarkMode(context) ? BannerUrls.SCREEN_BANNER_PAD_LARGE_DARK : BannerUrls.SCREEN_BANNER_PAD_LARGE;
                    } else {
                        bannerUrl = DarkModeUtils.isDarkMode(context) ? BannerUrls.SCREEN_BANNER_DARK : BannerUrls.SCREEN_BANNER;
                    }
                    ImageLoader.getInstance().loadImage(
                            context,
                            bannerUrl,
                            bannerImg1,
                            BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER
                    );
                    bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_screen_left_banner_dark:R.drawable.space_branotro_buy_screen_left_banner));
                    bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_screen_right_banner_dark:R.drawable.space_branotro_buy_screen_right_banner));

                    bannerText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(screenwidth > screenWidthThreshold ? com.vivo.space.lib.R.dimen.dp22 : com.vivo.space.lib.R.dimen.dp14));
                    bannerText1.setText(resources.getString(R.string.space_branotro_screen_banner_text1));
                    bannerText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(screenwidth > screenWidthThreshold ? com.vivo.space.lib.R.dimen.dp22 : com.vivo.space.lib.R.dimen.dp14));
                    bannerText2.setText(resources.getString(R.string.space_branotro_screen_banner_text2));

                    advantageOne.setText(resources.getString(R.string.space_branotro_screen_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_screen_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_screen_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_screen_banner_text6));
                }
                break;
                // Follows the same size and URL rules as 10001 but reads the screen width again
                // for each choice, and sets the same left and right background drawables as 10001,
                // with its own gradient colors, banner URLs and strings.
                case 10002: {
                    bannerSaveMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(DeviceUtils.getScreenWidth() > screenWidthThreshold ? com.vivo.space.lib.R.dimen.dp34 : com.vivo.space.lib.R.dimen.dp24));
                    bannerSaveMoney.setGradientColor(
                            resources.getColor(R.color.space_branotro_delay_start_color),
                            resources.getColor(R.color.space_branotro_delay_end_color)
                    );
                    String bannerUrl;
                    if (DeviceUtils.getScreenWidth() > screenWidthThreshold) {
                        bannerUrl = DarkModeUtils.isDarkMode(context) ? BannerUrls.DELAY_BANNER_PAD_LARGE_DARK : BannerUrls.DELAY_BANNER_PAD_LARGE;
                    } else {
                        bannerUrl = DarkModeUtils.isDarkMode(context) ? BannerUrls.DELAY_BANNER_DARK : BannerUrls.DELAY_BANNER;
                    }
                    ImageLoader.getInstance().loadImage(
                            context,
                            bannerUrl,
                            bannerImg1,
                            BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER
                    );
                    bannerImg2Left.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_screen_left_banner_dark:R.drawable.space_branotro_buy_screen_left_banner));
                    bannerImg2Right.setBackground(ContextCompat.getDrawable(getContext(),
                            DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_buy_screen_right_banner_dark:R.drawable.space_branotro_buy_screen_right_banner));

                    bannerText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(DeviceUtils.getScreenWidth() > screenWidthThreshold ? com.vivo.space.lib.R.dimen.dp22 : com.vivo.space.lib.R.dimen.dp14));
                    bannerText1.setText(resources.getString(R.string.space_branotro_delay_banner_text1));
                    bannerText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(DeviceUtils.getScreenWidth() > screenWidthThreshold ? com.vivo.space.lib.R.dimen.dp22 : com.vivo.space.lib.R.dimen.dp14));
                    bannerText2.setText(resources.getString(R.string.space_branotro_delay_banner_text2));

                    advantageOne.setText(resources.getString(R.string.space_branotro_delay_banner_text3));
                    advantageContentOne.setText(resources.getString(R.string.space_branotro_delay_banner_text4));
                    advantageTwo.setText(resources.getString(R.string.space_branotro_delay_banner_text5));
                    advantageContentTwo.setText(resources.getString(R.string.space_branotro_delay_banner_text6));
                }
                break;
                default: {
                }
            }
        }

        // Runs for every PadCardData whatever its type; bannerImg2 is not null-checked, so the
        // layout must contain banner_img_2. Landscape orientation, read from the application's
        // resources rather than this holder's context, gives dp44ne, and any other orientation
        // dp20ne; only margin-capable params are changed.
        ViewGroup.LayoutParams bannerImg2LayoutParams = bannerImg2.getLayoutParams();
        if (bannerImg2LayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams bannerImg2Params = (ViewGroup.MarginLayoutParams) bannerImg2LayoutParams;
            DeviceInfo.getInstance();
            boolean isConfigLand = BaseApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            bannerImg2Params.topMargin = context.getResources().getDimensionPixelOffset(isConfigLand ? R.dimen.dp44ne : com.vivo.space.lib.R.dimen.dp20ne);
        }

        // Applied after the switch for every item, so colors follow the current dark mode. Dark
        // mode gives all seven views color_9cb0cf; light mode gives the two advantage titles
        // color_7f8ea6 and the other five color_47576f.
        advantageOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageContentOne.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        advantageTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_7f8ea6));
        advantageContentTwo.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText1.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerSaveMoney.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
        bannerText2.setTextColor(ResourceUtils.getColor(DarkModeUtils.isDarkMode(context) ? com.vivo.space.lib.R.color.color_9cb0cf : com.vivo.space.lib.R.color.color_47576f));
    }

    /**
     * Plain mutable values for one pad card; an unset type stays 0, which bindData treats as no
     * type, and only 10001 and 10002 have cases in this holder.
     */
    public static final class PadCardData {
        private String saveMoney;
        private int type;

        public final String getSaveMoney() {
            return saveMoney;
        }

        public final int getType() {
            return type;
        }

        public final void setSaveMoney(String saveMoney) {
            this.saveMoney = saveMoney;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }
}
