package com.vivo.space.forum.activity.fragment

import android.widget.TextView
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumNotifyAtListServerBean
import com.vivo.space.forum.utils.ForumExtend

/**
 * Rows of the "@ me" list: who mentioned the user (title), the text and the time. A deleted
 * mention (delStatus "1") shows the deleted-content text. Clicks go to ForumAtNotifyClickListener.
 */
class ForumMessageNotifyAtListAdapter(
    private val fragment: ForumMessageNotifyAtListFragment,
    list: ArrayList<ForumNotifyAtListServerBean.DataBean.ListBean>,
) : RecyclerViewQuickAdapter<ForumNotifyAtListServerBean.DataBean.ListBean>(list) {

    override fun getLayoutId(viewType: Int): Int = R.layout.space_forum_notify_list_item

    override fun convert(holder: VH?, item: ForumNotifyAtListServerBean.DataBean.ListBean?, position: Int) {
        val bean = item ?: return
        val view = holder?.itemView ?: return
        view.findViewById<TextView>(R.id.title).text = bean.title.orEmpty()
        view.findViewById<TextView>(R.id.content).text = if (bean.delStatus == "1") {
            ResourceUtils.getString2(R.string.space_forum_delete_content)
        } else {
            bean.content.orEmpty()
        }
        // The date comes as text; one that is not a number shows no time.
        view.findViewById<TextView>(R.id.time).text =
            bean.msgDate?.toLongOrNull()?.let { ForumExtend.formatPostTime(it) }.orEmpty()
        view.setOnClickListener(ForumAtNotifyClickListener(bean, fragment))
    }
}
