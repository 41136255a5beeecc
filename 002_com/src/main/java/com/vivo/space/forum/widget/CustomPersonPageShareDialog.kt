/*
 * Shows a share dialog for a user profile with a generated poster on top, and also acts as one of
 * its own share items through ShareHelper.ShareCallback. onCreateShareView builds the helper's
 * share layout, removes the email entry and appends this dialog as a poster-saving item. It then
 * inflates a header filled from userProfile and inserts it above the share items before showing
 * the dialog. savePoster later captures contentView, which is set only during that inflation, so
 * it needs onCreateShareView to have run. The outcome is shown by toast, and on success the saved
 * path goes to the optional PosterSaveCallback.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.amap.api.col._2sl.ab_2
import com.vivo.space.component.share.ShareDialogBase
import com.vivo.space.component.share.ShareHelper
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.entity.getBgUrl
import com.vivo.space.forum.utils.QrCodeUtils
import com.vivo.space.forum.utils.ForumExtend.formatNumber
import com.vivo.space.forum.utils.ForumExtend.loadImage
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.ScreenUtils
import com.vivo.space.lib.utils.ViewUtils
import device.DeviceUtils as DeviceFeatures
import kotlinx.coroutines.launch
import app.image2.ImageSaveHelper
import app.image2.ImageSaveTask
import app.dimen.ResourceUtils
import app.fileio.FileIo

/**
 * 个人中心 share dialog
 */
class CustomPersonPageShareDialog(private val context: Context, private val userProfile:ForumMemberInfoServerBean.DataBean.UserProfileBean? ,
                                  private val callback: PosterSaveCallback?) : ShareDialogBase(context), ShareHelper.ShareCallback {

    companion object{
        /**
         * Zero serves both as the view mode passed to ViewUtils and as the insert index that puts
         * the poster first.
         */
        const val DEFAULT_INT = 0
    }


    init {
        ab_2.f("CustomPersonPageShareDialog", "CustomPersonPageShareDialog()")
        setCanceledOnTouchOutside(true)
    }

    /**
     * The inflated poster header, or null until onCreateShareView reaches inflation.
     */
    private var posterView:View? = null

    /**
     * The part of the poster that savePoster turns into an image; null means nothing can be
     * captured.
     */
    private var contentView:View? = null


    /**
     * Called only after a successful save, with the path from ImageSaveHelper.getSavePath.
     */
    interface PosterSaveCallback{
        fun onSaved(path: String)
    }

    override fun onCreateShareView(
        shareHelper: ShareHelper?,
        title: String?,
        summary: String?,
        targetUrl: String?,
        imageUrl: String?,
        appPic: String?,
        shareType: Int,
        shareId: String?,
        extendsParams: String?,
        from: String?,
        contentUid: String?,
        route: String?,
        detailUid: String?,
        extraMap: HashMap<String, Any>?
    ) {
        // Without a helper or a profile, nothing is built and the dialog is not shown.
        if(shareHelper == null || userProfile == null){
            return
        }
        val shareView:LinearLayout? = shareHelper.createShareLayout(shareType,title,summary, targetUrl,imageUrl, appPic)
        initShareItems(shareHelper)
        // Entries are matched by their visible label text, so any item whose label equals the
        // email share string is dropped.
        shareHelper.adapter.data.removeAll{
            it["app_label"] == ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_share_to_email)
        }
        // Adds this dialog as an extra item keyed by name; the item's icon and title come from
        // getIconRes and getTitle below.
        shareHelper.adapter.data.add(mapOf("forum_share_person_page_save_poster" to this))
        shareHelper.adapter.notifyDataSetChanged()
        // The adapter has already been changed by this point; a null layout only skips building
        // the poster and showing the dialog.
        if(shareView == null) return
        // The compact header is used when isSmallScreen is true. It is inflated against shareView
        // for its params but not attached, and it is added later at index 0.
        posterView = LayoutInflater.from(context).inflate(if(isSmallScreen())R.layout.space_forum_dialog_share_person_header else R.layout.space_forum_dialog_share_person_header_big, shareView, false).also {
            ViewUtils.setViewMode(DEFAULT_INT, it)
            userProfile.webpAvatar?.loadImage(it.context, it.findViewById(R.id.avatar), true)
            val sharePersonBg = it.findViewById<ImageView>(R.id.share_person_bg)!!
            // The profile's own background is used only when bgType is 1; otherwise passBackground
            // is used. In both cases a null or empty URL falls back to the default drawable.
            if(userProfile.backGround != null && userProfile.backGround?.bgType() == 1){
                val backgroundUrl = userProfile.backGround?.getBgUrl()
                if(backgroundUrl.isNullOrEmpty()){
                    sharePersonBg.setImageResource(R.drawable.space_forum_default_person_bg)
                }else{
                    userProfile.backGround?.getBgUrl()?.loadImage(
                        it.context,
                        sharePersonBg,
                        false)
                }
            }else{
                val passBgUrl = userProfile.passBackground?.getBgUrl()
                if(passBgUrl.isNullOrEmpty()){
                    sharePersonBg.setImageResource(R.drawable.space_forum_default_person_bg)
                }else {
                    userProfile.passBackground?.getBgUrl()?.loadImage(
                        it.context,
                        sharePersonBg,
                        false)
                }
            }
            contentView = it.findViewById(R.id.content_layout)
            it.findViewById<TextView>(R.id.nick_name).text = userProfile.nickName
            // The format string takes the fans count and then the follow count, each passed
            // through formatNumber.
            val fanAndFollowStr = String.format(it.context.getString(R.string.space_forum_share_person_fan_foolow),
                userProfile.forumFollowAndFansUserDtoBean?.fansCount()?.toString()?.formatNumber(),
                userProfile.forumFollowAndFansUserDtoBean?.followCount().toString().formatNumber())
            it.findViewById<TextView>(R.id.fans_follow_tv).text = fanAndFollowStr
            val vivoNumberStr = String.format(it.context.getString(R.string.space_forum_share_person_vivo_number), userProfile.vivoNumber)
            it.findViewById<TextView>(R.id.vivo_number_tv).text = vivoNumberStr
            it.findViewById<TextView>(R.id.brief_area_text).text = userProfile.signature
            val qrImage = it.findViewById<ImageView>(R.id.qr_code_img)!!
            val qrCodeBit = BitmapFactory.decodeResource(it.resources, R.drawable.space_forum_qr_code_center_icon)
            // The QR code encodes the share URL, or an empty string when it is null, with the
            // decoded centre icon bitmap.
            qrImage.setImageBitmap(QrCodeUtils.encode(userProfile.shareUrl ?: "",qrCodeBit))
            val lp = LinearLayout.LayoutParams(-1,-2)
            // On small screens the poster gets a dp8 bottom margin, and otherwise a dp25 one.
            lp.bottomMargin = if(isSmallScreen()){
                ResourceUtils.getDimensionPixelSize(dimen.dp8, context)
            }else{
                ResourceUtils.getDimensionPixelSize(dimen.dp25, context)
            }
            it.layoutParams = lp
        }
        shareView.addView(posterView, DEFAULT_INT)
        bindPosterLayout(shareView.findViewById(com.vivo.space.component.R.id.share_poster_layout))
        shareDivider.visibility = View.GONE
        // A tap on the layout background closes the dialog.
        shareView.setOnClickListener {
            dismiss()
        }

        setContentView(shareView)
        showDialog()
    }


    /**
     * Saving happens only when the context is a LifecycleOwner; with any other context nothing is
     * saved and no toast appears.
     */
    override fun savePoster() {
        val lifecycleOwner:LifecycleOwner? = context as? LifecycleOwner
        lifecycleOwner?.lifecycleScope?.launch {
            // With the drawing cache enabled, getDrawingCache can return a bitmap of the poster
            // content. The bitmap stays null if contentView was never set.
            contentView?.isDrawingCacheEnabled = true
            val bitmap:Bitmap? = contentView?.getDrawingCache(false)
            val fileName = "${System.currentTimeMillis()}.png"

            // Only the literal status "savesuccess" counts as success. It triggers a media scan, a
            // success toast and the callback, while every other status shows the failure toast.
            ImageSaveTask(bitmap, fileName, {status, filePath ->
                if ("savesuccess" == status) {
                    ImageSaveHelper.scanMediaFile(filePath)
                    showToast(context, ResourceUtils.getString2(R.string.space_forum_share_person_info_save_img_success))
                    callback?.onSaved(ImageSaveHelper.getSavePath(filePath))
                }else{
                    showToast(context, ResourceUtils.getString2(R.string.space_forum_share_person_info_save_img_failed))
                }
            }, FileIo("cache"), true).execute()
        }
    }

    override fun getIconRes(): Int {
       return com.vivo.space.component.R.drawable.space_component_share_save
    }

    override fun getTitle(): String {
        return ResourceUtils.getString2(R.string.space_forum_share_person_info_save_img)
    }

    /**
     * 是否需要适配小屏幕
     */
    private fun isSmallScreen(): Boolean {
        // A small screen means a device that is not foldable, with a screen height of at most 2160
        // px and a density of at most 480 dpi, where null metrics count as 0. For example, a
        // height of 2160 at 440 dpi is small, but a height of 2400 is not.
        return !DeviceFeatures.isFoldDevice() && ScreenUtils.getScreenHeight(context) <= 2160 &&
                (context.resources?.displayMetrics?.densityDpi ?: 0) <= 480
    }

}
