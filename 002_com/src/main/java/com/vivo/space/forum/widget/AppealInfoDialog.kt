/*
 * Shows a bottom-sheet dialog with the appeal state of one post, fetched by its post id. The
 * constructor inflates the layout, stores the title, reason, info and icon views in fields, and
 * tints them by night mode. It then calls buildContent, which launches a request on the activity's
 * lifecycle scope and fills those views from the returned AppealResponseBean. The description
 * becomes a SpannableStringBuilder, and it gets URL spans over the two link titles when both links
 * are present.
 */
package com.vivo.space.forum.widget

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.anim.SpaceBottomSheetDialog
import app.dimen.ResourceUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.secondary.SecondaryDialogClickListener
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVButton
import kotlinx.coroutines.launch

class AppealInfoDialog(activity: ForumPostDetailListActivity, private val postId: String) : SpaceBottomSheetDialog(activity) {

    /**
     * Set in init before buildContent runs; while it is null, buildContent launches nothing.
     */
    var lifecycleScope :LifecycleCoroutineScope? = null

    private var titleView: TextView? = null
    private var reasonView: TextView? = null
    private var checkInfoView: TextView? = null
    private var iconView: ImageView? = null


    init {
        var contentView = LayoutInflater.from(activity).inflate(R.layout.space_forum_post_appeal_status_dialog, null, false)

        lifecycleScope = activity.lifecycleScope

        titleView =  contentView.findViewById(R.id.title)

        val contentArea = contentView.findViewById<ViewGroup>(R.id.appeal_content_area)!!
        LibExtendHelper.setViewNightMode(0, contentArea)
        // The updateNightMode result for the activity configuration decides this background and
        // the text colours of the reason and appeal_r views below. True selects the dark drawable
        // and white text.
        if (LibExtendHelper.updateNightMode(activity.resources.configuration)) {
            contentArea.setBackgroundResource(R.drawable.space_forum_bg_appeal_1_dark)
        } else {
            contentArea.setBackgroundResource(
                com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_12_bg
            )
        }

        reasonView = contentView.findViewById(R.id.appeal_reason)
        if (LibExtendHelper.updateNightMode(activity.resources.configuration)) {
            reasonView?.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
        } else {
            reasonView?.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_333333))
        }

        checkInfoView =  contentView.findViewById(R.id.check_info)
        if (LibExtendHelper.updateNightMode(activity.resources.configuration)) {
            val appealRTitle = contentView.findViewById<TextView>(R.id.appeal_r)!!
            appealRTitle.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
        } else {
            val appealRTitle = contentView.findViewById<TextView>(R.id.appeal_r)!!
            appealRTitle.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_333333))
        }

        iconView= contentView.findViewById(R.id.appeal_icon)
        LibExtendHelper.setViewNightMode(0, iconView)
        // One dp12 pixel size is used for width and height, so the icon stays square; buildContent
        // repeats this sizing after it swaps the drawable.
        val iconSize = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12, activity)
        VectorUtils.setViewAutoSize(iconView, iconSize, iconSize, 5)

        val button = contentView.findViewById<SpaceVButton>(R.id.button)!!
        button.setOnClickListener(SecondaryDialogClickListener(this, 1))

        setContentView(contentView)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The sheet height is capped at the sum of the dp488 and dp11 pixel sizes, both resolved
        // against the activity.
        val contentMaxHeight =
            ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp488, activity) + ResourceUtils.getDimensionPixelSize(
                com.vivo.space.lib.R.dimen.dp11, activity
            )

        setMaxHeight(contentMaxHeight)

        // Runs after every view field is found and lifecycleScope is set, because the response
        // handler writes into those fields.
        buildContent()
        getDivider().setDividerColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent))
    }

    override fun buildContent() {
        // The request runs in a coroutine, so this method returns without waiting for it, and
        // super.buildContent() below does not see the loaded data. The activity lifecycle scope
        // cancels the coroutine when the activity is destroyed.
        lifecycleScope?.launch {
            val threadServices = ForumKotlinApiService.ServiceFactory.createBbsService()
            // Reuses CheckFailedInfoDialog.ThreadRequest, so the post id is sent under the tid
            // key.
            val response = threadServices.getAppealDetail(CheckFailedInfoDialog.ThreadRequest(postId))
            response.apply {
                // Everything below runs only on a successful response; a failure leaves the views
                // as init left them.
                if (isSuccess) {

                    val data = response.data

                    // Only status 1 and 2 change the sheet title and icon. Status 1 uses the
                    // appeal_ing string with the time icon, and status 2 uses the appeal_failed
                    // string with the caution icon. Any other value, or null data, leaves both
                    // untouched. Both icons take the alpha_20 integer for the light and dark
                    // alpha.
                    if (data?.appealStatus == 1) {
                        getTitleText().text = ResourceUtils.getString2(R.string.space_forum_content_appeal_ing)
                        val config = DrawableBuilder()
                        config.setResId(com.vivo.space.forum.R.drawable.space_forum_check_time_icon_vector)
                        config.setLightAlpha(
                            BaseApplication.getInstance().resources
                                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20)
                        )
                        config.setDarkAlpha(
                            BaseApplication.getInstance().resources
                                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20)
                        )
                        iconView?.setImageDrawable(
                            VectorUtils.getVectorDrawableFromConfig(
                                context,
                                config
                            )
                        )

                        val size = BaseApplication.getInstance().resources
                            .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12)
                        VectorUtils.setViewAutoSize(
                            iconView, size, size, 5
                        )
                    } else if (data?.appealStatus == 2) {
                        getTitleText().text = ResourceUtils.getString2(R.string.space_forum_content_appeal_failed)
                        val config = DrawableBuilder()
                        config.setResId(com.vivo.space.forum.R.drawable.space_forum_caution_icon_vector)
                        config.setLightAlpha(
                            BaseApplication.getInstance().resources
                                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20)
                        )
                        config.setDarkAlpha(
                            BaseApplication.getInstance().resources
                                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20)
                        )
                        iconView?.setImageDrawable(
                            VectorUtils.getVectorDrawableFromConfig(
                                context,
                                config
                            )
                        )

                        val size = BaseApplication.getInstance().resources
                            .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12)
                        VectorUtils.setViewAutoSize(
                            iconView, size, size, 5
                        )
                    }

                    // These run on every success, even for a status other than 1 or 2; null data
                    // sets both texts to null.
                    titleView?.text = data?.appealTips
                    reasonView?.text = data?.reason
                    // LinkMovementMethod dispatches taps in the text to its clickable spans. It is
                    // set even when no description follows.
                    checkInfoView?.movementMethod = LinkMovementMethod.getInstance()
                    val appealStatusDesc = data?.appealStatusDesc
                    // The info text is replaced only when the description is non-null; otherwise
                    // the view keeps its layout text.
                    if (appealStatusDesc != null && checkInfoView != null) {
                        val specificationInfo = data?.specificationLink
                        val manualServiceInfo = data?.manualServiceLink
                        val checkInfoText = SpannableStringBuilder()
                        checkInfoText.append(appealStatusDesc)

                        // Links are appended only when both link objects exist and both titles are
                        // non-empty; otherwise the view shows just the description.
                        if (specificationInfo != null && manualServiceInfo != null) {
                            val specTitle = specificationInfo.linkTitle
                            val manualTitle = manualServiceInfo.linkTitle
                            if (!specTitle.isNullOrEmpty() && !manualTitle.isNullOrEmpty()) {
                                // The two CRLF pairs leave a blank line before the appended
                                // sentence. That sentence is the space_forum_appeal_append_info
                                // format filled with the specification title first, then the
                                // manual-service title.
                                checkInfoText.append("\r\n\r\n")
                                val appendInfo =
                                    String.format(
                                        ResourceUtils.getString2(R.string.space_forum_appeal_append_info),
                                        specificationInfo.linkTitle,
                                        manualServiceInfo.linkTitle
                                    )
                                checkInfoText.append(appendInfo)
                                // findAnyOf searches the whole builder from index 0, including the
                                // description, and returns the first match as (index, string). For
                                // example, description "Desc" (4 chars) plus the 4-char separator
                                // puts an appended "see Rules or Support" at index 8. "Rules" is
                                // then found at 12, and its span covers 12 to 17.
                                val posSpecificationTitle =
                                    checkInfoText.findAnyOf(listOf(specTitle))
                                val posManualServiceTitle =
                                    checkInfoText.findAnyOf(listOf(manualTitle))

                                // Spans are set only when both titles were found. Each span runs
                                // from the match index for the title's length and wraps that
                                // link's linkUrl in a ForumRichTextURLSpan.
                                if (posSpecificationTitle != null && posManualServiceTitle != null) {
                                    val spanSpecificationTitle =
                                        ForumRichTextURLSpan(specificationInfo.linkUrl)
                                    checkInfoText.setSpan(
                                        spanSpecificationTitle,
                                        posSpecificationTitle.first,
                                        posSpecificationTitle.first + specTitle.length,
                                        33
                                    )

                                    val spanManualServiceTitle =
                                        ForumRichTextURLSpan(manualServiceInfo.linkUrl)
                                    checkInfoText.setSpan(
                                        spanManualServiceTitle,
                                        posManualServiceTitle.first,
                                        posManualServiceTitle.first + manualTitle.length,
                                        33
                                    )
                                }
                            }
                        }
                        checkInfoView?.text = checkInfoText
                    }

                }

                if (response.error != null && response.hasError()) {
                    // Nothing is done on error
                }
            }
        }
        super.buildContent()
    }


    interface AppealDialogListener {
        fun onDismiss2()
    }


    /**
     * Response data for the appeal detail. buildContent reads appealStatus, appealTips, reason,
     * appealStatusDesc and both links, guarding each nullable field with a null check.
     */
    data class AppealResponseBean(
        @SerializedName("reason") val reason: String? = "",
        @SerializedName("appealStatus") val appealStatus: Int = 0,
        @SerializedName("authorOpenId") val authorOpenId: String? = "",
        @SerializedName("appealTips") val appealTips: String? = "",
        @SerializedName("appealStatusDesc") val appealStatusDesc: String? = "",
        @SerializedName("specificationLink") val specificationLink: LinkDetailInfo? = null,
        @SerializedName("manualServiceLink") val manualServiceLink: LinkDetailInfo? = null
    )

    /**
     * One link in the appeal description: linkTitle is located in the built text, and linkUrl is
     * passed to ForumRichTextURLSpan.
     */
    data class LinkDetailInfo(
        @SerializedName("linkType") var linkType: Int,
        @SerializedName("linkUrl") var linkUrl: String?,
        @SerializedName("linkTitle") var linkTitle: String?
    )
}
