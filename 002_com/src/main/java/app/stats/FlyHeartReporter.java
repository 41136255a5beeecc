/*
 * Sends an app entry source to a fixed statistics address by running a NetConnectTask with the
 * application context and a parameter map. The map always holds a fixed cfrom value and the given
 * statSource; the class is marked deprecated.
 */
package app.stats;

import android.text.TextUtils;

import app.obveto.NetConnectTask;
import com.vivo.space.lib.base.BaseApplication;

import java.util.HashMap;

/**
 * 飞心上报
 */
@Deprecated
public class FlyHeartReporter {

    /**
     * 上报这一次是哪里进入app的
     * @param statSource 来源统计
     */
    public static void reportStatSource(String statSource) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cfrom", "1225");
        params.put("statSource", statSource);

        String pushId = null;
        if (!TextUtils.isEmpty(pushId)) {
            params.put("push_id", pushId);
        }
        String url = "https://stat.example/flyHeart";
        NetConnectTask connectTask = new NetConnectTask(BaseApplication.getInstance(), url, params);
        connectTask.execute();
    }
}
