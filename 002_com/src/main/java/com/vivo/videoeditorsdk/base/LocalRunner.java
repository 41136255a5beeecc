/*
 * Runs each message directly on the calling thread, sleeping first for any delay. There is no
 * queue, so the remove and trigger methods do nothing. lock and unlock wrap a reentrant lock.
 */
package com.vivo.videoeditorsdk.base;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.concurrent.locks.ReentrantLock;

final class LocalRunner extends TaskRunner {
    private final transient ReentrantLock mLock = new ReentrantLock();

    public LocalRunner(String name) {
        mName = name;
        mRunning = true;
    }

    @Override
    public Object Handler() {
        // The handler is whatever thread calls schedule.
        return Thread.currentThread();
    }

    @Override
    public int start() {
        mRunning = true;
        return 0;
    }

    @Override
    public int stop() {
        mRunning = false;
        mOwner = null;
        return 0;
    }

    @Override
    public void lock() {
        mLock.lock();
    }

    @Override
    public void unlock() {
        mLock.unlock();
    }

    @Override
    public void removeMessages(int type) {
    }

    @Override
    public void triggerMessages(int type, boolean keepData) {
    }

    @Override
    public void removeMessages(Message message) {
    }

    @Override
    public int schedule(Message message, boolean sync, long dlyMS, long timeout) {
        if (!mRunning) {
            return -7;
        }

        if (dlyMS > 0) {
            try {
                Thread.sleep(dlyMS);
            } catch (InterruptedException e) {
                Logger.e(mName, "delay " + dlyMS + " ms fail");
            }
        }

        int result = message.onSchedule();
        // -10 and -21 mean the message is not finished yet
        if (result == -10 || result == -21) {
            if (sync) {
                // Without sync, the pending code goes back to the caller and nobody waits.
                result = message.waitFinish(mName, timeout);
            }
        } else {
            // Any other code means the message is done, so it is finished at once with that code.
            message.finish(false, result);
        }

        return result;
    }
}
