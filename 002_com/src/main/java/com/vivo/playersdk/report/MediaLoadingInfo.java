package com.vivo.playersdk.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How one play loaded: when it was opened, prepared and first drawn, each stall (start and end,
 * in ms since boot of the clock used), and extra facts the layers above add.
 */
public final class MediaLoadingInfo implements Cloneable {
    private long openTime;
    private long preparedTime;
    private long firstRenderTime;
    private ArrayList<long[]> bufferInfo = new ArrayList<>();
    private HashMap<String, Object> extraInfo = new HashMap<>();

    public void onOpen(long time) {
        openTime = time;
        preparedTime = 0;
        firstRenderTime = 0;
        bufferInfo.clear();
    }

    public void onPrepared(long time) {
        preparedTime = time;
    }

    public void onFirstRender(long time) {
        if (firstRenderTime == 0) {
            firstRenderTime = time;
        }
    }

    public void onBufferingStart(long time) {
        bufferInfo.add(new long[]{time, 0});
    }

    public void onBufferingEnd(long time) {
        if (!bufferInfo.isEmpty()) {
            long[] last = bufferInfo.get(bufferInfo.size() - 1);
            if (last[1] == 0) {
                last[1] = time;
            }
        }
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getPreparedTime() {
        return preparedTime;
    }

    public long getFirstRenderTime() {
        return firstRenderTime;
    }

    /**
     * The stalls, each {start, end}; an end of 0 means the stall still lasts. Null before any.
     */
    public List<long[]> getBufferInfo() {
        return bufferInfo.isEmpty() ? null : bufferInfo;
    }

    public void addExtraInfo(String key, Object value) {
        extraInfo.put(key, value);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public MediaLoadingInfo clone() {
        MediaLoadingInfo copy;
        try {
            copy = (MediaLoadingInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        copy.bufferInfo = new ArrayList<>();
        for (long[] record : bufferInfo) {
            copy.bufferInfo.add(record.clone());
        }
        copy.extraInfo = new HashMap<>(extraInfo);
        return copy;
    }

    @Override
    public String toString() {
        return "open " + openTime + " prepared " + preparedTime + " firstRender " + firstRenderTime + " stalls "
                + bufferInfo.size() + " " + extraInfo;
    }
}
