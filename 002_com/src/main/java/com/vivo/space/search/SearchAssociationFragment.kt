/*
 * Shows search association suggestions in a recycler list and reports analytics events about them.
 * initView fetches the activity-scoped SearchViewModel, bindViews registers the row holders with a
 * SmartRecyclerViewBaseAdapter, and initListeners collects the view model's actionFlow, sending
 * each ResultState to showResults. initView must run before initListeners, because a null
 * viewModel makes the collect do nothing. bindViews must run before any result arrives, because
 * showResults reads the lateinit recyclerView. showResults reports an event chosen by the type of
 * the first item, trims the list and reports the joined result words. It saves keyword,
 * resultWords and keywordTypes in fields so that onResume can send the same event again.
 */
package com.vivo.space.search

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.searchassociation.data.SearchAssociationActiveItem
import com.vivo.space.search.searchassociation.data.SearchAssociationBannerItem
import com.vivo.space.search.searchassociation.data.SearchAssociationItem
import com.vivo.space.search.searchassociation.data.SearchAssociationProductItem
import com.vivo.space.search.searchassociation.data.SearchAssociationTopicItem
import com.vivo.space.search.data.SearchBaseMviFragment
import com.vivo.space.search.viewholder.SearchAssociationActiveItemViewHolder
import com.vivo.space.search.viewholder.SearchAssociationBannerItemViewHolder
import com.vivo.space.search.viewholder.SearchAssociationItemViewHolder
import com.vivo.space.search.viewholder.SearchAssociationProductItemViewHolder
import com.vivo.space.search.viewholder.SearchAssociationTopicItemViewHolder
import com.vivo.space.search.viewmodel.SearchViewModel
import viewstate.ResultViewState
import io.ClickReporter
import search.report.SearchReporter
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils
import searchstate.RequestIdHelper
import java.util.HashMap

class SearchAssociationFragment : SearchBaseMviFragment() {
    private lateinit var recyclerView: RecyclerView
    private var viewModel: SearchViewModel? = null
    private var adapter: SmartRecyclerViewBaseAdapter? = null
    private var resultWords = ""
    private var keywordTypes = ""
    /**
     * Overwritten by showResults with the association keyword of the last shown row that has a
     * result word. The showResults parameter of the same name shadows this field, which is why
     * that method writes it through this@SearchAssociationFragment.
     */
    private var keyword: String? = ""

    override fun createContentView(): View? {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.space_search_association;
    }

    override fun loadData() {
        arguments?.also {
            it.getInt("com.vivo.space.spkey.SEARCH_FROM", -1); //搜索来源
        }
    }

    override fun initView() {
        // Scoping to the activity gives this fragment the same SearchViewModel and actionFlow as
        // the other search fragments of that activity. The result is null when the fragment is not
        // attached.
        viewModel = activity?.let {
            ViewModelProviders.of(it).get(SearchViewModel::class.java)
        };
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.common_recyclerView);
        val data = ArrayList<Any>();
        // Association rows get a factory with a click callback that passes the tapped keyword and
        // "5" to dealBeforeIntent. The card holders below are registered by their TYPE constants.
        data.add(SearchAssociationItemViewHolder.SearchAssociationItemViewHolderFactory(object :SearchAssociationItemViewHolder.ItemClickCallback{
            override fun onItemClick(keyword: String) {
                viewModel?.dealBeforeIntent(keyword, "5");
            }

        }))
        data.add(SearchAssociationProductItemViewHolder.TYPE)
        data.add(SearchAssociationActiveItemViewHolder.TYPE)
        data.add(SearchAssociationBannerItemViewHolder.TYPE)
        data.add(SearchAssociationTopicItemViewHolder.TYPE)
        adapter = SmartRecyclerViewBaseAdapter(data);
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter);
    }

    override fun initListeners() {
        // lifecycleScope cancels this collection when the fragment's lifecycle is destroyed.
        // Emissions other than ResultState are only logged.
        lifecycleScope.launch {
            viewModel?.actionFlow?.collect{
                when(it) {
                    is ResultViewState.ResultState -> {
                        LogUtils.d(TAG, "ShowResultFragments");
                        showResults(it.items, it.keyword);
                    }
                    else -> {
                        LogUtils.d(TAG, "no observe state");
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rebinds every row so that it is laid out again under the new configuration.
        adapter?.notifyDataSetChanged();
        super.onConfigurationChanged(newConfig)
    }


    private fun showResults(resultItemList: List<BaseItem>, keyword: String?) {
        // Set when position 0 is one of the four card types. It raises the shown row limit, and
        // the bound of the loop below, from 10 to 11.
        var isLegalType = false;
        if (resultItemList.isEmpty()) {
            // For an empty list the adapter keeps its old data and is only hidden. No result event
            // is sent, but the keyword event at the end still fires.
            recyclerView.visibility = View.GONE;
            SearchReporter.reportLoadStatus("1", "1");
        } else {
            SearchReporter.reportLoadStatus("0", "1");
            var singleMap: HashMap<String, String?>
            // Only the first item is checked for a card, so a card anywhere else is treated as a
            // plain row.
            when (resultItemList[0]) {
                is SearchAssociationBannerItem -> {
                    var value = resultItemList[0] as SearchAssociationBannerItem
                    isLegalType = true;
                    // Unlike the other branches, this map is filled directly, so null fields go in
                    // as null rather than the string "null".
                    singleMap = hashMapOf(
                        "source_type" to SearchSourceHelper.getSourceType(),
                        "statTitle" to value.activityName,
                        "content" to value.reportContent,
                        "keyword" to value.associationKeyWord,
                        "reqid" to RequestIdHelper.getRequestId()
                    );
                    VivoDataReportUtils.reportEvent(1, "109|003|02|077", singleMap);
                }
                is SearchAssociationProductItem -> {
                    var value = resultItemList[0] as SearchAssociationProductItem;
                    isLegalType = true;
                    singleMap = hashMapOf(
                        "reqid" to RequestIdHelper.getRequestId()
                    );
                    // Without a spuId the product event carries only reqid.
                    if (value.spuId != null) {
                        putReportValue(singleMap, "spuid", value.spuId);
                        putReportValue(singleMap, "keyword", value.associationKeyWord);
                        putReportValue(singleMap, "content", value.reportContent);
                        putReportValue(singleMap, "name", value.productName);
                        putReportValue(singleMap, "type", value.cardType.toString());
                        putReportValue(singleMap, "source_type", SearchSourceHelper.getSourceType())
                        putReportValue(singleMap, "statId", value.contentId.toString());

                    }
                    VivoDataReportUtils.reportEvent(1, "109|002|02|077", singleMap);
                }
                is SearchAssociationActiveItem -> {
                    var value = resultItemList[0]  as SearchAssociationActiveItem;
                    isLegalType = true;
                    singleMap = hashMapOf(
                        "reqid" to RequestIdHelper.getRequestId()
                    );
                    putReportValue(singleMap, "spuid", value.getSpuId());
                    putReportValue(singleMap, "keyword", value.associationKeyWord);
                    putReportValue(singleMap, "content", value.reportContent);
                    putReportValue(singleMap, "name", value.getTitle());
                    putReportValue(singleMap, "type", value.cardType.toString());
                    putReportValue(singleMap, "source_type", SearchSourceHelper.getSourceType())
                    putReportValue(singleMap, "statId", value.contentId.toString());
                    VivoDataReportUtils.reportEvent(1, "109|002|02|077", singleMap);
                }
                is SearchAssociationTopicItem -> {
                    var value = resultItemList[0] as SearchAssociationTopicItem;
                    isLegalType = true;
                    singleMap = hashMapOf(
                        "reqid" to RequestIdHelper.getRequestId()
                    );
                    putReportValue(singleMap, "spuid", value.spuId);
                    putReportValue(singleMap, "keyword", value.associationKeyWord);
                    putReportValue(singleMap, "content", value.reportContent);
                    putReportValue(singleMap, "name", value.topicTitle);
                    putReportValue(singleMap, "type", value.cardType.toString());
                    putReportValue(singleMap, "source_type", SearchSourceHelper.getSourceType())
                    putReportValue(singleMap, "statId", value.contentId.toString());
                    VivoDataReportUtils.reportEvent(1, "109|002|02|077", singleMap);
                }
                else -> {
                }
            }
            recyclerView.visibility = View.VISIBLE;
            // a card item at the top takes one row in addition to the ten association rows
            val maxCount = if (isLegalType) 11 else 10
            if (resultItemList.size > maxCount) {
                // Example: 15 items with a card on top show items 0 to 10, which is the card plus
                // ten rows. Without a card they show items 0 to 9. subList is a view over the
                // incoming list.
                adapter?.setData(resultItemList.subList(0, maxCount));

            } else {
                adapter?.setData(resultItemList);

            }
        }
        val keywords = StringBuilder()
        val keywordTypesBuilder = StringBuilder()
        // Every item, including a card at position 0, is cast to SearchAssociationItem, so the
        // list must hold only that type or a subtype. The loop runs only over the rows shown.
        for (i in 0 until minOf(resultItemList.size, if (isLegalType) 11 else 10)) {
            val dealWithKeyItem = resultItemList[i] as SearchAssociationItem
            if (!TextUtils.isEmpty(dealWithKeyItem.getAssociationResultWord())) {
                this@SearchAssociationFragment.keyword  = dealWithKeyItem.getAssociationKeyWord();
                keywords.append(dealWithKeyItem.getAssociationResultWord()).append("|")
                // A row of type "CommunityPosts" is written as "1" and any other row as "2". The
                // appends happen in the same iteration as the word, so both strings hold the same
                // number of entries.
                keywordTypesBuilder.append(if (dealWithKeyItem.getType() == "CommunityPosts") "1" else "2").append("|")
            }
        }
        // Each word ends with "|", so the last character is dropped. Example: words "a" and "b"
        // give "a|b|", then resultWords "a|b" and keywordTypes such as "2|1". If no row has a
        // result word, resultWords and keywordTypes keep their earlier values.
        if (!TextUtils.isEmpty(keywords) && keywords.length > 1) {
            resultWords = keywords.substring(0, keywords.length - 1)
            val singleMap = hashMapOf(
                "keyword" to this@SearchAssociationFragment.keyword,
                "result" to resultWords,
                "reqid" to RequestIdHelper.getRequestId(),
                "source_type" to SearchSourceHelper.getSourceType(),
            );
            if (!TextUtils.isEmpty(keywordTypesBuilder) && keywordTypesBuilder.length > 1) {
                keywordTypes = keywordTypesBuilder.substring(0, keywordTypesBuilder.length - 1)
                singleMap.put("keyword_type", keywordTypes);
            }
            VivoDataReportUtils.reportEvent(1, "109|001|02|077", singleMap);
        }
        // This checks the parameter, not the field, so the keyword event fires for every result,
        // empty or not, whenever the query keyword is non-empty.
        if (!TextUtils.isEmpty(keyword)) {
            val singleMap = hashMapOf(
                "keyword" to keyword,
                "source_type" to SearchSourceHelper.getSourceType(),
                "reqid" to RequestIdHelper.getRequestId()
            );
            VivoDataReportUtils.reportEvent(2, "109|000|55|077", singleMap);
        }
    }

    /**
     * Null and empty values are stored as the literal "null", so every key is present in the event
     * map.
     */
    private fun putReportValue(map: HashMap<String, String?>, key:String, value: String?) {
        LogUtils.d(TAG, "checkHashMapKey");
        if (TextUtils.isEmpty(value)) {
            map.put(key, "null")
        } else {
            map.put(key, value);
        }
    }

    override fun onResume() {
        super.onResume();
        // The saved result event is sent again on each resume, but only after showResults has set
        // both keyword and resultWords. keywordTypes is "" if no types were ever built. reqid is
        // read at the time of the resume.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(resultWords)) {
            val singleMap = hashMapOf(
                "keyword" to keyword,
                "result" to resultWords,
                "keyword_type" to keywordTypes,
                "reqid" to RequestIdHelper.getRequestId(),
                "source_type" to  SearchSourceHelper.getSourceType()
            );
            VivoDataReportUtils.reportEvent(1, "109|001|02|077", singleMap);
        }
    }

    companion object {
        private const val TAG = "SearchAssociationFragment"
    }
}
