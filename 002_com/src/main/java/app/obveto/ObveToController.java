/*
 * Runs a batch of NetConnectTask requests in parallel and reports their parsed results once, on
 * the main thread. start sizes a thread pool and a CountDownLatch to the batch and hands the list
 * to a background thread. That thread submits one ConnectTask per request, waits on the latch,
 * gathers each non-null result into a map keyed by request tag, and posts the map through
 * ConnectHandler to the callback. Each ConnectTask counts the latch down when it ends; cancel sets
 * the flag, cancels the futures and drains the latch so the waiting thread wakes.
 */
package app.obveto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import security.SecurityUrlFilter;

/**
 * 多url并发请求控制器
 */
public final class ObveToController {
    /**
     * Created in start when absent or shut down; doRequest shuts it down after collecting, so the
     * next start builds a pool sized for its own batch.
     */
    private ThreadPoolExecutor executor;
    /**
     * Both the record of submitted tasks and the monitor shared by doRequest and cancel.
     */
    private ArrayList futures = new ArrayList();
    /**
     * doRequest waits for this to reach zero before reading any future.
     */
    private CountDownLatch latch;
    private ResultCallback callback;
    private Handler handler;
    /**
     * Batch size recorded by start; doRequest refuses to run when the list's size differs.
     */
    private int taskCount;
    /**
     * Written by cancel on any thread, read by the worker thread and by ConnectHandler on the main
     * thread.
     */
    private volatile boolean cancelled;

    /**
     * These static accessors let ConnectHandler and ConnectTask read private state.
     */
    static ResultCallback getCallback(ObveToController controller) {
        return controller.callback;
    }

    static CountDownLatch getLatch(ObveToController controller) {
        return controller.latch;
    }

    static boolean isCancelled(ObveToController controller) {
        return controller.cancelled;
    }

    //执行请求
    static void doRequest(ObveToController controller, ArrayList requests) {
        // A size mismatch only logs: nothing is submitted, the latch is untouched and no callback
        // is sent.
        int requestNum = controller.taskCount;
        if (requestNum != requests.size()) {
            LogUtils.error("ObveToController", "err doRequest num");
        } else {
            final ArrayList futureList = controller.futures;
            if (futureList != null) {
                int i = 0;
                while (i < requestNum) {
                    // Locking once per request lets cancel run between submissions; once the flag
                    // is set, the remaining requests are skipped while i still advances.
                    synchronized (futureList) {
                        if (!controller.cancelled) {
                            NetConnectTask request = (NetConnectTask) requests.get(i);
                            futureList.add(controller.executor.submit(controller.new ConnectTask(request)));
                        }
                    }
                    i++;
                }
                try {
                    // For 3 requests, three countDown calls release this; cancel can also release
                    // it early by draining the count.
                    controller.latch.await();
                    LogUtils.info("ObveToController", "connect finish");
                    final HashMap<String, Object> resultMap = new HashMap<>();
                    // Futures are read in submission order, so when two requests share a tag the
                    // later one's data wins, and null data leaves the key out.
                    for (int j = 0; j < futureList.size(); j++) {
                        Future future = (Future) futureList.get(j);
                        // A future that was cancelled throws here. The outer catch then logs it
                        // and sends no callback.
                        ConnectResult result = (ConnectResult) future.get();
                        try {
                            Object object = result.data;
                            if (object != null) {
                                String key = result.key;
                                resultMap.put(key, object);
                            }
                        } catch (Exception e) {
                            NetStatReporter.getInstance().reportStat(result.key, e.getMessage(), -1, false);
                            LogUtils.errorWithThrowable("ObveToController", "ex", e);
                        }
                    }
                    controller.executor.shutdown();
                    futureList.clear();
                    // The handler is bound to the main looper, so onFinished runs there rather
                    // than on this worker thread.
                    final Message msg = controller.handler.obtainMessage();
                    msg.obj = resultMap;
                    controller.handler.sendMessage(msg);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ObveToController", "ex", e);
                }
            } else {
                LogUtils.error("ObveToController", "err doRequest num");
            }
        }
    }

    //请求任务
    final class ConnectTask implements Callable {
        private NetConnectTask request;

        public ConnectTask(NetConnectTask request) {
            this.request = request;
        }

        @Override
        public final Object call() throws Exception {
            LogUtils.info("ObveToController", "ConnectTask start");
            new SecurityUrlFilter();
            NetConnectTask request = this.request;
            try {
                Response response = request.executeSync();
                ConnectResult entity = new ConnectResult();
                entity.key = request.getTag();
                int i = 0;
                if (response != null) {
                    // A null response is reported as status 0; only a 200 status counts as
                    // success.
                    i = response.code();
                }
                NetStatReporter.getInstance().reportStat(entity.key, "", i, i == 200);

                // 数据返回处理
                Object object = null;
                if (response == null || response.body() == null) {
                    // skip
                } else {
                    String body = response.body().string();
                    body = SecurityUrlFilter.decryptIfNeeded(body);
                    object = request.getProcessor().parseData(body);
                }
                entity.data = object;
                if (response != null) {
                    try {
                        // Closing comes after the body has been read into a string; a failure to
                        // close is logged and the result is still returned.
                        response.close();
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("ObveToController", "ex=", e);
                    }
                }
                return entity;
            } finally {
                // Counts down once the task has ended, whether it succeeded or threw.
                getLatch(ObveToController.this).countDown();
            }
        }
    }

    /**
     * Carried from ConnectTask to doRequest through the future.
     */
    static final class ConnectResult {
        protected Object data;
        protected String key;
    }

    //取消请求
    public final void cancel() {
        // Setting the flag under the futures lock means each task doRequest submitted before this
        // point is cancelled here, and any later submission sees the flag.
        ArrayList array = this.futures;
        synchronized (array) {
            cancelled = true;
            Iterator iterator = array.iterator();
            while (iterator.hasNext()) {
                Future future = (Future) iterator.next();
                boolean bool = true;
                if (future != null) {
                    future.cancel(bool);
                }
            }
        }
        if (latch != null) {
            // Draining to zero releases doRequest's await even though tasks that were never
            // submitted will never count down.
            while (latch.getCount() != 0L) {
                latch.countDown();
            }
        }
    }

    //是否请求完成
    public final boolean isFinished() {
        boolean bool;
        int result;
        // True when no batch has started or the latch has reached zero, including after cancel
        // drains it.
        if (latch != null) {
            long flag = latch.getCount();
            result = flag == 0L ? 1 : 0;
        } else {
            result = 1;
        }
        bool = result != 0;
        return bool;
    }

    //开始请求
    public final void start(ArrayList requests, ResultCallback callback) {
        cancelled = false;
        int num = requests.size();
        if (executor == null || executor.isShutdown()) {
            // Core and max size both equal the current batch's size, so each request gets its own
            // thread. An empty list throws here, because max size must be positive. The queue
            // holds up to 64 waiting tasks.
            BlockingQueue queue = new ArrayBlockingQueue(64);
            executor = new ThreadPoolExecutor(num, num, 0, TimeUnit.MILLISECONDS, queue, new ConnectThreadFactory());
        }
        // If start runs while a batch is still counting down, the existing latch and pool are kept
        // instead of being sized to this batch.
        if (latch == null || latch.getCount() == 0L) {
            // Created again once the previous batch has finished, sized by the current batch.
            latch = new CountDownLatch(num);
        }
        taskCount = num;
        this.callback = callback;
        handler = new ConnectHandler(this, Looper.getMainLooper());
        cancelled = false;
        // Clears futures left over when an earlier doRequest threw before reaching its own clear.
        futures.clear();
        // The new thread, not the caller, blocks on the latch, so start returns at once.
        new Thread(new ConnectRunnable(this, requests)).start();
    }

    //接口类
    public interface ResultCallback {
        /**
         * map holds parsed data keyed by request tag; bool is the controller's cancelled flag.
         */
        void onFinished(HashMap<String, Object> map, boolean bool);
    }

}
