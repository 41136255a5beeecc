/*
 * Builds a share sheet with two horizontal lists: the upper one shows shareData.shareItems and the
 * lower one shows selectedList, each through its own MultiTypeAdapter with a ShareItemDelegate.
 * initView2 inflates the layout, stores its binding in binding2 and calls setContentView before
 * buildContent. setupHeader, setupContent and the colour part of applyTheme all go through
 * binding2 with safe calls, so they do nothing until initView2 has run. The header is either the
 * view from extraViewProvider or the built-in title bar with its close button, and the colours
 * follow the night mode of the activity's context.
 */
package com.vivo.space.component.share.component.ui

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.dimen.ResourceUtils
import app.share2.ShareCallbackProxy
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.R
import com.vivo.space.component.databinding.SpaceComponentShareNewActionListBinding
import com.vivo.space.component.share.component.ui.widget.ShareItemDelegate
import com.vivo.space.lib.utils.LibExtendHelper

/**
 * 双列表分享弹窗
 */
internal open class ShareDoubleListDialog(
    _activity: FragmentActivity,
    shareParams: ShareUIBean,
    headerProvider: ShareItemViewProvider?,
    shareBean: ShareCallbackProxy?,
) : ShareBaseDialog(_activity, shareParams, headerProvider, shareBean) {

    /**
     * Set only in initView2 and null before that, which is why every later use goes through a safe
     * call.
     */
    private var binding2: SpaceComponentShareNewActionListBinding? = null

    final override fun initView2() {

        // The layout is inflated with no parent, so its root takes no layout params from a
        // container until setContentView attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.space_component_share_new_action_list, null)
        binding2 = SpaceComponentShareNewActionListBinding.bind(view)

        // 内容布局
        setContentView(view)
        buildContent()
    }

    final override fun setupHeader() {
        // The provider is asked for a view twice: the first call only decides which header to use,
        // and the view from the second call is the one inserted at index 0 of the root, above the
        // rest of the sheet.
        binding2?.let {binding ->
            if (extraViewProvider?.createItemView(binding.root, null) != null) {
                // 自定义弹窗头部
                binding.layoutSheetTitle.visibility = View.GONE
                binding.root.addView(extraViewProvider?.createItemView(binding.root, null), 0)

            } else {
                binding.title.apply {
                    // A null or empty title keeps whatever text the layout already gives the title
                    // view.
                    if (!shareData.title.isNullOrEmpty()) {
                        this.text = shareData.title
                    }
                }

                binding.shareCloseBtn.setOnClickListener { dismiss() }
                binding.layoutSheetTitle.visibility = View.VISIBLE

            }
        }
    }

    override fun setupContent() {
        binding2?.apply {
            // 分享app列表
            shareAppList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // Must run before the delegate is registered below, because the delegate takes
            // itemListener, which is built from the current size of shareItems.
            createItemListener()
            // 未设置分享回调时使用弹窗默认回调
            if (shareController?.callback == null) {
                shareController?.setCallback(shareListener)
            }
            listAdapter.register(ShareItemDelegate(activity, shareController, itemListener, shareData.isFitNightMode))
            listAdapter.items = shareData.shareItems
            shareAppList.adapter = listAdapter
            listAdapter.notifyDataSetChanged()

            // 操作列表
            shareActionList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            if (shareController?.callback == null) {
                shareController?.setCallback(shareListener)
            }
            // The lower list gets its own listener, built from selectedList.size at the moment
            // setupContent runs, so entries added to the list later do not change that count.
            selectedAdapter.register(ShareItemDelegate(activity, shareController, ShareItemDelegateListener(this@ShareDoubleListDialog, selectedList.size), shareData.isFitNightMode))
            selectedAdapter.items = selectedList
            shareActionList.adapter = selectedAdapter
            selectedAdapter.notifyDataSetChanged()

            // Theme and insets are applied after both adapters are attached, so the backgrounds
            // set in applyTheme are the ones that show.
            applyTheme()
            applyEdgeToEdgeInsets(shareContent)
        }
    }

    final override fun createItemListener() {
        itemListener = ShareItemDelegateListener(this, shareData.shareItems.size)
    }

    private val selectedAdapter = MultiTypeAdapter()

    private val listAdapter = MultiTypeAdapter()


    /**
     * 展示列表
     */
    private var selectedList: ArrayList<Any> = arrayListOf()

    /**
     * Returns the field itself, not a copy, so callers can add entries to it, and the lower list
     * will show them once setupContent attaches the list to its adapter.
     */
    fun getSelectedList(): ArrayList<Any> {
        return selectedList
    }

    final override fun applyTheme() {
        // The base theme runs first, so the title bar and content backgrounds set below replace
        // any background it set on the same views.
        super.applyTheme()

        // 关闭按钮
        binding2?.let { binding ->
            LibExtendHelper.setViewNightMode(0, binding.shareCloseBtn)
        }

        // Night mode picks the 1e1e1e card drawable and colour, and day mode picks the white ones.
        // The title bar gets the drawable and the content area gets the flat colour.
        if (LibExtendHelper.isContextNightMode(activity)) {
            binding2?.layoutSheetTitle?.background =
                ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_30_30_0_0_bg)
            binding2?.shareContent?.setBackgroundColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_1e1e1e))
        } else {
            binding2?.layoutSheetTitle?.background =
                ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_white_30_30_0_0_bg)
            binding2?.shareContent?.setBackgroundColor(
                ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
        }
    }

    companion object {
        const val DEFAULT_FLAG2 = 0
    }
}
