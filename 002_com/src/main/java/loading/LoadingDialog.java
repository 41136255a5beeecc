package loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, shown while a request runs. It cannot be cancelled
 * by the user; the caller dismisses it when the request ends. The default style puts the message
 * beside the spinner, the progress style under it; the layout is made on the first initLayout
 * (or its other names) or show.
 */
public class LoadingDialog extends Dialog {

    private final Context context;
    private LinearLayout layout;
    private TextView messageView;
    private CharSequence message;
    private boolean progressStyle;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** Makes the spinner and message views once. */
    public void initLayout() {
        if (layout != null) {
            return;
        }
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        applyStyle();
        setContentView(layout);
    }

    public void initView() {
        initLayout();
    }

    public void init() {
        initLayout();
    }

    public void build() {
        initLayout();
    }

    public void prepare() {
        initLayout();
    }

    /** Message beside the spinner. */
    public void setDefaultStyle() {
        progressStyle = false;
        applyStyle();
    }

    /** Message under the spinner. */
    public void setProgressStyle() {
        progressStyle = true;
        applyStyle();
    }

    private void applyStyle() {
        if (layout == null) {
            return;
        }
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setOrientation(progressStyle ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        messageView.setPadding(progressStyle ? 0 : padding, progressStyle ? padding : 0, 0, 0);
    }

    public void setMessage(CharSequence text) {
        message = text;
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    public void setMessage(int textRes) {
        setMessage(context.getString(textRes));
    }

    public void setMessageText(int textRes) {
        setMessage(textRes);
    }

    public void setLoadingText(CharSequence text) {
        setMessage(text);
    }

    @Override
    public void show() {
        initLayout();
        super.show();
    }

    /**
     * Shows the dialog with the given message.
     */
    public void showLoading(String message) {
        setMessage(message);
        if (!isShowing()) {
            show();
        }
    }

    public void showMessage(String message) {
        showLoading(message);
    }

    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissDialog() {
        dismissLoading();
    }

    public void onDismiss() {
        dismissLoading();
    }
}
