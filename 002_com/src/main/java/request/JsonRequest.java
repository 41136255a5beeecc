/*
 * Deprecated request wrapper around NetConnectTask. setUrl and setParser must be called before
 * execute, because their fields are read when the task is built. execute starts a request with
 * method 0 and routes the result through RequestCallbackAdapter to the caller's RequestCallback.
 */
package request;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.component.jsonparser.BaseJsonParser;

import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;

@Deprecated
public final class JsonRequest<T> {
    protected NetConnectTask netTask;
    protected String url;
    protected BaseJsonParser parser;

    public final void cancel() {
        NetRequestUtils.cancelIfRunning(netTask);
    }

    public final void execute(RequestCallback<T> requestCallback) {
        // Only one task is kept per instance, and a still-running earlier task is cancelled before
        // it is replaced.
        NetRequestUtils.cancelIfRunning(netTask);
        NetConnectTask netConnectTask = new NetConnectTask(AppContext.getApplication(), new RequestCallbackAdapter(this, requestCallback), parser, url, null);
        this.netTask = netConnectTask;
        netConnectTask.setRequestMethod(0);
        this.netTask.setParser(new PassthroughProcessor());
        NetConnectTask netConnectTask2 = this.netTask;
        netConnectTask2.execute();
    }

    public final void setParser(BaseJsonParser baseJsonParser) {
        this.parser = baseJsonParser;
    }

    public final void setUrl(String str) {
        this.url = str;
    }
}
