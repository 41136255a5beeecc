/*
 * Supplies the ViewPager2 pages of the recommend screen. Position 0 is always a HomePageFragment,
 * and every later position is a RecommendH5Fragment that loads its tab's link url. The tabs list
 * belongs to the caller and is changed in place by handleData. When the count changes, handleData
 * rebuilds every tab after position 0; otherwise it reloads the H5 pages whose urls changed. Pages
 * that already exist are found by index in the host fragment's child fragment manager.
 */
package com.vivo.space.ui.recommend

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.vivo.space.component.BaseFragment
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.recommend.bean.VBraviDexItem
import com.vivo.space.ui.recommend.tab.RecommendH5Fragment
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragment
import com.vivo.space.utils.RecommendFloorInfoUtils

class RecommendAdapter(
    private val fragment: RecommendFragment,
    private val tabs: ArrayList<RecommendTabInfo>,
    private val activity: FragmentActivity,
    private val parentFragment: RecommendFragment
) : FragmentStateAdapter(fragment) {

    /**
     * Returns null when the index is past the child fragment list, or when the cast throws, since
     * the exception is swallowed.
     */
    private fun findFragment(index: Int): BaseFragment? {
        var fragment: BaseFragment? = null
        try {
            if (null != this.fragment.childFragmentManager.fragments && this.fragment.childFragmentManager.fragments.size > index) {
                fragment = this.fragment.childFragmentManager.fragments[index] as BaseFragment
            }
        } catch (e: Exception) {
        }
        return fragment
    }

    override fun createFragment(position: Int): Fragment {
        LogUtils.debug(
            TAG,
            "createFragment position:$position"
        )
        val fragment: BaseFragment
        val layoutConfig: RecommendTabInfo = tabs[position]
        val bundle: Bundle
        // SHOW_BLANK and the floor-visibility flag are both true only when other tabs exist. For
        // example, 3 tabs give true and 1 tab gives false.
        if (position == 0) {
            bundle = Bundle()
            bundle.putBoolean("SHOW_BLANK", tabs.size != 1)
            fragment = Fragment.instantiate(activity, HomePageFragment::class.java.name, bundle) as BaseFragment
            val homePageFragment = fragment as HomePageFragment
            RecommendFloorInfoUtils.getInstance().setRecFloorVisible(tabs.size != 1)
            homePageFragment.setRecommendFragment(parentFragment)
        } else {
            bundle = Bundle()
            LogUtils.debug(
                TAG,
                "createFragment position:$position and link url = ${layoutConfig.linkUrl}"
            )
            // The H5 page receives its tab's link url and index as arguments.
            bundle.putString("URL", layoutConfig.linkUrl)
            bundle.putInt("INDEX", layoutConfig.index)
            fragment = Fragment.instantiate(activity, RecommendH5Fragment::class.java.name, bundle) as BaseFragment
        }

        return fragment
    }

    fun handleData(list: List<VBraviDexItem>) {
        // With 3 current tabs and a list of 5, list[1..4] become the new tabs after position 0,
        // for 5 in total. list[0] is skipped because position 0 keeps its existing config.
        if (list.size != tabs.size) {
            //处理数据
            val latestTabs = ArrayList<RecommendTabInfo>()
            for (i in 1 until list.size) {
                latestTabs.add(RecommendTabInfo(list[i].linkUrl, list[i].index))
            }
            // 刷新tabs数据
            val mineConfig = tabs[0]
            tabs.clear()
            tabs.add(mineConfig)
            if (latestTabs.size > 0) {
                tabs.addAll(latestTabs)
            }
            // When the home page already exists, it is told to refresh its top blank item, using
            // the same tabs.size != 1 rule as in createFragment.
            val fragmentTemp = findFragment(0)
            if (fragmentTemp != null) {
                val homePageFragment = fragmentTemp as HomePageFragment
                RecommendFloorInfoUtils.getInstance().setRecFloorVisible(tabs.size != 1)
                homePageFragment.notifyTopBlankItemChanged()
            }
            LogUtils.debug(TAG, "handleData notifyDataSetChanged")
            notifyDataSetChanged()
        } else {
            //刷新现有H5 url
            var i = 0
            for (temp in list) {
                if (findFragment(i) is RecommendH5Fragment && tabs[i].linkUrl != temp.linkUrl) {
                    tabs[i].linkUrl = temp.linkUrl
                    val h5Fragment = (findFragment(i) as RecommendH5Fragment)
                    h5Fragment.reloadUrl(temp.linkUrl)
                }
                i++
            }
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * Before the standard binding, an existing H5 page is reloaded with the tab's current url.
     */
    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try {
            val tabInfo: RecommendTabInfo = tabs[position]
            LogUtils.debug(
                TAG,
                "onBindViewHolder position:$position and link url = ${tabInfo.linkUrl}"
            )
            val fragment = findFragment(position)
            if (fragment is RecommendH5Fragment) {
                fragment.reloadUrl(tabInfo.linkUrl)
            }

        } catch (e: Exception) {
            // Errors are only logged, so super still runs.
            LogUtils.errorWithThrowable(TAG, "onBindViewHolder", e)
        }
        // Needed so FragmentStateAdapter can attach or create the page fragment.
        super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        private const val TAG = "RecommendAdapter"
    }
}
