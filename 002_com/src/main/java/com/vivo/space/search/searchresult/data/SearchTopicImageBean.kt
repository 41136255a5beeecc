/*
 * Image topic result; its state and toString come from the base class.
 */
package com.vivo.space.search.searchresult.data

class SearchTopicImageBean : SearchTopicBaseBean() {
    override fun toString(): String {
        return super.toString()
    }
}
