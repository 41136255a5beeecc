/*
 * Sends the default BlankResult to BlankScreenMonitor.executeDetect, with the listener's webView
 * and needDetect flag, after BlankDetectTask fails to scale the screenshot. The duration passed is
 * measured from the capture start, so it includes the wait before this task runs.
 */
package app.util3;

import com.vivo.space.web.AddressItemListener;
import com.vivo.space.web.BlankScreenMonitor;

import app.util3.BlankDetector.BlankResult;

/** 结果反馈任务 */
public final class EmptyResultTask implements Runnable {
    public final AddressItemListener callback;
    public final long startTime;

    public EmptyResultTask(final AddressItemListener callback,
        final long startTime) {
        this.callback = callback;
        this.startTime = startTime;
    }

    public final void run() {
        final BlankResult blankResult = new BlankResult();
        final long finishStamp = System.currentTimeMillis();
        final long execTimeConsume = finishStamp - startTime;
        // 调用黑白屏检测CallBack
        BlankScreenMonitor.executeDetect(callback.webView,
            callback.needDetect, blankResult, execTimeConsume);
    }
}
