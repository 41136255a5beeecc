/*
 * Only logs a warning that a request was dropped because its callback is null.
 */
package points;

import point.sdk.LogUtils;

public final class CallbackCanceller {
    public static void cancelRequest() {
        LogUtils.warn("PointsRequest", "callback is null. cancel request.");
    }
}
