package com.vivo.space.forum.activity.fragment

import android.view.View
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumNotifyMsgListServerBean
import com.vivo.space.forum.utils.ForumExtend

/**
 * Rows of the forum notice list: title, text and time of each notice. A row opens its thread, or
 * its link when it has no thread, through NotifyListItemClickListener.
 */
class MessageNotifyListAdapter(
    private val fragment: ForumMessageNotifyListFragment,
    list: ArrayList<ForumNotifyMsgListServerBean.DataBean.ListBean>,
) : RecyclerViewQuickAdapter<ForumNotifyMsgListServerBean.DataBean.ListBean>(list) {

    override fun getLayoutId(viewType: Int): Int = R.layout.space_forum_notify_list_item

    override fun convert(holder: VH?, item: ForumNotifyMsgListServerBean.DataBean.ListBean?, position: Int) {
        val bean = item ?: return
        val view = holder?.itemView ?: return
        view.findViewById<TextView>(R.id.title).text = bean.title.orEmpty()
        view.findViewById<TextView>(R.id.content).text = bean.content.orEmpty()
        // A notice without a date shows no time.
        view.findViewById<TextView>(R.id.time).text = bean.msgDate?.let { ForumExtend.formatPostTime(it) }.orEmpty()
        // "See detail" is offered when the notice leads somewhere: its thread or its link.
        view.findViewById<View>(R.id.go_see_detail).visibility =
            if (bean.tid > 0 || !bean.linkUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        view.setOnClickListener(NotifyListItemClickListener(bean, fragment))
    }
}
