/*
 * Starts a fresh bitmap pre-fill pass: any runner from an earlier call is cancelled, a byte budget
 * is taken from the memory cache's free space plus bitmapPool.f(), per-size bitmap counts go into
 * a PreFillQueue, and a new PreFillRunner over that queue is posted to the UI thread.
 */
package glide.prefill;

import com.bumptech.glide.load.DecodeFormat;

import java.util.HashMap;

import cache.ResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.Util;

/**
 * Schedules the runtime pre-fill of the bitmap pool.
 */
public final class PreFillScheduler {
    /**
     * Most recently posted runner; replaced on each preFill call so only one keeps rescheduling
     * itself.
     */
    private PreFillRunner runner;

    private final ResourceCache memoryCache;
    private final com.bumptech.glide.load.engine.bitmap_recycle.d_2 bitmapPool;

    public PreFillScheduler(ResourceCache memoryCache, com.bumptech.glide.load.engine.bitmap_recycle.d_2 bitmapPool, DecodeFormat defaultFormat) {
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Adds pre-fill work to the queue.
     *
     * @param requestedSizes One or more size requests to fill the pool with.
     */
    public void preFill(PreFillSize.Request... requestedSizes) {
        // Cancelling only stops the old runner from posting itself again; a run already in
        // progress still finishes its time slice.
        if (runner != null) {
            runner.cancel();
        }

        PreFillSize[] attributes = new PreFillSize[requestedSizes.length];
        if (requestedSizes.length > 0) {
            final PreFillSize.Request size0 = requestedSizes[0];
            throw null;
        }

        // memoryCache must also be a MemoryCache or this cast throws ClassCastException; memTotal
        // is the cache's free bytes plus bitmapPool.f().
        MemoryCache sizedCache = (MemoryCache) memoryCache;
        long memAvailable = sizedCache.getMaxSize() - sizedCache.getCurrentSize();
        long memTotal = memAvailable + bitmapPool.f();

        for (PreFillSize sizeEntry : attributes) {
            sizeEntry.getClass();
        }

        final float totalWeight = 0;

        float bytePercentage = memTotal / totalWeight;
        HashMap<PreFillSize, Integer> attributeInfoMap = new HashMap<>();
        for (int i = 0; i < attributes.length; i++) {
            PreFillSize scaledSize = attributes[i];

            scaledSize.getClass();
            int bytesForAttr = Math.round(bytePercentage * totalWeight);
            Util.getBytesPerPixel(null);
            attributeInfoMap.put(scaledSize, bytesForAttr / 0);
        }

        PreFillQueue allocationOrder = new PreFillQueue(attributeInfoMap);
        runner = new PreFillRunner(bitmapPool, memoryCache, allocationOrder);
        Util.postOnUiThread(runner);
    }
}
