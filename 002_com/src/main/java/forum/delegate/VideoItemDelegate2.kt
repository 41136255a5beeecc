/*
 * Renders a ForumVideoEntity as a PostVideoCoverLayout inside a multitype list. onBindView sets
 * padding by screen class, then picks a state from the video's antispamStatusX: a not-passed
 * state, a speed mode with mask and hint, or a normal playable cover. bindVideo sizes the cover
 * from the video's aspect ratio, loads the cover image and sets each overlay's visibility. It then
 * installs a VideoClickListener, which opens the video preview only for a playable item while the
 * host's adopt tips are hidden.
 */
package forum.delegate

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import app.forum.widget2.PostVideoCoverLayout
import app.image.ForumImageLoader
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.normalentity.ForumVideoEntity
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.utils.ForumScreenHelper.ScreenType
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper

/**
 * The click listener reads activity for its adopt-tips visibility flag.
 */
class VideoItemDelegate2(private val activity: ForumPostDetailAdapterBinding) :
    ViewDelegate<ForumVideoEntity, PostVideoCoverLayout>() {

    /**
     * Width fills the parent and height wraps, so the cover size set in bindVideo decides the item
     * height.
     */
    override fun onCreateView(context: Context): PostVideoCoverLayout {
        val videoLayout = PostVideoCoverLayout(context)
        videoLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return videoLayout
    }

    override fun onBindView(view: PostVideoCoverLayout, item: ForumVideoEntity) {
        val videoEntity = item
        // Horizontal padding grows with the screen class (dp16, dp119 or dp190 on each side). Top
        // padding is always dp18 and bottom padding is 0.
        val padding = when (ForumScreenHelper.getCurrentScreenType(view.getContext(), false)) {
            ScreenType.MIN_SCREEN, ScreenType.S_SCREEN -> Pair(LibR.dimen.dp16, LibR.dimen.dp16)
            ScreenType.M_SCREEN -> Pair(LibR.dimen.dp119, LibR.dimen.dp119)
            ScreenType.L_SCREEN -> Pair(LibR.dimen.dp190, LibR.dimen.dp190)
        }
        view.setPadding(
            ResourceUtils.getDimensionPixelSize(padding.first, view.getContext()),
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp18, view.getContext()),
            ResourceUtils.getDimensionPixelSize(padding.second, view.getContext()),
            0
        )

        val transcoding = videoEntity.getVideoDto()?.isTranscoding
        val status = videoEntity.getVideoDto()?.antispamStatusX
        // Status 1, and any other or missing status, binds normally. Status 2 shows the not-passed
        // state. Status 3 enters speed mode unless transcoding is exactly false, so a null
        // transcoding flag also gives speed mode.
        if (status != null && status == 1) {
            bindVideo(view, videoEntity, false)
        } else if (status != null && status == 2) {
            // Status 2 never calls bindVideo, so no cover is loaded. The cover keeps the layout's
            // cover width and gets half of it as height; for example, 1000 px wide gives 500 px
            // tall.
            view.getPlayIcon()!!.visibility = View.GONE
            view.getCheckStatusBg()!!.visibility = View.VISIBLE
            LibExtendHelper.setViewNightMode(0, view.getCheckStatusBg())
            view.getCheckingIcon()!!.visibility = View.VISIBLE
            view.getMaskImage()!!.visibility = View.GONE
            view.getSpeedHintText()!!.visibility = View.GONE
            ForumExtend.setViewWidth(view.getCoverWidth(), view.getCoverImage())
            ForumExtend.setViewHeight(
                (view.getCoverWidth() * 0.5f).toInt(),
                view.getCoverImage()
            )
            view.getCheckingIcon()!!
                .setImageResource(R.drawable.space_forum_video_illegal_no_pass)
            // A listener is installed here too, but its tap handler ignores status 2 videos. Taps
            // are consumed without navigating.
            ForumExtend.setGestureListener(
                view,
                VideoClickListener(videoEntity, this, false, view)
            )
        } else if (status != null && status == 3) {
            if (transcoding == false) {
                bindVideo(view, videoEntity, false)
            } else {
                bindVideo(view, videoEntity, true)
            }
        } else {
            bindVideo(view, videoEntity, false)
        }
    }

    /**
     * Sizes the cover from the video's aspect ratio and the screen class, loads the cover or a
     * default drawable, sets the overlays and installs the tap listener.
     */
    private fun bindVideo(
        view: PostVideoCoverLayout,
        entity: ForumVideoEntity,
        isSpeedMode: Boolean,
    ) {
        // A missing dto gives 0 by 0, which takes the landscape branch because 0 >= 0.
        val videoWidth = entity.getVideoDto()?.width ?: 0
        val videoHeight = entity.getVideoDto()?.height ?: 0
        val coverWidth: Int
        val coverHeight: Int

        // Landscape uses the layout's cover width, a fixed height per screen class (540, 660 or
        // 1063) and rounded corners. Both portrait branches use square corners.
        if (videoWidth >= videoHeight) {
            // 水平
            coverWidth = view.getCoverWidth()
            coverHeight = when (ForumScreenHelper.getCurrentScreenType(view.getContext(), false)) {
                ScreenType.S_SCREEN, ScreenType.MIN_SCREEN -> 540
                ScreenType.M_SCREEN -> 660
                ScreenType.L_SCREEN -> 1063
            }
            view.getCoverImage()
                .setCornerRadius(ResourceUtils.getDimensionPixelSize(LibR.dimen.os_card_radius, view.getContext()))
            view.getMaskImage()
                .setCornerRadius(ResourceUtils.getDimensionPixelSize(LibR.dimen.os_card_radius, view.getContext()))
        } else if ((videoHeight.toFloat() / videoWidth.toFloat()) > 2f) {
            // 垂直超长图
            when (ForumScreenHelper.getCurrentScreenType(view.getContext(), false)) {
                // Videos more than twice as tall as wide get fixed sizes of about 1:2. A zero
                // width with a positive height also lands here, because the float ratio is then
                // infinite.
                ScreenType.S_SCREEN, ScreenType.MIN_SCREEN -> {
                    coverWidth = 380
                    coverHeight = 760
                }

                ScreenType.M_SCREEN -> {
                    coverWidth = 464
                    coverHeight = 927
                }

                else -> {
                    coverWidth = 532
                    coverHeight = 1063
                }
            }
            view.getCoverImage().setCornerRadius(0)
            view.getMaskImage().setCornerRadius(0)
        } else {
            // 垂直
            when (ForumScreenHelper.getCurrentScreenType(view.getContext(), false)) {
                // Ordinary portrait keeps the video's ratio through integer division. Example:
                // 1080x1920 on a small screen has ratio 1.78, so it lands here, and gives 1080 *
                // 760 / 1920 = 427 px wide.
                ScreenType.S_SCREEN, ScreenType.MIN_SCREEN -> {
                    coverHeight = 760
                    coverWidth = (videoWidth * coverHeight / videoHeight)
                }

                ScreenType.M_SCREEN -> {
                    coverHeight = 927
                    coverWidth = (videoWidth * coverHeight / videoHeight)
                }

                else -> {
                    coverHeight = 1063
                    coverWidth = (videoWidth * coverHeight / videoHeight)
                }
            }
            view.getCoverImage().setCornerRadius(0)
            view.getMaskImage().setCornerRadius(0)
        }
        ForumExtend.setViewHeight(coverHeight, view.getCoverImage())
        ForumExtend.setViewWidth(coverWidth, view.getCoverImage())

        // Request options use the video's own width and height, not the computed cover size.
        if (entity.getVideoDto() != null) {
            ForumImageLoader.getInstance().displayBitmap(
                view.getContext(),
                entity.getVideoDto()!!.coverUrl,
                view.getCoverImage(),
                ForumScreenHelper.getImageRequestOptions(
                    entity.getVideoDto()!!.width,
                    entity.getVideoDto()!!.height,
                    false,
                    false
                )
            )
        } else {
            view.getCoverImage()
                .setImageResource(LibR.drawable.space_lib_default_pingpai)
        }

        // Every overlay's visibility is set on each bind, so a reused view drops the state of the
        // item it showed before. Speed mode then hides the play icon and shows the mask and the
        // hint text.
        view.getPlayIcon()!!.visibility = View.VISIBLE
        view.getCheckStatusBg()!!.visibility = View.GONE
        view.getCheckingIcon()!!.visibility = View.GONE
        if (isSpeedMode) {
            view.getPlayIcon()!!.visibility = View.GONE
            view.getMaskImage()!!.visibility = View.VISIBLE
            view.getSpeedHintText()!!.visibility = View.VISIBLE
        } else {
            view.getPlayIcon()!!.visibility = View.VISIBLE
            view.getMaskImage()!!.visibility = View.GONE
            view.getSpeedHintText()!!.visibility = View.GONE
        }

        // A new listener is built on each bind so it carries this item's entity and speed flag.
        ForumExtend.setGestureListener(
            view,
            VideoClickListener(entity, this, isSpeedMode, view)
        )

    }

    /**
     * Handles single taps on the cover; the entity, speed flag and view are captured at bind time.
     */
    private class VideoClickListener(
        private val entity: ForumVideoEntity,
        private val delegate: VideoItemDelegate2,

        private val isSpeedMode: Boolean,
        private val view: PostVideoCoverLayout
    ) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val videoPlayPath: String
            val isAdoptVideo = entity.getVideoDto()?.antispamStatusX == 2
            val isShowAdoptTips = delegate.activity.isAdoptTipsVisible
            // Navigation needs all three: adopt tips hidden, not in speed mode, and a status other
            // than 2.
            if (!isShowAdoptTips && !isSpeedMode && !isAdoptVideo) {
                videoPlayPath = if (entity.getVideoDto() != null) {
                    entity.getVideoDto()!!.m3u8Url ?: ""
                } else {
                    ""
                }
                // The player is preloaded with the m3u8 stream only when a URL exists. Routing
                // happens either way, with an empty id if the dto is missing.
                if (videoPlayPath.isNotEmpty()) {
                    VideoPreLoadManager.preparePreLoadPlayer(
                        view.getContext(),
                        videoPlayPath
                    )
                }
                if (view.getContext() != null) {
                    ForumExtend.setPortraitOrientation(view.getContext())
                }
                val title = entity.videoTitle
                val postId: String = if (entity.getVideoDto() != null) {
                    entity.getVideoDto()!!.id ?: ""
                } else {
                    ""
                }
                ForumRouterHelper.routeVideoPreview(
                    title,
                    postId,
                    DetailPageSource.PAGE_SOURCE_DETAIL_TO_VIDEO_DETAIL.value,
                    true
                )
            }
            // Returns true even when the guard blocked navigation, so the tap is always consumed.
            return true
        }
    }
}
