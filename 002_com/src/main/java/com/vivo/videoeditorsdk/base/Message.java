/*
 * Carries a numeric code, an optional key-value content set and a target handler, and counts how
 * many posts of it are still outstanding so a caller can block until they are done. post raises
 * the count through postSync and hands the message to its MessageHandler; the handling side later
 * calls finish, which lowers the count either directly or through finishSync. When the count
 * reaches zero, finish runs the finish execute unit and then posts or finishes each queued
 * finish-notify message. waitFinish blocks on the sync object until finishSync notifies it or the
 * timeout passes. The sync object is this message unless another one was set, in which case
 * postSync and finishSync also forward to it, so one object can gate several messages.
 */
package com.vivo.videoeditorsdk.base;

import androidx.annotation.NonNull;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements VE.SyncObject so a message can be its own wait/notify target or forward its counting
 * to another SyncObject.
 */
public final class Message implements VE.SyncObject {
    private static final String TAG = "Message";
    private static final boolean bTraceMsg = false;
    private String mBirthPlace = "";
    private ExecuteUnit mExecuteUnit;
    private ExecuteUnit mFinishExecuteUnit;
    /**
     * Number of posts not yet finished; postSync adds one, finish or finishSync subtracts one, and
     * finished() is true only at exactly zero.
     */
    private int mFinishCount;
    /**
     * Messages dispatched once this one completes; created lazily and shared by reference with
     * duplicates.
     */
    private ArrayList<Message> mFinishNotify;
    private int mFlags;
    private MessageHandler mHandler;
    private int mRetCode;
    /**
     * Set to the RunnerJob wrapping this message by that job's constructor, and cleared when the
     * finish count reaches zero.
     */
    private Object mRunnerTag;
    private Element mSender;
    private boolean mSingle;
    /**
     * Null or this means the message waits and notifies on its own monitor.
     */
    private VE.SyncObject mSyncObject;
    private int mWhat;
    private KVSet mContent;

    public Message(int what) {
        this(null, what, null, null);
    }

    public Message(int what, MessageHandler handler) {
        this(null, what, null, handler);
    }

    public Message(int what, KVSet kvSet) {
        this(null, what, kvSet, null);
    }

    public Message(int what, MessageHandler handler, Element element) {
        this(element, what, null, handler);
    }

    public Message(int what, MessageHandler handler, KVSet kvSet) {
        this(null, what, kvSet, handler);
    }

    /**
     * Every constructor starts with a zero count, zero return code and no flags.
     */
    public Message(Element element, int what, KVSet kvSet, MessageHandler handler) {
        mSender = element;
        mWhat = what;
        mContent = kvSet;
        mHandler = handler;
        mFinishCount = 0;
        mRetCode = 0;
        mSingle = false;
        mFlags = 0;
    }

    public Message(ExecuteUnit executeUnit, MessageHandler handler) {
        this(executeUnit, handler, null);
    }

    /**
     * Messages built around an execute unit get the fixed code 4096 and no sender, and execute()
     * then runs the unit instead of returning -7.
     */
    public Message(ExecuteUnit executeUnit, MessageHandler handler, KVSet kvSet) {
        this.mWhat = 4096;
        this.mExecuteUnit = executeUnit;
        this.mContent = kvSet;
        this.mHandler = handler;
        this.mFinishCount = 0;
        this.mRetCode = 0;
        this.mSingle = false;
        this.mFlags = 0;
    }

    /**
     * The copy gets a new KVSet filled through extend rather than the source's set object, but it
     * shares the finish-notify list and sync object. It starts with a zero finish count and return
     * code, and mSingle and mRunnerTag are not carried over.
     */
    public Message Duplicate() {
        Message message = new Message(this.mWhat, this.mHandler);
        if (this.mContent != null) {
            message.mContent = new KVSet();
            message.mContent.extend(this.mContent);
        }
        message.mFinishNotify = this.mFinishNotify;
        message.mSender = this.mSender;
        message.mFlags = this.mFlags;
        message.mExecuteUnit = this.mExecuteUnit;
        message.mFinishExecuteUnit = this.mFinishExecuteUnit;
        message.mSyncObject = this.mSyncObject;
        message.mRetCode = 0;
        return message;
    }

    public void addFinishCount(int count) {
        this.mFinishCount += count;
    }

    public void addFinishNotify(Message msg) {
        if (this.mFinishNotify == null) {
            this.mFinishNotify = new ArrayList<>();
        }
        this.mFinishNotify.add(msg);
    }

    public void addFinishNotify(MessageHandler handler, int what) {
        if (this.mFinishNotify == null) {
            this.mFinishNotify = new ArrayList<>();
        }
        // The notify message stores this message's code under key 0 of its content.
        this.mFinishNotify.add(new Message(what, handler, new KVSet().set(0, Integer.valueOf(this.mWhat))));
    }

    public String birthPlace() {
        return this.mBirthPlace;
    }

    /**
     * Lazily creates the content, so callers never receive null; use peekContent to look without
     * creating it.
     */
    @NonNull
    public KVSet content() {
        if (this.mContent == null) {
            this.mContent = new KVSet();
        }
        return this.mContent;
    }

    public int disableFlag(int flag) {
        this.mFlags = VE.flagOff(this.mFlags, flag);
        return this.mFlags;
    }

    public int enableFlag(int flag) {
        this.mFlags = VE.flagOn(this.mFlags, flag);
        return this.mFlags;
    }

    public int execute() {
        ExecuteUnit executeUnit = this.mExecuteUnit;
        // Returns -7 when no unit is set; MessageHandler.onSchedule takes -7 as the cue to call
        // onMessageReceived instead.
        return executeUnit != null ? executeUnit.execute(this) : -7;
    }

    /**
     * With no content yet, the passed set object itself is adopted rather than merged. A null set
     * is ignored once content exists.
     */
    public void extend(KVSet set) {
        KVSet content = this.mContent;
        if (content == null) {
            this.mContent = set;
        } else if (set != null) {
            content.extend(set);
        }
    }

    /**
     * Example: a message posted once has a count of 1; finish(false, r) with no sync object drops
     * the count to 0 here and the completion step runs. With async true or a sync object set,
     * finishSync does the decrement and also wakes a waiter.
     */
    public void finish(boolean async, int retCode) {
        this.mRetCode = retCode;
        if (async || this.mSyncObject != null) {
            finishSync(retCode);
        } else {
            this.mFinishCount--;
        }
        // Before dispatch, each notify message receives this message under key 36 of its content.
        if (this.mFinishCount == 0) {
            this.mRunnerTag = null;
            ExecuteUnit executeUnit = this.mFinishExecuteUnit;
            if (executeUnit != null) {
                executeUnit.execute(this);
            }
            if (this.mFinishNotify != null) {
                Iterator<Message> it = this.mFinishNotify.iterator();
                while (it.hasNext()) {
                    Message next = it.next();
                    KVSet content = next.content();
                    content.set(36, this);
                    // A notify message with flag 5 on is finished in place with this message's
                    // return code. Otherwise keys 31 and 42 give its schedule time and timeout
                    // (default 0), and key 28 set true makes the post wait for completion.
                    if (VE.flagIsOn(next.getFlags(), 5)) {
                        next.finish(true, this.mRetCode);
                    } else {
                        int intValue = content.get(31, Integer.valueOf(0)).intValue();
                        int intValue2 = content.get(42, Integer.valueOf(0)).intValue();
                        Boolean bool = content.get(28, Boolean.FALSE);
                        if (bool.booleanValue()) {
                            next.postAndWaitDone(intValue, intValue2);
                        } else {
                            next.post(intValue, intValue2);
                        }
                    }
                }
            }
        }
    }

    @Override // com.vivo.videoeditorsdk.base.VE.SyncObject
    public void finishSync(int retCode) {
        VE.SyncObject syncObject = this.mSyncObject;
        if (syncObject == null || syncObject == this) {
            synchronized (this) {
                this.mFinishCount--;
                if (this.mFinishCount == 0) {
                    notify();
                }
            }
            return;
        }
        this.mFinishCount--;
        syncObject.finishSync(retCode);
    }

    public boolean finished() {
        return this.mFinishCount == 0;
    }

    public <T> T get(int key) {
        KVSet content = this.mContent;
        if (content != null) {
            return (T) content.get(key);
        }
        return null;
    }

    public int getFlags() {
        return this.mFlags;
    }

    /**
     * Falls back to this message when no sync object was set, matching the target waitFinish locks
     * on.
     */
    public VE.SyncObject getSyncObject() {
        VE.SyncObject syncObject = this.mSyncObject;
        return syncObject == null ? this : syncObject;
    }

    public MessageHandler handler() {
        return this.mHandler;
    }

    public int onSchedule() {
        return this.mHandler.onSchedule(this);
    }

    public KVSet peekContent() {
        return this.mContent;
    }

    private static String msgCreatePlace() {
        return "";
    }

    public int post() {
        return post(false, 0, 0);
    }

    public int post(int scheduleTime) {
        return post(false, scheduleTime, 0);
    }

    public int post(int scheduleTime, int timeOut) {
        return post(false, scheduleTime, timeOut);
    }

    /**
     * The timeout comes from the flags through timeOutTime.
     */
    public int postAndWaitDone() {
        return post(true, 0, timeOutTime());
    }

    public int postAndWaitDone(int timeOut) {
        return post(true, 0, timeOut);
    }

    public int postAndWaitDone(int scheduleTime, int timeOut) {
        return post(true, scheduleTime, timeOut);
    }

    @Override // com.vivo.videoeditorsdk.base.VE.SyncObject
    public void postSync() {
        // Counting happens before handleMessage runs, so a finish arriving from another thread
        // cannot push the count below the post that caused it.
        this.mFinishCount++;
        VE.SyncObject syncObject = this.mSyncObject;
        if (syncObject != null && syncObject != this) {
            syncObject.postSync();
        }
    }

    /**
     * Requires a non-null handler. The handler's result is both stored as the return code and
     * returned.
     */
    public int post(boolean waitDone, int scheduleTime, int timeOut) {
        postSync();
        this.mRetCode = this.mHandler.handleMessage(this, waitDone, scheduleTime, timeOut);
        return this.mRetCode;
    }

    /**
     * Clears the counters and the content entries but keeps the handler, flags, execute units and
     * notify list.
     */
    public void reset() {
        this.mFinishCount = 0;
        this.mRetCode = 0;
        KVSet content = this.mContent;
        if (content != null) {
            content.clear();
        }
    }

    public int returnCode() {
        return this.mRetCode;
    }

    public Object runnerTag() {
        return this.mRunnerTag;
    }

    public Element sender() {
        return this.mSender;
    }

    public void setContent(KVSet kvSet) {
        KVSet content = this.mContent;
        if (content == null) {
            this.mContent = kvSet;
        } else if (kvSet != null) {
            content.extend(kvSet);
        }
    }

    public void setExecute(ExecuteUnit executeUnit) {
        this.mExecuteUnit = executeUnit;
    }

    public void setFinishExecute(ExecuteUnit executeUnit) {
        this.mFinishExecuteUnit = executeUnit;
    }

    public void setFlags(int flags) {
        this.mFlags = flags;
    }

    public void setHandler(MessageHandler handler) {
        this.mHandler = handler;
    }

    public void setRetCode(int retCode) {
        this.mRetCode = retCode;
    }

    public void setRunnerTag(Object object) {
        this.mRunnerTag = object;
    }

    public void setSender(Element element) {
        this.mSender = element;
    }

    public void setSyncObject(VE.SyncObject syncObject) {
        this.mSyncObject = syncObject;
    }

    public void setWhat(int what) {
        this.mWhat = what;
    }

    /**
     * Flag 22 wins over 21, which wins over 23; for example, flags 21 and 23 both on give 2000.
     * With none of them set, VE.TIMEOUT_TIME is used.
     */
    public int timeOutTime() {
        if (VE.flagIsOn(this.mFlags, 22)) {
            return 5000;
        }
        if (VE.flagIsOn(this.mFlags, 21)) {
            return 2000;
        }
        return VE.flagIsOn(this.mFlags, 23) ? 500 : VE.TIMEOUT_TIME;
    }

    /**
     * Waits at most once on the sync object's monitor, and a timeout of 0 or less waits without
     * limit. If the count is still positive afterwards, whether from timeout, interrupt or an
     * early wake, the return code becomes -2 and a warning is logged. The method itself returns 0,
     * so the outcome shows only through returnCode().
     */
    public int waitFinish(String requestor, long timeout) {
        VE.SyncObject syncObject = this.mSyncObject;
        if (syncObject == null) {
            syncObject = this;
        }
        synchronized (syncObject) {
            if (this.mFinishCount > 0) {
                try {
                    if (timeout > 0) {
                        syncObject.wait(timeout);
                    } else {
                        syncObject.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.e(requestor, "wait handler event fail " + e);
                }
                if (this.mFinishCount > 0) {
                    this.mRetCode = -2;
                    Logger.w(requestor, "wait timeout msg:" + this.mWhat);
                }
            }
        }
        return 0;
    }

    public int what() {
        return this.mWhat;
    }


    /**
     * Runs a message's own work from execute() and its completion step from finish; through
     * onSchedule, the result becomes the handling result.
     */
    public interface ExecuteUnit {
        int execute(Message message);
    }
}
