/*
 * Binds one AI answer item of a chat list to its view holder and sends the statistics events tied
 * to it. bindItemView is the entry point: it first lets showExecuteLayout claim the item for
 * timeout, customer-service or product-error states. Otherwise it either renders the finished
 * answer through streamOutText along with product, post, function and recommended-question
 * sections, or it shows a loading or stopped state. Exposure reports are guarded by flags on the
 * item and on its GoodsItem entries, so binding the same item again does not repeat them. The
 * remaining helpers build or parse stored chat items with Gson, format counts, and open and report
 * product clicks.
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import account2.UserInfoManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import app.exposure.ServiceReporter
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import app.markdown.render.SizeSpanPlugin
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.symbol.VectorUtils
import clicklisteners.AiChatClickListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.activity.ForumMultiClickListener
import com.vivo.space.forum.activity.PersonalPageClickListener2
import com.vivo.space.forum.activity.fragment.ActionClickListener
import com.vivo.space.forum.activity.fragment.ClickDispatcher
import com.vivo.space.forum.zone.ZoneActionClickListener2
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.search.searchresult.viewholder.SearchItemClickListener
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsBotHistory
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.jsonparser.customservice.CtsResolveItem
import com.vivo.space.service.utils.CtsSkinStyleUtil
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.utils.ServiceStartHelper
import com.vivo.tipshelper.TipsHelperSdk
import ui.scroll.BaseListAdapter
import java.util.regex.Pattern

class AiLlmUtil {
    /**
     * The mutable companion properties are process-wide and shared by every caller; none of the
     * methods below read or write them.
     */
    companion object {
        private const val TAG = "AiLlmUtil"
        @JvmField
        var questionText: String = ""
        @JvmField
        var queryText: String = ""
        @JvmField
        var openId: String = ""
        @JvmStatic
        var aiLlmText: String = ""
        /** The tips parameters sent with a robot question (AiLlmTipsRunnable fetches them). */
        @JvmField
        var tipsParams: String = ""

        /**
         * Rewrites the item's msgInfo as a localized tip followed by text, and marks it msgType
         * 53. Both fields are set before CtsBotHistory.addBotMsg, so the stored entry carries
         * them. The tip resource is picked by isFromBlueLLM.
         */
        fun addBotMsgTip(aiLlmContentItem: AiLlmContentItem, text: String) {
            aiLlmContentItem.msgInfo = BaseApplication.getInstance().resources.getString(if (aiLlmContentItem.isFromBlueLLM) R.string.space_service_cts_ai_add_bot_msg_tip_from_bluellm else R.string.space_service_cts_ai_add_bot_msg_tip) + text
            aiLlmContentItem.msgType = 53
            CtsBotHistory.addBotMsg(aiLlmContentItem)
        }

        //处理大模型下发的带markdown格式的结果
        private fun dealMarkDownTitleChar(messageContent: String): String {
            // Strips a leading Markdown heading marker, checking from six hashes down to one on
            // the text as it is updated, e.g. "### Steps" becomes "Steps".
            var messageText = messageContent

            try {
                // Empty text skips all checks and is returned as is.
                if (messageText.isNotEmpty()) {
                    // Each replace removes every occurrence of that marker in the whole text, not
                    // just the leading one: "## A\n## B" starts with "## " and becomes "A\nB".
                    if (messageText.startsWith("###### ")) {
                        messageText = messageText.replace("###### ", "")
                    }
                    if (messageText.startsWith("##### ")) {
                        messageText = messageText.replace("##### ", "")
                    }
                    if (messageText.startsWith("#### ")) {
                        messageText = messageText.replace("#### ", "")
                    }
                    if (messageText.startsWith("### ")) {
                        messageText = messageText.replace("### ", "")
                    }
                    if (messageText.startsWith("## ")) {
                        messageText = messageText.replace("## ", "")
                    }
                    if (messageText.startsWith("# ")) {
                        messageText = messageText.replace("# ", "")
                    }
                }
            } catch (e: Exception) {
                // On an exception the text is returned as far as it had been stripped.
                LogUtils.error(TAG, "dealMarkDownTitleChar is error")
            }

            return messageText
        }

        /**
         * Blank or null input gives "0", and text that is not a number comes back unchanged, e.g.
         * "abc" stays "abc". Values above 10000 are shown in units of ten thousand with one
         * decimal and a "w" suffix: "12345" becomes 1.2345, which shows as "1.2w". Exactly "10000"
         * is not above the limit and stays "10000".
         */
        fun formatCount(count: String?): String {
            if (count.isNullOrBlank()) return "0"
            val num = count.toDoubleOrNull() ?: return count
            return if (num > 10000) {
                String.format("%.1f", num / 10000) + "w"
            } else {
                count
            }
        }

        /**
         * Switches the holder from loading to text and renders the Markdown answer into
         * tvStreamOut. The aiLlmText parameter shadows the companion property of the same name, so
         * the argument is what gets rendered, and null renders as empty text.
         */
        private fun streamOutText(
            layoutLoading: ViewGroup,
            streamOutLayout: ViewGroup,
            tvStreamOut: TextView,
            streamOutMainLayout: ViewGroup,
            aiLlmText: String?,
            context: Context,
        ) {
            // These visibility changes run before the try block, so the text layout is shown even
            // if rendering fails below.
            layoutLoading.visibility = View.GONE
            streamOutLayout.visibility = View.VISIBLE

            try {
                val aiAnswerStr = dealMarkDownTitleChar(aiLlmText ?: "")
                // The code color comes from the night-mode state of the current configuration: one
                // color resource at night and another by day.
                val nightModeResId = if (LibExtendHelper.updateNightMode(context.resources.configuration)) {
                    color.color_e6ffffff
                } else {
                    color.color_333333
                }
                val codeColor = context.resources.getColor(nightModeResId, null)

                // The text width copies the root layout width, which bindItemView sets to the
                // image width before calling here.
                tvStreamOut.width = streamOutMainLayout.layoutParams.width

                // A new Markwon instance is built on every call. It combines core parsing, soft
                // breaks rendered as new lines, size spans, code highlighting in codeColor, and
                // the AI-specific plugin.
                val builder = Markwon.builder(context)
                builder.usePlugin(CorePlugin.create())
                builder.usePlugin(SoftBreakAddsNewLinePlugin.create())
                builder.usePlugin(SizeSpanPlugin())
                builder.usePlugin(HighlightStyle(codeColor, context))
                builder.usePlugin(AiLlmMarkwonPlugin(context))
                val markwon = builder.build()
                val markdown = markwon.render(markwon.parse(aiAnswerStr))
                // setParsedMarkdown applies the rendered spans to the TextView.
                markwon.setParsedMarkdown(tvStreamOut, markdown)
                LibExtendHelper.setViewNightMode(0, tvStreamOut)
                // LinkMovementMethod makes the link spans in the rendered text clickable.
                tvStreamOut.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Throwable) {
                // Any failure, including one from a plugin, is logged at debug level and leaves
                // the text view as it was.
                LogUtils.debug(TAG, "Marketable is error")
            }
        }

        /**
         * Opens the product page, then sends one click event. A productStatus of 0 prefers shopUrl
         * and falls back to productUrl; any other status does the reverse. For example, with
         * shopUrl "s" and productUrl "p", status 0 jumps to "s" and status 1 jumps to "p".
         */
        private fun trackProductClick(goodsItem: GoodsItem, context: Context, item: AiLlmContentItem, clickPos: String) {
            val jumpUrl = if (goodsItem.productStatus == 0) {
                goodsItem.shopUrl ?: goodsItem.productUrl
            } else {
                goodsItem.productUrl ?: goodsItem.shopUrl
            }
            ServiceStartHelper(context).startServiceEntry(context, 1, false, jumpUrl)
            val keyword = item.userQuery
            val topicId = item.conversationId
            val skuId = goodsItem.skuId
            val hashMap = HashMap<String, String?>()
            // appCode falls back to "paradise" when CtsConfig has not been initialised, so the
            // event is still sent.
            hashMap["appCode"] = if (CtsConfig.isConfigInit()) {
                CtsConfig.config.appCode
            } else {
                "paradise"
            }
            hashMap["tag_content"] = ServiceReporter.getTagContent()
            // The topic id is the item's conversation id and the keyword is its user query. The
            // map allows nullable values, so these may be null.
            hashMap["topic_id"] = topicId
            hashMap["keyword"] = keyword
            hashMap["sku_id"] = skuId
            hashMap["click_Pos"] = clickPos
            // The event is reported immediately, with the click position given by the caller.
            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|038|01|077", hashMap)
        }

        //上报商品第一个位置
        @JvmStatic
        fun reportFirstProductClick(context: Context, item: AiLlmContentItem) {
            //产品卡片 上报点击第一个位置
            val mutableList: List<GoodsItem>? = item.productList
            // Only the first product is used, with click position "2". A null or empty product
            // list opens nothing and sends nothing.
            if (mutableList != null && mutableList.isNotEmpty()) {
                val goodsItem = mutableList[0]
                trackProductClick(goodsItem, context, item, "2")
            }
        }

        //上报商品点击位置
        @JvmStatic
        fun reportProductClick(goodsItem: GoodsItem, context: Context, item: AiLlmContentItem, index: String) {
            // Passes the caller's index string through unchanged as the click position.
            trackProductClick(goodsItem, context, item, index)
        }

        //构建解决方案Item
        @JvmStatic
        fun buildResolveItem(question: String, title: String, desc: String, queryID: String,content:String): CtsResolveItem {
            // Builds a solution card item stamped with the current time. title becomes
            // submitQuestion, desc becomes submitAnswer, question keeps the original question, and
            // content is stored as the plain answer text. The view type 1025 and msgType 19 are
            // the same for every item built here.
            val ctsResolveItem = CtsResolveItem()
            ctsResolveItem.submitQuestion = title
            ctsResolveItem.submitAnswer = desc
            ctsResolveItem.itemViewType = 1025
            ctsResolveItem.msgType = 19
            ctsResolveItem.questionID = queryID
            ctsResolveItem.question = question
            ctsResolveItem.msgTime = System.currentTimeMillis()
            ctsResolveItem.isFromCtsCard = false
            // Both source flags are false, so the item counts as neither a card item nor an
            // AI-model item.
            ctsResolveItem.isFromAiLlm=false
            ctsResolveItem.answerPlainText = content
            try {
                // msgInfo is serialised from the item itself after all other fields are set, so
                // the JSON carries them. If serialisation throws, msgInfo keeps its earlier value
                // and the item is still returned.
                ctsResolveItem.msgInfo = Gson().toJson(ctsResolveItem)
            } catch (e: Exception) {
                LogUtils.error(TAG, "solveCustomServiceItem")
            }
            return ctsResolveItem
        }
        /**
         * 从 msgInfo 组装 ContentItem
         */
        @JvmStatic
        fun parseContentItem(msgInfo: String): AiLlmContentItem? {
            // Returns null when msgInfo cannot be parsed; the exception is logged together with
            // the raw text.
            var ctsAiLlmContentItem: AiLlmContentItem? = null
            try {
                ctsAiLlmContentItem = Gson().fromJson(msgInfo, AiLlmContentItem::class.java)

                //debug 如果开关开，就一直显示
                if (CachePreferences.getInstance().getBoolean("space_cc_ai_llm_history_switch", false)) {
                    val openIdDebug = CachePreferences.getInstance().getString("space_cc_ai_llm_history_openid_str", "")
                    if (TextUtils.isEmpty(openIdDebug)) {
                        ctsAiLlmContentItem?.aiLlmText = BaseApplication.getInstance().resources.getString(R.string.space_service_cts_ai_stop_out)
                    } else {
                        // Entries are compared exactly, so spaces around a semicolon become part
                        // of an entry and stop it from matching.
                        openIdDebug.split(";").forEach { openIdTmp ->
                            val openId = openIdTmp
                            if (openId == UserInfoManager.getInstance().openId) {
                                ctsAiLlmContentItem?.aiLlmText = BaseApplication.getInstance().resources.getString(R.string.space_service_cts_ai_stop_out)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "getCtsAiLlmContentItem is error $msgInfo")
            }

            return ctsAiLlmContentItem
        }

        /**
         * Returns true when the item is in an error-like state and the views have been set for it;
         * bindItemView then stops. Returns false without touching any view otherwise. A timeout or
         * the "customer_service" type shows the contact prompt, and "product_error" shows the
         * boundary questions.
         */
        private fun showExecuteLayout(
            layoutException: ViewGroup,
            layoutLoading: ViewGroup,
            ivLoading: ImageView,
            commodityOutLayout: SpaceLinearLayout,
            streamOutLayout: ViewGroup,
            tvException: TextView,
            layoutBoundary: ViewGroup,
            tvExceptionQuestion1: TextView,
            layoutExceptionQuestion1: ViewGroup,
            tvExceptionQuestion2: TextView,
            layoutExceptionQuestion2: ViewGroup,
            item: AiLlmContentItem,
            context: Context,
            ctsAiExceptionConnect: ViewGroup,
            recyclerView: RecyclerView?
        ): Boolean {
            if (item.isOverTime || ("customer_service" == item.type) || ("product_error" == item.type)) {
                LogUtils.debug(TAG, "showExecuteLayout")
                // Every error state hides the loading, text and product sections and shows the
                // exception layout.
                layoutException.visibility = View.VISIBLE
                streamOutLayout.visibility = View.GONE
                ivLoading.visibility = View.GONE
                layoutLoading.visibility = View.GONE
                commodityOutLayout.visibility = View.GONE
                if (item.isOverTime || ("customer_service" == item.type)) {
                    //每次回来都要判断一下，是否在底部
                    val canScrollVertically = recyclerView?.canScrollVertically(1) ?: true
                    ctsAiExceptionConnect.visibility = View.VISIBLE
                    tvException.visibility = View.VISIBLE
                    layoutBoundary.visibility = View.GONE
                    //显示找客服
                    tvException.text = context.resources.getString(R.string.space_service_cts_ai_exception_overtime_people_tip)
                    ServiceReporter.reportTriggerExpose("4", "4")
                    // Tapping the contact panel is handled by ActionClickListener for this item.
                    ctsAiExceptionConnect.setOnClickListener(ActionClickListener(item, 1))

                    // The list jumps to the last adapter position only when it was already at the
                    // bottom, so the new panel stays in view. With 5 items it scrolls to position
                    // 4, and with none to 0.
                    if (!canScrollVertically) {
                        val count = if (recyclerView != null && recyclerView.adapter != null) recyclerView.adapter?.itemCount ?: 0 else 0
                        //定位到最后
                        recyclerView?.scrollToPosition(if (count > 0) count - 1 else 0)
                    }
                } else {
                    if ("product_error" == item.type) {
                        //底部边界数据
                        if (!item.isExposured) {
                            // The feedback report fires once per item, because isExposured is set
                            // just before it. The same flag also guards the recommended-question
                            // report in bindItemView.
                            item.setIsExposured(true)
                            ServiceReporter.reportAiAnswerFeedback("2", item.userQuery)
                        }
                        ctsAiExceptionConnect.visibility = View.GONE
                        tvException.visibility = View.GONE
                        layoutBoundary.visibility = View.VISIBLE

                        val arrayList = item.boundaryQuestionArray
                        // The two boundary questions are filled only when there are at least two
                        // entries, and entries beyond the second are ignored. With fewer than two,
                        // the rows are not updated here.
                        if (arrayList != null && arrayList.isNotEmpty() && arrayList.size > 1) {
                            tvExceptionQuestion1.text = arrayList[0]
                            // Each question row gets its own listener type, with its own fixed
                            // argument.
                            layoutExceptionQuestion1.setOnClickListener(ForumMultiClickListener(item, 4))
                            tvExceptionQuestion2.text = arrayList[1]
                            layoutExceptionQuestion2.setOnClickListener(ClickDispatcher(item, 2))
                        }
                    }
                }
                return true
            }
            return false
        }

        /**
         * Fills a reused holder for one item. It sets the root width first, then lets
         * showExecuteLayout handle error states. Otherwise it either renders the answer with its
         * product, post, function and question sections, or shows the loading or stopped state.
         * Each branch sets the visibility of the sections it touches.
         */
        @JvmStatic
        fun bindItemView(
            itemHolder: AiLlmStreamOutDelegate.ItemHolder,
            item: AiLlmContentItem,
            context: Context,
            recyclerView: RecyclerView?,
        ) {
            //获取 holder 中的所有 View
            val tvStreamOut = itemHolder.textView
            val layoutLoading = itemHolder.loadingLayout
            val streamOutLayout = itemHolder.streamOutLayout
            val ivLoading = itemHolder.loadingIcon
            val commodityOutLayout = itemHolder.commodityOutLayout
            val commodityBanner = itemHolder.commodityBanner
            val commodityByNowButton = itemHolder.commodityByNowButton
            val layoutException = itemHolder.exceptionLayout
            val ctsAiExceptionConnect = itemHolder.exceptionConnectLayout
            val tvException = itemHolder.exceptionText
            val tvFuncTitle = itemHolder.funcTitle
            val tipsText = itemHolder.tipsText
            val tipsLayout = itemHolder.tipsLayout
            //功能区组件
            val layoutFunc = itemHolder.funcLayout
            val layoutRecommendQuestion = itemHolder.recommendQuestionLayout
            val recyclerViewRecommendQuestion = itemHolder.recommendQuestionRecyclerView
            val layoutLoadingText = itemHolder.loadingText

            val postLine = itemHolder.postLine
            val layoutPostMore = itemHolder.postMoreRoot
            val recyclerViewPost = itemHolder.postRecyclerView
            val layoutMore = itemHolder.moreLayout
            val streamOutMainLayout = itemHolder.rootLayout
            //错误边界
            val layoutBoundary = itemHolder.boundaryLayout
            val tvExceptionQuestion1 = itemHolder.boundaryQuestion1Text
            val layoutExceptionQuestion1 = itemHolder.boundaryQuestion1Layout
            val tvExceptionQuestion2 = itemHolder.boundaryQuestion2Text
            val layoutExceptionQuestion2 = itemHolder.boundaryQuestion2Layout

            val imageWidth = ServiceImageUtils.getImageWidth(context)
            // The root width is set before anything else because streamOutText later copies it to
            // the text view.
            streamOutMainLayout.layoutParams.width = imageWidth
            try {
                // When showExecuteLayout handles the item, the method returns at once and leaves
                // the answer sections as they were. Otherwise the exception layout is hidden.
                if (showExecuteLayout(layoutException, layoutLoading, ivLoading, commodityOutLayout, streamOutLayout, tvException, layoutBoundary, tvExceptionQuestion1, layoutExceptionQuestion1, tvExceptionQuestion2, layoutExceptionQuestion2, item, context, ctsAiExceptionConnect, recyclerView)) {
                    return
                } else {
                    layoutException.visibility = View.GONE
                }

                //不请求与无legeal文本 才显示
                if (!item.startRequest && item.isHaveAnswerTextOut && ("exit_ai" != item.type ) && (("exit_ai_only_show_text" !=item.type)))  {
                    ivLoading.visibility = View.GONE
                    //流式输出
                    streamOutText(layoutLoading, streamOutLayout, tvStreamOut, streamOutMainLayout, item.aiLlmText, context)
                    // Screen type 1 selects the taller card and banner sizes, and two comment
                    // lines below.
                    val screenTypeOrSmall = ScreenSizeUtil.getScreenType(context)
                    /** 商品结果 */
                    val productList = item.productList
                    if (!productList.isNullOrEmpty()) {
                        // Product cards are drawn only once the item asks for a product update, is
                        // done, or comes from history. While none of these holds, the commodity
                        // views keep their current visibility.
                        if (item.isNeedUpdateProductUI || item.done || item.isHistroy) {
                            commodityOutLayout.visibility = View.VISIBLE
                            commodityBanner.visibility = View.VISIBLE
                            // For the card height, more than one product uses dp211 on screen type
                            // 1 and dp197 otherwise; a single product uses dp196 or dp182. For
                            // example, three products on screen type 0 get dp197.
                            commodityOutLayout.layoutParams.height = context.resources.getDimensionPixelOffset(if (productList.size > 1) {
                                if (screenTypeOrSmall == 1) {
                                    dimen.dp211
                                } else {
                                    dimen.dp197
                                }
                            } else {
                                if (screenTypeOrSmall == 1) {
                                    dimen.dp196
                                } else {
                                    dimen.dp182
                                }
                            })

                            commodityBanner.viewPager?.setBackgroundColor(context.resources.getColor(color.transparent, null))
                            commodityBanner.viewPager?.layoutParams?.height = context.resources.getDimensionPixelOffset(if (screenTypeOrSmall == 1) {
                                dimen.dp134
                            } else {
                                dimen.dp119
                            })
                            commodityBanner.setPageMargin(context.resources.getDimensionPixelOffset(dimen.dp16))
                            // The banner adapter renders each GoodsItem as one page with its
                            // image, name, spec brief, price and comment text.
                            commodityBanner.updateData(object : BaseListAdapter<GoodsItem>(context, item.productList) {
                                override fun getLayoutId(): Int =
                                    R.layout.space_service_cts_ai_llm_commodity_quick_view_item

                                override fun bindView(view: View, index: Int, obj: Any) {
                                    val goodsItem = obj as GoodsItem
                                    val mImageView = view.findViewById<ImageView>(R.id.ai_llm_image)!!
                                    ServiceImageUtils.loadImageWithPlaceholder(context, mImageView, goodsItem.imageUrl)
                                    LibExtendHelper.setViewNightMode(0, mImageView)
                                    if (LibExtendHelper.isContextNightMode(context)) {
                                        mImageView.setBackgroundColor(context.resources.getColor(color.color_0dffffff, null))
                                    } else {
                                        mImageView.setBackgroundColor(context.resources.getColor(color.color_f9f9f9, null))
                                    }
                                    try {
                                        if (!goodsItem.skuName.isNullOrEmpty()) {
                                            // The pattern cuts the spec part off the SKU name. For
                                            // "Phone X 12GB+256GB Blue" it matches " 12GB+256GB
                                            // Blue", so the name shows "Phone X" and the brief
                                            // shows "12GB+256GB | Blue". When a name has no match,
                                            // its name and brief views are not set here.
                                            val pattern = Pattern.compile("\\s+\\d+G[a-zA-Z]*\\s*\\+?\\s*\\d+[G|T].*")
                                            val matcher = pattern.matcher(goodsItem.skuName)
                                            if (matcher.find()) {
                                                val matchedString = matcher.group(0) // 提取匹配的字符串部分
                                                //只有有规格走到这里，没有规格就直接显示
                                                if (matchedString != null) {
                                                    val aiLlmName = view.findViewById<TextView>(R.id.ai_llm_name)!!
                                                    aiLlmName.text = goodsItem.skuName?.replace(matchedString, "")
                                                    val aiLlmBrief = view.findViewById<TextView>(R.id.ai_llm_brief)!!
                                                    aiLlmBrief.text = matchedString.trim().replace(" ", " | ")
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        LogUtils.debugWithThrowable(TAG, "formatProductStyle", e)
                                    }
                                    val aiLlmPrice = view.findViewById<TextView>(R.id.ai_llm_price)!!
                                    // Whole prices drop the decimal part: 1999.0 shows as "1999",
                                    // while 1999.5 shows as "1999.5".
                                    aiLlmPrice.text = if (goodsItem.salePrice == goodsItem.salePrice.toInt().toFloat()) goodsItem.salePrice.toInt().toString() else goodsItem.salePrice.toString()
                                    val aiLlmComment = view.findViewById<TextView>(R.id.ai_llm_comment)!!
                                    aiLlmComment.text = goodsItem.comments
                                    FontSizeUtil.restrictViewFontSize(aiLlmComment, 3)
                                    aiLlmComment.maxLines = if (screenTypeOrSmall == 1) 2 else 1
                                    // A tap anywhere on the page goes to AiLlmDualClickListener
                                    // for this product.
                                    view.setOnClickListener(AiLlmDualClickListener(goodsItem, 0, context, item))
                                    // With TalkBack on, the page's name, brief, price and comment
                                    // texts are joined with new lines and stored in tagMap under
                                    // the page index.
                                    if (TalkBackUtils.isTalkBackEnabled()) {
                                        val talkBackContent = java.lang.StringBuilder()
                                        val nameView = view.findViewById<TextView>(R.id.ai_llm_name)
                                        if (nameView != null) {
                                            talkBackContent.append(nameView.text ?: "")
                                        }
                                        talkBackContent.append("\n")
                                        val briefView = view.findViewById<TextView>(R.id.ai_llm_brief)
                                        if (briefView != null) {
                                            talkBackContent.append(briefView.text ?: "")
                                        }
                                        talkBackContent.append("\n")
                                        val priceView = view.findViewById<TextView>(R.id.ai_llm_price)
                                        if (priceView != null) {
                                            talkBackContent.append(priceView.text ?: "")
                                        }
                                        talkBackContent.append("\n")
                                        val commentView = view.findViewById<TextView>(R.id.ai_llm_comment)
                                        if (commentView != null) {
                                            talkBackContent.append(commentView.text ?: "")
                                        }
                                        tagMap.put(index, talkBackContent.toString())
                                    }
                                }
                            })
                            commodityByNowButton.setButtonColor(CtsSkinStyleUtil.getTitleColor(context))
                            // At first the buy button uses AiLlmClickListener. The first page
                            // change replaces it with a GoodsClickListener bound to the selected
                            // position.
                            commodityByNowButton.setOnClickListener(AiLlmClickListener(0, item, context))
                            commodityBanner.setOnPageChangeListener(object : OnPageChangeAdapter() {
                                // A product's exposure is reported at most once while the tips
                                // layout is visible, guarded by its isSelected flag. While the
                                // tips are hidden, the flag is cleared so the exposure can still
                                // be reported after the answer finishes.
                                override fun onPageSelected(position: Int) {
                                    item.productList?.let { list ->
                                        LogUtils.debug(TAG, "onPageSelected... start: ${list.isNotEmpty()}, position $position ")
                                        // Positions past the end of the list are ignored.
                                        if (list.isNotEmpty() && list.size > position) {
                                            LogUtils.debug(TAG, "onPageSelected... isNotEmpty: ${!list[position].isSelected}")
                                            if (tipsLayout.visibility== View.GONE){
                                                list[position].isSelected = false
                                            }else{
                                                if (!list[position].isSelected) {
                                                    val topicId = item.conversationId
                                                    val keyword = item.userQuery
                                                    val skuId = list[position].skuId
                                                    ServiceReporter.reportTopicSkuExpose(keyword, topicId, skuId)
                                                    list[position].isSelected = true
                                                    LogUtils.debug(TAG, "onPageSelected... report")
                                                }
                                            }
                                            commodityByNowButton.setOnClickListener(GoodsClickListener(position, context, item, list))
                                        }
                                    }
                                }
                            })

                            if (TalkBackUtils.isAccessibilitySupported()) {
                                // With accessibility supported, a plain AccessibilityDelegate is
                                // set on the product layout.
                                commodityOutLayout.setAccessibilityDelegate(View.AccessibilityDelegate())
                            }

                            // The first product's exposure follows the same rules as
                            // onPageSelected. tipsLayout's visibility is read here before this
                            // bind updates it near the end of the method, so it reflects the
                            // holder's earlier state.
                            item.productList?.let { list ->
                                LogUtils.debug(TAG, "onPageSelected... report222: ${list.isNotEmpty()}, ${!list[0].isSelected}")
                                if (list.isNotEmpty()) {
                                    if (tipsLayout.visibility == View.GONE) {
                                        list[0].isSelected = false
                                    }else{
                                        if (!list[0].isSelected) {
                                            val topicId = item.conversationId
                                            val keyword = item.userQuery
                                            val skuId = list[0].skuId
                                            ServiceReporter.reportTopicSkuExpose(keyword, topicId, skuId)
                                            list[0].isSelected = true
                                            LogUtils.debug(TAG, "onPageSelected... report333")
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no products, both card views are hidden.
                        commodityOutLayout.visibility = View.GONE
                        commodityBanner.visibility = View.GONE
                    }
                    /** 社区结果 */
                    val postList = item.bbsPostsList
                    if (!postList.isNullOrEmpty()) {
                        postLine.visibility = View.VISIBLE
                        layoutPostMore.visibility = View.VISIBLE

                        // The "more" entry appears only with three or more posts, and its click
                        // goes to AiChatClickListener.
                        if (postList.size > 2) {
                            layoutMore.visibility = View.VISIBLE
                            layoutMore.setOnClickListener(AiChatClickListener(context, item))
                        } else {
                            layoutMore.visibility = View.GONE
                        }

                        recyclerViewPost.layoutManager = LinearLayoutManager(context)
                        val tmpPostList = ArrayList<BbsBean?>()
                        // At most two posts are listed. A list of two or more is cut to its first
                        // two, and a single post is used as is.
                        if (postList.size > 1) {
                            //最多展示两条数据
                            tmpPostList.addAll(postList.subList(0, 2))
                        } else {
                            tmpPostList.addAll(postList)
                        }
                        // A new adapter and layout manager are attached on every bind.
                        val postAdapter = object : RecyclerViewQuickAdapter<BbsBean?>(tmpPostList) {
                            override fun getLayoutId(viewType: Int): Int = R.layout.space_service_cts_ai_llm_post_view_item

                            override fun bindData(vh: VH, itemData: BbsBean?, position: Int) {
                                vh.itemView.findViewById<TextView>(R.id.ai_llm_post_title).text = itemData?.title
                                val ivPost = vh.itemView.findViewById<ImageView>(R.id.ai_llm_post_img)!!
                                //大屏时显示86像素小屏显示52像素
                                val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
                                ivPost.layoutParams.width =
                                    context.resources.getDimensionPixelOffset(if (screenType == 0) dimen.dp52 else dimen.dp86)
                                ServiceImageUtils.loadImageWithPlaceholder(context, ivPost, itemData?.coverUrl)
                                val civAvatar: ImageView = vh.itemView.findViewById<ImageView>(R.id.user_avatar)!!
                                ServiceImageUtils.loadImageWithPlaceholder(context, civAvatar, itemData?.author?.avatarPath)
                                val tvName: TextView = vh.itemView.findViewById<TextView>(R.id.user_name)!!
                                tvName.text = itemData?.author?.nickName
                                val tvView: TextView = vh.itemView.findViewById<TextView>(R.id.post_view_num)!!
                                // The view count goes through formatCount, so "25000" shows as
                                // "2.5w".
                                tvView.text = formatCount(itemData?.viewCount)

                                vh.itemView.setOnClickListener(SearchItemClickListener(context, itemData, item))
                                val ivView: ImageView = vh.itemView.findViewById<ImageView>(R.id.post_views)!!
                                val width = ResourceUtils.getDimensionPixelSize(dimen.dp12, context)
                                VectorUtils.setViewAutoSize(ivView, width, width, 5)
                            }
                        }
                        recyclerViewPost.adapter = postAdapter

                    } else {
                        postLine.visibility = View.GONE
                        layoutPostMore.visibility = View.GONE
                    }

                    /**
                     * 找客服、逻辑判断
                     */
                    if (item.contactPeopleBean != null && !TextUtils.isEmpty(item.contactPeopleBean?.contactPeopleServiceTitle)) {
                        layoutFunc.visibility = View.VISIBLE
                        tvFuncTitle.text = item.contactPeopleBean?.contactPeopleServiceTitle
                        ServiceReporter.reportTriggerExpose("3", "1")
                        layoutFunc.setOnClickListener(PersonalPageClickListener2(item, 1))
                    } else {
                        layoutFunc.visibility = View.GONE
                        val jumpParamsStr: String? = item.deepLinkDataBean?.jumpParams
                        if (jumpParamsStr != null) {
                            // Jump params that fail to parse are logged and treated as absent,
                            // which gives an empty title and a new IntentInfo2.
                            val jumpParamsBean: AiLlmAction? = try {
                                Gson().fromJson(jumpParamsStr, AiLlmAction::class.java)
                            } catch (e: Exception) {
                                LogUtils.error(TAG, "strToJumpParamsBean is error $jumpParamsStr")
                                null
                            }
                            val title = jumpParamsBean?.title ?: ""
                            val intentInfoBean = jumpParamsBean?.intentInfo ?: IntentInfo2()

                            // If the intent fails to serialise, an empty string is passed on
                            // instead.
                            val intentInfoStr = try {
                                Gson().toJson(intentInfoBean)
                            } catch (e: Exception) {
                                LogUtils.error(TAG, "intentInfoBeanToString")
                                ""
                            }

                            // TipsHelperSdk decides from the serialised intent whether the jump
                            // entry is shown. When it is shown, the entry is exposed with the
                            // action title and opens through ZoneActionClickListener2.
                            if (TipsHelperSdk.getInstance().isShowJumpToExperience(context, intentInfoStr)) {
                                layoutFunc.visibility = View.VISIBLE
                                tvFuncTitle.text = title
                                ServiceReporter.reportSkuCardExpose("", title, "3", "5")

                                layoutFunc.setOnClickListener(ZoneActionClickListener2(context, intentInfoStr, title))
                            } else {
                                layoutFunc.visibility = View.GONE
                            }
                        } else {
                            layoutFunc.visibility = View.GONE
                        }
                    }

                    /** 疑问区 */
                    val questionList = item.recommendQuestionList
                    if (!questionList.isNullOrEmpty()) {
                        layoutRecommendQuestion.visibility = View.VISIBLE
                        //图标根据主题更换
                        val recommendAdapter = object : RecyclerViewQuickAdapter<String?>(item.recommendQuestionList) {
                            override fun getLayoutId(viewType: Int): Int = R.layout.space_service_related_question_item

                            override fun bindData(vh: VH, itemData: String?, position: Int) {
                                val tv = vh.getView(R.id.ai_llm_question_text) as TextView
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ServiceCommonUtil.buildSymbolDrawable(vh.itemView.context), null)
                                tv.text = itemData
                                vh.itemView.setOnClickListener(FaqQuestionClickListener(context, itemData, item))
                            }
                        }

                        recyclerViewRecommendQuestion.layoutManager = LinearLayoutManager(context)
                        recyclerViewRecommendQuestion.adapter = recommendAdapter

                        //上报推荐问题展现
                        if (!item.isExposured) {
                            //只有一次机会，这个地方上报错过不在上报
                            val recommendList = item.recommendQuestionList
                            // The questions are joined with "|", so ["a","b"] is sent as "a|b".
                            // They are sent together with the trigger type and the appCode, which
                            // falls back to "paradise".
                            if (recommendList != null) {
                                val aiLlmDepthRecommendQuestionMap = HashMap<String, String?>()
                                aiLlmDepthRecommendQuestionMap["question"] = recommendList.joinToString(separator = "|")
                                aiLlmDepthRecommendQuestionMap["appCode"] = if (CtsConfig.isConfigInit()) {
                                    CtsConfig.config.appCode
                                } else {
                                    "paradise"
                                }
                                aiLlmDepthRecommendQuestionMap["trigger_type"] = item.triggerType
                                VivoDataReportUtils.reportTraceImmediateEvent(1, "169|014|02|077", aiLlmDepthRecommendQuestionMap)
                            }
                            // Setting the flag even here means later binds of the same item skip
                            // this report.
                            item.setIsExposured(true)
                        }
                    } else {
                        layoutRecommendQuestion.visibility = View.GONE
                    }
                    //最后显示tips
                    if (tvStreamOut.text.isNotEmpty() && (item.done || item.isHistroy)) {
                        tipsLayout.visibility = View.VISIBLE
                        commodityBanner.setAutoPlayEnabled(true)
                        tipsText.text = context.getString(R.string.space_service_cts_blue_llm_tips)
                    } else {
                        tipsLayout.visibility = View.GONE
                    }
                } else {
                    // The loading branch hides the answer and product sections before choosing
                    // what the loading row shows.
                    layoutLoading.visibility = View.VISIBLE
                    streamOutLayout.visibility = View.GONE
                    commodityOutLayout.visibility = View.GONE
                    commodityBanner.visibility = View.GONE
                    // Exit types show the stop text without the loading icon. The topic exposure
                    // is reported only for "exit_ai", which is then rewritten to
                    // "exit_ai_only_show_text". A later bind therefore shows the same text without
                    // reporting again.
                    if (("exit_ai" == item.type)||("exit_ai_only_show_text" ==item.type)) {
                        LogUtils.debug(TAG, "exit ai")
                        layoutLoadingText.text = context.resources.getString(R.string.space_service_cts_ai_stop_out)
                        ivLoading.visibility = View.GONE
                        if ("exit_ai" == item.type) {
                            ServiceReporter.reportAiTopicExpose()
                        }
                        item.type = "exit_ai_only_show_text"
                    } else if (item.isManualCancel && layoutLoading.visibility == View.VISIBLE && !item.isHaveAnswerTextOut) {
                        LogUtils.debug(TAG, "stop")
                        layoutLoadingText.text = context.resources.getString(R.string.space_service_cts_ai_stop_out)
                        ivLoading.visibility = View.GONE
                    } else {
                        // Otherwise the text is cleared and Glide plays the loading GIF, using the
                        // dark variant in night mode.
                        LogUtils.debug(TAG, "loading")
                        layoutLoadingText.text = ""
                        val loadingResId = if (LibExtendHelper.updateNightMode(context.resources.configuration)) {
                            R.drawable.space_service_cts_ai_llm_loading_dark
                        } else {
                            R.drawable.space_service_cts_ai_llm_loading
                        }
                        Glide.with(context).asGif().load(loadingResId).into(ivLoading)
                        ivLoading.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // Any exception during binding is logged with its message, and views already set
                // before it keep their state.
                LogUtils.error(TAG, "onBindViewHolder is error: ${e.message}")
            }
        }
    }
}
