package com.vivo.space.fenlalin.result.viewholder;

import com.vivo.space.fenlalin.utils.MemoryCleaner;

/**
 * Pool task that runs MemoryCleaner.clear with the holder's context, off the thread that posted it.
 */
public final class MemoryClearRunnable implements Runnable {
    final MemoryViewHolder holder;

    MemoryClearRunnable(MemoryViewHolder memoryViewHolder) {
        this.holder = memoryViewHolder;
    }

    @Override
    public final void run() {
        MemoryCleaner.clear(this.holder.context);
    }
}
