/*
 * Adapts a list of forum post entries into rows for a post-list dialog. Each bind reports the post
 * as visible, together with the dialog's question and source text. It then fills in the title,
 * cover, author and view count, and sends taps to an ActionClickListener that receives the dialog
 * and the post.
 */
package com.vivo.space.service.customservice.aillm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.widget.ActionClickListener
import app.exposure.ServiceReporter
import app.screen.ScreenSizeUtil
import com.vivo.space.service.R
import com.vivo.space.service.utils.ServiceImageUtils
import java.util.ArrayList

internal class AiLlmPostQuickAdapter(private val dialog: AiLlmPostListDialog
                                     , list: ArrayList<BbsBean>)
    : RecyclerViewQuickAdapter<BbsBean>(list) {

    override fun convert(helper: VH, data: BbsBean, position: Int) {
        data.let {
            // Runs on every bind, so a row scrolled back into view is reported again.
            ServiceReporter.getInstance().reportAIBbsVisible(AiLlmPostListDialog.getQuestionText(dialog)
                , AiLlmPostListDialog.getSourceText(dialog), it.tid)

            //分界线
            val divider = helper.itemView.findViewById(R.id.ai_llm_post_divider) as View
            // Hiding the divider on the first row leaves separators only between rows; for
            // example, positions 1 and 2 each get one above them.
            divider.visibility = if (position == 0) View.GONE else View.VISIBLE

            val postTitleTv = helper.itemView.findViewById(R.id.ai_llm_post_title) as TextView
            postTitleTv.text = it.title
            val postImgIv = helper.itemView.findViewById(R.id.ai_llm_post_img) as ImageView
            // Screen type 0 selects the narrower 52dp cover and any other type gets 106dp. The
            // width is set on every bind because recycled holders keep the last value.
            val isOldFold = ScreenSizeUtil.getScreenTypeOrSmall(dialog.getActivity(), true) == 0
            postImgIv.layoutParams.width = dialog.getActivity().resources.getDimensionPixelOffset(
                    if (isOldFold)
                        com.vivo.space.lib.R.dimen.dp52
                    else
                        com.vivo.space.lib.R.dimen.dp106
            )
            ServiceImageUtils.loadImageWithPlaceholder(dialog.getActivity(), postImgIv, it.coverUrl)
            val userAvatarIv = helper.itemView.findViewById(R.id.user_avatar) as ImageView
            ServiceImageUtils.loadImageWithPlaceholder(dialog.getActivity()
                , userAvatarIv, it.author?.avatarPath)
            val userNameTv = helper.itemView.findViewById(R.id.user_name) as TextView
            // When the author is null, the name text is set to null, which clears the view.
            userNameTv.text = it.author?.nickName
            val postViewNumTv = helper.itemView.findViewById(R.id.post_view_num) as TextView
            postViewNumTv.text = AiLlmUtil.formatCount(it.viewCount)
            helper.itemView.setOnClickListener(ActionClickListener(1, dialog, it))
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_service_cts_ai_llm_post_view_item_dialog
    }
}
