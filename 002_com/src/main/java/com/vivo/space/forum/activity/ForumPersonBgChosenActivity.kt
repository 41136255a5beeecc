/*
 * Lets the user pick a profile top background from a grid of configured images, with a first cell
 * that adds the user's own pictures, and previews the current background above the grid. onCreate
 * reads the current background from the intent, sets up views, adapter and observers, then asks
 * the view model for the list; the view model's LiveData drives the list, load state and results.
 * The selection lives in selectedIndex together with each item's isSelected flag, and every insert
 * or reload must keep the two in step. Saving sends the selected item's title to the view model,
 * and the page closes with the returned bean.
 */
package com.vivo.space.forum.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumPersonBgChosenLayoutBinding
import com.vivo.space.forum.entity.PersonalTopBgBean
import com.vivo.space.forum.entity.loadBgToView
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.viewmodel.PersonalChooseBgViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.widget.loadingview.LoadState
import app.dimen.ResourceUtils
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import forum.delegate.PersonalChoosePicDiyDelegate
import forum.delegate.PersonalChoosePicItemDelegate
import unnamed.PersonalItem

@Route(path = "/forum/changePersonBg")
class ForumPersonBgChosenActivity : ForumBaseActivity() {
    lateinit var binding: SpaceForumPersonBgChosenLayoutBinding

    /**
     * Sent as page_name in the resume report; stays "1" when the intent has no source type.
     */
    private var pageName = "1"

    /**
     * 目前使用的
     */
    private var nowTopBg: PersonalTopBgBean? = null

    private val viewModel: PersonalChooseBgViewModel by viewModels()

    /**
     * 背景变过为true
     */
    private var hasChanged = false

    private val adapter = MultiTypeAdapter()

    private val items: ArrayList<PersonalItem> = ArrayList()

    /**
     * Position of the selected item in items, or INVALID_INDEX when nothing is selected; read by
     * save, finishWithBean and the picture-insert shift.
     */
    private var selectedIndex: Int = INVALID_INDEX

    private var itemDecoration: ColumnsItemDecoration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SpaceForumPersonBgChosenLayoutBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        StatusBarUtils.setStatusBarTextStyle(this, false)

        // initData runs before initTopBg so nowTopBg is already filled when the preview loads, and
        // the list request is the last step, after every observer is registered.
        initData()

        initTopBg()

        initView()

        initUI()

        replaceSystemWindowInsets(binding.root)

        initObserver()

        viewModel.getConfiguredBgs()
    }

    override fun onResume() {
        super.onResume()
        VivoDataReportUtils.reportTraceImmediateEvent(1,
            "257|001|55|077",
            hashMapOf(
                "page_name" to pageName
            )
        )
    }

    private fun initData() {
        val safeIntent = SafeIntent(intent)
        nowTopBg =
            safeIntent.getParcelableExtra("NOW_TOP_BG")
        pageName = safeIntent.getStringExtra("NOW_TOP_BG_SOURCE_TYPE")
            ?: "1"
        // A current background whose antispamStatus equals 2 makes the view model cancel it before
        // the page is shown.
        if (nowTopBg?.antispamStatus == 2) {
            viewModel.cancelCheckFailedBg()
        }
    }

    private fun initTopBg() {
        // 顶部背景
        loadBgToView(nowTopBg, this, binding.topBg)
    }

    private fun initView() {
        // 顶部背景占位
        val layoutParams = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the list container 150dp down, below the top background preview.
        layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp150, this)
        binding.bg.layoutParams = layoutParams
        // 顶部背景预览高度=173dp
        val lp = binding.topBg.layoutParams
        lp.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp173, this)
        binding.topBg.layoutParams = lp

        // 返回按钮
        binding.leftIv.lockIcon_deleteFunctionIfNecessary()

        // 保存按钮
        binding.saveBtn.setOnClickListener(ForumClickDispatcher2(this, 0))

        binding.loadView.setRetryClickListener(ForumActionClickListener2(this, 0))

        // The back button and the system back key both go through finishWithResult, so either way
        // the result is set the same way.
        binding.leftIv.setOnClickListener {
            finishWithResult()
        }
    }

    private fun showLoadState(state: LoadState) {
        binding.loadView.setLoadState(state)
    }

    private fun refreshBgList() {
        binding.loadView.setLoadState(LoadState.LOADING)
        viewModel.getConfiguredBgs()
    }

    private fun initUI() {
        adapter.items = items

        // 可选背景列表
        binding.rv.itemAnimator = null
        adapter.register(PersonalItem::class).to(
            // The DIY cell opens the background image picker; the pick goes on to the crop page.
            PersonalChoosePicDiyDelegate(MediaPickHandler(this, 0)),
            PersonalChoosePicItemDelegate {
                selectItem(it as Int)
            }
        ).withKotlinClassLinker { position, _ ->
            // 首项为自选图片入口
            if (position == DEFAULT_INDEX) PersonalChoosePicDiyDelegate::class else PersonalChoosePicItemDelegate::class
        }
        binding.rv.adapter = adapter

        // Passing null builds the first grid and decoration from the current screen type.
        updateColumns(null)
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateUnderLine()
            }
        })

        updateSaveButtonBg()
    }

    fun selectItem(itemIndex: Int) {
        // Clears the old flag before setting the new one, so at most one item is marked; for
        // example, moving from 3 to 5 refreshes rows 3 and 5 only.
        val oldIndex = selectedIndex
        if (oldIndex != INVALID_INDEX) {
            items[oldIndex].isSelected = false

            adapter.notifyItemChanged(oldIndex)
        }
        selectedIndex = itemIndex

        items[itemIndex].isSelected = true
        adapter.notifyItemChanged(itemIndex)

        // 预加载
        val option = DownloadOption()
        option.setCacheLogic(DiskCacheStrategy.ALL)
        NetImageLoader.preload(
            this,
            items[selectedIndex].summary,
            option,
            PersonBgLoadCallback(this),
            null
        )
    }

    private fun initObserver() {
        viewModel.bgs.observe(this) {
            onListLoaded(it)
        }
        viewModel.loadState.observe(this) {
            showLoadState(it)
        }
        viewModel.topBg.observe(this) {
            onTopBgLoaded(it)
        }
        val toastHandler = ForumNetErrorToastFunction()
        // One handler instance is reused for every toast message.
        viewModel.toastMessage.observe(this) { toastHandler.invoke(it) }
        viewModel.topBgResult.observe(this) {
            finishWithBean(it)
        }
        // 选取图片观察
        LiveDataBus.getInstance().getChannel("DIY_CHOOSER_PIC").observe(
            this
        ) {
            // 固定添加到第2个
            val oldSize = items.size
            ForumExtend.addPictureToPnToIndex(
                1,
                it as ArrayList<String>,
                items,
                adapter,
                CustomItemDecoration.ItemDecorationType.ITEM_CHOOSE_BG_TYPE
            )
            val added = items.size - oldSize
            if (added > 0 && selectedIndex >= 1) {
                selectedIndex += added
            }
        }
    }

    private fun onListLoaded(list: List<PersonalItem>) {
        // The whole list is replaced, but selectedIndex is not reset, so a reload keeps the old
        // index.
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
        // 选中原背景id
        if (selectedIndex == INVALID_INDEX) {
            // Only the first load without a selection tries to mark the current background: its
            // webp, or else its url, is matched against each item's summary; when both are null
            // the method returns here.
            val id = nowTopBg?.webp ?: nowTopBg?.url ?: return
            if (id.isNotEmpty()) {
                val idIndex = items.indexOfFirst { id == it.summary }
                if (ForumExtend.isValidIndex(idIndex, items)) {
                    // A match at position 0 is ignored because that slot is the picture-adding
                    // entry, not a background.
                    if (idIndex != DEFAULT_INDEX) {
                        selectedIndex = idIndex
                        items[idIndex].isSelected = true
                        adapter.notifyItemChanged(idIndex)
                    }

                }
            }
        }
    }

    private fun finishWithBean(bean: PersonalTopBgBean) {
        val intent = Intent()
        // Expects selectedIndex to point at a valid item; a non-empty summary replaces both webp
        // and url in the returned bean, and an empty or null one leaves them as the view model
        // sent them.
        var summary = items[selectedIndex].summary ?: ""
        if (summary.isNotEmpty()) {
            bean.webp = summary // 换具体地址
            bean.url = summary // 换具体地址
        }
        intent.putExtra(
            "setBgResult", bean
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The result is only set after onTopBgLoaded has run once; otherwise the page closes with no
     * result data.
     */
    private fun finishWithResult() {
        // 返回背景对象
        if (hasChanged) {
            val intent = Intent()
            intent.putExtra(
                "setBgResult", nowTopBg
            )
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    private fun onTopBgLoaded(
        u: PersonalTopBgBean
    ) {
        // Marks the page as changed, so leaving returns this bean; the preview is only repainted
        // while nothing is selected.
        hasChanged = true
        nowTopBg = u
        if (selectedIndex == INVALID_INDEX) {
            loadBgToView(u, this, binding.topBg)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A screen size or night mode change rebuilds the grid columns and picks the matching save
        // button background.
        updateColumns(newConfig)

        updateSaveButtonBg()
    }

    private fun updateSaveButtonBg() {
        // Chooses one of four drawables: night or day mode, each in a variant picked by
        // SystemInfoUtils.isIqoo().
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.saveBtn.background = ResourceUtils.getDrawable3(
                if (SystemInfoUtils.isIqoo()) R.drawable.space_forum_iqoo_personal_change_bg_save_btn_night_bg
                else R.drawable.space_forum_personal_change_bg_save_btn_night_bg
            )
        } else {
            binding.saveBtn.background = ResourceUtils.getDrawable3(
                if (SystemInfoUtils.isIqoo()) R.drawable.space_forum_iqoo_personal_change_bg_save_btn_bg
                else R.drawable.space_forum_personal_change_bg_save_btn_bg
            )
        }
    }

    private fun updateColumns(newConfig: Configuration?) {
        // An existing decoration is removed first and the method calls itself once; that second
        // call takes the else branch, so only one decoration is ever attached.
        if (itemDecoration != null) {
            binding.rv.removeItemDecoration(itemDecoration!!)
            itemDecoration = null
            updateColumns(newConfig)
        } else {
            val type: ForumScreenHelper.ScreenType = ForumScreenHelper.getCurrentScreenType(this)
            val columnCount = when (type) {
                // Column count follows the screen type, so a medium screen shows 5 cells per row
                // and a large one 8.
                ForumScreenHelper.ScreenType.MIN_SCREEN, ForumScreenHelper.ScreenType.S_SCREEN -> 3
                ForumScreenHelper.ScreenType.M_SCREEN -> 5
                ForumScreenHelper.ScreenType.L_SCREEN -> 8
            }

            // 添加分割线
            val left = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, this)
            val bottom = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp20, this)
            // Each cell gets 8dp on both sides, which gives 16dp between neighbours and 8dp at the
            // edges, plus 20dp below each row.
            itemDecoration = ColumnsItemDecoration(left, bottom)

            binding.rv.addItemDecoration(itemDecoration!!)
            // 设置列数
            binding.rv.layoutManager =
                GridLayoutManager(this, columnCount, GridLayoutManager.VERTICAL, false)
            // A new layout manager is set each time, and all rows are rebound so the cells fit the
            // new width.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    // 更新两个分割线
    fun updateUnderLine() {
        // The top line shows once the list is scrolled down at all; the bottom line shows while
        // more content lies below.
        val firstVis = binding.rv.computeVerticalScrollOffset()
        binding.topDividerLine.visibility = if (firstVis > 0) View.VISIBLE else View.GONE
        binding.bottomDividerLine.visibility =
            if (binding.rv.canScrollVertically(1)) View.VISIBLE else View.GONE
    }

    class ColumnsItemDecoration(
        private val sideHeight: Int,
        private val bottomHeight: Int
    ) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = sideHeight
            outRect.right = sideHeight
            outRect.bottom = bottomHeight
        }
    }

    companion object {
        private const val INVALID_INDEX = -1

        /** The save button: the selected background is saved by its id. */
        @JvmStatic
        fun saveSelectedBg(activity: ForumPersonBgChosenActivity) {
            VivoDataReportUtils.reportTraceImmediateEvent(1,
                "257|002|01|077",
                hashMapOf(
                    "button" to ResourceUtils.getString2(R.string.space_forum_save)
                )
            )
            if (activity.selectedIndex != INVALID_INDEX) {
                // 使用背景id保存
                val id: String? = activity.items[activity.selectedIndex].title
                activity.viewModel.setTopBgById(id ?: "")
            }
        }

        /** The load view's retry. */
        @JvmStatic
        fun onBgViewClick(activity: ForumPersonBgChosenActivity) {
            // Shows the loading state again before the list is requested a second time.
            activity.refreshBgList()
        }

        @JvmStatic
        fun finishWithResult(activity: ForumPersonBgChosenActivity) {
            activity.finishWithResult()
        }

        @JvmStatic
        fun onLoadStateChanged(activity: ForumPersonBgChosenActivity, state: LoadState): Any {
            activity.showLoadState(state)
            return Unit
        }

        @JvmStatic
        fun onTopBgLoaded(activity: ForumPersonBgChosenActivity, bean: PersonalTopBgBean): Any {
            activity.onTopBgLoaded(bean)
            return Unit
        }

        /** The saved background came back: the page closes with it. */
        @JvmStatic
        fun onTopBgBeanChanged(activity: ForumPersonBgChosenActivity, bean: PersonalTopBgBean): Any {
            activity.finishWithBean(bean)
            return Unit
        }

        // 列表首项的位置，原背景在此位置时不选中
        const val DEFAULT_INDEX = 0
    }
}
