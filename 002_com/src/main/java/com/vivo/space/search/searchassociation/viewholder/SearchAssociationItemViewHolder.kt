/*
 * Binds one search-suggestion row: the suggested word with the typed text highlighted, an optional
 * tag, and a horizontal strip of quick words. onBind measures off-screen TextViews to work out how
 * many quick words fit beside the word, then hands only those to bindQuickList. Taps on the
 * content or on a quick word end in reportAndJump, which either opens the item's link or sends the
 * word to the fragment's SearchItemClickCallback, and then sends a click report. The factory
 * inflates the row layout and ties this holder to SearchAssociationItem data.
 */
package com.vivo.space.search.searchassociation.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bridge.BridgeCenter
import app.home.click.DispatchClickListener
import app.home.click.SearchAssociationClickListener
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.R
import com.vivo.space.search.searchassociation.SearchAssociationFragment
import com.vivo.space.search.searchassociation.data.SearchAssociationItem
import com.vivo.space.utils.CommonStartHelper
import app.device.SystemInfoUtils
import org.greenrobot.eventbus.EventBus
import app.data2.ModeText
import app.screen.ScreenSizeUtil
import search.state.SearchWordState
import app.stats.VivoDataReportUtils
import app.ui.DialogUtils

/**
 * Each row holds the callback given by its factory, so every holder the factory makes reports word
 * taps to the same target.
 */
class SearchAssociationItemViewHolder(private val view: View, private val clickCallback: SearchAssociationItemViewHolder.SearchItemClickCallback): SmartRecyclerViewBaseViewHolder(view) {
    /**
     * The views are looked up lazily, once per holder, on first access; recycled holders reuse
     * them across binds.
     */
    private val rootLayout: SpaceConstraintLayout by lazy { view.findViewById<SpaceConstraintLayout>(R.id.root_layout) }
    private val contentLayout: SpaceLinearLayout  by lazy { view.findViewById<SpaceLinearLayout>(R.id.content_layout) }
    private val containerLayout: SpaceLinearLayout by lazy { view.findViewById<SpaceLinearLayout>(R.id.container) }
    private val quickRecycler: SpaceRecyclerView by lazy { view.findViewById<SpaceRecyclerView>(R.id.quick_recycler) }
    private val wordTextView: TextView by lazy { view.findViewById<TextView>(R.id.tv_association_word) }
    private val tagTextView: TextView by lazy { view.findViewById<TextView>(R.id.tv_association_tag) }

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * The row's root layout, looked up once; the shared Java Function0 (ActivityFunction0)
         * reaches the holder's first lazy lookup through here.
         */
        @JvmStatic
        fun invokeCallback(holder: SearchAssociationItemViewHolder): SpaceConstraintLayout = holder.rootLayout
    }

    /**
     * A null item leaves the row as it was; any non-null data that is not a SearchAssociationItem
     * fails on the cast.
     */
    override fun onBind(position: Int, data: Any?) {
        if (data == null) {
            return
        }

        val searchAssociationItem = data as SearchAssociationItem
        val searchValue = searchAssociationItem.associationResultWordList
        // The highlight color comes from one of four resources: night mode picks one pair and a
        // device-model check picks within it.
        val colorKey = if (LibExtendHelper.isContextNightMode(context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) color.color_F1BB30  else color.color_546fff
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) color.color_F0B419  else color.color_415fff
        }
        val color = context.getColor(colorKey)
        // The word is capped at screen width minus dp100 so a long suggestion cannot push the rest
        // of the row off screen.
        val width: Int = ScreenSizeUtil.getRealScreenWidth(context) - context.resources.getDimensionPixelSize(dimen.dp100)
        wordTextView.maxWidth = width
        wordTextView.text = DialogUtils.highlightKeywords(color, searchAssociationItem.associationResultWord, searchValue)

        // Only items of type "CommunityPosts" show the tag, and the same type check later decides
        // how a tap is handled.
        val visibility = if (searchAssociationItem.type == "CommunityPosts") View.VISIBLE else View.GONE
        tagTextView.visibility = visibility
        // Every branch below ends in bindQuickList, even with an empty list, so a recycled row
        // never keeps the previous item's quick words.
        if (!searchAssociationItem.quickList.isEmpty()) {
            var associationWidth = ScreenSizeUtil.getRealScreenWidth(context) - context.resources.getDimensionPixelSize(dimen.dp32)
            val text = context.resources.getString(R.string.space_search_hot_post)
            val tv = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tv.layoutParams = layoutParams
            tv.text = text
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tv.setPadding(
                tv.context.resources.getDimensionPixelSize(dimen.dp3),
                tv.context.resources.getDimensionPixelSize(dimen.dp1),
                tv.context.resources.getDimensionPixelSize(dimen.dp3),
                tv.context.resources.getDimensionPixelSize(dimen.dp1)
            )

            // Measuring with UNSPECIFIED specs gives each throwaway TextView its natural
            // single-line width; these views are never attached.
            val wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            tv.measure(wSpec, hSpec)
            var labelPaddingTotalWidth = tv.measuredWidth

            // The hot-post label width only counts when the tag is shown; otherwise it takes no
            // room.
            if (tagTextView.visibility == View.GONE) {
                labelPaddingTotalWidth = 0
            }
            // The budget is screen width minus dp32, dp13 and dp14, then minus the word, dp4, the
            // label and dp40. For example, 300 px left after the first three, a 100 px word, 4 px,
            // no label and 40 px leave 156 px for quick words.
            associationWidth = associationWidth - context.resources.getDimensionPixelSize(dimen.dp13) - context.resources.getDimensionPixelSize(dimen.dp14)
            val word = searchAssociationItem.associationResultWord
            val tv1 = TextView(context)
            val layoutParams1 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tv1.layoutParams = layoutParams1
            tv1.text = word
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tv1.measure(wSpec, hSpec)
            val wordPaddingTotalWidth = tv1.measuredWidth
            //计算快捷词可用的剩余宽度
            var sumWidth = associationWidth - wordPaddingTotalWidth - context.resources.getDimensionPixelSize(dimen.dp4) - labelPaddingTotalWidth
            sumWidth -= context.resources.getDimensionPixelSize(dimen.dp40)
            // With no room left, no quick word is shown at all.
            if (sumWidth > 0) {
                val sWidth = context.resources.getDimensionPixelSize(dimen.dp10)
                val quicks = arrayListOf<String>()
                var totalQuickWidth = 0
                for (i in searchAssociationItem.quickList) {
                    val tv2 = TextView(context)

                    //ViewGroup.LayoutParams是所有layout的基类，根据具体的layout转化为相应的子类
                    val layoutParams2 = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    //调整好参数后设置给该View
                    tv2.layoutParams = layoutParams2
                    tv2.text = i
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    tv2.setPadding(
                        tv2.context.resources.getDimensionPixelSize(dimen.dp12),
                        tv2.context.resources.getDimensionPixelSize(dimen.dp4),
                        tv2.context.resources.getDimensionPixelSize(dimen.dp12),
                        tv2.context.resources.getDimensionPixelSize(dimen.dp4)
                    )
                    tv2.measure(wSpec, hSpec)
                    val quickWidth = tv2.measuredWidth
                    // Each word costs its width plus a dp10 gap. With a 156 px budget, 60 px words
                    // and a 10 px gap, the first gives 70 and the second 140, both fit; a third
                    // would reach 210 and stops the loop. Words after the first that fails are
                    // never tried, even if shorter.
                    if (totalQuickWidth + quickWidth + sWidth <= sumWidth) {
                        quicks.add(i)
                        // An event is posted for each quick word that fits, carrying the
                        // suggestion and the quick word joined by "_".
                        EventBus.getDefault().post(
                            ModeText(
                                searchAssociationItem.associationResultWord + "_" + i
                            )
                        )
                        totalQuickWidth += quickWidth + sWidth
                    } else {
                        break
                    }
                }
                bindQuickList(quicks, searchAssociationItem)
            } else {
                bindQuickList(arrayListOf<String>(), searchAssociationItem)
            }
        } else {
            bindQuickList(arrayListOf<String>(), searchAssociationItem)
        }

        // Taps on the content area and on the whole row go to separate listeners, both given this
        // holder and the bound item.
        contentLayout.setOnClickListener(
            SearchAssociationClickListener(this, searchAssociationItem)
        )

        view.setOnClickListener(
            DispatchClickListener(
                0,
                searchAssociationItem,
                this
            )
        )
    }

    /**
     * Community-post items open their own target from forwardType and jumpUrl; any other item
     * searches the suggested word with expandReport appended, through the fragment callback.
     */
    fun reportAndJump(searchAssociationItem: SearchAssociationItem, expandReport: String, expandPos: String) {
        if (searchAssociationItem.type == "CommunityPosts") {
            BridgeCenter.getBridge()
            CommonStartHelper.startBannerByType(
                context,
                searchAssociationItem.forwardType,
                searchAssociationItem.jumpUrl
            )
        } else {
            clickCallback.onSearchItemClick(searchAssociationItem.associationResultWord + expandReport)
        }
        // The report is sent after the jump or search, with both the word before suggestion
        // (keyword) and the chosen suggestion (result).
        val map: HashMap<String, String> = HashMap()
        map["reqid"] = SearchWordState.getLoopWord()
        map["keyword"] = searchAssociationItem.associationKeyWord//联想前关键字
        map["position"] = getPosition().toString()
        map["result"] = searchAssociationItem.associationResultWord//联想后关键字
        map["source_type"] = SearchSourceHelper.getSourceType()
        // keyword_type follows the same type check as the jump: "1" for community posts, "2" for
        // everything else.
        map["keyword_type"] = if (searchAssociationItem.type == "CommunityPosts") "1" else "2"
        map["page_from"] = SearchWordState.getLoopWordType()
        map["expand_word"] = expandReport
        map["expand_Pos"] = expandPos
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "109|001|01|077",
            map
        )
    }

    /**
     * A new horizontal layout manager and adapter are set on every bind, replacing whatever the
     * recycled row showed before.
     */
    private fun bindQuickList(quickList: ArrayList<String>, searchAssociationItem: SearchAssociationItem) {
        val linearLayoutManager = LinearLayoutManager(containerLayout.context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        quickRecycler.layoutManager = linearLayoutManager
        // The adapter gets a listener holding this holder and the item, so a quick-word tap can be
        // routed back to onQuickWordClick.
        val mAdapter = SearchQuiclAdapter(quickList, QuickWordClickListener(this, searchAssociationItem))
        quickRecycler.setAdapter(mAdapter)
    }


    /**
     * A quick word under a suggestion was tapped: the suggestion is searched with the word
     * appended, and the word and its position go into the click report.
     */
    fun onQuickWordClick(item: SearchAssociationItem, keyword: String, source: String) {
        reportAndJump(item, keyword, source)
    }

    /** What the quick-word chips of one suggestion row report to (the row and its item). */
    class QuickWordClickListener(
        @JvmField val outer: SearchAssociationItemViewHolder,
        @JvmField val item: SearchAssociationItem
    )

    /**
     * Implemented by whoever creates the factory; it receives the full word to search.
     */
    interface SearchItemClickCallback {
        fun onSearchItemClick(word: String)
    }


    /**
     * Inflates the row with attachToRoot false, as RecyclerView attaches the view itself, and
     * passes the fragment's callback to every holder it creates.
     */
    class ViewHolderFactory(private val fragmentCallback: SearchItemClickCallback) :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return SearchAssociationItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_search_association_item_viewholder, parent, false),
                fragmentCallback
            )
        }

        /**
         * This class links SearchAssociationItem data to this holder type.
         */
        override fun getDataClass(): Class<*> {
            return SearchAssociationItem::class.java
        }

    }

}
