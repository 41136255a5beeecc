package com.vivo.playengine.preload;

import java.util.concurrent.ConcurrentHashMap;

/** How much (MB) of each address a preload fetched, for the play report. */
public final class PreloadSizeRecorder {
    private static final PreloadSizeRecorder INSTANCE = new PreloadSizeRecorder();

    private final ConcurrentHashMap<String, Long> mSizes = new ConcurrentHashMap<>();

    private PreloadSizeRecorder() {
    }

    public static PreloadSizeRecorder getInstance() {
        return INSTANCE;
    }

    /** Records the preloaded size of address. */
    public void record(String address, long sizeMb) {
        if (address != null) {
            mSizes.put(address, sizeMb);
        }
    }

    /** The size recorded for address, -1 (the report's "none") when no preload recorded one. */
    public long get(String address) {
        Long size = address == null ? null : mSizes.get(address);
        return size == null ? -1 : size;
    }
}
