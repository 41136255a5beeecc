/*
 * Shows toasts through the application context, short by default or long when the flag is set;
 * getInstance returns one shared instance, though both show methods are static.
 */
package toast;

import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;

/**
 * Shows a toast from the application context; the flag picks the long duration.
 */
public final class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public static void showMessage(CharSequence message, boolean longDuration) {
        Toast.makeText(BaseApplication.getInstance(), message,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a string resource id instead of text, which Toast resolves from the application's
     * resources.
     */
    public static void showMessageRes(int resId, boolean longDuration) {
        Toast.makeText(BaseApplication.getInstance(), resId,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
