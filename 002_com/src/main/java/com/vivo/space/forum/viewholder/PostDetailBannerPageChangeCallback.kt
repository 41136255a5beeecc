/*
 * Keeps a banner's stored position and its page indicator in step with the ViewPager2 page that is
 * selected.
 */
package com.vivo.space.forum.viewholder

import androidx.viewpager2.widget.ViewPager2
import forum.delegate.BannerDto
import com.vivo.space.forum.R
import com.vivo.space.forum.layout.ForumPostDetailBannerLayout
import com.vivo.space.lib.utils.LogUtils

class PostDetailBannerPageChangeCallback(
    private val bannerDto: BannerDto,
    private val layout: ForumPostDetailBannerLayout
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        bannerDto.pos = position
        // The indicator shows a one-based position: selecting page 0 of 5 images passes 1 and 5 to
        // the format string.
        layout.getIndicator().text = String.format(
            layout.context.getString(R.string.space_forum_max_text_lenth),
            position + 1, bannerDto.imageList.size
        )
        LogUtils.v("PostDetailBannerImageViewDelegate", "onPageSelected position:$position")
        // Rebinds the newly selected item; nothing happens if the layout has no adapter.
        layout.getAdapter()?.notifyItemChanged(position)
    }

}
