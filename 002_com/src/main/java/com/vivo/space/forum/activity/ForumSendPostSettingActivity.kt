/*
 * Runs the settings screen for a post being written: public or private visibility, image download,
 * comments, an AI-content declaration and a scheduled release time. Starting values arrive in the
 * @Autowired fields. onCreate copies them into the radio buttons and switches, and hides the
 * download, schedule and comment rows when their permission flags are false. The companion's
 * static methods handle taps and picked times by changing these fields, and most of them also
 * change the views. onBackPressed reads six of the fields back into a RESULT_OK intent, under the
 * same keys they were injected from.
 */
package com.vivo.space.forum.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityForumSendPostSettingBinding
import com.vivo.space.forum.viewmodel.ForumPostLongVoteViewModel
import com.vivo.space.forum.viewmodel.ForumSelectTimeBean
import com.vivo.space.ewarranty.activity.ActionClickListener
import com.vivo.space.branotro.activity.ExtraActionClickListener
import com.vivo.space.lib.utils.LibExtendHelper
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import clicklisteners.ForumMessageClickDispatcher
import clicklisteners.ForumClickDispatcher as ScheduleClickDispatcher
import clicklisteners.ZoneClickDispatcher
import route.RouterHelper
import kotlin.jvm.JvmField

@Route(path = "/forum/sendPostSetting")
class ForumSendPostSettingActivity : ForumBaseActivity() {
  /**
   * Kotlin lets these static methods reach the activity's private setters and viewBinding, so each
   * one acts on the instance it is given.
   */
  companion object {
    const val DEFAULT_FLAG = 0

    /** The public row was tapped. */
    @JvmStatic
    fun selectOpenState(activity: ForumSendPostSettingActivity) {
      // setOpenState(true) checks visibleBtn, unchecks invisibleBtn and stores true in isOpen.
      activity.setOpenState(true)
    }

    /** The private row was tapped. */
    @JvmStatic
    fun onSettingClick(activity: ForumSendPostSettingActivity) {
      activity.setOpenState(false)
    }

    /**
     * Reads the current field and applies its opposite. For example, allowDownload false becomes
     * setAllowDownload(true), which checks the switch and stores true.
     */
    @JvmStatic
    fun toggleAllowDownloadClick(activity: ForumSendPostSettingActivity) {
      activity.setAllowDownload(!activity.allowDownload)
    }

    @JvmStatic
    fun onAllowCommentClick(activity: ForumSendPostSettingActivity) {
      activity.setAllowComment(!activity.allowComment)
    }

    @JvmStatic
    fun toggleContainAiContentClick(activity: ForumSendPostSettingActivity) {
      activity.setContainAiContent(!activity.containAiContent)
    }

    /**
     * Only the field is written here, so the switch view keeps whatever state it already shows.
     */
    @JvmStatic
    fun setAllowDownloadFromListener(activity: ForumSendPostSettingActivity, allow: Boolean) {
      activity.allowDownload = allow
    }

    @JvmStatic
    fun setAllowCommentFromListener(activity: ForumSendPostSettingActivity, allow: Boolean) {
      activity.allowComment = allow
    }

    @JvmStatic
    fun setContainAiContentFromListener(activity: ForumSendPostSettingActivity, contain: Boolean) {
      activity.containAiContent = contain
    }

    /** A time picked in the picker: the label shows it and the release time takes its value. */
    @JvmStatic
    fun onVoteInfoChanged(activity: ForumSendPostSettingActivity, bean: ForumSelectTimeBean?): Any {
      // A null bean is ignored completely, so neither the label nor the time changes.
      bean?.let {
        // The label and scheduledReleaseTimeText change only for non-empty text; otherwise the
        // previous label stays.
        if (!TextUtils.isEmpty(it.selectTime)) {
          activity.viewBinding.scheduledReleaseTimeHint.visibility = View.GONE
          activity.viewBinding.scheduledReleaseTimeLayout.visibility = View.VISIBLE
          activity.viewBinding.scheduledReleaseTimeText.text = it.selectTime
          activity.scheduledReleaseTimeText = it.selectTime
        }
        // The server value is taken whenever the bean is non-null, even with empty selectTime. For
        // example, a bean with "" and 5000 sets the time to 5000 and leaves the label as it was.
        activity.scheduledReleaseTime = it.selectTimeForServer
      }
      // The return type is Any, so Unit is returned explicitly.
      return Unit
    }

    /** The clear icon beside the chosen time: the post is no longer scheduled. */
    @JvmStatic
    fun resetScheduledRelease(activity: ForumSendPostSettingActivity) {
      // Zero is the "not scheduled" value. Calling updateScheduledReleaseText with 0 and "" takes
      // its else branch, which shows the hint again and hides the time row.
      activity.scheduledReleaseTime = 0L
      activity.scheduledReleaseTimeText = ""
      activity.updateScheduledReleaseText(0L, "")
    }
  }

  /**
   * These are kept as plain fields so the router injection and the companion methods can write
   * them directly. The declared values stand until one of them does, so comments start allowed and
   * the other options start off.
   */
  @JvmField
  @Autowired(name = "isOpen")
  var isOpen: Boolean = false

  // 是否允许图片下载
  @JvmField
  @Autowired(name = "allowDownload")
  var allowDownload: Boolean = false

  // 是否允许评论 默认允许评论
  @JvmField
  @Autowired(name = "allowComment")
  var allowComment: Boolean = true

  // 定时发布
  @JvmField
  @Autowired(name = "scheduledReleaseTime")
  var scheduledReleaseTime: Long = 0L

  // AI自主声明
  @JvmField
  @Autowired(name = "containAiContent")
  var containAiContent: Boolean = false

  // 定时发布文案
  @JvmField
  @Autowired(name = "scheduledReleaseTimeText")
  var scheduledReleaseTimeText: String = ""

  // 是否可以图片另存
  @JvmField
  @Autowired(name = "needPicSave")
  var needPicSave: Boolean = false

  // 是否可以定时发送
  @JvmField
  @Autowired(name = "hasSecretPostRight")
  var hasSecretPostRight: Boolean = false

  // 是否可以禁评
  @JvmField
  @Autowired(name = "canManageComment")
  var canManageComment: Boolean = false

  /**
   * Assigned in onCreate. A companion method called before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var viewBinding: SpaceForumActivityForumSendPostSettingBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    RouterHelper.getInstance()
    // The init steps below read the @Autowired fields, so injection has to come before them.
    RouterHelper.inject(this)
    viewBinding = SpaceForumActivityForumSendPostSettingBinding.inflate(layoutInflater)
    // viewBinding is needed by every step after this, so it is inflated and set first.
    setContentView(viewBinding.root)
    setStatusBar()
    initListener()
    initRadioGroup()
    initScheduledInfo()
    initCanDownloadLayout()
    updateRadioColors()
    // The observer is tied to this activity's lifecycle, and each emitted value goes to a new
    // SendPostSettingCallback built on this activity.
    scheduledReleaseViewModel.voteLiveData.observe(this) { SendPostSettingCallback(this).invoke(it) }
  }

  private fun setStatusBar() {
    StatusBarUtils.setImmersionStatusBar2(
        this,
        true
    )
    replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.root_layout))
  }

  private fun initListener() {
    with(viewBinding) {
      simpleTitleBar.B0(ActionClickListener(this@ForumSendPostSettingActivity, 2))
      visibleBg.setOnClickListener(ForumMessageClickDispatcher(this@ForumSendPostSettingActivity, 2))
      visibleBg.setDividerOptions(false, false)
      visibleBg.showItemSelector()

      invisibleBg.setOnClickListener(CloseOrSettingClickListener(this@ForumSendPostSettingActivity, 1))
      invisibleBg.setDividerOptions(false, false)
      invisibleBg.showItemSelector()

      // 图片可下载
      picCanDownloadLayout.setOnClickListener(ZoneClickDispatcher(this@ForumSendPostSettingActivity, 2))
      picCanDownloadBtn.f0(SendPostSwitchListener2(this@ForumSendPostSettingActivity))
      // 个人声明
      aiDeclarationLayout.setOnClickListener(ForumClickDispatcher(this@ForumSendPostSettingActivity, 0))
      aiSelfDeclarationBtn.f0(SendPostCheckedListener(this@ForumSendPostSettingActivity))
      // 评论开关
      commentScopeLayout.setOnClickListener(MultiTargetClickListener(this@ForumSendPostSettingActivity, 0))
      commentScopeBtn.f0(SendPostSwitchListener(this@ForumSendPostSettingActivity))

      scheduledReleaseBg.setOnClickListener(ExtraActionClickListener(this@ForumSendPostSettingActivity, 2))
      scheduledReleaseBg.setDividerOptions(false, false)
      scheduledReleaseBg.showItemSelector()
      scheduledReleaseTimeIcon.setOnClickListener(ScheduleClickDispatcher(this@ForumSendPostSettingActivity, 1))
    }
  }

  private fun initRadioGroup() {
    // The setters write the same values back into the fields; the real effect is that the views
    // now match the injected state.
    setOpenState(isOpen)
    setAllowDownload(allowDownload)
    setAllowComment(allowComment)
    setContainAiContent(containAiContent)
  }

  private fun initScheduledInfo() {
    // Both the time and its text must be present to show the time. For example, an injected time
    // of 0 with some text still shows the hint.
    updateScheduledReleaseText(scheduledReleaseTime, scheduledReleaseTimeText)
    // 定时发布
    viewBinding.scheduledReleaseLayout.visibility =
        if (hasSecretPostRight) View.VISIBLE else View.GONE
    viewBinding.scheduledReleaseTitle.visibility =
        if (hasSecretPostRight) View.VISIBLE else View.GONE

    // 评论开关
    viewBinding.commentScopeTitle.visibility = if (canManageComment) View.VISIBLE else View.GONE
    // Without canManageComment the comment switch is hidden, and allowComment keeps its injected
    // or default value.
    viewBinding.commentScopeLayout.visibility = if (canManageComment) View.VISIBLE else View.GONE
  }

  private fun initCanDownloadLayout() {
    // This only hides the rows. When needPicSave is true, the visibility set in the layout
    // applies.
    if (!needPicSave) {
      viewBinding.picCanDownloadTitle.visibility = View.GONE
      viewBinding.picCanDownloadLayout.visibility = View.GONE
    }
  }

  private fun setOpenState(isOpen: Boolean) {
    // Exactly one of the two buttons is checked in either branch, so they behave as a pair of
    // radio buttons.
    if (isOpen) {
      viewBinding.visibleBtn.isChecked = true
      viewBinding.invisibleBtn.isChecked = false
    } else {
      viewBinding.visibleBtn.isChecked = false
      viewBinding.invisibleBtn.isChecked = true
    }
    this.isOpen = isOpen
  }

  private fun setAllowDownload(isAllowDownload: Boolean) {
    viewBinding.picCanDownloadBtn.isChecked = isAllowDownload
    this.allowDownload = isAllowDownload
  }

  private fun setAllowComment(isAllowComment: Boolean) {
    viewBinding.commentScopeBtn.isChecked = isAllowComment
    this.allowComment = isAllowComment
  }

  private fun setContainAiContent(isContainAiContent: Boolean) {
    viewBinding.aiSelfDeclarationBtn.isChecked = isContainAiContent
    containAiContent = isContainAiContent
  }

  private fun updateScheduledReleaseText(timeForServer: Long, timeString: String) {
    // Both conditions must hold. For example, 5000 with "" or 0 with a label both fall to the else
    // branch and show the hint.
    if ((timeForServer > 0) && !TextUtils.isEmpty(timeString)) {
      viewBinding.scheduledReleaseTimeHint.visibility = View.GONE
      viewBinding.scheduledReleaseTimeLayout.visibility = View.VISIBLE
      viewBinding.scheduledReleaseTimeText.text = timeString
    } else {
      viewBinding.scheduledReleaseTimeHint.visibility = View.VISIBLE
      viewBinding.scheduledReleaseTimeLayout.visibility = View.GONE
    }
  }

  private fun updateRadioColors() {
    // When isIqooDeviceByModelName is true, that color wins whatever the night mode. Otherwise
    // night mode picks the second alternative, and the first value is used when neither applies.
    var colorId = com.vivo.space.lib.R.color.color_415fff;
    if (SystemInfoUtils.isIqooDeviceByModelName()) {
      colorId = com.vivo.space.lib.R.color.color_F0B419;
    } else if (LibExtendHelper.updateNightMode(resources.configuration)) {
      colorId = com.vivo.space.lib.R.color.color_546fff
    }
    viewBinding.visibleBtn.l(ResourceUtils.getColor2(colorId))
    viewBinding.invisibleBtn.l(ResourceUtils.getColor2(colorId))
  }

  override fun onBackPressed() {
    val intent = Intent()
    // The keys match the @Autowired names, so the caller gets the values back under the keys it
    // passed in. needPicSave, hasSecretPostRight and canManageComment are not returned.
    intent.putExtra("isOpen", isOpen)
    intent.putExtra("allowDownload", allowDownload)
    intent.putExtra("allowComment", allowComment)
    intent.putExtra("scheduledReleaseTime", scheduledReleaseTime)
    intent.putExtra("scheduledReleaseTimeText", scheduledReleaseTimeText)
    intent.putExtra("containAiContent", containAiContent)
    // The result must be set before super.onBackPressed finishes the activity, or the caller would
    // not receive it.
    setResult(Activity.RESULT_OK, intent)
    super.onBackPressed()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Night mode can change with the configuration, so the radio colors are picked again.
    updateRadioColors()
  }

  /**
   * The ViewModel is created lazily, first in onCreate. Because it is scoped to the activity,
   * picked times survive recreation.
   */
  private val scheduledReleaseViewModel by viewModels<ForumPostLongVoteViewModel>()
}
