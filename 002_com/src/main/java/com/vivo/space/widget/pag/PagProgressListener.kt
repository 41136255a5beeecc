/*
 * Logs each PAGView lifecycle callback for a PagLayout's animation and, on progress updates, posts
 * a LivePageActionRunnable once progress reaches 0.7. The endReached flag is created per show in
 * showPagView and shared with the runnable; this class only reads it.
 */
package com.vivo.space.widget.pag

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.view.LivePageActionRunnable
import kotlin.jvm.internal.Ref
import org.libpag.PAGView

class PagProgressListener(private val endReached: Ref.BooleanRef, private val layout: PagLayout) : PAGView.PAGViewListener {

    override fun onAnimationCancel(view: PAGView) {
        LogUtils.debug("PagLayout", "pagView onAnimationCancel")
    }

    override fun onAnimationEnd(view: PAGView) {
        LogUtils.debug("PagLayout", "pagView onAnimationEnd")
    }

    override fun onAnimationRepeat(view: PAGView) {
        LogUtils.debug("PagLayout", "pagView onAnimationRepeat")
    }

    override fun onAnimationStart(view: PAGView) {
        LogUtils.debug("PagLayout", "pagView onAnimationStart")
    }

    override fun onAnimationUpdate(view: PAGView) {
        LogUtils.debug("PagLayout", "pagView onAnimationUpdate " + " ${view.progress}")
        // Reposts on every update at or past 0.7 until something sets endReached, so the runnable
        // may be queued more than once before the flag flips.
        if (view.progress >= 0.7 && !endReached.element) {
            PagLayout.getPagView(layout)
                .post(LivePageActionRunnable(1, endReached, layout))
        }
    }

}
