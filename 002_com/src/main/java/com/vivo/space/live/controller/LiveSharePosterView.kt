/*
 * Builds a share poster for a live room by inflating its layout into itself and caching the
 * content block, cover image, name and description texts, and QR image. updateChildView resizes
 * those children by multiplying fixed design dimensions by one ratio, so the poster keeps its
 * proportions at any scale. initPosterData2 fills the two images from the room's share info,
 * hiding each image whose URL is missing. Both methods work on the views cached in init, so they
 * depend on the layout providing those ids.
 */
package com.vivo.space.live.controller

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import com.vivo.space.component.share.component.ui.ShareBasePosterView
import com.vivo.space.lib.utils.LogHelper
import com.vivo.space.lib.utils.ViewModeUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.view.LivePageCoverageCustomView
import dimens.DimenUtils
import imageloader.ImageLoader as ShareImageLoader

class LiveSharePosterView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShareBasePosterView(context, attrs, defStyleAttr) {

    /**
     * Looked up once in init. Each stays null if the layout lacks its id, so every later use goes
     * through a safe call.
     */
    private var contentLayout: View? = null
    private var imageView: SpaceImageView? = null
    private var nameView: SpaceTextView? = null
    private var descView: SpaceTextView? = null
    private var qrCodeView: SpaceImageView? = null

    init {
        LayoutInflater.from(getContext()).inflate(
            R.layout.space_live_share_poster_layout, this, true
        )
        ViewModeUtils.applyMode(0, this)
        contentLayout = findViewById(R.id.poster_content_layout)
        imageView = findViewById(R.id.poster_content_img)
        nameView = findViewById(R.id.poster_content_name)
        descView = findViewById(R.id.poster_content_desc)
        qrCodeView = findViewById(R.id.lv_qrcode)
    }

    /**
     * Each size is a design dimension times ratio. For example, with ratio 0.5 the content block
     * gets half of dp360 as width and half of dp502 as height, and the cover gets half of dp360 by
     * half of dp282, so every width-to-height proportion is kept.
     */
    override fun updateChildView(ratio: Float) {
        super.updateChildView(ratio)
        LogHelper.log("LiveSharePosterView", "updateChildView() ratio=$ratio")
        // A zero or negative ratio would collapse or invert every size. The method logs and
        // returns, leaving the current layout as it is, although super has already run.
        if (ratio <= 0) {
            LogHelper.log("LiveSharePosterView", "updateChildView() ratio error")
            return
        }
        val relativeParams = contentLayout?.layoutParams

        // toInt truncates, so fractional pixels are dropped rather than rounded.
        relativeParams?.height = (DimenUtils.getDimension(R.dimen.dp502, context) * ratio).toInt()
        relativeParams?.width = (DimenUtils.getDimension(R.dimen.dp360, context) * ratio).toInt()
        // Assigning the params back is what makes the view lay itself out again with the new size.
        contentLayout?.layoutParams = relativeParams

        val imgLayoutParams = imageView?.layoutParams
        imgLayoutParams?.width = (DimenUtils.getDimension(R.dimen.dp360, context) * ratio).toInt()
        imgLayoutParams?.height = (DimenUtils.getDimension(R.dimen.dp282, context) * ratio).toInt()
        imageView?.layoutParams = imgLayoutParams

        // COMPLEX_UNIT_PX is used because the dimension is already in pixels and already scaled; a
        // scaled unit would convert it a second time.
        nameView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DimenUtils.getDimension(R.dimen.sp24, context) * ratio,
        )
        // The margins are applied only when the params are ConstraintLayout ones. The name gets
        // start and bottom margins, while the description gets start and top margins.
        val nameLayoutParams = nameView?.layoutParams as? ConstraintLayout.LayoutParams
        nameLayoutParams?.marginStart = (DimenUtils.getDimension(R.dimen.dp20, context) * ratio).toInt()
        nameLayoutParams?.bottomMargin = (DimenUtils.getDimension(R.dimen.dp35, context) * ratio).toInt()
        nameView?.layoutParams = nameLayoutParams

        descView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DimenUtils.getDimension(R.dimen.sp24, context) * ratio
        )
        val descLayoutParams = descView?.layoutParams as? ConstraintLayout.LayoutParams
        descLayoutParams?.marginStart = (DimenUtils.getDimension(R.dimen.dp20, context) * ratio).toInt()
        descLayoutParams?.topMargin = (DimenUtils.getDimension(R.dimen.dp35, context) * ratio).toInt()
        descView?.layoutParams = descLayoutParams

        val qrLayoutParams = qrCodeView?.layoutParams as? ConstraintLayout.LayoutParams
        // Width and height both come from dp70, so the QR image stays square at any ratio.
        qrLayoutParams?.width =  (DimenUtils.getDimension(R.dimen.dp70, context) * ratio).toInt()
        qrLayoutParams?.height =  (DimenUtils.getDimension(R.dimen.dp70, context) * ratio).toInt()
        qrLayoutParams?.marginEnd =  (DimenUtils.getDimension(R.dimen.dp20, context) * ratio).toInt()
        qrLayoutParams?.bottomMargin =  (DimenUtils.getDimension(R.dimen.dp13, context) * ratio).toInt()
        qrCodeView?.layoutParams = qrLayoutParams
    }

    /**
     * The share info chain is read again for every check and load. A null at any link counts as
     * empty and hides that image. The activity may be null and is passed straight to the loader.
     */
    fun initPosterData2(activity: LiveStreamActivity?, mContent: LivePageCoverageCustomView) {
        LogHelper.log("LiveSharePosterView", "initPosterData()")
        if (mContent.getPageData()?.getRoomInfo()?.getShareInfo()?.getImageUrl().isNullOrEmpty()) {
            imageView?.visibility = GONE
        } else {
            imageView?.visibility = VISIBLE
            ShareImageLoader.loadImage(
                activity,
                imageView,
                mContent.getPageData()?.getRoomInfo()?.getShareInfo()?.getImageUrl()
            )
        }
        // The QR image follows the same rule as the cover, independently, so either one can show
        // while the other is hidden.
        if (mContent.getPageData()?.getRoomInfo()?.getShareInfo()?.getQrCodeUrl().isNullOrEmpty()) {
            qrCodeView?.visibility = GONE
        } else {
            qrCodeView?.visibility = VISIBLE
            ShareImageLoader.loadImage(
                activity,
                qrCodeView,
                mContent.getPageData()?.getRoomInfo()?.getShareInfo()?.getQrCodeUrl()
            )
        }
    }
}
