package loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, shown while a request runs. It cannot be cancelled
 * by the user; the caller dismisses it when the request ends.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding / 2, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }

    /**
     * Shows the dialog with the given message.
     */
    public void showLoading(String message) {
        messageView.setText(message);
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
}
