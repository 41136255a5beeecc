/*
 * Keeps a click history of community sub-items so that a pick favours items not yet clicked, and
 * saves that history in cache preferences as one comma-joined string. pickCommunityItem reads the
 * shared clickIds list, addClickId appends to it, and pruneClickIds drops ids that no longer
 * appear in fresh data. Both addClickId and pruneClickIds save the list after changing it.
 * getProductTypeName maps product subclasses to display labels.
 */
package com.vivo.space.branotro.data.uibean.personalized

import com.vivo.space.branotro.data.jsonparser.BranotroNormalProductInfo
import com.vivo.space.lib.sp.CachePreferences

internal object BranotroClusterClickHelper {
    const val ZERO = 0
    /**
     * Shared, mutable click history, built by the provider on first access; all three community
     * methods read or change this same list.
     */
    private val clickIds: ArrayList<String> by lazy(BranotroClusterClickIdsProvider())

    /**
     * 拾取实例
     */
    @JvmStatic
    fun pickCommunityItem(list: ArrayList<BranotroCommunitySecondItem>): BranotroCommunitySecondItem? {
        try {
            var collectIds = collectIds(list)
            if (collectIds.isEmpty()) {
                return null
            }
            // With no click history, the first item in the list is returned.
            if (clickIds.isEmpty()) {
                return list[ZERO]
            }
            var tempList : List<String> = collectIds.toList()
            // After this removal, collectIds holds only the never-clicked ids, in list order; for
            // example, ids [a, b, c] with clicks [a] leave [b, c], so b is picked.
            collectIds.removeAll(clickIds.toSet())
            // Once every item has been clicked, their ids are removed from the history so that the
            // cycle restarts, and the first item is returned.
            if (collectIds.size == 0) {
                clickIds.removeAll(tempList.toSet())
                return list.firstOrNull {
                    it.id == tempList[ZERO]
                }
            }
            var temId = collectIds[ZERO]
            return list.firstOrNull {
                it.id == temId
            }
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * 点击逻辑
     */
    @JvmStatic
    fun addClickId(id: String) {
        /**
         * 点击，赋值
         * 当点击的id不在，添加
         */
        if (!clickIds.contains(id)) {
            clickIds.add(id)
        }
        // The history is saved on every call, even when the id was already present.
        CachePreferences.getInstance().putString(
            "com.vivo.space.ikey.branotro_cluster_communication_click_id",
            clickIds.joinToString(",")
        )
    }

    /**
     * 需要把clickIds数组中一些数据删除
     */
    @JvmStatic
    fun pruneClickIds(list: ArrayList<BranotroUserClusterBaseOutProduct>) {
        try {
            var communityItems = ArrayList<BranotroCommunitySecondItem>()
            if (list.isEmpty()) {
                return
            }
            if (clickIds.isEmpty()) {
                return
            }
            list.forEach {
                if (it is BranotroCommunityItem){
                    communityItems.addAll(it.communitySecondItemArrayList)
                }
            }
            if (communityItems.isEmpty()) {
                return
            }
            var collectIds = collectIds(communityItems)
            var tempList = ArrayList<String>()
            tempList.addAll(clickIds)
            // tempList now holds the clicked ids that are absent from the current community items;
            // only these stale ids are removed from the history.
            tempList.removeAll(collectIds.toSet())
            clickIds.removeAll(tempList.toSet())
            CachePreferences.getInstance().putString(
                "com.vivo.space.ikey.branotro_cluster_communication_click_id",
                clickIds.joinToString(",")
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Returns a new list of ids in item order, so callers may change it without touching the input
     * items.
     */
    private fun collectIds(list: ArrayList<BranotroCommunitySecondItem>): ArrayList<String> {
        val copy = ArrayList<String>(list.size)
        list.forEach { dataItem ->
            copy.add(dataItem.id)
        }
        val copy2 = ArrayList(copy)
        return copy2
    }

    @JvmStatic
    fun getProductTypeName(product: BranotroUserClusterBaseOutProduct): String {
        // Any product type not matched here gets an empty label.
        return when (product) {
            is BranotroClusterRecomAccesItem -> {
                "推荐商品"
            }

            is BranotroCommunityItem -> {
                "社区"
            }

            is BranotroCardInfo -> {
                "电子保修卡"
            }

            is BranotroInsuranceInfo -> {
                "服务宝"
            }

            is BranotroNewUserGiftItem -> {
                "新人礼包"
            }

            is BranotroNormalProductInfo -> {
                "通用的模块"
            }

            is BranotroClusterVShopItem -> {
                "V抢购"
            }

            else -> {
                ""
            }
        }
    }

}
