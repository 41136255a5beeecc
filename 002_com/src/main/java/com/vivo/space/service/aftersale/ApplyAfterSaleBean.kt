/*
 * Gson model of the after-sale answer: a code and message wrapping data.page, whose title and item
 * list the screen uses. Every field has a default, so an absent key leaves code at -1, an item id
 * at 0 and every other field null.
 */
package com.vivo.space.service.aftersale

import com.google.gson.annotations.SerializedName

/**
 * Answer of myservice/get/applyAfterSale: the page title and the after-sale entries the screen
 * lists. Each entry opens its service (id) or its url when tapped.
 */
data class ApplyAfterSaleBean(
    @SerializedName("code")
    val code: Int = -1,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Nests as the JSON does, so the items are reached as data.page.items, each level possibly
     * null.
     */
    data class Data(
        @SerializedName("page")
        val page: Page? = null
    ) {
        data class Page(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("items")
            val items: List<Item>? = null
        ) {
            /**
             * Each string field stays null when its key is absent, so readers must check name,
             * title, content, both images and url.
             */
            data class Item(
                @SerializedName("id")
                val id: Int = 0,
                @SerializedName("name")
                val name: String? = null,
                @SerializedName("title")
                val title: String? = null,
                @SerializedName("content")
                val content: String? = null,
                @SerializedName("image")
                val image: String? = null,
                @SerializedName("nightImage")
                val nightImage: String? = null,
                @SerializedName("url")
                val url: String? = null
            )
        }
    }
}
