/*
 * Keeps a list of timeline effect items ordered by start time and free of overlaps. Each add
 * places the new item by start time and cuts the item before it, splitting off that item's tail
 * when it runs past the new end. It also pushes the starts of later items past the new end. Items
 * left with no length move to a second list, and their effects are freed on the next release call.
 * Items made from a name load their effect lazily, and every getEffect call pushes the item's
 * current start and duration into the effect. All list access below locks the active list.
 */
package com.vivo.videoeditorsdk.effect;

import com.vivo.imageprocess.videoprocess.TimeLineEffectProxy;
import com.vivo.videoeditorsdk.layer.ExtendTimelineEffect;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.List;
import java.util.Vector;

/**
 * 时间轴特效管理
 */
public class TimelineEffectManager {
    /**
     * Ascending by start time; a new item goes before any existing item with the same start. This
     * list is also the lock that guards both lists.
     */
    List<EffectItem> mEffectList = new Vector();
    /**
     * Items dropped for having no length; their effects wait here until a release method frees
     * them.
     */
    List<EffectItem> mRemovedEffectList = new Vector();
    String TAG = "TimelineEffectManager";

    static class EffectItem {
        /**
         * Lets getEffect retry creation once when the name gave no effect at construction; after
         * that a null effect stays null.
         */
        boolean bNeedLoadEffect = true;
        int nDurationMs;
        int nStatTimeMs;
        String mEffectName;
        private TimelineEffect mTimelineEffect;

        /**
         * Creates the effect at once; if that yields null, getEffect tries again on first use.
         */
        EffectItem(int startTime, int duration, String effectName) {
            this.nStatTimeMs = startTime;
            this.nDurationMs = duration;
            TimelineEffect createTimelineEffect = TimelineEffect.createTimelineEffect(effectName);
            this.mTimelineEffect = createTimelineEffect;
            this.mEffectName = effectName;
        }

        /**
         * The fixed name marks a caller-supplied instance, so a split tail of this item shares the
         * same object instead of creating a new one by name.
         */
        EffectItem(int startTime, int duration, TimelineEffect timelineEffect) {
            this.nStatTimeMs = startTime;
            this.nDurationMs = duration;
            this.mTimelineEffect = timelineEffect;
            this.mEffectName = "user difined timline effect";
        }

        /**
         * Called on every lookup, so the effect always carries the item's latest trimmed start and
         * duration, not the values it was created with.
         */
        TimelineEffect getEffect() {
            if (this.mTimelineEffect == null && this.bNeedLoadEffect) {
                this.mTimelineEffect = TimelineEffect.createTimelineEffect(this.mEffectName);
                this.bNeedLoadEffect = false;
            }
            TimelineEffect timelineEffect = this.mTimelineEffect;
            if (timelineEffect != null) {
                timelineEffect.setEffectTime(this.nStatTimeMs, this.nDurationMs);
            }
            return this.mTimelineEffect;
        }

        void releaseEffect() {
            TimelineEffect timelineEffect = this.mTimelineEffect;
            if (timelineEffect != null) {
                timelineEffect.release();
            }
        }
    }

    /**
     * Worked example: with A at 0 for 10000 ms, adding B at 2000 for 3000 inserts B at index 1,
     * adds A's tail at 5000 for 5000 after it, and cuts A to 2000. The later-item pass then leaves
     * the tail alone, since it starts exactly at B's end.
     */
    private void updateEffectList(EffectItem newEffectItem) {
        int newStartTime = newEffectItem.nStatTimeMs;
        int newDuration = newEffectItem.nDurationMs;
        synchronized (this.mEffectList) {
            int insertIndex = 0;
            // Skips only items that start strictly earlier, so ties land before the existing item.
            while (insertIndex < this.mEffectList.size() && newStartTime > this.mEffectList.get(insertIndex).nStatTimeMs) {
                insertIndex++;
            }
            this.mEffectList.add(insertIndex, newEffectItem);
            Logger.v(this.TAG, "addTimelineEffect insert index " + insertIndex + " effect count " + this.mEffectList.size());
            // Only the immediate predecessor is checked; while the list has no overlaps, earlier
            // items end before it starts.
            if (insertIndex > 0) {
                EffectItem previousEffectItem = this.mEffectList.get(insertIndex - 1);
                int previousStartTime = previousEffectItem.nStatTimeMs;
                int previousDuration = previousEffectItem.nDurationMs;
                if (previousStartTime + previousDuration > newStartTime) {
                    int newEndTime = newStartTime + newDuration;
                    if (previousStartTime + previousDuration > newEndTime) {
                        // the previous effect outlasts the new one: keep its tail as a separate item
                        int remainDuration = (previousStartTime + previousDuration) - newEndTime;
                        // Named effects get a fresh instance for the tail; caller-supplied ones
                        // are shared between head and tail.
                        EffectItem remainPreviousEffectItem = "user difined timline effect".equals(previousEffectItem.mEffectName)
                                ? new EffectItem(newEndTime, remainDuration, previousEffectItem.mTimelineEffect)
                                : new EffectItem(newEndTime, remainDuration, previousEffectItem.mEffectName);
                        this.mEffectList.add(insertIndex + 1, remainPreviousEffectItem);
                        Logger.v(this.TAG, "addTimelineEffect split previous effect " + remainPreviousEffectItem.nStatTimeMs + " duration " + remainPreviousEffectItem.nDurationMs + " effect: " + remainPreviousEffectItem.mEffectName);
                    }
                    // Ends the predecessor where the new item starts, which is always later than
                    // the predecessor's start, so the cut length stays positive.
                    previousEffectItem.nDurationMs = newStartTime - previousEffectItem.nStatTimeMs;
                }
            }
            // Every later item that starts before the new end is moved to start there and
            // shortened by the same amount: if the new item ends at 5000, a next item at 4000 for
            // 2000 becomes 5000 for 1000. An item lying wholly inside the new one ends with zero
            // or negative length.
            int index = insertIndex + 1;
            while (index < this.mEffectList.size()) {
                EffectItem nextItem = this.mEffectList.get(index);
                int nextStartTime = nextItem.nStatTimeMs;
                int newEndTime = newStartTime + newDuration;
                if (nextStartTime < newEndTime) {
                    int overlap = newEndTime - nextStartTime;
                    nextItem.nStatTimeMs = nextStartTime + overlap;
                    nextItem.nDurationMs -= overlap;
                }
                index++;
            }
            // Walks backwards so removals do not shift indices still to be visited. This also
            // drops the new item itself if its duration was zero or less; effects are not released
            // here.
            for (int removeIndex = this.mEffectList.size() - 1; removeIndex >= 0; removeIndex--) {
                EffectItem emptyItem = this.mEffectList.get(removeIndex);
                if (emptyItem.nDurationMs <= 0) {
                    this.mEffectList.remove(removeIndex);
                    this.mRemovedEffectList.add(emptyItem);
                    Logger.v(this.TAG, "addTimelineEffect remove effect " + emptyItem.nStatTimeMs + " duration " + emptyItem.nDurationMs + " effect: " + emptyItem.mEffectName);
                }
            }
            for (EffectItem item : this.mEffectList) {
                Logger.i(this.TAG, "addTimelineEffect final effect " + item.nStatTimeMs + " duration " + item.nDurationMs + " effect: " + item.mEffectName);
            }
        }
    }

    /**
     * The caller's instance is stored as a user-defined item, so later splits share it.
     */
    public void addTimelineEffect(int startTime, int duration, TimelineEffect timelineEffect) {
        Logger.i(this.TAG, "addTimelineEffect " + startTime + " duration " + duration);
        updateEffectList(new EffectItem(startTime, duration, timelineEffect));
    }

    /**
     * May return null when the name gives no effect.
     */
    public TimelineEffect addTimelineEffect(int startTime, int duration, String str) {
        Logger.i(this.TAG, "addTimelineEffect " + startTime + " duration " + duration + " effect name: " + str);
        EffectItem newEffect = new EffectItem(startTime, duration, str);
        updateEffectList(newEffect);
        return newEffect.getEffect();
    }

    /**
     * The created effect is stored as a user-defined item, so splits of it share the one instance.
     */
    public TimelineEffect addTimelineEffectByPath(int startTime, int duration, String effectPath) {
        Logger.i(this.TAG, "addTimelineEffect " + startTime + " duration " + duration + " effect path: " + effectPath);
        EffectItem newEffect = new EffectItem(startTime, duration, TimelineEffect.createTimelineEffectByPath(effectPath));
        updateEffectList(newEffect);
        return newEffect.getEffect();
    }

    /**
     * The proxy gets the same start and duration as the item it is placed in.
     */
    public TimelineEffect addTimelineEffectByPath(String str, int startTime, int duration, TimeLineEffectProxy.AspectMode aspectMode) {
        Logger.i(this.TAG, "addTimelineEffectByPath " + startTime + " duration " + duration + " effect path: " + str);
        EffectItem newEffect = new EffectItem(startTime, duration, new TimeLineEffectProxy(str, 36865, startTime, duration, aspectMode));
        updateEffectList(newEffect);
        return newEffect.getEffect();
    }

    /**
     * Earliest item by start time, or null when the list is empty; getEffect may create the effect
     * here.
     */
    public TimelineEffect getFirstTimelineEffect() {
        synchronized (this.mEffectList) {
            if (this.mEffectList.size() > 0) {
                EffectItem effect = this.mEffectList.get(0);
                if (effect != null) {
                    return effect.getEffect();
                }
            }
            return null;
        }
    }

    /**
     * Matches by identity against the first item holding this effect and returns the effect of the
     * item after it, or null when there is no match or the match is last. Each scanned item's
     * getEffect runs and may create its effect. A null argument matches the first item with no
     * effect.
     */
    public TimelineEffect getNextTimelineEffect(TimelineEffect timelineEffect) {
        synchronized (this.mEffectList) {
            int i = 0;
            while (true) {
                if (i < this.mEffectList.size()) {
                    if (this.mEffectList.get(i).getEffect() == timelineEffect) {
                        i++;
                        break;
                    }
                    i++;
                } else {
                    i = -1;
                    break;
                }
            }
            if (i == -1 || i >= this.mEffectList.size()) {
                return null;
            }
            return this.mEffectList.get(i).getEffect();
        }
    }

    /**
     * Both ends are inclusive, so at a shared boundary the earlier item wins: with items at 0 for
     * 2000 and at 2000 for 1000, time 2000 returns the first.
     */
    public TimelineEffect getTimelieEffectByTime(int timeMs) {
        synchronized (this.mEffectList) {
            for (EffectItem effect : this.mEffectList) {
                int startTime = effect.nStatTimeMs;
                if (timeMs >= startTime && timeMs <= effect.nDurationMs + startTime) {
                    return effect.getEffect();
                }
            }
            return null;
        }
    }

    /**
     * Frees and empties the removed list, then releases each active item's effect while keeping
     * the items in the list.
     */
    public void releaseEffects() {
        Logger.i(this.TAG, "releaseEffects");
        synchronized (this.mEffectList) {
            for (int removedIndex = this.mRemovedEffectList.size() - 1; removedIndex >= 0; removedIndex--) {
                EffectItem effect = this.mRemovedEffectList.get(removedIndex);
                effect.releaseEffect();
                this.mRemovedEffectList.remove(removedIndex);
            }
            for (int effectIndex = this.mEffectList.size() - 1; effectIndex >= 0; effectIndex--) {
                this.mEffectList.get(effectIndex).releaseEffect();
            }
        }
    }

    /**
     * Same as releaseEffects, but ExtendTimelineEffect instances are left unreleased; getEffect
     * here may create effects not loaded yet.
     */
    public void releaseEffectsExceptExtend() {
        Logger.i(this.TAG, "releaseEffectsExceptExtend");
        synchronized (this.mEffectList) {
            for (int removedIndex = this.mRemovedEffectList.size() - 1; removedIndex >= 0; removedIndex--) {
                EffectItem effect = this.mRemovedEffectList.get(removedIndex);
                effect.releaseEffect();
                this.mRemovedEffectList.remove(removedIndex);
            }
            for (int effectIndex = this.mEffectList.size() - 1; effectIndex >= 0; effectIndex--) {
                EffectItem effect2 = this.mEffectList.get(effectIndex);
                if (!(effect2.getEffect() instanceof ExtendTimelineEffect)) {
                    effect2.releaseEffect();
                }
            }
        }
    }

    /**
     * Removes the first item holding this effect and any later items holding it, then returns the
     * effect of the item now at that position, or null. The removed effect is neither released nor
     * queued in the removed list, so releaseEffects will not reach it.
     */
    public TimelineEffect removeTimelineEffect(TimelineEffect timelineEffect) {
        Logger.v(this.TAG, "removeTimelneEffect");
        TimelineEffect nextEffect = null;
        synchronized (this.mEffectList) {
            int i = 0;
            while (true) {
                if (i < this.mEffectList.size()) {
                    if (this.mEffectList.get(i).getEffect() == timelineEffect) {
                        Logger.i(this.TAG, "removeTimelineEffect @ index" + i);
                        this.mEffectList.remove(i);
                        // Split tails share the effect, so they are removed with it.
                        for (int j = this.mEffectList.size() - 1; j >= i; j--) {
                            // Reads the field directly, so items not yet loaded are not created
                            // just to compare.
                            if (this.mEffectList.get(j).mTimelineEffect == timelineEffect) {
                                this.mEffectList.remove(j);
                            }
                        }
                        if (i < this.mEffectList.size()) {
                            nextEffect = this.mEffectList.get(i).getEffect();
                        }
                        break;
                    } else {
                        i++;
                    }
                } else {
                    break;
                }
            }
        }
        return nextEffect;
    }
}
