/*
 * Clickable span for the memory row. A click starts a memory clear through MemoryCleaner, and
 * drawing colours the text as an underline-free link that follows night mode.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.fenlalin.utils.MemoryCleaner;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.threading.AppThreadPool;

public final class MemorySpan extends ClickableSpan {
    /**
     * Holder whose context is used both for the clear and for the night-mode check.
     */
    final MemoryViewHolder holder;
    final Resources resources;

    MemorySpan(MemoryViewHolder memoryViewHolder, Resources resources2) {
        this.holder = memoryViewHolder;
        this.resources = resources2;
    }

    @Override
    public final void onClick(View widget) {
        // On the main thread the clearing goes to the app thread pool. Otherwise it runs on the
        // clicking thread.
        if (MemoryCleaner.isMainThread()) {
            // MemoryClearRunnable keeps the holder and reads its context only when the pool thread
            // runs it.
            AppThreadPool.getInstance().execute(new MemoryClearRunnable(this.holder));
        } else {
            MemoryCleaner.clear(this.holder.context);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(this.resources.getColor(LibExtendHelper.isContextNightMode(this.holder.getContext()) ? R.color.color_546fff : R.color.color_415fff));
    }
}
