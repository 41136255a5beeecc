/*
 * Lays the dialog out entirely in code: the setters only store text, listeners and modes, and
 * build turns them into a vertical LinearLayout. That layout holds an optional close mark, a
 * title, the content and a button panel. Every button goes through onButton, which records the
 * click type, calls the listener and dismisses, so the dismiss listener can read getClickType. A
 * setter called after build takes effect only at the next build.
 */
package com.vivo.space.res;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's plain dialog: an optional title, a message or a custom view, and a button panel with
 * a negative and a positive button. The setters only store; build (also create, buildLayout,
 * initLayout, prepareShow) lays the views out, and show builds first if nothing was built yet.
 * Style 1 shows no title; dialog type 1 shows the positive (confirm) button alone; operation
 * mode 2 adds a close button at the top right. getClickType tells the dismiss listener which
 * button closed the dialog: 0 positive, 1 negative, 2 close, -1 none.
 */
public class CommonDialog extends Dialog {
    /**
     * The values getClickType returns. clickType is reset to CLICK_NONE at each build and show, so
     * a dismissal by the back key or an outside touch reads -1.
     */
    public static final int CLICK_NONE = -1;
    public static final int CLICK_POSITIVE = 0;
    public static final int CLICK_NEGATIVE = 1;
    public static final int CLICK_CLOSE = 2;

    private final Context context;
    private int style;
    private int dialogType;
    private int operationMode;
    private int tipType;
    /**
     * Two by default; setButtonCount(1), or setButtonMode with any mode but 1, drops the negative
     * button.
     */
    private int buttonCount = 2;
    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private View customView;
    /**
     * Only VISIBLE lets the title show; any other value, INVISIBLE included, leaves it out of the
     * layout with no space kept.
     */
    private int titleVisibility = View.VISIBLE;
    private int buttonPanelVisibility = View.VISIBLE;
    private int clickType = CLICK_NONE;
    /**
     * Set by build. onCreate and show build only while it is false, so a dialog changed after
     * building needs build called again.
     */
    private boolean built;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CommonDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    public CommonDialog setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public CommonDialog setOperationMode(int operationMode) {
        this.operationMode = operationMode;
        return this;
    }

    /** Tip type 1 is a notice with only the negative button to close it. */
    public CommonDialog setTipType(int tipType) {
        this.tipType = tipType;
        return this;
    }

    public CommonDialog setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
        return this;
    }

    /** Button mode 1 puts the negative and the positive button side by side; other modes one button. */
    public CommonDialog setButtonMode(int buttonMode) {
        // For example, mode 1 gives 2 buttons, while mode 0 or 2 gives 1, which hides the negative
        // button.
        return setButtonCount(buttonMode == 1 ? 2 : 1);
    }

    public CommonDialog setTitleRes(int titleRes) {
        titleText = context.getString(titleRes);
        return this;
    }

    public CommonDialog setTitleText(int titleRes) {
        return setTitleRes(titleRes);
    }

    @Override
    public void setTitle(int titleId) {
        // Overrides Dialog's window title: the text is only stored, and build draws it inside the
        // content.
        setTitleRes(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText = title;
    }

    public CommonDialog setNoTitle() {
        titleVisibility = View.GONE;
        return this;
    }

    public CommonDialog setTitleVisibility(int visibility) {
        titleVisibility = visibility;
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        messageText = message;
        return this;
    }

    public CommonDialog setMessageRes(int messageRes) {
        return setMessage(context.getString(messageRes));
    }

    public CommonDialog setMessageText(int messageRes) {
        return setMessageRes(messageRes);
    }

    public CommonDialog setContentText(int messageRes) {
        return setMessageRes(messageRes);
    }

    public CommonDialog setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        // The string is resolved now, so textRes must name a string resource at call time or
        // getString throws.
        positiveText = context.getString(textRes);
        positiveListener = listener;
        return this;
    }

    public CommonDialog setConfirmButton(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public CommonDialog setPositiveRes(int textRes) {
        positiveText = context.getString(textRes);
        return this;
    }

    public CommonDialog setPositiveText(int textRes) {
        return setPositiveRes(textRes);
    }

    public CommonDialog setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        negativeText = context.getString(textRes);
        negativeListener = listener;
        return this;
    }

    public CommonDialog setNegativeButton(int textRes) {
        return setNegativeRes(textRes);
    }

    public CommonDialog setNegativeRes(int textRes) {
        negativeText = context.getString(textRes);
        return this;
    }

    public CommonDialog setNegativeText(int textRes) {
        return setNegativeRes(textRes);
    }

    public CommonDialog setNegativeButtonRes(int textRes) {
        return setNegativeRes(textRes);
    }

    public CommonDialog setCustomView(View view) {
        customView = view;
        return this;
    }

    public CommonDialog setButtonPanelVisibility(int visibility) {
        buttonPanelVisibility = visibility;
        return this;
    }

    public int getClickType() {
        return clickType;
    }

    /** The screen is closing: the dialog goes with it. */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** Lays out the title, the content and the button panel from what the setters stored. */
    public CommonDialog build() {
        // Reset so that a rebuilt dialog starts with no recorded click.
        clickType = CLICK_NONE;
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        if (operationMode == 2) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setTextSize(20);
            // The close mark has no listener and passes BUTTON_NEUTRAL; only getClickType tells it
            // apart from the other buttons.
            close.setOnClickListener(v -> onButton(CLICK_CLOSE, null, DialogInterface.BUTTON_NEUTRAL));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END;
            root.addView(close, lp);
        }
        // A title needs style other than 1, titleVisibility VISIBLE and non-empty text; if any is
        // missing, no title view and no gap are added.
        if (style != 1 && titleVisibility == View.VISIBLE && !TextUtils.isEmpty(titleText)) {
            TextView title = new TextView(context);
            title.setText(titleText);
            title.setTextSize(18);
            title.setGravity(Gravity.CENTER);
            root.addView(title, matchWidth(0));
        }
        // A custom view takes the message's place: when both are set, the message is not shown.
        if (customView != null) {
            // Removing the old parent first matters because adding a view that already has a
            // parent throws IllegalStateException. It is what lets build run again with the same
            // custom view.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            FrameLayout content = new FrameLayout(context);
            content.addView(customView);
            root.addView(content, matchWidth(dp(12)));
        } else if (!TextUtils.isEmpty(messageText)) {
            TextView message = new TextView(context);
            message.setText(messageText);
            message.setTextSize(15);
            root.addView(message, matchWidth(dp(12)));
        }
        if (buttonPanelVisibility == View.VISIBLE) {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.HORIZONTAL);
            // Worked cases: the defaults (type 0, count 2, tip 0) give negative then positive.
            // dialogType 1 gives the positive button alone, and tipType 1 with two buttons gives
            // the negative alone. dialogType 1 together with tipType 1 gives no buttons.
            boolean single = dialogType == 1 || buttonCount == 1;
            if (!single) {
                addButton(panel, negativeText, CLICK_NEGATIVE, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            }
            if (tipType != 1) {
                addButton(panel, positiveText, CLICK_POSITIVE, positiveListener, DialogInterface.BUTTON_POSITIVE);
            }
            // addButton skips buttons with empty text, so the panel can end up empty and is then
            // left out.
            if (panel.getChildCount() > 0) {
                root.addView(panel, matchWidth(dp(16)));
            }
        }
        setContentView(root);
        built = true;
        return this;
    }

    @Override
    public void create() {
        // Builds every time, so create picks up the current settings; onCreate, reached through
        // super.create, then finds built set and does not build again.
        build();
        super.create();
    }

    public CommonDialog buildLayout() {
        return build();
    }

    public CommonDialog setup() {
        return build();
    }

    public CommonDialog initLayout() {
        return build();
    }

    public CommonDialog prepareShow() {
        return build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers a window created without an earlier build, so the content view is set before the
        // dialog first draws.
        if (!built) {
            build();
        }
    }

    @Override
    public void show() {
        if (!built) {
            build();
        }
        // Cleared before each showing so that a click from an earlier showing is not reported
        // again.
        clickType = CLICK_NONE;
        super.show();
    }

    /** Closes the dialog if it is showing (the progress dialogs call this when their work ends). */
    public void onDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void addButton(LinearLayout panel, CharSequence text, int type,
                           DialogInterface.OnClickListener listener, int which) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> onButton(type, listener, which));
        // Width 0 with weight 1 splits the row evenly: two buttons get half each, and a single one
        // fills it.
        panel.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void onButton(int type, DialogInterface.OnClickListener listener, int which) {
        // Recorded before the listener and the dismissal run, so both the listener and the dismiss
        // listener already see the new type.
        clickType = type;
        if (listener != null) {
            listener.onClick(this, which);
        }
        // Every button dismisses the dialog, whether or not it has a listener.
        dismiss();
    }

    private LinearLayout.LayoutParams matchWidth(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest: at density 2.75, dp(20) is 20 × 2.75 +
        // 0.5 = 55.5, cut to 55.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
