/*
 * Runs media uploads with at most maxRunning at once. enqueue validates the input, gives each
 * request a process-wide increasing id, and wraps it in a SendTask. The task is then either
 * submitted to the thread pool or parked in waitingTasks. When a result is handled, TaskCallback
 * removes the task from the lists and promotes the head of waitingTasks. Both enqueue and
 * TaskCallback change the two lists under queueLock.
 */
package media.queue;

import app.grid.ResponsiveDebugLog;

import android.text.TextUtils;
import android.util.Log;

import app.socket.ThreadPoolManager;
import app.upload.CdnUploader;
import com.vivo.space.lib.utils.LogUtils;

import im.callback.SendPicCallback;

import media.send.MediaSender;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import media.data.MediaResponseData;
import media.data.UploadRequest;

public final class MediaUploadQueue {

    //队列操作requestId自增，这个变量和不同的队列无关系，必须是唯一的
    public volatile static long sequence = 0;

    /**
     * Holds tasks handed to the thread pool that TaskCallback has not yet removed. Its size is
     * compared with maxRunning to decide whether a new task runs or waits.
     */
    public volatile LinkedList<Runnable> runningTasks = new LinkedList<Runnable>();
    public LinkedList<Runnable> waitingTasks = new LinkedList<Runnable>();
    public Object queueLock = new Object();
    /*
     * 队列中当前同时运行的最大数量
     */
    public int maxRunning = 5;
    /**
     * Shared by every task of this queue. The constructor wires it with the CDN uploader, the
     * debug log as its scheduler, and an empty concurrent map of pending requests.
     */
    public MediaSender uploader;

    public MediaUploadQueue(CdnUploader cdnUploader, ResponsiveDebugLog debugLog) {
        MediaSender sender = new MediaSender();
        sender.uploader = cdnUploader;
        sender.scheduler = debugLog;
        sender.pendingRequests = new ConcurrentHashMap<>();
        uploader = sender;
    }

    /**
     * Reports a failure with status 4 and the given code straight to the listener, without
     * touching the queue.
     */
    public static void notifyError(int code, SendPicCallback listener) {
        MediaResponseData data = new MediaResponseData();
        data.setCode(code);
        data.setStatus(4);
        listener.onFailure(data);
    }

    /**
     * Returns the new request id, or 0 when filePath or bizId is empty or no file name can be
     * parsed. In that case the listener has already had a failure with code 2101, 2102 or 2105,
     * and nothing is queued.
     */
    public final long enqueue(String filePath, boolean isLocalFile, String bizId, SendPicCallback listener) {
        //这两个参数正常是不会为空的，为空设置错误码
        if (TextUtils.isEmpty(filePath)) {
            notifyError(2101, listener);
            return 0;
        }
        if (TextUtils.isEmpty(bizId)) {
            notifyError(2102, listener);
            return 0;
        }
        long requestId;
        synchronized (queueLock) {
            // The id is taken under a class-wide lock, so concurrent calls never share a sequence
            // value. The first request gets 1.
            long id;
            synchronized (MediaUploadQueue.class) {
                id = ++sequence;
            }
            SendTask task = new SendTask(id, uploader, filePath, isLocalFile, bizId, listener);
            // The SendTask constructor has already reported 2105 when no file name could be
            // parsed. The id taken above is still used up, so ids can have gaps.
            if (TextUtils.isEmpty(task.request.fileName)) {
                return 0;
            }

            // With maxRunning 5 and five tasks running, a sixth is parked as waiting and starts
            // only when TaskCallback promotes it.
            if (runningTasks.size() >= maxRunning) {
                //超过同时运行的最大数量，加入到等待队列
                waitingTasks.offer(task);
                task.setState(QueuedTask.STATE_WAITING);
            } else {
                //当前还有可以并发进行的位置，运行
                runningTasks.offer(task);
                task.setState(QueuedTask.STATE_SUBMIT);
                // The task joins runningTasks before it is executed, so TaskCallback can find it
                // even if it finishes at once.
                ThreadPoolManager.getInstance().execute(task);
            }
            // Read back from the task, because another enqueue could already have advanced
            // sequence.
            requestId = task.requestId;
        }

        return requestId;
    }

    /*
     * 对异步任务运行状态的抽象，提供获取requestID的能力
     */
    public abstract class QueuedTask implements Runnable {
        public static final int STATE_INIT = 0;
        public static final int STATE_WAITING = 1;
        public static final int STATE_SUBMIT = 2;
        public static final int STATE_RUN = 3;
        public static final int STATE_FINISH = 4;
        public static final int STATE_CANCEL = 5;

        /**
         * volatile because the enqueuing thread and TaskCallback write it, while the pool thread
         * reads it in run.
         */
        public volatile int state = STATE_INIT;
        public long requestId = 0;

        @Override
        public void run() {

        }

        /**
         * Once a task is STATE_CANCEL, every later setState is ignored, so a cancelled task cannot
         * move to running or finished.
         */
        public final void setState(int state) {
            /*
             * 用户取消后，除了requestID外，其它 状态都改不了了
             */
            if (this.state == STATE_CANCEL) {
                return;
            }
            this.state = state;

        }

    }

    public final class SendTask extends QueuedTask {
        public MediaSender uploader;
        public TaskCallback callback;
        public UploadRequest request;

        public SendTask(long requestId, MediaSender uploader, String filePath, boolean isLocalFile, String bizId, SendPicCallback listener) {
            super();
            this.requestId = requestId;
            this.state = STATE_INIT;
            this.uploader = uploader;
            request = new UploadRequest();
            request.filePath = filePath;
            request.isLocalFile = isLocalFile;
            request.bizId = bizId;

            String fileName = null;
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    // The name is the part after the last slash: "/sdcard/a.jpg" gives "/a.jpg"
                    // and then "a.jpg". A path without a slash makes substring(-1) throw; that is
                    // caught and leaves the name null, so 2105 is reported. A path ending in a
                    // slash keeps "/" as the name.
                    fileName = filePath.substring(filePath.lastIndexOf("/"));
                    if (fileName.length() > 1) {
                        fileName = fileName.substring(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.debug("FileUtil", "解析文件名为：" + fileName);
            }

            if (!TextUtils.isEmpty(fileName)) {
                request.fileName = fileName;
            } else {
                // The task is still built, just without a file name, and enqueue checks for that
                // and returns 0.
                notifyError(2105, listener);
            }

            callback = new TaskCallback();
            callback.queue = MediaUploadQueue.this;
            callback.listener = listener;
            callback.requestId = requestId;
        }

        @Override
        public void run() {
            setState(STATE_RUN);
            if (null != uploader) {
                try {
                    LogUtils.debug("MediaManager", "SendRunnable requestID = " + 0);
                    // The state is checked again because setState(STATE_RUN) leaves a cancelled
                    // task cancelled, so a task cancelled before it started is not sent.
                    if (state != STATE_CANCEL) {
                        uploader.send(requestId, request, callback);
                        setState(STATE_FINISH);
                    } else {
                        LogUtils.debug("MediaManager", "user has canceled , do not need process !!!");
                    }
                } catch (Exception e) {
                    LogUtils.debug("MediaManager", Log.getStackTraceString(e));
                    if (null != callback) {
                        MediaResponseData data = new MediaResponseData(0);
                        data.message = "读取文件出现异常";
                        data.code = 2106;
                        data.status = 4;
                        callback.handleResult(data);
                    }
                }
            } else {
                LogUtils.debug("MediaManager", "mMedia为空");
            }
        }
    }
}
