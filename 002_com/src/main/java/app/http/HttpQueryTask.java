/*
 * Base class for a POST query: subclasses turn params into a request body and parse the reply into
 * results, while execute handles sending, retries and mapping the outcome to a TaskResult code.
 * Each attempt opens a connection through HttpRequestHelper and falls back to IPs resolved over
 * HTTP DNS when the host cannot be resolved. The reply text reaches parseResponse only after a 200
 * response has been read in full. Result codes are 0 for success, 1 for a connect failure with no
 * network, 2 for a connect failure with the network up or for a server error, and 3 when
 * parseResponse rejects the reply.
 */
package app.http;

import android.net.Uri;

import app.render.RenderUtils;
import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;
import net.zaldavio.HttpDnsResolver;
import sysutil.DeviceUtils;
import sysutil.NetworkUtils2;

import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP 查询任务基类
 * 提供基于 HTTP POST 的查询任务基础实现
 * 包含请求构建、发送、响应读取等功能
 * 子类需要实现模板方法来构建请求体和解析响应
 *
 * @param <QueryInfo> 查询信息类型
 * @param <ResultInfo> 结果信息类型
 */
public abstract class HttpQueryTask<QueryInfo, ResultInfo> extends QueryTask<QueryInfo, ResultInfo>
{
    /** 原始参数 */
    protected ArrayList params;

    // ==================== 模板方法：请求构建 ====================

    /**
     * 构建请求体
     * 子类需要实现此方法来构建特定的请求体
     *
     * @param params 请求参数
     * @return 请求体字符串
     */
    protected abstract String buildRequestBody(ArrayList params);

    // ==================== 模板方法：响应解析 ====================

    /**
     * 解析响应数据
     * 子类需要实现此方法来解析特定的响应数据
     *
     * @param response 响应数据字符串
     * @param results 结果数据列表
     * @return 解析结果
     */
    protected abstract ParsedResult parseResponse(String response, ArrayList results);

    /**
     * 解析结果内部类
     * 封装响应解析的结果
     */
    public final class ParsedResult
    {
        /**
         * Read by execute: when false, message becomes the TaskResult message with code 3.
         */
        boolean success;
        String message;

        public ParsedResult(boolean success, String message)
        {
            this.success = success;
            this.message = message;
        }
    }

    // ==================== 核心方法：查询执行 ====================

    /**
     * 执行查询任务
     * 实现 QueryTask 的抽象方法
     *
     * @param params 请求参数
     * @param results 结果数据
     * @param includeMetadata 为 true 时 downloadType 取 2，否则取 1
     * @return 查询结果
     */
    @Override
    public final TaskResult execute(ArrayList params, ArrayList results, boolean includeMetadata)
    {
        // 构建请求体
        String postData = buildRequestBody(params);

        // Kept in the field so subclasses can read the raw params after the body is built.
        this.params = params;
        HttpsURLConnection conn = null;
        boolean shouldRetry = true;
        int retryCount = 0;
        String responseData = null;
        // Stays -1 only if no attempt got a response code, and it carries over between attempts: a
        // 302 followed by an exception ends as a server error with 302, not as a connect error.
        int lastResponseCode = -1;

        // 重试逻辑
        // 不重试的条件：响应码为 400~499 或 500~599
        // 最多重试 3 次
        while (shouldRetry && retryCount < 3 && responseData == null)
        {
            // Counted before the attempt, so there are at most 3 tries; an exception on every try
            // gives three tries and then a connect error.
            retryCount++;
            ModelUpgradeLog.info("RequestApp", label + "try to make a request , tryTimes=" + retryCount);

            try
            {
                // The base URL is taken from getVersionName() as an encoded path; includeMetadata
                // picks downloadType 2 or 1.
                String urlString = new Uri.Builder().encodedPath(ModelUpgradeManager.getInstance().getVersionName()).appendQueryParameter("downloadType", includeMetadata ? "2" : "1").toString();

                try
                {
                    conn = HttpRequestHelper.openPostConnection(new URL(urlString), postData, 5000, 5000);
                }
                catch (UnknownHostException ex)
                {
                    // The fallback runs only when version info exists, HTTP DNS is not skipped and
                    // it returns at least one IP; otherwise the original exception goes to the
                    // outer catch and the attempt counts as failed.
                    if (ModelUpgradeManager.getInstance().getVersionInfo() == null)
                    {
                        throw ex;
                    }

                    ArrayList<String> httpDnsIps = null;
                    if (!DeviceUtils.shouldSkipHttpDns())
                    {
                        httpDnsIps = HttpDnsResolver.resolveIps();
                    }
                    if (httpDnsIps == null || httpDnsIps.isEmpty())
                    {
                        throw ex;
                    }

                    // Releases a connection still held in conn from an earlier attempt before it
                    // is replaced.
                    if (conn != null)
                    {
                        conn.disconnect();
                    }
                    conn = RenderUtils.requestByIp(httpDnsIps, urlString, postData);
                    if (conn == null)
                    {
                        throw ex;
                    }
                }

                lastResponseCode = conn.getResponseCode();

                // Redirects are not followed, so a 3xx lands in the else branch and is retried
                // like any other code outside 4xx/5xx; a 200 whose body cannot be read leaves
                // responseData null and is retried as well.
                if (lastResponseCode == 200)
                {
                    // 成功，读取响应
                    responseData = HttpRequestHelper.readResponse(conn);
                }
                else
                {
                    // 判断是否需要重试
                    boolean notRetry = (lastResponseCode >= 400 && lastResponseCode <= 499)
                            || (lastResponseCode >= 500 && lastResponseCode <= 599);
                    // Any 4xx or 5xx ends the loop after this attempt; for example, a 503 on the
                    // first try gives a single try and a server-error result.
                    shouldRetry = !notRetry;
                    ModelUpgradeLog.info("RequestApp", label + "response code not ok, return null");
                }
            }
            catch (Exception e)
            {
                ModelUpgradeLog.error("RequestApp", label + "request error " + e);
            }
            finally
            {
                // Runs after every attempt; any body has already been copied into a string, so the
                // connection is not needed past this point.
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
        }

        // 处理响应结果
        if (responseData != null)
        {
            // parseResponse fills results and decides success; on failure its message is kept and
            // returned with code 3.
            ParsedResult parsedResult = parseResponse(responseData, results);
            if (parsedResult.success)
            {
                ModelUpgradeLog.info("RequestApp", label + "response success");
                return new TaskResult(true, "", 0);
            }
            else
            {
                ModelUpgradeLog.info("RequestApp", label + "response error");
                return new TaskResult(false, parsedResult.message, 3);
            }
        }

        // 连接错误处理
        if (lastResponseCode == -1)
        {
            ModelUpgradeLog.info("RequestApp", label + "connect error");
            // Code 1 means the device has no network; code 2 means the network is up but the
            // request still got no response code.
            if (NetworkUtils2.isConnected(ModelUpgradeManager.getInstance().getContext()))
            {
                return new TaskResult(false, "connect error", 2);
            }
            else
            {
                return new TaskResult(false, "connect error", 1);
            }
        }

        // 服务器错误
        ModelUpgradeLog.info("RequestApp", label + "server error,response code=" + lastResponseCode);
        // Reached when the last code seen was not 200, for example after a single 404 or after
        // three 302s.
        return new TaskResult(false, "server error,response code=" + lastResponseCode, 2);
    }
}
