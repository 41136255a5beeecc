package com.vivo.space.search.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.BaseFragment

/**
 * Base of the search page fragments (home, association, result, no-result).
 *
 * Once the view exists the hooks run in a fixed order: params, model, view, observers,
 * data, listeners. Every hook has an empty default; subclasses override the ones they need.
 */
abstract class SearchBaseMviFragment : BaseFragment() {

    /** Layout to inflate; 0 means the subclass builds its view in [createCustomView2]. */
    abstract fun getLayoutId(): Int

    /** Builds the root view in code. Only called when [getLayoutId] returns 0. */
    open fun createCustomView2(): View? = null

    /**
     * Final, so every subclass gets its root view from either getLayoutId or createCustomView2.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return if (getLayoutId() == 0) {
            createCustomView2()
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initModel()
        initView(view)
        observeViewModel()
        initData()
        initListener()
    }

    open fun initParams() {}

    open fun initModel() {}

    open fun initView(view: View) {}

    /** Registers the LiveData / flow observers; runs after [initView]. */
    open fun observeViewModel() {}

    open fun initData() {}

    open fun initListener() {}
}
