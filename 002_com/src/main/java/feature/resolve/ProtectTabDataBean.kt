package feature.resolve

import app.data.NearestStoreBean
import app.recycle.QaItem
import com.vivo.space.branotro.customview.LocationState

/**
 * 售后首页-保障tab数据实体
 * @param code 状态码
 * @param productName 产品名
 * @param qaList 常见问题数据列表
 * @param nearByList 附近门店数据列表
 * @param locationState 定位状态，见[LocationState]
 * @param isBuy 是否购买
 * @param status 产品状态
 * @param buyButtonNeedShow 购买按钮是否需要显示
 */
data class ProtectTabDataBean(
    var code: Int? = 0,
    var productName: String? = "",
    var qaList: List<QaItem>? = null,
    var nearByList: List<NearestStoreBean>? = null,
    var locationState: LocationState? = LocationState.STATE_LOADING,
    var isBuy: Boolean? = false,
    var status: Int? = 0,
    var buyButtonNeedShow: Boolean? = false,
    var endTime: String? = "",
    var configChanged: Boolean? = false,
    var newProduct: Boolean = false,
) {

    /**
     * Sets isBuy back to false, the same value a newly built bean starts with.
     */
    fun resetIsBuy() {
        isBuy = false
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it again.
     */
    fun markConfigChanged() {
        configChanged = true
    }
}
