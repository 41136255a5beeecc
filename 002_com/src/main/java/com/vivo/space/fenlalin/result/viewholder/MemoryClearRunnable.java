package com.vivo.space.fenlalin.result.viewholder;

import com.amap.api.col._2sl.l9_2;

/**
 * Pool task that runs l9_2.A with the holder's context, off the thread that posted it.
 */
public final class MemoryClearRunnable implements Runnable {
    final MemoryViewHolder holder;

    MemoryClearRunnable(MemoryViewHolder memoryViewHolder) {
        this.holder = memoryViewHolder;
    }

    @Override
    public final void run() {
        l9_2.A(MemoryViewHolder.getHolderContext(this.holder));
    }
}
