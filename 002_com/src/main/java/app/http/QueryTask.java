package app.http;

import java.util.ArrayList;

/**
 * 查询任务抽象基类
 * 提供查询任务的基本结构和接口定义
 *
 * @param <QueryInfo> 查询信息类型
 * @param <ResultInfo> 结果信息类型
 */
public abstract class QueryTask<QueryInfo, ResultInfo>
{
    protected String label;
    protected boolean secure;
    protected boolean logEnabled;

    public final void setLabel(String label)
    {
        // Stored with a prefix and a trailing space, so "abc" becomes "query task[abc] " and log
        // text can follow directly. Before this is called, the label is null and log lines start
        // with "null".
        this.label = "query task[" + label + "] ";
    }

    public final void setLogEnabled(boolean logEnabled)
    {
        this.logEnabled = logEnabled;
    }

    public final void setSecure(boolean secure)
    {
        this.secure = secure;
    }

    /**
     * 执行查询任务
     *
     * @param params 请求参数
     * @param results 结果数据
     * @param includeMetadata 下载类型标志
     * @return 查询结果
     */
    public abstract TaskResult execute(ArrayList params, ArrayList results, boolean includeMetadata);

    /**
     * 任务结果
     * 包含查询执行的结果信息
     */
    public final class TaskResult
    {
        /**
         * Inner class, so a result can only be created through a task instance. Code 0 means
         * success.
         */
        boolean success;
        String message;
        int code;

        /**
         * 构造函数
         *
         * @param success 是否成功
         * @param message 结果消息
         * @param code 结果代码
         */
        public TaskResult(boolean success, String message, int code)
        {
            this.success = success;
            this.message = message;
            this.code = code;
        }

        public final boolean isSuccess()
        {
            return success;
        }

        public final String getMessage()
        {
            return message;
        }

        public final int getCode()
        {
            return code;
        }
    }
}
