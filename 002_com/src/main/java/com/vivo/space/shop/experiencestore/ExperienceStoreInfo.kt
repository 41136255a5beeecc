/*
 * Holds one experience store's display details, each optional and null when absent, so whole
 * instances can be serialized and passed along.
 */
package com.vivo.space.shop.experiencestore

import java.io.Serializable

data class ExperienceStoreInfo(
    val name: String? = null,
    val detailAddress: String? = null,
    val distance: String? = null,
    val distanceType: String? = null,
    val phone: String? = null,
    val link: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    var serviceTagList: List<String>? = null,
    val businessTime: String? = null
): Serializable
