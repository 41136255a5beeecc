/*
 * Tracks unreceived prize floating windows for one video and runs a one-second repeating Timer
 * until the longest prize time has passed. loadPrizeList keeps only unreceived entries and records
 * the largest total seconds among them. checkPrizeTimeout compares an elapsed second count with
 * that maximum, then posts true on the "release_timer_controller" LiveDataBus channel and stops
 * the timer. The static accessors expose the list, scope and video id for code holding the
 * controller. markPrizeReceived changes an entry's status in place.
 */
package com.vivo.space.live.utils;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.entity.ReceiveStatusType;
import com.vivo.space.live.entity.StageFloatingWindowDto;
import live.dto.StageFloatingWindowUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Timer;

import kotlinx.coroutines.CoroutineScope;

public final class LiveTimerController {

    private final LifecycleCoroutineScope scope;
    private Timer timer;
    private PrizeTimerTask timerTask;
    /**
     * Null until loadPrizeList runs, so markPrizeReceived is a no-op before then.
     */
    private ArrayList unreceivedPrizes;
    private long maxPrizeTime;
    private String videoId;

    public LiveTimerController(LifecycleCoroutineScope scope) {
        this.scope = scope;
        videoId = "";
        // Starts at Integer.MAX_VALUE, so checkPrizeTimeout does not stop the timer until a list
        // with unreceived prizes is loaded.
        maxPrizeTime = 0x7fffffff;
    }

    // stops the timer once the elapsed time passes the longest pending prize time
    public static final void checkPrizeTimeout(LiveTimerController controller, long seconds) {
        // The margin is two seconds past the maximum. With a maximum of 30, counts of 32 or more
        // stop the timer. The bus post goes out before the timer is cancelled.
        if (seconds >= controller.maxPrizeTime + 2) {
            LogUtils.info("LiveTimerController", "no prize time < duration,so quit timer");
            LiveDataBus.getInstance().getChannel("release_timer_controller").postValue(Boolean.TRUE);
            controller.stopTimer();
        }
    }

    public static final ArrayList getUnreceivedPrizes(LiveTimerController controller) {
        return controller.unreceivedPrizes;
    }

    public static final CoroutineScope getScope(LiveTimerController controller) {
        return controller.scope;
    }

    public static final String getVideoId(LiveTimerController controller) {
        return controller.videoId;
    }

    /**
     * Finds the maximum with a single pass; ties keep the earlier entry because the comparison is
     * strict. For example, prize times 10, 45 and 30 give 45. An all-received or empty list leaves
     * maxPrizeTime at its previous value, but the video id and list are still replaced.
     */
    public final void loadPrizeList(String videoId, ArrayList list) {
        this.videoId = videoId;
        ArrayList arrayList = new ArrayList();
        for (Object notification : list) {
            if (((StageFloatingWindowDto) notification).getReceiveStatus() == ReceiveStatusType.UNRECEIVED_STATUS.getStatus()) {
                arrayList.add(notification);
            }
        }
        unreceivedPrizes = arrayList;
        if (!unreceivedPrizes.isEmpty()) {
            Iterator i = unreceivedPrizes.iterator();
            if (!i.hasNext()) {
                throw new NoSuchElementException();
            }
            Object prize = i.next();
            if (i.hasNext()) {
                int time = StageFloatingWindowUtils.getTotalSeconds((StageFloatingWindowDto)prize);
                do {
                    Object obj = i.next();
                    int time1 = StageFloatingWindowUtils.getTotalSeconds((StageFloatingWindowDto)obj);
                    if (time < time1) {
                        prize = obj;
                        time = time1;
                    }
                } while (i.hasNext());
            }
            maxPrizeTime = (long) StageFloatingWindowUtils.getTotalSeconds((StageFloatingWindowDto)prize);
            LogUtils.verbose("LiveTimerController", "max prize time:" + maxPrizeTime);
        }
    }

    /**
     * Reuses an existing Timer and task. Timer.schedule throws IllegalStateException for a task
     * that is already scheduled, so stopTimer must run before a second start. The first tick fires
     * immediately, then one fires every second.
     */
    public final void startTimer() {
        if (timer == null) {
            Timer timer = new Timer();
            this.timer = timer;
        }
        if (timerTask == null) {
            timerTask = new PrizeTimerTask(this);
        }
        if (timer != null) {
            timer.schedule(timerTask, 0L, 1000L);
        }
    }

    /**
     * Both references are cleared because a cancelled Timer or TimerTask cannot be scheduled
     * again. The next startTimer then builds new ones.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
    }

    /**
     * Marks only the first entry with the id, and does nothing when no entry matches. The entry
     * stays in the list and maxPrizeTime is not recomputed, so the timer keeps its stop point.
     */
    public final void markPrizeReceived(long id) {
        Object prize;
        if (unreceivedPrizes != null) {
            Iterable prizes = unreceivedPrizes;
            Iterator iterator = prizes.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    prize = null;
                    break;
                }
                Object item = iterator.next();
                StageFloatingWindowDto it = (StageFloatingWindowDto) item;
                if (it.getId() == id) {
                    prize = item;
                    break;
                }
            }
            StageFloatingWindowDto dto = (StageFloatingWindowDto) prize;
            if (dto != null) {
                dto.setReceiveStatus(ReceiveStatusType.RECEIVED_STATUS.getStatus());
            }
        }
    }
}
