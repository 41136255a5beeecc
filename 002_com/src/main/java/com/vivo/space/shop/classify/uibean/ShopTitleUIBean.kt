/*
 * ShopBaseUIBean subtype carrying only a nullable title string.
 */
package com.vivo.space.shop.classify.uibean

data class ShopTitleUIBean(val title: String?): ShopBaseUIBean()
