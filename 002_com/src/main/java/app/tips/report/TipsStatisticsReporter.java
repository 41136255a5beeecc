/*
 * Lazily created singleton that picks its VCodeReporter once: CtsCommonUtil when the vcode
 * TrackerConfig class is present, otherwise a no-op reporter. report rejects an empty event id or
 * a null context. It then calls init on the calling thread with the application context and hands
 * the event to TaskExecutor inside a ReportTask.
 */
package app.tips.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.tipshelper.util.TaskExecutor;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.space.service.utils.CtsCommonUtil;
import com.vivo.vcode.TrackerConfig;

import java.util.Map;

public final class TipsStatisticsReporter {

    // 上报在后台线程中异步执行
    VCodeReporter reporter;

    TipsStatisticsReporter() {
        try {
            // 让编译器接受下面的 ClassNotFoundException 处理
            if (false) {
                throw new ClassNotFoundException();
            }
            // 先访问 vcode SDK 的类，再创建依赖它的 reporter
            byte mode = TrackerConfig.MODE_SCREEN;
            reporter = new CtsCommonUtil();
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            SLog.i("TipsStatisticsReporter", "com.vivo.vcode.TrackerConfig not found");
        }

        // Guarantees a non-null reporter after construction, whichever branch failed.
        if (reporter == null) {
            reporter = new NoopVCodeReporter();
        }
    }

    public static TipsStatisticsReporter getInstance() {
        return InstanceHolder.instance;
    }

    // 单例类持有者 (jvm类加载机制保证其唯一性)
    private static final class InstanceHolder {
        /**
         * Built on first getInstance call, so the vcode class check happens then and only once.
         */
        private static final TipsStatisticsReporter instance = new TipsStatisticsReporter();
    }

    /**
     * 统一的上报接口
     *
     * @param ctx     上下文
     * @param eventId 事件id
     * @param params  上报参数
     */
    public void report(final Context ctx, final String eventId, final Map<String, String> params) {
        if (TextUtils.isEmpty(eventId)) {
            SLog.e("TipsStatisticsReporter", "report: eventId is empty");
            return;
        }
        if (ctx == null) {
            SLog.e("TipsStatisticsReporter", "context is null");
            return;
        }
        // init runs on every report call, so implementations must tolerate repeated init.
        reporter.init(ctx.getApplicationContext());
        // The params map is passed by reference, so later changes by the caller may be seen by the
        // background task.
        TaskExecutor.execute(new ReportTask(this, eventId, params));
    }
}
