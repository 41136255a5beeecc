/*
 * Shows the search "no result" page as a RecyclerView list. It collects the state flow of the
 * activity-scoped SearchViewModel. On a ShowNoResultFragments state it builds one mixed list: an
 * optional header of cached search words, then a title, the recommended items and a footer. It
 * hands that list to adapterHelper, which also drives the shared exposure object. Start, stop and
 * enable calls on that object follow the fragment lifecycle. viewBinding is set in
 * createCustomView2 and must exist before initView or showResults run.
 */
package com.vivo.space.search.searchresult.noresult

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.SearchState
import com.vivo.space.search.SearchViewModel
import com.vivo.space.search.base.SearchBaseMviFragment
import com.vivo.space.search.databinding.SpaceSearchNoResultFragmentBinding
import com.vivo.space.search.report.SearchNoResultExposure
import com.vivo.space.search.searchresult.SearchResultWrapper
import com.vivo.space.search.searchresult.noresult.viewholder.SearchNoResultFooterHolder
import com.vivo.space.search.searchresult.noresult.viewholder.SearchNoResultHeaderHolder
import com.vivo.space.search.searchresult.noresult.viewholder.SearchNoResultProductHolder
import com.vivo.space.search.searchresult.noresult.viewholder.SearchNoResultTitleHolder
import app.util5.SearchKeyCache
import kotlinx.coroutines.launch

class SearchNoResultFragment : SearchBaseMviFragment() {

    /**
     * Assigned only in createCustomView2; because it is lateinit, reading it before that throws.
     */
    private lateinit var viewBinding: SpaceSearchNoResultFragmentBinding

    /**
     * Pixel gap placed under the first adapter item; it stays 0 when no context is attached during
     * initView.
     */
    private var itemSpacing: Int = 0
    /**
     * Taken from the activity, so it shares state with other fragments of the same activity; if it
     * is null, observeViewModel collects nothing.
     */
    private var viewModel: SearchViewModel? = null

    /**
     * Shared with adapterHelper through setExposure and also toggled directly by onHiddenChanged.
     */
    private val exposure: SearchNoResultExposure = SearchNoResultExposure()
    private val adapterHelper: SearchTabNoResultManager = SearchTabNoResultManager()

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initParams() {
        viewModel = activity?.let {
            ViewModelProviders.of(it).get(SearchViewModel::class.java)
        }
    }

    override fun initView(view: View) {
        itemSpacing = context?.resources?.getDimensionPixelSize(R.dimen.dp10) ?: 0
        // showResults fills the list with a SearchHeaderResponse, a NoResultTitleBean, the
        // recommend items and a NoResultFooterBean, in the same order as these four factories.
        val list = ArrayList<Any>().apply {
            add(SearchNoResultHeaderHolder.Factory())
            add(SearchNoResultTitleHolder.TitleHolderFactory())
            add(SearchNoResultProductHolder.ProductHolderFactory())
            add(SearchNoResultFooterHolder.Factory())
        }
        adapterHelper.init(viewBinding.recyclerView, SearchTabNoResultAdapter(list))
        adapterHelper.setExposure(exposure)
        viewBinding.recyclerView.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val postion = parent.getChildAdapterPosition(view)
                    // Only adapter position 0 gets the gap: the header when cached keys exist,
                    // otherwise the title row. A view with no adapter position returns -1 and gets
                    // none.
                    if (postion == 0) {
                        outRect.bottom = itemSpacing
                    }
                }
            })
        }
    }

    override fun initListener() {
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // States other than ShowNoResultFragments are only logged, so the list keeps whatever
            // it showed before.
            viewModel?.stateFlow?.collect { state ->
                if (state is SearchState.ShowNoResultFragments) {
                    showResults(state.searchResultWrapper)
                } else {
                    LogUtils.d("SearchNoResultFragment", "no observe state")
                }
            }
        }
    }

    private fun showResults(searchResultWrapper: SearchResultWrapper) {
        viewBinding.recyclerView.visibility = View.VISIBLE
        val list = arrayListOf<Any>()

        // A null result omits the header row; a non-null result with no SearchWord entries still
        // adds a header whose words list is empty.
        val keys = SearchKeyCache.loadKeys(SearchSourceHelper.getSearchFrom())
        if (keys != null) {
            val data = SearchHeaderResponse().apply {
                words = keys.filterIsInstance<SearchHeaderResponse.SearchWord>()
            }
            list.add(data)
        }
        val items = searchResultWrapper.recommendItems
        // Title and footer appear only with at least one recommend item; with 4 items the list
        // gets 6 rows, plus the header when keys exist.
        if (items != null && items.isNotEmpty()) {
            list.add(SearchNoResultTitleHolder.NoResultTitleBean())
            list.addAll(items)
            list.add(SearchNoResultFooterHolder.NoResultFooterBean())
        }
        adapterHelper.apply {
            resetExposePending()
            setProductList(list)
        }
    }

    override fun createCustomView2(): View {
        val binding = SpaceSearchNoResultFragmentBinding.inflate(layoutInflater)
        viewBinding = binding
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity
        // Asks the adapter to refresh so rows are redrawn under the new configuration.
        adapterHelper.notifyAdapterChanged()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding only disables exposure; onPause and onResume separately stop and start it.
        exposure.setEnabled(!hidden)
    }

    override fun onPause() {
        super.onPause()
        adapterHelper.stopExposure()
    }

    override fun onResume() {
        super.onResume()
        adapterHelper.startExposure()
    }

}
