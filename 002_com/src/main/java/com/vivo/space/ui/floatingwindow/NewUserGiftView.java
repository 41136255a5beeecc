/*
 * Gift prompt layout whose close button and gift image, looked up after inflation, both send
 * clicks to onClick. Close runs the dismiss listener and reports click position 2. When browse
 * style is enabled, the gift image first shows a privacy dialog. Accepting clicks the close
 * button. Declining runs the dismiss path and posts "close" on the "close_login_window" channel.
 * Without browse style the gift image goes straight to the dismiss path, which marks
 * GiftFloatingWindow as not resumed, dismisses the prompt and forwards the click.
 */
package com.vivo.space.ui.floatingwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.dialog.DismissListener;
import app.report4.AppReporter;
import com.vivo.space.R;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AgreementDialogUtil;
import com.vivo.space.lib.utils.LiveDataBus;

public class NewUserGiftView extends RelativeLayout implements View.OnClickListener {

    private View closeButton;
    private ImageView giftImage;
    /**
     * Both listeners are optional; each is null-checked before use.
     */
    private DismissListener dismissListener;
    private View.OnClickListener clickListener;

    public NewUserGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewUserGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Views are compared by identity with those found in onFinishInflate; clicks from any
        // other view are ignored.
        if (view == closeButton) {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            AppReporter.getInstance().reportRecommendClickPosition(2);
        } else if (view == giftImage) {
            if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
                AgreementDialogUtil.showPrivacyDialogWithCallback(
                        getContext(),
                        new AgreementDialogUtil.AgreementCallback() {
                            @Override
                            public void onPositive() {
                                // Goes through onClick again with the close button, so accepting
                                // dismisses the prompt and reports position 2.
                                closeButton.performClick();
                            }
                            @Override
                            public void onNegative() {
                                handleDismiss(view);
                                LiveDataBus.getInstance().getChannel("close_login_window").postValue("close");
                            }
                        }
                );
            } else {
                handleDismiss(view);
            }
        }
    }

    private void handleDismiss(View view) {
        // The not-resumed mark is set before either listener runs.
        GiftFloatingWindow.InstanceHolder.getInstance().setNotOnResume();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (clickListener != null) {
            // The outer listener receives the gift image view that was clicked.
            clickListener.onClick(view);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        closeButton = findViewById(R.id.close_btn);
        giftImage = findViewById(R.id.gift_image);
        // Either view may be missing from the layout; it then gets no listener.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (giftImage != null) {
            giftImage.setOnClickListener(this);
        }
    }
}
