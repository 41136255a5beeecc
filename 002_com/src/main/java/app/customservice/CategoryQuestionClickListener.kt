/*
 * Handles a tap on one common question inside a category page, pairing the question passed in at
 * construction with the title of the holder it belongs to.
 */
package app.customservice

import android.view.View
import app.exposure.ServiceReporter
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
     * The click passes the question text with action 4 to the adapter's listener and then sends
     * one trace event.
     */
    override fun onClick(view: View) {
        mAdapter.listener.onItemAction(4, mCommonQuestion.questionDes,
            false, null)

        val map = HashMap<String, String?>()
        // The category is read from the holder when the tap happens, not when the listener is
        // built.
        val category = mHolder.title
        map["category"] = category
        map["question"] = mCommonQuestion.questionDes
        // Falls back to "paradise" when CtsConfig is not initialised, so the report never reads
        // config before it has been loaded.
        map["appCode"] = if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise"
        map["tag_content"] = ServiceReporter.getTagContent()
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|015|01|077", map)
    }
}
