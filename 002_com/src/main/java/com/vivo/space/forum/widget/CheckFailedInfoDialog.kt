/*
 * Shows a bottom-sheet dialog with the anti-spam detail of one post and two buttons, appeal and
 * modify. The constructor inflates the layout, tints the appeal button, wires both buttons and
 * calls buildContent. buildContent requests the detail by post id on the activity lifecycle scope
 * and fills the scrollable text. The appeal button is hidden when the response names an author
 * other than the current user.
 */
package com.vivo.space.forum.widget

import android.content.res.ColorStateList
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.anim.TorviRiaUtils
import app.anim.SpaceBottomSheetDialog
import app.dimen.ResourceUtils
import app.realname.SignedRequestParams
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.lib.widget.torviria.SpaceVButton
import kotlinx.coroutines.launch
import account2.UserInfoManager

class CheckFailedInfoDialog(activity: ForumPostDetailListActivity, private val postId: String) : SpaceBottomSheetDialog(activity) {

    private var appealButton: SpaceVButton? = null
    private var contentView: TextView? = null
    var lifecycleScope :LifecycleCoroutineScope? = null

    init {
        // This local view shadows the contentView field, so the field is written through
        // this.contentView.
        var contentView = LayoutInflater.from(activity).inflate(R.layout.space_forum_post_check_status_dialog, null, false)

        lifecycleScope = activity.lifecycleScope

        this.contentView =  contentView.findViewById(R.id.content)
        // ScrollingMovementMethod lets long detail text scroll inside the TextView.
        this.contentView?.movementMethod = ScrollingMovementMethod.getInstance()

        appealButton = contentView.findViewById(R.id.appeal)
        // The primary theme colour is applied to the outline and, as a single-state
        // ColorStateList, to the button text.
        val appealColor = TorviRiaUtils.getPrimaryThemeColor()

        appealButton?.setStrokeColor(appealColor)
        appealButton?.setButtonTextColor(ColorStateList.valueOf(appealColor))

        // The fully qualified name resolves to a package-level CheckFailedDialogListener class,
        // since the nested interface with the same simple name cannot be constructed.
        appealButton?.setOnClickListener(
            com.vivo.space.forum.widget.CheckFailedDialogListener(
                activity,
                this@CheckFailedInfoDialog
            )
        )
        val changeButton = contentView.findViewById<SpaceVButton>(R.id.modify)!!
        changeButton.setOnClickListener(TaggedClickListener(0, activity, this))

        val contentMaxHeight =
            ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp488, activity) + ResourceUtils.getDimensionPixelSize(
                com.vivo.space.lib.R.dimen.dp11, activity
            )

        setMaxHeight(contentMaxHeight)

        setContentView(contentView)

        setSheetTitle(ResourceUtils.getString2(R.string.space_forum_content_check_failed_title))

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Called last so lifecycleScope and both view fields are set before the coroutine writes
        // to them.
        buildContent()
        getDivider().setDividerColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent))
    }

    override fun buildContent() {
        lifecycleScope?.launch {
            val threadServices = ForumKotlinApiService.ServiceFactory.createBbsService()
            val response = threadServices.getAntiSpamDetail(ThreadRequest(postId))
            response.apply {
                if (isSuccess) {
                    val antiSpamResponseBean = response.data
                    contentView?.text = antiSpamResponseBean?.antispamDetail

                    // The button is hidden only when equals yields false, that is, for a different
                    // open id. A null bean or null authorOpenId makes the chain null, which is not
                    // false, so the button stays visible.
                    if (antiSpamResponseBean?.authorOpenId?.equals(
                            UserInfoManager.getInstance().getOpenId()
                        ) == false
                    ) {
                        appealButton?.visibility = View.GONE
                    }
                }

                if (response.error != null && response.hasError()) {
                    // Nothing is done on error
                }
            }
        }
        super.buildContent()
    }

    interface CheckFailedDialogListener {
        fun onAppeal()
        fun onModify()
    }

    data class AntiSpamResponseBean(
        @SerializedName("antispamSuspectType") val antispamSuspectType: Int = 0,
        @SerializedName("authorOpenId") val authorOpenId: String? = "",
        @SerializedName("antispamDetail") val antispamDetail: String? = ""
    )

    /**
     * Request body shared by this dialog and AppealInfoDialog; the post id is serialized under the
     * tid key.
     */
    class ThreadRequest(@SerializedName("tid") val tid: String) : SignedRequestParams()
}
