/*
 * Drives a scrolling-comment overlay on a live page: it configures the overlay's controller once,
 * then turns incoming live comments into moving items and shows, pauses or stops the overlay.
 * initDanmakuController must run before showDanmaByComment, which drops comments until the shared
 * initialized flag is set. Each comment takes one of three paths: a member emoji fetched with
 * Glide, a built-in face decoded from app assets on the IO dispatcher, or plain text with
 * expression tags removed and coloured by user level. After setup, the overlay is shown only if
 * the cached live page view at index 0 reports its switch as open.
 */
package com.vivo.space.live.controller

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bitmapdanmaku.StaticBitmapDanmaku
import com.bumptech.glide.Glide
import com.vivo.space.R
import com.vivo.space.danmaku.render.engine.DanmakuView
import com.vivo.space.forum.entity.LiveCommentExpressionsDto
import com.vivo.space.lib.utils.SafeLoadUtils
import com.vivo.space.lib.utils.SpaceLog
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.entity.LiveCommentServerBean
import com.vivo.space.live.utils.LiveCommentUtils
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.live.view.LiveTextUtils
import danmakucore.DanmakuConfig
import danmakucore.DanmakuController
import imagetarget.ImageTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.ResourceUtils
import textdanmaku.TextDanmaku
import textdanmaku.TextDanmakuLayer
import viewcache.LiveViewCache

/**
 * 弹幕控制器
 */
@RequiresApi(Build.VERSION_CODES.N)
class LivePageDanmakuController(private val danmakuView: DanmakuView) : LivePageLifecycle {

    /**
     * Set only in initDanmakuController and never cleared here, so layer and config setup run at
     * most once per controller.
     */
    private var initialized = false

    init {
        // Kept hidden from construction until showDanmakuView is called.
        danmakuView.visibility = View.GONE
    }

    /**
     * 初始化弹幕控制器
     */
    override fun initDanmakuController() {
        // Below API 24 setup is skipped, but the open-switch check further down still runs.
        if (Build.VERSION.SDK_INT < 24) {
            SpaceLog.warn(TAG, "initDanmakuController return ")
        } else {
            // Prevents a second TextDanmakuLayer and repeated config on later calls.
            if (initialized) {
                SpaceLog.info(TAG, "initDanmakuController return ")
            } else {
                SpaceLog.info(TAG, "start  initDanmakuController")
                initDanmakuView()
                initialized = true

            }
        }
        (LiveViewCache.getInstance().getView(0) as? LivePageCoverageCustomView)?.let {
            // Runs on every call, including repeated ones, so calling this again can re-show the
            // overlay.
            if (it.isDanmakuOpen()) {
                showDanmakuView()
            }
        }
    }

    private fun initDanmakuView() {
        SpaceLog.info(TAG, "private initDanmakuView")
        val settinger = danmakuView.controller
        settinger.addRenderLayer(TextDanmakuLayer())

        // A throwaway text view is created only so the app font can be applied and its typeface
        // read for the scrolling text.
        val tempTextView = SpaceTextView(danmakuView.context)
        tempTextView.applyFont()

        //字体设置
        val commentTextType = tempTextView.typeface
        danmakuView.controller.config.scroll.setTypeface(commentTextType)

        //设置是否启用固定速滚动，固定速时每个滚动字幕的速度是一样,字幕的距离长度由时间决定
        settinger.config.scroll.enableFixedSpeed()

        //设置滚动弹幕士里的文字大小
        settinger.config.scroll.setTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.sp13, danmakuView.context))

        // The decoration is built from a dimension resource and the base white colour, and applies
        // to the scroll config.
        settinger.config.scroll.setDecoration(
            DanmakuConfig.Decoration(
                ResourceUtils.getDimensionPixelSize(2131165788, danmakuView.context),
                ResourceUtils.getColor2(R.color.color_base_white)
            )
        )
    }

    /**
     * 隐藏弹幕view
     */
    fun hideDanmakuView() {
        if (!initialized) {
            SpaceLog.warn(TAG, "hideDanmakuView initFlag is false,return ")
        }
        //先停止动画，再隐藏控件
        danmakuView.controller.pause()
        // The controller is paused here, whereas stopDanmakuView calls stop().
        danmakuView.visibility = View.GONE
    }

    /**
     * 通过评论数据类创建对应的弹幕数据类，并添加到弹幕控制器
     *
     */
    fun showDanmaByComment(
        comment: LiveCommentServerBean,
        expression: List<LiveCommentExpressionsDto>
    ) {
        // Comments arriving before setup are logged and discarded, not queued.
        if (!initialized) {
            SpaceLog.warn(TAG, "showDanmaByComment initFlag is false,return ")
            return
        }
        SpaceLog.info(TAG, "showDanmaByComment data = ${comment.content}")
        // A member face is looked up only when the content holds a tag such as "[mFace:2:105]"
        // (one digit, a colon, then one or more digits). If getMemberFace finds no match in the
        // expression list, the result is null and the comment falls through to the next branches.
        val memberFace =
            if (!TextUtils.isEmpty(comment.content) &&
                Regex("\\[mFace:(\\d:\\d+)]").containsMatchIn(comment.content!!)
            ) {
                var faceCode =
                    LiveCommentUtils.getFaceCode(comment.content!!)
                        ?: ""
                LiveCommentUtils.getMemberFace(
                    faceCode,
                    expression
                )
            } else null
        if (memberFace != null) {//member表情
            // The bitmap arrives asynchronously, so items may appear out of comment order. A
            // failed load adds nothing.
            SafeLoadUtils.load(danmakuView.context) {
                Glide.with(danmakuView.context)
                    .asBitmap()
                    .load(memberFace.imageUrl)
                    .into(object : ImageTarget<Bitmap>() {

                        override fun onResourceReady(resource: Bitmap) {
                            danmakuView.controller.addDanmaku(
                                StaticBitmapDanmaku().apply {
                                    // Both sides use the dp19 dimension, so every emoji item is
                                    // square.
                                    viewWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp19, danmakuView.context)
                                    viewHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp19, danmakuView.context)
                                    staticBitmap = resource
                                    checkBitmap()
                                }

                            )
                        }

                        // Left empty because the bitmap has already been handed to the danmaku
                        // item.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        } else if (LiveCommentUtils.containsFace(comment.content ?: "")) {//普通表情
            // A missing face code becomes an empty string before getFace looks it up.
            var faceCode =
                LiveCommentUtils.getFaceCode(comment.content ?: "")
                    ?: ""
            var face = LiveCommentUtils.getFace(faceCode)
            var memberFaceUrl = face?.faceUrl
            SpaceLog.info(TAG, "MemberFaceUrl :$memberFaceUrl")
            // If no face or URL is found, the comment is dropped without falling back to text.
            memberFaceUrl?.let {
                (LiveViewCache.getInstance().getView(0) as? LivePageCoverageCustomView)?.let { liveView ->
                    (liveView.context as LifecycleOwner).lifecycleScope?.launch {
                        var bitmap = try {
                            withContext(Dispatchers.IO) {
                                // The asset is opened and decoded off the main thread. The stream
                                // is closed by use once decoding finishes.
                                danmakuView.context.assets.open(it.t()).use(BitmapFactory::decodeStream)
                            }
                        } catch (e: Exception) {
                            // Any failure to open or decode the asset logs the error and abandons
                            // only this comment.
                            SpaceLog.error(TAG, "showDanmaByComment get staticBitmap error ", e)
                            return@launch
                        }
                        // Runs after withContext returns, back on the lifecycle scope's
                        // dispatcher.
                        danmakuView.controller.addDanmaku(
                            StaticBitmapDanmaku().apply {
                                viewWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp19, danmakuView.context)
                                viewHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp19, danmakuView.context)
                                staticBitmap = bitmap
                                checkBitmap()
                            }

                        )
                    }
                }
            }
        } else {//网络表情转换
            // Removes tags such as "[face:012:3]" (three digits, then one digit). For example,
            // "hi[vivo:123:4]" becomes "hi"; tags of any other shape remain in the text.
            var replace = comment.content?.replace(expressionTagRegex, "")
            // Null content ends up as an empty text item rather than being skipped.
            replace = replace?.let { LiveTextUtils.filterContent(it) } ?: ""
            SpaceLog.info(TAG, "showDanmaByComment replace  = $replace")
            danmakuView.controller.addDanmaku(
                TextDanmaku().apply {
                    content = replace
                    checkBitmap()
                    // A null user level is passed as "" to pick the colour style.
                    textColor = LiveCommentUtils.getCommentStyle(comment.userLevel ?: "").textColor
                }
            )
        }


    }

    /**
     * 显示弹幕view
     */
    fun showDanmakuView() {
        if (!initialized) {
            SpaceLog.warn(TAG, "showDanmakuView initFlag is false,return ")
        }
        danmakuView.visibility = View.VISIBLE
        // Playback is started through the static DanmakuController entry point rather than the
        // view's controller instance.
        DanmakuController.play(danmakuView.controller)
    }

    /**
     * 停止弹幕view
     */
    override fun stopDanmakuView() {
        if (!initialized) {
            SpaceLog.warn(TAG, "stopDanmakuView initFlag is false,return ")
        }
        danmakuView.visibility = View.GONE
        // The view is hidden before the controller stops.
        danmakuView.controller.stop()
    }


    companion object {
        private const val TAG: String = "LivePageDanmakuController"

        /**
         * Matches the text-path tags: the type, a three-digit code and a single digit.
         */
        private val expressionTagRegex = Regex("\\[(face|vivo):\\d{3}:\\d\\]")

        //HTML 图片表情标签
        private val htmlExplicitlyRegex =
            Regex("(<img class=\"smiley (face|vivo)\" src=\"static/image/smiley/(face|vivo)/\\d{3}.gif\" class=\"vm\">)")
    }
}
