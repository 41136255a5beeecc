/*
 * Shows a post's linked goods in a bottom sheet dialog and reports each item's exposure and
 * selection. onCreate reads the arguments that Factory.newInstance stored. onCreateDialog turns
 * skuVo's list into numbered item DTOs, wires up the list, footer, title and close button, and
 * sets the content view. The sheet height is set from the item count in onStart and again on every
 * configuration change. PostDetailGoodsListExposure gets this fragment as its item listener and is
 * paused and resumed with it. ForumGoodsItemDelegate gets it as its select listener.
 */
package com.vivo.space.forum.activity.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.R
import com.vivo.space.forum.report.PostDetailGoodsListExposure
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsListItemDto
import com.vivo.space.lib.widget.ComCompleteTextView
import app.device.NavigationUtils
import forum.delegate.ForumGoodsItemDelegate
import forum.delegate.ForumGoodsSelectListener
import kotlin.jvm.JvmStatic

class ForumPostDetailGoodsListFragment : CommonBottomSheetDialogFragment(),
    PostDetailGoodsListExposure.GoodsItemListener, ForumGoodsSelectListener {

    private var recyclerView: HeaderAndFooterRecyclerView? = null
    private var contentView: View? = null
    private var skuVo: ForumPostDetailGoodsListItemDto? = null

    private var themeResId2: Int = R.style.space_forum_live_bottom_sheet_dialog
    private val goodsAdapter = MultiTypeAdapter()
    /**
     * Filled in onCreateDialog from skuVo; its size picks both the sheet height and the plural
     * used for the title.
     */
    private var goodsItems = arrayListOf<ForumPostDetailGoodsItemDto>()
    private var postTid: String = ""
    /**
     * postTid and fromTid come from the arguments and are added to every exposure and selection
     * report.
     */
    private var fromTid: String = ""
    private val exposureHelper = PostDetailGoodsListExposure(this)

    /**
     * The height depends on the item count: 3 items get 44% of the screen height, 2 get 34%, and
     * any other count gets 54%. Only the 2 and 3 cases add the navigation bar space, plus 50 when
     * screenType is above 1. For example, a 2000 screen with 2 items, nav space 100 and screenType
     * 1 gives 680 + 100 + 0 = 780.
     */
    private fun updateSheetHeight() {
        // If the dialog or its Material bottom sheet frame is missing, this is null and nothing is
        // resized.
        val bottomSheetInternal = this.dialog
            ?.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
        var sheetMaxHeight = 0
        val currentScreenHeight = ScreenSizeUtil.getCurrentScreenHeight(context)
        val screenType = ScreenSizeUtil.getScreenType(context)
        val navigationBarSpace = NavigationUtils.getNavigationBarSpace(context)
        when (goodsItems.size) {
            3 -> {
                sheetMaxHeight = (currentScreenHeight * 0.44).toInt()
                bottomSheetInternal?.layoutParams?.height = sheetMaxHeight +
                        navigationBarSpace + if (screenType > 1) 50 else 0
            }
            2 -> {
                sheetMaxHeight = (currentScreenHeight * 0.34).toInt()
                bottomSheetInternal?.layoutParams?.height = sheetMaxHeight +
                        navigationBarSpace + if (screenType > 1) 50 else 0
            }
            else -> {
                sheetMaxHeight = (currentScreenHeight * 0.54).toInt()
                // The else case leaves out both the navigation bar space and the extra 50.
                bottomSheetInternal?.layoutParams?.height = sheetMaxHeight
            }
        }
    }

    /**
     * Every field except the two ids comes from the exposed item's own DTO.
     */
    override fun onGoodsItemExposed(dto: ForumPostDetailGoodsItemDto) {
        val map = HashMap<String, String>()
        map["tid"] = dto.tid
        map["style"] = dto.goodsStyle.toString()
        map["position"] = dto.goodsPos.toString()
        map["from_position"] = fromTid
        map["from_tid"] = postTid
        map["spu_id"] = dto.spuId
        map["sku_id"] = dto.skuId
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "009|010|02|077", map
        )
    }

    /**
     * Sends the same keys as the exposure report, but taken from the callback arguments and under
     * a different event id.
     */
    override fun onGoodsItemSelected(
        position: Int,
        tid: String,
        spuId: String,
        skuId: String,
        goodsItemType: Int,
        style: Int
    ) {
        val map = HashMap<String, String>()
        map["tid"] = tid
        map["style"] = style.toString()
        map["spu_id"] = spuId
        map["sku_id"] = skuId
        map["position"] = position.toString()
        map["from_position"] = fromTid
        map["from_tid"] = postTid
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "009|010|01|077", map
        )
    }

    override fun getThemeResId(): Int {
        return themeResId2
    }

    /**
     * Screen height and screen type can change with the configuration, so the sheet height is
     * worked out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSheetHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, skuVo stays null and both ids stay empty strings.
        arguments?.apply {
            skuVo = getParcelable("skuVo")
            postTid = getString("postTid").toString()
            fromTid = getString("tidFromPos").toString()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The parent's dialog is used as a BottomSheetDialog so that setContentView and dismiss
        // below act on the sheet.
        val bsDialog = dialog as BottomSheetDialog
        contentView = View.inflate(context, R.layout.space_forum_post_goods_list_fragment_layout, null)
        contentView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (skuVo != null) {
            // Positions count up from 0 in list order, and each item also carries the parent's tid
            // and the fixed value 4.
            var goodsPosIndex = 0
            skuVo?.skuVoList?.forEach {
                goodsItems.add(
                    ForumPostDetailGoodsItemDto(
                        skuVo!!.tid,
                        it.skuPic,
                        it.skuName,
                        it.price,
                        it.url,
                        it.spuId,
                        it.skuId,
                        goodsPosIndex++,
                        4
                    )
                )
            }
        }
        recyclerView = contentView?.findViewById(R.id.rv)
        recyclerView?.addFooterView(
            LayoutInflater.from(requireContext()).inflate(
                R.layout.space_forum_post_goods_list_fragment_no_more_layout,
                null
            )
        )
        val titleText = contentView?.findViewById<ComCompleteTextView>(R.id.title)
        // The plural is chosen by goodsItems.size, so this has to run after the list is filled.
        titleText?.text = ResourceUtils.getQuantityString2(R.plurals.space_forum_post_goods_list, goodsItems.size)
        contentView?.findViewById<ImageView>(R.id.close)?.setOnClickListener {
            bsDialog.dismiss()
        }

        recyclerView?.apply {
            // The delegate is registered before items are set and the adapter is attached, so
            // every item type already has a binder.
            goodsAdapter.register(
                ForumPostDetailGoodsItemDto::class.java, ForumGoodsItemDelegate(this@ForumPostDetailGoodsListFragment, false)
            )
            goodsAdapter.items = goodsItems
            layoutManager = LinearLayoutManager(this@ForumPostDetailGoodsListFragment.context)
            adapter = goodsAdapter
            addOnScrollListener(exposureHelper)
        }
        contentView?.let { bsDialog.setContentView(it) }
        return bsDialog
    }

    override fun onPause() {
        super.onPause()
        // Exposure tracking follows the fragment's pause and resume. On resume it receives the
        // current list, which is null if the dialog was never created.
        exposureHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        exposureHelper.onResume(recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart, when the dialog's bottom sheet frame can be found, because
        // updateSheetHeight does nothing without it.
        updateSheetHeight()
    }

    object Factory {
        /**
         * 请使用newInstance方法获得对象，避免重建时对象数据丢失
         */
        @JvmStatic
        fun newInstance(
            skuVo: ForumPostDetailGoodsListItemDto?,
            postTid: String,
            fromTid: String
        ): ForumPostDetailGoodsListFragment {
            // These keys must match the ones onCreate reads: skuVo, postTid and tidFromPos.
            val bundle = Bundle()
            bundle.apply {
                putParcelable("skuVo", skuVo)
                putString("postTid", postTid)
                putString("tidFromPos", fromTid)
            }
            val f = ForumPostDetailGoodsListFragment()
            f.arguments = bundle
            return f
        }
    }
}
