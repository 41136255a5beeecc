/*
 * Hosts the header video of a show post: it reads cover and play URLs, a height ratio and the post
 * from its arguments, sizes and configures a VideoPlayer with a VideoOverlayView controller, and
 * loads a blurred copy of the cover behind it. Its playing flag, changed by the pause, resume,
 * start and setPlaying calls, tells the overlay whether buffering callbacks may resume playback.
 * The companion holds a cost-hint flag that can only go from true to false and is shared with
 * every overlay. A tap, once the player is in a playback state, reports two trace events and opens
 * the image preview activity with the post's images and goods tags.
 */
package com.vivo.space.ui.vpick.showpost

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vivo.space.R
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.lib.videoplayer.VideoPlayer
import com.vivo.space.shop.comment.CommentImagePreviewActivity
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean
import app.stats.VivoDataReportUtils as DataReporter
import app.dimen.ResourceUtils
import imageloader.ImageLoadOptions
import imageloader.ImageLoader
import loadlistener.ImageLoadListener
import screen.ScreenUtils
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class VpickShowHeaderVideoFragment : Fragment() {

    private var dataBean: VPickShowPostDetailBean.DataBean? = null
    private var coverUrl: String? = null
    private var playUrl: String? = null
    /**
     * Stays 1 only when the fragment has no arguments; arguments without the key make getFloat
     * return 0, and the player gets zero height.
     */
    private var heightRatio = 1f
    private lateinit var mBaseImageView: ImageView
    private var videoPlayer: VideoPlayer? = null
    private lateinit var mSeekBar: SeekBar
    private lateinit var mVolumeIv: ImageView
    /**
     * Tracks which volume icon is shown; toggleVolume flips it and it starts false.
     */
    private var isMuted = false
    /**
     * playing:标记当前页面是否允许播放视频
     */
    private var playing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            coverUrl = arguments.getString("videoCoverUrl")
            playUrl = arguments.getString("videoPlayUrl")
            heightRatio = arguments.getFloat("heightRatio")
            dataBean = arguments.getParcelable("imagesBean")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.vspace_vpick_header_video_item, container, false)
        mBaseImageView = view.findViewById(R.id.bg_image)
        videoPlayer = view.findViewById(R.id.video_player)
        videoPlayer?.apply {
            // Height follows screen width times the ratio, rounded; a 1080 px wide screen with
            // ratio 0.75 gives 810.
            val height = (ScreenUtils.getScreenWidth(context) * heightRatio).roundToInt()
            layoutParams.height = if (height > Int.MAX_VALUE) Int.MAX_VALUE else height
        }

        mSeekBar = view.findViewById(R.id.seekbar)
        // Returning true consumes every touch, so the seek bar only shows progress set by the
        // overlay and cannot be dragged.
        mSeekBar.setOnTouchListener { _, _ -> true }
        mVolumeIv = view.findViewById(R.id.volume)
        mVolumeIv.setOnClickListener { toggleVolume(this) }
        val displayOption = ImageLoadOptions(0)
        // Glide's ALL strategy keeps both the source and the transformed cover in the disk cache.
        displayOption.cacheLogic = DiskCacheStrategy.ALL
        val activity = activity
        if (activity != null) {
            val context = activity.applicationContext
            if (context != null) {
                // Without a cover URL nothing is loaded and bg_image keeps whatever the layout
                // gave it.
                if (coverUrl != null) {
                    //获取毛玻璃效果的图片
                    ImageLoader.loadImage(context, coverUrl, displayOption, object : ImageLoadListener {
                        override fun onLoadStart() {}
                        override fun onLoadFailed() {}
                        override fun onLoadSuccess(bitmap: Bitmap?) {
                            if (bitmap != null) {
                                val blurBmp: Bitmap = ResourceUtils.blurBitmap(
                                    bitmap,
                                    20f,
                                    0.1f
                                )
                                // When blurBitmap hands back an object with the same hashCode as
                                // the input, a placeholder icon is shown in place of the unblurred
                                // cover.
                                if (bitmap.hashCode() == blurBmp.hashCode()) {
                                    mBaseImageView.setImageResource(
                                        R.drawable.space_lib_image_icon
                                    )
                                } else {
                                    mBaseImageView.setImageBitmap(blurBmp)
                                }
                            }
                        }

                        fun onLoadCleared() {}
                    })
                }
            }
        }
        // The player is set up before the play URL is set, as the post detail's banner video sets
        // up its player (transparent background, cached media, no buffer suspension); a null URL
        // is passed on as is.
        videoPlayer?.let {
            it.setTransparentBackground()
            it.enableCacheMedia()
            it.disableBufferSuspend()
            it.setUrl(playUrl)
        }
        videoPlayer?.let {
            // The controller is built with this fragment so the overlay can read playing, update
            // mSeekBar and call openImagePreview.
            it.setController2(VideoOverlayView(this, activity))
        }
        view.setOnClickListener { openImagePreview() }
        return view
    }

    override fun onDestroy() {
        if (videoPlayer != null) {
            videoPlayer!!.release()
        }
        super.onDestroy()
    }

    /**
     * 图片预览
     */
    fun openImagePreview() {
        // Taps are ignored until the player reports a playback state.
        if (isPlayerReady()) {
            //埋点
            val extras = HashMap<String, String?>()
            dataBean?.let {
                extras["content"] = it.id
            }
            extras["source"] = "show"
            extras["stateval"] = "1"
            DataReporter.reportTraceImmediateEvent(1, "106|001|01|077", extras)
            val extrasPm = HashMap<String, String?>()
            dataBean?.let {
                extrasPm["show_id"] = it.id
            }
            extrasPm["action"] = "click"
            extrasPm["position"] = "0"
            extrasPm["last_page_position"] = ""
            dataBean?.let {
                it.imageDtos?.apply {
                    // is_video is set to "1" only when the first image entry is non-null;
                    // otherwise the key is absent.
                    if (isNotEmpty() && get(0) != null) {
                        extrasPm["is_video"] = "1"
                    }
                }
            }
            DataReporter.reportTraceImmediateEvent(1, "189|001|01|077", extrasPm)
            //跳转到预览界面
            val intent = Intent(context, CommentImagePreviewActivity::class.java)
            val bigImageList = ArrayList<BigImageObject>()
            dataBean?.let {
                it.imageDtos?.apply {
                    if (isNotEmpty()) {
                        //获取晒图中商品的tags
                        var tags = ""
                        // Spec names are keyed by specMainId, and a later duplicate key overwrites
                        // the earlier one.
                        val showTag = HashMap<String, String?>()
                        it.goodsDto?.apply {
                            specItems?.apply {
                                if (isNotEmpty()) {
                                    for (el in this) {
                                        showTag[el.specMainId] = el.specItemName
                                    }
                                }
                            }
                        }
                        // Key 1 gets a trailing space, and key 4 is added only after key 3: {1:
                        // Black, 3: 8GB, 4: 256GB} gives "Black 8GB+256GB", while {1: Black, 4:
                        // 256GB} gives "Black ".
                        if (showTag.containsKey("1") && !TextUtils.isEmpty(showTag["1"])) {
                            tags += "${showTag["1"]} "
                        }
                        if (showTag.containsKey("3") && !TextUtils.isEmpty(showTag["3"])) {
                            tags += "${showTag["3"]}"
                            if (showTag.containsKey("4") && !TextUtils.isEmpty(showTag["4"])) {
                                tags += "+${showTag["4"]}"
                            }
                        }
                        // Every image entry gets the same tags, user name and avatar.
                        for (imageDto in this) {
                            bigImageList.add(
                                BigImageObject(
                                    imageDto.originUrl,
                                    imageDto.vedioUrl,
                                    tags,
                                    dataBean?.userName,
                                    dataBean?.avatar
                                )
                            )
                        }
                    }
                }
            }
            intent.putExtra("selectImageindex", 0)
            dataBean?.let {
                // Goods extras are added only when the post has a goodsDto; `it` here is still the
                // post, so "id" is the post id.
                it.goodsDto?.apply {
                    intent.putExtra("goodsUrl", url)
                    intent.putExtra("sku_id", skuId)
                    intent.putExtra("id", it.id)
                }
            }
            // A missing player sends false.
            intent.putExtra("silentFlag", videoPlayer?.isMuted() ?: false)
            intent.putExtra("appendImageComment", false)
            intent.putParcelableArrayListExtra("bigImageList", bigImageList)
            // After the fragment detaches, context is null and the preview is not started.
            context?.startActivity(intent)
        }
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun isPlayerReady(): Boolean {
        return videoPlayer?.isInPlaybackState() ?: false
    }

    fun pausePlayback() {
        // Clearing playing stops the overlay's buffering callbacks from resuming playback.
        videoPlayer?.pause3()
        playing = false
    }

    fun resumePlayback() {
        // The player resumes now only if isPlaybackActive allows it, but playing becomes true
        // either way, so a later buffering callback in the overlay can resume it.
        if (isPlaybackActive()) {
            videoPlayer?.continuePlaying()
        }
        playing = true
    }

    fun startPlayback() {
        // Behaves the same as resumePlayback: resume if allowed, then mark playing.
        if (isPlaybackActive()) {
            videoPlayer?.continuePlaying()
        }
        playing = true
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    companion object {

        /**
         * 流量消耗提示是否需要展示，只允许从true变为false
         */
        var isVideoCostHintLayout: Boolean by Delegates.vetoable(true) { _, _, newValue -> !newValue }

        fun toggleVolume(vpickShowHeaderVideoFragment: VpickShowHeaderVideoFragment) {
            // When isMuted is true the on icon is shown, isMuted becomes false and mute() is
            // called; otherwise the off icon is shown, isMuted becomes true and unmute() is
            // called.
            if (vpickShowHeaderVideoFragment.isMuted) {
                vpickShowHeaderVideoFragment
                    .mVolumeIv
                    .setImageResource(
                        R.drawable.vspace_vpick_video_on_draw
                    )
                vpickShowHeaderVideoFragment.isMuted = false
                //静音
                vpickShowHeaderVideoFragment.videoPlayer?.mute()
            } else {
                vpickShowHeaderVideoFragment
                    .mVolumeIv
                    .setImageResource(
                        R.drawable.vspace_vpick_video_off_draw
                    )
                vpickShowHeaderVideoFragment.isMuted = true
                //开启声音
                vpickShowHeaderVideoFragment.videoPlayer?.unmute()
            }
        }

        fun getSeekBar(vpickShowHeaderVideoFragment: VpickShowHeaderVideoFragment): SeekBar {
            // mSeekBar is lateinit, so calling this before onCreateView throws
            // UninitializedPropertyAccessException.
            return vpickShowHeaderVideoFragment.mSeekBar
        }

        /**
         * The header video of a show post: its cover and play urls, its height-to-width ratio and
         * the post, under the argument keys onCreate reads.
         */
        fun newInstance(
            videoCoverUrl: String?,
            videoPlayUrl: String?,
            heightRatio: Float,
            dataBean: VPickShowPostDetailBean.DataBean?
        ): VpickShowHeaderVideoFragment {
            val fragment = VpickShowHeaderVideoFragment()
            val arguments = Bundle()
            arguments.putString("videoCoverUrl", videoCoverUrl)
            arguments.putString("videoPlayUrl", videoPlayUrl)
            arguments.putFloat("heightRatio", heightRatio)
            arguments.putParcelable("imagesBean", dataBean)
            fragment.arguments = arguments
            return fragment
        }

    }

    /**
     * 判断当前网络状态下是否可以播放
     * 网络状态满足或流量已确认消耗时可以进行播放，其他则不可以
     */
    private fun isPlaybackActive(): Boolean {
        // True when the controller's networkType is 3 or 1, or the cost hint has been cleared; &&
        // binds tighter than ||, so a null player or controller leaves only the flag. With
        // networkType 2 and the flag still true the result is false.
        val b = (videoPlayer != null && videoPlayer!!.controller != null
                && videoPlayer!!.controller.networkType == 3
                || (videoPlayer != null && videoPlayer!!.controller != null
                && videoPlayer!!.controller.networkType == 1)
                || !isVideoCostHintLayout)
        return b
    }
}
