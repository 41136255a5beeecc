/*
 * Performs one of two deferred UI actions chosen by type, and view and data are cast to a
 * different class in each branch. Type 0 applies a live comment to the coverage view and refreshes
 * the official input view for that comment's open ID. Any other type flags a boolean ref, then
 * fades the PAG layout's exit button in and chains a follow-up PAG task.
 */
package com.vivo.space.live.view

import android.app.Activity
import android.view.animation.PathInterpolator
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.widget.pag.PagLayout
import kotlin.jvm.internal.Ref
import pag.PagTaskRunnable

class LivePageActionRunnable(val type: Int, val view: Any, val data: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The update runs only if getActivity returns an Activity that is neither
                // destroyed nor finishing; otherwise the comment is dropped without any change.
                if(LivePageCoverageCustomView.getActivity(view as LivePageCoverageCustomView) is Activity && !(LivePageCoverageCustomView.getActivity(
                        view
                    ) as Activity).isDestroyed
                    && !(LivePageCoverageCustomView.getActivity(view) as Activity).isFinishing) {
                    val dto = data as LiveCommentItemDelegate.LiveCommentDto
                    LivePageCoverageCustomView.onLiveCommentDto(view, dto)
                    // A null commentOpenId is passed on as an empty string.
                    LivePageCoverageCustomView.getShopController(view).getInputPanel().getOfficialInputView().refreshByOpenId(
                        dto.commentOpenId ?: ""
                    )
                }
            }
            else -> {
                (view as Ref.BooleanRef).element = true
                // The exit button fades to full opacity over 300 ms, and when the fade ends it
                // runs PagTaskRunnable with type 0 on the same layout.
                val pagLayout = data as PagLayout
                PagLayout.getExitButton(pagLayout).animate().alpha(1f)
                    .setDuration(300)
                    .setInterpolator(
                        PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f)
                    )
                    .withEndAction(PagTaskRunnable(pagLayout, 0))
                    .start()
            }
        }
    }
}
