package com.vivo.space.search

import android.view.View
import com.vivo.space.lib.widget.loadingview.LoadState

/**
 * 点击刷新推荐内容按钮业务层响应
 * @param activity 搜索结果页
 * @param searchWord 搜索关键字
 */
class ReloadRecommendClickListener(
    val activity: SearchActivity,
    val searchWord: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null load view throws the same error as an unset lateinit read, so a click before it
        // is set fails loudly.
        val loadView = activity.getLoadView()
            ?: throw UninitializedPropertyAccessException("lateinit property loadView has not been initialized")
        loadView.setLoadState(LoadState.LOADING)
        SearchActivity.setSearchContentOf(activity, searchWord)
        SearchActivity.startSearchFromHistory(activity, searchWord)
        // The reload runs in the activity's lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        activity.tryReloadRecommendWords()
    }
}
