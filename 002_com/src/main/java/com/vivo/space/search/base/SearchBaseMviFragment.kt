package com.vivo.space.search.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.BaseFragment

/**
 * Subclasses fill in the four init hooks, which run once the view exists, in the fixed order
 * params, view, data, listeners.
 */
abstract class SearchBaseMviFragment : BaseFragment() {

    abstract fun getLayoutId(): Int
    abstract fun createCustomView2(): View

    /**
     * Final, so every subclass gets its root view from either getLayoutId or createCustomView2.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A layout id of 0 means the subclass builds its view in code
        return if (getLayoutId() == 0) {
            createCustomView2()
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView(view)
        initData()
        initListener()
    }

    abstract fun initParams()

    abstract fun initView(view: View)

    abstract fun initData()

    abstract fun initListener()

}
