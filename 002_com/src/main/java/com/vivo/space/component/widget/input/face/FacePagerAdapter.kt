/*
 * Pages a fixed list of views, each view serving as its own page key: it is added to the container
 * when instantiated and removed when destroyed. An optional FaceListBinder is handed each page as
 * it is attached, cast to RecyclerView or null otherwise.
 */
package com.vivo.space.component.widget.input.face

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

class FacePagerAdapter(private val views: ArrayList<View>, private val listener: FaceListBinder?) : PagerAdapter() {
    fun getViewList(): List<View> {
        return views
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    /**
     * A view not in the list gives -1, which is PagerAdapter.POSITION_UNCHANGED, so it is never
     * reported as removed.
     */
    override fun getItemPosition(`object`: Any): Int {
        return views.indexOf(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        // Runs on every attach, including re-attach of a page destroyed earlier.
        listener?.bindRecyclerView(view as? RecyclerView)
        return view
    }
}
