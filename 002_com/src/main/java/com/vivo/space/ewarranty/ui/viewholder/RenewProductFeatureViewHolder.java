/*
 * Shows a fixed product-feature page that is built entirely in the constructor. It applies the
 * theme typeface to three labels and loads two images from constant URLs. It also adds an icon to
 * a tip line, and tapping the tip opens a features dialog built once. bindData does nothing, and
 * ProductFeatureData carries no fields. The data object only lets the factory match this holder.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.font.FontHelper;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.core.imageloader.ImageUrlConstants;
import com.vivo.space.ewarranty.R;
import imageloader.ImageLoader;
import com.vivo.space.res.CommonDialog;

public class RenewProductFeatureViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Pairs this holder with the product-features layout and with the empty ProductFeatureData
     * class.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory factory = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            RenewProductFeatureViewHolder.class, R.layout.space_branotro_product_features_fragment,
            ProductFeatureData.class);
    private CommonDialog dialog;
    private TextView featureTipView;

    public RenewProductFeatureViewHolder(View itemView) {
        super(itemView);
        TextView textView1 = itemView.findViewById(R.id.text1);
        TextView textView2 = itemView.findViewById(R.id.text3);
        TextView textView3 = itemView.findViewById(R.id.text5);
        ImageView renewPic = itemView.findViewById(R.id.renewPic);
        ImageView productFeaturesPicOne = itemView.findViewById(R.id.product_features_pic_one);
        // The typeface is read from a static field on FontHelper when the holder is created, and
        // the same instance is set on all three labels.
        Typeface themeFont65 = FontHelper.themeTypeface;
        textView1.setTypeface(themeFont65);
        textView2.setTypeface(themeFont65);
        textView3.setTypeface(themeFont65);
        // Both images are loaded with the core preload options into their ImageViews, with no data
        // from the bind.
        ImageLoader.getInstance().loadImage(context, ImageUrlConstants.RENEW_PIC,renewPic, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        ImageLoader.getInstance().loadImage(context, ImageUrlConstants.PRODUCT_FEATURES_PIC_ONE,productFeaturesPicOne, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        featureTipView = itemView.findViewById(R.id.text4);
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.space_branotro_ew_product_features_text4));
        Drawable drawable = context.getResources().getDrawable(R.drawable.space_branotro_service_process_question_shadow_up);
        // The icon's bounds are set to dp13 by dp11 so the ImageSpan can measure and draw it.
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp13), context.getResources().getDimensionPixelOffset(R.dimen.dp11));
        ImageSpan imagespan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // the icon replaces the last character of the text
        spannableString.setSpan(imagespan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        featureTipView.setText(spannableString);
        // A single dialog is reused for every tap of the tip line.
        dialog = new CommonDialog(context, com.vivo.space.lib.R.style.space_lib_common_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_renew_product_features_dialog, null, false);
        dialog.setCustomView(view);
        dialog.setButtonPanelVisibility(8);
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        // Moves the dialog by dp300 from the place its gravity gives it.
        lp.y = getContext().getResources().getDimensionPixelOffset(R.dimen.dp300);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        featureTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void bindData(Object data, int position) {
    }

    /**
     * Marker type with no fields. The adapter needs an instance of it to pick this holder.
     */
    public static class ProductFeatureData {
    }
}
