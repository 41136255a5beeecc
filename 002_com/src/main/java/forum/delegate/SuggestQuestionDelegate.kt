/*
 * Binds a forum post entry into a PostCommentBarLayout row. onCreateView builds the layout with
 * the constructor's night-mode flag, and onBindView fills the title, date, view count, like count
 * and comment count on each bind. Question threads whose feedback status is not ABNORMAL get their
 * title built by ForumExtend.buildQuestionStatusText; other titles are shown as face text or as
 * placeholder text. Like taps go through likeThread to the listener, and the item's
 * isAnimationPending flag is consumed so the like animation plays only on the next bind.
 */
package forum.delegate

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.entity.ForumQuestionStatus
import com.vivo.space.forum.share.activity.MultiActionClickListener
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import app.face.text.FaceManager
import app.dimen.ResourceUtils
import app.forum.widget2.PostCommentBarLayout

/**
 * Binds one post row into a PostCommentBarLayout and sends like taps to the ForumPostDetailAdapterBinding
 * passed in.
 */
class SuggestQuestionDelegate(
    private val listener: ForumPostDetailAdapterBinding,
    private val nightMode: Boolean
) : ViewDelegate<ForumSuggestAndQuestionViewHolder.CommentItem, PostCommentBarLayout>() {

    /**
     * setEnabled2 receives the constructor flag once per created view, while the comment icon
     * below is picked on every bind from the view's own context.
     */
    override fun onCreateView(context: Context): PostCommentBarLayout {
        val view = PostCommentBarLayout(context)
        view.setEnabled2(nightMode)
        return view
    }

    override fun onBindView(
        view: PostCommentBarLayout,
        item: ForumSuggestAndQuestionViewHolder.CommentItem
    ) {
        if (LibExtendHelper.isContextNightMode(view.context)) {
            view.commentIconView.setImageResource(R.drawable.space_forum_post_list_comment_icon_night)
        } else {
            view.commentIconView.setImageResource(R.drawable.space_forum_post_list_comment_icon)
        }
        val feedBackBean = item.post.feedBackBean
        // Null when the post has no feedback bean. True only for SHAREMOMENT_QUESTIONS threads
        // whose status is not ABNORMAL. Null and false both lead to the plain title branches.
        val isQuestionLink: Boolean? = if (feedBackBean != null) {
            val q = feedBackBean.getStatus()
            item.post.threadType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue && ForumQuestionStatus.ABNORMAL.status != q
        } else {
            null
        }
        // There are four title cases. An empty title on a question link gets the fixed prefix plus
        // placeholder text, and any other empty title shows the placeholder alone. A non-empty
        // question title gets the prefix, the title and a trailing space, and any other title goes
        // through face-format replacement.
        if (TextUtils.isEmpty(item.post.title)) {
            if (isQuestionLink == true) {
                val title = " ~!1#3W\$D%C^Q&*()" +
                        ResourceUtils.getString2(R.string.space_forum_question_post_list_no_text)
                val status = item.post.feedBackBean?.getStatus()
                view.titleView.text = ForumExtend.buildQuestionStatusText(view.context, status, title)
            } else {
                view.titleView.text = ResourceUtils.getString2(R.string.space_forum_question_post_list_no_text)
            }
        } else {
            if (isQuestionLink == true) {
                val title = " ~!1#3W\$D%C^Q&*()" + item.post.title + " "
                val status = item.post.feedBackBean?.getStatus()
                view.titleView.text = ForumExtend.buildQuestionStatusText(view.context, status, title)
            } else {
                // The result of getInstance is discarded; it is only called before the static
                // replaceFaceFormat.
                FaceManager.getInstance()
                view.titleView.setFaceText(FaceManager.replaceFaceFormat(item.post.title, false))
            }
        }
        val publish: Long = item.post.publish
        view.firstCountView.text = ForumExtend.formatMonthDay(publish)
        // Counts are clamped to 0 before formatting, so a views value of -5 is shown as the
        // formatted "0".
        view.secondCountView.text = String.format(
            view.context.resources.getString(R.string.space_forum_suggest_and_question_view_num),
            ForumCommonUtils.formatWanString(item.post.views.coerceAtLeast(0).toString())
        )
        view.likeLayout.likeCount.text = ForumCommonUtils.formatWanString(item.post.likes.coerceAtLeast(0).toString())
        view.thirdTextView.text = ForumCommonUtils.formatWanString(item.post.comments.coerceAtLeast(0).toString())
        view.updateLikeCountColor(item.post.isMyLike)
        // Clearing the flag after animating means a later rebind of the same item shows the static
        // icon instead of replaying the animation.
        if (item.isAnimationPending) {
            view.updateLikeAnimation(item.post.isMyLike)
            item.isAnimationPending = false
        } else {
            view.updateLikeIcon(item.post.isMyLike)
        }
        // Recycled views keep the animator listener from their last bind, so it is removed before
        // a listener tied to this item is added.
        view.likeLayout.googLikeIcon.removeAllUpdateListeners()
        view.likeLayout.googLikeIcon.addAnimatorUpdateListener(SuggestAnimationListener(view, item))
        view.dividerView.visibility = if (item.isHighlighted) View.GONE else View.VISIBLE
        view.likeLayout.setOnClickListener { likeThread(item, this) }
        view.setOnClickListener(MultiActionClickListener(item, 3))
        if (AppInfoUtils.isVivoPhone()) {
            view.likeLayout.visibility = View.VISIBLE
            view.thirdTextView.visibility = View.VISIBLE
            view.commentIconView.visibility = View.VISIBLE
        } else {
            view.likeLayout.visibility = View.GONE
            view.thirdTextView.visibility = View.GONE
            view.commentIconView.visibility = View.GONE
        }
        view.release()
    }

    companion object {
        /**
         * Does nothing when tid is null. Otherwise it passes the current isMyLike value, not a
         * toggled one.
         */
        fun likeThread(item: ForumSuggestAndQuestionViewHolder.CommentItem, suggestQuestionDelegate: SuggestQuestionDelegate) {
            val tid = item.post.tid
            if (tid != null) {
                suggestQuestionDelegate.listener.onLike(tid, item.post.isMyLike)
            }
        }
    }

    /**
     * As a fun interface, its single onLike method can be supplied as a lambda.
     */
    fun interface LikeCallback {
        fun onLike(tid: String, isLiked: Boolean)
    }
}
