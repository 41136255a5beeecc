/*
 * Maps a repair order's string type code to a fixed status that carries a title, a time label and
 * whether an address applies. findByType checks the values in declaration order and falls back to
 * APPOINTMENT.
 */
package com.vivo.space.service.jsonparser.data

enum class RepairOrderEnumStatus(val type: String, val title: String, val timeDesc: String, val hasAddress: Boolean) {
    APPOINTMENT("1", "预约服务", "预约时间：", true),
    SEND_REPAIR("2", "寄修服务", "预约时间：", true),
    VISIT_SERVICE("3", "上门服务", "预约时间：", false),
    CITY_SERVICE("6", "同城快修", "预约时间：", true),
    IN_STORE_SERVICE("7", "到店服务", "下单时间：", true),
    RETURN_TO_STORE("8", "到店寄返", "下单时间：", true),
    SEND_REPAIR_OFFLINE("9", "线下寄修", "下单时间：", true),
    DEALER_SEND_REPAIR("10", "经销商送修", "下单时间：", true),
    SEND_BODY_SHOP_REPAIR("11", "体专店送修", "下单时间：", true),
    DEALER_DELIVERY_REPAIR("12", "经销商寄修", "下单时间：", true),
    DELIVERY_BODY_SHOP_REPAIR("13", "体专店寄修", "下单时间：", true);

    companion object {
        /**
         * A null or unlisted code, such as "4", matches no entry and returns APPOINTMENT. Callers
         * therefore cannot tell a miss from a real "1".
         */
        fun findByType(type: String?): RepairOrderEnumStatus {
            RepairOrderEnumStatus.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return RepairOrderEnumStatus.APPOINTMENT
        }
    }
}
