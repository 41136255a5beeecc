/*
 * Hands messages to a TaskRunner and runs them when scheduled. handleMessage either runs a message
 * at once on the calling thread when flag 6 is on, or passes it to the runner's schedule. In both
 * cases onSchedule tries the message's own execute unit first and falls back to onMessageReceived,
 * which subclasses override. Results of -10 or -21 leave a message unfinished, and for runners
 * whose type is not 0 they park it in the processing or pending queue. From those queues,
 * MessageCacheQueue later finishes, re-posts or drops it.
 */
package com.vivo.videoeditorsdk.base;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class MessageHandler {
    /**
     * Holds messages whose handling returned -21; each has its count lowered by one on entry.
     */
    protected final MessageCacheQueue mPendingQueue = new MessageCacheQueue();
    protected final MessageCacheQueue mProcessingQueue = new MessageCacheQueue();
    protected String mName;
    private TaskRunner mEventRunner;

    /**
     * The default does nothing. onSchedule calls it for flag-16 messages whose result is -7 or
     * -22.
     */
    protected int broadcast(Message msg) {
        return 0;
    }

    /**
     * The default returns -7, so a base handler with no execute unit reports -7.
     */
    public int onMessageReceived(Message msg) {
        return -7;
    }

    public MessageHandler(String name) {
        this(name, (TaskRunner) null);
    }

    /**
     * Builds the runner through TaskRunner.create, sets this handler as its owner and starts it
     * before any message can arrive.
     */
    public MessageHandler(String name, int type) {
        this(name, TaskRunner.create(name, type));
        this.mEventRunner.setOwner(this);
        this.mEventRunner.start();
    }

    /**
     * The runner may be null, in which case handleMessage returns -7 without running anything.
     */
    public MessageHandler(String name, TaskRunner eventRunner) {
        this.mName = name;
        this.mEventRunner = eventRunner;
    }

    public final TaskRunner TaskRunner() {
        return this.mEventRunner;
    }

    public final void clearMessage() {
        TaskRunner taskRunner = this.mEventRunner;
        if (taskRunner != null) {
            taskRunner.removeMessages(256);
        }
    }

    /**
     * On the inline path, the message is finished immediately unless onSchedule returned -10 or
     * -21. In those two cases a waiting caller blocks in waitFinish with the given timeout and
     * receives its 0 result.
     */
    public final int handleMessage(Message msg, boolean waitDone, long scheduleTime, long timeout) {
        int ret = -7;
        if (this.mEventRunner != null) {
            if (VE.flagIsOn(msg.getFlags(), 6)) {
                ret = onSchedule(msg);
                if (ret == -10 || ret == -21) {
                    if (waitDone) {
                        ret = msg.waitFinish(this.mName, timeout);
                    }
                } else {
                    msg.finish(false, ret);
                }
            } else {
                ret = this.mEventRunner.schedule(msg, waitDone, scheduleTime, timeout);
            }
        }
        return ret;
    }

    public final String name() {
        return this.mName;
    }

    public final int onSchedule(Message msg) {
        try {
            int ret = msg.execute();
            if (ret == -7) {
                ret = onMessageReceived(msg);
            }
            // Parking needs a runner whose type is not 0; type 0 is the one TaskRunner.create
            // builds as a LocalRunner. A -10 message keeps its outstanding count, while a -21
            // message loses one.
            if (!(this.mEventRunner == null || this.mEventRunner.type() == 0)) {
                if (ret == -10) {
                    this.mProcessingQueue.queue(msg);
                } else if (ret == -21) {
                    msg.addFinishCount(-1);
                    this.mPendingQueue.queue(msg);
                }
            }
            // A result of -13 posts the same message again, adding another outstanding count.
            // Flag-16 messages are broadcast on -7 or -22, and on any other result they lose flag
            // 16.
            if (ret == -13) {
                msg.post();
            } else if (VE.flagIsOn(msg.getFlags(), 16)) {
                if (ret == -7 || ret == -22) {
                    broadcast(msg);
                } else {
                    msg.disableFlag(16);
                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(this.mName, "onSchedule e:" + e.getMessage());
            return -7;
        }
    }

    public final void removeMessage(int what) {
        TaskRunner taskRunner = this.mEventRunner;
        if (taskRunner != null) {
            taskRunner.removeMessages(what);
        }
    }

    public final void removeMessage(Message msg) {
        TaskRunner taskRunner = this.mEventRunner;
        if (taskRunner != null) {
            taskRunner.removeMessages(msg);
        }
    }

    public final void setRunner(TaskRunner threadRunner) {
        this.mEventRunner = threadRunner;
    }

    /**
     * After the runner is stopped and dropped, handleMessage returns -7 until setRunner supplies a
     * new one.
     */
    public final int stopRunner() {
        if (this.mEventRunner != null) {
            this.mEventRunner.stop();
            this.mEventRunner = null;
        }
        return 0;
    }

    /**
     * Requires a runner; unlike the remove methods, there is no null check.
     */
    public final void triggerMessage(int what, boolean waitDone) {
        this.mEventRunner.triggerMessages(what, waitDone);
    }

    /**
     * Keeps parked messages in insertion order without duplicates, with contains using the
     * equality Message inherits. Removal either finishes a message with async true, re-posts it,
     * or, in clear, drops it without finishing.
     */
    public class MessageCacheQueue {
        private final LinkedList<Message> mMessageQueue = new LinkedList<>();

        public MessageCacheQueue() {
        }

        public final void clear(int what) {
            ListIterator<Message> it = this.mMessageQueue.listIterator();
            while (it.hasNext()) {
                if (it.next().what() == what) {
                    it.remove();
                }
            }
        }

        public final void finish(int what, int retCode) {
            finish(what, -1, null, retCode);
        }

        /**
         * A key of -1 matches every message with the code. Otherwise the content value under the
         * key must be the very same object (==), so two equal but separately boxed values do not
         * match.
         */
        public final void finish(int what, int key, Object value, int retCode) {
            ListIterator<Message> it = this.mMessageQueue.listIterator();
            while (it.hasNext()) {
                Message msg = it.next();
                if (msg.what() == what) {
                    Message msg2 = key == -1 ? msg : null;
                    if (msg2 == null && msg.content().get(key) == value) {
                        msg2 = msg;
                    }
                    if (msg2 != null) {
                        it.remove();
                        msg2.finish(true, retCode);
                    }
                }
            }
        }

        public final void finish(Message target, int retCode) {
            this.mMessageQueue.remove(target);
            target.finish(true, retCode);
        }

        /**
         * Finishes every parked message with -7 before emptying the list.
         */
        public final void flush() {
            Iterator<Message> it = this.mMessageQueue.iterator();
            while (it.hasNext()) {
                it.next().finish(true, -7);
            }
            this.mMessageQueue.clear();
        }

        public final Message get(int what) {
            return get(what, -1, null);
        }

        /**
         * Returns the first match and leaves it queued; the same key/value rule as finish applies.
         */
        public final Message get(int what, int key, Object value) {
            if (this.mMessageQueue.size() <= 0) {
                return null;
            }
            Iterator<Message> it = this.mMessageQueue.iterator();
            while (it.hasNext()) {
                Message msg = it.next();
                if (msg.what() == what && (key == -1 || msg.content().get(key) == value)) {
                    return msg;
                }
            }
            return null;
        }

        public final void queue(Message msg) {
            if (!this.mMessageQueue.contains(msg)) {
                this.mMessageQueue.add(msg);
            }
        }

        /**
         * Posts the message even when it was not queued.
         */
        public final void schedule(Message msg) {
            this.mMessageQueue.remove(msg);
            msg.post();
        }

        public final void schedule(int what) {
            ListIterator<Message> it = this.mMessageQueue.listIterator();
            while (it.hasNext()) {
                Message msg = it.next();
                if (msg.what() == what) {
                    it.remove();
                    msg.post();
                }
            }
        }

        /**
         * Re-posts only the earliest message with the code.
         */
        public final void scheduleNext(int what) {
            ListIterator<Message> it = this.mMessageQueue.listIterator();
            while (it.hasNext()) {
                Message msg = it.next();
                if (msg.what() == what) {
                    it.remove();
                    msg.post();
                    return;
                }
            }
        }
    }


    public interface MessageProcessor {
        int Process(Message message);
    }
}
