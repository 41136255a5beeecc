/*
 * Shows the search-suggestion list for the current query and sends exposure statistics about it.
 * initView builds a RecyclerView whose adapter knows one factory per item kind. initData then
 * collects the shared SearchViewModel's state flow, and each ShowAssociationFragments state goes
 * to handleAssociationResult, which fills the list, reports the first item when it is a card, and
 * builds pipe-joined keyword and result strings. Those strings are kept in fragment fields so
 * onResume can send the same result report again when the fragment becomes visible. ModeText
 * events from EventBus build up expandWords, which is joined into both result reports.
 */
package com.vivo.space.search.searchassociation

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.R
import com.vivo.space.search.SearchState
import com.vivo.space.search.SearchViewModel
import com.vivo.space.search.base.SearchBaseMviFragment
import com.vivo.space.search.searchassociation.data.SearchAssociationActiveItem
import com.vivo.space.search.searchassociation.data.SearchAssociationBannerItem
import com.vivo.space.search.searchassociation.data.SearchAssociationItem
import com.vivo.space.search.searchassociation.data.SearchAssociationProductItem
import com.vivo.space.search.searchassociation.data.SearchAssociationTopicItem
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationActiveItemViewHolder
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationBannerItemViewHolder
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationProductItemViewHolder
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationTopicItemViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import app.stats.VivoDataReportUtils
import search.report.SearchReporter
import search.state.SearchWordState
import app.data2.ModeText

/*
 * 搜索联想词界面
 */
class SearchAssociationFragment : SearchBaseMviFragment() {
    /**
     * Taken from the host activity's ViewModelProviders, so every caller using the same activity
     * gets the same instance; stays null if initParams found no activity, and then every ?. call
     * below is skipped.
     */
    private var viewModel: SearchViewModel? = null
    private var adapter: SmartRecyclerViewBaseAdapter? = null
    /**
     * Set only in initView; handleAssociationResult reads it, so a state handled before initView
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    override fun createCustomView2(): View {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.space_search_association_fragment
    }

    override fun initParams() {
        // activity is null when the fragment is not attached, which leaves viewModel null and
        // turns the state collection in initData into a no-op.
        viewModel = activity?.let {
            ViewModelProviders.of(it).get(SearchViewModel::class.java)
        }
    }

    override fun initListener() {
        if (arguments != null) {
            requireArguments().getInt("com.vivo.space.spkey.SEARCH_FROM", -1)
        }
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.common_recyclerView)
        // One factory for each BaseItem kind that handleAssociationResult can pass to the adapter:
        // plain suggestion, product, activity, banner and topic.
        val viewHolderList: MutableList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> =
            ArrayList()
        viewHolderList.add(
            SearchAssociationItemViewHolder.ViewHolderFactory(object :
                SearchAssociationItemViewHolder.SearchItemClickCallback {
                // Only plain suggestion rows get a click callback from this fragment; the tapped
                // word goes back through the shared view model so the host handles the new search.
                override fun onSearchItemClick(keyWord: String) {
                    //切换keyword词
                    viewModel?.dealBeforeIntent(keyWord, "5")
                }
            })
        ) //搜索联想词列表条目实体item
        viewHolderList.add(SearchAssociationProductItemViewHolder.FACTORY)
        viewHolderList.add(SearchAssociationActiveItemViewHolder.FACTORY)
        viewHolderList.add(SearchAssociationBannerItemViewHolder.FACTORY)
        viewHolderList.add(SearchAssociationTopicItemViewHolder.FACTORY)
        // The adapter starts empty; rows appear only once setItems is called from
        // handleAssociationResult.
        adapter = SmartRecyclerViewBaseAdapter(viewHolderList)
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    override fun initData() {
        // 监听state
        lifecycleScope.launch {
            // collect suspends for as long as lifecycleScope lives and ends when the fragment is
            // destroyed; if viewModel is still null here, nothing is ever collected.
            viewModel?.stateFlow?.collect(ResultStateCollector(this@SearchAssociationFragment))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rebinds every row after a configuration change, before the base class handles the
        // change.
        adapter?.notifyDataSetChanged()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not just while visible, so ModeText events
        // keep updating expandWords even when the fragment is hidden.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理联想词结果数据
     */
    private class ResultStateCollector(private val fragment: SearchAssociationFragment) :
        FlowCollector<SearchState> {
        /**
         * Runs on lifecycleScope's main dispatcher, so handleAssociationResult may touch views
         * directly; states other than ShowAssociationFragments are only logged.
         */
        override suspend fun emit(value: SearchState) {
            if (value is SearchState.ShowAssociationFragments) {
                LogUtils.debug("SearchAssociationFragment", "ShowResultFragments")
                val associationResultList = value.associationResult
                val word = value.searchWord
                handleAssociationResult(fragment, associationResultList, word)
            } else {
                LogUtils.debug("SearchAssociationFragment", "no observe state")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ModeText) {
        // Mode 0 adds the text unless it is already present, keeping first-arrival order; any
        // other mode clears the list. Example: ("a",0), ("b",0), ("a",0) gives [a, b], reported as
        // "a|b".
        if (event.mode == 0) {
            if (!expandWords.contains(event.text)) expandWords.add(event.text)
        } else
            expandWords.clear()
    }

    /**
     * Pipe-joined values with the trailing separator removed; written only by the delayed task in
     * handleAssociationResult, and empty until that task has run once.
     */
    private var result = ""
    private var keywordType = ""

    override fun onResume() {
        super.onResume()
        // Sends nothing until a result string exists and while the fragment is hidden;
        // keyword_type may be an empty string if no types were recorded.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(result) && !isHidden) {
            val map = HashMap<String, String>()
            map["keyword"] = keyword
            map["result"] = result
            map["keyword_type"] = keywordType
            map["reqid"] = SearchWordState.getLoopWord()
            map["source_type"] = SearchSourceHelper.getSourceType()
            //加上page_from字段
            map["page_from"] = SearchWordState.getLoopWordType()
            //加上expand_word字段
            map["expand_word"] = if (expandWords.isEmpty()) "" else expandWords.joinToString("|")
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "109|001|02|077", map
            )
        }
    }

    //保存关键字
    private var keyword: String = ""

    //搜索联想词上报的结果集合
    private val expandWords = ArrayList<String>()
    companion object {


        /**
         * 处理联想词结果数据
         */
        private fun handleAssociationResult(
            fragment: SearchAssociationFragment,
            associaList: ArrayList<BaseItem>,
            word: String
        ) {
            // Extra row allowance for a leading card: stays 1 when the first item is a banner,
            // product, activity or topic item, and becomes 0 otherwise.
            var number = 1
            // An empty list hides the RecyclerView but leaves the adapter's old items in place;
            // the loop below then runs zero times, so the delayed report sends nothing.
            if (associaList.isEmpty()) {
                //未检索到关键词
                fragment.recyclerView.visibility = View.GONE
                SearchReporter.reportLoadStatus("1", "1")
            } else {
                //检索到了关键词
                SearchReporter.reportLoadStatus("0", "1")
                // Only the first item decides which card exposure event is sent; at most one of
                // them is sent per result.
                val itemType = associaList[0]
                when (itemType) {
                    //搜索-Banner位置卡片曝光
                    is SearchAssociationBannerItem -> {
                        val map = HashMap<String, String>()
                        map["source_type"] = SearchSourceHelper.getSourceType()
                        map["statTitle"] = itemType.activityName
                        map["content"] = itemType.reportContent
                        map["keyword"] = itemType.associationKeyWord
                        // 加上reqid字段
                        map["reqid"] = SearchWordState.getLoopWord()
                        //加上page_from字段
                        map["page_from"] = SearchWordState.getLoopWordType()
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "109|003|02|077", map
                        )
                    }

                    is SearchAssociationProductItem -> {
                        // 数据item
                        // 搜索-第一条结果曝光
                        val map = HashMap<String, String>()
                        // 加上reqid字段
                        map["reqid"] = SearchWordState.getLoopWord()
                        // A product with a null spuId sends only reqid and page_from; otherwise
                        // every field is written, with empty values stored as "null".
                        if (itemType.spuId != null) {
                            val firstItem = associaList[0] as SearchAssociationProductItem
                            putReportValue(map, "spuid", firstItem.spuId)
                            putReportValue(map, "keyword", firstItem.associationKeyWord)
                            putReportValue(map, "content", firstItem.reportContent)
                            putReportValue(map, "name", firstItem.productName)
                            putReportValue(map, "type", firstItem.cardType.toString())
                            putReportValue(map, "source_type", SearchSourceHelper.getSourceType())
                            putReportValue(map, "statId", firstItem.contentId.toString())
                        }
                        //加上page_from字段
                        map["page_from"] = SearchWordState.getLoopWordType()
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "109|002|02|077", map
                        )
                    }

                    is SearchAssociationActiveItem -> {
                        //活动item
                        // 搜索-第一条结果曝光
                        val map = HashMap<String, String>()
                        // 加上reqid字段
                        map["reqid"] = SearchWordState.getLoopWord()
                        // Same object as itemType; the cast just gives a typed local name for the
                        // field reads.
                        val activityItem = associaList[0] as SearchAssociationActiveItem
                        putReportValue(map, "spuid", activityItem.spuId)
                        putReportValue(map, "keyword", activityItem.associationKeyWord)
                        putReportValue(map, "content", activityItem.reportContent)
                        putReportValue(map, "name", activityItem.title)
                        putReportValue(map, "type", activityItem.cardType.toString())
                        putReportValue(map, "source_type", SearchSourceHelper.getSourceType())
                        putReportValue(map, "statId", activityItem.contentId.toString())
                        //加上page_from字段
                        map["page_from"] = SearchWordState.getLoopWordType()
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "109|002|02|077", map
                        )
                    }

                    is SearchAssociationTopicItem -> {
                        //话题item
                        // 搜索-第一条结果曝光
                        val map = HashMap<String, String>()
                        // 加上reqid字段
                        map["reqid"] = SearchWordState.getLoopWord()
                        val topicItem = associaList[0] as SearchAssociationTopicItem
                        putReportValue(map, "spuid", topicItem.spuId)
                        putReportValue(map, "keyword", topicItem.associationKeyWord)
                        putReportValue(map, "content", topicItem.reportContent)
                        putReportValue(map, "name", topicItem.topicTitle)
                        putReportValue(map, "type", topicItem.cardType.toString())
                        putReportValue(map, "source_type", SearchSourceHelper.getSourceType())
                        putReportValue(map, "statId", topicItem.contentId.toString())
                        //加上page_from字段
                        map["page_from"] = SearchWordState.getLoopWordType()
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "109|002|02|077", map
                        )
                    }

                    else -> {
                        number = 0
                    }
                }
                fragment.recyclerView.visibility = View.VISIBLE
                // Caps the list at 10 rows plus the card allowance. Example: 15 items led by a
                // banner show the first 11; led by a plain suggestion, the first 10.
                if (associaList.size > 10 + number) {
                    //最多显示10条数据，首条为卡片时多显示一条
                    fragment.adapter?.setItems(
                        associaList.subList(
                            0,
                            10 + number
                        )
                    )
                } else {
                    fragment.adapter?.setItems(associaList)
                }
            }
            val resultBuilder = StringBuilder()
            val typeBuilder = StringBuilder()

            // Scans exactly the rows that were shown. Items with an empty associationResultWord
            // are skipped, and keyword ends up as the keyword of the last item that was not
            // skipped. Example: words "x" (CommunityPosts) and "y" (other type) give "x|y|" and
            // "1|2|".
            for (i in 0 until minOf(associaList.size, 10 + number)) {
                val item = associaList[i] as SearchAssociationItem
                if (!TextUtils.isEmpty(item.associationResultWord)) {
                    fragment.keyword = item.associationKeyWord
                    resultBuilder.append(item.associationResultWord)
                    resultBuilder.append("|")
                    typeBuilder.append(if (item.type == "CommunityPosts") "1" else "2")
                    typeBuilder.append("|")
                }
            }
            //延迟上报
            val mHandler = Handler(Looper.getMainLooper())
            // Runs on the main looper after 1000 ms; result and keywordType change only at that
            // point, so an onResume within that second still sees the previous values.
            mHandler.postDelayed({
                //上报联想词关键字转换关系
                if (!TextUtils.isEmpty(resultBuilder) && resultBuilder.length > 1) {
                    fragment.result = resultBuilder.substring(0, resultBuilder.length - 1)
                    val map = HashMap<String, String>()
                    map["keyword"] = fragment.keyword
                    map["result"] = fragment.result
                    map["reqid"] = SearchWordState.getLoopWord()
                    map["source_type"] = SearchSourceHelper.getSourceType()
                    // keyword_type is added only if at least one type was appended; otherwise it
                    // is left out of the map, while onResume sends the field as an empty string.
                    if (!TextUtils.isEmpty(typeBuilder) && typeBuilder.length > 1) {
                        fragment.keywordType =
                            typeBuilder.substring(0, typeBuilder.length - 1)
                        map["keyword_type"] = fragment.keywordType
                    }
                    //加上page_from字段
                    map["page_from"] = SearchWordState.getLoopWordType()
                    // Joined in the order the ModeText events arrived, or an empty string when no
                    // word has been collected.
                    map["expand_word"] = if (fragment.expandWords.isEmpty()) "" else fragment.expandWords.joinToString("|")
                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "109|001|02|077", map
                    )
                }
            }, 1000)
            //上报联想词
            if (!TextUtils.isEmpty(word)) {
                val map = hashMapOf("keyword" to word)
                map["source_type"] = SearchSourceHelper.getSourceType()
                // 加上reqid字段
                map["reqid"] = SearchWordState.getLoopWord()
                //加上page_from字段
                map["page_from"] = SearchWordState.getLoopWordType()

                VivoDataReportUtils.reportTraceImmediateEvent(
                    2,
                    "109|000|55|077", map
                )
            }
        }

        //写入上报字段，空值写入"null"
        private fun putReportValue(
            map: HashMap<String, String>,
            key: String,
            value: String?
        ) {
            LogUtils.debug("SearchAssociationFragment", "checkHashMapKey")
            // TextUtils.isEmpty is true for both null and "", so both are stored as the literal
            // "null" string and every key still appears in the report; the !! below cannot throw
            // for that reason.
            if (TextUtils.isEmpty(value)) {
                map.put(key, "null")
            } else {
                map.put(key, value!!)
            }
        }
    }
}
