/*
 * Pager adapter over a fixed list of views that are already built. Each page object is the View
 * itself, added when it is instantiated and removed when it is destroyed, so isViewFromObject
 * compares by identity.
 */
package com.vivo.space.core.widget.input

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class FacePagerAdapter(pages: ArrayList<View>) : PagerAdapter() {
    val pages: List<View> = pages

    //将当前视图添加到view中
    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        container.addView(pages[i])
        return pages[i]
    }

    //如果滑动的页面超出了缓存的范围,就会调用这个方法,将页面移除
    override fun destroyItem(container: ViewGroup, i: Int, `object`: Any) {
        container.removeView(pages[i])
    }

    //返回要显示的view的数量
    override fun getCount(): Int {
        return pages.size
    }

    //判断显示的是否是同一个界面
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getItemPosition(`object`: Any): Int {        //返回页面在列表中的位置
        // A view missing from the list yields -1, which PagerAdapter treats as POSITION_UNCHANGED.
        return pages.indexOf(`object`)
    }
}
