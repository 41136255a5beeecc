/*
 * A Lottie animation view that logs when the system saves its state and never restores saved
 * state, so after an activity is recreated the animation does not come back from the saved state.
 */
package com.vivo.space.core.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray

import com.airbnb.lottie.LottieAnimationView
import com.vivo.space.component.share.AppLogger

class DisableRestoreLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG: String = "DisRestoreLottieView"
    }

    /**
     * The parent's saved state is still returned unchanged; only a log line is added, and that
     * state is later ignored on restore.
     */
    override fun onSaveInstanceState(): Parcelable {
        AppLogger.info(
            TAG,
            "DisableRestoreLottieAnimationView onSaveInstanceState maybe os cause activity recycle "
        )
        return super.onSaveInstanceState()
    }

    // Saved state is ignored on purpose; nothing is restored
    override fun dispatchRestoreInstanceState(sparseArray: SparseArray<Parcelable?>?) {
        // Because super is not called, onRestoreInstanceState never runs for this view.
        AppLogger.info(TAG, "DisableRestoreLottieAnimationView give up restore state")
    }
}
