/*
 * Shows an answer card with two parts. The item's HTML content is parsed off the main thread into
 * the answer text view. Below it, a fixed line built from a string resource links to a question
 * page for the current search keyword. Parsing runs in the SearchActivity's lifecycleScope, and
 * renderJob holds the single launch per holder, so a rebind cancels the previous parse before
 * starting a new one. applySpans swaps each URLSpan for a UrlClickSpan and sets the text.
 * AnswerLinkSpan handles taps on the custom tag in that line, opening the question page and
 * reporting a click event.
 */
package com.vivo.space.search.viewholder

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.search.R
import com.vivo.space.search.SearchActivity
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.data.SearchHaveAnswerItem
import com.vivo.space.search.databinding.SpaceSearchHaveAnswerItemBinding
import com.vivo.space.utils.JumpUtils
import html.ClickableTagHandler
import html.ClickableTagMovementMethod
import html.CompositeTagHandler
import html.DrawableTagHandler
import html.ImageGetterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import searchstate.RequestIdHelper
import stat.SearchStatHelper
import com.vivo.space.lib.R as LibR

/**
 * 答案 Card 样式
 */
class SearchHaveAnswerViewHolder(itemView: View) : SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {

    private val binding = SpaceSearchHaveAnswerItemBinding.bind(itemView)

    /**
     * The pending parse for this holder; cancelled on each bind so a slow parse for an earlier
     * item does not go on to apply its spans.
     */
    private var renderJob: Job? = null

    override fun onBindData(position: Int, data: Any?) {
        if (data !is SearchHaveAnswerItem) return
        val content = data.content
        val context = context
        // Image getter passed to Html.fromHtml so images in the answer content can be loaded.
        val htmlGetter = ImageGetterFactory.create(context)

        // Applies only when the params are RecyclerView.LayoutParams: the first row gets no top
        // margin, and every later row gets dp10.
        binding.answerLayout.layoutParams?.let {
            if (it is RecyclerView.LayoutParams) {
                if (position == 0) {
                    it.topMargin = 0
                } else {
                    it.topMargin = ResourceUtils.getDimensionPixelOffset(LibR.dimen.dp10, context)
                }
            }
        }

        // 链接颜色区分深色模式
        binding.answerTextView.setLinkTextColor(
            if (ThemeUtils.isNightMode(context)) {
                context.resources.getColor(LibR.color.color_546fff)
            } else {
                context.resources.getColor(LibR.color.color_415fff)
            }
        )
        // run lets a context that is not SearchActivity exit with return@run and still reach the
        // link line below; in that case the old job is cancelled but no content is rendered.
        run {
            renderJob?.cancel()
            if (context !is SearchActivity) return@run
            renderJob = context.lifecycleScope.launch {
                var renderHtml: Spanned? = null
                // Html.fromHtml runs on the IO dispatcher; once withContext returns, applySpans
                // runs back on the lifecycleScope's main dispatcher.
                withContext(Dispatchers.IO) {
                    // The mode-flag overload is used only above N, so API level N itself takes the
                    // older overload.
                    renderHtml = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, htmlGetter, null)
                    } else {
                        Html.fromHtml(content, htmlGetter, null)
                    }
                }
                applySpans(this@SearchHaveAnswerViewHolder, renderHtml)
            }
        }

        // 查看其他问题 或 查看所有问题
        LogUtils.debug("SearchHaveAnswerViewHolder", "onBindData checked keyword = ${RequestIdHelper.getInstance().getKeyword()}")
        // The stored keyword is URI-encoded into questionContent, so for example a space in the
        // keyword becomes %20.
        val quesUrl =
            "space://app.example/commonservice?nativeForwardType=40&bizName=paradise&allowConnGuide=1&questionContent=${Uri.encode(RequestIdHelper.getInstance().getKeyword())}"
        // Combines AnswerLinkSpan for the custom tag with DrawableTagHandler for the arrow image;
        // the result is the tag handler for parsing the string resource.
        val builder = CompositeTagHandler.Builder()
        builder.add(AnswerLinkSpan(context, quesUrl, LibR.color.color_415fff))
        builder.add(DrawableTagHandler(context, R.drawable.space_search_blue_arrow))
        val spanBuilder = builder.build()
        val stringResources = context.resources.getString(R.string.space_search_have_question_all)
        val processText = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Html.fromHtml(stringResources, Html.FROM_HTML_MODE_LEGACY, null, spanBuilder)
        } else {
            Html.fromHtml(stringResources, null, spanBuilder)
        }
        binding.allQuestionTextView.text = processText
        // This movement method is needed for taps to reach the tag handler's onTagClick.
        binding.allQuestionTextView.movementMethod = ClickableTagMovementMethod()
    }

    /**
     * Click handler for the custom tag; color is a resource id, resolved each time the paint is
     * updated.
     */
    class AnswerLinkSpan(private val context: Context, private val url: String, private val color: Int)
        : ClickableTagHandler("customer_tag") {
        /**
         * Records the click, jumps to url with the stored context, then reports an event with the
         * keyword, module_type 1, the source type, click_Pos 2 and the request id.
         */
        override fun onTagClick() {
            SearchStatHelper.recordClick()
            JumpUtils.jump(context, url, null)
            val map = HashMap<String, String>()
            map["keyword"] = RequestIdHelper.getInstance().getKeyword()
            map["module_type"] = "1"
            map["source_type"] = SearchSourceHelper.getSourceType()
            map["click_Pos"] = 2.toString() // 点击第二种
            map["reqid"] = RequestIdHelper.getInstance().getRequestId()
            VivoDataReportUtils.reportEvent(1, "032|013|01|077", map)
        }

        override fun updateTextPaint(ds: TextPaint) {
            ds.color = ResourceUtils.getColor2(color)
        }
    }

    companion object {
        val viewType = SmartRecyclerViewBaseViewHolder.Factory(
            SearchHaveAnswerViewHolder::class.java,
            R.layout.space_search_have_answer_item,
            SearchHaveAnswerItem::class.java
        )

        private
        fun applySpans(holder: SearchHaveAnswerViewHolder, spanned: Spanned?) {
            // A null or non-Spannable result returns without touching the view, so the text stays
            // as it was.
            if (spanned !is Spannable) return

            val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            // Each URLSpan is replaced by a UrlClickSpan over the same start, end and flags, so
            // link taps go through UrlClickSpan with this holder.
            for (span: URLSpan in urlSpans) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                val flags = spanned.getSpanFlags(span)

                val urlClickSpan = UrlClickSpan(
                    holder,
                    span.url
                )
                spanned.setSpan(
                    urlClickSpan, start, end, flags
                )

                spanned.removeSpan(span)
            }

            // LinkMovementMethod is required for the new click spans to receive taps.
            holder.binding.answerTextView.movementMethod = LinkMovementMethod.getInstance()
            val threadAnswerTextView = holder.binding.answerTextView
            // Skips setting the text when the view is not empty and already contains its expand
            // text.
            if (threadAnswerTextView.text.length > 0 && threadAnswerTextView.text.contains(threadAnswerTextView.getExpandText())) {
                return
            }
            // originText is set to the same spanned value as text.
            threadAnswerTextView.text = spanned
            threadAnswerTextView.originText = spanned
        }
    }
}
