/*
 * Builds a "buy again" card whose title is a formatted string that has the given content
 * highlighted in a second color. The adapter creates the holder through HOLDER_FACTORY and then
 * calls bindData with a ProtectRemedyBuyInfo. The constructor loads the card image once, choosing
 * it by night mode. Each bind refreshes the card background and, when content is present, rebuilds
 * the styled title.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;

import com.vivo.space.lib.utils.DarkModeUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;

import java.util.Locale;

public class ProtectRemedyBuyViewHolder extends SmartRecyclerViewBaseViewHolder {

    private TextView titleText;
    private ImageView buyAgainImage;
    private LinearLayout cardLayout;
    /**
     * Links this holder to its layout and to ProtectRemedyBuyInfo, the only data type bindData
     * acts on.
     */
    public static final DefaultViewHolderFactory HOLDER_FACTORY = new DefaultViewHolderFactory(ProtectRemedyBuyViewHolder.class, com.vivo.space.branotro.R.layout.space_branotro_protect_remedy_buy_layout, ProtectRemedyBuyViewHolder.ProtectRemedyBuyInfo.class);

    /**
     * content is the value inserted into the title format and colored differently from the
     * surrounding text.
     */
    public static final class ProtectRemedyBuyInfo {

        private String content;


        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public final void bindData(Object data, int pos) {
        // The background is set before the type check, so it is refreshed even when the data is
        // null or of another type.
        LinearLayout linearLayout = this.cardLayout;
        if (linearLayout != null) {
            linearLayout.setBackground(ContextCompat.getDrawable(this.getContext(), DarkModeUtils.isNightMode(this.getContext()) ? com.vivo.space.branotro.R.drawable.space_branotro_renew_grey_bg_dark : com.vivo.space.branotro.R.drawable.space_branotro_renew_grey_bg));
        }
        // Data of any other type, or null, ends the bind after the background step.
        ProtectRemedyBuyViewHolder.ProtectRemedyBuyInfo screenBuyInfo = (ProtectRemedyBuyViewHolder.ProtectRemedyBuyInfo) (data instanceof ProtectRemedyBuyViewHolder.ProtectRemedyBuyInfo ? data : null);
        if (screenBuyInfo == null) {
            return;
        }
        Resources resources = this.titleText.getContext().getResources();
        String content = screenBuyInfo.getContent();
        // Null or empty content leaves the title text from the layout or from the previous bind.
        if (!TextUtils.isEmpty(content)) {
            int valueLength = content.length();
            // The content is substituted into the string resource, with Locale.CHINA used for
            // formatting.
            String totalText = String.format(Locale.CHINA, resources.getString(com.vivo.space.branotro.R.string.space_branotro_screen_buy_again_text5), content);
            SpannableString spannableString = new SpannableString(totalText);
            ForegroundColorSpan textSpan = new ForegroundColorSpan(resources.getColor(com.vivo.space.lib.R.color.color_888888));
            // The whole text is colored grey first. The value span added next overrides part of
            // it.
            spannableString.setSpan(textSpan, 0, totalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan valueSpan = new ForegroundColorSpan(resources.getColor(com.vivo.space.lib.R.color.color_456fff));
            // The highlight runs from index 3 to 3 plus the content length, so it matches the
            // content only when the format puts the argument after exactly three leading
            // characters. For example, content "12" highlights characters 3 to 5. The formatted
            // text must be at least that long, or setSpan throws.
            spannableString.setSpan(valueSpan, 3, valueLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.titleText.setText(spannableString);
        }
    }

    /**
     * The image is chosen from the night mode when the holder is created, and bindData does not
     * reload it.
     */
    public ProtectRemedyBuyViewHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(com.vivo.space.branotro.R.id.text2);
        this.buyAgainImage = (ImageView) view.findViewById(com.vivo.space.branotro.R.id.screen_buy_again_img);
        this.cardLayout = (LinearLayout) view.findViewById(com.vivo.space.branotro.R.id.card_ll);
        ImageLoader.getInstance().loadImage(this.context, DarkModeUtils.isNightMode(getContext()) ? BannerUrls.SCREEN_BUY_AGAIN_IMAGE_DARK : BannerUrls.SCREEN_BUY_AGAIN_IMAGE, this.buyAgainImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
    }
}
