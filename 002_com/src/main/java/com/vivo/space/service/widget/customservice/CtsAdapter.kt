/*
 * Holds the customer service list in a MultiTypeAdapter and edits the item list in place. addItems
 * merges new data and keeps a CtsLoadHistoryItem at the head. The two remove methods take out
 * entries either by view type or by the shape of a CustomServiceItem. Each edit works on the
 * adapter's own list through a mutable cast, and after a change it calls notifyDataSetChanged, so
 * the whole list is rebound.
 */
package com.vivo.space.service.widget.customservice

import payment.util.PaymentLog
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.push.a0_2
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsLoadHistoryItem
import com.vivo.space.service.jsonparser.customservice.CtsQuickAccessItem
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem

class CtsAdapter : MultiTypeAdapter(ArrayList()) {
  /**
   * Returns the same list the adapter displays, so callers that change it must notify the adapter
   * themselves.
   */
  fun getMutableItems(): MutableList<Any> {
    return items as MutableList<Any>
  }

  /**
   * 删除对应类型的元素
   */
  fun removeItemsByType(type: Int) {
    // Walks from the end and stops after the first match, so only the last CtsDataItem with this
    // type is removed.
    val i = items.size - 1
    for (index in i downTo 0) {
      val item = items[index]
      if (item is CtsDataItem && item.itemViewType == type) {
        (items as MutableList<Any>?)!!.removeAt(index)
        LogUtils.debug("CtsItemAdapter", "delete item index:" + index + " type:" + type)
        notifyDataSetChanged()
        break
      }
    }
    // Logs the index and type of each remaining BaseItem, whether or not anything was removed.
    val size = items.size
    for (index in 0 until size) {
      val item = items[index]
      if (item is BaseItem) {
        PaymentLog.logIndexAndLength(
          index, (item).itemViewType, "item index:", " + Type:", "CtsItemAdapter"
        )
      }
    }
  }

  /**
   * 删除登录模块
   */
  fun removeLoginItem() {
    if (!a0_2.a()) {
      return
    }
    // 删除登录模块
    var removed = false
    // Scans from the end, so each removeAt leaves the indices still to be visited valid.
    var i = items.size - 1
    if (i >= 0) {
      do {
        val index = i--
        val item = items[index]
        if (item is CustomServiceItem) {
          // Treats an entry as the login module only when its view type is 1007 and it has exactly
          // one function item whose count is 1 or 5. Every such entry is removed, not just the
          // first.
          if (item.itemViewType == 1007 &&
            item.funcItemList != null &&
            item.funcItemList!!.size == 1 &&
            (item.funcItemList!![0].count == 1 || item.funcItemList!![0].count == 5)
          ) {
            (items as MutableList<Any>).removeAt(index)
            removed = true
            PaymentLog.logIndexAndLength(
              index, item.itemViewType, "delete login item index:", " type:", "CtsItemAdapter"
            )
          }
        }
      } while (i >= 0)
    }
    // Rebinds only when at least one entry was removed.
    if (removed) {
      notifyDataSetChanged()
    }
  }


  fun addItems(mDataSource: ArrayList<out Any>, needClear: Boolean, needFirst: Boolean) {
    // An empty source leaves the list unchanged, even when needClear is set.
    if (mDataSource.isEmpty()) {
      LogUtils.error("CtsItemAdapter", "mDataSource is null")
      return
    }
    if (needClear) {
      (items as MutableList<Any>).clear()
    }
    // Inserts a CtsLoadHistoryItem at index 0 unless the list already starts with one or the new
    // data brings its own. For an empty list and data [X, Y], the result is [history, X, Y].
    if ((items.isEmpty() || items[0] !is CtsLoadHistoryItem) &&
      mDataSource[0] !is CtsLoadHistoryItem
    ) {
      (items as MutableList<Any>).add(0, CtsLoadHistoryItem())
    }
    // With needFirst, the data goes right after index 0, ahead of the existing entries: [history,
    // A] plus data [X] gives [history, X, A].
    if (needFirst) {
      (items as MutableList<Any>).addAll(1, mDataSource)
    } else {
      (items as MutableList<Any>).addAll(mDataSource)
    }
    notifyDataSetChanged()
    var i = items.size - 1
    while (i > -1) {
      val item = items[i]
      if (item is CtsQuickAccessItem) {
        break
      }
      i--
    }
  }


}
