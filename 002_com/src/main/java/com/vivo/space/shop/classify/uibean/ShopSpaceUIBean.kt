/*
 * ShopBaseUIBean subtype carrying only a mutable space value, defaulting to 0.
 */
package com.vivo.space.shop.classify.uibean

data class ShopSpaceUIBean(var space: Int = 0) : ShopBaseUIBean()
