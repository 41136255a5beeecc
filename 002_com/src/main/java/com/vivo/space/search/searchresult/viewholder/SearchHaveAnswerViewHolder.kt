/*
 * Renders a search result card for a question that has an answer, whose HTML content is parsed on
 * a background coroutine and then bound with its links swapped for a custom span and the bean's
 * keywords highlighted. onBind stores the bean through the base class, starts the parse and builds
 * a tip line whose custom tag opens a customer-service page for the current search word. When the
 * tag is clicked, CustomerTagSpan jumps to that page and reports the click. Card background, text
 * colours and icon follow night mode on every bind.
 */
package com.vivo.space.search.searchresult.viewholder

import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import app.ui.DialogUtils
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.R
import com.vivo.space.search.SearchActivity
import com.vivo.space.search.databinding.SpaceSearchHaveAnswerItemBinding
import com.vivo.space.search.searchresult.data.SearchChoiceBean
import com.vivo.space.utils.CommonStartHelper
import app.device.SystemInfoUtils
import jump.JumpHelper as PageJumpHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import search.state.SearchWordState
import span2.HtmlTagHandler
import span2.ImageGetterFactory
import span2.ImageTagSpan
import span2.ClickableTagSpan
import span2.NoSelectLinkMovement

class SearchHaveAnswerViewHolder(itemView: View): SearchResultBaseViewHolder(itemView) {
    companion object {
        @JvmStatic
        val viewType = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            SearchHaveAnswerViewHolder::class.java,
            R.layout.space_search_have_answer_item,
            SearchChoiceBean::class.java
        )
    }
    private val binding = SpaceSearchHaveAnswerItemBinding.bind(itemView)

    /**
     * Clickable span placed by the tip's tag handler; color is a colour resource id, not a colour
     * value, and is resolved only when the paint is styled.
     */
    class CustomerTagSpan(
        private val context: Context,
        private val url: String,
        private val color: Int
    ) : ClickableTagSpan("customer_tag") {

        // The jump is started before the click event is reported, with module_type 1 and click_Pos
        // 2 and the current search source as keyword.
        override fun onSpanClick() {
            PageJumpHelper.beforeJump()
            CommonStartHelper.startByForwardType(context, url, null)
            val reportMap = HashMap<String, String>()
            reportMap["keyword"] = SearchWordState.getInstance().source
            reportMap["module_type"] = "1"
            reportMap["source_type"] = SearchSourceHelper.getSourceType()
            reportMap["click_Pos"] = "2"
            reportMap["reqid"] = SearchWordState.getSavedKeyword()
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "032|013|01|077",
                reportMap
            )
        }

        // Resolves the resource id on every repaint, so the colour tracks the theme in effect at
        // draw time.
        override fun applyPaintStyle(ds: TextPaint) {
            ds.color = ResourceUtils.getColor2(color)
        }
    }

    /**
     * Takes the parsed answer; if it is null or not Spannable, the text view is left unchanged.
     */
    private fun bindSpannedText(spanned: Spanned?) {
        val tv = binding.customerContent
        if (spanned is Spannable) {
            // URLSpan 特殊处理
            val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            // getSpans returns an array copy, so spans can be replaced while iterating; each new
            // span keeps the old range and flags, and is set before the URLSpan is removed.
            urlSpans.forEach {
                val start = spanned.getSpanStart(it)
                val end = spanned.getSpanEnd(it)
                val flags = spanned.getSpanFlags(it)
                val url = it.url
                val span = HaveAnswerLinkSpan(this, url)
                spanned.setSpan(span, start, end, flags)
                spanned.removeSpan(it)
            }
            // Link spans only receive taps once a movement method is set.
            tv.movementMethod = LinkMovementMethod.getInstance()
            val searchBean = item
            // Keyword highlighting needs a builder and a bound bean; otherwise the spanned text is
            // shown as it is.
            if ((spanned is SpannableStringBuilder) && (searchBean != null)) {
                val spanString = spanned as SpannableStringBuilder?
                val keywords = searchBean.highLightWords
                val context = AppContext.getApplication()
                val isNight = LibExtendHelper.isContextNightMode(context)
                // Picks the same colour as HighlightColor.highlightColor in the base class: night
                // mode uses the 546fff or F1BB30 variant, day mode the 415fff or F0B419 variant,
                // with the F-prefixed ones on IQOO model names.
                val color = if (isNight) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) LibR.color.color_F1BB30 else LibR.color.color_546fff
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) LibR.color.color_F0B419 else LibR.color.color_415fff
                }
                val highlightColor = context.getColor(color)
                tv.setText(DialogUtils.highlightSpans(spanString, keywords, highlightColor), TextView.BufferType.SPANNABLE)
            } else {
                tv.text = spanned
            }
        }
    }

    /**
     * Calls super first so item holds this bean before the coroutine compares against it.
     */
    override fun onBind(position: Int, data: Any) {
        super.onBind(position, data)
        if (data is SearchChoiceBean) {
            val resultBean = data
            val content = resultBean.content
            val context = context
            val imageGetter = ImageGetterFactory.createImageGetter(context)
            val isNight = LibExtendHelper.isContextNightMode(context)
            // Unlike the highlight colour, the link colour depends on night mode only, not on the
            // device model.
            val color = if (isNight) context.resources.getColor(LibR.color.color_546fff) else context.resources.getColor(LibR.color.color_415fff)
            binding.customerContent.setLinkTextColor(color)
            // Parsing is started only when the holder's context is a SearchActivity, so in any
            // other host the answer text is never filled in.
            if (context is SearchActivity) {
                context.lifecycleScope.launch {
                    // Parse the HTML content off the main thread
                    val result = withContext(Dispatchers.IO) {
                        Html.fromHtml(content, 0, imageGetter, null)
                    }
                    // The holder may be recycled and rebound while parsing runs; a result whose
                    // bean is no longer the bound item is dropped so it cannot overwrite newer
                    // content.
                    if (item !== resultBean) return@launch
                    bindSpannedText(result)
                }
            }
            LogUtils.d("SearchHaveAnswerViewHolder", "onBindData checked keyword = ${SearchWordState.getInstance().source}")
            // The question is the current search source, not this bean's content; Uri.encode
            // percent-encodes it, so "battery life" becomes "battery%20life".
            val forwardUrl = "space://app.example/commonservice?nativeForwardType=" +
                    "40&bizName=paradise&allowConnGuide=1&questionContent=${Uri.encode(SearchWordState.getInstance().source)}"
            // The handler carries a clickable tag span and an image span that handle the custom
            // tags in the tip string.
            val handlerBuilder = HtmlTagHandler.HtmlTagHandlerBuilder()
            handlerBuilder.addSpan(CustomerTagSpan(context, forwardUrl, LibR.color.color_415fff))
            handlerBuilder.addSpan(ImageTagSpan(context, R.drawable.space_search_blue_arrow))
            val handler = handlerBuilder.handler
            // The tip string is a local resource, so it is parsed on the main thread, with no
            // image getter.
            binding.customerTip.text = Html.fromHtml(context.resources.getString(R.string.space_search_have_question_all), 0, null, handler)
            binding.customerTip.movementMethod = NoSelectLinkMovement()
        }
        // Theme colours and the icon are applied even when data is not a SearchChoiceBean.
        setTextColorByTheme(binding.customerContent, LibR.color.color_000000, LibR.color.color_e5ffffff)
        setTextColorByTheme(binding.customerTip, LibR.color.color_000000, LibR.color.color_e5ffffff)
        setTextColorByTheme(binding.customerTitle, LibR.color.color_666666, LibR.color.color_73ffffff)

        val resId = R.drawable.space_search_customer_icon
        val resIdDark = R.drawable.space_search_customer_icon_dark
        val imgView = binding.customerIcon
        val isNight = LibExtendHelper.isContextNightMode(context)
        if (isNight) {
            imgView.setImageResource(resIdDark)
        } else {
            imgView.setImageResource(resId)
        }
    }
}
