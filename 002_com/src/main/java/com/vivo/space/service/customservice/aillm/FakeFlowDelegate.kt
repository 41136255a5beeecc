/*
 * Shows a streaming-style answer bubble in the customer-service list. onCreateViewHolder inflates
 * the layout and fixes the size of the question header icon once per holder. onBindViewHolder does
 * no filling itself: it passes the holder, the item, the context and false to
 * FakeFlowUtil.bindItem. ItemHolder only finds and caches the views that binding works with: the
 * text, the menu list with its divider and split title, the related-question list, the image and
 * video parts, and the download area.
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.symbol.VectorUtils
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.CtsFakeFlowHtmlTextView
import com.vivo.space.service.widget.customservice.CtsViewHolder
import com.vivo.space.service.widget.customservice.delegate.CtsBaseDelegate

class FakeFlowDelegate : CtsBaseDelegate() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_service_cts_fake_flow_view, parent, false)
        val viewHolder = ItemHolder(view)
        // The 16dp resource is resolved to pixels here and used for both width and height. Because
        // this runs at creation and not at bind time, every recycled holder keeps the same icon
        // size. The trailing 5 is passed to VectorUtils as is.
        val dimenSize = ResourceUtils.getDimensionPixelSize(dimen.dp16, context)
        VectorUtils.setViewAutoSize(viewHolder.issuesHeadIcon, dimenSize, dimenSize,
            5)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        // Like the welcome delegate, this cast assumes the holder was created by this delegate.
        val viewHolder = holder as ItemHolder
        val item = data as CtsDataItem
        LogUtils.d("FakeFlowDelegate", "onBindViewHolder")
        val context = viewHolder.itemView.context
        //当前是否仿流式Item
        if (item is FakeFlowItem && context != null) {
            FakeFlowUtil.bindItem(
                viewHolder,
                item,
                context,
                false
            )
        } else {
            LogUtils.d("FakeFlowDelegate", "onBindViewHolder is error")
        }
    }

    class ItemHolder(view: View) : CtsViewHolder(view) {
        // Every id is in space_service_cts_fake_flow_view, so the lookups are non-null.
        //流式根布局
        val rootLayout: ViewGroup = view.findViewById<ViewGroup>(R.id.fake_flow_root_layout)!!
        //文本内容
        val textContent: CtsFakeFlowHtmlTextView = view.findViewById<CtsFakeFlowHtmlTextView>(R.id.fake_flow_text_content)!!
        //兜底话术分隔线
        val menuDivider = view.findViewById<View>(R.id.fake_flow_menu_divider)!!
        //兜底话术
        val menuRecyclerView = view.findViewById<RecyclerView>(R.id.rv_cts_get_menu)!!
        //分隔标题根布局
        val menuSplitTextLayout = view.findViewById<ViewGroup>(R.id.fake_flow_menu_split_tv_layout)!!
        //分隔标题
        val menuSplitText = view.findViewById<CtsFakeFlowHtmlTextView>(R.id.fake_flow_menu_split_tv)!!

        //问题布局
        val issuesLayout: ViewGroup = view.findViewById<ViewGroup>(R.id.issues_layout)!!
        /**
         * This list sits inside issuesLayout, under the answer, next to the header icon whose size
         * is set in onCreateViewHolder.
         */
        val questionRecyclerView = view.findViewById<RecyclerView>(R.id.question_recyclerView)!!
        //答案对应的图片布局
        val image: SpaceImageView =
            view.findViewById<SpaceImageView>(R.id.fake_flow_image)!!
        /**
         * The id keeps its spelling from the layout; renaming it here alone would make the lookup
         * return null and the !! throw.
         */
        val coverImage: SpaceImageView =
            view.findViewById<SpaceImageView>(R.id.fake_flow_iamge_cover_bg)!!
        val videoStartButton: SpaceImageView =
            view.findViewById<SpaceImageView>(R.id.video_start_btn)!!
        val downloadDivider = view.findViewById<View>(R.id.download_divider)!!
        val downloadContainer = view.findViewById<LinearLayout>(R.id.download_container)!!
        val flowImageView: SpaceImageView = view.findViewById<SpaceImageView>(R.id.fake_flow_image_view)!!
        /**
         * This icon's size is fixed once in onCreateViewHolder and is not touched during binding.
         */
        val issuesHeadIcon: SpaceImageView = view.findViewById<SpaceImageView>(R.id.image_issues_head_icon)!!
    }
}
