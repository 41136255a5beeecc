/*
 * Hosts two comment lists, received and sent, in one child container, and lets the user flip
 * between them with two title tabs. onCreateView binds the tabs and styles the received tab as
 * selected, and loadContent then attaches the received list the first time. Each tab click runs a
 * companion switch method. It adds its list on first use, or else hides the other list and shows
 * its own, then commits at once, restyles both tabs by night mode and device model, reports the
 * switch, and stores the new tag last. currentPageTag is the shared state: it blocks repeat clicks
 * and is also the tag the child fragments are looked up by.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.R
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import app.device.SystemInfoUtils

class ForumMessageCenterCommentFragment : BaseForumMessageFragment() {
    private lateinit var sendTextView: ComCompleteTextView
    private lateinit var reviewTextView: ComCompleteTextView
    private lateinit var commentDividerLine: SpaceVDivider
    /**
     * Tag of the visible list, either "get_comment_page" or "send_comment_page". It doubles as the
     * FragmentManager tag, so both switch methods and loadContent depend on these exact strings.
     * It starts on the received page, which is why loadContent handles only that case.
     */
    private var currentPageTag = "get_comment_page"

    /**
     * Built on first access, and every later add, hide or show uses this one instance rather than
     * a new list.
     */
    private val sendCommentFragment: ForumMessageCenterCommentListFragment by lazy {
        ForumMessageCenterCommentListFragment.newInstance(
            ForumMessageCenterCommentListFragment.COMMENT_SEND,
            bundleOf(ForumConstant.KEY_ENTER_FROM to "1"),
            "168|001|02|077"
        )
    }

    private val getCommentFragment: ForumMessageCenterCommentListFragment by lazy {
        ForumMessageCenterCommentListFragment.newInstance(
            ForumMessageCenterCommentListFragment.COMMENT_GET,
            bundleOf(ForumConstant.KEY_ENTER_FROM to "1"),
            "168|002|02|077"
        )
    }
    /**
     * The JvmName keeps the generated getter from sharing the signature of Fragment's own
     * getFragmentManager(). The value is childFragmentManager, so both lists are children of this
     * fragment.
     */
    @get:JvmName("lazyFragmentManager")
    private val fragmentManager: FragmentManager by lazy {
        childFragmentManager
    }

    /**
     * receive_send is "receive" only while currentPageTag is "get_comment_page", and any other tag
     * gives "send"; the value is read at call time, before the caller changes the tag.
     */
    private fun reportPageSwitch() {
        val reportParams = HashMap<String, String>()
        reportParams["receive_send"] =
            if (currentPageTag == "get_comment_page") "receive" else "send"
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "168|002|02|077", reportParams
        )
    }

    companion object {

        @JvmStatic
        fun switchToSendPage(
            messageFragment: ForumMessageCenterCommentFragment,
            view: View
        ) {
            // Clicking the tab that is already selected does nothing: no transaction, restyle or
            // report.
            if (messageFragment.currentPageTag == "send_comment_page") return

            // The tag lookup decides between a first-time add and a plain hide/show, so the sent
            // list is added under its tag at most once.
            val transaction = messageFragment.getChildManager()
                .beginTransaction()
            val sendFragment =
                messageFragment.getChildManager().findFragmentByTag("send_comment_page")
            if (sendFragment == null) {
                transaction.add(
                    R.id.fragment_container,
                    messageFragment.sendCommentFragment,
                    "send_comment_page"
                )
                    .hide(messageFragment.getCommentListFragment())
                // The divider view is handed to the list only when it is added, and later shows
                // rely on that reference.
                messageFragment.sendCommentFragment.divider = messageFragment.commentDividerLine
            } else {
                transaction.hide(messageFragment.getCommentListFragment())
                    .show(messageFragment.sendCommentFragment)
            }
            // commitAllowingStateLoss lets the switch go through even after the state is saved.
            // executePendingTransactions runs it now, so the new list is attached before the tabs
            // are restyled and the tag changes.
            transaction.commitAllowingStateLoss()
            messageFragment.getChildManager().executePendingTransactions()
            // The selected tab's colours come from a two-by-two choice: night or day mode, and
            // whether isIqooDeviceByModelName is true. For example, day mode with that check false
            // gives the ..._second_background drawable and color_415fff text.
            if (LibExtendHelper.isContextNightMode(view.context)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    messageFragment.sendTextView.setBorderColor(R.drawable.space_forum_iqoo_message_commet_title_second_background_night)
                    messageFragment.sendTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_F1BB30))
                } else {
                    messageFragment.sendTextView.setBorderColor(R.drawable.space_forum_message_commet_title_second_night_background)
                    messageFragment.sendTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_546fff))
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    messageFragment.sendTextView.setBorderColor(R.drawable.space_forum_iqoo_message_commet_title_second_background)
                    messageFragment.sendTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_EDA528))
                } else {
                    messageFragment.sendTextView.setBorderColor(R.drawable.space_forum_message_commet_title_second_background)
                    messageFragment.sendTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_415fff))
                }
            }
            // The other tab always goes back to the unselected border, color_333333 text and the
            // lighter weight, whatever the theme.
            messageFragment.reviewTextView
                .setBorderColor(R.drawable.space_forum_message_commet_title_unselect_bg)
            messageFragment.reviewTextView
                .setTextColor(ResourceUtils.getColor2(color.color_333333))
            messageFragment.reviewTextView.setTextWeight50()
            messageFragment.sendTextView.setTextWeightBold()
            messageFragment.reportPageSwitch()
            // Once this is set, a further click on the sent tab returns early at the first check.
            messageFragment.currentPageTag = "send_comment_page"
        }

        @JvmStatic
        fun switchToGetPage(
            messageFragment: ForumMessageCenterCommentFragment,
            view: View
        ) {
            // This mirrors switchToSendPage with the roles swapped, and it returns at once while
            // the received list is showing.
            if (messageFragment.currentPageTag == "get_comment_page") return

            val transaction = messageFragment.getChildManager()
                .beginTransaction()
            val getFragment =
                messageFragment.getChildManager().findFragmentByTag("get_comment_page")
            // loadContent may already have added the received list under this tag, in which case
            // only the hide/show branch runs.
            if (getFragment == null) {
                transaction.add(
                    R.id.fragment_container,
                    messageFragment.getCommentListFragment(),
                    "get_comment_page"
                )
                    .hide(messageFragment.sendCommentFragment)
                messageFragment.getCommentListFragment().divider = messageFragment.commentDividerLine
            } else {
                transaction.hide(messageFragment.sendCommentFragment)
                    .show(messageFragment.getCommentListFragment())
            }
            transaction.commitAllowingStateLoss()
            messageFragment.getChildManager().executePendingTransactions()
            // Here the unselected tab is reset before the selected one is styled, the reverse of
            // switchToSendPage, and the end state is the same.
            messageFragment.sendTextView
                .setBorderColor(R.drawable.space_forum_message_commet_title_unselect_bg)
            messageFragment.sendTextView
                .setTextColor(ResourceUtils.getColor2(color.color_333333))
            messageFragment.sendTextView.setTextWeight50()
            if (LibExtendHelper.isContextNightMode(view.context)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    messageFragment.reviewTextView.setBorderColor(R.drawable.space_forum_iqoo_message_commet_title_second_background_night)
                    messageFragment.reviewTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_F1BB30))
                } else {
                    messageFragment.reviewTextView.setBorderColor(R.drawable.space_forum_message_commet_title_second_night_background)
                    messageFragment.reviewTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_546fff))
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    messageFragment.reviewTextView.setBorderColor(R.drawable.space_forum_iqoo_message_commet_title_second_background)
                    messageFragment.reviewTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_EDA528))
                } else {
                    messageFragment.reviewTextView.setBorderColor(R.drawable.space_forum_message_commet_title_second_background)
                    messageFragment.reviewTextView
                        .setTextColor(ResourceUtils.getColor2(color.color_415fff))
                }
            }
            messageFragment.reviewTextView.setTextWeightBold()
            messageFragment.reportPageSwitch()
            messageFragment.currentPageTag = "get_comment_page"
        }
    }

    private fun getCommentListFragment(): ForumMessageCenterCommentListFragment {
        return getCommentFragment
    }

    /**
     * Every transaction in this class goes through this cached childFragmentManager.
     */
    private fun getChildManager(): FragmentManager {
        return fragmentManager
    }

    /**
     * Lets outside callers see which of the two tag strings is current.
     */
    fun getCurrentPageTag(): String {
        return currentPageTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the caller attaches the returned view.
        val view = inflater.inflate(
            R.layout.space_forum_msg_center_comment, container, false
        )
        sendTextView = view.findViewById(R.id.send)
        reviewTextView = view.findViewById(R.id.reviced)
        commentDividerLine = view.findViewById(R.id.comment_divider_line)
        // Only the received tab is styled here, matching the starting currentPageTag; the sent tab
        // keeps its layout styling until a switch runs.
        if (LibExtendHelper.isContextNightMode(view.context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                reviewTextView.setBorderColor(R.drawable.space_forum_iqoo_message_commet_title_second_background_night)
                reviewTextView
                    .setTextColor(ResourceUtils.getColor2(color.color_F1BB30))
            } else {
                reviewTextView.setBorderColor(R.drawable.space_forum_message_commet_title_second_night_background)
                reviewTextView
                    .setTextColor(ResourceUtils.getColor2(color.color_546fff))
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                reviewTextView.setBorderColor(R.drawable.space_forum_iqoo_message_commet_title_second_background)
                reviewTextView.setTextColor(
                    ResourceUtils.getColor2(color.color_EDA528)
                )
            } else {
                reviewTextView.setBorderColor(R.drawable.space_forum_message_commet_title_second_background)
                reviewTextView.setTextColor(
                    ResourceUtils.getColor2(color.color_415fff)
                )
            }
        }
        // Both listeners pass the root view, which the switch methods use only for its context in
        // the night-mode test.
        sendTextView.setOnClickListener { switchToSendPage(this, view) }
        reviewTextView.setOnClickListener { switchToGetPage(this, view) }
        return view
    }

    override fun loadContent() {
        // This runs only while the received page is current; if the sent page is showing, nothing
        // is loaded.
        if (currentPageTag == "get_comment_page") {
            val transaction = getChildManager().beginTransaction()
            val getFragment = getChildManager().findFragmentByTag("get_comment_page")
            // The received list is added once. On later calls the lookup finds it and the commit
            // carries no operations.
            if (getFragment == null) {
                transaction.add(
                    R.id.fragment_container,
                    getCommentListFragment(),
                    "get_comment_page"
                )
                getCommentListFragment().divider = commentDividerLine
            }
            transaction.commitAllowingStateLoss()
            getChildManager().executePendingTransactions()
        }
    }

    override fun refreshData() {}

}
