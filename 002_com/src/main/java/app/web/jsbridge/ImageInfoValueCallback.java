package app.web.jsbridge;

import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import app.threading.AppThreadPool;

/**
 * Takes the image info the page returns and hands it, together with the original bridge data, to
 * ShowImageInfoTask.
 */
public final class ImageInfoValueCallback implements ValueCallback<String> {
    public final FragmentActivity activity;
    public final String data;

    public ImageInfoValueCallback(FragmentActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onReceiveValue(String value) {
        // The work runs on the app pool, not on the thread that delivered the value.
        AppThreadPool.getInstance().execute(new ShowImageInfoTask(activity, value, data));
    }
}
