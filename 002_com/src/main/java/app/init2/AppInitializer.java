/*
 * Runs a fixed, ordered list of startup tasks, and separately a deferred list, on the calling
 * thread; each pass first stores the application context globally and ends by logging how long it
 * took. Security setup comes first in the main list but only queues work on a thread pool, so the
 * later tasks run before it finishes and must cope with the security flag still being false.
 */
package app.init2;

import com.vivo.space.lib.base.BaseApplication;

import appcontext.AppContextHolder;
import app.util6.LiveSdkLog;

import java.util.ArrayList;

public final class AppInitializer {

    private static ArrayList<AppInitTask> tasks = new ArrayList<>();
    private static ArrayList<AppInitTask> deferredTasks = new ArrayList<>();

    static {
        tasks.add(new SecurityInitTask());      //安全SDK初始化
        tasks.add(new ResolverAndNetInitTask());//网络SDK初始化，添加安全组件设置
        tasks.add(new TrackerInitTask());       //数据上报SDK初始化
        tasks.add(new PlayerInitTask());        //播放器SDK初始化
        tasks.add(new LogInitTask());           //日志SDK初始化
        deferredTasks.add(new LifecycleRegistrationTask());
    }

    public static void initTasks(BaseApplication app) {
        if (app == null) {
            return;
        }
        // Set before any task runs, because tasks such as the net setup read the context back
        // through AppContextHolder.
        AppContextHolder.init(app.getApplicationContext());
        long millis = System.currentTimeMillis();
        for (AppInitTask app_init_task : tasks) {
            app_init_task.init(app);
        }
        LiveSdkLog.logInitDuration(System.currentTimeMillis() - millis);
    }

    public static void initDeferredTasks(BaseApplication app) {
        if (app == null) {
            return;
        }
        AppContextHolder.init(app.getApplicationContext());
        long millis = System.currentTimeMillis();
        for (AppInitTask app_init_task : deferredTasks) {
            app_init_task.init(app);
        }
        LiveSdkLog.logInitDuration(System.currentTimeMillis() - millis);
    }
}
