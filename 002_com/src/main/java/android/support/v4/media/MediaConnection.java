package android.support.v4.media;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.obveto.NetConnectTask;
import experience.AddExpData;

/**
 * Result of the daily add-experience request (AddExpHelper): when the server accepts it (code 0)
 * the time is stored, so no second request goes out the same day.
 */
public final class MediaConnection implements NetConnectTask.ResultListener<Object> {
    @Override
    public void onResult(boolean cancelled, String message, int code, Object data) {
        if (cancelled || !(data instanceof AddExpData)) {
            LogUtils.debug("AddExpHelper", "add experience no result, cancelled=" + cancelled);
            return;
        }
        AddExpData result = (AddExpData) data;
        LogUtils.debug("AddExpHelper", "add experience result " + result);
        if (result.getRetCode() == 0) {
            SettingPreferences.getInstance().putLong("com.vivo.space.spkey.LAST_ADD_EXP_TIME", System.currentTimeMillis());
        }
    }
}
