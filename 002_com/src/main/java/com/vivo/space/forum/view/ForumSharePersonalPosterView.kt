/*
 * Renders a share poster of a forum user's profile: the constructor inflates a fixed layout into
 * this view and caches its children, updateChildView rescales them by a ratio, and initPosterData
 * fills them from a profile bean. Every cached child is nullable, and both methods skip any child
 * that was not found. Each scaled value is a base dimension resource multiplied by the ratio and
 * cut to an Int. The two methods share only the cached view fields and neither calls the other, so
 * sizing and data binding can run in either order once construction has finished.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import logging.AppLogger
import com.vivo.space.component.share.component.ui.ShareBasePosterView
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.entity.getImageUrl
import com.vivo.space.forum.utils.QrCodeUtils
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import dimens.DimenUtils

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or from XML with a null attrs and a default style of 0.
 */
class ForumSharePersonalPosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShareBasePosterView(context, attrs, defStyleAttr) {
    /**
     * Root box of the inflated poster, whose width and height are rescaled in updateChildView.
     */
    private var contentLayout: View? = null
    private var bgImage: ImageView? = null
    private var shareInfoLayout: LinearLayout? = null
    private var nickNameText: SpaceTextView? = null
    private var fansFollowText: SpaceTextView? = null
    private var vivoNumberText: SpaceTextView? = null
    private var symbolImage: ImageView? = null
    private var briefAreaText: SpaceTextView? = null
    private var infoLayout: ConstraintLayout? = null
    private var qrCodeImage: ImageView? = null
    private var infoText: SpaceTextView? = null
    private var avatarLayout: FrameLayout? = null
    private var avatarImage: ImageView? = null

    /**
     * Inflating with attachToRoot true makes the layout a child of this view, so the findViewById
     * calls below search that inflated tree.
     */
    init {
        val layoutInflater = LayoutInflater.from(getContext())
        layoutInflater.inflate(R.layout.space_forum_dialog_share_person_header, this, true)
        ViewUtils.setViewMode(0, this)
        contentLayout = findViewById(R.id.content_layout)
        bgImage = findViewById(R.id.share_person_bg)
        shareInfoLayout = findViewById(R.id.share_info_layout)
        nickNameText = findViewById(R.id.nick_name)
        fansFollowText = findViewById(R.id.fans_follow_tv)
        vivoNumberText = findViewById(R.id.vivo_number_tv)
        symbolImage = findViewById(R.id.symbol_iv)
        briefAreaText = findViewById(R.id.brief_area_text)
        infoLayout = findViewById(R.id.info_layout)
        qrCodeImage = findViewById(R.id.qr_code_img)
        infoText = findViewById(R.id.info_text)
        avatarLayout = findViewById(R.id.avatar_layout)
        avatarImage = findViewById(R.id.avatar)
    }

    /**
     * The superclass is called before the ratio is checked, so it still runs when the ratio is
     * zero or negative and the children here are left untouched. For example, if dp240 resolves to
     * 720 px and the ratio is 0.5, the content width becomes 360.
     */
    override fun updateChildView(ratio: Float) {
        super.updateChildView(ratio)
        AppLogger.log(TAG, "updateChildView() ratio=$ratio")
        if (ratio <= 0) {
            AppLogger.log(TAG, "updateChildView() ratio error")
            return
        }
        contentLayout?.let {
            val params: ViewGroup.LayoutParams? = it.layoutParams
            params?.let { pms ->
                pms.width = (DimenUtils.getDimension(dimen.dp240, context) * ratio).toInt()
                pms.height = (DimenUtils.getDimension(dimen.dp384, context) * ratio).toInt()
            }
            // Assigning layoutParams back requests a new layout; changing the fields alone would
            // not.
            it.layoutParams = params
        }

        bgImage?.let {
            // The height is changed on the existing params without assigning them back, so it
            // takes effect on the next layout pass.
            it.layoutParams.height = (DimenUtils.getDimension(dimen.dp121, context) * ratio).toInt()
        }

        shareInfoLayout?.let {
            // Only left and right padding are scaled; the current top and bottom padding are
            // passed back unchanged.
            it.setPadding((DimenUtils.getDimension(dimen.dp16, context) * ratio).toInt(),it.paddingTop,
                (DimenUtils.getDimension(dimen.dp16, context) * ratio).toInt(),it.paddingBottom)
        }

        // Text sizes are set in raw pixels because the scaled value is already a pixel dimension;
        // passing it as sp would scale it a second time.
        nickNameText?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(dimen.dp17, context) * ratio)
            val nickParams: ViewGroup.LayoutParams? = it.layoutParams
            (nickParams as? LinearLayout.LayoutParams).let { params ->
                params?.topMargin = (DimenUtils.getDimension(dimen.dp35, context) * ratio).toInt()
                // The top margin is set only when the params cast to LinearLayout params succeeds,
                // but the result of the cast is assigned back in either case.
                it.layoutParams = params
            }
        }

        fansFollowText?.let {
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DimenUtils.getDimension(dimen.dp10, context) * ratio
            )
            val fansParams: ViewGroup.LayoutParams? = it.layoutParams
            (fansParams as? LinearLayout.LayoutParams).let { params ->
                params?.topMargin = (DimenUtils.getDimension(dimen.dp7, context) * ratio).toInt()
                it.layoutParams = params
            }
        }

        vivoNumberText?.let {
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DimenUtils.getDimension(dimen.dp10, context) * ratio
            )
            val vivoParams: ViewGroup.LayoutParams? = it.layoutParams
            (vivoParams as? LinearLayout.LayoutParams).let { params ->
                params?.topMargin = (DimenUtils.getDimension(dimen.dp7, context) * ratio).toInt()
                it.layoutParams = params
            }
        }

        // The symbol keeps a non-square box of 16.5 by 12.5 scaled dp, plus a 20 dp top margin.
        symbolImage?.let {
            val symbolParams: ViewGroup.LayoutParams? = it.layoutParams
            (symbolParams as? LinearLayout.LayoutParams).let { params ->
                params?.width = (DimenUtils.getDimension(dimen.dp16_5, context) * ratio).toInt()
                params?.height = (DimenUtils.getDimension(dimen.dp12_5, context) * ratio).toInt()
                params?.topMargin = (DimenUtils.getDimension(dimen.dp20, context) * ratio).toInt()
                it.layoutParams = params
            }
        }

        briefAreaText?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(dimen.dp15, context) * ratio)
            val brieParams: ViewGroup.LayoutParams? = it.layoutParams
            (brieParams as? LinearLayout.LayoutParams).let { params ->
                params?.height = (DimenUtils.getDimension(dimen.dp53, context) * ratio).toInt()
                params?.topMargin = (DimenUtils.getDimension(dimen.dp18, context) * ratio).toInt()
                it.layoutParams = params
            }
        }

        infoLayout?.let {
            val infoLayoutParams: ViewGroup.LayoutParams? = it.layoutParams
            (infoLayoutParams as? LinearLayout.LayoutParams).apply {
                this?.topMargin = (DimenUtils.getDimension(dimen.dp15_5, context) * ratio).toInt()
                this?.bottomMargin = (DimenUtils.getDimension(dimen.dp16, context) * ratio).toInt()
                it.layoutParams = this
            }
        }

        // The QR code stays square because both sides come from the same 36 dp dimension.
        qrCodeImage?.let {
            val qrParams: ViewGroup.LayoutParams? = it.layoutParams
            (qrParams as? ConstraintLayout.LayoutParams).let { params ->
                params?.height = (DimenUtils.getDimension(dimen.dp36, context) * ratio).toInt()
                params?.width = (DimenUtils.getDimension(dimen.dp36, context) * ratio).toInt()
                it.layoutParams = params
            }
        }

        // The right margin is scaled together with the text size, so the label keeps its place
        // relative to the QR code inside the constraint layout.
        infoText?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(dimen.dp10, context) * ratio)
            val textParams: ViewGroup.LayoutParams? = it.layoutParams
            (textParams as? ConstraintLayout.LayoutParams).let { params ->
                params?.rightMargin = (DimenUtils.getDimension(dimen.dp20, context) * ratio).toInt()
                it.layoutParams = params
            }
        }

        // The avatar frame stays square at 49.5 dp, and only its left margin is scaled.
        avatarLayout?.let {
            val avatarLayoutParams: ViewGroup.LayoutParams? = it.layoutParams
            (avatarLayoutParams as? ConstraintLayout.LayoutParams).let { params ->
                params?.width = (DimenUtils.getDimension(dimen.dp49_5, context) * ratio).toInt()
                params?.height = (DimenUtils.getDimension(dimen.dp49_5, context) * ratio).toInt()
                params?.leftMargin = (DimenUtils.getDimension(dimen.dp16, context) * ratio).toInt()
                it.layoutParams = params
            }
        }

        avatarImage?.let {
            val avatarParams = it.layoutParams as? FrameLayout.LayoutParams
            avatarParams?.let {
                // The same scaled inset is used on all four sides, so the avatar sits centred in
                // its frame. With dp1 at 3 px and a ratio of 0.5, the result is 1.5, which
                // truncates to 1 px.
                val borderWidth = (DimenUtils.getDimension(dimen.dp1, context) * ratio).toInt()
                it.setMargins(borderWidth, borderWidth, borderWidth, borderWidth)
            }
            it.layoutParams = avatarParams
        }
    }

    /**
     * When the bean is null, nothing is changed and all views keep their current content.
     */
    fun initPosterData(bean: ForumMemberInfoServerBean.DataBean.UserProfileBean?) {
        AppLogger.log(TAG, "initPosterData()")
        bean?.apply {
            // The avatar is loaded only when webpAvatar is non-null; otherwise the image view
            // keeps whatever it already shows.
            avatarImage?.apply {
                webpAvatar?.let { ForumExtend.loadStaticImage(it, context, this, true) }
            }
            bgImage?.apply {
                // An antispamStatus of 1 selects backGround; any other value, null included,
                // selects passBackground. In either branch, the default background drawable is
                // used when the chosen object is null or getImageUrl gives a null or empty string.
                if (backGround?.antispamStatus == 1) {
                    if (!backGround?.let { getImageUrl(it) }.isNullOrEmpty() && backGround != null) {
                        ForumExtend.loadStaticImage(
                            getImageUrl(backGround!!),
                            context,
                            this,
                            false
                        )
                    } else {
                        setImageResource(R.drawable.space_forum_default_person_bg)
                    }
                } else {
                    if (!passBackground?.let { getImageUrl(it) }.isNullOrEmpty() && passBackground != null) {
                        ForumExtend.loadStaticImage(
                            getImageUrl(passBackground!!),
                            context,
                            this,
                            false
                        )
                    } else {
                        setImageResource(R.drawable.space_forum_default_person_bg)
                    }
                }
            }
            nickNameText?.text = nickName
            // fansCount is formatted only when it and its parent object exist, otherwise null is
            // the format argument. followingsCount is always turned into text with toString, so a
            // missing count reaches formatWanString as the text "null".
            fansFollowText?.text = String.format(
                context.getString(R.string.space_forum_share_person_fan_foolow),
                forumFollowAndFansUserDtoBean?.fansCount?.toString()?.let { ForumCommonUtils.formatWanString(it) },
                ForumCommonUtils.formatWanString(forumFollowAndFansUserDtoBean?.followingsCount.toString())
            )
            vivoNumberText?.text = String.format(
                context.getString(R.string.space_forum_share_person_vivo_number), vivoNumber
            )
            // The signature is shown as given; its height is bounded by the 53 dp box set in
            // updateChildView.
            briefAreaText?.text = signature
            qrCodeImage?.apply {
                // The centre icon is decoded from resources on every call and passed with the
                // share URL to createQrCode. A null shareUrl is replaced by an empty string before
                // encoding.
                val qrCenterIcon =
                    BitmapFactory.decodeResource(resources, R.drawable.space_forum_qr_code_center_icon)
                this.setImageBitmap(QrCodeUtils.createQrCode(qrCenterIcon, shareUrl ?: ""))
            }
        }
    }

    companion object {
        /**
         * Tag attached to every log line written by this view.
         */
        private const val TAG = "ForumSharePersonalPosterView"
    }
}
