/*
 * Hosts a topic-classification fragment and configures it from intent flags. The flags decide
 * which post thread types it gets and whether it works in select mode. The activity is the
 * fragment's TopicSelectCallback. Selecting a topic returns its id and title as the activity
 * result and finishes. Opening a topic routes to the topic detail screen. The fragment is added
 * only when none with its tag exists, so a recreated activity keeps the restored one.
 */
package com.vivo.space.forum.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.stats.VivoDataReportUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityForumNewTopicListBinding
import com.vivo.space.forum.topic.ForumTopicClassifyFragment
import com.vivo.space.forum.topic.TopicSelectCallback
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LogUtils
import app.device.StatusBarUtils

@Route(path = "/forum/topicList")
class ForumNewTopicListActivity : ForumBaseActivity(), TopicSelectCallback {

    private lateinit var viewBinding: SpaceForumActivityForumNewTopicListBinding
    private var isFromSelectTopicList = false

    private val postThreadTypes = ArrayList<Int>()

    override fun getPushSkipType(): Int {
        return 3
    }

    /**
     * The caller reads the result under the keys KEY_TOPIC_NAME and KEY_TOPIC_ID.
     */
    override fun onTopicSelected(topicId: String, topicTitle: String) {
        val data = Intent()
        data.putExtra("KEY_TOPIC_NAME", topicTitle)
        data.putExtra("KEY_TOPIC_ID", topicId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onTopicOpened(threadType: String, topicId: String) {
        // Both strings are parsed here, so a non-numeric value throws NumberFormatException.
        ForumRouterHelper.openTopicDetail(threadType.toInt(), topicId.toLong(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumActivityForumNewTopicListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        StatusBarUtils.applyStatusBarOffset(viewBinding.topicContainer)

        val intent = SafeIntent(intent)
        isFromSelectTopicList =
            intent.getBooleanExtra("IS_FROM_SELECT_TOPIC_LIST", false)
        val isFromPublishLongText =
            intent.getBooleanExtra("IS_FROM_SELECT_TOPIC_LIST_BY_LONG_TEXT", false)

        // The long-text flag is checked first: both flags set gives [0, 1], only the select flag
        // gives [0, 2], and neither gives an empty list.
        if (isFromPublishLongText) {
            postThreadTypes.add(0)
            postThreadTypes.add(1)
        } else if (isFromSelectTopicList) {
            postThreadTypes.add(0)
            postThreadTypes.add(2)
        } else {
            postThreadTypes.clear()
        }

        // While state is saved, this only logs and adds no fragment.
        if (this.supportFragmentManager.isStateSaved) {
            LogUtils.d("ForumTopicListActivity", "supportFragmentManager isStateSaved")
        } else if (supportFragmentManager.findFragmentByTag("ForumTopicClassifyFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.topic_container, getFragment(postThreadTypes, isFromSelectTopicList), "ForumTopicClassifyFragment")
                .commitAllowingStateLoss()
        }

        VivoDataReportUtils.reportEvent(1, "144|000|55|077", null)
        replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.root_layout))
    }

    private fun getFragment(postThreadTypes: ArrayList<Int>, isFormSelect: Boolean): Fragment {
        return ForumTopicClassifyFragment().apply {
            arguments = Bundle().apply {
                // The fragment receives this same ArrayList under postThreadType and the select
                // flag under isSelect.
                putIntegerArrayList("postThreadType", postThreadTypes)
                putBoolean("isSelect", isFormSelect)
            }
        }
    }
}
