/*
 * Acts on the activation dialog's close by reading the custom style that the button listeners
 * stored in the shared builder. Style 1 opens the service-center page with the ads-detail flag.
 * Style 0, and any other value, queues the enabled-setting write on a low-priority worker thread
 * and notifies the listener.
 */
package shop.activation;

import android.content.DialogInterface;

import app.threading.WorkThread;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import route.RouterHelper;

final class ActivationDismissListener implements DialogInterface.OnDismissListener {
    final SpaceVDialogBuilder builder;
    final ShopActivationHelper.OnActivationListener listener;
    final ShopActivationHelper helper;

    ActivationDismissListener(ShopActivationHelper shopActivationHelper, SpaceVDialogBuilder spaceVDialogBuilder, ShopActivationHelper.OnActivationListener onActivationListener) {
        this.helper = shopActivationHelper;
        this.builder = spaceVDialogBuilder;
        this.listener = onActivationListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // 0: confirm button, 1: cancel button (opens the service center instead)
        if (this.builder.getCustomStyle() == 0) {
            this.helper.getClass();
            WorkThread.runLowPriority(new WriteSettingTask(this.helper));
            // onActivated runs right after the write is queued, not after it finishes, so it can
            // run before the setting is stored.
            this.listener.onActivated();
        } else if (this.builder.getCustomStyle() == 1) {
            RouterHelper.getInstance();
            RouterHelper.build("/service/service_center_page_activity").withBoolean("ads_detail_enter", true).navigation();
        } else {
            this.helper.getClass();
            WorkThread.runLowPriority(new WriteSettingTask(this.helper));
            this.listener.onActivated();
        }
    }
}
