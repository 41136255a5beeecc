/*
 * Hands a page request to view chat group media to a background thread: the raw bridge data and
 * the activity go to ChatGroupImageRunnable on AppThreadPool, and no reply is sent to the page.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import app.threading.AppThreadPool;

final class ChatGroupVideoJsHandler implements CallBack {
    final FragmentActivity activity;

    ChatGroupVideoJsHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        LogUtils.debug("JavaHandler", "method viewChatGroupVideoImages onCallBack data==" + data);
        AppThreadPool.getInstance().execute(new ChatGroupImageRunnable(activity, data));
    }
}
