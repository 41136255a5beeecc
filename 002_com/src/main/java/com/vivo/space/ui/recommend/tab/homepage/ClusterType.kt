/*
 * Maps each homepage cluster kind to a fixed integer code; the codes are not in declaration order
 * and several numbers are unused.
 */
package com.vivo.space.ui.recommend.tab.homepage

enum class ClusterType(val value: Int) {
    V_FLASH_SALE(1),
    ACCESSORY_PRODUCT(3),
    NEW_USER_GIF(7),
    COMMON(0),
    BROKEN_INSURANCE(8),
    EXTENDED_INSURANCE(9),
    WARRANTY(4),
    COMMUNITY(6),
    COMMUNITY_TOPIC(10),
    WELFARE_ACTIVITIES(11),
    MEMBERSHIP_BENEFITS(12),
    USER_INTERACTION(13),
    INSURANCE_BUY(18),
}
