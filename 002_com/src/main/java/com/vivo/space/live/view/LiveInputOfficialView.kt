/*
 * Shows a horizontal strip of official users above the live input, initially hidden, with each
 * user drawn as an "@nickname" label whose colour marks the one selected entry. updateList turns
 * LiveUserDto records into OfficialItem objects in the shared items list and keeps the previous
 * selection by open id. refreshByOpenId and refreshDataByPosition move the single selection and
 * redraw only the affected rows, while refreshSelected clears it. The setVisibility override keeps
 * the strip GONE while items is empty, so items must be filled before the strip is made visible.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.databinding.SpaceLiveInputOfficialListLayoutBinding
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import live.dto.LiveUserDto
import app.dimen.ResourceUtils

class LiveInputOfficialView : FrameLayout {

    companion object {
        private const val TAG = "LiveInputOfficialView"
    }

    /**
     * Stored by setListener and returned by getListener; no method in this class calls it
     * directly.
     */
    private var listener: LiveInputCallback? = null
    /**
     * Backing list that the adapter is built over and that setData receives on each refresh; it is
     * cleared and refilled in place, never reassigned.
     */
    private val items = ArrayList<OfficialItem>()

    private val recyclerView: RecyclerView
    private val adapter: RecyclerViewQuickAdapter<OfficialItem>


    /**
     * Inflates the list layout into this frame, sets a horizontal LinearLayoutManager and builds
     * the adapter; this two-argument constructor is the only one, so the view needs a Context and
     * an AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val viewBinding = SpaceLiveInputOfficialListLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
        recyclerView = viewBinding.list
        recyclerView.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        adapter = object : RecyclerViewQuickAdapter<OfficialItem>(items) {
            override fun convert(vh: RecyclerViewQuickAdapter.VH?, data: OfficialItem?, position: Int) {
                val item = data
                val itemView = vh?.itemView
                // Both vh and data may be null; every later use goes through a safe call, so a
                // missing label or item only skips that step.
                val officialName = vh?.getView(R.id.official_name) as SpaceTextView?
                if (officialName != null) {
                    val nickName = "@${item?.getNickname()}"
                    // TextLengthCalculator decides when to cut, but the cut is by character index:
                    // everything from index 14 is replaced, so "@" plus a 20-character name (21
                    // characters) becomes its first 14 characters plus "...", 17 characters in
                    // all.
                    officialName.text =
                        if (TextLengthCalculator.getVisibleLength(nickName) > 15) {
                            // 超长时截断并加省略号
                            nickName.replaceRange(15 - 1, nickName.length, "...")
                        } else
                            nickName
                }
                if (itemView != null) {
                    // Each branch writes all four margins, so a recycled row never keeps spacing
                    // from an earlier position. The first row gets dp8 on the left, the last row
                    // dp12 left and dp8 right, and the rest dp12 left; a lone row takes the
                    // first-row case and gets no right margin.
                    val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                    if (position == 0) { // 只有一个item也命中
                        layoutParams.setMargins(
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.dp8, context
                            ), 0, 0, 0
                        )
                    } else if (position == items.size - 1) {
                        layoutParams.setMargins(
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.dp12, context
                            ),
                            0,
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.dp8, context
                            ), 0
                        )
                    } else {
                        layoutParams.setMargins(
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.dp12, context
                            ), 0, 0, 0
                        )
                    }
                }
                LogUtils.debug(TAG, "convert: ${item?.isSelected()}")
                // The selected row uses the brand colour and every other row the translucent
                // white, so recycled labels never keep a stale colour.
                if (item?.isSelected() == true) {
                    officialName?.setTextColor(
                        ResourceUtils.getColor2(
                            R.color.primary_all_brand_permanent
                        )
                    )
                } else {
                    officialName?.setTextColor(
                        ResourceUtils.getColor2(
                            R.color.lib_component_color_E6FFFFFF
                        )
                    )
                }
                // A new listener is set on every bind and captures the current item, this view and
                // the bound position.
                officialName?.setOnClickListener(
                    LiveInputUserClickListener(item, this@LiveInputOfficialView, position)
                )
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_live_input_official_item_layout
            }

        }
        recyclerView.adapter = adapter
        // The strip stays hidden until updateList supplies data.
        isVisible = false
    }

    // 清除选中状态并刷新列表
    fun refreshSelected() {
        // Does nothing while the list is empty or the strip is GONE; otherwise it clears the first
        // selected item it finds and redraws every row.
        if (items.isNotEmpty() && visibility != GONE) {
            val officialList = items.find { it.isSelected() }
            officialList?.setSelected(false)
            adapter.setData(items)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * getOpenId never returns null, so a null or unknown id matches no item and the method returns
     * unchanged; a match becomes the selection and the list scrolls to it.
     */
    fun refreshByOpenId(openId: String?) {
        LogUtils.debug(
            TAG,
            "refreshByOpenId: $openId ${visibility == GONE} ${
                items.isEmpty()
            } ${items.find {
                it.getOpenId() == openId
            } == null}"
        )
        if (items.isNotEmpty()) {
            val item = items.find { it.getOpenId() == openId } ?: return
            LogUtils.debug(TAG, "refreshByOpenId used")
            val index = items.indexOf(item)
            refreshDataByPosition(index)
            recyclerView.scrollToPosition(index)
        }
    }

    /**
     * An empty list clears items and hides the strip before any adapter call. Otherwise the old
     * selection carries over by open id: with A, B (selected), C before and B, D now, B at index 0
     * is selected. With no earlier selection the match is against null and selects nothing.
     */
    fun updateList(list: List<LiveUserDto>) {
        val isEmpty = list.isEmpty()
        if (isEmpty) {
            items.clear()
            isVisible = false
            return
        }
        // 记录之前被选择的选项
        val oldSelectItem = if (items.isNotEmpty()) {
            items.find { it.isSelected() }
        } else {
            null
        }
        // 将数据转换为列表项
        val newItems = list.map {
            // Null string fields become empty strings, action and designationIcon fill the two Int
            // slots read back by getLevel and getType, and every new item starts unselected.
            OfficialItem(
                it.openId.orEmpty(), it.userName.orEmpty(), it.avatar.orEmpty(), it.slogan.orEmpty(),
                it.action, it.designationIcon,
                it.designationName.orEmpty(), false
            )
        }
        // 重新设置被选择的项
        newItems.find {
            it.getOpenId() == oldSelectItem?.getOpenId()
        }?.setSelected(true)
        items.clear()
        items.addAll(newItems)
        // Only after items is filled: the overridden setVisibility keeps an empty strip GONE.
        isVisible = true
        adapter.setData(newItems)
        adapter.notifyDataSetChanged()
    }

    fun refreshDataByPosition(position: Int) {
        LogUtils.debug(TAG, "refreshDataByPosition used")
        // Returns for an empty list or a position past the end, such as position 3 with 3 items.
        if (items.isEmpty() || items.size <= position) {
            return
        }
        // 原来有被选择项，使未被选择
        val unSelectIndex = if (items.find { it.isSelected() } != null) {
            val unSelectItem = items.find { it.isSelected() }
            if (unSelectItem != null && unSelectItem.isSelected()) {
                unSelectItem.setSelected(false)
                items.indexOf(unSelectItem)
            } else {
                -1 // 未有被选择项
            }
        } else {
            -1
        }
        // 选择指定位置的项
        items[position].setSelected(true)
        adapter.setData(items)
        // 原被选择项刷新
        if (unSelectIndex >= 0) {
            adapter.notifyItemChanged(unSelectIndex)
        }
        // 再刷新新的选择项
        adapter.notifyItemChanged(position)
    }

    fun getListener(): ((OfficialItem, Int) -> Unit)? {
        return listener
    }

    fun setListener(listener: LiveInputCallback?) {
        this.listener = listener
    }

    /**
     * A request for VISIBLE while items is empty becomes GONE; INVISIBLE and GONE pass through
     * unchanged.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE && items.isEmpty()) {
            super.setVisibility(GONE)
        } else {
            super.setVisibility(visibility)
        }
    }

    /**
     * Mutable holder for one official user; only the selected flag can change after construction.
     */
    class OfficialItem {
        private val level: String
        private val nickname: String
        private val avatarUrl: String
        private val role: String
        private var selected: Boolean
        private val rank: Int
        private val type: Int
        private val badge: String

        constructor(
            level: String,
            nickname: String,
            avatarUrl: String,
            role: String,
            rank: Int,
            type: Int,
            badge: String,
            selected: Boolean
        ) {
            this.level = level
            this.nickname = nickname
            this.avatarUrl = avatarUrl
            this.role = role
            this.selected = selected
            this.rank = rank
            this.type = type
            this.badge = badge
        }

        /**
         * Blank item: empty strings, zero numbers, not selected.
         */
        constructor() : this("", "", "", "", 0, 0, "", false)

        /**
         * Returns the first constructor value, which updateList fills from the DTO's openId; every
         * lookup by open id compares against it.
         */
        fun getOpenId(): String {
            return level
        }

        fun getNickname(): String {
            return nickname
        }

        fun getAvatarUrl(): String {
            return avatarUrl
        }

        fun getRole(): String {
            return role
        }

        fun getLevel(): Int {
            return rank
        }

        fun getType(): Int {
            return type
        }

        fun getBadge(): String {
            return badge
        }

        fun isSelected(): Boolean {
            return selected
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }
    }
}
