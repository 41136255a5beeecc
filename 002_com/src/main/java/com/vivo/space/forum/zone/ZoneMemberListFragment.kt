/*
 * Shows one group of zone members as a list page inside the member bottom sheet. onCreate reads
 * the group, colour and forum id and name from the arguments the sheet writes. onCreateView fills
 * a MultiTypeAdapter with the group's authors and adds a "no more" footer. registerDelegate builds
 * the tinted rounded chat-button background the row delegate uses. The row delegate calls back
 * into reportMemberClick for analytics, and LoginHelper invokes goToSessionDetail by name.
 * refreshList rebinds rows on resume and when the sheet opens.
 */
package com.vivo.space.forum.zone

import android.content.res.Configuration
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.collection.e_2
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import account2.UserInfoManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.common.bean.Author
import com.vivo.space.component.BaseFragment
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumFragmentZoneMemberListBinding
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod
import app.device.SystemInfoUtils
import route.RouterHelper

class ZoneMemberListFragment : BaseFragment() {
    private var forumUserDto: ForumZoneDto.ForumTypeUserDto? = null

    /**
     * This is the starting colour; onCreate replaces it with the argument or a context-based
     * default.
     */
    @ColorInt
    private var vibeColor: Int = ResourceUtils.getColor2(
        if (SystemInfoUtils.isIqooDeviceByModelName())
            LibR.color.color_F0B419
        else LibR.color.color_415fff
    )

    /**
     * Empty strings stand in for missing arguments, so the report map never receives null.
     */
    private var forumId: String = ""

    private var forumName: String = ""

    private val adapter = MultiTypeAdapter()

    /**
     * Backing list for the adapter; it is cleared and refilled on each onCreateView.
     */
    private val authors = ArrayList<Author>()

    private lateinit var binding: SpaceForumFragmentZoneMemberListBinding

    /**
     * An inner class, so each instance holds this fragment. The row delegate calls it to report
     * clicks and to start chats.
     */
    inner class ListFragmentHost {
        val fragment: ZoneMemberListFragment get() = this@ZoneMemberListFragment

    }

    private fun registerDelegate() {
        val isContextNightMode = LibExtendHelper.isContextNightMode(requireContext())
        // Alpha runs from 0 to 255. setAlphaComponent keeps the RGB and swaps the alpha, so an
        // opaque 0xFF112233 becomes 0x19112233 in light mode (25 = 0x19) and 0x23112233 in night
        // mode (35 = 0x23).
        val alpha = if (isContextNightMode) 35 else 25
        val background = ColorUtils.setAlphaComponent(vibeColor, alpha)
        val radius = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context).toFloat()
        // Eight radii give an x and y radius for each of the four corners. A null inset makes the
        // shape a filled rounded rectangle.
        val shape = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    radius, radius, radius, radius, radius, radius, radius, radius,
                ), null, null
            )
        ).also { it.paint.color = background }

        // Runs again on every configuration change, so a new delegate picks up the current
        // night-mode alpha.
        adapter.register(
            Author::class.java,
            ZoneMemberItemViewDelegate(vibeColor, shape, ListFragmentHost())
        )
    }

    /**
     * Called by name through LoginHelper.runWithoutTag from the row delegate, so its name and
     * UserInfo parameter must not change.
     */
    @ReflectionMethod
    fun goToSessionDetail(user: UserInfo) {
        // Chatting with oneself is refused with a toast, and nothing navigates.
        if (UserInfoManager.getInstance().openId == user.openId) {
            ForumExtend.showToast(
                message = ResourceUtils.getString2(R.string.space_forum_self_session_err_hint)
            )
            return
        }
        // Opens the session screen with the other user passed under the "otherUserInfo" key.
        RouterHelper
            .build("/forum/sessionDetail")
            .withParcelable("otherUserInfo", user)
            .navigation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        registerDelegate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            forumUserDto = getParcelable(DATA)
            // Used only when the arguments have no VIBE_COLOR. Each device branch picks one of two
            // colours by a check on the context and falls back to the second colour when there is
            // no context.
            val defaultVibeColor = ResourceUtils.getColor2(
                if (SystemInfoUtils.isIqooDeviceByModelName())
                    getContext()?.let {
                        if (e_2.c(it)) {
                            LibR.color.color_F1BB30
                        } else LibR.color.color_F0B419
                    } ?: LibR.color.color_F0B419
                else getContext()?.let {
                    if (e_2.c(it)) {
                        LibR.color.color_546fff
                    } else LibR.color.color_415fff
                } ?: LibR.color.color_415fff
            )
            vibeColor = getInt(VIBE_COLOR, defaultVibeColor)
            // A missing id or name becomes an empty string.
            forumId = getString(FORUM_ID)?:""
            forumName = getString(FORUM_NAME)?:""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpaceForumFragmentZoneMemberListBinding.inflate(inflater, container)
        // A missing group or an empty member list leaves the RecyclerView without a layout
        // manager, adapter or footer, so the page stays blank.
        forumUserDto?.let {
            if (!it.userBaseDtoList.isNullOrEmpty()) {
                binding.memberList.apply {
                    ForumExtend.disableChangeAnimations(this)
                    layoutManager = LinearLayoutManager(this@ZoneMemberListFragment.context)
                    adapter = this@ZoneMemberListFragment.adapter
                    registerDelegate()
                    // Clearing first keeps a recreated view from showing each member twice.
                    authors.clear()
                    authors.addAll(it.userBaseDtoList)
                    this@ZoneMemberListFragment.adapter.items = authors
                    // The footer is inflated into the list's own footer container without
                    // attaching it.
                    addFooterView(
                        LayoutInflater.from(this@ZoneMemberListFragment.context).inflate(
                            R.layout.space_forum_list_no_more_layout,
                            getFooterContainer(),
                            false
                        )
                    )
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    /**
     * Rebinds every row without changing the data. With no items, itemCount is 0 and nothing
     * happens.
     */
    fun refreshList() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * These key strings must match the ones ZoneMemberBottomSheetDialog writes.
     */
    companion object {
        private const val DATA = "data"

        private const val VIBE_COLOR = "vibeColor"

        private const val FORUM_ID = "forumId"

        private const val FORUM_NAME = "forumName"
    }


    /**
     * Sends one analytics event per member tap. clickPos is "2" for the chat button and "1" for
     * the row. The group name, member id and member name fall back to "" when null.
     */
    fun reportMemberClick(author: Author, fromChat: Boolean) {
        val map = HashMap<String, String>()
        map["forum_id"] = forumId
        map["forum_name"] = forumName
        map["type"] = forumUserDto?.name?:""
        map["user_id"] = author.openId?:""
        map["user_name"] = author.bbsName?:""
        val fromWhere = if (fromChat) {
             "2"
        } else {
            "1"
        }
        map["clickPos"] = fromWhere
        VivoDataReportUtils.reportTraceImmediateEvent(
            2,
            "142|007|01|077",
            map
        )
    }
}
