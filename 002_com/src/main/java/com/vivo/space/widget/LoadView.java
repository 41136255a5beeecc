/*
 * Shows a loading, failed or empty message with a progress spinner, a message line and a reload
 * button, stacked vertically and centred. The constructor builds the three children in code, loads
 * the default texts and starts in SUCCESS, which hides the whole view. setState switches what is
 * shown. setRetryListener and setEmptyMessage only store values, which the FAILED and EMPTY states
 * pick up the next time they are entered.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.Logger;
import com.vivo.space.R;

public class LoadView extends RelativeLayout {
    private Context context;
    private Drawable emptyDrawable;
    private String emptyMessage;
    private String loadingString;
    private String networkErrorString;
    private TextView messageView;
    private int marginTop;
    private ProgressBar progressBar;
    private Resources resources;
    private TextView reloadView;
    private OnClickListener retryListener;
    private int textSize;
    private int textColor;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.resources = context.getResources();
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.vivospace_loading));
        this.messageView = new TextView(context);
        // 17 is Gravity.CENTER.
        this.messageView.setGravity(17);
        this.reloadView = new TextView(context);
        this.reloadView.setGravity(17);
        this.reloadView.setBackgroundResource(R.drawable.vivospace_reload_selector_bg);
        setGravity(17);
        int layoutWidth = this.resources.getDimensionPixelSize(R.dimen.loading_layout_width_height);
        this.marginTop = this.resources.getDimensionPixelSize(R.dimen.loading_layout_marginTop);
        this.textSize = this.resources.getDimensionPixelSize(R.dimen.loading_text_size);
        this.textColor = this.resources.getColor(R.color.recommend_from_text_color);
        LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutWidth);
        // 13 is RelativeLayout.CENTER_IN_PARENT, so the spinner sits in the middle of this view.
        layoutParams.addRule(13);
        // A unique id is needed because the message view is positioned below the spinner by id.
        this.progressBar.setId(View.generateViewId());
        this.progressBar.setLayoutParams(layoutParams);
        this.progressBar.setClickable(false);
        layoutParams = new LayoutParams(-2, -2);
        // 3 is BELOW and 14 is CENTER_HORIZONTAL. alignWithParent makes the rule use the parent as
        // the anchor when the spinner is GONE, as in the FAILED and EMPTY states.
        layoutParams.addRule(3, this.progressBar.getId());
        layoutParams.addRule(14);
        layoutParams.alignWithParent = true;
        layoutParams.topMargin = this.marginTop;
        // The reload button's BELOW rule refers to this fixed id.
        this.messageView.setId(2);
        this.messageView.setLayoutParams(layoutParams);
        this.messageView.setClickable(false);
        layoutParams = new LayoutParams(this.resources.getDimensionPixelSize(R.dimen.reload_click_layout_width), this.resources.getDimensionPixelSize(R.dimen.reload_click_layout_height));
        layoutParams.addRule(3, this.messageView.getId());
        layoutParams.addRule(14);
        layoutParams.alignWithParent = true;
        layoutParams.topMargin = this.marginTop;
        this.reloadView.setLayoutParams(layoutParams);
        this.reloadView.setText(R.string.click_reload);
        this.reloadView.setTextColor(this.resources.getColor(R.color.white));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension pixel size is used unchanged;
        // setState sets text sizes the same way.
        this.reloadView.setTextSize(0, (float) this.textSize);
        addView(this.progressBar);
        addView(this.messageView);
        addView(this.reloadView);
        setClickable(false);
        this.loadingString = this.resources.getString(R.string.new_loading_string);
        this.networkErrorString = this.resources.getString(R.string.msg_network_error);
        this.emptyMessage = this.resources.getString(R.string.msg_server_error);
        // Ends construction in the hidden state, so the view stays invisible until LOADING, FAILED
        // or EMPTY is set.
        setState(LoadState.SUCCESS);
    }

    /** The failed state shows the default network error text again. */
    public final void resetFailedInfo() {
        this.networkErrorString = this.resources.getString(R.string.msg_network_error);
    }

    public final void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public final void setState(LoadState state) {
        switch (state) {
            case LOADING:
                setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.messageView.setText(this.loadingString);
                this.messageView.setTextSize(0, (float) this.textSize);
                this.messageView.setTextColor(this.textColor);
                this.messageView.getPaint().setFakeBoldText(false);
                this.messageView.setCompoundDrawables(null, null, null, null);
                // The root is made non-clickable with no listener, so it does not consume taps
                // while loading.
                setClickable(false);
                setOnClickListener(null);
                this.reloadView.setVisibility(View.GONE);
                return;
            case SUCCESS:
            case HIDE:
                // SUCCESS and HIDE behave the same: the whole view goes GONE, and the spinner and
                // reload button inside keep their visibility.
                this.messageView.setCompoundDrawables(null, null, null, null);
                setVisibility(View.GONE);
                setClickable(false);
                setOnClickListener(null);
                return;
            case FAILED:
                setVisibility(View.VISIBLE);
                setClickable(true);
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vivospace_loaded_failed, 0, 0);
                this.messageView.setText(this.networkErrorString);
                this.messageView.setTextSize(0, (float) this.textSize);
                this.messageView.setTextColor(this.textColor);
                this.messageView.setCompoundDrawablePadding(this.marginTop);
                this.reloadView.setVisibility(View.VISIBLE);
                // The listener is read here, so setRetryListener must be called before entering
                // FAILED; a later call has no effect until FAILED is set again. The root is
                // clickable without a listener, so it takes taps on the error screen.
                this.reloadView.setOnClickListener(this.retryListener);
                return;
            case EMPTY:
                setVisibility(View.VISIBLE);
                setClickable(false);
                this.messageView.setClickable(false);
                this.progressBar.setVisibility(View.GONE);
                this.messageView.setText(this.emptyMessage);
                this.messageView.setTextSize(0, (float) this.textSize);
                this.messageView.setTextColor(this.textColor);
                // emptyDrawable already has bounds from setEmptyMessage, which
                // setCompoundDrawables requires.
                if (this.emptyDrawable != null) {
                    this.messageView.setCompoundDrawablePadding(this.marginTop);
                    this.messageView.setCompoundDrawables(null, this.emptyDrawable, null, null);
                }
                this.reloadView.setVisibility(View.GONE);
                return;
            default:
                Logger.d("LoadView", "no this state: " + state);
                return;
        }
    }

    public final void showMessageById(int resId, int drawable) {
        // Resource ids of 0 or below are ignored, leaving the previous message.
        if (resId > 0) {
            setEmptyMessage(this.context.getResources().getString(resId), drawable);
        }
    }

    public final void setEmptyMessage(String message, int drawable) {
        // An empty message ignores the whole call, drawable included, and a drawable id of 0 or
        // below keeps the previous drawable. Example: setEmptyMessage("No posts", 0) after an
        // earlier call with an icon shows the new text with the old icon.
        if (!TextUtils.isEmpty(message)) {
            this.emptyMessage = message;
            if (drawable > 0) {
                this.emptyDrawable = getContext().getResources().getDrawable(drawable);
                // Bounds come from the minimum size because setState uses setCompoundDrawables,
                // which draws nothing for a drawable whose bounds are empty.
                this.emptyDrawable.setBounds(0, 0, this.emptyDrawable.getMinimumWidth(), this.emptyDrawable.getMinimumHeight());
            }
        }
    }

    public static void release() {
    }
}
