package app.tips.report;

import android.content.Context;

import java.util.Map;

/**
 * @apiNote 统一的上报接口
 */
public interface VCodeReporter {

    /**
     * 前置初始化
     *
     * @param ctx 上下文
     */
    void init(Context ctx);

    /**
     * 上报
     *
     * @param eventId 事件id
     * @param params  上报参数
     */
    void report(String eventId, Map<String, String> params);
}
