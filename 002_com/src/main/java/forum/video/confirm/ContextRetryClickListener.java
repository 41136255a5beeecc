/*
 * Click listener that pairs a Context with a ForumVideoController. Each click asks NetConnectUtil
 * to open the network settings from that context and then calls the controller's onPrepareView.
 */
package forum.video.confirm;

import android.content.Context;
import android.view.View;

import app.componentutil.ComponentCommonUtil;
import app.obveto.NetConnectUtil;

public final class ContextRetryClickListener implements View.OnClickListener {
    public final Context context;
    public final ForumVideoController controller;

    public ContextRetryClickListener(Context context, ForumVideoController controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        ForumVideoController videoController = controller;
        boolean flag = ComponentCommonUtil.logControlEnabled;
        NetConnectUtil.openNetworkSettings(context);
        // Runs right after the settings request returns and does not wait for the user to come
        // back from the settings screen.
        videoController.onPrepareView();
    }
}
