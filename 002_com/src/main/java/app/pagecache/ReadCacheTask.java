/*
 * Loads one page-cache file on a background thread and hands the result, possibly null, to a
 * callback on the main thread. The context is held weakly, so if it has been collected the load
 * returns null.
 */
package app.pagecache;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.ref.WeakReference;

public final class ReadCacheTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "ReadCacheTask";

    private WeakReference<Context> mContext;
    private String mFileName;
    private ReadCallback mReadCallback;

    public interface ReadCallback {
        void onResult(String cacheData, String fileName);
    }

    public ReadCacheTask(ContextWrapper contextWrapper, String fileName, ReadCallback readCallback) {
        mFileName = fileName;
        mContext = new WeakReference<>(contextWrapper);
        mReadCallback = readCallback;
    }

    protected final String doInBackground(Void... params) {
        // Cancellation is checked both before and after the load, so a cancelled task skips both
        // the work and its result.
        if (isCancelled()) {
            return null;
        }
        String cacheStr = null;
        String fileName = mFileName;
        if (TextUtils.isEmpty(fileName)) {
            LogUtils.info(TAG, "fileName is null");
            return null;
        }
        Context context = (Context) this.mContext.get();
        if (context == null) {
            return null;
        }
        cacheStr = PageCache.loadCache(context, fileName);
        if (isCancelled()) {
            return null;
        }
        return cacheStr;
    }

    protected final void onPostExecute(String cacheStr) {
        if (isCancelled()) {

            LogUtils.info(TAG, "task is cacel");
            return;
        }
        // The callback also receives null when the file name was empty, the context was gone, or
        // the cache was missing or incomplete.
        if (mReadCallback != null) {
            mReadCallback.onResult(cacheStr, mFileName);
        }
    }
}
