/*
 * Base class for search pages. It fixes how the view is built and the order of setup calls, and it
 * gives no-op hooks that the pager adapter's helpers call.
 */
package com.vivo.space.search.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.BaseFragment

abstract class SearchBaseMviFragment : BaseFragment() {
    // 定义抽象方法供子类实现
    abstract fun getLayoutId():Int
    abstract fun createContentView():View

    open fun onFragmentTabSelected(targetIndex: Int) {

    }

    open fun onFragmentTabUnselected() {

    }

    open fun onPutFragmentArgs() {

    }

    open fun loadTarget() {

    }

    open fun resetState() {

    }

    abstract fun initView()

    abstract fun bindViews(inflatedView: View?)

    abstract fun initListeners()

    abstract fun loadData()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // 如果子类提供了 layoutId，使用 inflate 方法加载布局
        return if (getLayoutId() == 0) {
            createContentView()
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fixed order is view setup, binding, listeners, then loadData last.
        initView()
        bindViews(view)
        initListeners()
        loadData()
    }
}
