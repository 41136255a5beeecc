package toast;

import android.content.Context;
import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;

/**
 * Shows a short toast with a text; without a context the application's context is used.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        Context ctx = context != null ? context : BaseApplication.getAppContext();
        com.vivo.space.lib.utils.ToastUtils.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
