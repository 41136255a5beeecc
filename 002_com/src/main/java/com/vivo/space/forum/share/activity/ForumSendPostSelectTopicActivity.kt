/*
 * Lets the user pick a topic while composing a post. It hosts a topic classification fragment in
 * select mode, which reports the pick through the callback. The chosen topic's id and name are
 * then returned to the caller with RESULT_OK, and the screen finishes. A pick that comes back from
 * a screen started with request code 5 takes the same path.
 */
package com.vivo.space.forum.share.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityForumNewTopicListBinding
import com.vivo.space.forum.topic.ForumTopicClassifyFragment
import com.vivo.space.forum.topic.TopicSelectCallback
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LogUtils
import app.device.StatusBarUtils

/**
 * 发表文章选择话题
 */
@Route(path = "/forum/sendPostSelectTopic")
class ForumSendPostSelectTopicActivity: ForumBaseActivity(), TopicSelectCallback {
    /**
     * Set in onCreate before any other use.
     */
    private lateinit var viewBinding: SpaceForumActivityForumNewTopicListBinding
    /**
     * Read from the launching intent and passed to the fragment unchanged; becomes an empty list
     * when the extra is absent.
     */
    private var threadTypes:ArrayList<Int> = arrayListOf()
    override fun getPushSkipType(): Int {
        return 3
    }

    /**
     * Sends the id and name back to whoever started this activity for a result, then closes it.
     */
    override fun onTopicSelected(topicId: String, topicName: String) {
        val intent = Intent()
        intent.putExtra("KEY_TOPIC_ID", topicId)
        intent.putExtra("KEY_TOPIC_NAME", topicName)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Opening a topic leaves this screen as it is; only a selection ends it.
     */
    override fun onTopicOpened(topicId: String, topicName: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing extras turn into empty strings, so the caller can receive an empty id and name.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            val topicId = data?.getStringExtra("KEY_TOPIC_ID") ?: ""
            val topicName = data?.getStringExtra("KEY_TOPIC_NAME") ?: ""
            onTopicSelected(topicId, topicName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumActivityForumNewTopicListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        StatusBarUtils.setImmersionStatusBar2(this, true)
        StatusBarUtils.applyStatusBarOffset(viewBinding.topicContainer)

        threadTypes = SafeIntent(intent).getIntegerArrayListExtra("postThreadType") ?: arrayListOf()
        // While state is saved, the add is only logged and skipped. The tag check stops a
        // recreated activity from adding a second copy of a fragment that was already restored.
        if (supportFragmentManager.isStateSaved) {
            LogUtils.d("ForumSendPostSelectTopicActivity", "supportFragmentManager isStateSaved")
        } else if (supportFragmentManager.findFragmentByTag("ForumTopicClassifyFragment") == null) {
            val transaction = supportFragmentManager.beginTransaction()
            //添加话题列表页面的Fragment
            val topicClassifyFragment: Fragment = ForumTopicClassifyFragment().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList("postThreadType", threadTypes)
                    putBoolean("isSelect", true)  //从发文进来
                }
            }
            transaction.add(R.id.topic_container, topicClassifyFragment, "ForumTopicClassifyFragment").commitAllowingStateLoss()
            // Runs the add at once, so the fragment is attached before onCreate returns.
            supportFragmentManager.executePendingTransactions()
        }

        replaceSystemWindowInsets(viewBinding.root)
    }
}
