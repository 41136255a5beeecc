/*
 * Binds one row of a post detail list that shows an essence badge, a topic label and a zone label,
 * each hidden when its data is missing. bindData reads a ForumPostDetailArticleLabelEntity and
 * first sets the badge and topic visibility. It then uses those to choose the zone label's left
 * margin, and fills the zone label last. Clickable labels get a LabelClickListener that holds this
 * holder, which it turns back into a Context through contextOf. LabelViewHolderCreator inflates
 * the row and reports the entity class it binds.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.common.bean.ForumBean
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.vivospace_forum.R

class ForumPostDetailArticleLabelViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * The three views are looked up once per holder; the !! makes a layout lacking any of these
     * ids fail when the holder is constructed.
     */
    private val zoneNameView: TextView = itemView.findViewById(R.id.zone_name)!!
    private val topicNameView: TextView = itemView.findViewById(R.id.topic_name)!!
    private val essenceView: ImageView = itemView.findViewById(R.id.post_essence)!!

    override fun bindData(iType: Any?, position: Int) {
        // The cast throws if this holder is handed any other item type; getDataClass in
        // LabelViewHolderCreator reports the entity class it expects.
        iType as ForumPostDetailArticleLabelEntity

        //是否精华
        essenceView.visibility = if (iType.isEssence) View.VISIBLE else View.GONE

        //话题
        val topicBean = iType.topicBean
        // A topic label is shown only with a non-empty name, and it gets a click listener only if
        // topicId is non-null; a null id hides the label even when a name exists.
        if (topicBean != null) {
            val topicName = topicBean.topicName
            if (!topicName.isNullOrEmpty()) {
                topicNameView.visibility = View.VISIBLE
                topicNameView.text = topicBean.topicName
            } else {
                topicNameView.visibility = View.GONE
            }

            val topicId = topicBean.topicId
            if (topicId != null) {
                topicNameView.setOnClickListener(
                    LabelClickListener(
                        LabelClickListener.TYPE_TOPIC,
                        topicBean,
                        this
                    )
                )
            } else {
                topicNameView.visibility = View.GONE
            }
        } else {
            topicNameView.visibility = View.GONE
        }

        //设置分类名的左边距
        val lp = zoneNameView.layoutParams as ConstraintLayout.LayoutParams
        // The margin depends on the visibility set just above, so this step must stay after the
        // badge and topic steps; e.g. with no badge and no topic, the zone label's left margin is
        // 0.
        if (topicNameView.visibility == View.GONE && essenceView.visibility == View.GONE) {
            lp.leftMargin = 0
        } else {
            lp.leftMargin = ForumExtend.getDimensionPixelSize(R.dimen.dp10)
        }

        //分类专区
        val forumZoneBean = iType.zoneBean
        // Same rule as the topic: visible with a non-empty name, clickable with a non-null
        // forumId, hidden otherwise.
        if (forumZoneBean != null) {
            val zoneName = forumZoneBean.name
            if (!zoneName.isNullOrEmpty()) {
                zoneNameView.visibility = View.VISIBLE
                zoneNameView.text = forumZoneBean.name
            } else {
                zoneNameView.visibility = View.GONE
            }

            val forumZoneId = forumZoneBean.forumId
            if (forumZoneId != null) {
                zoneNameView.setOnClickListener(
                    LabelClickListener(
                        LabelClickListener.TYPE_ZONE,
                        forumZoneBean,
                        this
                    )
                )
            } else {
                zoneNameView.visibility = View.GONE
            }
        } else {
            zoneNameView.visibility = View.GONE
        }
    }

    /**
     * Every field has a default, so an entity built with no arguments shows no badge and hides
     * both labels.
     */
    data class ForumPostDetailArticleLabelEntity(
        val isEssence: Boolean = false,
        val topicBean: ForumPostDetailServerBean.DataBean.TopicsBean? = null,
        val zoneBean: ForumBean? = null
    )

    /**
     * 创建ViewHolder
     */
    class LabelViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * Inflates with attachToRoot false, leaving attachment of the row to the RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.space_forum_post_detail_article_label_itemview,
                parent, false
            )
            return ForumPostDetailArticleLabelViewHolder(itemView)
        }

        override fun getDataClass(): Class<*> {
            return ForumPostDetailArticleLabelEntity::class.java
        }
    }

    companion object {
        /**
         * Gives LabelClickListener the holder's context, since that listener keeps the holder only
         * as Any.
         */
        fun contextOf(holder: ForumPostDetailArticleLabelViewHolder): Context {
            return holder.context
        }
    }
}
