/*
 * Binds LiveUserDto items into rows of a recycler adapter, using one row layout for every view
 * type.
 */
package com.vivo.space.live.fragment

import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import live.dto.LiveUserDto
import com.vivo.space.lib.widget.torviria.SpaceVButton

internal class OfficialDetailDialogAdapter protected constructor() : RecyclerViewQuickAdapter<LiveUserDto>(null) {

    /**
     * viewType is ignored, so mixed view types still inflate this same layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.landscape_brand_day_bottom_sheet_more_brand
    }

    /**
     * Each getView result is cast to the widget type its id is expected to hold, and a mismatch
     * throws ClassCastException.
     */
    override fun convert(holder: RecyclerViewQuickAdapter.VH, item: LiveUserDto?, position: Int) {
        val profileImg = holder.getView(R.id.profile_img) as ImageView
        val authentication_img = holder.getView(R.id.authentication_img) as ImageView
        val nameTv = holder.getView(R.id.name_tv) as TextView
        val slogan_tv = holder.getView(R.id.slogan_tv) as TextView
        val unfollow_btn = holder.getView(R.id.unfollow_btn) as SpaceVButton
        throw NullPointerException()
    }
}
