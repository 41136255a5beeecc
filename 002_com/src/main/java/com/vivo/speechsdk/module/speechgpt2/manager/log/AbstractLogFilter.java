/*
 * Chain of responsibility for JSON log entries. Each filter either handles an entry itself or
 * passes it to the next filter set through setNextFilter. An entry that no filter claims is
 * printed at info level under this base class's tag.
 */
package com.vivo.speechsdk.module.speechgpt2.manager.log;

import com.vivo.speechsdk.common.utils.LogUtil;

import org.json.JSONObject;

/**
 * 责任链基类
 *
 */
public abstract class AbstractLogFilter {

    private static final String TAG = "AbstractLogFilter";

    /**
     * Null marks the end of the chain. Only the first filter whose canHandle returns true gets
     * handleLog for an entry, and later filters never see it.
     */
    private AbstractLogFilter mNextFilter;

    /**
     * 处理日志
     */
    public void processLog(JSONObject log) {
        if (canHandle(log)) {
            handleLog(log);
        } else {
            if (mNextFilter != null) {
                mNextFilter.processLog(log);
            } else {
                LogUtil.i(TAG, log.toString());
            }
        }
    }

    /**
     * 设置下一个过滤器
     */
    public void setNextFilter(AbstractLogFilter filter) {
        this.mNextFilter = filter;
    }

    /**
     * 获取过滤器名称
     */
    protected abstract String getFilterName();

    /**
     * 判断是否可以处理该日志
     */
    protected abstract boolean canHandle(JSONObject log);

    /**
     * 处理日志的具体逻辑
     */
    protected abstract void handleLog(JSONObject log);
}
