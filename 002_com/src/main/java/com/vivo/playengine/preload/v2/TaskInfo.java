package com.vivo.playengine.preload.v2;

/**
 * One tier of the preload plan: how many resources to preload, from which offset after the
 * exposed one, and what part of each (1 / rateDivisor). Tiers chain through next.
 */
public final class TaskInfo {
    private final int count;
    private final int offset;
    private final int rateDivisor;
    private TaskInfo next;

    public TaskInfo(int count, int offset, int rateDivisor) {
        this.count = count;
        this.offset = offset;
        this.rateDivisor = Math.max(1, rateDivisor);
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * The part of each resource this tier preloads: 1, 1/2, 1/4 ...
     */
    public float getPreLoadRate() {
        return 1f / rateDivisor;
    }

    public TaskInfo getNext() {
        return next;
    }

    public void setNext(TaskInfo next) {
        this.next = next;
    }

    @Override
    public String toString() {
        return "TaskInfo{count=" + count + ", offset=" + offset + ", rate=" + getPreLoadRate() + "}";
    }
}
