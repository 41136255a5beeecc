/*
 * Binds a CommentItem into one row of a forum suggestion-and-question list. It shows a title,
 * date, view, comment and like counts, a like icon and a divider, all styled for day or night
 * mode. bind first applies the theme, then fills text from item.post and takes the
 * PostListAdapterCallback out of the payload list. It plays a one-shot like animation when
 * item.isAnimationPending is set, clearing that flag afterwards. A like click goes through
 * LoginHelper.loginAndInvoke, which calls showLike by name. showLike runs a real-name check and
 * then reports the post's tid and like state to the stored listener.
 */
package com.vivo.space.forum.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.face.text.FaceManager
import app.realname.RealNameVerifier
import app.viewactions.ActionClickListener
import app.dimen.ResourceUtils
import account2.LoginHelper
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.campaign.CampaignClickListener
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.ForumQuestionStatus
import com.vivo.space.forum.layout.SuggestAndQuestionRelevancePostLikeLayout
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceVDivider

class ForumSuggestAndQuestionViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {
    companion object {
        const val DEFAULT_INDEX = 0

        /** The like button (for the Java click dispatcher): likes after login, as the bound click. */
        @JvmStatic
        fun dispatchShowLike(holder: ForumSuggestAndQuestionViewHolder, post: ForumPostListBean) {
            // Same path as the row's own like click: the method name "showLike" must match the
            // reflected method below.
            LoginHelper.getInstance().loginAndInvoke(holder.context, holder, "showLike", post)
        }

        /** The like animation ended: the icon shows the post's like state. */
        @JvmStatic
        fun updateLikeState(holder: ForumSuggestAndQuestionViewHolder, post: ForumPostListBean) {
            holder.setLikeIcon(post.isMyLike)
        }
    }

    private var titleView: TypefaceFaceTextView = itemView.findViewById(R.id.post_title)!!
    private var dateView: TextView = itemView.findViewById(R.id.post_date)!!
    private var viewsView: TextView = itemView.findViewById(R.id.post_views)!!
    private var commentsView: TextView = itemView.findViewById(R.id.post_comments)!!
    private var comentIcon: ImageView = itemView.findViewById(R.id.post_comment_icon)!!
    private var likeLayout: SuggestAndQuestionRelevancePostLikeLayout =
        itemView.findViewById(R.id.post_thumb_up_layout)!!
    private var divider: SpaceVDivider = itemView.findViewById(R.id.post_line)!!
    /**
     * Replaced on each bind that receives a non-empty payload list, and read later by showLike.
     */
    private var listener: PostListAdapterCallback? = null

    /**
     * Theming runs before the payload cast, so divider and comment colours are set even when the
     * payload is not a CommentItem.
     */
    override fun bind(pBindObject: Any?, pPos: Int, pItems: ArrayList<*>) {
        val isNight = LibExtendHelper.isContextNightMode(context)
        if (isNight) {
            comentIcon.setImageResource(R.drawable.space_forum_post_list_comment_icon_night)
            commentsView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_80ffffff))
            divider.r(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_26ffffff))
        } else {
            commentsView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_666666))
            comentIcon.setImageResource(R.drawable.space_forum_post_comment_reply_icon)
            divider.r(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f0f0f0))
        }

        val item = pBindObject as? CommentItem ?: return
        val post = item.post
        val feedBackBean = post.feedBackBean
        val b = feedBackBean?.getStatus()
        // A post counts as a question only when its feedback status is non-null, its thread type
        // is SHAREMOMENT_QUESTIONS and the status is not ABNORMAL.
        val isQuestion =
            b != null && post.threadType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue && ForumQuestionStatus.ABNORMAL.status != b
        // An empty or null summary falls back to the placeholder string, which question posts
        // still wrap in their status text.
        if (TextUtils.isEmpty(post.summary)) {
            if (isQuestion) {
                val noTextSummary = " ~!1#3W\$D%C^Q&*()" + ResourceUtils.getString2(R.string.space_forum_question_post_list_no_text)
                titleView.text = ForumExtend.buildQuestionStatusText(
                    context,
                    item.post.feedBackBean?.getStatus(),
                    noTextSummary
                )
            } else {
                titleView.text = ResourceUtils.getString2(R.string.space_forum_question_post_list_no_text)
            }
        } else {
            if (isQuestion) {
                // Question posts get the same fixed leading string as the empty case, followed by
                // the trimmed summary and one trailing space. The whole string is then passed with
                // the status to buildQuestionStatusText.
                val noTextSummary = " ~!1#3W\$D%C^Q&*()${post.summary.trim()} "
                titleView.text = ForumExtend.buildQuestionStatusText(
                    context,
                    item.post.feedBackBean?.getStatus(),
                    noTextSummary
                )
            } else {
                titleView.setFaceText(
                    FaceManager.replaceFaceFormat(post.summary.trim(), false)
                )
            }
        }

        // With a non-empty list that has no callback, firstOrNull yields null and the listener is
        // cleared. With an empty list, the previous listener is kept.
        if (!pItems.isNullOrEmpty()) {
            listener = pItems.firstOrNull { it is PostListAdapterCallback } as? PostListAdapterCallback
        }

        dateView.text = ForumExtend.formatMonthDay(post.publish)
        // Negative counts are clamped before formatting: views = -1 becomes "0" before
        // formatWanString is applied.
        viewsView.text = String.format(
            context.resources.getString(R.string.space_forum_suggest_and_question_view_num),
            ForumCommonUtils.formatWanString(post.views.coerceAtLeast(0).toString())
        )
        commentsView.text = ForumCommonUtils.formatWanString(post.comments.coerceAtLeast(0).toString())
        likeLayout.let {
            it.likeCount.text = String.format(
                context.resources.getString(R.string.space_forum_question_center_likes),
                ForumCommonUtils.formatWanString(post.likes.coerceAtLeast(0).toString())
            )
            // The like count colour follows the post's like state and the night mode: liked counts
            // use the orange colours, the rest use the neutral grey or white.
            val teletextPostLiked = post.isMyLike
            LibExtendHelper.setViewNightMode(0, it)
            if (teletextPostLiked) {
                if (LibExtendHelper.isContextNightMode(context)) {
                    it.likeCount
                        .setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_fa731a))
                } else {
                    it.likeCount
                        .setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_fa6400))
                }
            } else {
                if (LibExtendHelper.isContextNightMode(context)) {
                    it.likeCount
                        .setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_80ffffff))
                } else {
                    it.likeCount
                        .setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_666666))
                }
            }

            // The pending flag picks an animation that matches the state already stored in
            // post.isMyLike: true plays the like animation, false plays the cancel animation. The
            // flag is cleared so that a later rebind shows the static icon instead of replaying.
            if (item.isAnimationPending) {
                val liked = post.isMyLike
                val likeIcon = it.googLikeIcon
                if (!liked) {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        it.googLikeIcon.imageAssetsFolder = "post_common_cancel_like/night"
                        it.googLikeIcon.setAnimation("forum_post_common_like_cancel_anim_night.json")
                    } else {
                        it.googLikeIcon.imageAssetsFolder = "post_common_cancel_like"
                        it.googLikeIcon.setAnimation("forum_post_common_like_cancel_anim.json")
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        it.googLikeIcon.imageAssetsFolder = "post_common_like/night"
                        it.googLikeIcon.setAnimation("forum_post_common_like_anim_night.json")
                    } else {
                        it.googLikeIcon.imageAssetsFolder = "post_common_like"
                        it.googLikeIcon.setAnimation("forum_post_common_like_anim.json")
                    }
                }
                likeIcon.speed = 1.5f
                likeIcon.playAnimation()
                item.isAnimationPending = false
            } else {
                setLikeIcon(post.isMyLike)
            }

            LibExtendHelper.setViewNightMode(0, it.googLikeIcon)
            // Holders are recycled, so listeners from an earlier bind are removed; otherwise they
            // would reset the icon from a different post.
            it.googLikeIcon.removeAllUpdateListeners()
            // When the animation reaches its end (fraction 1.0), the static drawable for the
            // post's current like state replaces the last frame.
            it.googLikeIcon.addAnimatorUpdateListener { animator ->
                if (animator.animatedFraction == 1.0f) {
                    setLikeIcon(post.isMyLike)
                }
            }

            // showLike is invoked by name once the login check passes
            it.setOnClickListener {
                LoginHelper.getInstance().loginAndInvoke(context, this, "showLike", post)
            }
        }

        itemView.setOnClickListener(
            CampaignClickListener(
                1,
                post,
                item
            )
        )

        comentIcon.setOnClickListener(
            ActionClickListener(this, 3)
        )
        // INVISIBLE keeps the divider's space, so hidden items do not change row height.
        divider.visibility = if (item.isHidden) View.INVISIBLE else View.VISIBLE

        // The like layout, comment count and comment icon are shown only when
        // AppInfoUtils.isVivoPhone() is true; otherwise they are GONE.
        if (AppInfoUtils.isVivoPhone()) {
            likeLayout.visibility = View.VISIBLE
            commentsView.visibility = View.VISIBLE
            comentIcon.visibility = View.VISIBLE
        } else {
            likeLayout.visibility = View.GONE
            commentsView.visibility = View.GONE
            comentIcon.visibility = View.GONE
        }
    }

    /**
     * Called by name through loginAndInvoke, so renaming it breaks the like click. If the listener
     * is null, the real-name callback does nothing.
     */
    @ReflectionMethod
    fun showLike(post: ForumPostListBean) {
        RealNameVerifier.getInstance()
            .checkRealNameWithCallback(context, {
                listener?.setItemState(post.tid, post.isMyLike)
            }, 0)
    }

    /**
     * Sets the static like icon: the like drawable when liked, otherwise the day or night cancel
     * drawable.
     */
    private fun setLikeIcon(liked: Boolean) {
        likeLayout.run {
            if (liked) {
                if (LibExtendHelper.isContextNightMode(this@ForumSuggestAndQuestionViewHolder.context)) {
                    googLikeIcon.setImageResource(R.drawable.space_forum_post_common_like)
                } else {
                    googLikeIcon.setImageResource(R.drawable.space_forum_post_common_like)
                }
            } else {
                if (LibExtendHelper.isContextNightMode(this@ForumSuggestAndQuestionViewHolder.context)) {
                    googLikeIcon.setImageResource(R.drawable.space_forum_post_common_like_cancel_night)

                } else {
                    googLikeIcon.setImageResource(R.drawable.space_forum_post_common_like_cancel)
                }
            }
        }
    }


    /**
     * Inflates the comment item layout without attaching it to the parent. getPayloadClass ties
     * this factory to CommentItem payloads.
     */
    class CommentViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent?.context).inflate(
                R.layout.space_forum_suggest_and_question_center_comment_item, parent, false
            )

            return ForumSuggestAndQuestionViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return CommentItem::class.java
        }

    }


    /**
     * View state for one row. highlighted is fixed when the item is built, and hidden only changes
     * one way, from false to true through hide(). animationPending is set from outside and reset
     * by bind once the animation has started.
     */
    class CommentItem(highlighted: Boolean = false) :
        PostViewState() {

        private var hidden = false

        private val highlighted = highlighted

        val isHidden: Boolean
            get() = hidden
        val isHighlighted: Boolean
            get() = highlighted

        fun hide() {
            hidden = true
        }

        private var animationPending = false

        var isAnimationPending: Boolean
            get() = animationPending
            set(value) {
                animationPending = value
            }
    }

}
