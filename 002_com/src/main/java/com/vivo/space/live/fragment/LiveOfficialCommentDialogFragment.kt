/*
 * Shows the official comments of a live room session in a bottom sheet: a header holding the staff
 * strip and the comment total, above a paged comment list. onCreate reads the room arguments,
 * inflates the bindings, registers the view-model observers and sends the first request. Results
 * then come back through the observers: the staff list fills the header, and each comment page is
 * appended to commentList while page and cursor move forward. The footer's load-more and the
 * loading view's retry send the same request, built from the current page and cursor. A tap on a
 * staff member or a comment dismisses the sheet and passes an id to the CommentListener, so the
 * listener must be set before onCreate.
 */
package com.vivo.space.live.fragment

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.core.a_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.account.base.passport.R
import com.drakeet.multitype.MultiTypeAdapter
import com.torviria.widget.sheet.VBottomSheetBehavior
import com.vivo.space.databinding.SpaceLiveOfficialCommentDialogLayoutBinding
import com.vivo.space.databinding.SpaceLiveOfficialCommentHeaderLayoutBinding
import com.vivo.space.databinding.SpaceLiveOfficialListPersonHorizontalItemBinding
import com.vivo.space.forum.campaign.CampaignClickListener
import com.vivo.space.forum.entity.Staff
import com.vivo.space.forum.share.fragment.MultiCaseClickListener
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.data.LiveOfficialCommentBean
import com.vivo.space.live.data.LiveOfficialCommentListBean
import com.vivo.space.live.data.LiveOfficialDiscusReqBean
import com.vivo.space.live.data.OfficialCommentViewModel
import com.vivo.space.live.delegate.LiveOfficialCommentDelegate
import com.vivo.space.live.delegate.LiveOfficialPersonDelegate
import com.vivo.space.live.view.LivePageCoverageCustomView
import app.anim.SpaceBottomSheetDialog
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import liveroom.LiveManager

class LiveOfficialCommentDialogFragment : SpaceVBottomSheetDialogFragment() {

    /**
     * Read from the fragment arguments in onCreate. They go into every comment request and into
     * the person delegate, which is built after they are read.
     */
    private var roomId: String? = null
    private var sessionId: String? = null
    /**
     * Position passed to LiveManager.getContainerView in onPause and onResume; it stays 0 when
     * there are no arguments.
     */
    private var roomPos = 0

    private var dialogBinding: SpaceLiveOfficialCommentDialogLayoutBinding? = null

    private var headerBinding: SpaceLiveOfficialCommentHeaderLayoutBinding? = null

    private var personBinding: SpaceLiveOfficialListPersonHorizontalItemBinding? = null

    /**
     * Backing lists handed by reference to the two adapters, so every change made to them here
     * must be followed by a notify call.
     */
    private val staffList: MutableList<Any> = ArrayList()
    private val commentList: MutableList<Any> = ArrayList()

    private val staffAdapter = MultiTypeAdapter(staffList)

    private val commentAdapter = MultiTypeAdapter(commentList)

    /**
     * Page number sent with each request. loadMoreComments raises it before sending, and a failed
     * load lowers it again, so the next attempt asks for the same page.
     */
    private var page = 1
    /**
     * Id of the last comment received, sent as the paging cursor; it becomes "" after a page that
     * brings no comments.
     */
    private var cursor = "0"
    /**
     * Stays "0" unless the arguments carry another value; a missing argument also falls back to
     * "0". While non-empty, the first item of page one is highlighted and later pages drop the
     * repeat of it.
     */
    private var locationCommentId: String? = "0"

    private var stateView: ForumLoadMoreFooter? = null

    private val viewModel: OfficialCommentViewModel by viewModels()
    private var listener: CommentListener? = null

    /**
     * Id of the highlighted first comment, used to remove its repeat from later pages.
     */
    private var lastCommentId: String = ""

    /**
     * Must be called before onCreate, because onCreate gives listener?.getController() to the
     * comment delegate only once.
     */
    fun setListener(listener: CommentListener?) {
        this.listener = listener
    }

    /**
     * Styles the sheet: transparent divider, black title, a state callback and a show listener,
     * plus a close icon colour picked by OS version, with one resource from 15 onward and the
     * other below it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): SpaceBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.getDivider().setDividerColor(ResourceUtils.getColor2(R.color.transparent))
        dialog.getTitleText()?.setTextColor(ResourceUtils.getColor2(com.vivo.ic.dm.R.color.black))
        dialog.getBehavior().addCallback(SheetCallback())
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        dialog.setCloseIconColor(
            ResourceUtils.getColor2(
                if (AppInfoUtils.getOsVersion() >= 15f) {
                    2131100098
                } else {
                    2131100101
                }
            )
        )
        return dialog
    }

    /**
     * Sets night-mode awareness off and the white sheet background again after each configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        sheetDialog?.setNightModeAware(false)
        sheetDialog?.setSheetBackgroundColor(ResourceUtils.getColor2(R.color.white))
    }

    /**
     * The order of steps matters: arguments before the person delegate captures roomId and
     * sessionId, observers before the first request, and the adapters and footer before any result
     * can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            roomId = arguments.getString("roomId")
            sessionId = arguments.getString("sessionId")
            roomPos = arguments.getInt("roomPos")
            locationCommentId = arguments.getString("locationCommentId") ?: "0"
        }
        val inflater = LayoutInflater.from(context)
        dialogBinding = SpaceLiveOfficialCommentDialogLayoutBinding.inflate(inflater)
        headerBinding = SpaceLiveOfficialCommentHeaderLayoutBinding.inflate(inflater)
        // The single-staff views are bound onto the header's content layout, so they share its
        // visibility with onStaffsLoaded.
        personBinding =
            SpaceLiveOfficialListPersonHorizontalItemBinding.bind(
                headerBinding!!.appBinding.contentLayout
            )
        val view = dialogBinding?.root
        setContentView(view)
        setTitle(ResourceUtils.getString2(R.string.space_live_comments))
        enableCanceledOnTouchOutside(true)
        // All four observers use the fragment as lifecycle owner, so results arriving after
        // destruction are dropped.
        viewModel.state.observe(this) { onLoadStateChanged(it) }
        viewModel.staffs.observe(this) { onStaffsLoaded(it) }
        viewModel.loadResult.observe(this) { onCommentLoadResult(it) }
        viewModel.comments.observe(this) { onCommentsLoaded(it) }

        dialogBinding?.root?.let { LibExtendHelper.setViewNightMode(0, it) }
        dialogBinding?.loadingView?.setBackgroundColor(
            ResourceUtils.getColor2(
                R.color.transparent
            )
        )
        dialogBinding?.loadingView?.setLoadState(LoadState.LOADING)
        dialogBinding?.loadingView?.setRetryListener {
            viewModel.requestComment(
                LiveOfficialDiscusReqBean(
                    page,
                    roomId.orEmpty(),
                    sessionId.orEmpty(),
                    cursor,
                    locationCommentId
                )
            )
        }

        // Shows the total label with an empty count until the first page supplies data.total.
        headerBinding?.titleView?.text = String.format(
            ResourceUtils.getString2(
                R.string.space_liveroom_top_comment_total
            ),
            ""
        )

        dialogBinding?.loadingView?.setLoadLayoutColor(
            ResourceUtils.getColor2(
                R.color.white
            )
        )
        headerBinding?.loadingView?.setLoadLayoutColor(
            ResourceUtils.getColor2(
                R.color.white
            )
        )

        staffAdapter.register(Staff::class.java, LiveOfficialPersonDelegate(roomId, sessionId) {
            onCommentSelected(this, it)
        })
        headerBinding?.dataRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        headerBinding?.dataRecyclerView?.adapter = staffAdapter
        // Spacing for the horizontal staff strip: the first item gets the space_forum_dp_12
        // dimension on its left, the last item gets it on its right, and every other side gets
        // space_lib_dp_15. The when takes the first match, so with one item only the position-0
        // branch runs.
        headerBinding?.dataRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                when (parent.getChildAdapterPosition(view)) {
                    0 -> {
                        outRect.left = ResourceUtils.getDimensionPixelSize(
                            R.dimen.space_forum_dp_12,
                            context
                        )
                        outRect.right = ResourceUtils.getDimensionPixelSize(
                            R.dimen.space_lib_dp_15,
                            context
                        )
                    }

                    staffAdapter.items.size - 1 -> {
                        outRect.right = ResourceUtils.getDimensionPixelSize(
                            R.dimen.space_forum_dp_12,
                            context
                        )
                        outRect.left = ResourceUtils.getDimensionPixelSize(
                            R.dimen.space_lib_dp_15,
                            context
                        )
                    }

                    else -> {
                        outRect.left = ResourceUtils.getDimensionPixelSize(
                            R.dimen.space_lib_dp_15,
                            context
                        )
                        outRect.right = ResourceUtils.getDimensionPixelSize(
                            R.dimen.space_lib_dp_15,
                            context
                        )
                    }
                }
            }
        })

        commentAdapter.register(
            LiveOfficialCommentListBean::class.java,
            LiveOfficialCommentDelegate(listener?.getController())
        )
        dialogBinding?.commentRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            dialogBinding?.commentRecyclerView?.adapter = commentAdapter
            // Falls back to the activity when the fragment context is null; the footer calls
            // loadMoreComments when more items are needed.
            val footerContext = context ?: requireActivity()
            stateView =
                ForumLoadMoreFooter(
                    footerContext,
                    recyclerView
                ) { loadMoreComments() }
            headerBinding?.root?.let { recyclerView.addHeaderView(it) }
        }
        requestComments()
    }

    /**
     * Only 2 (success) and 1 (failure) change the main loading view; any other value, including
     * null, leaves it as it is, so it stays LOADING.
     */
    private fun onLoadStateChanged(state: Int?) {
        LogUtils.debug(TAG, "registerObserver state = $state")
        when (state) {
            2 -> dialogBinding?.loadingView?.setLoadState(LoadState.SUCCESS)
            1 -> dialogBinding?.loadingView?.setLoadState(LoadState.FAILED)
        }
    }

    /**
     * One staff member is shown in the bound person layout with the strip hidden, two or more fill
     * the strip, and null or an empty list hides both. In the one-member case staffList is cleared
     * without a notify.
     */
    private fun onStaffsLoaded(staffList: List<Staff>?) {
        if (!staffList.isNullOrEmpty()) {
            if (staffList.size == 1) {
                this.staffList.clear()
                headerBinding?.dataRecyclerView?.visibility = View.GONE
                val staff = staffList[0]
                personBinding?.rootLayout?.visibility = View.VISIBLE
                personBinding?.run {
                    NetImageLoader.displayFull(
                        context,
                        staff.avatar,
                        null,
                        avatarImage,
                        0,
                        R.drawable.space_forum_face,
                        null, null, 0, 0, null, null, false,
                        // The mask leaves priority, cache strategy, sizes, callbacks and the flag
                        // at their defaults.
                        256 or 2048 or 4096 or 8192 or 16384 or 65536 or 131072
                    )
                    val designationIcon = staff.designationIcon
                    ForumExtend.setUserBadge(coverImage, designationIcon)
                    nameText.text = staff.nickName
                    titleText.text = staff.designationName
                    // The whole row and the description text get separate click handlers, both
                    // built from the same staff entry and this fragment.
                    rootLayout.setOnClickListener(
                        MultiCaseClickListener(
                            3,
                            staff,
                            this@LiveOfficialCommentDialogFragment
                        )
                    )
                    descText.setOnClickListener(
                        CampaignClickListener(
                            2,
                            staff,
                            this@LiveOfficialCommentDialogFragment
                        )
                    )
                }
            } else {
                headerBinding?.dataRecyclerView?.visibility = View.VISIBLE
                headerBinding?.appBinding?.contentLayout?.visibility = View.GONE
                this.staffList.clear()
                this.staffList.addAll(staffList)
                staffAdapter.notifyDataSetChanged()
            }
        } else {
            headerBinding?.dataRecyclerView?.visibility = View.GONE
            headerBinding?.appBinding?.contentLayout?.visibility = View.GONE
        }
    }

    /**
     * Sets the footer from the result: SUCCESS gives state 3; FAIL gives state 4 with the error
     * label and rolls page back; any other value, null included, gives state 2 with the no-data
     * label.
     */
    private fun onCommentLoadResult(
        pair: Pair<Int, OfficialCommentViewModel.CommentLoadState?>
    ) {
        LogUtils.debug(TAG, "registerObserver commentReqResult = ${pair.second}")
        when (pair.second) {
            OfficialCommentViewModel.CommentLoadState.SUCCESS ->
                stateView?.setLoadState(3)

            OfficialCommentViewModel.CommentLoadState.FAIL -> {
                page--
                stateView?.setLoadState(4)
                stateView?.labelView?.text = ResourceUtils.getString2(R.string.space_lib_load_err)
            }

            else -> {
                stateView?.setLoadState(2)
                stateView?.labelView?.text = ResourceUtils.getString2(R.string.space_lib_msg_no_data)
            }
        }
    }

    /**
     * newSize is taken before any change so that later pages can report exactly the inserted
     * range.
     */
    private fun onCommentsLoaded(data: LiveOfficialCommentBean?) {
        val newSize = commentList.size
        // An empty first page shows the blank state in the header, hides the footer and returns
        // early, so the total and the cursor keep their old values.
        if (page == 1) {
            if (data?.data.isNullOrEmpty()) {
                headerBinding?.loadingView?.blankTextView?.let { LibExtendHelper.setViewNightMode(0, it) }
                headerBinding?.loadingView?.setBlankColor(
                    ResourceUtils.getColor2(R.color.color_999999)
                )
                headerBinding?.loadingView?.showLiveEmpty(
                    ResourceUtils.getString2(R.string.space_live_no_comment_label)
                )
                headerBinding?.loadingView?.setLoadState(LoadState.EMPTY)
                stateView?.footerView?.visibility = View.GONE
                return
            }
            this.commentList.clear()
            if (!locationCommentId.isNullOrEmpty()) {
                // Highlights the first item and remembers its id for removing the repeat from
                // later pages.
                data?.data?.get(0)?.markShowSelectBg()
                lastCommentId = data?.data?.get(0)?.comment?.id ?: ""
            }
            data?.data?.let {
                this.commentList.addAll(it)
            }
            headerBinding?.loadingView?.setLoadState(LoadState.SUCCESS)
            stateView?.footerView?.visibility = View.VISIBLE
        } else if (!locationCommentId.isNullOrEmpty()) {
            // The located comment is already shown at the top of the first page
            data?.data?.let { list ->
                val newData = ArrayList<Any>()
                // Example: 20 comments shown and a page of 10 that repeats lastCommentId once; 9
                // are appended and notifyItemRangeInserted(20, 9) runs.
                list.forEach {
                    if (it.comment?.id != lastCommentId) {
                        newData.add(it)
                    }
                }

                commentList.addAll(newData)
            }
        } else {
            data?.data?.let { commentList.addAll(it) }
        }
        headerBinding?.titleView?.text = String.format(
            ResourceUtils.getString2(R.string.space_liveroom_top_comment_total),
            data?.total ?: ""
        )
        val curCursor = data?.data
        // The cursor becomes the id of the last comment received. If that item has no comment it
        // keeps its old value, and an empty page sets it to "".
        cursor = if (!curCursor.isNullOrEmpty()) {
            curCursor.last().comment?.id ?: cursor
        } else {
            ""
        }
        // Page one replaced the whole list, so it needs a full refresh; later pages only appended.
        if (page == 1) {
            commentAdapter.notifyDataSetChanged()
        } else {
            commentAdapter.notifyItemRangeInserted(newSize, commentList.size - newSize)
        }
    }

    /**
     * If the view at roomPos is not a LivePageCoverageCustomView, the safe cast gives null and
     * nothing happens; the same holds in onResume.
     */
    override fun onPause() {
        super.onPause()
        val container =
            LiveManager.getInstance().getContainerView(roomPos) as? LivePageCoverageCustomView
        container?.resetLiveLocation(false)
    }

    override fun onResume() {
        super.onResume()
        val container =
            LiveManager.getInstance().getContainerView(roomPos) as? LivePageCoverageCustomView
        container?.refreshCoverLayout(false)
    }

    /**
     * Builds the request from the current page, cursor and locationCommentId, with empty strings
     * in place of a null room or session id.
     */
    private fun requestComments() {
        viewModel.requestComment(
            LiveOfficialDiscusReqBean(
                page,
                roomId.orEmpty(),
                sessionId.orEmpty(),
                cursor,
                locationCommentId
            )
        )
    }

    /**
     * The page is raised before the request goes out, and the footer is set to state 1 at once; a
     * failure rolls the page back in onCommentLoadResult.
     */
    private fun loadMoreComments() {
        page++
        requestComments()
        stateView?.setLoadState(1)
    }

    /**
     * Sends the click event at once with the given position and user id, together with the room id
     * as video_id and the session id as id.
     */
    private fun trackClick(clickPos: String, userId: String) {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "233|025|01|077",
            hashMapOf(
                "video_id" to (roomId.orEmpty()),
                "click_Pos" to clickPos,
                "user_id" to userId,
                "id" to (sessionId.orEmpty())
            )
        )
    }

    /**
     * Only a dismiss request does anything. As a nested, not inner, class it has no access to
     * roomPos, so it looks up container 0.
     */
    class SheetCallback : VBottomSheetBehavior.StateCallback() {
        override fun onDividerVisibilityChanged(flag: Boolean) {}

        override fun onHandleBarVisibilityChanged(flag: Boolean) {}

        override fun onSlideStart() {}

        override fun onDismissRequested() {
            val container = LiveManager.getInstance().getContainerView(0) as? LivePageCoverageCustomView
            container?.resetLiveLocation(false)
        }

        override fun onStateChanged(state: Int) {}
    }

    /**
     * Implemented by the host. onCommentIdSelected is called after the dialog has been dismissed,
     * with a comment id or a staff officialId.
     */
    interface CommentListener {
        fun onCommentIdSelected(commentId: String)
        fun getController(): LiveRoomInfoProvider?
    }

    companion object {
        private const val TAG = "LiveOfficialCommentDialogFragment"

        // The list's observers, load-more and retry as the Java dispatchers call them.
        @JvmStatic
        fun onLoadStateChanged(fragment: LiveOfficialCommentDialogFragment, state: Int?): Any {
            fragment.onLoadStateChanged(state)
            return Unit
        }

        @JvmStatic
        fun onCommentLoadResult(
            fragment: LiveOfficialCommentDialogFragment,
            pair: Pair<Int, OfficialCommentViewModel.CommentLoadState?>
        ): Any {
            fragment.onCommentLoadResult(pair)
            return Unit
        }

        @JvmStatic
        fun onCommentsLoaded(fragment: LiveOfficialCommentDialogFragment, data: LiveOfficialCommentBean?): Any {
            fragment.onCommentsLoaded(data)
            return Unit
        }

        /** The staff list's observer (the only list the dialog observes). */
        @JvmStatic
        fun onCommentListChanged(fragment: LiveOfficialCommentDialogFragment, staffList: List<Staff>?): Any {
            fragment.onStaffsLoaded(staffList)
            return Unit
        }

        @JvmStatic
        fun handleLoadMore(fragment: LiveOfficialCommentDialogFragment) {
            fragment.loadMoreComments()
        }

        /** The loading view's retry: the request is rebuilt from the current page and cursor. */
        @JvmStatic
        fun onRetryClicked(fragment: LiveOfficialCommentDialogFragment) {
            fragment.requestComments()
        }

        @JvmStatic
        fun onCommentSelected(
            fragment: LiveOfficialCommentDialogFragment,
            commentId: String
        ) {
            // Dismisses before notifying the listener; the listener is read from the fragment
            // after dismiss.
            if (commentId.isNotBlank()) {
                // A blank id is ignored, and the dialog stays open.
                fragment.dismiss()
                fragment.listener?.onCommentIdSelected(commentId)
            }
        }

        @JvmStatic
        fun selectStaff(staff: Staff, fragment: LiveOfficialCommentDialogFragment) {
            // A null or empty officialId ends the call early. Otherwise the sheet closes, the id
            // goes to the listener and the click is reported with position "2".
            if (staff.officialId.isNullOrEmpty()) return
            fragment.dismiss()
            fragment.listener?.onCommentIdSelected(
                staff.officialId ?: ""
            )
            fragment.trackClick("2", staff.officialId ?: "")
        }

        @JvmStatic
        fun openStaffProfile(
            staff: Staff,
            fragment: LiveOfficialCommentDialogFragment
        ) {
            // Only null is checked, so an empty officialId still goes through. Portrait
            // orientation is set before navigating, and the click is reported with position "1".
            if (staff.officialId != null) {
                fragment.context?.let { ForumExtend.setPortraitOrientation(it) }
                a_2.a("/forum/newpersonal")
                    .withString("otherOpenId", staff.officialId)
                    .navigation(fragment.context)
                fragment.trackClick("1", staff.officialId.orEmpty())
            }
        }
    }
}
