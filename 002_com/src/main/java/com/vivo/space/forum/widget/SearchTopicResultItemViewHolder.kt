package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumSelectTopicListBean
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend

/**
 * One topic search result row. Tapping it opens the topic detail page through ARouter.
 */
class SearchTopicResultItemViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {
    private val clickableView by lazy { itemView.findViewById<View>(R.id.root_layout) }
    private val nameView by lazy { itemView.findViewById<TextView>(R.id.name) }
    private val countView by lazy { itemView.findViewById<ImageView>(R.id.count_view) }
    private val avatarView by lazy { itemView.findViewById<ImageView>(R.id.avatar) }
    private val interactionCountView by lazy { itemView.findViewById<TextView>(R.id.interaction_count) }
    private val threadCountView by lazy { itemView.findViewById<TextView>(R.id.thread_count) }

    /**
     * Registered for ForumSelectTopicListBean, so onBind only receives that type.
     */
    object ItemViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return SearchTopicResultItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_forum_topic_list_item, parent, false)
            )
        }

        override fun getPayloadClass(): Class<*> {
            return ForumSelectTopicListBean::class.java
        }

    }

    @Override
    override fun onBind(position: Int, data: Any?) {
        // The cast throws on null or any other type.
        val dataBean = data as ForumSelectTopicListBean
        // With no tag image, countView is cleared so a recycled row does not show the
        // previous topic's image.
        if (!dataBean.tagImage.isNullOrEmpty()) {
            ForumExtend.loadStaticImage(dataBean.tagImage, context, countView, false)
        } else {
            countView.setImageDrawable(null)
        }
        nameView.text = String.format(
            context.getString(R.string.space_forum_topic_list_topic_name),
            dataBean.topicName
        )
        // Interactions and threads use different count formatters, formatLongCount and
        // formatWanString.
        interactionCountView.text =
            context.resources.getString(
                R.string.space_forum_send_post_select_topic_interactions,
                ForumCommonUtils.formatLongCount(dataBean.interactions)
            )
        threadCountView.text =
            context.resources.getString(
                R.string.space_forum_send_post_select_topic_threads,
                ForumCommonUtils.formatWanString(dataBean.threads)
            )
        ForumExtend.loadStaticImage(dataBean.bkgImg, context, avatarView, false)
        // The listener is replaced on every bind so it captures this row's dataBean rather than an
        // earlier one. A page that takes topic results (ShareResultListener: the forum search,
        // which returns the pick in select mode or opens the topic) gets the row through
        // DispatchingClickListener; any other page opens the topic detail page itself.
        clickableView.setOnClickListener { view ->
            if (context is ShareResultListener) {
                DispatchingClickListener(0, this, dataBean).onClick(view)
            } else {
                androidx.constraintlayout.core.a_2.a("/forum/topicDetail")
                    .withLong("topicsId", dataBean.id.toLong())
                    .navigation()
            }
        }
    }

    companion object {
        // Read by RootLayoutProvider before it looks up the row (its class-init marker).
        const val DEFAULT_INDEX = 0
    }
}
