/*
 * Runs the screen for posting a moment, built on AbsShareActivity's share flow with a
 * MomentShareViewModel as its state holder. The base class is expected to drive the overridden
 * hooks: registering result launchers, loading the share bean, building views, observing state and
 * theming. Topic and zone pickers are separate activities opened through the companion helpers,
 * and their results come back through TopicResultCallback and ZoneResultCallback. UI state lives
 * in ShareMomentUIBean, which adds topic fields to the base bean, and observeViewState copies
 * those fields into the chooser buttons, hint and title.
 */
package com.vivo.space.forum.share

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumTopicListActivity
import com.vivo.space.forum.databinding.SpaceForumShareMomentBinding
import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.share.helper.ShareIntentParams
import com.vivo.space.forum.share.helper.ShareMomentHelper
import com.vivo.space.forum.share.viewmodel.MomentShareViewModel
import com.vivo.space.forum.share.viewmodel.ShareViewModel
import com.vivo.space.forum.zone.ZoneListActivity
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.extend.observePair
import com.vivo.space.lib.extend.observeQuad
import com.vivo.space.lib.extend.observeSingle
import com.vivo.space.lib.utils.ReflectionMethod
import device.DeviceUtils as ScreenUtils
import com.vivo.space.lib.utils.ThemeUtils
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

@Route(path = "/forum/shareMoment")
class ShareMomentActivity : AbsShareActivity() {

    /**
     * lateinit: any read before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SpaceForumShareMomentBinding

    // 话题选择结果回调
    private var topicListLauncher: ActivityResultLauncher<Intent>? = null

    // 用户选择圈子结果回调
    private var zoneListLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Being nested in the class, these helpers can reach the activity's private binding and
     * launchers from outside an instance method.
     */
    companion object {
        const val INITIAL_VALUE = 0
        fun openTopicList(shareMomentActivity: ShareMomentActivity) {
            // Focus is cleared and the keyboard hidden before leaving, so the input does not hold
            // focus while the picker is on top.
            shareMomentActivity.viewBinding.editContent.apply {
                // 跳转前清除输入框焦点
                clearFocus()
            }
            shareMomentActivity.hideInput()
            val intent = Intent(
                shareMomentActivity,
                ForumTopicListActivity::class.java
            )
            intent.putExtra("IS_FROM_SELECT_TOPIC_LIST", true)
            // The launcher stays null until registerActivityLaunchers runs, and the safe call then
            // skips the launch silently.
            shareMomentActivity.topicListLauncher?.launch(intent)
        }

        fun openZoneList(shareMomentActivity: ShareMomentActivity) {
            shareMomentActivity.viewBinding.editContent.apply {
                // 跳转前清除输入框焦点
                clearFocus()
            }
            shareMomentActivity.hideInput()
            val intent = Intent(
                shareMomentActivity,
                ZoneListActivity::class.java
            )
            // The IS_SELECT flag goes to the zone list; the picked zone is handled by
            // ZoneResultCallback.
            intent.putExtra("IS_SELECT", true)
            shareMomentActivity.zoneListLauncher?.launch(intent)
        }

        /**
         * Module-internal accessor so code outside the activity, such as the observers below, can
         * reach the binding.
         */
        internal fun getBinding(activity: ShareMomentActivity): SpaceForumShareMomentBinding {
            return activity.viewBinding
        }

    }

    /**
     * Android requires registerForActivityResult before the activity reaches STARTED, so both
     * launchers must be created in this early hook, not on click.
     */
    override fun registerActivityLaunchers() {
        super.registerActivityLaunchers()
        topicListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TopicResultCallback(this))
        zoneListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ZoneResultCallback(this))
    }

    override fun applyThemeColors() {
        super.applyThemeColors()
        // Both chooser buttons get night or day background, text colour and drawables; in
        // setCompoundDrawablesWithIntrinsicBounds the first id is the left icon, the third the
        // right arrow, and 0 means no drawable.
        if (ThemeUtils.isNightMode(this@ShareMomentActivity)) {
            viewBinding.chooseZone.run {
                setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg_night)
                setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999))
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.space_forum_choose_circle_icon_night, 0,
                    R.drawable.space_forum_choose_arrow_icon_clickable_night, 0
                )
            }
            viewBinding.chooseTopic.run {
                setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg_night)
                setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999))
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.space_forum_choose_topic_icon_clickable_night, 0,
                    R.drawable.space_forum_choose_arrow_icon_clickable_night, 0
                )
            }
        } else {
            viewBinding.chooseZone.run {
                setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg)
                setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_575c66))
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.space_forum_choose_circle_icon, 0,
                    R.drawable.space_forum_choose_arrow_icon_clickable, 0
                )
            }
            viewBinding.chooseTopic.run {
                setBackgroundResource(R.drawable.space_forum_moment_edit_choose_bg)
                setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_575c66))
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.space_forum_choose_topic_icon_clickable, 0,
                    R.drawable.space_forum_choose_arrow_icon_clickable, 0
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the same load call as onCreate, so the view model reloads whenever the
        // configuration changes.
        getViewModel<MomentShareViewModel>().load(this@ShareMomentActivity, "1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, so overrides the base class may call from
        // there find it set instead of throwing.
        viewBinding = SpaceForumShareMomentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        getViewModel<MomentShareViewModel>().load(this@ShareMomentActivity, "1")
    }

    override fun createViewModel(): ShareViewModel {
        // ViewModelProvider keyed on this activity returns one MomentShareViewModel per activity
        // store, kept across configuration recreation.
        return ViewModelProvider(this@ShareMomentActivity).get(MomentShareViewModel::class.java)
    }

    /**
     * Behaviour is wholly the base class's; the override only puts the ReflectionMethod annotation
     * on this class.
     */
    @ReflectionMethod
    override fun gotoAtPage() {
        super.gotoAtPage()
    }

    @ReflectionMethod
    override fun verifyRealName() {
        super.verifyRealName()
    }

    @ReflectionMethod
    override fun publishPost() {
        super.publishPost()
    }

    override fun onResume() {
        super.onResume()
        val intent = SafeIntent(intent)
        // A missing extra reads as 6.
        val topicViewFrom = intent.getIntExtra(
            "com.vivo.space.ikey.TOPIC_VIEW_FROM",
            6
        )
        var statSource = ""
        // Values 1 to 4, 6 and 7 pass through as their own digit strings; any other value becomes
        // "6", e.g. an extra of 5 reports "6".
        when(topicViewFrom) {
            1 -> statSource = "1"
            2 -> statSource = "2"
            3 -> statSource = "3"
            4 -> statSource = "4"
            7 -> statSource = "7"
            6 -> statSource = "6"
            else -> {
                statSource = "6"
            }
        }
        val action = intent?.action
        // True for ACTION_VIEW, or for SEND/SEND_MULTIPLE with a non-empty MIME type; a SEND with
        // no type stays false.
        val isOnKeyShare = Intent.ACTION_VIEW == action
                || ((Intent.ACTION_SEND == action
                || Intent.ACTION_SEND_MULTIPLE == action) && intent?.type?.isNotEmpty()?: false)
        val map = HashMap<String, String?>()
        map["statSource"] = if (isOnKeyShare) {
            "5"
        } else {
            statSource
        }
        map["action"] = action
        map["content_type"] = "moment"
        VivoDataReportUtils.reportEvent(1, "002|000|02|077", map)
    }

    override fun loadShareBean(isSaveState: Boolean) {
        // With isSaveState true the bean is filled from the launching intent through
        // ShareMomentHelper; otherwise a blank bean with default topic fields is used.
        val shareBean = if (isSaveState) {
            ShareMomentHelper.buildBean(this@ShareMomentActivity, ShareMomentUIBean(), ShareIntentParams(SafeIntent(intent)))
        } else {
            ShareMomentUIBean()
        }
        // The bean reaches the UI only through this dispatched action; the observers in
        // observeViewState then render it.
        getViewModel<MomentShareViewModel>().dispatch(MomentShareViewModel.MomentShareAction.SetShareBeanAction(shareBean))
    }

    override fun initViews() {
        with(viewBinding) {
            setupTitle(titleLayout)
            setupContent(contentLayout)
            setupInput(smartInputView, editContent, inputPanel)
            smartInputView.getInputController().setEnabled(true)
            setupBottomBar(bottomBar)
            // A tap on the root that no child consumes closes the screen.
            root.setOnClickListener { finish() }
            maskView.setOnClickListener { view ->
                hideKeyboardAndButtonLayout()
            }
            // Returning false leaves the touch unconsumed, so the mask's click listener above
            // still fires.
            maskView.setOnTouchListener { _, _ ->
                false
            }
            bottomBar.titleText.setText(ResourceUtils.getString2(R.string.space_forum_share_discuss))
            editContent.hint = ResourceUtils.getString2(R.string.space_forum_moment_hint)
            chooseZone.setOnClickListener { openZoneList(this@ShareMomentActivity) }
            chooseTopic.setOnClickListener { openTopicList(this@ShareMomentActivity) }
        }
    }

    override fun observeViewState() {
        // Each observer receives the named ShareMomentUIBean properties from the view model state
        // and updates one part of the screen.
        getViewModel<MomentShareViewModel>().getUiState().run {
            observeSingle(this@ShareMomentActivity, ShareMomentUIBean::hasVideoRight) {
                onVideoRightChanged(it)
            }

            observePair(this@ShareMomentActivity, ShareMomentUIBean::content, ShareMomentUIBean::friendInfoMap) { m1, m2 ->
                onFriendInfoChanged(m1, m2)
            }

            observeQuad(
                this@ShareMomentActivity,
                ShareMomentUIBean::images,
                ShareMomentUIBean::videoPath,
                ShareMomentUIBean::videoId,
                ShareMomentUIBean::editBean,
            ) { m1, m2, m3, m4 ->
                onMediaChanged(
                    m1,
                    m2,
                    m3,
                    m4
                )
            }
            observePair(this@ShareMomentActivity, ShareMomentUIBean::topicName, ShareMomentUIBean::topicId) { m1, m2 ->
                getBinding(this@ShareMomentActivity).chooseTopic.text = m1
                // The default topic name means no topic is chosen, so the hint goes back to the
                // plain moment hint.
                if (m1 == ResourceUtils.getString2(R.string.space_forum_choose_topic)) {
                    getBinding(this@ShareMomentActivity).editContent.hint = ResourceUtils.getString2(R.string.space_forum_moment_hint)
                }
                //非平板且为该话题时不显示“话题”和“圈子”选择按钮
                if (!ScreenUtils.isPad() && "614" == m2) {
                    getBinding(this@ShareMomentActivity).chooseTopic.visibility = View.GONE
                    getBinding(this@ShareMomentActivity).chooseZone.visibility = View.GONE
                    getBinding(this@ShareMomentActivity).bottomBar.titleText.text = ResourceUtils.getString2(R.string.space_forum_topic_out_suggest)
                    getBinding(this@ShareMomentActivity).editContent.hint = ResourceUtils.getString2(R.string.space_forum_topic_out_suggest_hint)
                } else {
                    getBinding(this@ShareMomentActivity).chooseTopic.visibility = View.VISIBLE
                    getBinding(this@ShareMomentActivity).chooseZone.visibility = View.VISIBLE
                }
            }
            // Only the zone name is shown; the zone id is received but not used here.
            observePair(this@ShareMomentActivity, ShareMomentUIBean::zoneName, ShareMomentUIBean::zoneId) { m1, m2 ->
                getBinding(this@ShareMomentActivity).chooseZone.text = m1
            }
        }
    }

    /**
     * Topic fields are mutable, so state updates can overwrite them in place.
     */
    class ShareMomentUIBean(
        var topicId : String?,
        var topicName : String?
    ) : AbsShareActivity.ShareUIBean() {
        /**
         * The default name equals the choose-topic string, which the topic observer compares
         * against to detect no selection.
         */
        constructor() : this("", ResourceUtils.getString2(R.string.space_forum_choose_topic))

        /**
         * Writes only topicId then topicName; createFromParcel reads them in that same order, so
         * the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(topicId)
                writeString(topicName)
            }
        }
        /**
         * Starts from the base request and adds the topic name and id, so a post carries whatever
         * topic fields the bean holds at publish time.
         */
        override fun toPublishRequest(): ForumShareMomentBean.PublishPostRequestBean {
            return super.toPublishRequest().also { request ->
                request.topicName = topicName
                request.topicIds = topicId
            }
        }

        class ShareMomentUIBeanCreator : Parcelable.Creator<ShareMomentUIBean> {
            override fun createFromParcel(source: Parcel): ShareMomentUIBean {
                return ShareMomentUIBean(
                    source.readString(),
                    source.readString()
                )
            }

            /**
             * Array slots start null and are filled by the Parcelable machinery.
             */
            override fun newArray(size: Int): Array<ShareMomentUIBean?> {
                return arrayOfNulls<ShareMomentUIBean>(size)
            }
        }

        override fun toString(): String {
            return super.toString() + " ShareMomentUIBean(topicId='$topicId', topicName='$topicName', zoneId='$zoneId', zoneName='$zoneName')"
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, the form Android looks up when
             * unparcelling.
             */
            @JvmField
            val CREATOR = ShareMomentUIBeanCreator()
        }
    }
}
