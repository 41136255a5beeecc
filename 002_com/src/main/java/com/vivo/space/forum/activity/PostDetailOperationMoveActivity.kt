/*
 * Lets a user move one forum post to another zone and topic. onCreate fills a UIBean from the
 * launching intent, and the topic and zone rows show its names through updateTextViews.
 * onMoveResult applies a topic-picker result to the bean, and the companion's other static helpers
 * let outside code read the bean or redraw the rows. Pressing the confirm button sends the bean's
 * tid, zone and topic to the move-post API. On success it returns the bean as the "result" extra
 * with RESULT_OK and closes the page.
 */
package com.vivo.space.forum.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.databinding.SpaceForumActivityPostDetailOperationMoveBinding
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.share.activity.ForumSendPostSelectTopicActivity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LibExtendHelper
import kotlinx.coroutines.launch

class PostDetailOperationMoveActivity : ForumBaseActivity() {
    companion object {
        const val defaultFlag = 0

        /** The topic picker's result: the chosen topic, or none. */
        @JvmStatic
        fun onMoveResult(activity: PostDetailOperationMoveActivity, result: ActivityResult?) {
            // A cancelled picker, or one with no data intent, leaves the current topic untouched
            // and skips the redraw.
            if (result?.resultCode != android.app.Activity.RESULT_OK || result.data == null) {
                return
            }

            val intent = SafeIntent(result.data)
            val topicId = intent.getStringExtra("KEY_TOPIC_ID") ?: ""
            val topicName = intent.getStringExtra("KEY_TOPIC_NAME") ?: ""

            // An empty id means no topic was picked, so the bean falls back to the same
            // abandon-topic label that UIBean uses by default and clears the id.
            if (topicId.isEmpty()) { //不选话题
                activity.uiBean.topicName = ResourceUtils.getString2(R.string.space_forum_abandon_topic)
                activity.uiBean.topicId = ""
            } else {
                // A topic id that arrives without a name changes nothing, so the bean never holds
                // an id with a blank label; the rows are still redrawn below.
                if (topicName.isNotEmpty()) {
                    activity.uiBean.topicName = topicName
                    activity.uiBean.topicId = topicId
                }
            }
            activity.updateTextViews()
        }

        /**
         * Returns the activity's own bean, not a copy, so any change the caller makes shows up in
         * the next refreshView and in movePost.
         */
        @JvmStatic
        fun getMoveRequest(activity: PostDetailOperationMoveActivity): UIBean = activity.uiBean

        @JvmStatic
        fun refreshView(activity: PostDetailOperationMoveActivity) {
            activity.updateTextViews()
        }
    }

    private lateinit var binding: SpaceForumActivityPostDetailOperationMoveBinding

    private val viewModel: PostDetailOperationViewModel by viewModels()

    /**
     * Holds the tid, the thread types and the chosen zone and topic; every row update and the move
     * request read from it.
     */
    private var uiBean = UIBean()

    /**
     * Stays null until onCreate registers it, so startTopicSelect does nothing if it is called
     * before then.
     */
    private var moveLauncher: ActivityResultLauncher<Intent>? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Picks the confirm button background again, so a switch between day and night mode takes
        // effect without recreating the page.
        updateSureButtonBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SpaceForumActivityPostDetailOperationMoveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setImmersionStatusBar2(this, true)

        // Missing extras become empty strings or an empty list, so the checks below only ever test
        // for empty.
        val intent = SafeIntent(this.intent)
        val topicId = intent.getStringExtra("topicId") ?: ""
        val topicName = intent.getStringExtra("topicName") ?: ""
        val zoneId = intent.getStringExtra("zoneId") ?: ""
        val zoneName = intent.getStringExtra("zoneName") ?: ""
        val postThreadType = intent.getIntegerArrayListExtra("threadType") ?: ArrayList<Int>()
        val tid = intent.getStringExtra("tid") ?: ""

        uiBean.threadTypes = postThreadType
        uiBean.tid = tid
        // Topic and zone are each taken only when both id and name are present; otherwise the
        // UIBean defaults stay, e.g. zoneId "12" with no zoneName keeps the choose-circle prompt
        // and an empty zoneId.
        if (topicId.isNotEmpty() && topicName.isNotEmpty()) {
            uiBean.topicId = topicId
            uiBean.topicName = topicName
        }
        if (zoneId.isNotEmpty() && zoneName.isNotEmpty()) {
            uiBean.zoneId = zoneId
            uiBean.zoneName = zoneName
        }

        // binding must already be assigned here, because updateTextViews writes straight into its
        // views.
        updateTextViews()

        // The title bar's one listener is its back button, which closes the page as on the top
        // operation page.
        binding.titleBar.setNavigationOnClickListener {
            finish()
        }

        binding.chooseTopicBg.setOnClickListener {
            startTopicSelect()
        }
        // The picked zone comes back through PostDetailMoveListener (zone id and name).
        binding.chooseZoneBg.setOnClickListener(ForumSelectZoneClickListener(this))
        binding.sureBtn.setOnClickListener {
            movePost()
        }
        updateSureButtonBackground()

        // Registered during onCreate because the Activity Result API requires registration before
        // the activity is started; startTopicSelect launches through this launcher.
        moveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ForumVideoCoverCallback(this, 1))
        replaceSystemWindowInsets(binding.root)
    }

    private fun updateSureButtonBackground() {
        val modeEnable = LibExtendHelper.updateNightMode(this.resources.configuration)
        if (modeEnable) {
            binding.sureBtn.background = ResourceUtils.getDrawable3(R.drawable.space_forum_post_detail_operation_move_sure_btn_night_bg)
        } else {
            binding.sureBtn.background = ResourceUtils.getDrawable3(R.drawable.space_forum_post_detail_operation_move_sure_btn_bg)
        }
    }

    private fun movePost() {
        // Runs in lifecycleScope, so the request is cancelled if the page is destroyed before it
        // returns.
        lifecycleScope.launch {
            // Any exception from the call becomes null, which falls through to the generic failure
            // toast below.
            val rep = try {
                // An empty topicId is sent as an empty topic list, otherwise as a one-element
                // list, e.g. topicId "7" becomes ["7"].
                ForumKotlinApiService.ServiceFactory.createBbsService().movePost(
                    PostDetailOperationDto.MovePostReqDto(uiBean.tid, uiBean.zoneId, if (uiBean.topicId.isEmpty()) listOf() else listOf(uiBean.topicId))
                )
            } catch (e: Exception) {
                null
            }

            // Only a response code of 0 counts as success; a null response or any other code shows
            // the server's toast text if present, else the generic failure message.
            if (rep?.code == 0) {
                // The whole bean goes back as a Parcelable under "result", so the caller receives
                // the final tid, zone and topic.
                val data = Intent().apply {
                    putExtra("result", uiBean)
                }
                setResult(RESULT_OK, data)

                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_post_detail_operation_move_event_hint))
                finish()
            } else {
                ForumExtend.showToast(null, rep?.toast ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
            }
        }
    }

    private fun updateTextViews() {
        binding.topicName.setText(uiBean.topicName)
        binding.zoneName.setText(uiBean.zoneName)
    }

    fun startTopicSelect() {
        // The post's thread types are passed on as "postThreadType", copied into an ArrayList
        // because this intent extra needs that type.
        val intent = Intent(this, ForumSendPostSelectTopicActivity::class.java).apply {
            putIntegerArrayListExtra("postThreadType", uiBean.threadTypes.toCollection(ArrayList()))
        }
        moveLauncher?.launch(intent)
    }

    /**
     * Parcelable state of the move form; the topic and zone names start as resource prompts until
     * a real choice is made.
     */
    class UIBean(
        var tid: String = "",
        var topicName: String = ResourceUtils.getString2(R.string.space_forum_abandon_topic),
        var topicId: String = "",
        var zoneName: String = ResourceUtils.getString2(R.string.space_forum_choose_circle),
        var zoneId: String = "",
        var threadTypes: List<Int> = ArrayList()
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Fields are written in a fixed order that createFromParcel must read back in the same
            // order; threadTypes goes as its size and then each element, e.g. [1, 3] writes 2, 1,
            // 3.
            parcel.writeString(tid)
            parcel.writeString(topicName)
            parcel.writeString(topicId)
            parcel.writeString(zoneName)
            parcel.writeString(zoneId)
            parcel.writeInt(threadTypes.size)
            for (t in threadTypes) {
                parcel.writeInt(t)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class UIBeanCreator : Parcelable.Creator<UIBean> {
            override fun createFromParcel(parcel: Parcel): UIBean {
                // A null string read back becomes an empty string, not the resource prompt the
                // constructor would use.
                val tid = parcel.readString() ?: ""
                val topicName = parcel.readString() ?: ""
                val topicId = parcel.readString() ?: ""
                val zoneName = parcel.readString() ?: ""
                val zoneId = parcel.readString() ?: ""
                // The leading count sizes the list and bounds the loop, matching how writeToParcel
                // wrote it.
                val threadTypeSize = parcel.readInt()
                val threadTypes = ArrayList<Int>(threadTypeSize)
                for (i in 0 until threadTypeSize) {
                    threadTypes.add(parcel.readInt())
                }

                return UIBean(tid, topicName, topicId, zoneName, zoneId, threadTypes)
            }

            override fun newArray(size: Int): Array<UIBean?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UIBean> = UIBeanCreator()
        }
    }
}
