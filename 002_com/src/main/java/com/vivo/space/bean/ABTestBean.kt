/*
 * A named list type for ABTestItem entries. Each override only calls the ArrayList version, so it
 * behaves exactly like a plain ArrayList.
 */
package com.vivo.space.bean

import abtest.ABTestItem

/**
 * The overrides add no logic, so any equality or removal rule comes from ABTestItem's own equals.
 */
class ABTestBean : ArrayList<ABTestItem>() {
    override fun contains(element: ABTestItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ABTestItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ABTestItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ABTestItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ABTestItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
