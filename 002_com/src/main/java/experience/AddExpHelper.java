/*
 * Sends the add-experience request in the background, but only when push is enabled, the stored
 * last-add time does not fall on today, and the user has a token. Otherwise it returns without
 * doing anything.
 */
package experience;

import android.content.Context;
import android.support.v4.media.MediaConnection;
import android.text.TextUtils;

import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.util7.DateUtils2;

import account2.UserInfoManager;

import com.vivo.push.PushSwitchChecker;
import com.vivo.space.lib.sp.SettingPreferences;

/**
 * @description 加经验帮助类
 */
public final class AddExpHelper {
    /**
     * 加经验
     */
    public static void addExperience(Context context) {
        // 当天第一次时，加经验，访问后台
        long lastAddTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.LAST_ADD_EXP_TIME", 0L);
        // Both of these checks run before the account is read, so with push off or an add already
        // recorded today there is no user lookup and no network call.
        if (PushSwitchChecker.isEnabled() && !DateUtils2.isSameDayAsNow(lastAddTime)) {
            // 加经验前，确保个人信息存在
            UserInfoManager instance = UserInfoManager.getInstance();
            // Without a login token nothing is sent, and this method schedules no later retry.
            if (!TextUtils.isEmpty(instance.getToken())) {
                String url = NetRequestUtils.buildUrlWithParams(
                        "https://member.example/memberAPI/experience/add",
                        NetRequestUtils.getParamsWithoutIds(context));
                MediaConnection connection = new MediaConnection();
                AddExpParser parser = new AddExpParser();
                NetConnectTask task = new NetConnectTask(context, connection, parser, url, null);
                task.setParser(new PassthroughProcessor());
                task.execute();
            }
        }
    }
}
