package com.vivo.space.search.searchresult

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.search.SearchState
import events.HideFilterViewEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector constructor(private val fragment: SearchResultFragment) :
    FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // Other states are ignored.
        if (value is SearchState.ShowResultFragments) {
            LogUtils.debug("SearchResultFragment", "resultFrag result: ${value.searchAllResultWrapper}")
            // The load view is marked successful and HideFilterViewEvent is passed to EventBus.getDefault().h
            // before the new tabs are shown. The fragment handles that event by hiding sortLayout.
            fragment.apply {
                viewBinding.loadView.setLoadState(LoadState.SUCCESS);
                EventBus.getDefault().post(HideFilterViewEvent())
                showChildFragment(value.searchAllResultWrapper);
            }
        }
    }
}
