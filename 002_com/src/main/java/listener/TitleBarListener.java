package listener;

import android.app.Activity;
import android.view.View;

/**
 * A title bar button click that its activity handles; 0 is the left (back) button.
 */
public final class TitleBarListener implements View.OnClickListener {
    private final Activity activity;
    private final int button;

    public TitleBarListener(Activity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            activity.onBackPressed();
        }
    }
}
