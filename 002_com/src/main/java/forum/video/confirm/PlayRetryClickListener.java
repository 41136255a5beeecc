/*
 * Retry action for the error layer of ForumVideoConfirmController. Each click opens the network
 * settings from the confirm page and then calls the controller's onPrepareView, which hides both
 * the loading and the error layers.
 */
package forum.video.confirm;

import android.view.View;

import app.componentutil.ComponentCommonUtil;
import app.obveto.NetConnectUtil;
import com.vivo.space.forum.activity.ForumVideoConfirmActivity;

public final class PlayRetryClickListener implements View.OnClickListener {
    public final ForumVideoConfirmActivity activity;
    public final ForumVideoConfirmController controller;

    public PlayRetryClickListener(ForumVideoConfirmActivity activity, ForumVideoConfirmController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        ForumVideoConfirmActivity confirmActivity = activity;
        ForumVideoConfirmController confirmController = controller;
        boolean flag = ComponentCommonUtil.logControlEnabled;
        NetConnectUtil.openNetworkSettings(confirmActivity);
        // The layers are cleared right after the settings request, before the network state is
        // known again.
        confirmController.onPrepareView();
    }
}
