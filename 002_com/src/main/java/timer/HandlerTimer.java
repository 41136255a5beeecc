/*
 * Runs delayed tasks on a dedicated HandlerThread by posting each as a Message with what 10001,
 * the task in obj and the id in arg1. messages maps each id to its posted Message so that
 * stopTimer can pull it from the queue. The handler drops the map entry after running the task.
 * lock guards counter and messages across start, stop and completion.
 */
package timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

public final class HandlerTimer implements Timer2 {
    public ConcurrentHashMap<Integer, Message> messages = new ConcurrentHashMap();

    public Object lock = new Object();

    /**
     * Ids start at 1 and rise by one with each startTimer call.
     */
    public int counter = 0;

    public Handler handler;

    public HandlerTimer() {
        HandlerThread thread = new HandlerThread("HandlerTimer");
        thread.start();

        this.handler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only what 10001 is acted on; returning true marks every message as handled.
                switch (message.what) {
                    case 10001:
                        if (message.obj != null && message.obj instanceof Runnable) {
                            ((Runnable) message.obj).run();

                            synchronized (HandlerTimer.this.lock) {
                                HandlerTimer.this.messages.remove(message.arg1);
                            }
                            break;
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public int startTimer(Runnable task, long delayMillis) {
        synchronized (this.lock) {
            if (handler == null) {
                return -1;
            }

            counter++;

            Message message = Message.obtain();
            message.what = 10001;
            message.obj = task;
            message.arg1 = counter;

            handler.sendMessageDelayed(message, delayMillis);

            messages.put(counter, message);

            return counter;
        }
    }

    @Override
    public int stopTimer(int taskId) {
        synchronized (this.lock) {
            // Returns -1 for an unknown id or one whose task has already run.
            if (handler == null || messages == null || !messages.containsKey(taskId)) {
                return -1;
            }

            Message message = messages.get(taskId);
            if (message != null) {
                // Queued messages are matched by their obj, which holds the task
                if (message.obj != null) {
                    // removeMessages matches obj by identity, so one Runnable started under two
                    // ids is dequeued for both.
                    handler.removeMessages(10001, message.obj);
                }
                messages.remove(taskId);
                return 0;
            } else {
                return -1;
            }
        }
    }
}
