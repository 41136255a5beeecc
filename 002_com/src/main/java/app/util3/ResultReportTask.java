/*
 * Delivers a finished BlankResult to BlankScreenMonitor.executeDetect, together with the
 * listener's webView and needDetect flag. The duration is computed when the task runs, from the
 * capture start. It therefore covers capture, scaling, scanning and the wait before this task
 * runs.
 */
package app.util3;

import com.vivo.space.web.AddressItemListener;
import com.vivo.space.web.BlankScreenMonitor;

import app.util3.BlankDetector.BlankResult;

/** 结果反馈任务 */
public final class ResultReportTask implements Runnable {
    public final AddressItemListener callback;
    public final BlankResult result;
    public final long startTime;

    public ResultReportTask(final AddressItemListener callback,
        final BlankResult result, final long startTime) {
        this.callback = callback;
        this.result = result;
        this.startTime = startTime;
    }

    public final void run() {
        final long finishStamp = System.currentTimeMillis();
        final long execTimeConsume = finishStamp - startTime;
        // 调用黑白屏检测CallBack
        BlankScreenMonitor.executeDetect(callback.webView,
            callback.needDetect, result, execTimeConsume);
    }
}
