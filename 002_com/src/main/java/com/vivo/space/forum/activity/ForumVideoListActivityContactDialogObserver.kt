/*
 * Lifecycle observer that, once its owner is destroyed, unregisters itself and posts a
 * ForumActivityRunnable with argument 1 to the smart input view.
 */
package com.vivo.space.forum.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ForumVideoListActivityContactDialogObserver(private val activity: ForumVideoListActivity) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Removing itself first means this observer is not left registered on a lifecycle that has
        // already ended.
        owner.lifecycle.removeObserver(this)
        // Runs after a 50 ms delay on the view's message queue rather than inside onDestroy.
        activity.viewBinding.smartInputView.postDelayed(
            ForumActivityRunnable(activity, 1),
            50
        )
    }
}
