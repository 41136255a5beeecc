/*
 * Shows a forum member's personal page as one list: a profile item followed by post items, loaded
 * page by page from PersonInfoPresenter and delivered back through the PersonInfoView callbacks.
 * onCreate first decides from the otherOpenId extra whether the page belongs to the signed-in
 * user, then wires the adapter, header and footer and requests page 1. After that, the load-more
 * footer advances pageNum and sends the lastId cursor saved by onDataLoaded. EventBus delete and
 * like events, follow callbacks and header-listener calls all edit adapter.items in place and then
 * notify the adapter. A header refresh is deferred: onNeedRefresh sets a flag and the next
 * onResume consumes it.
 */
package com.vivo.space.forum.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
import com.vivo.space.core.utils.login.UserInfoManager
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.action.PersonInfoPresenter
import com.vivo.space.forum.action.PersonInfoView
import com.vivo.space.forum.event.PostDeleteEvent
import event.LikeEvent
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.personal.PersonalEditActivity
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumAddFollowHelper
import com.vivo.space.forum.utils.ForumPostListInterActiveHelper
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumPersonalHeaderViewHolder
import com.vivo.space.forum.widget.ForumPostListItem
import com.vivo.space.forum.widget.ForumPostListLongPicViewHolder
import com.vivo.space.forum.widget.ForumPostListLongVideoViewHolder
import com.vivo.space.forum.widget.ForumPostListNoPicViewHolder
import com.vivo.space.forum.widget.ForumPostListOnePicViewHolder
import com.vivo.space.forum.widget.ForumPostListSeveralPicViewHolder
import com.vivo.space.forum.widget.ForumPostListTwoPicViewHolder
import com.vivo.space.forum.widget.ForumPostListWidePicViewHolder
import com.vivo.space.forum.widget.ForumPostListWideVideoViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostNoPicViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostOnePicViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostThreePicViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostTwoPicViewHolder
import com.vivo.space.forum.widget.LoadMoreFooter
import com.vivo.space.forum.widget.PersonalHeaderListener
import com.vivo.space.lib.report.DataReport
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.vivospace_forum.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人主页界面（我、他的通用界面）
 * */
@Route(path = "/forum/newpersonal")
class NewPersonalCenterActivity : ForumBaseActivity(), PersonInfoView, PersonalHeaderListener,
    ForumAddFollowHelper.Callback {
    /**
     * True when the intent gives no otherOpenId or gives the signed-in user's own openId; it picks
     * the title, the footer tip, the header factory flag and whether editing is allowed.
     */
    private var isSelfPage: Boolean = false
    /**
     * Set by onNeedRefresh and cleared by onResume, so one request produces exactly one header
     * update.
     */
    private var needRefresh: Boolean = false
    private var otherOpenId = ""
    /**
     * Paging cursor from the most recent page; it keeps its old value when a callback passes null.
     */
    private var lastId = ""
    /**
     * Starts at 1 and is incremented by the footer before each next-page request; the reload
     * listener re-sends the current value.
     */
    private var pageNum = 1
    private val personInfoPresenter: PersonInfoPresenter by lazy { PersonInfoPresenter(this) }

    private val mainRv: HeaderAndFooterRecyclerView by lazy {findViewById(R.id.mainrv)  }
    private val smartLoadView: SmartLoadView by lazy { findViewById(R.id.load_view)  }
    private val titleTv: TextView by lazy { findViewById(R.id.titleTv)  }
    private val backIv: ImageView by lazy { findViewById(R.id.backIv)  }

    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    private val loadMoreFooter: LoadMoreFooter by lazy {
        // Increments pageNum first, so the request asks for the next page together with the cursor
        // stored from the previous one.
        LoadMoreFooter(this, mainRv, LoadMoreFooter.OnLoadMoreListener {
            pageNum++
            personInfoPresenter.getData(pageNum, lastId,otherOpenId)
        })
    }

    private val adapter: SmartRecyclerViewBaseAdapter by lazy {
        SmartRecyclerViewBaseAdapter(
            factoryItems
        )
    }

    private val datalist: ArrayList<Any> by lazy {
        ArrayList<Any>()
    }
    /**
     * Its headerView is added as the adapter header, and it is registered as a lifecycle observer
     * at the end of onCreate.
     */
    private var interActiveHelper: ForumPostListInterActiveHelper = ForumPostListInterActiveHelper()

    private val forumAddFollowHelper: ForumAddFollowHelper by lazy { ForumAddFollowHelper(this) }

    /**
     * Copies only goldBean and points into the profile item already at position 0, so its other
     * fields, such as the follow relation, are kept. Does nothing if the list is empty or position
     * 0 holds something else.
     */
    override fun updateHeaderInfo(userProfileBean: ForumMemberInfoServerBean.DataBean.UserProfileBean) {
        val dataList = adapter.items
        if (dataList.isNotEmpty() && dataList[0] is ForumMemberInfoServerBean.DataBean.UserProfileBean) {
            (dataList[0] as ForumMemberInfoServerBean.DataBean.UserProfileBean).goldBean =
                userProfileBean.goldBean
            (dataList[0] as ForumMemberInfoServerBean.DataBean.UserProfileBean).points =
                userProfileBean.points
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * isEmpty chooses between the empty view with the author-not-found text and the failed state;
     * the error toast is shown in both cases.
     */
    override fun onFirstPageFailed(error: String, isEmpty: Boolean) {
        if (isEmpty) {
            smartLoadView.showEmpty(
                ForumExtend.getString(R.string.space_forum_cannot_find_author),
                R.drawable.space_forum_no_user_follows_fans
            )
            smartLoadView.setState(LoadState.EMPTY)
        } else {
            smartLoadView.setState(LoadState.FAILED)
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Appends the page to adapter.items rather than replacing them. Example: on the user's own
     * page, a page 1 holding a single item sets the "my" no-more tip; any later page, or a first
     * page with more items, sets the generic tip. The footer ends in state 3 when hasNext is true
     * and in state 2 otherwise.
     */
    override fun onDataLoaded(uidatalist: List<Any>, lastId: String?, hasNext: Boolean) {
        smartLoadView.setState(LoadState.SUCCESS)
        if (pageNum == 1 && uidatalist.size == 1) {
            if (isSelfPage) {
                loadMoreFooter.setTip(getString(R.string.space_forum_no_more_list_content_my))
            } else {
                loadMoreFooter.setTip(getString(R.string.space_forum_no_more_list_content_he))
            }
        } else {
            loadMoreFooter.setTip(getString(R.string.space_forum_no_more_list_content))
        }
        loadMoreFooter.setState(2)
        adapter.items.addAll(uidatalist)
        adapter.notifyDataSetChanged()
        // A null cursor leaves the previous lastId in place, so the next request reuses it.
        if (lastId != null) {
            this.lastId = lastId
        }
        if (hasNext) {
            loadMoreFooter.setState(3)
        } else {
            loadMoreFooter.setState(2)
        }
    }

    /**
     * Only the footer changes here; items already shown stay in the list.
     */
    override fun showLoadFailed(error: String) {
        loadMoreFooter.setState(4)
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.space_forum_activity_new_personal_center)

        // If the extra is absent, getStringExtra returns null and assigning it to this non-null
        // field throws. The catch only logs it, and otherOpenId stays empty, which then selects
        // the self page.
        try {
            otherOpenId = intent.getStringExtra("otherOpenId")
        } catch (e: Exception) {
            Log.d("NewPersonalCenterActivity", "initIntentData e:$e")
        }

        // In both branches the page is treated as the user's own. Otherwise isSelfPage stays false
        // and the title text is left unchanged.
        if (TextUtils.isEmpty(otherOpenId)) {//我
            isSelfPage = true
            titleTv.setText(R.string.space_forum_personal_my_page)
        } else if (otherOpenId == UserInfoManager.getInstance().openId) { //传入的是当前登录用户自己
            isSelfPage = true
            titleTv.setText(R.string.space_forum_personal_my_page)
        }

        mainRv.setLayoutManager(linearLayoutManager)
        ForumExtend.disableItemAnimation(mainRv)
        // This is the first access to adapter, which forces factoryItems; that list reads
        // isSelfPage and otherOpenId, so the intent handling above must run first.
        adapter.addHeader(interActiveHelper.headerView)
        mainRv.setAdapter(adapter)
        adapter.setDataSource(datalist)

        adapter.setFooterDateSource(PostListClickListener(this))
        personInfoPresenter.getData(pageNum, lastId,otherOpenId)
        // The retry re-sends the same pageNum and lastId that were used by the request that
        // failed.
        smartLoadView.setOnReloadListener {
            smartLoadView.setState(LoadState.LOADING)
            personInfoPresenter.getData(pageNum, lastId,otherOpenId)
        }
        backIv.setOnClickListener {
            finish()
        }
        // On the self page the report uses the signed-in user's openId, because otherOpenId may be
        // empty there.
        val openId = if(isSelfPage){
            UserInfoManager.getInstance().openId
        }else{
            otherOpenId
        }
        val reportMap = HashMap<String, String?>()
        reportMap["openid"] = openId
        reportMap["self"] = if(isSelfPage){ "1"} else { "0"}
        DataReport.report("145|000|55|077", 1, reportMap)
        lifecycle.addObserver(interActiveHelper)
    }

    /**
     * The header factory receives this activity as its listener, together with otherOpenId and the
     * self flag as "1" or "0"; the other factories cover the post layouts.
     */
    private val factoryItems: List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> by lazy {
        listOf(
            ForumTeletextPostThreePicViewHolder.FACTORY,
            ForumTeletextPostTwoPicViewHolder.FACTORY,
            ForumTeletextPostOnePicViewHolder.FACTORY,
            ForumTeletextPostNoPicViewHolder.FACTORY,
            ForumPostListLongVideoViewHolder.FACTORY,
            ForumPostListWideVideoViewHolder.FACTORY,
            ForumPersonalHeaderViewHolder.Factory(this, otherOpenId, if(isSelfPage){"1"}else{"0"}),
            ForumPostListNoPicViewHolder.FACTORY,
            ForumPostListOnePicViewHolder.FACTORY,
            ForumPostListTwoPicViewHolder.FACTORY,
            ForumPostListSeveralPicViewHolder.FACTORY,
            ForumPostListLongPicViewHolder.FACTORY,
            ForumPostListWidePicViewHolder.FACTORY
        )
    }

    /**
     * Unregisters from EventBus, cancels the presenter's scope and releases the follow helper
     * before the base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        personInfoPresenter.cancelScope()
        forumAddFollowHelper.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PostDeleteEvent) {
        // Matches the first ForumPostListItem whose postId equals the deleted post's id; entries
        // of other types never match.
        val findPostItemEntity = adapter.items.firstOrNull {
            if (it is ForumPostListItem) {
                it.listBean.postId == event.postId
            } else {
                false
            }
        }
        if (findPostItemEntity != null) {
            val indexOf = adapter.items.indexOf(findPostItemEntity)
            // An item at index 0 is never removed; position 0 is where updateHeaderInfo expects
            // the profile item.
            if (indexOf > 0) {
                adapter.items.removeAt(indexOf)
                adapter.notifyItemRemoved(indexOf)
            }
        }
    }

    //点赞/取消点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(updateLikeStateEventBusEntity: LikeEvent) {
        // Sets isLiked and moves likeCount by one, for example 5 becomes 6 on a like and 4 on an
        // unlike. The whole list is then redrawn, not just the one row.
        val tid = updateLikeStateEventBusEntity.tid
        val isLike = updateLikeStateEventBusEntity.isLike
        val findPostItemEntity = adapter.items.firstOrNull {
            if (it is ForumPostListItem) {
                it.listBean.postId == tid
            } else {
                false
            }
        }
        if (findPostItemEntity != null && findPostItemEntity is ForumPostListItem) {
            val forumPostListItem = findPostItemEntity
            forumPostListItem.listBean?.isLiked = isLike
            if (isLike) {
                forumPostListItem.listBean.likeCount++
            } else {
                forumPostListItem.listBean.likeCount--
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the header is requested again; the loaded posts and paging state stay as they are.
        if (needRefresh) {
            needRefresh = false
            personInfoPresenter.updateHeader(otherOpenId)
        }
    }

    /**
     * Applies the change only when pos is inside adapter.items and holds the profile item. It
     * updates that item's follow relation, redraws the row, and shows the cancel toast when the
     * resulting status is NO_FOLLOW, or the followed toast otherwise.
     */
    override fun onFollowChanged(pos: Int, data: ForumFollowAndFansUserDtoBean.RelateDtoBean) {
        if (pos >= 0 && pos < adapter.items.size
            && adapter.items[pos] is ForumMemberInfoServerBean.DataBean.UserProfileBean
        ) {
            val userProfileBean = adapter.items[pos] as ForumMemberInfoServerBean.DataBean.UserProfileBean
            userProfileBean.forumFollowAndFansUserDtoBean.updateRelate(data)
            adapter.notifyItemChanged(pos)
            if (ForumExtend.getFollowStatus(data) == FollowStatus.NO_FOLLOW) {
                ForumExtend.showToast(
                    ForumExtend.getString(R.string.space_forum_already_cancel_follow)
                )
            } else {
                ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_already_follow))
            }
        }
    }

    /**
     * Redraws a single row at the position given by the header listener.
     */
    override fun onItemChanged(pos: Int) {
        adapter.notifyItemChanged(pos)
    }

    /**
     * Only records the request; the reload happens in onResume.
     */
    override fun onNeedRefresh() {
        needRefresh = true
    }

    override fun isSelf(): Boolean {
        return isSelfPage
    }

    /**
     * Gives the same answer as isSelf.
     */
    override fun isMyself(): Boolean = isSelf()

    /**
     * Opens the edit screen only on the user's own page; clicks on someone else's page are
     * ignored.
     */
    override fun onEditClick() {
        if (isSelfPage) {
            startActivity(Intent(this, PersonalEditActivity()::class.java))
        }
    }
}
