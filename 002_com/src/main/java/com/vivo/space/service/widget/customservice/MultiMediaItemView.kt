/*
 * Renders one customer-service chat entry that can combine HTML message text, an image or video
 * thumbnail, a list of related questions and a column of download rows, and routes taps on them.
 * bind fills every part from a CtsMultiMediaItem and keeps that item in a field. The click
 * handler, the two dispatch methods and the static accessor later read that field back. The play
 * icon's visibility, set during bind, is the state onClick uses to choose between opening the
 * video player and the image album. Download rows are MultiMediaItemView2 children that are reused
 * across binds, and their action buttons call back into this view's onClick.
 */
package com.vivo.space.service.widget.customservice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customservice.MultiMediaItemView2
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.widget.text.ImageTextUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vivo.common.widget.components.divider.VDivider
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.forum.widget.TaggedClickListener
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CtsMultiMediaItem
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.imageloader.ServiceGlideOption
import com.vivo.space.service.widget.itemview.SpaceServiceItemView
import payment.util.PaymentLog
import route.RouterHelper

/**
 * Acts as its own click listener for the main image and for download buttons, and as the
 * ImageTextHolder handed to ImageTextUtil before message HTML is parsed.
 */
@SuppressLint("ViewConstructor")
class MultiMediaItemView(context: Context, attrs: AttributeSet?) : SpaceServiceItemView(context, attrs, DEFAULT_INT), View.OnClickListener, ImageTextUtil.ImageTextHolder {
    companion object{
        const val DEFAULT_INT = 0

        /** The bound item, for TaggedClickListener's related-question clicks. */
        @JvmStatic
        fun getMultiMediaItem(view: MultiMediaItemView): CtsMultiMediaItem? = view.multiMediaItem
    }

    /**
     * Child views are looked up lazily on first access, so the item layout must already be
     * inflated into this view before bind or onClick runs.
     */
    private val cardLayout: SpaceConstraintLayout by lazy { findViewById<SpaceConstraintLayout>(R.id.space_service_multi_media_info_complete) }
    val mainImage: SpaceImageView by lazy { findViewById<SpaceImageView>(R.id.image) }
    private val coverImage: SpaceImageView by lazy { findViewById<SpaceImageView>(R.id.cover) }
    private val playIcon: ImageView by lazy { findViewById<ImageView>(R.id.play) }
    private val messageText: CtsMessageTextView by lazy { findViewById<CtsMessageTextView>(R.id.space_service_multi_media_text) }
    private val divider: VDivider by lazy { findViewById<VDivider>(R.id.divider) }
    val  downloadContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.space_service_multi_media_download_container) }
    /**
     * Set by bind only after the type check passes and null until then, which is why the dispatch
     * methods check it first.
     */
    private var multiMediaItem: CtsMultiMediaItem? = null
    private val relatedQuestionsLayout: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.space_service_related_question) }
    private val relatedQuestionsList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.space_service_related_question_list) }

    /**
     * Message text last passed to setHtmlText. A rebind with the same msgInfo skips reparsing the
     * HTML, while any different value, including null after non-null, triggers it.
     */
    private var lastMsgInfo : String? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun bind(item: BaseItem, position: Int, isLastSector: Boolean) {
        super.bind(item, position, isLastSector)
        // only multi-media items of view type 1024 are handled here
        if (item !is CtsMultiMediaItem || item.itemViewType != 1024) {
            return
        }
        multiMediaItem = item
        // Screen type 0 gets the narrower dp156 width and any other type gets dp178. The cover
        // below uses the same rule, so the overlay matches the image.
        mainImage.layoutParams.width = if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            context.resources.getDimensionPixelOffset(LibR.dimen.dp156)
        } else {
            context.resources.getDimensionPixelOffset(LibR.dimen.dp178)
        }
        coverImage.layoutParams.width = if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            context.resources.getDimensionPixelOffset(LibR.dimen.dp156)
        } else {
            context.resources.getDimensionPixelOffset(LibR.dimen.dp178)
        }
        // The dark or white rounded card drawable is chosen on every bind, so a night-mode change
        // takes effect the next time the view is bound.
        cardLayout.setDrawableBackground(
            ContextCompat.getDrawable(
                context,
                if (LibExtendHelper.isContextNightMode(context)) LibR.drawable.space_lib_card_1e1e1e_12_bg else LibR.drawable.space_lib_card_white_12_bg
            )
        )
        // This view is registered with ImageTextUtil immediately before setHtmlText, so the parse
        // runs with the current holder in place.
        if (lastMsgInfo != item.msgInfo) {
            lastMsgInfo = item.msgInfo
            ImageTextUtil.setMediaItemView(this)
            ImageTextUtil.setHtmlText(messageText, item.msgInfo, context)
        }

        // Visibility is decided on every bind, even when the cached text was not refreshed, so an
        // empty message always hides the text view.
        if (TextUtils.isEmpty(item.msgInfo)) {
            messageText.visibility = View.GONE
        } else {
            messageText.visibility = View.VISIBLE
        }

        mainImage.setOnClickListener(this)
        // The play icon is shown only when the video has a non-empty URL. onClick later reads this
        // visibility to decide whether a tap plays video or opens the album.
        playIcon.visibility = when (item.videoBean?.url.isNullOrEmpty()){
            true-> View.GONE
            else -> View.VISIBLE
        }
        // A video thumbnail takes priority over the plain image URL. With neither, both the image
        // and its cover are hidden.
        val image = item.videoBean?.img?: item.imageUrl
        if (image == null || image.isEmpty()) {
            mainImage.visibility = View.GONE
            coverImage.visibility = View.GONE
        } else {
            mainImage.visibility = View.VISIBLE
            coverImage.visibility = View.VISIBLE
            // GIF paths use the listener variant so GifLoadListener can cap looping. Other paths
            // load as static images with the same options.
            if (GifUtils.isGifPath(image)) {
                ForumImageLoader.getInstance().displayImageWithOptions(
                    context, image, mainImage, ServiceGlideOption.OPTION.SERVICE_OPTIONS_CTS_SHOW_PICTURE,
                    GifLoadListener()
                )
            } else {
                ForumImageLoader.getInstance().displayImage(
                    context, image, mainImage, ServiceGlideOption.OPTION.SERVICE_OPTIONS_CTS_SHOW_PICTURE
                )
            }
        }
        // Related questions are shown only for a non-empty list. A new adapter is built on each
        // bind, but the item decoration is added only once, because the itemDecorationCount check
        // keeps duplicates from piling up across rebinds.
        if(!ArouterLogger.isListEmpty(multiMediaItem!!.relatedQuestions)){
            relatedQuestionsLayout.visibility = View.VISIBLE
            val relatedQuestions = multiMediaItem!!.relatedQuestions
            val questionAdapter: RecyclerViewQuickAdapter<String> =
                object : RecyclerViewQuickAdapter<String>(relatedQuestions) {
                    override fun getLayoutId(viewType: Int): Int {
                        return R.layout.space_service_related_question_item
                    }
                    override fun onBindData(vh: RecyclerViewQuickAdapter.VH, t: String?, i: Int) {
                        val question = t
                        val textView: SpaceTextView = vh.getView(R.id.ai_llm_question_text) as SpaceTextView
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            ServiceCommonUtil.buildSymbolDrawable(vh.itemView.context), null
                        )
                        textView.setText(question)
                        // Each row's click listener receives tag 1, this view and that row's
                        // question text.
                        textView.setOnClickListener(TaggedClickListener(1,this@MultiMediaItemView,question))
                    }
                }
            relatedQuestionsList.layoutManager = LinearLayoutManager(context)
            relatedQuestionsList.adapter = questionAdapter
            if (relatedQuestionsList.itemDecorationCount == 0) {
                relatedQuestionsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    @Deprecated("Deprecated in Java")
                    override fun getItemOffsets(
                        outRect: Rect,
                        itemPosition: Int,
                        parent: RecyclerView
                    ) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // The first row gets no top offset, and every later row gets the dp0
                        // dimension as its top spacing.
                        if (itemPosition == 0) {
                            outRect.top = 0
                        } else {
                            outRect.top =
                                resources.getDimensionPixelOffset(LibR.dimen.dp0)
                        }
                    }
                })
            }
            // The isExposured flag on the item makes the related-questions trace event fire once
            // per item, not once per bind. Questions are joined with a vertical bar, so A and B
            // become A|B, and appCode falls back to paradise when CtsConfig is not initialized.
            if (multiMediaItem != null && !multiMediaItem!!.isExposured) {
                val questions = multiMediaItem!!.relatedQuestions
                if (questions != null) {
                    val hashMap = HashMap<String, String>()
                    hashMap["question"] = questions.joinToString("|")
                    hashMap["appCode"] = if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise"
                    hashMap["trigger_type"] = "1"
                    VivoDataReportUtils.reportTraceImmediateEvent(0x1,
                        "169|014|02|077",
                        hashMap
                    )
                }
                multiMediaItem!!.setIsExposured(true)
            }
        }else{
            relatedQuestionsLayout.visibility = View.GONE
        }
        // Download rows are reused by position. row counts only entries that have both a name and
        // a URL, so an entry missing either leaves no gap in the container.
        if (item.downloadList?.isNotEmpty() == true) {
            divider.visibility = View.VISIBLE
            downloadContainer.visibility = View.VISIBLE
            var row = 0
            item.downloadList?.forEachIndexed { index, downloadItem ->
                LogUtils.debug("MultiMediaItemView", "downloadList for each index $index downloadItem $downloadItem")
                if (!downloadItem.name.isNullOrEmpty() && !downloadItem.url.isNullOrEmpty()) {
                    LogUtils.debug("MultiMediaItemView", "downloadList for each index $downloadContainer childcount ${downloadContainer.childCount}")
                    // A missing child at this index means the container holds fewer views than the
                    // valid entries so far. A new MultiMediaItemView2 is then created, wired to
                    // this view's onClick and inserted at row; otherwise the existing child is
                    // refreshed in place.
                    if (downloadContainer.getChildAt(row) == null) {
                        LogUtils.debug("MultiMediaItemView", "downloadList for each $index add view")
                        val multiMediaItemView2 = MultiMediaItemView2(context, downloadItem)
                        multiMediaItemView2.actionView.setOnClickListener(this@MultiMediaItemView)
                        multiMediaItemView2.refresh(downloadItem)
                        downloadContainer.addView(multiMediaItemView2, row)
                    } else {
                        LogUtils.debug("MultiMediaItemView", "downloadList for each $index refresh")
                        (downloadContainer.getChildAt(row) as MultiMediaItemView2).refresh(downloadItem)
                    }
                    row++
                }
            }

            // 删除多余项
            PaymentLog.logIndexAndLength(item.downloadList?.size ?: DEFAULT_INT, downloadContainer.childCount,"remove size = ","  view.count ","MultiMediaItemView")
            // Children past the last valid row are removed from the end backwards, so the indexes
            // still to be removed stay valid. For example, three entries with one lacking a URL
            // give row 2, and a container of four children loses index 3 and then index 2.
            if (downloadContainer.childCount > row) {
                for (i in downloadContainer.childCount - 1 downTo row) {
                    LogUtils.debug("MultiMediaItemView", "remove $i")
                    downloadContainer.removeViewAt(i)
                }
            }
        } else {
            divider.visibility = View.GONE
            downloadContainer.visibility = View.GONE
        }
        // Hands the bound item to the inherited reportExposure once all parts are laid out.
        reportExposure(multiMediaItem)
    }

    /**
     * Forwards dataStr to the bound item's click listener with action code 4. Does nothing when no
     * item is bound or the item has no listener.
     */
    fun dispatchPrimaryAction(dataStr: String?) {
        if(multiMediaItem == null) return
        val mItemClickListener = multiMediaItem!!.getItemClickListener
        if (mItemClickListener != null) {
            mItemClickListener.onItemAction(4, dataStr, false, null)
        }
    }
    /**
     * Works the same as dispatchPrimaryAction but passes action code 3.
     */
    fun dispatchSecondaryAction(dataStr: String?) {
        if(multiMediaItem == null) return
        val mItemClickListener = multiMediaItem!!.getItemClickListener
        if (mItemClickListener != null) {
            mItemClickListener.onItemAction(3, dataStr, false, null)
        }
    }

    /**
     * Tapping the main image plays video when the play icon is visible and opens the album
     * otherwise. Tapping a download button starts the download through the item's callback.
     */
    override fun onClick(view: View) {
        LogUtils.debug("MultiMediaItemView","download btn click ${view.id} aaa ${R.id.space_service_multi_media_download_btn}")
        when (view.id) {
            R.id.image -> {
                if (playIcon.visibility == View.VISIBLE) {
                    multiMediaItem?.videoBean?.let {
                        if (it.url != null) {
                            // A video whose width or height is zero or negative is ignored, and
                            // the tap does nothing.
                            if (it.width > DEFAULT_INT && it.height > DEFAULT_INT) {
                                LogUtils.debug(
                                    "MultiMediaItemView",
                                    "   it.width = ${it.width}      it.height = ${it.height}  "
                                )
                                // The ratio uses integer division. So 720 by 1280 gives 0 and
                                // takes the first branch, while 1280 by 720 or a square video
                                // gives 1 or more and takes the second.
                                if (it.width / it.height < 1) {
                                    //竖图
                                    openMediaActivity(
                                        context,
                                        it.url,
                                        isFullScreen = true,
                                        isLandscape = true
                                    )
                                } else {
                                    //横图
                                    openMediaActivity(
                                        context,
                                        it.url,
                                        isFullScreen = false,
                                        isLandscape = false
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The album route receives an empty user id and the item's imageUrl in cts
                    // mode; the video thumbnail is not passed here.
                    RouterHelper
                        .build("/app/album_activity")
                        .withString("com.vivo.space.ikey.USER_ID", "")
                        .withString(
                            "com.vivo.space.ikey.FRIEND_IMG_URL",
                            multiMediaItem?.imageUrl
                        )
                        .withString("com.vivo.space.ikey.IMG_MODE", "cts")
                        .navigation(context)
                }
            }
            R.id.space_service_multi_media_download_btn -> {
                // Returns early when there is no callback. The button's tag must be an
                // AnswerAppendix and the callback a CustomServiceActivity, or the casts throw.
                val callback = multiMediaItem?.downloadCallBack ?: return
                val appendix = view.tag as QuestionAnswerResponse.QuestionAnswer.AnswerAppendix
                val url = appendix.url
                val name = appendix.name
                (callback as CustomServiceActivity).checkMobileNetDownload(url, name)
            }
            else -> {}
        }
    }

    /**
     * Opens the media route with the URL, sending isLandscape as the sensor-rotation flag and
     * isFullScreen as the full-screen flag. A null or empty URL opens nothing.
     */
    private fun openMediaActivity(
        context: Context?,
        url: String?,
        isFullScreen: Boolean,
        isLandscape: Boolean
    ) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val postcard = RouterHelper.build("/app/media_activity")
            .withBoolean("com.vivo.space.service.ikey.CTS_MEDIA_FROM_SERVICE_PAGE", true)
            .withString("com.vivo.space.ikey.VIDEO_PLAY_URL", url)
            .withSerializable("com.vivo.space.ikey.VIDEO_DATA", null)
            .withBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false)
            .withBoolean(
                "com.vivo.space.ikey.VIDEO_SENSOR_CHANGED",
                isLandscape
            ) // 是否开启横竖屏切换
            .withBoolean("com.vivo.space.ikey.VIDEO_FROM_LOCAL", false)
            .withBoolean("com.vivo.space.ikey.VIDEO_FULL_SCREEN", isFullScreen)
            .withString("com.vivo.space.ikey.VIDEO_FROM_LOCAL_FOR_SHARE", null)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (context !is Activity) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        postcard.navigation(context)
    }

    /**
     * Glide listener for GIF thumbnails that limits playback to five loops.
     */
    internal class GifLoadListener : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide handle the failure as usual, such as showing any error
            // placeholder set in the options.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            resource.setLoopCount(5)
            // Returning false leaves Glide to set the drawable on the target as normal; only the
            // loop count is changed.
            return false
        }
    }
}
