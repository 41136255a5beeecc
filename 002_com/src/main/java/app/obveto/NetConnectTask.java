/*
 * Configures one HTTP request and runs it through a NetConnectClient, handing the outcome to a
 * ResultListener. Constructors fix the URL, params, method and context, and setters adjust flags
 * before execute() or executeSync() builds a fresh client, picks the URL processor and builds the
 * request. On an asynchronous run the client calls back into ResponseHandler. It may decrypt the
 * body, stores code and body on the task, runs the DataParser when the status is 300, and then
 * posts the listener call, after which the connection is cleared. Every status query derives from
 * whether a connection exists and whether it was canceled.
 */
package app.obveto;

import android.app.Activity;
import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;
import app.json.DataParser;
import security.SecurityUrlFilter;
import app.threading.ExecutableTask;

public class NetConnectTask implements NetConnectClient.UrlProcessor, ExecutableTask {
    /**
     * Fallback fourth argument for the listener, used only when parsedData is null after the
     * response.
     */
    private Object extra;
    /**
     * Passed to setSecureRequest, and in handleResponse it forces decryption even for URLs the
     * filter does not whitelist, unless sync is set.
     */
    private boolean forceDecrypt;
    private String baseUrl;
    public Context context;
    protected NetConnectClient connection;
    /**
     * Handed to the client's setForceSecurity on both the async and the sync path.
     */
    private boolean disableRetry;
    /**
     * Passed to setJsonBody by execute() only; executeSync() never forwards it.
     */
    private boolean cacheEnabled;
    private HashMap<String, String> params;
    /**
     * When non-null this replaces the task itself as URL processor, so the common base params from
     * process() are not appended.
     */
    private PassthroughProcessor parser;
    /**
     * Starts at 0 from every constructor and is passed unchanged to buildRequest;
     * setRequestMethod, setMethod and setRequestType all write it.
     */
    private int requestMethod;
    private String tag;
    /**
     * Starts true and is only cleared and logged by disableForumLogin; nothing shown reads it.
     */
    private boolean needForumLogin;
    private int resultCode;
    private String resultData;
    /**
     * True only through the two-argument constructor; it suppresses decryption in handleResponse
     * and is forwarded to setEncryptionDisabled in executeSync().
     */
    private boolean sync;
    private DataParser processor;
    private Object parsedData;
    private ResultListener listener;

    /**
     * Receives each finished request from the client (RequestCallback passes 300 with the body on
     * success and 202 with null data when the body cannot be read) and records it on the enclosing
     * task.
     */
    public final class ResponseHandler {
        public final void handleResponse(NetConnectClient client, int status, String data, String url) {
            NetConnectTask netConnectTask = NetConnectTask.this;
            // Decrypts when the URL is whitelisted or forceDecrypt is set, and never for a sync
            // task; e.g. a non-whitelisted URL with forceDecrypt false keeps the raw body.
            if ((new SecurityUrlFilter().isWhitelisted(url) || NetConnectTask.isForceDecrypt(netConnectTask)) && !NetConnectTask.isSync(netConnectTask)) {
                data = SecurityUrlFilter.decryptIfNeeded(data);
            }
            client.abort();
            NetConnectTask.setResultData(netConnectTask, data);
            NetConnectTask.setResultCode(netConnectTask, status);
            LogUtils.debug("NetConnectTask", "data " + data + " connStatus " + status + " httpCode 0");
            // Parsing needs both a processor and status 300, so the 202 failure path never parses
            // and parsedData keeps its earlier value, null unless set before.
            if (NetConnectTask.getProcessor(netConnectTask) != null && status == 300) {
                NetConnectTask.setParsedData(netConnectTask, NetConnectTask.getProcessor(netConnectTask).parseData(data));
            }
            // Deliver the result to the listener on the handler's thread
            androidx.constraintlayout.core.dsl.a_2.a().post(new Runnable() {
                @Override
                public final void run() {
                    NetConnectTask netConnectTask = NetConnectTask.this;
                    if (NetConnectTask.getListener(netConnectTask) != null) {
                        // The first argument is isBusy(), which at this point is the connection's
                        // canceled flag because connection has not yet been cleared.
                        NetConnectTask.getListener(netConnectTask).onResult(netConnectTask.isBusy(), NetConnectTask.getResultData(netConnectTask), NetConnectTask.getResultCode(netConnectTask), NetConnectTask.getParsedData(netConnectTask) != null ? NetConnectTask.getParsedData(netConnectTask) : NetConnectTask.getExtra(netConnectTask));
                    }
                    // Clearing the connection after delivery makes isBusy() true and isCanceled()
                    // false from then on, and lets a later execute() build a new client.
                    netConnectTask.connection = null;
                }
            });
        }
    }

    /**
     * Callback contract: canceled flag, raw body, status code and either the parsed object or the
     * extra value.
     */
    public interface ResultListener<T> {
        void onResult(boolean z, String str, int i, T t);
    }

    static int getResultCode(NetConnectTask netConnectTask) {
        return netConnectTask.resultCode;
    }

    static String getResultData(NetConnectTask netConnectTask) {
        return netConnectTask.resultData;
    }

    static boolean isSync(NetConnectTask netConnectTask) {
        return netConnectTask.sync;
    }

    static boolean isForceDecrypt(NetConnectTask netConnectTask) {
        return netConnectTask.forceDecrypt;
    }

    static Object getExtra(NetConnectTask netConnectTask) {
        return netConnectTask.extra;
    }

    static ResultListener getListener(NetConnectTask netConnectTask) {
        return netConnectTask.listener;
    }

    static Object getParsedData(NetConnectTask netConnectTask) {
        return netConnectTask.parsedData;
    }

    static DataParser getProcessor(NetConnectTask netConnectTask) {
        return netConnectTask.processor;
    }

    static void setResultCode(NetConnectTask netConnectTask, int code) {
        netConnectTask.resultCode = code;
    }

    static void setResultData(NetConnectTask netConnectTask, String data) {
        netConnectTask.resultData = data;
    }

    static void setParsedData(NetConnectTask netConnectTask, Object obj) {
        netConnectTask.parsedData = obj;
    }

    /**
     * Used as URL processor when no PassthroughProcessor is set; appends the common base params to
     * the request URL.
     */
    @Override
    public final String process(String url) {
        return NetRequestUtils.buildUrlWithParams(url, CommonNetParams.buildBaseParams());
    }

    /**
     * Runs when there is no connection or the current one is not canceled, so once cancel() takes
     * effect, further calls do nothing until delivery clears the connection. Each run replaces the
     * connection with a new client.
     */
    @Override
    public void execute() {
        if (this.connection == null || !this.connection.isCanceled()) {
            NetConnectClient netConnectClient = new NetConnectClient(this.context, new ResponseHandler());
            this.connection = netConnectClient;
            netConnectClient.setSecureRequest(this.forceDecrypt);
            this.connection.setForceSecurity(this.disableRetry);
            // Choosing the passthrough processor bypasses process(), sending the URL without base
            // params.
            if (this.parser == null) {
                this.connection.setUrlProcessor(this);
            } else {
                this.connection.setUrlProcessor(this.parser);
            }
            this.connection.getClass();
            this.connection.setJsonBody(this.cacheEnabled);
            Request buildRequest = this.connection.buildRequest(this.requestMethod, this.baseUrl, this.params);
            // When the client cannot build a request nothing is enqueued and the listener is never
            // called.
            if (buildRequest != null) {
                this.connection.enqueueRequest(buildRequest);
            }
        }
    }

    /**
     * Does nothing before the first execute() or after a result has been delivered, since
     * connection is null then.
     */
    public final void cancel() {
        if (this.connection != null) {
            this.connection.cancel();
        }
    }

    public final DataParser getProcessor() {
        return this.processor;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * Returns true when there is no connection, i.e. never started or already delivered; otherwise
     * returns the connection's canceled flag.
     */
    public final boolean isBusy() {
        if (this.connection != null) {
            return this.connection.isCanceled();
        }
        return true;
    }

    public final void enableCache() {
        this.cacheEnabled = true;
    }

    public final void setRequestMethod(int method) {
        this.requestMethod = method;
    }

    /**
     * Overload keyed on argument type: a PassthroughProcessor sets the URL processor, while a
     * DataParser sets the response parser.
     */
    public final void setParser(PassthroughProcessor passthroughProcessor) {
        this.parser = passthroughProcessor;
    }

    /** The parser of the response data (also setResponseParser): what parseData hands the listener. */
    public final void setParser(DataParser dataParser) {
        this.processor = dataParser;
    }

    public final void setResponseParser(DataParser dataParser) {
        this.processor = dataParser;
    }

    public final void setCallback(ResultListener resultListener) {
        this.listener = resultListener;
    }

    public final void setRequestTag(String tag) {
        this.tag = tag;
    }

    public final void setMethod(int method) {
        this.requestMethod = method;
    }

    public final void setRequestType(int method) {
        this.requestMethod = method;
    }

    /**
     * Same as execute(); startRequest() is another alias.
     */
    public final void start() {
        execute();
    }

    /** True while a started request has not been canceled. */
    public final boolean isActive() {
        return !isBusy();
    }

    public final boolean isRunning() {
        return !isBusy();
    }

    /** True once the request was started and then canceled. */
    public final boolean isCanceled() {
        return this.connection != null && this.connection.isCanceled();
    }

    public final boolean isCancelled() {
        return isCanceled();
    }

    public final void startRequest() {
        execute();
    }

    public final void cancelRequest() {
        cancel();
    }

    /**
     * Same value as isBusy(), as is isFinished().
     */
    public final boolean isDone() {
        return isBusy();
    }

    public final boolean isFinished() {
        return isBusy();
    }

    public final void setDisableRetry() {
        this.disableRetry = true;
    }

    public final void setExtra(Object obj) {
        this.extra = obj;
    }

    /**
     * Only clears and logs the flag.
     */
    public final void disableForumLogin() {
        this.needForumLogin = false;
        LogUtils.info("NetConnectTask", "mIsNeedForumLogin is : " + this.needForumLogin);
    }

    public final void setForceDecrypt() {
        this.forceDecrypt = true;
    }

    public final void setListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Builds a new client like execute() but skips the canceled check and setJsonBody and adds
     * setEncryptionDisabled(sync). It returns the client's synchronous response, or null when no
     * request could be built.
     */
    public Response executeSync() {
        this.connection = new NetConnectClient(this.context, new ResponseHandler());
        this.connection.setSecureRequest(this.forceDecrypt);
        this.connection.setForceSecurity(this.disableRetry);
        this.connection.setEncryptionDisabled(this.sync);
        if (this.parser == null) {
            this.connection.setUrlProcessor(this);
        } else {
            this.connection.setUrlProcessor(this.parser);
        }
        Request buildRequest = this.connection.buildRequest(this.requestMethod, this.baseUrl, this.params);
        if (buildRequest != null) {
            return this.connection.executeSync(buildRequest);
        }
        return null;
    }

    /**
     * Uses an empty mutable param map and marks the task sync, which disables decryption in
     * handleResponse.
     */
    public NetConnectTask(BaseApplication baseApplication, String url) {
        this(baseApplication, url, new HashMap());
        this.sync = true;
    }

    public NetConnectTask(Context context, ResultListener resultListener, DataParser dataParser, String url, HashMap<String, String> params) {
        this.parsedData = null;
        this.needForumLogin = true;
        this.sync = false;
        this.forceDecrypt = false;
        this.disableRetry = false;
        this.processor = dataParser;
        this.listener = resultListener;
        // Any Activity is swapped for the application instance, so the task never holds an
        // Activity context.
        if (context instanceof Activity) {
            this.context = BaseApplication.getInstance();
        } else {
            this.context = context;
        }
        this.baseUrl = url;
        this.params = params;
        this.requestMethod = 0;
        LogUtils.debug("NetConnectTask", "url = " + url);
    }

    /** A request with the given method whose callback and parser are set afterwards. */
    public NetConnectTask(Context context, String url, HashMap<String, String> params, int method) {
        this(context, null, null, url, params);
        // Overrides the 0 set by the delegated constructor.
        this.requestMethod = method;
    }

    /**
     * A null application falls back to BaseApplication.getInstance(); listener and processor stay
     * null, so a result is stored but delivered to no one.
     */
    public NetConnectTask(BaseApplication baseApplication, String url, HashMap params) {
        this.parsedData = null;
        this.needForumLogin = true;
        this.sync = false;
        this.forceDecrypt = false;
        this.disableRetry = false;
        if (baseApplication != null) {
            this.context = baseApplication;
        } else {
            this.context = BaseApplication.getInstance();
        }
        this.baseUrl = url;
        this.params = params;
        this.requestMethod = 0;
    }
}
