package app.customservice

import android.text.TextUtils
import android.view.View
import app.service2.ServiceConfigResponse
import app.stats.VivoDataReportUtils
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.widget.customservice.CategoryQuestionViewPagerAdapter

class CategoryQuestionClickListener(
    private val mAdapter: CategoryQuestionViewPagerAdapter,
    private val mCommonQuestion: ServiceConfigResponse.ServiceConfig.CommonQuestionGroup.CommonQuestion,
    private val mHolder: CategoryQuestionViewPagerAdapter.CategoryQuestionViewPagerItemHolder,
    private val mItemAdapter: CategoryQuestionViewPagerAdapter.CategoryQuestionViewPagerItemHolder.CategoryQuestionRecyclerAdapter
) : View.OnClickListener {

    /**
     * mActionListener must be set before any click, or the !! throws. The click passes the
     * question text with action 4 and then sends one trace event.
     */
    override fun onClick(view: View) {
        val type = CategoryQuestionViewPagerAdapter.CategoryQuestionViewPagerItemHolder.CategoryQuestionRecyclerAdapter.CategoryQuestionRecyclerViewHolder.TYPE_QUESTION
        mAdapter.mActionListener!!.onItemAction(4, mCommonQuestion.questionDes,
            false, null)

        val map = HashMap<String, String?>()
        val category = mHolder.mCategoryName
        map["category"] = category
        map["question"] = mCommonQuestion.questionDes
        // Falls back to "paradise" when CtsConfig has not been initialised.
        map["appCode"] = if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise"
        // Reports "-1" when tag info is missing or its content is empty.
        val tag = if (CtsConfig.getConfig().tagInfo == null || TextUtils.isEmpty(CtsConfig.getConfig().tagInfo.tagContent)) "-1" else CtsConfig.getConfig().tagInfo.tagContent
        map["tag_content"] = tag
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|015|01|077", map)
    }
}
