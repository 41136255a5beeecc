/*
 * Builds an alert dialog's whole view tree in code when the dialog is constructed: a vertical
 * panel holding a title, a message, a slot for a custom view and a row of three buttons, all
 * hidden until set. onCreate then makes the window a transparent, full-width strip pinned to the
 * bottom, so only the rounded panel shows. Each setter fills in its part and shows it when there
 * is content, or hides it otherwise. f looks up a button, and setButton makes each click call the
 * listener and then dismiss. A back-key listener set with m replaces the default close.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.button.VButton;

/**
 * The library's alert dialog: a title, a message, an optional custom view and up to three
 * buttons (positive, negative, neutral, by DialogInterface's BUTTON_* values) in a rounded
 * panel at the bottom of the screen.
 */
public class VDialog extends OriginDialog {
    /** Hears the back key while the dialog shows; it then decides whether to close. */
    public interface f_2 {
        /**
         * Called in place of the default back handling, so the dialog stays open unless the
         * implementation closes it.
         */
        void a();
    }

    private final LinearLayout panel;
    private final TextView titleView;
    private final VCustomTextView messageView;
    private final FrameLayout customPanel;
    private final LinearLayout buttonBar;
    private final VButton positiveButton;
    private final VButton negativeButton;
    private final VButton neutralButton;
    /**
     * Set by m; while it is non-null, onBackPressed calls it and skips the default close.
     */
    private f_2 backListener;

    /**
     * A theme of 0 lets the platform Dialog fall back to the context's default dialog theme.
     */
    public VDialog(Context context) {
        this(context, 0);
    }

    public VDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The panel shows the title itself; the window gets none of its own.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 24dp on the sides and top and 16dp at the bottom; the button bar adds its own 20dp above
        // the buttons.
        int padding = VPixelUtils.dp2Px(context, 24);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, VPixelUtils.dp2Px(context, 16));
        GradientDrawable bg = new GradientDrawable();
        // Darker fill in night mode and white otherwise; the corners use the library's dialog
        // radius.
        bg.setColor(VThemeIconUtils.isNightMode(context) ? 0xFF2B2B2B : 0xFFFFFFFF);
        bg.setCornerRadius(VResUtils.getDimensionPixelSize(context, R.dimen.torviria_dialog_corner_radius_rom13_5));
        panel.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Every part starts GONE and takes no space until a setter gives it content; the button
        // bar stays in the layout but shows no button until setButton.
        titleView.setVisibility(View.GONE);
        panel.addView(titleView, matchWrap());

        messageView = new VCustomTextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, VPixelUtils.dp2Px(context, 12), 0, 0);
        messageView.setVisibility(View.GONE);
        panel.addView(messageView, matchWrap());

        customPanel = new FrameLayout(context);
        customPanel.setVisibility(View.GONE);
        panel.addView(customPanel, matchWrap());

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setPadding(0, VPixelUtils.dp2Px(context, 20), 0, 0);
        panel.addView(buttonBar, matchWrap());
        // Creation order is the order in the bar: negative, neutral, then the filled positive
        // button at the end. Each button has width 0 and weight 1, so visible buttons share the
        // bar equally and GONE ones drop out. With two shown, each gets half the width, less its
        // 4dp margin on each side.
        negativeButton = newButton(context, VButton.DRAW_TYPE_TEXT);
        neutralButton = newButton(context, VButton.DRAW_TYPE_TEXT);
        positiveButton = newButton(context, VButton.DRAW_TYPE_FILL);
        setContentView(panel);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private VButton newButton(Context context, int drawType) {
        VButton button = new VButton(context);
        button.setDrawType(drawType);
        button.setMinimumHeight(VPixelUtils.dp2Px(context, 44));
        button.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMarginStart(VPixelUtils.dp2Px(context, 4));
        lp.setMarginEnd(VPixelUtils.dp2Px(context, 4));
        buttonBar.addView(button, lp);
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the panel's rounded drawable show, and bottom
        // gravity with MATCH_PARENT width gives a full-width sheet at the foot of the screen.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // super keeps the window's own title in step; the panel's title view is hidden for null or
        // empty text.
        super.setTitle(title);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Null or empty text hides the message and frees its space.
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Same as setMessage, for a String.
     */
    public final void l(String message) {
        setMessage(message);
    }

    /** The title's view. */
    public final TextView h() {
        return titleView;
    }

    /** The message's view. */
    public final TextView g() {
        return messageView;
    }

    /**
     * The same view that g returns, typed as VCustomTextView.
     */
    public final VCustomTextView getMessageView() {
        return messageView;
    }

    /** Shows view between the message and the buttons. */
    public void setView(View view) {
        // The slot holds one custom view at a time, so the old one is removed first; null only
        // clears and hides the slot.
        customPanel.removeAllViews();
        if (view != null) {
            customPanel.addView(view);
        }
        customPanel.setVisibility(view == null ? View.GONE : View.VISIBLE);
    }

    /** Sets a button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL); a click closes the dialog. */
    public void setButton(final int which, CharSequence text, final DialogInterface.OnClickListener listener) {
        // f gives null for a button that is hidden and has empty text, and the fallback then picks
        // by which. Any value other than positive or negative lands on the neutral button; for
        // example, which = 7 sets the neutral button.
        VButton button = f(which);
        if (button == null) {
            button = which == DialogInterface.BUTTON_POSITIVE ? positiveButton
                    : which == DialogInterface.BUTTON_NEGATIVE ? negativeButton : neutralButton;
        }
        button.setText(text);
        // Null text hides the button, while empty but non-null text leaves it visible.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(VDialog.this, which);
            }
            // dismiss runs after the listener, so the dialog is still showing while the listener
            // runs.
            dismiss();
        });
    }

    /** The button of that kind, or null when the dialog has none. */
    public final VButton f(int which) {
        VButton button;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                button = positiveButton;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                button = negativeButton;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                button = neutralButton;
                break;
            default:
                return null;
        }
        // An unknown which gives null. A known button is null only while it is both GONE and
        // without text, so a button that has text and was later hidden is still returned.
        return button.getVisibility() == View.GONE && button.getText().length() == 0 ? null : button;
    }

    /**
     * d and getButton both do the same lookup as f.
     */
    public final VButton d(int which) {
        return f(which);
    }

    public final VButton getButton(int which) {
        return f(which);
    }

    /** Hands the back key to listener instead of closing. */
    public final void m(f_2 listener) {
        // Replaces any earlier listener; passing null restores the default close on back.
        backListener = listener;
    }

    @Override
    public void onBackPressed() {
        // With a listener set, the superclass is skipped, so back closes the dialog only if the
        // listener does.
        if (backListener != null) {
            backListener.a();
        } else {
            super.onBackPressed();
        }
    }
}
