/*
 * Runs the search landing screen, which shows past search words, a rotating list of discover
 * words, and two hot product panels. initView takes both view models from the host activity. Until
 * it runs they are null, so the safe calls in initData and observeViewModel send and collect
 * nothing. Two flows drive the screen: searchViewModel.actionFlow brings discover words and
 * submitted search words, and mainViewModel.resultFlow brings history and hot product states. User
 * actions either go back to the view model as SearchMainIntent values through intentChannel, or go
 * to the host SearchActivity to start a search.
 */
package com.vivo.space.search

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import collection.CollectionUtils
import com.torviria.widget.dialog.t
import com.vivo.space.component.widget.searchheader.SearchHeaderData
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.search.data.SearchBaseMviFragment
import com.vivo.space.search.viewmodel.SearchMainViewModel
import com.vivo.space.search.viewmodel.SearchViewModel
import com.vivo.space.search.widget.SearchDiscoverView
import com.vivo.space.search.widget.SearchHistoryWordFloatLayout
import com.vivo.space.search.widget.SearchHotProductView
import com.vivo.space.search.widget.SearchScrollView
import app.ui.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mvi.HistoryViewState
import mvi.ResultViewState
import mvi.SearchMainIntent
import refresh.RefreshTimer
import app.dimen.ResourceUtils

class SearchMainFragment : SearchBaseMviFragment() {

    private lateinit var mainLayout: SearchScrollView
    private lateinit var historyView: Group
    private lateinit var cleanHistory: ImageView
    private lateinit var historyWordLayout: SearchHistoryWordFloatLayout
    private lateinit var discoverLayout: Group
    private lateinit var discoverFreshLayout: SpaceImageView
    private lateinit var discoverFresh: ImageView
    private lateinit var discoverRecyclerView: SearchDiscoverView
    private lateinit var leftHotLayout: SearchHotProductView
    private lateinit var rightHotLayout: SearchHotProductView
    private lateinit var discoverTitle: TextView
    private lateinit var historyTxt: TextView
    /**
     * Holds the word list from the latest non-empty discover state. refreshDiscover reorders it in
     * place and hands it back to the discover view, and updateFreshVisibility compares its size
     * with the shown count.
     */
    private var discoverList: MutableList<SearchHeaderData.SearchHeaderWord>? = null

    /**
     * Number of discover words the view reports as shown. The show-count listener sets it, and
     * refreshDiscover uses it as the size of the block it rotates.
     */
    private var refreshCount = 0
    private var clearHistoryDialog: t? = null
    private var refreshJob: RefreshTimer? = null
    /**
     * Running rotation of the refresh icon. Each refresh animates from this value to 360 more, so
     * the icon keeps turning forward: 0 to 360, then 360 to 720.
     */
    private var rotationAngle = 0f
    private var mainViewModel: SearchMainViewModel? = null
    private var searchViewModel: SearchViewModel? = null

    private fun setDiscoverList(list: MutableList<SearchHeaderData.SearchHeaderWord>?) {
        discoverList = list
    }

    /**
     * Runs the send in a coroutine tied to the fragment lifecycle, because sending on the channel
     * suspends.
     */
    override fun initData() {
        lifecycleScope.launch {
            mainViewModel?.intentChannel?.send(SearchMainIntent.LoadData)
        }
    }

    /**
     * Both view models are scoped to the activity, so every fragment that asks the same activity
     * gets the same instances. If there is no activity, both stay null.
     */
    override fun initView() {
        mainViewModel = activity?.let { ViewModelProviders.of(it).get(SearchMainViewModel::class.java) }
        searchViewModel = activity?.let { ViewModelProviders.of(it).get(SearchViewModel::class.java) }
    }

    /**
     * The gap above the discover title depends on whether the history block sits above it: dp30
     * when history is shown, dp7 when it is not. The margin is only changed when the params are
     * ConstraintLayout params, and setting them back makes the view lay itself out again.
     */
    fun updateTitleMargin(hasHistory: Boolean) {
        var layoutParams = discoverTitle.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = if (hasHistory) {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30, activity)
            } else {
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp7, activity)
            }
        }
        discoverTitle.layoutParams = layoutParams
    }

    override fun bindViews(view: View) {
        mainLayout = view.findViewById(R.id.search_main_layout)
        historyView = view.findViewById(R.id.history_search)
        cleanHistory = view.findViewById(R.id.clean_history)
        historyWordLayout = view.findViewById(R.id.history_word_layout)
        discoverLayout = view.findViewById(R.id.discover_layout)
        discoverFreshLayout = view.findViewById(R.id.discover_fresh)
        discoverFresh = view.findViewById(R.id.discover_fresh)
        discoverRecyclerView = view.findViewById(R.id.discover_recyclerView)
        // The discover view reports how many words fit, and that count decides whether the refresh
        // button shows.
        discoverRecyclerView.setOnShowCountListener { updateFreshVisibility(it) }
        discoverFreshLayout.setOnClickListener { refreshDiscover() }
        leftHotLayout = view.findViewById(R.id.left_layout)
        rightHotLayout = view.findViewById(R.id.right_layout)
        discoverTitle = view.findViewById(R.id.discover_title)
        historyTxt = view.findViewById(R.id.history_txt)
        // Stays hidden until the first HistoryLoaded state arrives, so the screen never shows
        // half-filled.
        mainLayout.visibility = View.GONE

        updateTextColors()
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Discover results and typed search words come from the shared search view model, not
            // from this screen's own view model.
            searchViewModel?.actionFlow?.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    when (value) {
                        is ResultViewState.DiscoverState -> {
                            if (!value.data?.words.isNullOrEmpty()) {
                                discoverLayout.visibility = View.VISIBLE
                                // The view is reset before new words are set, so nothing from the
                                // earlier list is left behind.
                                discoverRecyclerView.reset()
                                discoverRecyclerView.setData(value.data?.words)
                                setDiscoverList(value.data?.words)
                            } else {
                                discoverLayout.visibility = View.GONE
                            }
                            // Sent for empty and non-empty lists alike, so the view model hears
                            // that discover data has arrived in both cases.
                            mainViewModel?.intentChannel?.send(SearchMainIntent.DiscoverLoaded)
                        }
                        is ResultViewState.SearchWordState -> {
                            // Only non-empty words are sent on to be saved as history.
                            if (!TextUtils.isEmpty(value.word)) {
                                mainViewModel?.intentChannel?.send(SearchMainIntent.SaveHistoryWord(value.word))
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
        lifecycleScope.launch {
            // Second collector: it handles history and hot product states from this screen's view
            // model.
            mainViewModel?.resultFlow?.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    when (value) {
                        is HistoryViewState.HistoryLoaded -> {
                            if (value.words.isNullOrEmpty()) {
                                historyView.visibility = View.GONE
                            } else {
                                historyWordLayout.clearWords()
                                historyWordLayout.addWords(value.words)
                                historyView.visibility = View.VISIBLE
                                refreshHistoryLayout()
                            }
                            // Shown on every HistoryLoaded, even an empty one, because the
                            // discover and hot product parts do not depend on history.
                            mainLayout.visibility = View.VISIBLE
                            updateTitleMargin(historyView.visibility == View.VISIBLE)
                        }
                        is HistoryViewState.HistoryCleared -> {
                            // Empties the word layout as well as hiding it, so onHiddenChanged
                            // will also find no words and keep the block hidden.
                            historyWordLayout.clearWords()
                            refreshHistoryLayout()
                            historyView.visibility = View.GONE
                            updateTitleMargin(historyView.visibility == View.VISIBLE)
                            startRefreshTimer()
                        }
                        is HistoryViewState.AddWord -> {
                            // Moves the word to the front and keeps at most 20 words. With 20
                            // words and a new one, the list grows to 21 and the last is dropped.
                            // With a word already in the list, it is removed first, so the size
                            // does not grow.
                            if (!TextUtils.isEmpty(value.word)) {
                                // The word list may not exist yet if no history has loaded, so it
                                // is created before use.
                                if (historyWordLayout.historyWords == null) {
                                    historyWordLayout.initHistoryWords()
                                }
                                if (historyWordLayout.historyWords.contains(value.word)) {
                                    historyWordLayout.removeWord(value.word)
                                }
                                historyWordLayout.historyWords.add(0, value.word)
                                if (historyWordLayout.historyWords.size > 20) {
                                    historyWordLayout.historyWords
                                            .removeAt(historyWordLayout.historyWords.size - 1)
                                }
                                refreshHistoryLayout()
                            }
                        }
                        is HistoryViewState.HotProducts -> {
                            if (value.isSuccess) {
                                // Both panels show only when there are at least two groups and
                                // each of the first two has more than 4 products. For example,
                                // groups of 5 and 4 products hide both panels.
                                if (!value.groups.isEmpty() && value.groups.size > 1) {
                                    if (!value.groups[0].products.isNullOrEmpty() && value.groups[0].products.size > 4) {
                                        if (!value.groups[1].products.isNullOrEmpty() && value.groups[1].products
                                                .size > 4
                                        ) {
                                            leftHotLayout.visibility = View.VISIBLE
                                            rightHotLayout.visibility = View.VISIBLE
                                            leftHotLayout.setData(value.groups[0])
                                            rightHotLayout.setData(value.groups[1])
                                            // Leaves emit early, so the code below that hides the
                                            // panels is skipped only when both panels were filled.
                                            return
                                        }
                                    }
                                }
                            }
                            leftHotLayout.visibility = View.GONE
                            rightHotLayout.visibility = View.GONE
                        }
                        else -> {
                            LogUtils.d(TAG, "no observe state")
                        }
                    }
                }
            })
        }
        // Asks the host activity for data once the collectors have been launched.
        if (activity is SearchActivity) {
            (activity as SearchActivity).requestMainFragmentData()
        }
    }

    /**
     * Words are refreshed only while the fragment is attached, since the layout may need the
     * activity.
     */
    private fun refreshHistoryLayout() {
        if (isAdded) {
            historyWordLayout.refreshWords()
        }
    }

    /**
     * Makes one timer on first use and restarts that same timer on later calls.
     */
    private fun startRefreshTimer() {
        if (refreshJob == null) {
            refreshJob = RefreshTimer(0)
        }
        refreshJob?.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.space_search_main
    }

    override fun createContentView(): View {
        TODO("Not yet implemented")
    }

    /**
     * The discover view and hot panels are paused and resumed together with the fragment.
     */
    override fun onPause() {
        super.onPause()
        discoverRecyclerView.pause()
        leftHotLayout.pause()
        rightHotLayout.pause()
    }

    override fun onResume() {
        super.onResume()
        discoverRecyclerView.resume()
        leftHotLayout.resume()
        rightHotLayout.resume()
    }


    /**
     * The dialog is dismissed and the timer cancelled when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        DialogUtils.dismiss(clearHistoryDialog)
        refreshJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //清除搜索历史
        cleanHistory.setOnClickListener {
            showClearHistoryDialog()
        }
        historyWordLayout.setOnWordClickListener { startSearch(it) }
        discoverRecyclerView.setOnItemClickListener { startSearch(it) }
    }

    /**
     * Does nothing if the host is not a SearchActivity.
     */
    private fun startSearch(word: String) {
        (activity as? SearchActivity)?.startSearch(word)
    }

    /**
     *清除搜索历史词
     */
    private fun showClearHistoryDialog() {
        // Only the positive button sends ClearHistory. The screen then changes when the
        // HistoryCleared state arrives, not here. The dialog is kept in a field so onDestroy can
        // dismiss it.
        val builder = SpaceVDialogBuilder(activity, -3)
        builder.setTitle(R.string.space_search_sure_to_delete)
        builder.setPositiveButton(R.string.space_search_clear_history_word) { _: DialogInterface?, _: Int ->
            lifecycleScope.launch {
                mainViewModel?.intentChannel?.send(SearchMainIntent.ClearHistory)
            }
        }
        builder.setNegativeButton(com.vivo.space.lib.R.string.space_lib_cancel) { _: DialogInterface?, _: Int -> }
        clearHistoryDialog = builder.create()
        clearHistoryDialog?.show()
    }

    /**
     * 刷新区域的控制函数
     */
    private fun updateFreshVisibility(count: Int) {
        // The refresh button shows only when some words are hidden. With 12 words and 8 shown it
        // is visible; with 8 words and 8 shown it is gone.
        refreshCount = count
        if (CollectionUtils.isEmpty(discoverList) || discoverList!!.size <= count) {
            discoverFreshLayout.visibility = View.GONE
        } else {
            discoverFreshLayout.visibility = View.VISIBLE
            discoverFreshLayout.contentDescription = getString(R.string.space_search_refresh)
        }
    }

    /**
     * 刷新发现
     */
    private fun refreshDiscover() {
        if (discoverList != null) {
            // A count of zero, or one larger than the list, leaves the list and the icon
            // unchanged.
            if (refreshCount > 0 && refreshCount <= discoverList!!.size) {
                // The copy is needed because subList is only a view over discoverList and would
                // not keep its items once they are removed. For [a,b,c,d,e] with a count of 2, the
                // result is [c,d,e,a,b].
                val tempList = discoverList!!.subList(0, refreshCount).toMutableList()
                discoverList!!.removeAll(tempList)
                discoverList!!.addAll(tempList)
                tempList.clear()
                discoverRecyclerView.setData(discoverList!!)
                // The icon turns once, using this easing curve over 350 ms.
                val interpolator = PathInterpolator(0.2f, 0f, 0.2f, 1f)
                val objectAnimator = ObjectAnimator.ofFloat(
                        discoverFresh, "rotation", rotationAngle, rotationAngle + 360
                )
                objectAnimator.interpolator = interpolator
                objectAnimator.duration = 350
                objectAnimator.start()
                rotationAngle += 360f
            }
        }
    }

    /**
     * When the fragment is shown again, history visibility is worked out again from the words the
     * layout holds, and the title margin is then matched to it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            if (historyWordLayout.historyWords != null && !historyWordLayout.historyWords.isEmpty()) {
                historyView.visibility = View.VISIBLE
                if (isAdded) {
                    historyWordLayout.refreshWords()
                }
            } else {
                historyView.visibility = View.GONE
            }
            updateTitleMargin(historyView.visibility == View.VISIBLE)
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * 配置变更处理
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Text colors depend on night mode, so they are set again after a configuration change.
        super.onConfigurationChanged(newConfig)
        updateTextColors()
    }

    private fun updateTextColors() {
        // Night mode is read from the application context configuration. Both labels get the same
        // color for the current mode.
        val context = BaseApplication.getAppContext()
        val resources = context.resources
        val isDarkMode = ThemeUtils.isNightMode(context.resources.configuration)
        historyTxt.setTextColor(resources.getColor(if (isDarkMode) com.vivo.space.lib.R.color.color_e6ffffff else com.vivo.space.lib.R.color.color_1b1b1b))
        discoverTitle.setTextColor(resources.getColor(if (isDarkMode) com.vivo.space.lib.R.color.color_e6ffffff else com.vivo.space.lib.R.color.color_1b1b1b))
    }

    companion object {
        /**
         * Tag used for the log message when a result state has no handler.
         */
        private const val TAG = "SearchMainFragment"
    }
}
