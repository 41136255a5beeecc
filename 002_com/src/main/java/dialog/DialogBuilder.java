package dialog;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A prompt bar at the bottom of a screen: the text, and one button whose text takes the given
 * colour. The send-post result uses it to offer its details button.
 */
public final class DialogBuilder {
    private final Activity activity;
    private final View contentView;
    private final String text;
    private Snackbar snackbar;

    public DialogBuilder(Activity activity, View contentView, String text) {
        this.activity = activity;
        this.contentView = contentView;
        this.text = text;
    }

    /**
     * Starts a fresh bar on the content view (the activity's content when none is given), so no
     * button or colour of an earlier build stays.
     */
    public void reset() {
        View anchor = contentView != null ? contentView : activity.findViewById(android.R.id.content);
        snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_LONG);
    }

    public void setButton(String buttonText, View.OnClickListener listener) {
        ensureBar().setAction(buttonText, listener);
    }

    public void setColor(int color) {
        ensureBar().setActionTextColor(color);
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        ensureBar().show();
    }

    private Snackbar ensureBar() {
        if (snackbar == null) {
            reset();
        }
        return snackbar;
    }
}
