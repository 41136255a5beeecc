package ui.toast;

import android.content.Context;
import android.widget.Toast;

import com.torviria.core.utils.VStringUtils;

public final class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    /** The one instance, for callers that reach the helpers through it. */
    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a text toast without showing it, with the text before the duration.
     */
    public static Toast makeToast(Context context, String messageText, int duration) {
        return makeToastFromString(context, duration, messageText);
    }

    /**
     * Tests flag against the fixed mask 64 through VStringUtils.hasFlag.
     */
    public static boolean isFlagSet(int flag) {
        return VStringUtils.hasFlag(flag, 64);
    }

    /**
     * Builds the toast without showing it; the caller must call show().
     */
    public static Toast makeToastFromResource(Context context,
            int resourceId, int duration) {
        return Toast.makeText(context, context.getResources().getText(resourceId), duration);
    }

    /**
     * Takes duration before the text, unlike makeToastFromResource.
     */
    public static Toast makeToastFromString(Context context,
            int duration, String messageText) {
        return Toast.makeText(context, messageText, duration);
    }
}
