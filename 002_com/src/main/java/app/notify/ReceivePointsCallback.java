/*
 * Handles the reply to the points-collect request sent by PointCollectTask. A success with a body
 * sets the snackbar's extra text when data is present, shows the snackbar again and, when points
 * are above 0, calls onReceivePoints on every task listener on the main thread. A success with no
 * body, or any failure, dismisses the snackbar, shows a toast whose text depends on the result
 * code, and reports the failed request.
 */
package app.notify;

import com.vivo.pointsdk.bean.ReceivePointsBean;

import java.util.HashSet;

import account.PointManager;
import app.lifecycle2.Callback2;
import callback.TaskCallback;
import http.BaseRequest;
import http.Result2;
import point.sdk.DataReporter;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class ReceivePointsCallback implements BaseRequest.ResultListener<ReceivePointsBean> {
    final SnackBarPopWin snackBar;
    final long points;
    final int taskType;
    final String actionId;
    final String extraId;
    final String openId;

    ReceivePointsCallback(SnackBarPopWin snackBarPopWin, long actionPoints, int notifyType,
                          String action, String taskId, String uid, String token) {
        snackBar = snackBarPopWin;
        points = actionPoints;
        taskType = notifyType;
        actionId = action;
        extraId = taskId;
        openId = uid;
    }

    @Override
    public final void onSuccess(Result2<ReceivePointsBean> result2) {
        ReceivePointsBean resultBean = result2.getData();
        if (resultBean != null) {
            ReceivePointsBean.ReceivePointsData data = resultBean.getData();
            if (data != null) {
                // Text to show after collection; left unchanged when the response has no data
                // part.
                snackBar.extraText = data.getAfterReceivePointContent();
            }

            snackBar.show();

            if (points > 0) {
                PointManager.getInstance().postToMainThread(new SafeRunnable2() {
                    @Override
                    public final void execute() {
                        for (TaskCallback callback : PointManager.getInstance().getPointTaskListeners()) {
                            LogUtils.debug("NotifyManager", "give onReceivePoints callback. points: " + points + "; isSync: true; callback: " + callback);
                            callback.onReceivePoints();
                        }
                    }
                });
            } else {
                LogUtils.warn("NotifyManager", "task points is not greater than 0, no callback for receiving points");
            }
            return;
        }

        // A null body on success is handled as a failure: generic toast text for the task type and
        // report code 209.
        final String message = PointManager.getInstance().getToastContent(taskType);
        PopWinManager2.getInstance().dismiss(snackBar);
        PointToast toast = PointToast.makeToast(1, message, snackBar.alertId2, snackBar.jumpUrl);
        if (toast != null) {
            toast.show();
        } else {
            LogUtils.debug("SnackBarPopWin", "point toast check null. skip show.");
        }

        DataReporter.reportRequestFailed(-1, 209, 4, actionId, extraId);
    }

    @Override
    public final void onFailure(Result2<ReceivePointsBean> result2) {
        int code = result2.getCode();
        String message;

        // Code 1010 uses the token-expired message and notifies the user-token listeners on the
        // main thread; 1018 uses the risk-user message; any other code uses the generic text for
        // the task type, so code 500 shows the same toast as a null body but reports 500.
        switch (code) {
            case 1010:
                message = PointManager.getInstance().getUserTokenExpiredMessage();
                PointManager.getInstance().postToMainThread(new SafeRunnable2() {
                    @Override
                    public final void execute() {
                        HashSet<Callback2> listeners = PointManager.getInstance().getUserTokenListeners();
                        if (com.drakeet.multitype.b_2.f(listeners)) {
                            for (Callback2 listener : listeners) {
                                listener.onCallback();
                            }
                        }
                    }
                });
                break;
            case 1018:
                message = PointManager.getInstance().getRiskUserFailedMessage();
                break;
            default:
                message = PointManager.getInstance().getToastContent(taskType);
                break;
        }

        PopWinManager2.getInstance().dismiss(snackBar);
        // Scene 1 is used for toasts from the collect flow; a null toast is only logged.
        PointToast toast = PointToast.makeToast(1, message, snackBar.alertId2, snackBar.jumpUrl);
        if (toast != null) {
            toast.show();
        } else {
            LogUtils.debug("SnackBarPopWin", "point toast check null. skip show.");
        }

        // Reports the server's code, unlike the fixed 209 used for an empty success body.
        DataReporter.reportRequestFailed(-1, code, 4, actionId, extraId);
        LogUtils.error("NotifyManager", "upload action error , code: " + code);
    }

}
