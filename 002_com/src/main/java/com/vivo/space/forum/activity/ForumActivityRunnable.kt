/*
 * Deferred task run against a forum activity. Action 0 treats the activity as the long-text post
 * editor and any other value treats it as the video list screen. Each branch resets the soft-input
 * mode of that screen's input view.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.ForumBaseActivity

class ForumActivityRunnable(private val activity: ForumBaseActivity, private val action: Int): Runnable {

    override fun run() {
        when (action) {
            0 -> {//PostLongTextActivity.class.java
                val activity = activity as PostLongTextActivity
                // The task can run after the screen has closed, so it returns early if the
                // activity is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                val inputView = activity.mInputView
                if (inputView != null && activity.mJsBridge != null) {
                    inputView.resetSoftInputMode()
                    // If the face, image and contact buttons are all unclickable, focus goes to
                    // the title in the web editor; otherwise it goes to the body editor.
                    if (!inputView.getInputBar().getFaceButton().isClickable && !inputView.getInputBar().getSelectImageIv()
                            .isClickable && !inputView.getInputBar().getSelectContactIv().isClickable
                    ) {
                        activity.mJsBridge.evaluateJs("titleFocus", "", null)
                    } else {
                        activity.mJsBridge.evaluateJs("editorFocus", "", null)
                    }
                }
            }
            else -> {//ForumVideoListActivity.class
                val activity = activity as ForumVideoListActivity
                val binding = activity.viewBinding
                binding.smartInputView.resetSoftInputMode()
            }
        }
    }
}
