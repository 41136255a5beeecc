/*
 * Delivers an upload result to its listener and then updates the shared queue under queueLock. The
 * finished task, matched by requestId, is removed from the running list, or else from the waiting
 * list. The head of the waiting list then moves to running, is marked STATE_SUBMIT and goes to the
 * thread pool.
 */
package media.queue;

import app.socket.ThreadPoolManager;

import im.callback.SendPicCallback;

import media.data.MediaResponseData;

import java.util.Iterator;
import java.util.LinkedList;

public final class TaskCallback {

    public SendPicCallback listener;
    public MediaUploadQueue queue;
    public long requestId;

    public final void handleResult(MediaResponseData data) {
        // Every result, whatever its status, goes to onFailure, and the listener is called before
        // the lock is taken.
        listener.onFailure(data);


        //在队列锁内移除结束的任务并补充等待中的任务
        if (null != queue) {
            synchronized (queue.queueLock) {
                boolean found = false;

                //从运行的队列里对应的任务移除
                LinkedList<Runnable> runningTasks = queue.runningTasks;
                Iterator<Runnable> it = runningTasks.iterator();

                while (it.hasNext()) {
                    MediaUploadQueue.QueuedTask task = (MediaUploadQueue.QueuedTask) it.next();

                    // enqueue makes each requestId unique, so the first match is the only one and
                    // the loop stops there.
                    if (null != task && task.requestId == requestId) {
                        //队列中删除该任务
                        it.remove();
                        found = true;
                        break;
                    }
                }

                LinkedList<Runnable> waitTasks = queue.waitingTasks;
                // The waiting list is searched only when the task was not among the running ones.
                if (!found) {
                    //在等待的队列里查找对应的任务
                    Iterator<Runnable> waitIt = waitTasks.iterator();

                    while (waitIt.hasNext()) {
                        MediaUploadQueue.QueuedTask task = (MediaUploadQueue.QueuedTask) waitIt.next();

                        if (null != task && task.requestId == requestId) {
                            waitIt.remove();
                            break;
                        }
                    }
                }

                //从等待队列取一个任务补进运行队列
                try {
                    // A waiting task is promoted even if no task was found above. With five
                    // running and two waiting, one finishing drops running to four, and the first
                    // waiting task brings it back to five, leaving one waiting.
                    Runnable runnable = waitTasks.poll();
                    if (null != runnable) {
                        runningTasks.offer(runnable);
                        if (runnable instanceof MediaUploadQueue.QueuedTask) {
                            ((MediaUploadQueue.QueuedTask) runnable).setState(MediaUploadQueue.QueuedTask.STATE_SUBMIT);
                        }
                        ThreadPoolManager.getInstance().execute(runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
