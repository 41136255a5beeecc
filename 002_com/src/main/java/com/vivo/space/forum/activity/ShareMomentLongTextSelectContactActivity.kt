/*
 * Shows a picker for the contact to mention. At the top are up to five recently picked contacts
 * read from a local database. Below them are pages of contacts fetched through
 * ForumSelectContactPresenter, which reports back through onDataLoaded, onLoadMoreError and
 * onFirstPageError; search results arrive through onContactsFound and onContactsEmpty and fill a
 * separate list. Loaded rows are always inserted before footerList's rows so the footer stays
 * last, and pageNum, cursor and pageToken carry the paging position between requests. Picking a
 * row from either list records it in the local store, returns its name and id as the activity
 * result, and finishes.
 */
package com.vivo.space.forum.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.toolbar.VToolbar
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.action.ContactRecentCallback
import com.vivo.space.forum.action.ContactSearchCallback
import com.vivo.space.forum.action.ForumSelectContactPresenter
import com.vivo.space.forum.db.SearchContactDao
import com.vivo.space.forum.db.SelectContactEntity
import com.vivo.space.forum.db.SelectContactDb
import com.vivo.space.forum.entity.ForumContactSearchServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumPostSelectContactFootViewHolder
import com.vivo.space.forum.widget.ForumPostSelectContactHeadViewHolder
import com.vivo.space.forum.widget.ForumPostSelectContactViewHolder
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.DarkModeUtils
import com.vivo.space.lib.utils.SystemUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSearchView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceView
import com.vivo.space.forum.utils.ForumUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import account2.UserInfoManager
import imageloader.ImageLoader

/**
 * Registered with ARouter under this path, so other modules can open the screen by path rather
 * than by class.
 */
@Route(path = "/forum/sharemoment_longtext_selectcontact")
class ShareMomentLongTextSelectContactActivity : ForumBaseActivity(),
    ForumPostSelectContactViewHolder.ItemClickListener, ContactSearchCallback,
    ContactRecentCallback {

    private val toolbar: VToolbar by lazy { findViewById(R.id.toolbar) }
    private var searchView: SpaceVSearchView? = null
    private var searchListMask: View? = null
    /**
     * The activity passes itself for both constructor arguments; it implements
     * ContactSearchCallback and ContactRecentCallback, whose overrides below receive the results.
     */
    private val presenter: ForumSelectContactPresenter by lazy {
        ForumSelectContactPresenter(
            this, this
        )
    }
    private val headerRecyclerView: HeaderAndFooterRecyclerView by lazy { findViewById(R.id.header_recycler_view) }
    private val refreshLayout: SpaceVSmartRefreshLayout by lazy { findViewById(R.id.refresh_layout) }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * One adapter serves three row kinds: section headings, contact rows (whose clicks come back
     * to onItemClick), and footer rows. It is backed by dataList, which starts empty.
     */
    private val adapter: SmartRecyclerViewBaseAdapter by lazy {
        SmartRecyclerViewBaseAdapter(
            listOf(
                ForumPostSelectContactHeadViewHolder.Creator(),
                ForumPostSelectContactViewHolder.Creator(this),
                ForumPostSelectContactFootViewHolder.Creator()
            )
        ).also { it.setItems(dataList) }
    }
    private val dataList: MutableList<Any> by lazy { mutableListOf<Any>() }
    /**
     * Holds a single FootItem. Its size is the offset subtracted from the item count whenever rows
     * are inserted, which keeps this footer at the end.
     */
    private val footerList: ArrayList<Any> by lazy {
        val footList = arrayListOf<Any>()
        footList.add(ForumPostSelectContactFootViewHolder.FootItem())
        return@lazy footList
    }
    private var searching = false
    private var searchShown = false
    /**
     * Sent with every presenter.getData call, so it is read once in onCreate before the first
     * request.
     */
    private var userId = ""
    /**
     * cursor and pageToken start empty for the first page; onDataLoaded replaces them with what
     * the server returned.
     */
    private var cursor = ""
    private var pageToken = ""
    /**
     * Starts at 1. onDataLoaded adds the "mine contacts" heading only while this is still 1.
     */
    private var pageNum = 1
    /**
     * Built on Dispatchers.IO, but both launches below override it with Dispatchers.Main.
     * Cancelled in onDestroy so pending database work stops with the activity.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(
            Dispatchers.IO
        )
    }
    /**
     * Filled once in onCreate with at most five beans built from the stored contacts.
     */
    private val recentContacts: ArrayList<Any> by lazy { arrayListOf() }
    private val loadView: SmartLoadView by lazy { findViewById(R.id.load_view) }
    private val searchLoadView: SmartLoadView by lazy { findViewById(R.id.empty_load_view) }
    private val searchRecyclerView: RecyclerView by lazy { findViewById(R.id.search_result_list_view) }
    private var searchAdapter: RecyclerViewQuickAdapter<Any>? = null
    /**
     * The search adapter keeps this list. Callbacks clear and refill it in place rather than
     * replacing it, so the adapter sees the new contents.
     */
    private val searchResults = arrayListOf<ForumContactSearchServerBean.DataBean.ListBean>()
    /**
     * Assigned in onCreate before the first coroutine runs. onItemClick depends on that having
     * happened.
     */
    private lateinit var contactDao: SearchContactDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.space_forum_share_moment_long_text_select_contact)
        userId = UserInfoManager.getInstance().getUserId()
        val moveContainer = findViewById<View>(R.id.search_move_container)
        toolbar.y0(ResourceUtils.getString2(R.string.space_forum_choose_aite))
        toolbar.setTitleTextSize(ResourceUtils.getDimension(com.vivo.space.lib.R.dimen.sp15, this))
        toolbar.setTitleMarginStart(ResourceUtils.getDimension(com.vivo.space.lib.R.dimen.dp8, this))
        searchView = findViewById(R.id.search_title_container)
        searchView?.disableBlur(false)
        searchView?.enableTopView()
        searchListMask = findViewById(R.id.search_list_mask)
        searchView?.setFollowSystemColor(ForumUiUtils.getSearchViewConfig())
        searchView?.bindToolbar(toolbar, moveContainer)
        searchView?.setSearchList2(searchRecyclerView)
        searchView?.setSearchBackgroundView(searchListMask)
        searchView?.setSearchHint(ResourceUtils.getString2(R.string.space_forum_send_post_at_search_hint))
        searchView?.setEditTextSize(ResourceUtils.getDimension(com.vivo.space.lib.R.dimen.sp14, this))
        searchView?.setSearchTextSize(ResourceUtils.getDimension(com.vivo.space.lib.R.dimen.sp17, this))
        searchView?.setSearchResultBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_bg_share_moment_at_search_list))
        // Touching the result list hides the keyboard. Returning false leaves the touch
        // unconsumed, so the list still scrolls and receives clicks.
        searchView?.setSearchListTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                hideSoftInput()
                return false
            }

        })
        // Only for the older system style in night mode: the search view is given dark text, light
        // backgrounds and light icons explicitly.
        if (!SystemUtils.isNewSystemStyle() && DarkModeUtils.isSystemNightMode(this)) {
            searchView?.setQueryTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.black))
            searchView?.setQueryHintColor(ContextCompat.getColor(this, R.color.space_forum_color_66000000))
            searchView?.setContainerBackground(
                ContextCompat.getDrawable(
                    this,
                    com.vivo.space.lib.R.drawable.space_lib_white_background
                )
            )
            searchView?.setSearchLineColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_f4f4f4))
            searchView?.setRightButtonLineColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_505050))
            searchView?.setCancelTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.black))
            searchView?.setSearchIndicatorIcon(ContextCompat.getDrawable(this, R.drawable.space_forum_search_view_icon_search_light))
            searchView?.setClearIcon(ContextCompat.getDrawable(this, R.drawable.space_forum_search_view_icon_clear_light))
        }
        headerRecyclerView.setLayoutManager(linearLayoutManager)
        headerRecyclerView.setAdapter(adapter)
        // The footer rows stay last: loaded pages are inserted before them.
        adapter.appendItems(footerList)
        searchRecyclerView.setLayoutManager(LinearLayoutManager(this))
        // Search rows are turned into the same SelContactBean as the main list, so a tap goes
        // through onItemClick and is stored and returned the same way. Null fields become an empty
        // string or 0.
        searchAdapter = object :
            RecyclerViewQuickAdapter<Any>(searchResults) {
            override fun bindItem(vh: VH?, data: Any?, position: Int) {
                val data = data as ForumContactSearchServerBean.DataBean.ListBean?
                val name = vh?.getView(R.id.name) as TextView?
                val searchOfficialLabelText = vh?.getView(R.id.search_official_label_text) as TextView?
                val img = vh?.getView(R.id.img) as ImageView?
                val officialIcon = vh?.getView(R.id.official_icon_small) as ImageView?
                val forumContactUserItem = vh?.getView(R.id.forum_contact_user_item) as ConstraintLayout?
                val contactBean = ForumPostSelectContactViewHolder.SelContactBean(
                    data?.openId ?: "",
                    data?.avatar ?: "",
                    data?.bbsName ?: "",
                    data?.userType ?: 0,
                    data?.designationName,
                    data?.designationTypeIcon,
                    data?.vivoNumber ?: ""
                )
                val vivoNumView = vh?.getView(R.id.vivo_num) as TextView?
                name?.text = data?.bbsName
                // A null or empty vivo number hides the row. Otherwise it is shown through the
                // prefix format string, for example the prefix pattern filled with the result's
                // vivoNumber.
                if (data?.vivoNumber.isNullOrEmpty()) {
                    vivoNumView?.visibility = View.GONE
                } else {
                    vivoNumView?.visibility = View.VISIBLE
                    if (vivoNumView != null) {
                        vivoNumView.text = String.format(
                            ResourceUtils.getString2(R.string.space_forum_vivo_num_prefix),
                            data?.vivoNumber
                        )
                    }
                }
                ImageLoader.getInstance().loadImage(this@ShareMomentLongTextSelectContactActivity, img, data?.avatar)
                // Rows are recycled, so every branch sets the icon and label visibility
                // explicitly. Value 1 shows the official icon with a blue label, and 2 shows the
                // gold star with an orange label. Any other value, or null, hides the icon and
                // makes the label INVISIBLE, so it keeps its space.
                if (null != data?.designationTypeIcon) {
                    when (data?.designationTypeIcon) {
                        1 -> {
                            officialIcon?.visibility = View.VISIBLE
                            officialIcon?.setImageResource(R.drawable.space_forum_official_icon_large)
                            searchOfficialLabelText?.visibility = View.VISIBLE
                            searchOfficialLabelText?.text = data.designationName
                            searchOfficialLabelText?.setTextColor(
                                ResourceUtils.getColor2(
                                    com.vivo.space.lib.R.color.color_415fff
                                )
                            )
                            if (DarkModeUtils.isNightMode(this@ShareMomentLongTextSelectContactActivity)) {
                                searchOfficialLabelText?.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office_night)
                            } else {
                                searchOfficialLabelText?.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office)
                            }
                        }

                        2 -> {
                            officialIcon?.visibility = View.VISIBLE
                            officialIcon?.setImageResource(R.drawable.space_forum_gold_start)
                            searchOfficialLabelText?.visibility = View.VISIBLE
                            searchOfficialLabelText?.text = data.designationName
                            searchOfficialLabelText?.setTextColor(
                                ResourceUtils.getColor2(
                                    com.vivo.space.lib.R.color.color_ff6a19
                                )
                            )
                            if (DarkModeUtils.isNightMode(this@ShareMomentLongTextSelectContactActivity)) {
                                searchOfficialLabelText?.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label_night)
                            } else {
                                searchOfficialLabelText?.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label)
                            }
                        }

                        else -> {
                            officialIcon?.visibility = View.GONE
                            searchOfficialLabelText?.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    officialIcon?.visibility = View.GONE
                    searchOfficialLabelText?.visibility = View.INVISIBLE
                }
                // Set on every bind, so the listener captures the bean of the row currently shown.
                forumContactUserItem?.setOnClickListener {
                    this@ShareMomentLongTextSelectContactActivity.onItemClick(contactBean)
                }
            }

            override fun getItemLayout(position: Int): Int {
                return R.layout.space_forum_post_select_search_contact
            }
        }
        // load the next page of contacts
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so the first load-more asks for page 2. An error
            // leaves the counter as it is.
            pageNum++
            presenter.getData(pageNum, cursor, pageToken, userId)
        }
        // The database is opened with the application context rather than the activity.
        contactDao = SelectContactDb.getDatabase(BaseApplication.getInstance()).getContactDao()
        // Stays LOADING until onDataLoaded sets SUCCESS or onFirstPageError sets FAILED.
        loadView.setLoadState(LoadState.LOADING)
        // Builds the recent block at fixed positions at the top. Example: with 3 stored rows, end
        // is 3, giving a heading at 0, contacts at 1 to 3 and a FootItem at 4. With 7 stored rows,
        // only the first 5 returned are used. When nothing is stored, no heading or footer is
        // added.
        coroutineScope.launch(Dispatchers.Main) {
            val list = contactDao.getAllContacts()
            if (list.size > 0) {
                val end = if (list.size >= 5) 5 else list.size
                for (i in 0 until end) {
                    val contactBean = ForumPostSelectContactViewHolder.SelContactBean(
                        list[i].tid,
                        list[i].img,
                        list[i].name,
                        list[i].type,
                        list[i].designationName,
                        list[i].designationTypeIcon,
                        list[i].vivoNum
                    )
                    recentContacts.add(contactBean)
                }
                // Each insertion is followed by a matching notify call at the same index, so the
                // adapter animates exactly the rows added.
                adapter.getItems().add(
                    0,
                    ForumPostSelectContactHeadViewHolder.SelContactHeadBean(getString(R.string.space_forum_lately_at))
                )
                adapter.notifyItemInserted(0)
                adapter.getItems().addAll(1, recentContacts)
                adapter.notifyItemRangeInserted(1, recentContacts.size)
                adapter.getItems().add(
                    recentContacts.size + 1,
                    ForumPostSelectContactFootViewHolder.FootItem()
                )
                adapter.notifyItemInserted(recentContacts.size + 1)
            }
        }
        // The first request uses pageNum 1 with empty cursor and pageToken.
        presenter.getData(pageNum, cursor, pageToken, userId)
        // A retry resets the view to LOADING and requests again with the current paging values,
        // which after a first-page failure are still the initial ones.
        loadView.setRetryListener {
            loadView.setLoadState(LoadState.LOADING)
            presenter.getData(pageNum, cursor, pageToken, userId)
        }
        // The listener given here only finishes the activity.
        toolbar.v0(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // The status bar spacer is sized to the system status bar height, so content under the
        // immersive status bar is not covered.
        val param =
            findViewById<SpaceView>(R.id.status_bar).layoutParams
        param.height = SystemUtils.getStatusBarHeight()
        findViewById<SpaceView>(R.id.status_bar).layoutParams = param
        replaceSystemWindowInsets(findViewById(R.id.root_layout))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any pending database coroutines and with them the delayed
        // finish in onItemClick. The presenter is cancelled as well.
        coroutineScope.cancel()
        presenter.cancel()
    }

    override fun onItemClick(bean: ForumPostSelectContactViewHolder.SelContactBean) {
        // Writes to the recent store first, then sets the result and finishes, so the choice is
        // saved before the screen closes. An existing entry only gets a new date. With fewer than
        // five stored, a new row is inserted. Otherwise the row whose tid matches the last element
        // of getAllContacts is overwritten with this contact, so the store stays at five.
        coroutineScope.launch(Dispatchers.Main) {
            val listSize = contactDao.getAllContacts()
            val contactFilter = contactDao.getContactByTid(bean.userId)
            if (null != contactFilter) {
                contactFilter.date = System.currentTimeMillis()
                contactDao.updateContacts(contactFilter)
            } else if (listSize.size < 5) {
                contactDao.insertContacts(
                    SelectContactEntity(
                        name = bean.name,
                        img = bean.img,
                        tid = bean.userId,
                        type = bean.userType,
                        date = System.currentTimeMillis(),
                        designationTypeIcon = bean.designationTypeIcon,
                        designationName = bean.designationName ?: "",
                        vivoNum = bean.vivoNum
                    )
                )
            } else {
                // listSize has at least five rows here, so last() succeeds. The !! assumes that
                // row can be found again by its tid.
                val contactFilter = contactDao.getContactByTid(listSize.last().tid)!!
                contactFilter.tid = bean.userId
                contactFilter.name = bean.name
                contactFilter.img = bean.img
                contactFilter.type = bean.userType
                contactFilter.date = System.currentTimeMillis()
                contactFilter.designationTypeIcon = bean.designationTypeIcon
                contactFilter.vivoNum = bean.vivoNum
                contactFilter.designationName = bean.designationName ?: ""
                contactDao.updateContacts(contactFilter)
            }
            // The caller reads the pick from these two extras under RESULT_OK.
            val intent = Intent()
            intent.putExtra("SELECT_CONTACT_NAME", bean.name)
            intent.putExtra("SELECT_CONTACT_ID", bean.userId)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        // While search is shown, back returns the search view to its normal state and stays on the
        // screen.
        if (searchShown) {
            searchView?.switchToNormal2()
            return
        }
        super.onBackPressed()
    }

    override fun onDataLoaded(
        hasMore: Boolean,
        queryOpenId: String?,
        lastId: String?,
        list: MutableList<ForumPostSelectContactViewHolder.SelContactBean>
    ) {
        // A null queryOpenId becomes an empty cursor. A null lastId leaves the previous pageToken
        // in place.
        val loadMore = hasMore
        val cursor = queryOpenId.orEmpty()
        val pageToken = lastId
        loadView.setLoadState(LoadState.SUCCESS)
        // Loaded rows go in before the footer rows, which stay last.
        if (pageNum == 1 && list.isNotEmpty()) {
            adapter.getItems().add(
                adapter.getItems().size - footerList.size,
                ForumPostSelectContactHeadViewHolder.SelContactHeadBean(getString(R.string.space_forum_mine_contacts))
            )
            adapter.notifyDataSetChanged()
        }
        // The page's contacts go in the same way, just ahead of the footer. An empty list adds
        // nothing.
        adapter.getItems().addAll(adapter.getItems().size - footerList.size, list)
        adapter.notifyDataSetChanged()
        this.cursor = cursor
        pageToken?.let {
            this.pageToken = it
        }
        // hasMore picks between ending this load, which keeps load-more enabled, and marking that
        // no more data exists.
        if (loadMore) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Only stops the load-more indicator and shows the message; the rows already loaded are left
     * as they are.
     */
    override fun onLoadMoreError(msg: String?) {
        refreshLayout.finishLoadMore()
        ForumExtend.showToast(null, msg)
    }

    override fun onFirstPageError(msg: String?) {
        // FAILED stays until the retry listener set in onCreate switches back to LOADING and
        // requests again.
        loadView.setLoadState(LoadState.FAILED)
        ForumExtend.showToast(null, msg)
    }

    override fun onContactsFound(list: List<ForumContactSearchServerBean.DataBean.ListBean>) {
        // Results are applied only while searching is set. Reassigning the adapter makes the list
        // rebind from the refilled searchResults.
        if (searching) {
            searchResults.clear()
            searchResults.addAll(list)
            searchRecyclerView.adapter = searchAdapter
            searchLoadView.visibility = View.GONE
        }
    }

    /**
     * Not gated by searching. It empties the results, then raises the empty view above the list
     * and shows the "no user" text.
     */
    override fun onContactsEmpty() {
        searchResults.clear()
        searchRecyclerView.adapter = searchAdapter
        searchLoadView.visibility = View.VISIBLE
        searchLoadView.bringToFront()
        searchLoadView.setEmptyText(resources.getString(R.string.space_forum_search_no_user))
        searchLoadView.setLoadState(LoadState.EMPTY)
    }

    companion object {
        const val DEFAULT_SEARCH_FLAG = 0
    }

}
