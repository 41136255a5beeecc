/*
 * Maps the active network to a small code and keeps no state. It returns 0 for no active network,
 * a network not in the CONNECTED state, or any error. It returns 1 for mobile data, and 2 for
 * Wi-Fi or any other connected type.
 */
package app.util3;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetStatusUtil {

    public static final int getNetworkType(Application application) {
        try {
            // 获取系统连接管理器
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

            // 获取当前活动网络信息
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) return 0;
            if (networkInfo.getState() != NetworkInfo.State.CONNECTED) return 0;

            // 判断网络类型
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 2;
            }
            // Types other than Wi-Fi and mobile also fall through to 2.
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return 1;
            } else return 2;
        } catch (Exception e) {
            H5Logger.logExceptionError("NetStatusUtil", e);
            return 0;
        }
    }

}
