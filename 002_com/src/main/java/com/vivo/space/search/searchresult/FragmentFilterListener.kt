package com.vivo.space.search.searchresult

import com.vivo.space.search.widget.SearchFilterLayout

/**
 * When the filter panel closes itself, the result page redraws its filter button for the
 * selection that is left.
 */
class FragmentFilterListener(private val fragment: SearchResultFragment) : SearchFilterLayout.FilterListener {
    override fun onFilterHidden() {
        fragment.updateTabVisibility()
    }
}
