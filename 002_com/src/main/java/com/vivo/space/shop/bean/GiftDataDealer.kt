/*
 * Sorts order gifts into a flat list of gifts that have no optional gift id, and a map of lists
 * keyed by that id that keeps keys in first-seen order. Repeated groupGifts calls add to the same
 * collections, and both getters return those live collections themselves.
 */
package com.vivo.space.shop.bean

class GiftDataDealer {
    private val selectableGroup = LinkedHashMap<String, ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>>()
    private val allGroup = ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>()

    // Gifts without an optional gift id go to allGroup; the rest are grouped by that id.
    fun groupGifts(list: List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>) {
        if (list.isEmpty()) return
        for (bean in list) {
            if (bean.getOptionalGiftId().isNullOrEmpty()) {
                allGroup.add(bean)
                continue
            }
            // An unseen id gets a new list, which the put below stores; a seen id returns its
            // stored list, so putting it again changes nothing.
            val group = selectableGroup[bean.getOptionalGiftId()]
                ?: ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>()
            group.add(bean)
            selectableGroup[bean.getOptionalGiftId()] = group
        }
    }

    fun getAllGroup():ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean> {
        return allGroup
    }

    fun getSelectableGroup(): LinkedHashMap<String, ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>> {
        return selectableGroup
    }


}
