/*
 * Binds each MoreSettingItem value to a row using one shared layout, with an icon, a title string
 * and a click listener that reports back to the owning LiveMoreSettingDialog. Each known value
 * sets night mode on the icon, then its drawable and text. Values not listed leave the row's views
 * as they were.
 */
package com.vivo.space.live.fragment

import app.dimen.ResourceUtils
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.activity.DispatchingClickListener
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView

/**
 * 更多设置适配器
 */
internal class MoreSettingAdapter(
    private val owner: LiveMoreSettingDialog,
    list: List<MoreSettingItem>
) : RecyclerViewQuickAdapter<MoreSettingItem>(list) {

    /**
     * Every position uses the same item layout. The view type argument is not used.
     */
    override fun getLayoutId(i: Int): Int {
        return R.layout.space_live_more_setting_item_layout
    }

    override fun onBindData(vh: VH?, item: MoreSettingItem?, i: Int) {
        // These nullable casts give null when vh is null, but a view of a different type at that
        // id throws ClassCastException.
        val icImage = vh?.getView(R.id.space_live_more_item_image) as SpaceImageView?
        val nameView = vh?.getView(R.id.space_live_more_item_text) as SpaceTextView?
        when (item) {
            MoreSettingItem.RAFFLE_RECORD -> {
                // In every branch, setViewNightMode(0, icon) is called on the icon before its
                // drawable is set.
                icImage?.let { LibExtendHelper.setViewNightMode(0, it) }
                icImage?.setImageResource(R.drawable.space_live_edit_more_raffle)
                nameView?.text = ResourceUtils.getString2(R.string.space_live_raffle_record)
            }
            MoreSettingItem.ZOOM_OUT -> {
                icImage?.let { LibExtendHelper.setViewNightMode(0, it) }
                icImage?.setImageResource(R.drawable.space_live_edit_more_zoom_out)
                nameView?.text = ResourceUtils.getString2(R.string.space_live_zoom_out)
            }
            MoreSettingItem.CLEAR_SCREEN -> {
                icImage?.let { LibExtendHelper.setViewNightMode(0, it) }
                icImage?.setImageResource(R.drawable.space_live_edit_more_clear_screen)
                nameView?.text = ResourceUtils.getString2(R.string.space_live_clear_screen)
            }
            MoreSettingItem.LIVE_SETTING -> {
                icImage?.let { LibExtendHelper.setViewNightMode(0, it) }
                icImage?.setImageResource(R.drawable.space_live_edit_more_setting)
                nameView?.text = ResourceUtils.getString2(R.string.space_live_more_setting)
            }
            // The CLARIFY entry uses the same second-clarity string that labels the first row of
            // the landscape "more" dialog.
            MoreSettingItem.CLARIFY -> {
                icImage?.let { LibExtendHelper.setViewNightMode(0, it) }
                icImage?.setImageResource(R.drawable.space_live_edit_setting_clear)
                nameView?.text = ResourceUtils.getString2(R.string.space_live_second_clarity)
            }
            MoreSettingItem.FOLD_FULL -> {
                icImage?.let { LibExtendHelper.setViewNightMode(0, it) }
                icImage?.setImageResource(R.drawable.space_live_more_fold_full)
                nameView?.text = ResourceUtils.getString2(R.string.space_live_full_screen)
            }
            MoreSettingItem.FOLD_SPLIT -> {
                icImage?.let { LibExtendHelper.setViewNightMode(0, it) }
                icImage?.setImageResource(R.drawable.space_live_more_fold_split)
                nameView?.text = ResourceUtils.getString2(R.string.space_live_split_screen)
            }
            else -> {}
        }
        // The listener is attached for every row, including rows whose item is null. It carries
        // the number 1, the bound item and the owner dialog.
        vh?.itemView?.setOnClickListener(DispatchingClickListener(1, item, owner))
    }

}
