/*
 * Runs queued jobs one at a time on a single background thread, ordering them by due time in a
 * linked list guarded by its own monitor. schedule inserts jobs and notifies the thread whenever
 * the head changes, and run sleeps until the head job is due. start must be called before
 * schedule, which returns -7 while not running. stop queues the Integer.MAX_VALUE exit message and
 * joins the thread, and the thread cancels whatever jobs remain when it exits.
 */
package com.vivo.videoeditorsdk.base;

import android.util.Log;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

// Runs scheduled jobs on a dedicated thread.

final class ThreadRunner extends TaskRunner implements Runnable  {

    /**
     * The thread is created here but only started by start(), so jobs scheduled before start() are
     * rejected.
     */
    public ThreadRunner(String name) {
        mName = name;
        mRunnerThread = new Thread(this);
        mRunning = false;
    }

    @Override
    public Object Handler() {
        return mRunnerThread;
    }

    @Override
    public void removeMessages(int triggerCode) {
        synchronized (mJobQueue) {
            for (ListIterator<RunnerJob> listItor = mJobQueue.listIterator();
                    listItor.hasNext();) {
                RunnerJob msg = listItor.next();
                // 256 removes every queued message
                if (triggerCode == 256 || msg.what() == triggerCode) {
                    msg.cancel();
                    listItor.remove();
                }
            }
        }
    }

    @Override
    public void run() {
        Logger.i(mName, "thread start");
        mRunnerThread.setName(mName);
        while(true) {
            RunnerJob executing = null;
            // Default wait used when the queue is empty; any schedule that adds a head job
            // notifies and cuts this short.
            long delta = 1073741823;
            synchronized (mJobQueue) {
                if (mJobQueue.size() > 0) {
                    executing = mJobQueue.getFirst();
                    long now = System.currentTimeMillis();
                    // Delay until the head job is due, for example scheduleTime now+50 gives delta
                    // 50 and a 50 ms wait before rechecking.
                    delta = executing.scheduleTime() - now;
                }
                if (delta > 0) {
                    try {
                        // wait releases the lock so schedule can insert meanwhile; after a notify
                        // or timeout the loop rereads the head, because it may have changed.
                        mJobQueue.wait(delta);
                        continue;
                    }
                    catch(InterruptedException unknown) {
                        Log.d(mName, "wait error:" + unknown.toString());
                        break;
                    }
                } else {
                    mJobQueue.removeFirst();
                    // Integer.MAX_VALUE is the exit message
                    if( executing.what() == Integer.MAX_VALUE) {
                        mRunning = false;
                        break;
                    }
                }
            }
            // process the job.
            executing.onSchedule();
        }
        // Jobs still queued after the exit message or an interrupt are cancelled, not run.
        for (Iterator<RunnerJob> objItor = mJobQueue.iterator();
                    objItor.hasNext();) {
            objItor.next().cancel();
        }
        mJobQueue.clear();
        Logger.i(mName, "thread exit");
        return;
    }


    @Override
    public int schedule(Message msg, boolean wait, long start, long timeout) {
        // preliminary.
        long scheduleTime = start + System.currentTimeMillis();
        int errNum = 0;
        RunnerJob job=null;
        synchronized(mJobQueue) {
            boolean running = mRunning;
            if( !running ) {
                return -7;
            }
            int queueSize = mJobQueue.size();

            // check duplicate
            int msgFlags = msg.getFlags();
            // With flag 4 on, a queued job with the same what() rejects the new message, which is
            // finished with -7. Flag 3 is checked only when flag 4 is off, and it cancels every
            // queued job with the same what() so the new one replaces them.
            if(VE.flagIsOn(msgFlags, 4) && queueSize > 0) {
                for (Iterator<RunnerJob> objItor = mJobQueue.iterator();
                    objItor.hasNext();) {
                    RunnerJob objx = objItor.next();
                    if(objx.what() == msg.what()) {
                        msg.finish(wait, -7);
                        return -7;
                    }
                }
            } else if(VE.flagIsOn(msgFlags, 3) && queueSize > 0) {
                for (ListIterator<RunnerJob> listItor = mJobQueue.listIterator();
                    listItor.hasNext();) {
                    RunnerJob msg1 = listItor.next();
                    if(msg1.what() == msg.what()) {
                        // remove it.
                        msg1.cancel();
                        listItor.remove();
                    }
                }
            }

            job = new RunnerJob(mName, msg, wait, scheduleTime, timeout );
            if ( VE.flagIsOn(msgFlags, 2) ) {
                // add to tail.
                mJobQueue.addLast(job);
                // A tail add only changes the head when the queue was empty, so only then is the
                // runner woken.
                if(mJobQueue.size() == 1) {
                    mJobQueue.notify();
                }
            } else if(!VE.flagIsOn(msgFlags, 1) && queueSize != 0) {
                // insert by scheduleTime.
                ListIterator<RunnerJob> listItor = mJobQueue.listIterator(mJobQueue.size());
                for ( ; listItor.hasPrevious(); ) {
                    if(listItor.previous().scheduleTime() <= scheduleTime) {
                        // insert after.
                        listItor.next();
                        break;
                    }
                }
                listItor.add(job);
                int where = listItor.previousIndex();
                // Index 0 means the new job is now the earliest, as when a time of 5 goes before
                // [10,20,30], so the runner must recompute its wait.
                if ( where == 0) {
                    mJobQueue.notify();
                }
            } else  {
                // add to Head
                mJobQueue.addFirst(job);
                mJobQueue.notify();
            }
        }
        if ( wait ) {
            // Blocks the caller after the lock is released and returns the job's waitDone result
            // instead of 0.
            errNum = job.waitDone();
        }
        return errNum;
    }


    @Override
    public int start() {
        Logger.i(mName, "runner start");
        if(!mRunning) {
            mRunnerThread.start();
            mRunning = true;
        }
        Logger.i(mName, "runner start done");
        return 0;
    }

    @Override
    public int stop() {
        int errNum = 0;
        if(!mRunning) {
            return 0;
        }
        Logger.i(mName, "runner stop start");
        // schedule Exit message;
        schedule(new Message(Integer.MAX_VALUE), false, 0, 0 /*no timeout*/);
        // join the handler thread.
        try {
            // Waits at most 6000 ms for the thread to reach the exit message; on interrupt it
            // returns -1 but still marks the runner stopped.
            mRunnerThread.join(6000);
        } catch (InterruptedException unknown) {
            Log.e(mName, "runner wait error:" + unknown.toString());
            errNum = -1;
        }
        mRunning = false;
        mOwner = null;
        Logger.i(mName, "runner stop done");
        return errNum;
    }

    @Override
    public void triggerMessages(int triggerCode, boolean all) {
        synchronized(mJobQueue) {
            // Walks from the tail, so with all false only the latest-ordered matching job runs.
            // Matching jobs run synchronously on the caller's thread while the queue lock is held.
            for (Iterator<RunnerJob> objItor = mJobQueue.descendingIterator();
                    objItor.hasNext();) {
                RunnerJob msg = objItor.next();
                if (msg.what() != triggerCode) {
                    continue;
                }
                // trigger this msg;
                msg.onSchedule();
                // remove it from the list
                objItor.remove();
                if (!all) break;
            }
        }
    }

    @Override
    public void removeMessages(Message msg) {
        // find msg and cancel it.
        synchronized (mJobQueue) {
            for (ListIterator<RunnerJob> listItor = mJobQueue.listIterator();
                    listItor.hasNext();) {
                RunnerJob msg2 = listItor.next();
                // Matches by reference, not by what(), and only the first matching job is
                // cancelled and removed.
                if(msg == msg2.message()) {
                    msg2.cancel();
                    listItor.remove();
                    break;
                }
            }
        }
        return ;
    }


    private final Thread mRunnerThread;
    private final LinkedList<RunnerJob> mJobQueue = new LinkedList<RunnerJob>();
}
