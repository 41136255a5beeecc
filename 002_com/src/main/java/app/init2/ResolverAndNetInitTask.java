/*
 * Sets up networking: it installs a resolver that signs GET parameters through the security SDK,
 * then gives NetConfig its response classes, a server config keyed by package name and an app
 * context.
 */
package app.init2;

import android.text.TextUtils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.live.baselibrary.netlibrary.NetConfig;
import com.vivo.live.baselibrary.netlibrary.ServerConfig;
import com.vivo.livebasesdk.bean.LiveInitConfig;
import com.vivo.ic.space.Wave;
import com.vivo.space.lib.base.BaseApplication;

import appcontext.AppContextHolder;
import app.resolve.ResolverHolder;
import app.resolve.StringResolver;

import liveroom.LiveManager;

/**
 * 网络SDK初始化，设置安全组件
 */
public final class ResolverAndNetInitTask extends AppInitTask {

    /**
     * 用安全SDK为GET请求的参数生成值
     */
    private static final class SignProvider implements StringResolver{
        /**
         * 安全SDK未初始化成功时返回空字符串
         */
        @Override
        public final String resolve(String str) {
            // The flag is written by SecurityRunnable on a pool thread, so requests made before
            // security setup finishes get an empty value.
            if (!SecurityInitTask.securityPassed) {
                return "";
            }
            return Wave.getValueForGetRequest(AppContextHolder.getContext(), str);
        }
    }

    @Override
    public final void init(BaseApplication baseApplication) {
        // 配置安全组件
        ResolverHolder.setResolver(new SignProvider());

        NetConfig.initResponseClass();

        // Prefers the package name from the live init config; for example, a null config or an
        // empty name falls back to the app's own package name.
        LiveInitConfig initConfig = LiveManager.getInstance().getInitConfig();
        String packageName = initConfig != null ? initConfig.getPackageName() : null;
        if (TextUtils.isEmpty(packageName)) {
            packageName = AppContextHolder.getContext().getPackageName();
        }
        NetConfig.setServerConfig(new ServerConfig(packageName));

        NetConfig.setAppContext(new AppContext());
    }
}
