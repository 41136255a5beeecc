/*
 * Runs the editor for a moment post: pictures or video, text, a chosen zone and a chosen topic,
 * built on the shared editing flow of AbsShareActivity. The view binding is inflated before
 * super.onCreate, so base-class hooks such as initViews, observeViewState and refreshTitleStyle
 * can already use it. Screen state lives in MomentShareViewModel's publicBeanLiveData and reaches
 * the views through field-by-field observers. Zone and topic picks return through two
 * activity-result launchers whose callbacks are separate classes. ShareMomentUIBean extends the
 * shared bean with a topic id and name and adds them to the publish request.
 */
package com.vivo.space.forum.share.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.widget.input.NavigationClickListener
import com.vivo.space.component.widget.input.SwitchClickListener
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumNewTopicListActivity
import com.vivo.space.forum.databinding.SpaceForumShareMomentBinding
import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.share.helper.ShareInitHelper
import com.vivo.space.forum.share.helper.ShareParams
import com.vivo.space.forum.share.viewmodel.MomentShareViewModel
import com.vivo.space.forum.share.viewmodel.ShareViewModel
import com.vivo.space.forum.zone.ZoneListActivity
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.extend.observeFourFields
import com.vivo.space.lib.extend.observeMapped
import com.vivo.space.lib.extend.observeMappedPair
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod

@Route(path = "/forum/shareMoment")
class ShareMomentActivity : AbsShareActivity<ShareMomentActivity.ShareMomentUIBean, MomentShareViewModel>() {

    /**
     * Set in registerLaunchers. While it is still null, openTopicList does nothing.
     */
    private var topicListLauncher: ActivityResultLauncher<Intent>? = null
    private var zoneListLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned at the start of onCreate, before super.onCreate, so no hook may touch it before
     * that point.
     */
    private lateinit var viewBinding: SpaceForumShareMomentBinding

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun createViewModel(): MomentShareViewModel {
        // The provider is scoped to this activity, so the same view model survives configuration
        // changes.
        return ViewModelProvider(this)[MomentShareViewModel::class.java]
    }

    // Applies the day/night styles to the zone and topic choosers.
    override fun refreshTitleStyle() {
        super.refreshTitleStyle()
        // A true result selects the night resources below, and a false result selects the day
        // ones.
        val curUIMode = LibExtendHelper.updateNightMode(resources.configuration)

        if (curUIMode) {
            viewBinding.chooseZone.setBorderColor(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_16_bg)
            viewBinding.chooseZone.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999))
            // The left slot gets the chooser icon and the right slot gets the arrow; a 0 means no
            // drawable for top and bottom.
            viewBinding.chooseZone.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.space_forum_choose_circle_icon_night,
                0,
                R.drawable.space_forum_choose_arrow_icon_clickable_night,
                0
            )

            viewBinding.chooseTopic.setBorderColor(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_16_bg)
            viewBinding.chooseTopic.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999))
            viewBinding.chooseTopic.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.space_forum_choose_topic_icon_clickable_night, 0, R.drawable.space_forum_choose_arrow_icon_clickable_night, 0
            )

        } else {
            viewBinding.chooseZone.setBorderColor(R.drawable.space_forum_moment_edit_choose_bg)
            viewBinding.chooseZone.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_575c66))
            viewBinding.chooseZone.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.space_forum_choose_circle_icon, 0, R.drawable.space_forum_choose_arrow_icon_clickable, 0
            )

            viewBinding.chooseTopic.setBorderColor(R.drawable.space_forum_moment_edit_choose_bg)
            viewBinding.chooseTopic.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_575c66))
            viewBinding.chooseTopic.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.space_forum_choose_topic_icon_clickable, 0, R.drawable.space_forum_choose_arrow_icon_clickable, 0
            )
        }
    }

    override fun loadDraft(isDraft: Boolean) {
        // A draft is rebuilt from the launching intent's extras, wrapped in SafeIntent, starting
        // from a fresh bean; a non-draft starts empty.
        val uiBean = if (isDraft) {
            val safeIntent = SafeIntent(intent)
            ShareInitHelper.initMomentShareUIBean(
                this, ShareParams(safeIntent), ShareMomentUIBean()
            )
        } else {
            ShareMomentUIBean()
        }
        (viewModel as MomentShareViewModel).dispatchViewAction(MomentShareViewModel.ViewAction.InitData(uiBean ?: ShareMomentUIBean()))
    }

    override fun initViews() {
        setupRecyclerView(viewBinding.picLayout)
        bindVideoLayout(viewBinding.videoLayout)
        bindInputBar(
            viewBinding.inputView,
            viewBinding.inputContent,
            viewBinding.contentHint
        )
        // Lets the input view's controller show its panel for this editor.
        viewBinding.inputView.getController()?.setPanelAllowed(true)
        bindTitleLayout(viewBinding.titleLayout)

        // The root and the scroll view get separate click listeners, and the scroll view also gets
        // a touch detector; the integer arguments are passed as they stand.
        viewBinding.root.setOnClickListener(SwitchClickListener(this, 2))
        viewBinding.scrollView.setOnClickListener(NavigationClickListener(this, 3))
        viewBinding.scrollView.setOnTouchListener(TouchClickDetector())
        // The title and hint set here are defaults; updateTopicState may later replace both.
        viewBinding.titleLayout.pageTitle.text = ResourceUtils.getString2(R.string.space_forum_share_discuss)

        viewBinding.inputContent.hint = ResourceUtils.getString2(R.string.space_forum_moment_hint)
        viewBinding.chooseZone.setOnClickListener { openZoneList() }

        viewBinding.chooseTopic.setOnClickListener { openTopicList() }
    }

    override fun observeViewState() {
        // Each observer below watches only some fields of the same bean and passes this activity
        // as the lifecycle owner.
        val viewModel = viewModel as MomentShareViewModel
        val data = viewModel.publicBeanLiveData

        data.observeMapped(
            this,
            ShareMomentUIBean::hasVideoRight,
            ShareMomentBooleanCallback(this)
        )

        data.observeMappedPair(
            this,
            ShareMomentUIBean::detail,
            ShareMomentUIBean::friendInfoMap,
            ShareMomentMapCallback(this)
        )

        // The images, video path, video id and edit bean are handed to ShareMomentSubmitFunction
        // together, so it sees all four at once.
        data.observeFourFields(
            this,
            ShareMomentUIBean::images,
            ShareMomentUIBean::videoPath,
            ShareMomentUIBean::videoId,
            ShareMomentUIBean::editBean,
            ShareMomentSubmitFunction(this)
        )

        // The topic name and id arrive together, so updateTopicState decides visibility with both
        // values in hand.
        data.observeMappedPair(this, ShareMomentUIBean::topicName, ShareMomentUIBean::topicId) { name, id ->
            updateTopicState(name, id)
        }
        // The circle name and zone id go to ShareMomentStringMapper, which holds a reference to
        // this activity.
        data.observeMappedPair(this, ShareMomentUIBean::circleName, ShareMomentUIBean::zoneId, ShareMomentStringMapper(this))
    }

    override fun registerLaunchers() {
        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so this override must stay on the creation path.
        super.registerLaunchers()

        topicListLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ShareMomentResultCallback(this)
        )
        zoneListLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ShareMomentEditResultCallback(this)
        )
    }

    @ReflectionMethod
    override fun gotoAtPage() {
        // Only delegates to the base implementation, keeping the method declared on this class.
        super.gotoAtPage()
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (viewModel as MomentShareViewModel).reportNightModeChange(this, "1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = SpaceForumShareMomentBinding.inflate(layoutInflater)
        // The binding already exists here, so the base onCreate can reach viewBinding.
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        (viewModel as MomentShareViewModel).reportNightModeChange(this, "1")
    }

    override fun onResume() {
        // This runs on every resume, so returning to the screen sends the event again.
        super.onResume()
        val originIntent = SafeIntent(intent)
        val from = originIntent.getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6)
        var statSource = "6"
        // The extras 1, 2, 3, 4 and 7 map to the same digit as a string. Any other value,
        // including a missing extra (default 6), keeps "6"; for example, 5 gives "6".
        when (from) {
            1 -> {
                statSource = "1"
            }
            2 -> {
                statSource = "2"
            }
            3 -> {
                statSource = "3"
            }
            4 -> {
                statSource = "4"
            }
            7 -> {
                statSource = "7"
            }
        }
        val isSystemEntry = Intent.ACTION_VIEW == originIntent.action
        val shareMimeType = if (Intent.ACTION_SEND == originIntent.action || Intent.ACTION_SEND_MULTIPLE == originIntent.action) {
            originIntent.type
        } else {
            null
        }
        val isSharedEntry = !shareMimeType.isNullOrEmpty()
        // Entries from system view or share intents are reported as source "5"
        val sourceForReport = if (isSystemEntry || isSharedEntry) "5" else statSource
        // The event carries the raw intent action, which may be null, and the fixed content type
        // "moment".
        VivoDataReportUtils.reportTraceImmediateEvent(
                1, "002|000|02|077", hashMapOf(
                "statSource" to sourceForReport,
                "action" to originIntent.action,
                "content_type" to "moment"
            )
        )
    }

    @ReflectionMethod
    override fun verifyRealName() {
        super.verifyRealName()
    }

    @ReflectionMethod
    override fun publishPost() {
        super.publishPost()
    }

    private fun openZoneList() {
        // Focus is cleared and the keyboard hidden before the picker opens.
        viewBinding.inputContent.clearFocus()
        hideInputMethod()
        zoneListLauncher?.let {
            // The result comes back through ShareMomentEditResultCallback, registered on
            // zoneListLauncher.
            val intent = Intent(this, ZoneListActivity::class.java)
            intent.putExtra("IS_SELECT", true)
            it.launch(intent)
        }
    }

    private fun openTopicList() {
        viewBinding.inputContent.clearFocus()
        hideInputMethod()
        topicListLauncher?.let {
            // The result comes back through ShareMomentResultCallback, registered on
            // topicListLauncher.
            val intent = Intent(this, ForumNewTopicListActivity::class.java)
            intent.putExtra("IS_FROM_SELECT_TOPIC_LIST", true)
            it.launch(intent)
        }
    }

    private fun updateTopicState(name: String?, id: String?) {
        viewBinding.chooseTopic.text = name
        // A name equal to the placeholder string means no topic is picked, so the hint goes back
        // to the default moment hint.
        if (name == ResourceUtils.getString2(R.string.space_forum_choose_topic)) {
            viewBinding.inputContent.hint = ResourceUtils.getString2(R.string.space_forum_moment_hint)
        }

        // On non-vivo phones topic "614" hides the choosers and switches to the suggestion texts
        if (!AppInfoUtils.isVivoPhone() && "614" == id) {
            viewBinding.chooseTopic.visibility = View.GONE
            viewBinding.chooseZone.visibility = View.GONE
            viewBinding.titleLayout.pageTitle.text = ResourceUtils.getString2(R.string.space_forum_topic_out_suggest)
            viewBinding.inputContent.hint = ResourceUtils.getString2(R.string.space_forum_topic_out_suggest_hint)
        } else {
            // This branch only makes the choosers visible again; it does not reset the title or
            // hint changed by the branch above.
            viewBinding.chooseTopic.visibility = View.VISIBLE
            viewBinding.chooseZone.visibility = View.VISIBLE
        }
    }

    fun updateContentText(zoneName: String?) {
        // A null name leaves the zone chooser showing no text.
        viewBinding.chooseZone.text = zoneName
    }

    /**
     * A fresh bean has an empty topic id and the placeholder name, which updateTopicState treats
     * as no topic picked.
     */
    class ShareMomentUIBean(
        var topicId: String? = "",
        var topicName: String? = ResourceUtils.getString2(R.string.space_forum_choose_topic),
    ) : AbsShareActivity.ShareUIBean(), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShareMomentUIBean> =
                object : Parcelable.Creator<ShareMomentUIBean> {
                    override fun createFromParcel(parcel: Parcel): ShareMomentUIBean =
                        ShareMomentUIBean(parcel)

                    override fun newArray(size: Int): Array<ShareMomentUIBean?> =
                        arrayOfNulls(size)
                }
        }
        /**
         * Reads the two strings in the same order writeToParcel writes them; only topicId and
         * topicName travel through this parcel form.
         */
        private constructor(parcel: Parcel) : this(
            topicId = parcel.readString(),
            topicName = parcel.readString()
        ) {
        }

        override fun buildPublishRequest(): ForumShareMomentBean.PublishPostRequestBean {
            // Starts from the base request, then overwrites the topic fields; topicIds gets the
            // single id string as is.
            val request = super.buildPublishRequest()
            request.topicName = topicName
            request.topicIds = this.topicId
            return request
        }

        override fun toString(): String {
            val superString = super.toString()
            val topicID = topicId
            val topicName = topicName
            // The zone id and circle name come from the base bean and are shown as zoneId and
            // zoneName.
            val zoneId = zoneId
            val zoneName = circleName
            return superString + " ShareMomentUIBean(topicId='" + topicID + "', topicName='" + topicName + "', zoneId='" + zoneId + "', zoneName='" + zoneName + "')"
        }

        override fun describeContents(): Int {
            // Zero means the parcel holds no file descriptors.
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.topicId)
            dest.writeString(this.topicName)
        }
    }
}
