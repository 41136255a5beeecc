/*
 * Binds topic cards for a list. Each card shows the topic name, an optional icon and a name width
 * capped to half the screen, and gets a click handler and an exposure event. The owning
 * TopicAdapterBuilder supplies the context, the tab name and the click target.
 */
package com.vivo.space.forum.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ImageLoadFunction
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils

class ForumMainTabTopicCardAdapter(
    private val topics:List<ForumMainPageThreadListServerBean.DataBean.TopicsCardBean>,
    private val owner: TopicAdapterBuilder
    ) :
    RecyclerViewQuickAdapter<Any?>(topics) {

    /**
     * -1 means not yet read. The first bind stores the layout's margin here so that later binds
     * can restore it on recycled views.
     */
    private var defaultBottomMargin = -1

    override fun getLayoutId(viewType: Int) = R.layout.space_forum_fragment_topic_card_item

    override fun convert(VH: VH, data: Any?, position: Int) {
        // Null data skips the bind, while a non-null value of another type makes the cast throw.
        val data = data as ForumMainPageThreadListServerBean.DataBean.TopicsCardBean? ?: return
        val tagTextView = VH.itemView.findViewById<SpaceTextView>(R.id.tag_text)!!
        val tagImgView = VH.itemView.findViewById<ImageView>(R.id.tag_img)!!
        tagTextView.text = data.name ?: ""

        // The last two positions of the current data drop their bottom margin, so the final items
        // add no trailing space. Other positions get the layout's margin back.
        val marginParams = VH.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (defaultBottomMargin < 0) defaultBottomMargin = marginParams.bottomMargin
        if(position == itemCount - 1 || position == itemCount - 2){
            val params = VH.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.apply {
                bottomMargin = 0
            }
            VH.itemView.layoutParams = params
        } else if (marginParams.bottomMargin != defaultBottomMargin) {
            marginParams.bottomMargin = defaultBottomMargin
            VH.itemView.layoutParams = marginParams
        }

        val context = TopicAdapterBuilder.getContext(owner)
        // A null or empty URL hides the icon, which also drops the icon and its gap from the width
        // cap below.
        if(data.picUrl.isNullOrEmpty()) tagImgView.visibility = View.GONE
        else {
            tagImgView.visibility = View.VISIBLE
            LibExtendHelper.invokeIfContextAlive(context, ImageLoadFunction(context, tagImgView, data.picUrl))
        }

        // Requires the owner's context to be an Activity. With a 1080 px screen, 48 px for dp16,
        // 15 for dp5 and 81 for dp27, the cap is 540 - 96 = 444 px without an icon and 444 - 15 -
        // 81 = 348 px with one.
        val fixedWidth = ScreenSizeUtil.getRealScreenWidth(context as Activity) / 2 - ResourceUtils.getDimensionPixelSize(dimen.dp16, context) * 2 -
                (if(tagImgView.visibility == View.VISIBLE) ResourceUtils.getDimensionPixelSize(dimen.dp5, context) else 0) -
                (if(tagImgView.visibility == View.VISIBLE) ResourceUtils.getDimensionPixelSize(dimen.dp27, context) else 0)
        tagTextView.maxWidth = fixedWidth

        VH.itemView.setOnClickListener(TopicClickListener(data, position, owner))

        // Sent on every bind, so a card scrolled back into view reports again with its current
        // position.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "001|031|02|077",
            hashMapOf<String, String?>(
                "topic_id" to "${data.topicId}",
                "position" to "$position",
                "tab_name" to TopicAdapterBuilder.getName(owner),
                "topic_name" to data.tagName
            )
        )
    }
}
