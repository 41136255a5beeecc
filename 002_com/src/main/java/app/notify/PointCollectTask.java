/*
 * Click handler for a points-collect snackbar: on tap it sends the user's openid and token, the
 * host package name, the action id and the night-mode string to the points-receive endpoint,
 * parsing the reply with ReceivePointsParser and handing it to ReceivePointsCallback together with
 * the snackbar and task details.
 */
package app.notify;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import account.PointManager;
import http.BaseRequest;
import app.milerex.SecureDataLoader;
import point.sdk.CommUtils;
import point.sdk.LogUtils;

final class PointCollectTask extends BasePopView.Listener {

    final NotifyManager manager;
    /**
     * NotifyManager passes the task name into this field, so actionId holds taskName while extraId
     * holds the task id.
     */
    final String actionId;
    final String extraId;
    final SnackBarPopWin snackBar;
    final int notifyType;
    final long points;

    PointCollectTask(final NotifyManager notifyManager, final String actionId, final String taskId,
                     SnackBarPopWin snackBarPopWin, int toastType, long points) {
        this.manager = notifyManager;
        this.actionId = actionId;
        this.extraId = taskId;
        this.snackBar = snackBarPopWin;
        this.notifyType = toastType;
        this.points = points;
    }

    @Override
    public final void onClick() {
        String openId = PointManager.getInstance().getUserInfo().getOpenId();
        String token = PointManager.getInstance().getUserInfo().getToken();
        Context context = PointManager.getInstance().getContext();
        BaseRequest request = new SecureDataLoader<>(context);
        // ConcurrentHashMap rejects null values with a NullPointerException, so openid and token
        // must be non-null here; an empty actionId is instead left out and logged.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("openid", openId);
        params.put("token", token);
        params.put("pkgName", PointManager.getInstance().getContext().getPackageName());
        if (!TextUtils.isEmpty(actionId)) {
            params.put("actionId", actionId);
        } else {
            LogUtils.error("NotifyManager", "try collect points with null actionId.");
        }
        params.put("notifyPattern", CommUtils.getNightModeString());
        request.request("https://api.example/sdk/task/receive/point", params, new ReceivePointsParser(),
                new ReceivePointsCallback(snackBar, points, notifyType, actionId, extraId, openId, token));
    }

}
