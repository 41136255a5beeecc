/*
 * Scales banner pages by how far each one sits from the scroll position. Pages stay full size on
 * the S screen type, and on other screens the neighbouring pages lose height. setViewPager must be
 * called first, or transformPage changes nothing.
 */
package com.vivo.space.forum.widget

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumScreenHelper
import kotlin.math.abs

class ForumMainTabBannerTransFormer: ViewPager.PageTransformer {

    private var viewPager: ViewPager? = null
    fun setViewPager(viewPager: ViewPager?){
        this.viewPager = viewPager
    }
    override fun transformPage(page: View, position: Float) {
        val viewPager = viewPager ?: return

        val isSScreen = ForumScreenHelper.getCurrentScreenType(
            page.context
        ) == ForumScreenHelper.ScreenType.S_SCREEN

        // The offset is divided by three page widths. A page one width away gives 0.33 and a
        // scaleY of max(0.95, 0.67) = 0.95, so only offsets under 0.15 widths rise above 0.95.
        // scaleX stays 1 because 1 - |pos| never exceeds 1.
        val transformPos = (page.left - viewPager.paddingLeft - viewPager.scrollX) / (viewPager.measuredWidth * 3f)

        ForumExtend.handleVideoRoute("transformPos = $transformPos ", "ForumMainTabBannerTransFormer")
        when{
            transformPos < -1 || transformPos > 1 ->{
                //边界性悬停
                page.scaleX = 1f
                page.scaleY = if(isSScreen) 1f else 0.95f
            }
            else ->{
                val transformScale = 0.95f.coerceAtLeast(1 - abs(transformPos))
                page.scaleX = if(isSScreen) 1f else 1f.coerceAtLeast(1 - abs(transformPos))
                page.scaleY = if(isSScreen) 1f else transformScale
            }
        }
    }



}
