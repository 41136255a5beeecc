/*
 * Shows a post's header video in a fragment: onCreate reads the cover URL, play URL, height ratio
 * and post bean from the arguments, and onCreateView sizes the player to the screen width, blurs
 * the cover into a backdrop and sets up the player. Tapping the root view reports two trace events
 * and opens CommentImagePreviewActivity with the post's images and goods data, but only once the
 * player is ready. A host drives playback through pauseVideo, replayVideo and resumeVideo. The
 * last two start or resume the player only when isAutoPlayAllowed passes, and that check reads the
 * VIDEO_COST_HINT_LAYOUT flag, which sits in the companion object and so is shared by all
 * instances.
 */
package com.vivo.space.ui.vpick.listpage

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.compose.ui.graphics.s0_2
import androidx.fragment.app.Fragment
import com.vivo.space.R
import com.vivo.space.component.videoplayer.VideoPlayer
import com.vivo.space.core.jsonparser.data.BigImageObject
import com.vivo.space.shop.comment.CommentImagePreviewActivity
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean
import com.vivo.space.utils.imageloader.MainGlideOption
import imageloader.ImageLoadCallback
import imageloader.ImageLoader
import app.stats.VivoDataReportUtils as StatisticsReporter
import bitmaputils.BitmapBlurUtils
import device.DeviceUtils
import seekbar.SeekBarTouchListener
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VpickShowHeaderVideoFragment : Fragment() {
    private lateinit var baseImageView: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var volumeImageView: ImageView
    private var videoPlayer: VideoPlayer? = null
    private var playUrl: String? = null
    private var coverUrl: String? = null
    private var heightRatio = 1f
    private var paused = false
    private var muted = false
    /**
     * Post bean from the arguments; while it is null, the trace events and the preview intent
     * carry no post id, images or goods data.
     */
    private var postDetailBean: VPickShowPostDetailBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the fields keep their defaults, so heightRatio stays 1f; with
        // arguments but no "heightRatio" key, Bundle.getFloat returns 0f instead.
        arguments?.let {
            coverUrl = it.getString("videoCoverUrl")
            playUrl = it.getString("videoPlayUrl")
            heightRatio = it.getFloat("heightRatio")
            postDetailBean = it.getParcelable("imagesBean")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.space_ui_vpick_content_video_fragment, container, false)
        baseImageView = root.findViewById(R.id.video_base_image_view)
        videoPlayer = root.findViewById(R.id.video_player)
        videoPlayer?.apply {
            // For example, a screen width of 1080 and a heightRatio of 0.75 give a player height
            // of 810; a ratio of 0f gives a height of 0.
            val videoHeight = (DeviceUtils.getScreenWidth() * heightRatio).roundToInt()
            layoutParams.height = videoHeight
        }
        seekBar = root.findViewById(R.id.video_seek_bar)
        seekBar.setOnTouchListener(SeekBarTouchListener())
        volumeImageView = root.findViewById(R.id.video_volume)
        // muted starts false, so the first tap mutes; each tap switches the icon, the flag and the
        // player together so they stay in step.
        volumeImageView.setOnClickListener {
            if (muted) {
                volumeImageView.setImageResource(R.drawable.space_lib_video_volume_on_drawable)
                muted = false
                videoPlayer?.unMute()
            } else {
                volumeImageView.setImageResource(R.drawable.space_lib_video_volume_off_drawable)
                muted = true
                videoPlayer?.mute()
            }
        }
        // baseImageView is assigned above this call, so the callback can write to it.
        ImageLoader.getInstance().loadBitmap(
            activity,
            coverUrl,
            MainGlideOption.OPTION.MAIN_OPTION_START_PAGE,
            object : ImageLoadCallback {
                override fun onLoadCancelled() {
                }

                // A null bitmap leaves the backdrop untouched, and the cancelled, failed and
                // started callbacks do nothing, so the backdrop stays as laid out in those cases.
                override fun onLoadSuccess(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        // Blur radius is 20f.
                        val blurredBitmap = BitmapBlurUtils.blur(bitmap, 20f)
                        // the same bitmap coming back means no blurred copy was made
                        if (bitmap.hashCode() == blurredBitmap.hashCode()) {
                            baseImageView.setImageResource(R.drawable.space_ui_common_icon_default_bg)
                        } else {
                            baseImageView.setImageBitmap(blurredBitmap)
                        }
                    }
                }

                override fun onLoadFailed() {
                }

                override fun onLoadStarted() {
                }
            },
            s0_2(),
            Integer.MIN_VALUE,
            Integer.MIN_VALUE
        )
        // The player is initialised in this order and then given playUrl, which is passed as is
        // even when the argument was missing.
        videoPlayer?.apply {
            initPlayer()
            initControls()
            initListeners()
            initSurface()
            setVideoUrl(playUrl)
        }
        // The listener receives this fragment and its current activity.
        videoPlayer?.setPlayerListener(HeaderVideoPlayerListener(this, activity))
        root.setOnClickListener {
            openImagePreview()
        }
        return root
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, but the reference is kept, so later calls
        // still reach the released player.
        videoPlayer?.release()
        super.onDestroy()
    }

    fun isVideoReady():Boolean{
        return videoPlayer?.isReady() == true
    }

    fun openImagePreview() {
        // Taps before the player is ready are ignored: no events are reported and no preview
        // opens.
        if (isVideoReady()) {
            val map = HashMap<String, String>()
            postDetailBean?.let { map["content"] = it.getId() }
            map["source"] = "show"
            map["stateval"] = "1"
            StatisticsReporter.reportTraceImmediateEvent(1, "106|001|01|077", map)
            val map2 = HashMap<String, String>()
            postDetailBean?.let {
                map2["show_id"] = it.getId()
            }
            map2["action"] = "click"
            map2["position"] = "0"
            map2["last_page_position"] = ""
            // is_video is added only when imageDtos has a non-null first entry; otherwise the key
            // is left out of the event.
            if (postDetailBean?.getImageDtos() != null && postDetailBean!!.getImageDtos().size > 0 && null != postDetailBean!!.getImageDtos().get(0)) {
                map2["is_video"] = "1"
            }
            StatisticsReporter.reportTraceImmediateEvent(1, "189|001|01|077", map2)
            val imagePreviewIntent = Intent(context, CommentImagePreviewActivity::class.java)
            val images = ArrayList<BigImageObject>()
            if (postDetailBean?.getImageDtos() != null && postDetailBean!!.getImageDtos().isNotEmpty()
            ) {
                // Spec items are keyed by getType, so a later item with a duplicate type
                // overwrites an earlier one.
                val propMap = HashMap<String, String>()
                if (postDetailBean?.getGoodsDto() != null && postDetailBean?.getGoodsDto()?.getSpecItems() != null && postDetailBean?.getGoodsDto()?.getSpecItems()!!.isNotEmpty())
                    for (items in postDetailBean!!.getGoodsDto()!!.getSpecItems())
                        propMap[items.getType()] = items.getValue()
                // For example, with types {"1":"A","3":"B","4":"C"} the text is "A B+C". Without
                // "3", the value for "4" is dropped and the text is "A ".
                var showPropertyDes = ""
                if (propMap.containsKey("1") && !TextUtils.isEmpty(propMap["1"])) {
                    showPropertyDes += propMap["1"] + " "
                }
                if (propMap.containsKey("3") && !TextUtils.isEmpty(propMap["3"])) {
                    showPropertyDes =
                        showPropertyDes + propMap["3"]
                    if (propMap.containsKey("4") && !TextUtils.isEmpty(propMap["4"])) {
                        showPropertyDes =
                            showPropertyDes + "+" + propMap["4"]
                    }
                }
                // Every preview image shares the same description, content and nickname. With no
                // imageDtos the list stays empty, but the activity is still started with it.
                for (item in postDetailBean!!.getImageDtos()) {
                    val bigImageObject = BigImageObject(
                        item.getImageUrl(),
                        item.getThumbnailUrl(),
                        showPropertyDes,
                        postDetailBean!!.getContent(),
                        postDetailBean!!.getNickName()
                    )
                    images.add(bigImageObject)
                }
            }
            // The preview opens on the first image.
            imagePreviewIntent.putExtra("selectImageindex", 0)
            // Goods URL, SKU and post id are added only when the bean has a goods object.
            if (postDetailBean != null) {
                if (postDetailBean!!.getGoodsDto() != null) {
                    imagePreviewIntent.putExtra("goodsUrl", postDetailBean!!.getGoodsDto()!!.getGoodsUrl())
                    imagePreviewIntent.putExtra("sku_id", postDetailBean!!.getGoodsDto()!!.getSkuId())
                    imagePreviewIntent.putExtra("id", postDetailBean!!.getId())
                }
            }
            // silentFlag falls back to false when there is no player.
            imagePreviewIntent.putExtra("silentFlag", videoPlayer?.isSilent() ?: false)
            imagePreviewIntent.putExtra("appendImageComment", false)
            imagePreviewIntent.putParcelableArrayListExtra("bigImageList", images)
            context?.startActivity(imagePreviewIntent)
        }
    }

    fun pauseVideo(){
        videoPlayer?.pause()
        setPaused(false)
    }

    fun replayVideo(){
        // start is followed by seekTo(0), so the video plays from the beginning.
        if (isAutoPlayAllowed()) {
            videoPlayer?.start()
            videoPlayer?.seekTo(0)
        }
        setPaused(true)
    }

    // playing (3) or prepared (1) players, or a dismissed cost hint, may play on
    private fun isAutoPlayAllowed(): Boolean {
        // Reads the play state twice; with a null player both comparisons fail, and the result
        // rests on the flag alone.
        return videoPlayer?.getPlayerManager()?.getPlayState() == 3
                || videoPlayer?.getPlayerManager()?.getPlayState() == 1
                || !VIDEO_COST_HINT_LAYOUT
    }

    fun resumeVideo(){
        if (isAutoPlayAllowed()) {
            videoPlayer?.resume()
        }
        setPaused(true)
    }

    fun isPaused() = paused

    fun setPaused(value: Boolean){
        paused = value
    }

    companion object {
        // only changes to false are accepted
        private val costHintProperty = object : ObservableProperty<Boolean>(true) {
            override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {
                return !newValue
            }
        }
        /**
         * Companion-level, so setting it in one instance affects isAutoPlayAllowed in all
         * instances.
         */
        var VIDEO_COST_HINT_LAYOUT by costHintProperty
    }
}
