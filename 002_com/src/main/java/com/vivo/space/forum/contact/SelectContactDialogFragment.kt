/*
 * Bottom-sheet dialog for picking contacts, with a paged main list, a search list that replaces
 * the main list when results arrive, and a horizontal strip of picks. onCreate builds both
 * bindings, registers the item delegates, observes the view model's atContacts, hasMore and
 * searchResults, and requests page 1; later pages come through loadNextPage. Single mode is the
 * starting mode, and in it selectSingle returns one contact. Tapping the status text switches to
 * multi mode, where updateSelection keeps selectedKeys and selectedItems in step and
 * finishMultiSelect returns the picks. Both paths post a fragment result, pass the picks to
 * insertSearchDb and dismiss.
 */
package com.vivo.space.forum.contact

import app.anim.SpaceBottomSheetDialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import app.grid.TypefaceUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.collection.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.torviria.widget.search.VSearchView2
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumSelectContactDialogBinding
import com.vivo.space.forum.databinding.SpaceForumSelectContactTitleLayoutBinding
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import app.device.NavigationUtils
import app.dimen.ResourceUtils

/**
 * 选择联系人对话框
 */
class SelectContactDialogFragment : SpaceVBottomSheetDialogFragment() {
    /**
     * Page number for the next request. loadNextPage passes the current value and then increments
     * it, so calls ask for pages 1, 2, 3 in turn, whether or not the earlier page arrived.
     */
    private var pageIndex = 1

    private val viewModelDelegate: SelectContactInfoViewModel by viewModels()
    internal val viewModel: SelectContactInfoViewModel
        get() = viewModelDelegate

    /**
     * Both bindings are inflated in onCreate, and touching either one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: SpaceForumSelectContactDialogBinding
    private lateinit var headerViewBinding: SpaceForumSelectContactTitleLayoutBinding

    /**
     * Main list adapter over contactItems, which mixes SelContactBean rows, String title rows and
     * DividerInfo rows, as registered in onCreate.
     */
    internal val contactAdapter = MultiTypeAdapter()

    /** The sheet this fragment shows in; null until the dialog is created. */
    internal val bottomSheet: SpaceBottomSheetDialog?
        get() = sheetDialog
    private val contactItems = ArrayList<Any>()
    /**
     * Footer of the main list. It stays null when onCreate runs without an activity, so every use
     * goes through ?.
     */
    private var mainListState: ForumLoadMoreFooter? = null

    private val searchAdapter = MultiTypeAdapter()
    /**
     * Cleared and refilled on every search result, so it holds only the latest hits.
     */
    private val searchItems = ArrayList<Any>()

    /**
     * UserIds picked in multi mode. isSelected and the finish label read this set, so a second add
     * of the same userId leaves the count unchanged.
     */
    private val selectedKeys = HashSet<String>()
    /**
     * Footer attached to the search list, not the selected strip; it stays hidden except to show
     * the no-result text.
     */
    private var selectedListState: ForumLoadMoreFooter? = null
    /**
     * Created once in onCreate and retargeted on each auto-scroll of the strip.
     */
    private var smoothScroller: ContactSmoothScroller? = null

    fun getSelectedCount(): Int = selectedKeys.size

    /**
     * Matches by userId only, so any bean with a picked userId shows as selected in both lists.
     */
    fun isSelected(item: SelContactBean): Boolean = selectedKeys.contains(item.userId)

    /**
     * Adding appends to the set and the strip list, and inserts at the strip's last index so that
     * ContactItemAnimator runs. Removing drops every strip entry with that userId and rebinds the
     * whole strip, because the removed indices are not tracked. Afterwards the finish button
     * follows the set, and both contact lists are rebound.
     */
    fun updateSelection(item: SelContactBean, isSelected: Boolean) {
        LogUtils.verbose("SelectContactDialogFragment", "item:${item}      status:$isSelected")
        val adapter = selectedAdapter
        val selectedItems = selectedItems
        val keys = selectedKeys
        val userId = item.userId
        if (isSelected) {
            keys.add(userId)
            selectedItems.add(item)
            adapter.notifyItemInserted(selectedItems.size - 1)
            // From the third pick on, the strip scrolls to its newest entry. With three items the
            // target is index 2, which is the last index that ContactItemAnimator still animates
            // the default way.
            if (selectedItems.size >= 3) {
                // If the strip uses another layout manager type, the cast yields null and no
                // scroll happens.
                val layoutManager = viewBinding.selectedRv.layoutManager as? LinearLayoutManager
                layoutManager?.run {
                    smoothScroller?.setTargetPosition(selectedItems.size - 1)
                    smoothScroller?.let {
                        this.startSmoothScroll(it)
                    }
                }
            }
        } else {
            keys.remove(userId)
            selectedItems.removeAll { it is SelContactBean && it.userId == item.userId }
            adapter.notifyDataSetChanged()
        }
        keys.run {
            // An empty set disables the button and passes the plain finish hint. Otherwise the set
            // size is formatted into the number hint, e.g. two picks format 2 into it.
            if (isEmpty()) {
                headerViewBinding.finishButton.isEnabled = false
                headerViewBinding.finishButton.N(
                    ResourceUtils.getString2(R.string.space_forum_select_contact_multi_finish_hint)
                )
            } else {
                headerViewBinding.finishButton.isEnabled = true
                headerViewBinding.finishButton.N(
                    String.format(
                        getString(R.string.space_forum_select_contact_multi_finish_number_hint), size
                    )
                )
            }
        }
        contactAdapter.notifyDataSetChanged()
        searchAdapter.notifyDataSetChanged()
    }

    private var singleSelect = true
    private val selectedAdapter = MultiTypeAdapter()
    /**
     * Backs selectedAdapter. It can hold a userId twice while selectedKeys holds it once;
     * finishMultiSelect collapses such repeats.
     */
    private val selectedItems = ArrayList<Any>()

    fun getSingleSelect(): Boolean = singleSelect

    /**
     * Does nothing in multi mode. Otherwise it posts a one-item list under the same request and
     * result keys as finishMultiSelect, so a listener on these keys always receives a list. It
     * then records the pick and dismisses.
     */
    fun selectSingle(item: SelContactBean) {
        if (!singleSelect) {
            return
        }
        setFragmentResult("select_contact_quest_key", Bundle().apply {
            putParcelableArrayList("select_contact_result_key", arrayListOf(item))
        })
        viewModel.insertSearchDb(arrayListOf(item))
        dismiss()
    }

    private fun switchSelectMode() {
        val wasSingle = singleSelect
        singleSelect = !wasSingle
        // A false wasSingle means multi mode is being left: the picks are discarded, the cancel
        // icon returns, the finish button hides and the search view loses its left margin.
        if (!wasSingle) {
            selectedKeys.clear()
            headerViewBinding.cancelIv.visibility = View.VISIBLE
            headerViewBinding.finishButton.visibility = View.GONE
            selectedItems.clear()
            viewBinding.selectedRv.adapter?.notifyDataSetChanged()
            headerViewBinding.pickStatusText.text =
                ResourceUtils.getString2(R.string.space_forum_select_contact_multi_hint)
            // The cast requires the search view to sit in a ConstraintLayout. Assigning the params
            // back is what requests the relayout.
            val params = viewBinding.searchView.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            viewBinding.searchView.layoutParams = params
        } else {
            headerViewBinding.cancelIv.visibility = View.GONE
            headerViewBinding.finishButton.visibility = View.VISIBLE
            headerViewBinding.finishButton.isEnabled = false
            headerViewBinding.finishButton.N(
                ResourceUtils.getString2(R.string.space_forum_select_contact_multi_finish_hint)
            )
            headerViewBinding.pickStatusText.text =
                ResourceUtils.getString2(R.string.space_forum_select_contact_single_hint)
            val params = viewBinding.searchView.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, context), 0, 0, 0)
            viewBinding.searchView.layoutParams = params
        }
        // Both lists rebind so that every row is drawn again under the new mode.
        contactAdapter.notifyDataSetChanged()
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * groupBy keeps keys in order of first appearance, so strip entries [A1, B, A2] yield [A2, B].
     * That list goes out under the same keys as selectSingle.
     */
    private fun finishMultiSelect() {
        // 按用户去重，同一用户保留最后一次选择
        val result = selectedItems.filterIsInstance<SelContactBean>()
            .groupBy { it.userId }
            .mapValues { it.value.last() }
            .values.toList()
        setFragmentResult("select_contact_quest_key", Bundle().apply {
            putParcelableArrayList("select_contact_result_key", ArrayList(result))
        })
        viewModel.insertSearchDb(result)
        dismiss()
    }

    /**
     * Runs from onStart and on every configuration change. sheetDialog is null before the dialog
     * exists, and the call chain then does nothing.
     */
    private fun disableDraggable() {
        if (NavigationUtils.isAndroid15OrAbove() && NavigationUtils.isGestureNavigation(context)) {
            // Android15 及以上且使用手势导航时禁用弹窗拖拽
            sheetDialog?.getBehavior()?.setDraggable(false)
        }
    }

    /**
     * Inner views of the search view are looked up by resource name in its context's package; when
     * no view is found, ?.let skips that tweak. The content view gets a dp32 minimum height, and
     * the indicator image gets dp6 left and dp3 right padding while its top and bottom padding are
     * kept.
     */
    private fun applyTheme() {
        viewBinding.searchView.findViewById<View>(
            resources.getIdentifier("vigour_search_content", "id", viewBinding.searchView.context.packageName)
        )?.let {
            it.minimumHeight = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp32, context)
        }
        viewBinding.searchView.findViewById<View>(
            resources.getIdentifier("vigour_search_indicator_image", "id", viewBinding.searchView.context.packageName)
        )?.let {
            val padding = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp6, context)
            val marginEnd = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp3, context)
            it.setPadding(padding, it.paddingTop, marginEnd, it.paddingBottom)
        }
        viewBinding.searchView.disableBlur()
        // When e_2.c returns true for the context, space_forum_color_202020 and the _night close
        // drawable are applied, and the return inside the inline run leaves applyTheme. Otherwise,
        // including when the context is null, white and the default cancel drawable are used.
        context?.run {
            if (e_2.c(this)) {
                val bgColor = R.color.space_forum_color_202020
                headerViewBinding.contentLayout.setBackgroundColor(ResourceUtils.getColor2(bgColor))
                viewBinding.contentLayout.setBackgroundColor(ResourceUtils.getColor2(bgColor))
                viewBinding.searchView.setBackgroundColor(ResourceUtils.getColor2(bgColor))
                headerViewBinding.cancelIv.setImageResource(R.drawable.space_forum_select_dialog_page_close_night)
                return
            }
        }
        val bgColor = LibR.color.white
        viewBinding.contentLayout.setBackgroundColor(ResourceUtils.getColor2(bgColor))
        headerViewBinding.contentLayout.setBackgroundColor(ResourceUtils.getColor2(bgColor))
        viewBinding.searchView.setBackgroundColor(ResourceUtils.getColor2(bgColor))
        headerViewBinding.cancelIv.setImageResource(R.drawable.space_forum_cancel_dialog)
    }

    /**
     * Re-applies the drag rule and the colors for the new configuration, then rebinds both lists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        disableDraggable()
        applyTheme()
        contactAdapter.notifyDataSetChanged()
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the whole UI here. The bindings come first because applyTheme and the listeners need
     * them; adapters and observers follow, and page 1 is requested last, after the observers are
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumSelectContactDialogBinding.inflate(LayoutInflater.from(context))
        headerViewBinding = SpaceForumSelectContactTitleLayoutBinding.inflate(LayoutInflater.from(context))

        LibExtendHelper.setViewNightMode(0, headerViewBinding.cancelIv)
        LibExtendHelper.setViewNightMode(0, headerViewBinding.finishButton)
        LibExtendHelper.setViewNightMode(0, headerViewBinding.pickStatusText)

        headerViewBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp60, context)
        )
        headerViewBinding.cancelIv.setOnClickListener { dismiss() }
        headerViewBinding.pickStatusText.setOnClickListener { switchSelectMode() }
        headerViewBinding.finishButton.setOnClickListener { finishMultiSelect() }

        setContainerView(headerViewBinding.root)
        setContentView(viewBinding.root)
        viewBinding.root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        enableCanceledOnTouchOutside(true)
        applyTheme()
        // Zeroes a private field of the search view by reflection. If the field is missing or
        // inaccessible, the failure is only logged and setup continues.
        try {
            val field = VSearchView2::class.java.getDeclaredField("mSearchContentActiveMarginEnd")
            field.isAccessible = true
            field.setInt(viewBinding.searchView, 0)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("SelectContactDialogFragment", "reflection set mSearchContentActiveMarginEnd failed", e)
        }

        viewBinding.searchView.setSearchHint(ResourceUtils.getString2(R.string.space_forum_search))
        // The hint is set again on the EditText as a span. AbsoluteSizeSpan(int) takes pixels, so
        // dp14 is resolved to pixels first.
        val spannableString = SpannableString(ResourceUtils.getString2(R.string.space_forum_search))
        spannableString.setSpan(
            AbsoluteSizeSpan(
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp14,
                    context
                )
            ),
            0, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.searchView.getEditText().hint = spannableString
        if (Build.VERSION.SDK_INT >= 28) {
            viewBinding.searchView.getEditText().typeface =
                TypefaceUtils.createBold(viewBinding.searchView.getEditText().typeface)
        }
        // A single line with IME_ACTION_SEARCH makes the keyboard's action key reach
        // SearchEditorActionListener instead of inserting a newline.
        viewBinding.searchView.getEditText().setSingleLine(true)
        viewBinding.searchView.getEditText().imeOptions = EditorInfo.IME_ACTION_SEARCH
        viewBinding.searchView.getEditText().setOnEditorActionListener(SearchEditorActionListener(this))
        viewBinding.searchView.getEditText().gravity = Gravity.CENTER_VERTICAL
        viewBinding.searchView.setSearchListener(ContactSearchListener(this))

        // The main footer starts in load state 3 with auto-load on, and its load-more callback
        // calls loadNextPage. Without an activity there is no footer.
        activity?.run {
            mainListState = ForumLoadMoreFooter(this, viewBinding.recyclerView,
                ForumLoadMoreFooter.OnLoadMoreListener { loadNextPage() })
            mainListState?.setLoadState(3)
            mainListState?.enableAutoLoad()
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = contactAdapter
        contactAdapter.items = contactItems
        contactAdapter.register(
            SelContactBean::class.java,
            ContactItemViewDelegate(this)
        )
        contactAdapter.register(
            String::class.java,
            ContactTitleItemViewDelegate()
        )
        contactAdapter.register(
            ContactDividerItemViewDelegate.DividerInfo::class.java,
            ContactDividerItemViewDelegate()
        )

        viewBinding.searchRecyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.searchRecyclerView.adapter = searchAdapter
        searchAdapter.items = searchItems
        // Only SelContactBean is registered here, so titles and dividers have no view delegate in
        // the search list.
        searchAdapter.register(
            SelContactBean::class.java,
            ContactItemViewDelegate(this)
        )

        // Search-list footer with a no-op load-more callback, hidden until a search returns
        // nothing.
        activity?.run {
            selectedListState = ForumLoadMoreFooter(this, viewBinding.searchRecyclerView,
                ForumLoadMoreFooter.OnLoadMoreListener { })
            selectedListState?.enableAutoLoad()
            selectedListState?.footerView?.visibility = View.GONE
        }

        smoothScroller = ContactSmoothScroller(requireContext())

        // Horizontal strip of picks: ContactItemAnimator animates inserts, and
        // ContactSpacingDecoration puts dp6 after each item.
        viewBinding.selectedRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.selectedRv.itemAnimator = ContactItemAnimator()
        selectedAdapter.register(
            SelContactBean::class.java,
            ContactAvatarShowItemDelegate()
        )
        viewBinding.selectedRv.adapter = selectedAdapter
        selectedAdapter.items = selectedItems
        // 添加自定义分割器，设置水平间距
        viewBinding.selectedRv.addItemDecoration(ContactSpacingDecoration(this))


        // Observed with the fragment as lifecycle owner, so updates arrive only while it is at
        // least started, and observation ends when it is destroyed.
        viewModel.atContacts.observe(this) {
            onAtContactResult(it)
        }
        viewModel.hasMore.observe(this) {
            // The comparison with true also treats a null value as no more pages, which sets state
            // 0 and shows the no-more label.
            if (it == true) {
                mainListState?.setLoadState(3)
            } else {
                mainListState?.setLoadState(0)
                mainListState?.labelView?.visibility = View.VISIBLE
                mainListState?.setFooterText(ResourceUtils.getString2(R.string.space_forum_list_no_more_content))
            }
        }
        viewModel.searchResults.observe(this) {
            onSearchResultChanged(it)
        }
        loadNextPage()
    }

    override fun onStart() {
        // The sheet behavior is configured before super.onStart, which shows the dialog, so the
        // size mode and the nested scrolling child are set before it appears.
        sheetDialog?.getBehavior()?.setSizeMode(2)
        sheetDialog?.getBehavior()?.setNestedScrollingChild(viewBinding.recyclerView)
        super.onStart()
        disableDraggable()
        // 搜索结果展示时按返回键直接关闭弹窗
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
                viewBinding.searchRecyclerView.visibility == View.VISIBLE
            ) {
                dismiss()
                true
            } else {
                // Any other key, the back key-down, or back while the search list is hidden
                // returns false and falls through to the dialog's default handling.
                false
            }
        }
    }

    /**
     * Appends and never replaces, so each page lands after the previous ones.
     */
    private fun onAtContactResult(data: List<Any>) {
        contactItems.addAll(data)
        contactAdapter.notifyDataSetChanged()
    }

    /**
     * Any result, even an empty one, hides the main list and shows the search list. An empty
     * result clears the old hits and shows the no-result text in the search footer.
     */
    private fun onSearchResultChanged(data: List<SelContactBean>) {
        viewBinding.searchRecyclerView.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE
        if (data.isEmpty()) {
            searchItems.clear()
            searchAdapter.notifyDataSetChanged()
            selectedListState?.footerView?.visibility = View.VISIBLE
            selectedListState?.setFooterText(ResourceUtils.getString2(R.string.space_forum_search_no_result_contact))
            selectedListState?.showLoadedState()
        } else {
            selectedListState?.footerView?.visibility = View.GONE
            searchItems.clear()
            searchItems.addAll(data)
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Post-increment: the current page is requested, and pageIndex moves on before any reply
     * arrives.
     */
    private fun loadNextPage() {
        viewModel.getData(pageIndex++)
    }

    companion object {
        // The sheet's actions as the shared Java listeners call them.
        /** The finish button: the multi-selection is handed back. */
        @JvmStatic
        fun submitSelection(fragment: SelectContactDialogFragment) = fragment.finishMultiSelect()

        /** The cancel icon closes the sheet. */
        @JvmStatic
        fun onDismissClick(fragment: SelectContactDialogFragment) = fragment.dismiss()

        /** The list footer's load-more asks for the next page. */
        @JvmStatic
        fun loadNextPage(fragment: SelectContactDialogFragment) = fragment.loadNextPage()

        /** A page of contacts is appended (the Java function caller reads Unit back). */
        @JvmStatic
        fun appendContacts(fragment: SelectContactDialogFragment, data: List<Any>): Any {
            fragment.onAtContactResult(data)
            return Unit
        }

        /** A search result replaces the search list (the Java function caller reads Unit back). */
        @JvmStatic
        fun onSearchResult(fragment: SelectContactDialogFragment, data: List<SelContactBean>): Any {
            fragment.onSearchResultChanged(data)
            return Unit
        }
    }

    /**
     * Cannot be instantiated. create returns a new fragment with no arguments, in single mode and
     * at page 1.
     */
    class Factory private constructor() {
        companion object {

            @JvmStatic
            fun create(): SelectContactDialogFragment = SelectContactDialogFragment()
        }
    }
}
