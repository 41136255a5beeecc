/*
 * Keeps clicked community ids in one comma-joined preference and uses them to choose which
 * community sub-item to show next. The preference is read once into clickIdList on first use.
 * saveClickId and pruneClickIds write it back, and selectFirstUnclicked reads the list and may
 * trim it in memory.
 */
package com.vivo.space.jsonparser.personalized

import com.vivo.space.lib.sp.SettingPreferences

object ClusterCommunicationHandler {
    const val DEFAULT_FLAG = 0

    /**
     * Loaded lazily on first access and then shared by every method; later changes to the stored
     * string are not read again.
     */
    private val clickIdList by lazy {
        SettingPreferences.getInstance().getString("cluster_communication_click_id", "").split(",").toCollection(ArrayList())
    }

    /**
     * 社区点击的id存下来
     */
    fun saveClickId(id: String) {
        if (!clickIdList.contains(id)) {
            clickIdList.add(id)
        }
        // The preference is rewritten even when the id was already present.
        SettingPreferences.getInstance().putString("cluster_communication_click_id", clickIdList.joinToString(","))
    }

    @JvmStatic
    fun selectFirstUnclicked(
        list: java.util.ArrayList<CommunitySecondItem>,
        item: CommunityItem,
        isNeedFresh: Boolean,
    ): CommunitySecondItem? {
        val list1 = extractIds(list)
        if (list1.isEmpty()) {
            return null
        }

        if (clickIdList.isEmpty()) {
            list[0]
        }
        //碰撞后备份社区列表
        val oldList = list1.toList()

        // The unclicked ids remain in list order: ids [a,b,c] with a clicked leave [b,c], and b is
        // returned. If every id was clicked, this list's ids are removed from clickIdList in
        // memory only, not in the preference, and the first item is returned.
        list1.removeAll(clickIdList.toSet())

        // With exactly one unclicked id left, for example [c] after a and b were clicked, the
        // caller's item is flagged for refresh.
        if (list1.size == 1 && isNeedFresh) {
            item.needFresh = true
        }

        //集合已经为空
        return if (list1.size == 0) {
            //这个时候要把碰撞的id清楚，进行下一轮碰撞
            clickIdList.removeAll(oldList.toSet())
            //所有都点击过了，取第一个
            findItemById(oldList[0], list)
        } else {
            findItemById(list1[0], list)
        }
    }

    /**
     * 从列表里面提取出ID
     */
    private fun extractIds(list: ArrayList<CommunitySecondItem>): ArrayList<String> {
        val idList = arrayListOf<String>()
        list.forEach {
            idList.add(it.id)
        }
        // Returns a new list, so callers can remove entries without changing the source items.
        return ArrayList<String>(idList)
    }

    fun getProductTypeName(product: BaseOutProduct): String {
        // The first matching type wins; any other subclass gets an empty label.
        return when (product) {
            is ClusterRecomAccesItem -> {
                "推荐商品"
            }
            is CommunityItem -> {
                "社区"
            }
            is BranotroCardtInfo -> {
                "电子保修卡"
            }
            is InsuranceInfo -> {
                "服务宝"
            }
            is NewUserGiftItem -> {
                "新人礼包"
            }
            is NormalProductInfo -> {
                "通用的模块"
            }
            is ClusterVShopItem -> {
                "V抢购"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 删除列表中已不存在的点击过的id
     */
    fun pruneClickIds(list: ArrayList<BaseOutProduct>) {
        // Any exception is caught and ignored.
        try {
            //首先遍历出社区的id
            var ids = arrayListOf<CommunitySecondItem>()
            // Does nothing when either list is empty, and returns before writing when no
            // CommunityItem has sub-items.
            if (list.isNotEmpty() && clickIdList.isNotEmpty()) {
                list.forEach {
                    if (it is CommunityItem) {
                        ids.addAll(it.communitySecondItemArrayList)
                    }
                }
                if (ids.isEmpty()) {
                    return
                }
                var newIds = extractIds(ids)
                //备份老的id
                val oldIds = arrayListOf<String>()
                oldIds.addAll(clickIdList)
                //全集减掉这个点击的id，得到差集
                oldIds.removeAll(newIds.toSet())
                //重点重写存储点击的id
                clickIdList.removeAll(oldIds.toSet())
                SettingPreferences.getInstance().putString("cluster_communication_click_id", clickIdList.joinToString(","))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 从列表中获取对应id的对象
     */
    private fun findItemById(id: String, list: ArrayList<CommunitySecondItem>): CommunitySecondItem? {
        return list.find { clusterItem ->
            clusterItem.id == id
        }
    }

}
