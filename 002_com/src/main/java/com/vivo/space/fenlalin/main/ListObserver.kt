package com.vivo.space.fenlalin.main

import androidx.lifecycle.Observer
import com.vivo.space.forum.activity.fragment.PersonalRecommendFragment

/**
 * kind selects the target type. With 0 the target must be a FenlaLinActivity, otherwise a
 * PersonalRecommendFragment. A mismatch throws ClassCastException in onChanged.
 */
class ListObserver(target: Any, @JvmField val kind: Int) : Observer<Any?> {
    @JvmField
    val target: Any

    init {
        this.target = target
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val list = t as List<Any?>?
                (target as FenlaLinActivity).adapter.setItems(list)
            }
            else -> (t as List<Any>?)?.let { (target as PersonalRecommendFragment).appendData(it) }
        }
    }
}
