/*
 * Binds one staggered recommendation card from a VPickRecDto, setting theme colours, avatar,
 * designation, link and video icons, the cover image or GIF, the title and the like state. Liking
 * starts in showLike, which asks RealNameVerifier to check first; LikeActionCallback.onResult then
 * calls onLikeClicked. That method reports the like to the home page fragment when a host callback
 * exists, flips myLike and likes, and plays the matching Lottie animation. The update listener
 * attached at bind time redraws the count and colour once the animation is 20% in. Every like
 * helper takes a VPickLikeDto, so the changed content and the views showing it travel together.
 */
package com.vivo.space.ui.vpick.rec

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.R
import com.vivo.space.common.bean.Content
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragment
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentCallback
import com.vivo.space.utils.SpaceCommonUtil
import app.face.text.FaceManager
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.image3.NetImageLoader
import app.realname.RealNameVerifier
import app.dimen.ResourceUtils

/**
 * hostCallback may be null, in which case likes are toggled and animated locally with no report;
 * when it is set, onLikeClicked requires it to be a HomePageFragmentCallback.
 */
abstract class VPickStaggerViewBaseDelegate(private val hostCallback: VPickRecMarker?) :
    ItemViewDelegate<Any, VPickStaggerViewBaseDelegate.ViewHolder>() {

    companion object {
        @JvmStatic
        fun updateLikeCount(likeDto: VPickLikeDto) {
            val likeView: TextView = likeDto.holder.likeCountView
            val vPickDetailDto: Content = likeDto.content
            val count = if (vPickDetailDto.likes > 0) {
                ForumCommonUtils.formatLongCount(vPickDetailDto.likes.toLong())
            } else {
                "0"
            }
            likeView.text = count
        }

        @JvmStatic
        fun updateLikeIcon(likeDto: VPickLikeDto) {
            val vPickDetailDto: Content = likeDto.content
            val likeIconView: LottieAnimationView = likeDto.holder.likeAnimationView
            if (LibExtendHelper.isContextNightMode(likeDto.context)) {
                if (vPickDetailDto.myLike) {
                    likeIconView.setImageResource(R.drawable.space_forum_detail_bottom_tab_like_hover_vigour)
                    TalkBackUtils.setThumbDescription(likeIconView, true)
                } else {
                    likeIconView.setImageResource(R.drawable.space_forum_detail_bottom_tab_like_normal_night)
                    TalkBackUtils.setThumbDescription(likeIconView, false)
                }
            } else if (vPickDetailDto.myLike) {
                likeIconView.setImageResource(R.drawable.space_forum_detail_bottom_tab_like_hover_vigour)
                TalkBackUtils.setThumbDescription(likeIconView, true)
            } else {
                likeIconView.setImageResource(R.drawable.space_forum_detail_bottom_tab_like_normal)
                TalkBackUtils.setThumbDescription(likeIconView, false)
            }
        }

        @JvmStatic
        fun updateLikeTextColor(likeDto: VPickLikeDto) {
            val likeView: TextView = likeDto.holder.likeCountView
            val vPickDetailDto: Content = likeDto.content
            if (vPickDetailDto.myLike) {
                likeView.setTextColor(
                    ResourceUtils.getColor2(R.color.space_forum_like_count_myliked_text_color)
                )
            } else if (LibExtendHelper.isContextNightMode(likeDto.context)) {
                likeView.setTextColor(
                    ResourceUtils.getColor2(R.color.space_forum_gray_night)
                )
            } else {
                likeView.setTextColor(
                    ResourceUtils.getColor2(R.color.color_666666)
                )
            }
        }

        @JvmStatic
        fun playLikeAnimation(likeDto: VPickLikeDto) {
            val likeAnimationView = likeDto.holder.likeAnimationView
            likeDto.content.myLike = true
            likeDto.content.likes++
            if (LibExtendHelper.isContextNightMode(likeDto.context)) {
                likeAnimationView.setImageAssetsFolder("post_common_like/night")
                likeAnimationView.setAnimation("forum_post_common_like_anim_night.json")
            } else {
                likeAnimationView.setImageAssetsFolder("post_common_like")
                likeAnimationView.setAnimation("forum_post_common_like_anim.json")
            }
            likeAnimationView.setSpeed(1.5f)
            likeAnimationView.playAnimation()
        }

        @JvmStatic
        fun cancelLikeAnimation(likeDto: VPickLikeDto) {
            val likeAnimationView = likeDto.holder.likeAnimationView
            likeDto.content.myLike = false
            likeDto.content.likes--
            if (LibExtendHelper.isContextNightMode(likeDto.context)) {
                likeAnimationView.setImageAssetsFolder("post_common_cancel_like/night")
                likeAnimationView.setAnimation("forum_post_common_like_cancel_anim_night.json")
            } else {
                likeAnimationView.setImageAssetsFolder("post_common_cancel_like")
                likeAnimationView.setAnimation("forum_post_common_like_cancel_anim.json")
            }
            likeAnimationView.setSpeed(1.5f)
            likeAnimationView.playAnimation()
        }

        // Refresh the like text once the animation has passed 20%
        private fun onLikeAnimationUpdate(likeDto: VPickLikeDto, animation: ValueAnimator) {
            // The listener fires on every frame, so from 20% onward the colour and count are
            // rewritten each frame with the same values; before that point the old count stays
            // visible.
            if (animation.animatedFraction >= 0.2f) {
                updateLikeTextColor(likeDto)
                updateLikeCount(likeDto)
            }
        }

        /**
         * Picks the direction from myLike as it is before this call: a liked post is cancelled and
         * an unliked one is liked. The report call runs first, before the local toggle changes
         * myLike and likes.
         */
        fun onLikeClicked(delegate: VPickStaggerViewBaseDelegate, likeDto: VPickLikeDto) {
            val vPickDetailDto: Content = likeDto.content
            // This listener is only passed to the report call, together with the content it
            // describes.
            val listener = VPickRecInterActionListener(
                vPickDetailDto,
                delegate,
                likeDto
            )
            val hostCallback = delegate.hostCallback
            // A non-null host callback is cast to HomePageFragmentCallback to reach its fragment;
            // any other VPickRecMarker would fail this cast.
            if (hostCallback != null) {
                HomePageFragment.reportContentLike(
                    (hostCallback as HomePageFragmentCallback).fragment,
                    likeDto,
                    listener
                )
            }
            if (vPickDetailDto.myLike) {
                cancelLikeAnimation(likeDto)
            } else {
                playLikeAnimation(likeDto)
            }
        }
    }

    // Looked up by reflection; runs the real-name check before toggling the like
    @ReflectionMethod
    open fun showLike(likeDto: VPickLikeDto) {
        // LikeActionCallback wraps this delegate and likeDto; its onResult ignores the state it
        // receives and calls onLikeClicked with them.
        RealNameVerifier.getInstance()
            .checkRealNameWithCallback(
                likeDto.context,
                LikeActionCallback(this, likeDto),
                -1
            )
    }

    /**
     * Looks up every child view once per holder; the layout must supply each id with the matching
     * view type, because the results are stored in non-null properties.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: RadiusImageView
        val videoIcon: ImageView
        val tagView: TextView
        val hotIcon: ImageView
        val linkIcon: ImageView
        val titleView: FaceTextView
        val avatarImage: RadiusImageView
        val designationIcon: ImageView
        val nicknameView: ComCompleteTextView
        val likeCountView: TextView
        val likeAnimationView: LottieAnimationView
        val clickContainer: ViewGroup
        val replyCountView: TextView

        init {
            coverImage = view.findViewById(R.id.media_layout)
            videoIcon = view.findViewById(R.id.video_icon)
            tagView = view.findViewById(R.id.tag_view)
            hotIcon = view.findViewById(R.id.hot_icon)
            linkIcon = view.findViewById(R.id.special_link_icon)
            titleView = view.findViewById(R.id.title_view)
            avatarImage = view.findViewById(R.id.avatar_image)
            designationIcon = view.findViewById(R.id.designation_type_icon)
            nicknameView = view.findViewById(R.id.nickname_view)
            // The nickname weight is set once here rather than per bind, so it holds for every
            // item this holder shows.
            nicknameView.setTextWeight60()
            likeCountView = view.findViewById(R.id.like_count_view)
            likeAnimationView = view.findViewById(R.id.like_animation_view)
            // clickContainer is the like area; its click listener is replaced on every bind.
            clickContainer = view.findViewById(R.id.like_layout)
            replyCountView = view.findViewById(R.id.comment_view)
        }
    }

    /**
     * Items must be VPickRecDto or the cast throws. Holders are recycled, so the view state below
     * is written again on each bind.
     */
    final override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        val vPickDetailDto: VPickRecDto = item as VPickRecDto
        val context: Context = holder.itemView.context

        // Tag and hot icon are hidden on each bind; nothing in this method shows them.
        holder.tagView.visibility = View.GONE
        holder.hotIcon.visibility = View.GONE

        // A non-zero backgroundType forces the dark cover colour on title and nickname regardless
        // of theme; for example, backgroundType 1 in night mode still uses
        // video_cover_title_color_dark. Only type 0 follows night or day mode.
        if (vPickDetailDto.backgroundType != 0) {
            holder.titleView.setTextColor(
                ResourceUtils.getColor2(R.color.video_cover_title_color_dark)
            )
            holder.nicknameView.setTextColor(
                ResourceUtils.getColor2(R.color.video_cover_title_color_dark)
            )
        } else {
            if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                holder.titleView.setTextColor(
                    ResourceUtils.getColor2(R.color.color_DDDDDD)
                )
                holder.nicknameView.setTextColor(
                    ResourceUtils.getColor2(R.color.video_description_heat_color_light)
                )
            } else {
                holder.titleView.setTextColor(
                    ResourceUtils.getColor2(R.color.color_666666)
                )
                holder.nicknameView
                    .setTextColor(ResourceUtils.getColor2(R.color.color_666666))
            }
        }

        // The card background is a rounded rectangle with a dp20 radius, dark in night mode and
        // white by day. It is applied only when the item view is a SpaceConstraintLayout; any
        // other root keeps its background.
        if (LibExtendHelper.isContextNightMode(context)) {
            val constraintLayout = holder.itemView
            if (constraintLayout is SpaceConstraintLayout) {
                constraintLayout
                    .setDrawableBackground(
                        SpaceCommonUtil.createRoundRectDrawable(
                            0,
                            holder.itemView.context.resources.getDimensionPixelSize(
                                R.dimen.dp20
                            ),
                            "#1e1e1e"
                        )
                    )
            }
        } else {
            val constraintLayout = holder.itemView
            if (constraintLayout is SpaceConstraintLayout) {
                constraintLayout
                    .setDrawableBackground(
                        SpaceCommonUtil.createRoundRectDrawable(
                            0,
                            holder.itemView.context.resources.getDimensionPixelSize(
                                R.dimen.dp20
                            ),
                            "#ffffff"
                        )
                    )
            }
        }

        // The avatar visibility set here can be overridden by the link check below, but the image
        // load still starts whenever an avatar URL exists.
        if (vPickDetailDto.content.author?.avatar.isNullOrEmpty()) {
            holder.avatarImage.visibility = View.GONE
        } else {
            holder.avatarImage.visibility = View.VISIBLE
            ForumImageLoader.getInstance().displayImage(context, vPickDetailDto.content.author?.avatar, holder.avatarImage, ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR)
        }

        // The icon is made visible first, and the when below may hide it again.
        if (vPickDetailDto.content.author?.designationTypeIcon != null) {
            holder.designationIcon.visibility = View.VISIBLE
            // Values other than 1 and 2 hide the icon.
            when (vPickDetailDto.content.author?.designationTypeIcon) {
                1 -> holder.designationIcon.setImageResource(
                    R.drawable.space_forum_designation_type_collection_logo
                )

                2 -> holder.designationIcon.setImageResource(
                    R.drawable.space_forum_designation_type_episode_logo
                )

                else -> holder.designationIcon.visibility = View.GONE
            }
        } else {
            holder.designationIcon.visibility = View.GONE
        }

        // A linkType of 2 shows the link icon and hides the avatar even when an avatar URL exists,
        // overriding the choice made above. Any other case recomputes the avatar visibility the
        // same way as before and hides the link icon.
        if (vPickDetailDto.content.linkTypeDto != null && vPickDetailDto.content.linkTypeDto!!.linkType == 2) {
            holder.linkIcon.visibility = View.VISIBLE
            holder.avatarImage.visibility = View.GONE
        } else {
            holder.avatarImage.visibility =
                if (vPickDetailDto.content.author?.avatar.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.linkIcon.visibility = View.GONE
        }

        // Source 1 takes bbsName and every other source takes accountName; a missing author or
        // name gives an empty string.
        val nickname: String =
            if (vPickDetailDto.content.source == 1) {
                vPickDetailDto.content.author?.bbsName ?: ""
            } else {
                vPickDetailDto.content.author?.accountName ?: ""
            }
        // An empty name clears the view's text.
        if (nickname.isNotEmpty()) {
            holder.nicknameView.text = nickname
        } else {
            holder.nicknameView.text = ""
        }

        // The video icon needs both a non-empty video list and a subType other than image content,
        // so a post with videos but an image subType gets no icon. The hidden branch also turns
        // off clicks on the cover.
        if (vPickDetailDto.content.videos.isNullOrEmpty().not()
            && vPickDetailDto.content.subType != PostThreadType.IMAGE_CONTENT.typeValue) {
            holder.videoIcon.visibility = View.VISIBLE
        } else {
            holder.videoIcon.visibility = View.GONE
            holder.coverImage.isClickable = false
        }

        // GIF mode is reset on each bind so a recycled holder does not keep it; it is turned on
        // again only for a GIF first image.
        holder.coverImage.setGifMode(false)
        if (vPickDetailDto.content.imagesTwo != null) {
            if (vPickDetailDto.content.imagesTwo.isNotEmpty()) {
                // Only the first image is used. The address prefers webp and falls back to url,
                // but the GIF test looks at url alone, and a GIF is loaded from url even when a
                // webp exists.
                val url = if (!vPickDetailDto.content.imagesTwo[0].webp.isNullOrEmpty()) {
                    vPickDetailDto.content.imagesTwo[0].webp
                } else {
                    vPickDetailDto.content.imagesTwo[0].url
                }
                val isGif = !vPickDetailDto.content.imagesTwo[0].url.isNullOrEmpty()
                        && GifUtils.isGifUri(vPickDetailDto.content.imagesTwo[0].url)
                // If both webp and url are empty, the placeholder is shown, the same as for a null
                // or empty image list.
                if (url.isNullOrEmpty().not()) {
                    if (isGif) {
                        holder.coverImage.setGifMode(true)
                        NetImageLoader.display(
                            holder.itemView.context,
                            holder.coverImage,
                            vPickDetailDto.content.imagesTwo[0].url
                        )
                    } else {
                        NetImageLoader.display(
                            holder.itemView.context,
                            holder.coverImage,
                            url
                        )
                    }
                } else {
                    holder.coverImage
                        .setImageResource(R.drawable.space_forum_default_large_pic_rect)
                }
            } else {
                holder.coverImage
                    .setImageResource(R.drawable.space_forum_default_large_pic_rect)
            }
        } else {
            holder.coverImage.setImageResource(R.drawable.space_forum_default_large_pic_rect)
        }

        // Title falls back to summary when it is empty; when both are empty the title view is
        // hidden.
        val title = if (vPickDetailDto.content.title.isNullOrEmpty().not()) {
            vPickDetailDto.content.title
        } else {
            vPickDetailDto.content.summary
        }
        if (!title.isNullOrEmpty()) {
            holder.titleView.visibility = View.VISIBLE
            // Newlines become spaces before face markup is converted, so the title renders as one
            // run of text.
            val replaceWrap = title.replace("\n", " ")
            val facedText: String =
                FaceManager.replaceFaceFormat(replaceWrap, false)
            holder.titleView.setFaceText(facedText)
        } else {
            holder.titleView.visibility = View.GONE
        }

        // This view is shown only when the thread carries vote entries, and no text is written to
        // it here.
        LibExtendHelper.setViewNightMode(0, holder.replyCountView)
        if (vPickDetailDto.content.threadAdditionDto?.voteDtos.isNullOrEmpty().not()) {
            holder.replyCountView.visibility = View.VISIBLE
        } else {
            holder.replyCountView.visibility = View.GONE
        }

        // One VPickLikeDto per bind ties this item's content to this holder. The three update
        // calls draw the initial state, and the click listener and both animation listeners
        // capture the same object, so a later toggle changes this content and redraws these views.
        val likeDto: VPickLikeDto = VPickLikeDto(
            context,
            vPickDetailDto.content,
            holder
        )
        updateLikeCount(likeDto)
        updateLikeTextColor(likeDto)
        updateLikeIcon(likeDto)
        // A click on the like area is handed to VPickRecClickListener with this delegate and the
        // like data.
        holder.clickContainer.setOnClickListener(VPickRecClickListener(0, this, context, likeDto))
        // The count and colour refresh here once the animation passes 20%. Listeners from an
        // earlier bind of this holder are dropped first, so only this bind's content is used.
        holder.likeAnimationView.removeAllUpdateListeners()
        holder.likeAnimationView.removeAllAnimatorListeners()
        holder.likeAnimationView.addAnimatorUpdateListener { onLikeAnimationUpdate(likeDto, it) }
        // The animator listener also receives this delegate and the like data.
        holder.likeAnimationView
            .addAnimatorListener(VPickRecAnimatorListener(this, likeDto))

        // A tap on the card itself goes to VPickRecContentClickListener with the item, the holder
        // and the content.
        holder.itemView.setOnClickListener(
            VPickRecContentClickListener(
                this,
                vPickDetailDto,
                holder,
                vPickDetailDto.content
            )
        )
    }
}
