/*
 * Shows the page for a search that finds nothing: a hot search header and recommended products.
 * initView takes the activity-scoped SearchViewModel, bindViews builds a SearchTabNoResultAdapter
 * and hands it to a SearchResultAdapterHelper with a product exposure reporter, and initListeners
 * sends each NoResultState to showResults. The helper holds the recycler binding, the data and the
 * exposure, so configuration, pause and resume callbacks are forwarded to it.
 */
package com.vivo.space.search

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.vivo.space.component.widget.searchheader.SearchHeaderBean
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.data.SearchAllResultWrapper
import com.vivo.space.search.data.SearchBaseMviFragment
import com.vivo.space.search.databinding.SpaceSearchNoResultBinding
import com.vivo.space.search.news.adapter.SearchTabNoResultAdapter
import com.vivo.space.search.news.holder.SearchNoResultFooterHolder
import com.vivo.space.search.news.holder.SearchNoResultHeaderHolder
import com.vivo.space.search.news.holder.SearchNoResultProductHolder
import com.vivo.space.search.news.holder.SearchNoResultTitleHolder
import com.vivo.space.search.news.report.SearchProductNoResultExposure
import com.vivo.space.search.viewmodel.SearchViewModel
import viewstate.ResultViewState
import searchresult.SearchResultAdapterHelper
import searchresult.SearchResultConstants
import kotlinx.coroutines.launch
import searchstate.RequestIdHelper

class SearchNoResultFragment : SearchBaseMviFragment() {
    /**
     * Set in createContentView. bindViews and showResults read it and need that call to have run
     * first.
     */
    private lateinit var viewBinding: SpaceSearchNoResultBinding;
    private var viewModel: SearchViewModel? = null;
    private val adapterHelper = SearchResultAdapterHelper(3);
    override fun createContentView(): View? {
        viewBinding = SpaceSearchNoResultBinding.inflate(layoutInflater);
        return viewBinding.root;
    }

    override fun getLayoutId(): Int {
        // The view comes from the binding in createContentView, not from a layout resource id.
        return 0;
    }

    override fun loadData() {
    }

    override fun initView() {
        viewModel = activity?.let {
            ViewModelProviders.of(it).get(SearchViewModel::class.java)
        };
    }

    override fun bindViews(view: View) {
        val data = ArrayList<Any>();
        // Holder creators for the header, title, product and footer rows, matching the beans and
        // items that showResults puts in the list.
        data.add(SearchNoResultHeaderHolder.Creator());
        data.add(SearchNoResultTitleHolder.TitleHolderCreator());
        data.add(SearchNoResultProductHolder.ProductHolderCreator());
        data.add(SearchNoResultFooterHolder.Creator());
        val adapter = SearchTabNoResultAdapter(data);
        val recyclerView = viewBinding.recyclerView;
        adapterHelper.bindRecyclerView(recyclerView, adapter);

        adapterHelper.setExposureReporter(SearchProductNoResultExposure())
    }

    override fun initListeners() {
        lifecycleScope.launch {
            viewModel?.actionFlow?.collect{
                when(it) {
                    is ResultViewState.NoResultState -> {
                        showResults(it.wrapper);
                    }
                    else -> {
                        LogUtils.d(TAG, "no observe state");
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapterHelper.onConfigurationChanged()
    }

    override fun onPause() {
        super.onPause();
        adapterHelper.onPause()
    }

    override fun onResume() {
        super.onResume();
        adapterHelper.onResume()
    }


    private fun showResults(wrapper: SearchAllResultWrapper) {
        viewBinding.recyclerView.visibility = View.VISIBLE;
        val allItems = ArrayList<Any>()
        // The header is added whenever the list for the current source category is non-null, even
        // if that list is empty.
        val hotSearchList = SearchResultConstants.getHotSearchList(SearchSourceHelper.getSourceCategory());
        if (hotSearchList != null) {
            val holderBean = SearchHeaderBean()
            holderBean.setTitle(RequestIdHelper.HOT_SEARCH_TITLE)
            holderBean.setItems(hotSearchList)
            allItems.add(holderBean)
        }
        val recommendItems = wrapper.recommendItems
        // Example: a hot list and 3 recommendations give 6 items: header, title, 3 products and
        // footer. With no recommendations only the header is shown, and with neither the list is
        // empty.
        if (recommendItems != null && !recommendItems.isEmpty()) {
            allItems.add(SearchNoResultTitleHolder.NoResultTitleBean())
            allItems.addAll(recommendItems)
            allItems.add(SearchNoResultFooterHolder.NoResultFooterBean())
        }
        adapterHelper.setData(allItems)
        // Exposure is counted here only while the fragment is resumed. Otherwise the helper hears
        // of the resume through onResume.
        if (isResumed) {
            adapterHelper.exposeVisibleItems();
        }
    }

    companion object {
        private const val TAG = "SearchNoResultFragment"
    }
}
