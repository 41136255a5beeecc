package glide.prefill;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.resource.bitmap.e_2;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import cache.BoundedResourceCache;
import cache.ResourceCache;
import key.CacheKey;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.Util;

/**
 * A scheduled runner task that allocates {@link Bitmap}s up to a provided limit.
 */
final class PreFillRunner implements Runnable {
    @VisibleForTesting
    static final class Clock2 {
        public Clock2() {
        }
    }

    /**
     * The maximum backoff in ms.
     */
    static final long MAX_BACKOFF_MS = TimeUnit.SECONDS.toMillis(1);
    private static final Clock2 clock = new Clock2();
    private static final String TAG = "PreFillRunner";
    /**
     * Maximum time in ms spent allocating during a single run.
     */
    private static final long MAX_DURATION_MS = 32;
    private final com.bumptech.glide.load.engine.bitmap_recycle.d_2 bitmapPool;
    private final Clock2 clockRef;
    private final ResourceCache memoryCache;
    private final PreFillQueue allocationOrder;
    private final Handler handler;
    private final HashSet<PreFillSize> seenKeys = new HashSet<>();
    /**
     * Delay before the first repost; see the backoff below.
     */
    private long backoffMs = 40;
    private boolean cancelled;

    public PreFillRunner(
            com.bumptech.glide.load.engine.bitmap_recycle.d_2 bitmapPool,
            ResourceCache memoryCache,
            PreFillQueue allocationOrder) {
        this.clockRef = clock;
        // Reposts always go to the main looper, whatever thread this is built on.
        this.handler = new Handler(Looper.getMainLooper());
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.allocationOrder = allocationOrder;
    }

    /**
     * Marks this task as cancelled so that it does not post itself again.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        clockRef.getClass();
        // The budget counts this thread's CPU time. A run stops after about 32 ms of it, and the
        // rest of the queue waits for a repost.
        long start = SystemClock.currentThreadTimeMillis();
        while (!allocationOrder.isEmpty()
                && SystemClock.currentThreadTimeMillis() - start
                < MAX_DURATION_MS) {
            PreFillSize nextSize = allocationOrder.nextKey();
            Bitmap bitmap;
            // seenKeys lives as long as this runner, so only the first allocation of each size
            // goes through bitmapPool.d; repeats use Bitmap.createBitmap.
            if (!seenKeys.contains(nextSize)) {
                seenKeys.add(nextSize);
                nextSize.getClass();
                bitmap = bitmapPool.d(0, 0, null);
            } else {
                nextSize.getClass();
                bitmap = Bitmap.createBitmap(0, 0, null);
            }
            int byteSize = Util.getBitmapByteSize(bitmap);
            MemoryCache sizedCache = (MemoryCache) memoryCache;
            // The bitmap enters the memory cache only if it fits in the space left; otherwise it
            // goes to bitmapPool.e. memoryCache must also be a MemoryCache and a
            // BoundedResourceCache, or these casts throw ClassCastException.
            if (sizedCache.getMaxSize() - sizedCache.getCurrentSize() >= byteSize) {
                ((BoundedResourceCache) memoryCache).put(new PlaceholderKey(), e_2.b(bitmap, bitmapPool));
            } else {
                bitmapPool.e(bitmap);
            }
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                nextSize.getClass();
                Log.d(TAG, "allocated [0x0] null size: " + byteSize);
            }
        }
        // A cancelled runner finishes its current run but never posts itself again.
        if (!cancelled && !allocationOrder.isEmpty()) {
            // Back off exponentially, up to MAX_BACKOFF_MS, before the next run.
            long current = backoffMs;
            // Delays grow 40, 160, 640 ms; the next would be 2560, so it is capped at 1000 from
            // then on.
            backoffMs = Math.min(4 * current, MAX_BACKOFF_MS);
            handler.postDelayed(this, current);
        }
    }

    /**
     * updateDigest always throws, so this key can serve only where no digest is computed.
     */
    private static final class PlaceholderKey implements CacheKey {

        @Override
        public final void updateDigest(@NonNull MessageDigest messageDigest) {
            throw new UnsupportedOperationException();
        }

        public PlaceholderKey() {
        }
    }
}
