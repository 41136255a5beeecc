/*
 * Shows one line of highlighted text and an image for the purchase section. The text comes from
 * PurchaseData's content, which is inserted into a formatted string resource. The image is loaded
 * once, when the holder is built. The creator factory links this holder, its layout and
 * PurchaseData as its data type.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.core.imageloader.ImageUrls;
import com.vivo.space.branotro.R;
import imageloader.ImageLoader;

import java.util.Locale;

/**
 * 描述: 售后购买无忧文字
 */
public class BranotroAfterSalePurchaseViewHolder extends SmartRecyclerViewBaseViewHolder {
    private TextView textView;
    private ImageView imageView;

    public BranotroAfterSalePurchaseViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text2);
        imageView = itemView.findViewById(R.id.screen_buy_again_img);

        // The image is loaded in the constructor rather than in bindData, so every later bind
        // reuses this one request.
        ImageLoader.getInstance().loadImage(context, ImageUrls.SCREEN_BUY_AGAIN_IMAGE,
                imageView,
                CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
    }

    @Override
    public void bindData(Object data, int position) {
        // Data of any other type is ignored, and the views keep whatever they showed before.
        if (!(data instanceof PurchaseData)) {
            return;
        }
        PurchaseData purchaseData = (PurchaseData) data;

        Resources res = textView.getContext().getResources();
        String originContent = purchaseData.getContent();

        // Empty or null content skips formatting, so the text view keeps its previous text.
        if (!TextUtils.isEmpty(originContent)) {
            int originContentLength = originContent.length();

            String content = String.format(Locale.CHINA, res.getString(R.string.space_branotro_screen_buy_again_text5), originContent);
            SpannableString ss = new SpannableString(content);
            // The whole string is first coloured grey. The next span is then set on top of it,
            // from index 3 to 3 plus the content length. For example, content "abcd" colours
            // indices 3 to 7. This only lines up with the inserted text when the format string has
            // exactly three characters before its placeholder.
            ss.setSpan(new ForegroundColorSpan(res.getColor(R.color.color_888888)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 插入内容的字色为重点色
            ss.setSpan(new ForegroundColorSpan(res.getColor(R.color.color_456fff)), 3, originContentLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
        }
    }

    public static final ViewHolderFactory creator =
            new DefaultViewHolderFactory(
                    BranotroAfterSalePurchaseViewHolder.class,
                    R.layout.space_branotro_child_protect_after_sale_purchase, PurchaseData.class);

    /**
     * A plain holder for the text to insert. The four-tab holder sets it from a tab title.
     */
    public static class PurchaseData {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
