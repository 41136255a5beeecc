/*
 * Runs the search page: one search box above a container that holds four fragments (home,
 * association, result and no-result), and each show*Fragments method shows one of them and hides
 * the other three. Input from the text watcher, key listener, click handlers and EventBus events
 * reaches handleTextChanged, submitSearch or startSearch. These send SearchAction messages on the
 * view model's actionChannel. The collector started in onCreate turns each SearchState from
 * stateFlow into a fragment switch, a load-view state or a new search. The flags
 * isTextChangeEnabled and isResultShowing tie these paths together. onCreate must run first: it
 * reads the intent extras, builds or restores the fragments, starts observing and may prepare the
 * entry animator.
 */
package com.vivo.space.search

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.activity.fragment.SwitchSupplier
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.base.SearchBaseActivity
import com.vivo.space.search.searchassociation.SearchAssociationFragment
import com.vivo.space.search.searchhome.SearchHomeFragment
import com.vivo.space.search.searchresult.SearchResultFragment
import com.vivo.space.search.searchresult.noresult.SearchNoResultFragment
import com.vivo.space.search.widget.SearchHeader
import com.vivo.space.component.widget.searchheader.SearchWordsManager
import com.vivo.space.utils.CommonStartHelper
import app.util5.AppUiUtils
import app.util5.ForumUiUtils
import app.util5.SearchKeyCache
import app.stats.VivoDataReportUtils
import app.data2.SearchHeaderItemHolder
import app.data2.SearchCloseEvent
import app.data2.SearchEvent
import bridge.BridgeCenter
import search.state.SearchWordState
import search.report.SearchReporter
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import textcheck.ContextHolder

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this router path so the page can be opened by path; the extras it understands
 * are the ones read at the top of onCreate.
 */
@Route(path = "/search/search_activity")
class SearchActivity : SearchBaseActivity() {

    // 视图属性
    private lateinit var loadView: SmartLoadView
    /**
     * Null unless onCreate found the container, got a positive startDistance and read a cached
     * animation version within 1..SDK_INT; onDestroy cancels it if it is still running.
     */
    private var transitionAnimator: ValueAnimator? = null

    /**
     * Every view below is looked up lazily on first access, so none of them may be touched before
     * setContentView in onCreate.
     */
    private val searchButton: SpaceTextView by lazy { findViewById<SpaceTextView>(R.id.search) }
    private val searchBarLayout: SpaceRelativeLayout by lazy(SearchIconLayoutFunction(this))
    private val searchEditText: EditText by lazy(SearchInputFunction(this))
    private val searchHintView: SpaceTextView by lazy(SearchInputHintFunction(this))
    /**
     * The cast runs on first access; if the supplier returns anything other than a TextView, that
     * first access throws ClassCastException.
     */
    private val searchHintLabel: TextView by lazy { SearchLabelFunction(this, 0).invoke() as TextView }
    private val searchContainerLayout: RelativeLayout by lazy { SwitchSupplier(this, 2).invoke() as RelativeLayout }
    private val closeButton: ImageView by lazy { SearchDeleteFunction(this, 0).invoke() as ImageView }
    private val searchHeader: SearchHeader by lazy(SearchTitleBarFunction(this))
    private val rootLayout: RelativeLayout by lazy(SearchRootLayoutFunction(this))

    /**
     * Set in onCreate through ViewModelProvider, so it outlives configuration changes; any method
     * that reaches it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: SearchViewModel
    /**
     * Created eagerly for a fresh start; when onCreate gets a saved state, these four are replaced
     * by the instances the FragmentManager restored.
     */
    private var homeFragment: SearchHomeFragment = SearchHomeFragment()
    private var resultFragment: SearchResultFragment = SearchResultFragment()
    private var noResultFragment: SearchNoResultFragment = SearchNoResultFragment()
    private var associationFragment: SearchAssociationFragment = SearchAssociationFragment()

    // 状态属性
    private var isTextChangeEnabled = true
    /**
     * True only from showResultFragments until the next showMainFragments or
     * showNoResultFragments; showAssociationFragments leaves it as it is, which lets onBackPressed
     * return from association to results.
     */
    private var isResultShowing = false
    /**
     * Filled from the SEARCH_WORDS extra ("" when absent); shown as the hint in onCreate, restored
     * by onCloseClick and reported as the exposure keyword.
     */
    private var initialSearchWords = ""
    /**
     * When non-empty, submitting the hint word opens this target through CommonStartHelper instead
     * of searching in the page.
     */
    private var searchJumpUrl = ""
    private var hintLabel = ""
    /**
     * -1 when the extra is absent; it is reported as "type" in both the exposure event and the
     * hint-word submit event.
     */
    private var searchWordsType = -1
    /**
     * Read from the "startDistance" extra; only a value above 0 allows the entry animator to be
     * built.
     */
    private var startDistance = -1
    /**
     * Nothing in this class writes it except the companion setter.
     */
    private var selectedIndex = -1

    // 常量定义
    private val mainFragmentTag = "searchMainFragment"
    /**
     * The keys that onSaveInstanceState uses to store fragment references and that onCreate uses
     * to read them back; both sides use the same four fields, so they stay in step.
     */
    private val resultFragmentTag = "searchResultFragment"
    private val noResultFragmentTag = "searchNoResultFragment"
    private val associationFragmentTag = "searchAssociationFragment"
    companion object {
        const val DEFAULT_FLAG = 0

        /** Puts the word into the search box without starting an association search. */
        @JvmStatic
        fun setSearchContentOf(activity: SearchActivity, word: String) {
            activity.setSearchContent(word)
        }

        /** Searches the word again as a history search (source "3", as a tapped history word). */
        @JvmStatic
        fun startSearchFromHistory(activity: SearchActivity, word: String) {
            activity.startSearch(word, "3")
        }

        /** The title's on-screen x that the entry animation starts from (-1 before it is measured). */
        @JvmStatic
        fun getSelectedIndex(activity: SearchActivity): Int = activity.selectedIndex

        /**
         * Stores the value that getSelectedIndex returns; the activity's own methods never change
         * it, so it stays -1 until a caller sets it.
         */
        @JvmStatic
        fun setSelectedIndex(activity: SearchActivity, index: Int) {
            activity.selectedIndex = index
        }

        /** The x the caller's search box had, from the "startDistance" extra (-1 when none). */
        @JvmStatic
        fun getStartDistance(activity: SearchActivity): Int = activity.startDistance

        /** The entry animator, built only when the caller passed a positive startDistance. */
        @JvmStatic
        fun getTransitionAnimator(activity: SearchActivity): ValueAnimator? = activity.transitionAnimator

        /** The page's search box, for its text watcher and key listener. */
        @JvmStatic
        fun getSearchEditTextOf(activity: SearchActivity): EditText = activity.searchEditText

        /** Hides the load view and goes back to the home fragment. */
        @JvmStatic
        fun hideLoadViewAndShowMain(activity: SearchActivity) {
            // The load view is hidden first because showMainFragments changes only its color, not
            // its visibility.
            activity.loadView.visibility = View.GONE
            activity.showMainFragments()
        }

        /** A typed change of the search box: the keyboard is already up, so it is not shown again. */
        @JvmStatic
        fun onTextChangedFromWatcher(activity: SearchActivity, text: EditText, editable: Editable?) {
            // Passes false, so a typed change never moves focus or reopens the keyboard; only
            // onSearchBarClick asks for that.
            activity.handleTextChanged(text, editable, false)
        }

        // The click handlers of the search button, the search bar, the clear button and the
        // header's back button, for the Java click dispatchers.
        @JvmStatic
        fun submitSearchFromView(activity: SearchActivity) = activity.submitSearch()
        @JvmStatic
        fun onSearchViewClick(activity: SearchActivity) = activity.onSearchBarClick()
        @JvmStatic
        fun restoreSearchState(activity: SearchActivity) = activity.onCloseClick()
        @JvmStatic
        fun onViewClick(activity: SearchActivity) = activity.onHeaderBackClick()
    }

    /** The page's load view, or null before onCreate has found it. */
    fun getLoadView(): SmartLoadView? = if (this::loadView.isInitialized) loadView else null

    /**
     * Returns false; onCreate applies its own status-bar setup through StatusBarUtils right after
     * setContentView.
     */
    override fun isUseImmersionStatusBar(): Boolean = false

    /**
     * 根据关闭按钮是否可见调整输入框的右边距
     */
    private fun updateCloseButtonMargin() {
        // The margin follows whatever visibility the close button has at the moment of the call:
        // 12dp while it is VISIBLE, 0 otherwise.
        val params = searchEditText.layoutParams as? ViewGroup.MarginLayoutParams
        if (closeButton.visibility == View.VISIBLE) {
            params?.rightMargin = resources.getDimensionPixelSize(LibR.dimen.dp12)
            searchEditText.layoutParams = params
        } else {
            params?.rightMargin = 0
            searchEditText.layoutParams = params
        }
    }

    /**
     * Called on every fragment switch and on configuration changes, so the load layout uses black
     * in night mode and the light gray color otherwise.
     */
    private fun updateLoadViewColor() {
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            loadView.setLoadLayoutColor(resources.getColor(LibR.color.black))
        } else {
            loadView.setLoadLayoutColor(
                resources.getColor(LibR.color.color_f7f7f7)
            )
        }
    }

    /**
     * 处理文本变化事件
     */
    private fun handleTextChanged(text: EditText, editable: Editable?, shouldShowKeyboard: Boolean) {
        // A false flag means setSearchContent just wrote the box, and the watcher fires inside
        // that setText call. That one change is consumed here: the close button shows, the label
        // clears, the flag flips back to true and no association search starts. For example,
        // tapping a header word fills the box this way without a search request going out for
        // every character.
        if (!isTextChangeEnabled) {
            closeButton.visibility = View.VISIBLE
            searchHintLabel.visibility = View.GONE
            searchHintLabel.text = ""
            isTextChangeEnabled = !isTextChangeEnabled
            updateCloseButtonMargin()
            return
        }

        LogUtils.d("SearchActivity", "afterTextChanged")
        val associationKey = editable.toString().trim()

        // When ContextHolder.isAlogoText accepts the key, the box is cleared and nothing is
        // searched. The clearing setText re-enters this method with an empty key, which takes the
        // empty branch below and returns to home.
        if (ContextHolder.isAlogoText(associationKey)) {
            searchEditText.setText("")
            searchHintView.visibility = View.VISIBLE
            LogUtils.d(
                "SearchActivity",
                "TextAlogoUtil.isAlogotext(associationKey) is true"
            )
            return
        }

        // A non-blank key starts an association search tagged with the current search-from value;
        // a key of only spaces trims to empty and takes the else branch.
        if (TextUtils.isEmpty(associationKey).not()) {
            closeButton.visibility = View.VISIBLE
            searchHintView.visibility = View.GONE
            updateCloseButtonMargin()

            // The send suspends, so it runs in lifecycleScope; the hint label is cleared only
            // after the action has been handed to the channel.
            lifecycleScope.launch {
                mainViewModel.actionChannel.send(
                    SearchAction.StartAssociationSearch(
                        associationKey, SearchSourceHelper.getSearchFrom()
                    )
                )
                searchHintLabel.visibility = View.GONE
                searchHintLabel.text = ""
            }

            // Only onSearchBarClick passes true; as in onCreate, the keyboard request is posted 50
            // ms after focus is requested.
            if (shouldShowKeyboard) {
                text.requestFocus()
                searchEditText.postDelayed({ showKeyboard() }, 50)
            }
        } else {
            // An empty box cancels any pending association and search jobs, hides the load view
            // and returns to home. The label comes back only if the intent supplied one.
            searchHintView.visibility = View.VISIBLE
            loadView.visibility = View.GONE
            updateCloseButtonMargin()
            mainViewModel.cancelAssociationJob()
            mainViewModel.cancelSearchJob()
            showMainFragments()
            closeButton.visibility = View.GONE
            if (TextUtils.isEmpty(hintLabel).not()) {
                searchHintLabel.visibility = View.VISIBLE
                searchHintLabel.text = hintLabel
            }
        }
    }

    /**
     * 设置搜索框内容
     */
    private fun setSearchContent(word: String) {
        try {
            // The flag is set before setText, so the watcher callback that setText triggers takes
            // the early-return branch of handleTextChanged instead of starting an association
            // search.
            isTextChangeEnabled = false
            searchHintView.visibility = View.GONE
            searchEditText.setText(word)
            // Puts the cursor after the last character; for example, the word "phone" gives
            // selection 5.
            searchEditText.setSelection(word.length)
            searchEditText.contentDescription = word
            searchHintLabel.visibility = View.GONE
        } catch (e: Exception) {
            LogUtils.e("SearchActivity", "setSearchContent error:", e)
        }
    }

    /**
     * 显示主搜索界面和状态
     */
    private fun showMainFragments() {
        // commitAllowingStateLoss lets this switch run even after the state has been saved, where
        // commit would throw IllegalStateException. Loop word type "1" marks the home view; the
        // result and no-result views use "2".
        updateLoadViewColor()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.show(homeFragment)
        beginTransaction.hide(resultFragment)
        beginTransaction.hide(noResultFragment)
        beginTransaction.hide(associationFragment)
        beginTransaction.commitAllowingStateLoss()
        SearchWordState.setLoopWordType("1")
        // ResetSearch is sent after the switch; the send is launched on lifecycleScope because it
        // suspends.
        lifecycleScope.launch {
            mainViewModel.actionChannel.send(SearchAction.ResetSearch)
        }
        isResultShowing = false
        searchHeader.setBackgroundColor(resources.getColor(LibR.color.transparent))
    }

    /**
     * 显示搜索结果界面
     */
    private fun showResultFragments() {
        // Unlike the home and no-result switches, this one sends no ResetSearch, and it sets
        // isResultShowing so back navigation from association can return here.
        updateLoadViewColor()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.show(resultFragment)
        beginTransaction.hide(noResultFragment)
        beginTransaction.hide(homeFragment)
        beginTransaction.hide(associationFragment)
        beginTransaction.commitAllowingStateLoss()
        isResultShowing = true
        SearchWordState.setLoopWordType("2")
        searchHeader.setBackgroundColor(resources.getColor(LibR.color.transparent))
    }

    /**
     * 开始搜索
     */
    private fun startSearch(word: String, str: String) {
        // The keyword is saved and the keyboard hidden at once. Inside the coroutine the
        // association job is cancelled and SearchWordState gets the word and source code before
        // StartSearch is sent. In the shown code the source codes are "0" for typed text, "3" for
        // history, "4" for header items, "6" for the hint word, and "0", "2", "3" or "5" when
        // forwarded from BeforeSearchState.
        SearchWordState.saveKeyword(word)
        ForumUiUtils.hideKeyboard(this, searchEditText)
        lifecycleScope.launch {
            mainViewModel.cancelAssociationJob()  // 取消联想搜索
            SearchWordState.getInstance().setSource(word)
            SearchWordState.getInstance().setExtra(str)
            mainViewModel.actionChannel.send(SearchAction.StartSearch(word, str))
        }
    }

    /**
     * 提交搜索
     */
    private fun submitSearch() {
        // Typed text wins over the hint, and a toast appears when both are empty. For example, a
        // box holding "  phone " starts startSearch("phone", "0"). With an empty box and a visible
        // hint "watch", the hint path runs instead.
        val str: String = if (TextUtils.isEmpty(searchEditText.text)) {
            ""
        } else {
            val trimmed = searchEditText.text.toString().trim()
            searchEditText.contentDescription = trimmed
            trimmed
        }

        var str2 = ""

        // 获取提示词
        if (TextUtils.isEmpty(searchHintView.text) || searchHintView.visibility != View.VISIBLE) {
            str2 = ""
        } else {
            str2 = searchHintView.text.toString()
            searchEditText.contentDescription = str2
        }

        // 处理搜索逻辑
        if (!TextUtils.isEmpty(str)) {
            startSearch(str, "0")
            val map = hashMapOf("keyword" to str)
            map["source_type"] = SearchSourceHelper.getSourceType()
            VivoDataReportUtils.reportTraceImmediateEvent(1, "031|003|01|077", map)
        } else if (!TextUtils.isEmpty(str2)) {
            // A hint equal to SearchWordState.defaultLoopWords counts as no word at all, so the
            // user is asked to type instead of searching it.
            if (SearchWordState.defaultLoopWords == str2) {
                AppUiUtils.showToast(AppUiUtils.getStringRes(R.string.space_search_hint_input))
                return
            }

            if (TextUtils.isEmpty(str2)) {
                AppUiUtils.showToast(AppUiUtils.getStringRes(R.string.space_search_hint_input))
                return
            }

            val map = hashMapOf("keyword" to str2)
            map["type"] = searchWordsType.toString()
            map["source_type"] = SearchSourceHelper.getSourceType()

            // The reqid is the push word when the source type is "2" and the request id otherwise;
            // onCreate's exposure report picks it the same way.
            if ("2" == SearchSourceHelper.getSourceType()) {
                map["reqid"] = SearchWordsManager.getPushWord()
            } else {
                map["reqid"] = SearchWordsManager.getRequestId()
            }

            VivoDataReportUtils.reportTraceImmediateEvent(1, "031|007|01|077", map)

            // Without a jump URL the hint word is written into the box (through setSearchContent,
            // so no association search fires) and searched with source "6"; with one, the URL is
            // opened instead.
            if (TextUtils.isEmpty(searchJumpUrl)) {
                setSearchContent(str2)
                startSearch(str2, "6")
            } else {
                BridgeCenter.getBridge()
                CommonStartHelper.startByForwardType(this, this.searchJumpUrl, null)
            }
        } else {
            AppUiUtils.showToast(AppUiUtils.getStringRes(R.string.space_search_hint_input))
        }
    }

    /**
     * Chooses text and hint colors for the current night mode; called from onCreate and from
     * onConfigurationChanged so a theme switch recolors the box without recreating the page.
     */
    private fun updateTextColors() {
        LogUtils.d(
            "SearchActivity",
            "initView isNightMode: ${LibExtendHelper.updateNightMode(resources.configuration)}"
        )

        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            searchEditText.setTextColor(resources.getColor(LibR.color.color_ffffff))
            searchHintView.setTextColor(resources.getColor(LibR.color.color_80ffffff))
        } else {
            searchEditText.setTextColor(resources.getColor(LibR.color.common_black))
            searchHintView.setTextColor(resources.getColor(LibR.color.color_66000000))
        }
    }

    /**
     * Public entry that asks the view model to ClearSearch; the send is launched on lifecycleScope
     * because it suspends.
     */
    fun requestMainFragmentData() {
        lifecycleScope.launch {
            mainViewModel.actionChannel.send(SearchAction.ClearSearch)
        }
    }

    /**
     * 重新请求推荐词
     */
    fun tryReloadRecommendWords() {
        // Sends the same ExitSearch action that onCreate sends on start.
        lifecycleScope.launch {
            mainViewModel.actionChannel.send(SearchAction.ExitSearch)
        }
    }

    /**
     * overridePendingTransition is called right after super.finish so it replaces the closing
     * animation. On foldables and tablets the animation is dropped only when search-from is 0 or
     * 2; for example, search-from 1 on a tablet keeps the default transition. Other devices drop
     * it on API 26 and above.
     */
    override fun finish() {
        super.finish()
        if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
            if (SearchSourceHelper.getSearchFrom() == 2 ||
                SearchSourceHelper.getSearchFrom() == 0
            ) {
                overridePendingTransition(0, 0)
            }
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Both jobs are cancelled first, and then one step is undone per press: a visible load view is
     * hidden. Association shown over earlier results goes back to results, and a visible no-result
     * page goes back to home. Only otherwise does the page close. For example, typing after
     * getting results shows association with isResultShowing still true, so back returns to the
     * results.
     */
    override fun onBackPressed() {
        mainViewModel.cancelAssociationJob()
        mainViewModel.cancelSearchJob()

        if (loadView.getVisibility() == View.VISIBLE) {
            loadView.setVisibility(View.GONE)
        } else if (isResultShowing && !associationFragment.isHidden) {
            showResultFragments()
        } else if (noResultFragment != null && !noResultFragment.isHidden) {
            showMainFragments()
        } else {
            homeFragment.onDestroy()
            resultFragment.onDestroy()
            noResultFragment.onDestroy()
            associationFragment.onDestroy()
            super.onBackPressed()
        }
    }

    /**
     * Reapplies the brand color and the night-mode colors when the activity receives the
     * configuration change instead of being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("SearchActivity", "onConfigurationChanged.")
        searchButton.applyBrandTextColor()
        updateTextColors()
        updateLoadViewColor()
    }

    /**
     * The order matters: setContentView comes before any lazy view is touched, the view model and
     * extras are read before the fragments get their arguments, and the stateFlow collector starts
     * only after the fragments exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.space_search_activity)
        StatusBarUtils.setImmersionStatusBar2(this, true)

        // 初始化ViewModel
        mainViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // 初始化数据
        val safeIntent = SafeIntent(intent)
        // Missing string extras become "" and missing int extras -1, so later code never deals
        // with null here.
        initialSearchWords = safeIntent.getStringExtra("com.vivo.space.spkey.SEARCH_WORDS") ?: ""
        searchJumpUrl = safeIntent.getStringExtra("com.vivo.space.spkey.SEARCH_WORDS_JUMP_URL") ?: ""
        searchWordsType = safeIntent.getIntExtra("com.vivo.space.spkey.SEARCH_WORDS_TYPE", -1)
        hintLabel = safeIntent.getStringExtra("search_label") ?: ""
        // Stored before the result fragment's arguments, the reports and finish read it.
        SearchSourceHelper.setSearchFrom(
            safeIntent.getIntExtra("com.vivo.space.spkey.SEARCH_FROM", -1)
        )

        startDistance = safeIntent.getIntExtra("startDistance", -1)
        LogUtils.d(
            "SearchActivity",
            "initExtraData: $initialSearchWords hintWordLabel = $hintLabel"
        )

        // 设置视图
        searchButton.applyBrandTextColor()
        // After this assignment getLoadView stops returning null.
        loadView = findViewById(R.id.search_activity_load_view)
        loadView.setLoadLayoutBottomPadding(
            resources.getDimensionPixelOffset(LibR.dimen.dp18)
        )
        searchButton.setOnClickListener { submitSearch() }
        searchButton.setContentDescription(
            AppUiUtils.getStringRes(R.string.space_search) + AppUiUtils.getStringRes(
                LibR.string.space_lib_button
            )
        )
        LibExtendHelper.setViewNightMode(0, this.searchContainerLayout)
        LibExtendHelper.setViewNightMode(0, this.closeButton)

        // 更新文本颜色和视图样式
        updateTextColors()
        updateLoadViewColor()
        closeButton.setContentDescription(getString(R.string.space_search_close_hint))

        // 设置搜索框
        searchHintView.visibility = View.VISIBLE
        // The hint view shows initialSearchWords only when the intent supplied some; otherwise it
        // keeps the layout's own text.
        if (initialSearchWords.isNotEmpty()) {
            searchHintView.text = initialSearchWords
        }

        // The accessibility description is the typed text if there is any, and otherwise the
        // initial words.
        if (searchEditText.text.toString().isEmpty()) {
            searchEditText.contentDescription = initialSearchWords
        } else {
            searchEditText.contentDescription = searchEditText.text
        }

        if (TextUtils.isEmpty(hintLabel).not()) {
            searchHintLabel.visibility = View.VISIBLE
            searchHintLabel.text = hintLabel
        } else {
            searchHintLabel.visibility = View.GONE
            searchHintLabel.text = ""
        }

        // 请求焦点并延迟显示键盘
        searchEditText.requestFocus()
        // The keyboard request is posted 50 ms after requestFocus rather than made at once.
        searchEditText.postDelayed({ showKeyboard() }, 50)

        // 设置监听器
        searchEditText.addTextChangedListener(SearchTextWatcher(this))
        searchEditText.setOnKeyListener(SearchKeyListener(this))
        searchBarLayout.setOnClickListener { onSearchBarClick() }
        closeButton.setOnClickListener { onCloseClick() }
        searchHeader.setBackClickListener { onHeaderBackClick() }

        // Matches the home fragment, which is the one shown first.
        SearchWordState.setLoopWordType("1")

        // 更新UI和数据加载
        updateCloseButtonMargin()
        // Sends ExitSearch once at start, the same action tryReloadRecommendWords sends.
        lifecycleScope.launch {
            mainViewModel.actionChannel.send(SearchAction.ExitSearch)
        }

        // 处理Fragment恢复逻辑
        if (savedInstanceState == null) {
            LogUtils.d("SearchActivity", "getFragment and initFragment")
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(
                R.id.search_fragment,
                this.homeFragment
            ).show(this.homeFragment)

            // 配置结果Fragment
            val resultArgs = Bundle()
            // The result fragment receives the same search-from value that SearchSourceHelper holds.
            resultArgs.putInt("com.vivo.space.spkey.SEARCH_FROM", SearchSourceHelper.getSearchFrom())
            // The result fragment receives the search-from value as an argument.
            this.resultFragment.arguments = resultArgs

            beginTransaction.add(
                R.id.search_fragment,
                this.resultFragment
            ).hide(this.resultFragment)

            this.associationFragment.arguments
            Bundle().putInt("com.vivo.space.spkey.SEARCH_FROM", SearchSourceHelper.getSearchFrom())

            beginTransaction.add(
                R.id.search_fragment,
                this.noResultFragment
            ).hide(this.noResultFragment)

            beginTransaction.add(
                R.id.search_fragment,
                this.associationFragment
            ).hide(this.associationFragment)

            // Committed allowing state loss, like every fragment switch in this class.
            beginTransaction.commitAllowingStateLoss()
        } else {
            LogUtils.d("SearchActivity", "getFragment and get pre fragment")
            this.homeFragment = supportFragmentManager.getFragment(
                savedInstanceState,
                mainFragmentTag
            ) as SearchHomeFragment
            this.resultFragment = supportFragmentManager.getFragment(
                savedInstanceState,
                resultFragmentTag
            ) as SearchResultFragment
            this.noResultFragment = supportFragmentManager.getFragment(
                savedInstanceState,
                noResultFragmentTag
            ) as SearchNoResultFragment
            this.associationFragment = supportFragmentManager.getFragment(
                savedInstanceState,
                associationFragmentTag
            ) as SearchAssociationFragment
        }

        // 观察ViewModel状态
        lifecycleScope.launch {
            // Collects for as long as lifecycleScope lives, so states emitted while the page
            // exists are handled on the main thread in order of arrival.
            mainViewModel.stateFlow.collect { state ->
                when (state) {
                    is SearchState.LoadStateLoading -> {
                        LogUtils.d(
                            "SearchActivity",
                            "observeViewModel and SearchActionState.LoadStateLoading"
                        )
                        loadView.setLoadState(LoadState.LOADING)
                    }

                    is SearchState.LoadStateFailed -> {
                        LogUtils.d(
                            "SearchActivity",
                            "observeViewModel and SearchActionState.LoadStateFailed"
                        )
                        // The retry listener keeps the word that failed, so a retry can request
                        // the same search again; the failure is also reported.
                        val searchWord = state.searchWord
                        loadView.setRetryListener(
                            ReloadRecommendClickListener(
                                this@SearchActivity,
                                searchWord
                            )
                        )
                        loadView.setLoadState(LoadState.FAILED)
                        SearchReporter.reportLoadStatus("1", "2")
                    }

                    is SearchState.ShowAssociationFragments -> {
                        LogUtils.d(
                            "SearchActivity",
                            "observeViewModel and SearchActionState.ShowAssociationFragments"
                        )
                        // The load state is set to SUCCESS before the switch, so the load view no
                        // longer covers the association list.
                        loadView.setLoadState(LoadState.SUCCESS)
                        showAssociationFragments()
                    }

                    is SearchState.ShowResultFragments -> {
                        LogUtils.d(
                            "SearchActivity",
                            "observeViewModel and SearchActionState.ShowResultFragments"
                        )
                        // The fragment switch comes first, and the SUCCESS load state is posted 30
                        // ms later.
                        showResultFragments()
                        loadView.postDelayed({ loadView.setLoadState(LoadState.SUCCESS) }, 30)
                    }

                    is SearchState.ShowNoResultFragments -> {
                        // Same 30 ms delay as the result case; the no-result fragment draws its own
                        // empty page, so the load view leaves.
                        loadView.postDelayed({ loadView.setLoadState(LoadState.HIDE) }, 30)
                        LogUtils.d(
                            "SearchActivity",
                            "observeViewModel and SearchActionState.ShowNoResultFragments"
                        )
                        showNoResultFragments()
                    }

                    is SearchState.ShowMainFragments -> {
                        LogUtils.d(
                            "SearchActivity",
                            "observeViewModel and SearchActionState.ShowMainFragments"
                        )
                        showMainFragments()
                    }

                    is SearchState.BeforeSearchState -> {
                        LogUtils.d(
                            "SearchActivity",
                            "observeViewModel and SearchActionState.BeforeSearchState"
                        )
                        // The view model asks the page to run a search: the word and source go to
                        // handleSearchState.
                        handleSearchState(state.searchWord, state.source)
                    }

                    else -> {
                        LogUtils.d(
                            "SearchActivity",
                            "no observe state = ${state}"
                        )
                    }
                }
            }
        }

        // 根据缓存的过渡动画版本决定是否启用进场动画
        val defaultVersion = Build.VERSION.SDK_INT
        // Either view may be null; a missing container rules out the animation.
        val container = findViewById<View>(R.id.search_container)
        val title = findViewById<View>(R.id.search_left_view)

        // Defaults to 26 (Build.VERSION_CODES.O) when nothing is cached.
        val cachedVersion = CachePreferences.getInstance().getInt(
            "com.vivo.space.spkey.TRANSITION_ANIMATION_VERSION",
            Build.VERSION_CODES.O
        )

        // True when the cached version is at least 1 and no higher than the running SDK. For
        // example, cached 26 on API 30 gives true, cached 33 on API 30 gives false, and cached 0
        // gives false.
        val holdBack = cachedVersion in 1..defaultVersion
        keepBackPress(holdBack)

        // Same version check, plus a found container and a positive startDistance. For example,
        // cached 26 on API 30 with startDistance 120 builds the animator, while startDistance -1
        // skips it.
        if (cachedVersion > 0 && defaultVersion >= cachedVersion && container != null && startDistance > 0) {
            // 设置过渡动画
            val interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
            // Runs a fraction from 0 to 1 over 300 ms on the cubic-bezier curve (0.25, 0.1, 0.25,
            // 1). The update and end listeners receive the title, the container and this activity.
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.addUpdateListener(SearchEnterAnimatorUpdateListener(title, container, this))
            valueAnimator.addListener(SearchExitAnimatorListener(title, container, this))
            valueAnimator.interpolator = interpolator
            valueAnimator.duration = 300L
            this.transitionAnimator = valueAnimator

            // The animator is stored before the pre-draw listener is registered, so
            // getTransitionAnimator already returns it when the container first prepares to draw.
            container.viewTreeObserver.addOnPreDrawListener(SearchPreDrawListener(container, title, this))
        }

        // 上报曝光事件
        val map = HashMap<String, String>()
        // The exposure report describes what the page opened with: the initial words, their type,
        // the source type and a reqid.
        map["keyword"] = this.initialSearchWords
        map["type"] = this.searchWordsType.toString()
        map["source_type"] = SearchSourceHelper.getSourceType()

        if ("2" == SearchSourceHelper.getSourceType()) {
            map["reqid"] = SearchWordsManager.getPushWord()
        } else {
            map["reqid"] = SearchWordsManager.getRequestId()
        }

        VivoDataReportUtils.reportTraceImmediateEvent(1, "031|007|02|077", map)
        replaceSystemWindowInsets(rootLayout)
        // Registered last, so the EventBus subscribers below cannot run before the view model,
        // fragments and views are set up; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * With text in the box, a hidden association fragment is refreshed by re-running
     * handleTextChanged with the keyboard on, while a visible one only gets the keyboard. With an
     * empty box, the hint is shown and the keyboard requested.
     */
    private fun onSearchBarClick() {
        if (searchEditText.text.toString().length > 0) {
            searchHintView.visibility = View.GONE
            searchEditText.contentDescription = searchEditText.text
            if (associationFragment.isHidden) {
                handleTextChanged(searchEditText, searchEditText.text, true)
            } else {
                searchEditText.postDelayed({ showKeyboard() }, 50)
            }
            // Puts the cursor at the end; a null text gives position 0.
            searchEditText.setSelection(searchEditText.text?.length ?: 0)
        } else {
            searchHintView.visibility = View.VISIBLE
            searchEditText.requestFocus()
            searchEditText.contentDescription = searchHintView.text
            searchEditText.postDelayed({ showKeyboard() }, 50)
        }
    }

    /**
     * setText("") fires the watcher, which (with the flag true) takes handleTextChanged's empty
     * branch: jobs are cancelled and home is shown. The lines below then restore the initial hint
     * and label.
     */
    private fun onCloseClick() {
        // 清空输入并恢复提示词
        searchEditText.setText("")
        searchHintView.visibility = View.VISIBLE
        searchHintView.text = initialSearchWords
        searchEditText.contentDescription = searchHintView.text
        if (!TextUtils.isEmpty(hintLabel)) {
            searchHintLabel.visibility = View.VISIBLE
            searchHintLabel.text = hintLabel
        } else {
            searchHintLabel.visibility = View.GONE
            searchHintLabel.text = ""
        }
        // The keyboard is requested at once with SHOW_IMPLICIT, unlike the 50 ms delayed request
        // used elsewhere.
        searchEditText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Closing is announced through SearchCloseEvent first. While neither result page is showing,
     * the keyboard is hidden and onBackPressed does the usual one-step back. Otherwise the page
     * returns to home and stays open.
     */
    private fun onHeaderBackClick() {
        searchHeader.setBackgroundColor(resources.getColor(LibR.color.transparent))
        EventBus.getDefault().post(SearchCloseEvent())
        if (resultFragment.isHidden && noResultFragment.isHidden) {
            val focusView = currentFocus
            if (focusView != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm != null && focusView.windowToken != null) {
                    imm.hideSoftInputFromWindow(focusView.windowToken, 0)
                }
            }
            onBackPressed()
        } else {
            showMainFragments()
        }
    }

    /**
     * Called only through posted runnables or after requestFocus, so the box normally holds focus
     * when the request is made.
     */
    private fun showKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchEditText, 0)
    }

    /**
     * SearchWordState and SearchKeyCache are reset here, so the next search page does not start
     * with this page's keyword or source.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // 清理Fragment资源
        homeFragment.onDestroy()
        resultFragment.onDestroy()
        noResultFragment.onDestroy()
        associationFragment.onDestroy()

        // 重置状态
        SearchWordState.getInstance().reset()
        SearchKeyCache.clear()

        // The animator is cancelled only if it is still running when the page is destroyed.
        if (this.transitionAnimator?.isRunning == true) {
            transitionAnimator?.cancel()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While results are visible, the back key is consumed here: SearchCloseEvent is posted,
        // and home is shown only if the result fragment reports it handled the key. Other keys, or
        // back with results hidden, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.resultFragment.isHidden) {
            EventBus.getDefault().post(SearchCloseEvent())
            if (this.resultFragment.onKeyDownHandled(keyCode, event)) {
                showMainFragments()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchEvent?) {
    }

    /**
     * A tapped header word without a URL fills the box (no association search) and is searched
     * with source "4". A word with a URL is opened by its forwardType instead. A null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchHeaderItemHolder?) {
        event?.let {
            val item = it.item
            if (TextUtils.isEmpty(item.searchWordUrl)) {
                this.setSearchContent(item.name)
                this.startSearch(item.name, "4")
            } else {
                BridgeCenter.getBridge()
                CommonStartHelper.startBannerByType(this, item.forwardType, item.searchWordUrl)
            }
        }
    }

    /**
     * Every resume sends a page-exposure report and tries to load the push word, which is what
     * submitSearch and onCreate report as reqid when the source type is "2".
     */
    override fun onResume() {
        super.onResume()
        val map = HashMap<String, String>()
        map["source_type"] = SearchSourceHelper.getSourceType()
        VivoDataReportUtils.reportTraceImmediateEvent(2, "031|001|55|077", map)
        SearchWordsManager.tryLoadPushWord()
    }

    /**
     * Stores the four fragments under the same tags onCreate reads back after a restart.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        LogUtils.d("SearchActivity", "onSaveInstanceState")
        supportFragmentManager.putFragment(outState, this.mainFragmentTag, homeFragment)
        supportFragmentManager.putFragment(outState, this.resultFragmentTag, resultFragment)
        supportFragmentManager.putFragment(outState, this.noResultFragmentTag, noResultFragment)
        supportFragmentManager.putFragment(
            outState,
            this.associationFragmentTag,
            associationFragment
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * 处理搜索状态
     */
    private fun handleSearchState(word: String?, source: String) {
        // Sources "0", "2", "3" and "5" fill the box and search with the same source code. A null
        // or empty word does nothing, and any other source is ignored. For example, ("shoes", "3")
        // writes "shoes" and calls startSearch("shoes", "3").
        when (source) {
            "0" -> {
                if (!word.isNullOrEmpty()) {
                    setSearchContent(word)
                    startSearch(word, "0")
                }
            }

            "2" -> {
                if (!word.isNullOrEmpty()) {
                    setSearchContent(word)
                    startSearch(word, "2")
                }
            }

            "3" -> {
                if (!word.isNullOrEmpty()) {
                    setSearchContent(word)
                    startSearch(word, "3")
                }
            }

            "5" -> {
                // Source "5" also paints the header black in night mode and light gray otherwise.
                // This color stays until a show*Fragments call sets it back to transparent.
                if (LibExtendHelper.updateNightMode(this.resources.configuration)) {
                    searchHeader.setBackgroundColor(this.resources.getColor(LibR.color.black))
                } else {
                    searchHeader.setBackgroundColor(resources.getColor(LibR.color.color_f7f7f7))
                }

                if (!word.isNullOrEmpty()) {
                    setSearchContent(word)
                    startSearch(word, "5")
                }
            }
        }
    }

    /**
     * 显示联想搜索结果界面
     */
    private fun showAssociationFragments() {
        // Unlike the home and no-result switches, this leaves isResultShowing and the loop word
        // type unchanged, so onBackPressed can tell that association covers earlier results.
        updateLoadViewColor()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(associationFragment)
        transaction.hide(homeFragment)
        transaction.hide(resultFragment)
        transaction.hide(noResultFragment)
        transaction.commitAllowingStateLoss()
        searchHeader.setBackgroundColor(resources.getColor(LibR.color.transparent))
    }

    /**
     * 显示无搜索结果界面
     */
    private fun showNoResultFragments() {
        // Sends ResetSearch and clears isResultShowing like the home switch, but sets loop word
        // type "2" like the result switch.
        updateLoadViewColor()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(noResultFragment)
        transaction.hide(resultFragment)
        transaction.hide(homeFragment)
        transaction.hide(associationFragment)
        transaction.commitAllowingStateLoss()
        SearchWordState.setLoopWordType("2")

        lifecycleScope.launch {
            mainViewModel.actionChannel.send(SearchAction.ResetSearch)
        }
        isResultShowing = false
        searchHeader.setBackgroundColor(resources.getColor(LibR.color.transparent))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // In foldable full-screen mode, losing window focus also clears the search box's focus; on
        // other devices the box keeps it.
        if (SystemInfoUtils.isFoldableFullScreenMode(this) && !hasFocus) {
            searchEditText.clearFocus()
        }
    }

}
