package com.vivo.space.forum.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.widget.ForumQuestionTypeDialogFragment
import com.vivo.space.lib.activitystack.SafeIntent

/**
 * Question type picker, started for a result by the share and feedback pages with the current
 * type name under "postFeedBackChoseKey". It shows the question type sheet and hands its pick back
 * with RESULT_OK: "postFeedBackTypeId", "postFeedBackChoseKey" (the type name) and the sheet's log
 * fields. Closing the sheet without a pick ends the page with RESULT_CANCELED.
 */
class ForumQuestionTypeActivity : ForumBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.setFragmentResultListener(RESULT_KEY, this) { _, result ->
            setResult(RESULT_OK, Intent().putExtras(result))
            finish()
        }
        val sheet = supportFragmentManager.findFragmentByTag(TAG) as? ForumQuestionTypeDialogFragment
            ?: ForumQuestionTypeDialogFragment().also {
                it.arguments = bundleOf(CHOSEN_KEY to SafeIntent(intent).getStringExtra(CHOSEN_KEY))
                it.show(supportFragmentManager, TAG)
            }
        // The sheet closes after a pick and on cancel; either way this page goes with it.
        sheet.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (!isChangingConfigurations && !isFinishing) finish()
            }
        })
    }

    companion object {
        private const val TAG = "ForumQuestionTypeActivity"
        private const val RESULT_KEY = "question_type_result"
        private const val CHOSEN_KEY = "postFeedBackChoseKey"
    }
}
