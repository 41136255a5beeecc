/*
 * Shows a horizontal strip of quick-entry items backed by a RecyclerView, under a background that
 * follows night mode. setItems replaces the layout manager, item decoration and adapter every time
 * it is called, and shows the strip only when there are items and no human service is active. On
 * devices where ScreenFeatureUtils reports support, a one-shot layout listener tells the hosting
 * CustomServiceActivity when the strip grows taller. The fragment passed to setCallback supplies
 * that activity, so it must be set before the strip is laid out for the notification to fire.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import collection.CollectionUtils
import com.vivo.space.component.share.RecyclerViewItemDecoration
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.live.fragment.ServiceHostFragment
import com.vivo.space.service.adapter.RecyclerViewQuickMenuAdapter
import com.vivo.space.service.customservice.CtsMessageManager
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.customservice.QuickMenuClickListener
import com.vivo.space.service.customservice.ScreenFeatureUtils
import com.vivo.space.service.databinding.SpaceServiceQuickMenuViewBinding
import quickmenu.QuickMenuItemListener
import app.dimen.ResourceUtils

/**
 * 快捷入口
 */
class QuickMenuView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout, so the strip exists from construction even before any
     * items are set.
     */
    private val binding = SpaceServiceQuickMenuViewBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * Stays null until setItems runs, so hasItems returns false before then.
     */
    private var adapter: RecyclerViewQuickMenuAdapter? = null
    /**
     * Kept so that calling setItems again removes the old spacing decoration instead of stacking a
     * second one.
     */
    private var itemDecoration: RecyclerViewItemDecoration? = null
    private var callback: ServiceHostFragment? = null

    init {
        orientation = VERTICAL
        binding.reboundScrollLayout.setBackground(if (ThemeUtils.isNightMode(context)) ResourceUtils.getDrawable3(
            com.vivo.space.lib.R.color.color_e6000000
        ) else ResourceUtils.getDrawable3(com.vivo.space.lib.R.color.white))
    }

    fun hasItems(): Boolean {
        // True only after setItems has created an adapter holding at least one item.
        return null != adapter && adapter!!.itemCount > 0
    }

    /**
     * Visibility is decided before the adapter is replaced: an empty list, or an active human
     * service, hides the strip and its divider.
     */
    fun setItems(items: ArrayList<String>, clickListener: QuickMenuClickListener?, itemListener: QuickMenuItemListener) {
        val llm = LinearLayoutManager(context)
        val scrollLayout = binding.scrollViewQuickTool
        scrollLayout.setLayoutManager(llm)
        llm.setOrientation(LinearLayoutManager.HORIZONTAL)
        if (itemDecoration != null) {
            scrollLayout.removeItemDecoration(itemDecoration!!)
        }
        // Items are spaced 8 dp apart by the new decoration.
        itemDecoration = RecyclerViewItemDecoration(scrollLayout.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8))
        scrollLayout.addItemDecoration(itemDecoration!!)
        scrollLayout.setHasFixedSize(true)
        setButtonsVisible(!CollectionUtils.isEmpty(items) && !CtsMessageManager.getInstance().isInService())
        adapter = RecyclerViewQuickMenuAdapter(items, context, clickListener, itemListener)
        binding.scrollViewQuickTool.setAdapter(adapter)
        if (ScreenFeatureUtils.isSupported()) {
            binding.reboundScrollLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    val height = bottom - top
                    val oldHeight = oldBottom - oldTop
                    // Example: old height 0 and new height 120 gives a difference of 120, so the
                    // activity is told the menu was shown; a shrink or an unchanged height gives
                    // nothing.
                    if (height - oldHeight > 0 && callback != null) {
                        CustomServiceActivity.onQuickMenuShown(callback!!.activity as CustomServiceActivity?)
                    }
                    // The listener removes itself after the first layout change whether or not the
                    // strip grew, so each setItems call checks only once.
                    binding.reboundScrollLayout.removeOnLayoutChangeListener(this)
                }
            })
        }
    }

    fun setCallback(callback: ServiceHostFragment?) {
        this.callback = callback
    }

    /**
     * The strip and its bottom divider are always shown or hidden together.
     */
    fun setButtonsVisible(visible: Boolean) {
        if (visible) {
            binding.reboundScrollLayout.setVisibility(VISIBLE)
            binding.bottomDivider.visibility = VISIBLE
        } else {
            binding.reboundScrollLayout.setVisibility(GONE)
            binding.bottomDivider.visibility = GONE
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the night-mode background and rebinds all items so they pick up colors for the
        // new configuration.
        binding.reboundScrollLayout.setBackground(if (ThemeUtils.isNightMode(context)) ResourceUtils.getDrawable3(
            com.vivo.space.lib.R.color.color_e6000000
        ) else ResourceUtils.getDrawable3(com.vivo.space.lib.R.color.white))
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    interface Callback
}
