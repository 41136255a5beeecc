/*
 * Builds a bottom sheet from code rather than a layout file: the constructor builds the
 * image-and-text column once, and show(int, int, int) sets title, image and text from resource ids
 * before displaying it.
 */
package com.vivo.unifiedpayment.channel.credit.icbc;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anim.SpaceBottomSheetDialog;

/**
 * Sheet that explains a card field: a title, a picture of where the value stands on the card and
 * a description. One instance serves every field; show() fills it anew.
 */
public final class CreditCardTipDialog extends SpaceBottomSheetDialog {
    private final ImageView imageView;
    private final TextView descView;

    public CreditCardTipDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24dp to pixels; at density 3 this gives 72px on the sides and bottom, no top
        // padding, and half of it (36px) above the description.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, 0, padding, padding);
        imageView = new ImageView(getContext());
        // Lets the image keep its aspect ratio inside its wrap_content bounds.
        imageView.setAdjustViewBounds(true);
        content.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        descView = new TextView(getContext());
        descView.setPadding(0, padding / 2, 0, 0);
        content.addView(descView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    /**
     * The title and description ids must exist, since looking up a missing string throws.
     */
    public void show(int titleRes, int imageRes, int descRes) {
        setSheetTitle(getContext().getString(titleRes));
        imageView.setImageResource(imageRes);
        descView.setText(descRes);
        show();
    }
}
