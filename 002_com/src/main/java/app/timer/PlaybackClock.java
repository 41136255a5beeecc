/*
 * Tracks a playback position in milliseconds from the wall clock and hands out IntervalBase
 * entries as they come due. start or resume records a base time and a wall start time,
 * updateElapsed derives the position as base plus wall time since start, and drainReady returns
 * pending entries plus queued ones from the current index. pause freezes the position, and reset
 * clears all lists and times. All methods are marked for the UI thread and share state without
 * locking.
 */
package app.timer;

import androidx.annotation.UiThread;

import danmaku.CanvasHost;
import danmaku.DrawContext;

import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

public final class PlaybackClock {
    private long baseTime;
    private final DrawContext clock;
    private long elapsedTime;
    private boolean running;
    private long startWallTime;
    private int index = 0;
    /**
     * Entries are walked by index; entries before index have already been handed out.
     */
    private final LinkedList<IntervalBase> queue = new LinkedList<>();
    /**
     * Result list reused by drainReady. Its contents are replaced on every call, so callers must
     * copy it if they keep it.
     */
    private final LinkedList<IntervalBase> readyList = new LinkedList<>();
    /**
     * Filled by enqueue and moved to the ready list on the next drainReady while running; while
     * paused, entries stay here.
     */
    private final LinkedList<IntervalBase> pendingList = new LinkedList<>();

    public PlaybackClock(CanvasHost canvasHost) {
        this.clock = canvasHost.getConfig();
    }

    @UiThread
    public final void enqueue(IntervalBase intervalBase) {
        this.pendingList.add(intervalBase);
    }

    @UiThread
    public final int getPendingCount() {
        return this.queue.size() - this.index;
    }

    @UiThread
    public final long getTimeLeft() {
        if (!this.queue.isEmpty() && this.index < this.queue.size()) {
            this.queue.get(this.index).getClass();
            // Returns the negative of the elapsed position while an unconsumed entry remains, e.g.
            // -2500 at 2500 ms, and -1 once the queue is exhausted.
            return 0 - this.elapsedTime;
        }
        return -1;
    }

    @UiThread
    public final void pause() {
        this.running = false;
    }

    @UiThread
    public final void start(long position) {
        this.running = true;
        this.index = 0;
        // Negative positions start at 0. elapsedTime is set at once, so a read before
        // updateElapsed sees the new position.
        this.baseTime = Math.max(0, position);
        this.startWallTime = System.currentTimeMillis();
        this.elapsedTime = this.baseTime;
        int i = 0;
        for (Object item : this.queue) {
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((IntervalBase) item).getClass();
            // With position 0 or less the scan stops at the first entry and index stays 0. With a
            // positive position index steps past every entry, so no queued entry is handed out.
            if (0 >= position) {
                return;
            }
            this.index = nextIndex;
            i = nextIndex;
        }
    }

    @UiThread
    public final void resume() {
        this.running = true;
        // The last computed position becomes the new base, so time spent paused is not counted.
        this.baseTime = this.elapsedTime;
        this.startWallTime = System.currentTimeMillis();
    }

    @UiThread
    public final void reset() {
        this.running = false;
        this.queue.clear();
        this.readyList.clear();
        this.pendingList.clear();
        this.index = 0;
        this.baseTime = 0;
        this.startWallTime = 0;
        this.elapsedTime = 0;
    }

    @UiThread
    public final LinkedList<IntervalBase> drainReady() {
        // While paused, an empty list is returned and pending entries wait.
        if (!this.running) {
            this.readyList.clear();
            return this.readyList;
        }
        this.readyList.clear();
        this.readyList.addAll(this.pendingList);
        this.pendingList.clear();
        while (this.index >= 0 && this.index < this.queue.size()) {
            IntervalBase intervalBase = this.queue.get(this.index);
            intervalBase.getClass();
            if (0 <= this.elapsedTime) {
                this.readyList.add(intervalBase);
                this.index++;
            } else {
                return this.readyList;
            }
        }
        return this.readyList;
    }

    @UiThread
    public final long updateElapsed() {
        if (!this.running) {
            return this.elapsedTime;
        }
        long elapsedMillis = System.currentTimeMillis() - this.startWallTime;
        this.clock.getDrawState().getClass();
        // Wall time since start is added to the base; e.g. a base of 2000 ms plus 1500 ms of wall
        // time gives 3500.
        this.elapsedTime = (long) (((float) (elapsedMillis * 100)) / 100.0f + this.baseTime);
        return this.elapsedTime;
    }
}
