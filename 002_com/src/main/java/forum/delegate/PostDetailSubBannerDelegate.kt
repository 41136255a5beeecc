/*
 * Binds post image entities into SubBannerImageLayout rows of a multitype RecyclerView list. Each
 * row shows either a live photo through the layout's VideoPlayer or a still or GIF cover image.
 * Binding sizes the cover to fit the width and height held by the delegate, which the setters can
 * change later. It chooses mute and controller behavior from whether host reports adopt tips as
 * visible and from interfaces the view's context may implement, then adds status overlays and an
 * AI-content label. While adopt tips are hidden, touches go to a ReplyTouchListener and
 * refreshItem forwards items to presenter. Detaching a row pauses its player.
 */
package forum.delegate

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.image.ForumImageLoader
import app.screen.ScreenSizeUtil
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.common.bean.ForumAiContentStatus
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.AbsLivePhotoController
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumMarker
import com.vivo.space.forum.utils.ForumPostDetailShowLivePhotoController
import com.vivo.space.forum.utils.ForumPostPreviewShowLivePhotoController
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.utils.TouchHelper
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.videoplayer.VideoPlayer
import kotlin.math.min

/**
 * 帖子详情页接力图
 */
class PostDetailSubBannerDelegate(
    private val host: ForumPostDetailAdapterBinding,
    private val presenter: ForumPostDetailAdapterBinding,
    private var width: Int,
    private var height: Int,
    private val dispatcher: ForumPostDetailAdapterBinding,
) : ViewDelegate<Any, View>(), ForumMarker {
    /**
     * Only logs; the player is paused on detach, not here.
     */
    override fun onViewRecycled(holder: ViewDelegate.Holder<View>) {
        LogUtils.d(TAG, "onViewRecycled")
    }

    /**
     * Pauses playback when the row leaves the window, so a live photo does not keep playing
     * unseen. A later bind restarts it only when autoplay is on.
     */
    override fun onViewDetachedFromWindow(holder: ViewDelegate.Holder<View>) {
        LogUtils.d(TAG, "onViewDetachedFromWindow： ${holder.absoluteAdapterPosition}")
        (holder.view as SubBannerImageLayout).apply {
            videoPlayer.pause3()
        }
    }

    /**
     * Steps run in a fixed order: size the cover, set up either the live-photo player or the image
     * load, then the status overlays, the AI label and last the touch listener. item must be a
     * ForumPostShowImageEntity, or the cast throws.
     */
    override fun onBindView(view: View, item: Any) {
        val root = view as SubBannerImageLayout
        val item = item as ForumPostShowImageEntity
        val mTouchHelper = TouchHelper(this, root.context, item)
        // status stays null unless a non-live image is bound, and a null status makes the overlay
        // step below hide the icon and mask.
        var status: Int? = null
        val bean = item.images

        var isLivePhoto = false
        // With no image bean, only the default placeholder is set; sizing, player setup and image
        // loading are skipped.
        if (bean == null) {
            root.coverImage.setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai)
        } else {
            LogUtils.d(TAG, "onBindView: " + root.hashCode() + " image:" + bean.url + " webp:" + bean.webp + " width:" + bean.width + " height:" + bean.height)
            // Landscape or square images fill the width and take a proportional height capped at
            // height. For example, width 1080 and a 2000x1000 image give 1080/2000*1000 = 540.
            if (bean.width >= bean.height) {
                ForumExtend.setViewWidth(width, root.coverImage)
                ForumExtend.setViewHeight(
                    min(
                        height,
                        (width.toFloat() / bean.width * bean.height).toInt()
                    ),
                    root.coverImage
                )
            } else {
                // Portrait images fill the height and take a proportional width capped at width.
                // For example, height 1440 and a 1000x2000 image give 1440/2000*1000 = 720.
                ForumExtend.setViewHeight(height, root.coverImage)
                ForumExtend.setViewWidth(
                    min(
                        width,
                        (height.toFloat() / bean.height * bean.width).toInt()
                    ),
                    root.coverImage
                )
            }

            // A live photo needs both a non-empty livePhotoVideoUrl and isLivePhoto equal to 1; if
            // either is missing, the image path is taken.
            isLivePhoto =
                item.images?.livePhotoVideoUrl?.isNullOrEmpty()?.not() == true && item.images?.isLivePhoto == 1
            if (isLivePhoto) {
                root.videoPlayer.visibility = View.VISIBLE
                root.videoPlayer.lockAudioFocus()
                root.coverImage.visibility = View.GONE
                root.videoPlayer.setTransparentBackground()
                root.videoPlayer.enableCacheMedia()
                root.videoPlayer.disableBufferSuspend()

                // Only a context that implements PlayerHost is handed the player.
                if (root.context is PlayerHost) {
                    (root.context as PlayerHost).attachPlayer(root.videoPlayer)
                }

                // The processed video URL is used when it is non-empty, otherwise the original
                // one; if both are null the URL is an empty string.
                var url = if (item.images?.liveVideoProcessUrl?.isNotEmpty() == true) {
                    LogUtils.d(TAG, "use liveVideoProcessUrl:${item.images?.liveVideoProcessUrl}")
                    item.images?.liveVideoProcessUrl
                } else {
                    LogUtils.d(TAG, "use livePhotoVideoUrl:${item.images?.livePhotoVideoUrl}")
                    item.images?.livePhotoVideoUrl
                } ?: ""
                //当前播放url和要播放的url是否相同
                val isSameUrl =
                    root.videoPlayer.url.takeIf { it.isNotEmpty() }?.equals(url) == true
                // 只有当现在不是当前需要播放的url时再去赋值播放
                if (!isSameUrl) {
                    // When the URL is unchanged the current media is kept, so the autoplay step
                    // below can restart it from the cache.
                    root.videoPlayer.setUrl(url)
                }
                LogUtils.d(TAG, "item.images?.liveMute:${item.images?.liveMute}")
                // liveMute == 1 always mutes. Otherwise, with adopt tips visible the player is
                // unmuted; without them the context's silent flag decides, and a context that does
                // not implement ILivePhotoSilentListener gets a muted player.
                if (host.isAdoptTipsVisible()) {
                    if (item.images != null && item.images?.liveMute == 1) {
                        root.videoPlayer.mute()
                    } else {
                        root.videoPlayer.unmute()
                    }
                } else if (item.images != null && item.images?.liveMute == 1) {
                    root.videoPlayer.mute()
                } else {
                    (root.context as? ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener)?.let {
                        LogUtils.d(
                            TAG,
                            "ILivePhotoConfigListener it.getNowSilentFlag():${it.isLivePhotoSilent()}"
                        )
                        if (it.isLivePhotoSilent()) {
                            root.videoPlayer.mute()
                        } else {
                            root.videoPlayer.unmute()
                        }
                    } ?: run {
                        root.videoPlayer.mute()
                    }

                }
                // The preview controller with an ImageCoverCallback is used while adopt tips are
                // visible, and the detail controller with a VideoCoverCallback otherwise.
                val controller: AbsLivePhotoController = if (host.isAdoptTipsVisible()) {
                    ForumPostPreviewShowLivePhotoController(
                        root.context,
                        ImageCoverCallback(bean, this, root, item)
                    )
                } else {
                    ForumPostDetailShowLivePhotoController(
                        root.context,
                        VideoCoverCallback(bean, this, root, item)
                    )
                }
                // The controller is made non-interactive, so touches reach the touch listener set
                // on the root at the end of binding.
                controller.setOnTouchListener(null)
                controller.isClickable = false
                controller.isFocusable = false
                controller.isFocusableInTouchMode = false

                root.videoPlayer.setController2(controller)
                // Called once, right after the controller is attached and before any restart
                // below.
                controller.onFinished()
                LogUtils.d(TAG, " livePhotoPlayer setUp ${root.hashCode()} start -1 ")

                // Passes the image height scaled to the real screen width. For example, a
                // 1000x2000 image on a 1080-pixel-wide screen gives 2000*1080/1000 = 2160. A zero
                // width or height skips the call.
                if (item.images?.height != 0 && item.images?.width != 0) {
                    controller.onProgressChanged(
                        (item.images!!.height.toFloat() * ScreenSizeUtil.getRealScreenWidth(root.context)
                                / item.images!!.width
                                ).toInt()
                    )
                }
                (root.context as? ForumPostDetailShowLivePhotoController.ILivePhotoListener)?.let {
                    // Playback starts only when the context implements ILivePhotoListener and
                    // reports autoplay. An unchanged URL restarts from the cache, a new one
                    // restarts normally.
                    if (it.isAutoPlay()) {
                        if (isSameUrl) {
                            LogUtils.d(TAG, "view.livePhotoPlayer restartWithCache()")
                            root.videoPlayer.restartWithCache()
                        } else {
                            LogUtils.d(TAG, "view.livePhotoPlayer.restart()")
                            root.videoPlayer.restart()
                        }
                    }
                }
            } else {
                root.videoPlayer.visibility = View.GONE
                root.coverImage.visibility = View.VISIBLE
                val newImageLayout: Boolean = item.hasValidUrl()
                // Entities with a valid URL load bean.url as a GIF through ForumImageLoader, with
                // request options sized to the image.
                if (newImageLayout) {
                    root.coverImage.setGifMode(true)
                    ForumImageLoader.getInstance()
                        .displayGif(
                            root.context,
                            bean.url,
                            root.coverImage,
                            ForumScreenHelper.getImageRequestOptions(
                                bean.width,
                                bean.height,
                                false,
                                false
                            )
                        )
                } else {
                    // Otherwise a still image is loaded, with webp preferred over url, and the
                    // load task runs only while the context is alive.
                    root.setBackgroundDrawable(null)
                    root.coverImage.setGifMode(false)
                    val url = if (bean.webp.isNullOrEmpty()) {
                        bean.url
                    } else {
                        bean.webp
                    }
                    LibExtendHelper.invokeIfContextAlive(root.context, ForumImageLoadTask(root, url, bean))
                }
                // Only this branch sets status, so live photos never reach the overlay step below.
                status = bean.status
            }
        }
        if (!isLivePhoto) {
            // Status 2 and status 3 show different illegal icons over a mask. Any other value,
            // including null, hides both.
            if (status == 2) {
                root.iconView.visibility = View.VISIBLE
                root.maskView.visibility = View.VISIBLE
                root.iconView.setImageResource(R.drawable.space_forum_illegal2)
            } else if (status == 3) {
                root.iconView.visibility = View.VISIBLE
                root.maskView.visibility = View.VISIBLE
                root.iconView.setImageResource(R.drawable.space_forum_illegal)
            } else {
                root.iconView.visibility = View.GONE
                root.maskView.visibility = View.GONE
            }
        }

        // The AI label appears only for GIF items, with different hints for suspected and
        // confirmed content. A null bean or an unknown status hides it.
        if (item.isGif()) {
            when (bean?.aiContent) {
                ForumAiContentStatus.NONE.status -> {
                    root.bottomLayout.visibility = View.GONE
                }

                ForumAiContentStatus.SUSPECTED.status -> {
                    root.bottomLayout.visibility = View.VISIBLE
                    root.bottomLayout.label.text =
                        ResourceUtils.getString2(R.string.space_forum_suspected_ai_photo_hint)
                }

                ForumAiContentStatus.CONFIRMED.status -> {
                    root.bottomLayout.visibility = View.VISIBLE
                    root.bottomLayout.label.text =
                        ResourceUtils.getString2(R.string.space_forum_ai_photo_hint)
                }

                else -> {
                    root.bottomLayout.visibility = View.GONE
                }
            }
        } else {
            root.bottomLayout.visibility = View.GONE
        }
        // No touch listener is set while adopt tips are visible. The live-photo flag reaches
        // ReplyTouchListener wrapped in a BooleanRef holder.
        if (!host.isAdoptTipsVisible()) {
            root.setOnTouchListener(
                ReplyTouchListener(
                    kotlin.jvm.internal.Ref.BooleanRef().apply { element = isLivePhoto }, root, mTouchHelper, item
                )
            )
        }
    }

    /**
     * Rows fill their parent; the cover's actual size is set during binding.
     */
    override fun onCreateView(context: Context): View {
        val root = SubBannerImageLayout(context)
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return root
    }

    /**
     * The motion event is unused; the answer comes only from dispatcher.dispatchQuery.
     */
    fun matchesQuery(event: MotionEvent, query: String): Boolean {
        return dispatcher.dispatchQuery(query)
    }

    /**
     * Ignored while adopt tips are visible. Otherwise item must be a ForumPostShowImageEntity, or
     * the cast throws.
     */
    fun refreshItem(item: Any) {
        if (!host.isAdoptTipsVisible()) {
            presenter.handleImageItem(item as ForumPostShowImageEntity)
        }
    }

    /**
     * New sizes apply only to rows bound after the call; rows already on screen keep their size
     * until they are bound again.
     */
    fun setHeight(height: Int) {
        this.height = height
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    companion object {
        internal const val TAG = "PostDetailSubBannerViewDelegate"

        /**
         * The layout position of a cover view in the delegate's list, for the live-photo logs; -1
         * while the view is not in a RecyclerView.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getPosition(delegate: PostDetailSubBannerDelegate, view: View): Int {
            return (view.layoutParams as? RecyclerView.LayoutParams)?.viewLayoutPosition ?: -1
        }
    }

    /**
     * Implemented by a context that wants each live-photo player handed to it during binding.
     */
    interface PlayerHost {
        fun attachPlayer(player: VideoPlayer?)
    }

}
