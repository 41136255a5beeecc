/*
 * Pairs a recommendation list with an optional content list so that instances compare by value.
 * equals, hashCode and toString all cover both lists.
 */
package com.vivo.space.ui.vpick.dataparser

import com.vivo.space.common.bean.Content
import com.vivo.space.component.jsonparser.SortableItem

class ForumMixContentData(recList: ArrayList<SortableItem>, val mixContentList: List<Content>?) {
    /**
     * The list is kept privately under its List type, so equality uses element-wise list
     * comparison.
     */
    private val recList: List<SortableItem> = recList

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ForumMixContentData) {
            return false
        }
        if (mixContentList != other.mixContentList) {
            return false
        }
        if (recList != other.recList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null content list contributes 0, so equal objects always hash equally: 0 * 31 +
        // recList.hashCode().
        return (mixContentList?.hashCode() ?: 0) * 31 + recList.hashCode()
    }

    override fun toString(): String {
        return "ForumMixContentData(mixContentList=$mixContentList, recList=$recList)"
    }
}
