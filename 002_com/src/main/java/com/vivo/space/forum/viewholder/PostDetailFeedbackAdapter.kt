/*
 * Binds feedback name-value pairs into rows. Each name is shown as it is, and each value passes
 * through the delegate's masking unless complete information is to be shown.
 */
package com.vivo.space.forum.viewholder

import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.layout.PostDetailFeedbackItemLayout
import com.vivo.space.forum.normalentity.NameValuePair2
import app.device.SystemInfoUtils

class PostDetailFeedbackAdapter(
    private val layout: PostDetailFeedbackItemLayout,
    private val delegate: PostDetailFeedBackViewDelegate,
    private val mIsShowCompleteInformation: Boolean, data: List<Any?>
) :
    RecyclerViewQuickAdapter<Any?>(data) {

    override fun bindData(vh: VH, item: Any?, position: Int) {
        val pairData = item as NameValuePair2
        val key = vh.getView<TextView>(R.id.post_detail_feedback_key)
        val value = vh.getView<TextView>(R.id.post_detail_feedback_value)
        // The value is capped at dp170 in foldable full-screen mode and at dp200 otherwise, and
        // the cap is reapplied on every bind.
        if(SystemInfoUtils.isFoldableFullScreenMode(layout.context)){
            value.maxWidth=layout.context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp170)
        }else{
            value.maxWidth=layout.context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp200)
        }
        key.text = pairData.getName()
        try {
            // When mIsShowCompleteInformation is true, false is passed as the masking flag; any
            // exception from the delegate falls back to the raw, unmasked value.
            value.text = delegate.maskFeedbackValue(pairData, !mIsShowCompleteInformation)
        } catch (e: Exception) {
            value.text = pairData.getValue()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_forum_forumpost_feedback_item
    }
}
