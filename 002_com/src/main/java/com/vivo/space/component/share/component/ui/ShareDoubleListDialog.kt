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
    private val _activity: FragmentActivity,
    override val shareParams: ShareUIBean,
    final override val headerProvider: ShareItemViewProvider?,
    final override val shareBean: ShareCallbackProxy?,
) : ShareBaseDialog(_activity, shareParams, headerProvider, shareBean) {

    private var binding2: SpaceComponentShareNewActionListBinding? = null

    override val activity2: FragmentActivity get() = _activity

    final override fun initView() {

        val view = LayoutInflater.from(context).inflate(R.layout.space_component_share_new_action_list, null)
        binding2 = SpaceComponentShareNewActionListBinding.bind(view)

        // 内容布局
        setContentView(view)
        buildContent()
    }

    final override fun bindHeader() {
        binding2?.let {binding ->
            if (headerProvider?.createItemView(binding.getRootLayout(), null) != null) {
                // 自定义弹窗头部
                binding.layoutSheetTitle.visibility = View.GONE
                binding.getRootLayout().addView(headerProvider?.createItemView(binding.getRootLayout(), null), 0)

            } else {
                binding.title.apply {
                    if (!shareParams.title.isNullOrEmpty()) {
                        this.text = shareParams.title
                    }
                }

                binding.shareCloseBtn.setOnClickListener { dismiss() }
                binding.layoutSheetTitle.visibility = View.VISIBLE

            }
        }
    }

    override fun setupLists() {
        binding2?.apply {
            // 分享app列表
            shareAppList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            createItemListener()
            // 未设置分享回调时使用弹窗默认回调
            if (shareBean?.resultListener == null) {
                shareBean?.resultListener = defaultResultListener
            }
            listAdapter.register(ShareItemDelegate(activity2, shareBean, itemListener, shareParams.isFitNightMode))
            listAdapter.items = shareParams.shareItems
            shareAppList.adapter = listAdapter
            listAdapter.notifyDataSetChanged()

            // 操作列表
            shareActionList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            if (shareBean?.resultListener == null) {
                shareBean?.resultListener = defaultResultListener
            }
            selectedAdapter.register(ShareItemDelegate(activity2, shareBean, ShareItemDelegateListener(this@ShareDoubleListDialog, selectedList.size), shareParams.isFitNightMode))
            selectedAdapter.items = selectedList
            shareActionList.adapter = selectedAdapter
            selectedAdapter.notifyDataSetChanged()

            applyTheme()
            applyEdgeToEdgeInsets(shareContent)
        }
    }

    final override fun createItemListener() {
        itemListener = ShareItemDelegateListener(this, shareParams.shareItems.size)
    }

    private val selectedAdapter = MultiTypeAdapter()

    private val listAdapter = MultiTypeAdapter()


    /**
     * 展示列表
     */
    private var selectedList: ArrayList<Any> = arrayListOf()

    fun getSelectedList(): ArrayList<Any> {
        return selectedList
    }

    final override fun applyTheme() {
        super.applyTheme()

        // 关闭按钮
        binding2?.let { binding ->
            LibExtendHelper.setViewNightMode(0, binding.shareCloseBtn)
        }

        if (LibExtendHelper.isContextNightMode(activity2)) {
            binding2?.layoutSheetTitle?.setCardBackground(
                ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_30_30_0_0_bg)
            )
            binding2?.shareContent?.setBackgroundColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_1e1e1e))
        } else {
            binding2?.layoutSheetTitle?.setCardBackground(
                ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_white_30_30_0_0_bg)
            )
            binding2?.shareContent?.setBackgroundColor(
                ResourceUtils.getColor2(com.vivo.space.lib.R.color.white))
        }
    }

    companion object {
        const val DEFAULT_FLAG2 = 0
    }
}
