package com.vivo.unifiedpayment.cashier.order.floorInfo

import orderdata.OrderData.OrderInfo

abstract class AbsFloorInfo {

    enum class OrderType(typeValue: Int) {
        NORMAL(0),
        PRESALE_DEPOSIT(1),
        PRESALE_REMAINING(2)
    }

    companion object {
        // Without items the order is normal; otherwise the first item's code "02" marks the deposit stage
        @JvmStatic
        fun resolveOrderType(orderInfo: OrderInfo): OrderType {
            if (orderInfo.items.isNullOrEmpty()) {
                return OrderType.NORMAL
            }
            // Safe to index because the empty case returned above.
            val productCode = orderInfo.items[0].code
            if ("02" == productCode) {
                return OrderType.PRESALE_DEPOSIT
            }
            // Any other code, including null, is treated as the remaining-payment stage.
            return OrderType.PRESALE_REMAINING
        }
    }
}
