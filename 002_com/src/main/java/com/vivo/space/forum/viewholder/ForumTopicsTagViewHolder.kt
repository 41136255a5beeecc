/*
 * Shows a sideways-scrolling grid of topic cards, two rows high, inside a forum list row. On the
 * first bind the holder builds an anonymous adapter and sets up its RecyclerView. Later binds only
 * pass the new list to that same adapter, so the layout setup runs once per holder. Each card
 * shows the topic name and an optional picture, and it opens the topic through ForumClickListener.
 * The "more" text and the right image both route to the topic list page.
 */
package com.vivo.space.forum.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ForumExtend.disableChangeAnimations
import com.vivo.space.lib.widget.torviria.SpaceTextView
import imageloader.ImageLoader
import app.dimen.ResourceUtils

class ForumTopicsTagViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    private val moreText: SpaceTextView = itemView.findViewById(R.id.more)!!
    private val rightImage: ImageView = itemView.findViewById(R.id.right_img)!!
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.rl)!!
    private var topicsAdapter: RecyclerViewQuickAdapter<ForumMainPageThreadListServerBean.DataBean.TopicsCardBean>? = null

    override fun onBind(position: Int, data: Any?) {
        // Any other data type leaves the row showing whatever it was last bound with.
        if (data !is ForumMainTopicsCardUiBean) return

        if (topicsAdapter != null) {
            topicsAdapter!!.setData(data.topicsCardList)
        } else {
            topicsAdapter = object : RecyclerViewQuickAdapter<ForumMainPageThreadListServerBean.DataBean.TopicsCardBean>(data.topicsCardList) {
                override fun bindItem(holder: VH, item: ForumMainPageThreadListServerBean.DataBean.TopicsCardBean?, position: Int) {
                    // The adapter passes a nullable item, and this cast throws if it is ever null.
                    val bean = item as ForumMainPageThreadListServerBean.DataBean.TopicsCardBean
                    val itemView = holder.itemView
                    
                    // two cards share the screen width minus the side margins
                    itemView.layoutParams.width = (com.vivo.space.lib.utils.ScreenUtils.getScreenWidth(this@ForumTopicsTagViewHolder.getContext() as Activity) - ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp26, this@ForumTopicsTagViewHolder.getContext()) * 2) / 2
                    
                    val tagText = itemView.findViewById<TextView>(R.id.tag_text)!!
                    val tagImg = itemView.findViewById<ImageView>(R.id.tag_img)!!
                    
                    tagText.text = bean.getName() ?: ""
                    
                    // A null or empty picture URL hides the image. The VISIBLE in the other branch
                    // undoes that when a recycled card later gets a URL.
                    if (bean.getPicUrl() == null || bean.getPicUrl()!!.isEmpty()) {
                        tagImg.visibility = View.GONE
                    } else {
                        tagImg.visibility = View.VISIBLE
                        ImageLoader.loadImage(this@ForumTopicsTagViewHolder.getContext(), bean.getPicUrl(), tagImg)
                    }
                    
                    itemView.setOnClickListener(
                        com.vivo.space.forum.activity.ForumClickListener(bean, 4)
                    )
                }

                override fun getLayoutId(position: Int): Int = R.layout.space_forum_fragment_topic_card_item
            }
            val rv = recyclerView
            disableChangeAnimations(rv)
            rv.itemAnimator = null
            // A span count of 2 with horizontal orientation gives two rows, filled column by
            // column as the grid scrolls sideways.
            rv.layoutManager = GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false)
            rv.adapter = topicsAdapter
        }
        
        // This runs on every bind, whether the adapter was reused or just created, so the grid
        // redraws against the current list.
        topicsAdapter?.notifyDataSetChanged()
        
        // Both listeners are set again on every bind, and each one casts the holder's context to
        // Activity, which throws if that context is not an Activity.
        moreText.setOnClickListener { navigateToMoreTopics(this) }
        rightImage.setOnClickListener { navigateToTopicList(this) }
    }
    
    companion object {
        fun navigateToMoreTopics(vh: ForumTopicsTagViewHolder) {
            route.RouterHelper.build("/forum/topicList").navigation(vh.context as Activity)
        }
        
        fun navigateToTopicList(vh: ForumTopicsTagViewHolder) {
            route.RouterHelper.build("/forum/topicList").navigation(vh.context as Activity)
        }
    }
    
    /**
     * Wraps the card list so that onBind can recognise this row's data by its type.
     */
    data class ForumMainTopicsCardUiBean(
        val topicsCardList: List<ForumMainPageThreadListServerBean.DataBean.TopicsCardBean>
    )
}
