/*
 * Verify button that switches between a busy state, with a frame animation running and clicks
 * disabled, and an idle state showing the verify text. Its child views are found in
 * onFinishInflate, so startLoading and stopLoading work only after XML inflation, and the image's
 * drawable must be an AnimationDrawable for the casts to succeed.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;

public class AddCouponLoadingTextView extends RelativeLayout {

    private ImageView loadingView;
    private TextView textView;

    public AddCouponLoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddCouponLoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void startLoading()
    {
        textView.setText(R.string.vivoshop_add_coupon_verifying);
        loadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable)loadingView.getDrawable()).start();
        // While disabled, this view's own click listener does not fire, so verify cannot be
        // pressed again until stopLoading re-enables it.
        setEnabled(false);
    }
    public final void stopLoading()
    {
        textView.setText(R.string.vivoshop_add_coupon_verify);
        loadingView.setVisibility(View.GONE);
        ((AnimationDrawable)loadingView.getDrawable()).stop();
        setEnabled(true);
    }

    @Override
    protected void onFinishInflate() {
        loadingView = findViewById(R.id.loading_iv);
        textView = findViewById(R.id.text_tv);
        super.onFinishInflate();
    }
}
