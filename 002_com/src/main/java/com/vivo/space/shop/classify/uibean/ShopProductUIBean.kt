/*
 * Holds one shop product as Gson parses it, plus display and ranking state that callers set
 * afterwards. Derived values are built on read: labelList reorders saleLabels and keeps the
 * result, sellPoint picks a short text and stores it in cacheSellPoint, and the two price getters
 * turn price text into BigDecimal, falling back to zero.
 */
package com.vivo.space.shop.classify.uibean

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
商品UI实体
@param spuId string spuId
@param skuId string skuId
@param image string 展示短图
@param spuName string 商品名称
@param shortBrief string 副标题（营销短语）
@param brief string 简介
@param link string 跳转短链
@param label string 视觉标签
@param spuSoldOut boolean 是否售完，false可售 true已售罄
@param saleLabels List<ShopProductLabelDataBean> 多标签
@param minPrice string 商品最小金额
@param maxPrice string 商品最大金额
@param showPrice string 展示显示用的价格
@param lineationPrice string 划线价
@param exclusiveLabels string 专属标签
@param preCommodityImg string 预售样式的展示短图
@param preCommodity string 预售样式的样式文案
*/
data class ShopProductUIBean(
    @SerializedName("spuId") val spuId: String?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("spuName") val spuName: String?,
    @SerializedName("shortBrief") val shortBrief: String?,
    @SerializedName("brief") val brief: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("spuSoldOut") val spuSoldOut: Boolean?,
    @SerializedName("saleLabels") val saleLabels: List<ShopProductLabelDataBean>?,
    @SerializedName("minPrice") val minPrice: String?,
    @SerializedName("maxPrice") val maxPrice: String?,
    @SerializedName("showPrice") val showPrice: String?,
    @SerializedName("lineationPrice") val lineationPrice: String?,
    @SerializedName("exclusiveLabels") val exclusiveLabels: String?,
    @SerializedName("preCommodityImg") val preCommodityImg: String?,
    @SerializedName("preCommodity") val preCommodity: String?
) : ShopBaseUIBean() {

    // 是否是首页展示
    var isIndexShow: Boolean = false

    // 缓存列表标签数据
    var labelList: List<ShopProductLabelDataBean>? = null
        private set
        get() {
            // When saleLabels is null, a new empty list is returned on each read and nothing is
            // stored.
            if (saleLabels == null ) {
                return arrayListOf()
            } else if(field.isNullOrEmpty() ){
                //类型为5的标签提到第一位
                val firstPriorityLabel = saleLabels.firstOrNull { isType5Label(it) }
                // Only the first type "5" label is kept and moved to the front, and any later type
                // "5" labels are left out. For example, types [1,5,3,5] become [5,1,3]. With no
                // type "5" label, saleLabels itself is stored, and an empty saleLabels is rebuilt
                // on every read.
                field = firstPriorityLabel?.let {
                    listOf(it) + saleLabels.filter { !isType5Label(it) }
                }?: saleLabels
            }
            return field
        }

    fun getMinPriceDecimal(): BigDecimal {
        // Null or empty text gives zero. Text that cannot be parsed, such as "abc", throws on
        // toBigDecimal, and the catch also turns that into zero.
        return if (TextUtils.isEmpty(minPrice)) {
            BigDecimal.ZERO
        } else {
            try {
                minPrice?.toBigDecimal() ?: BigDecimal.ZERO
            } catch (e: Throwable) {
                BigDecimal.ZERO
            }
        }
    }

    //划线价
    fun getLineationPriceDecimal(): BigDecimal {
        // Uses the same fallback rules as getMinPriceDecimal.
        return if (TextUtils.isEmpty(lineationPrice)) {
            BigDecimal.ZERO
        } else {
            try {
                lineationPrice?.toBigDecimal() ?: BigDecimal.ZERO
            } catch (e: Throwable) {
                BigDecimal.ZERO
            }
        }
    }

    //缓存
    var cacheSellPoint : String? = null

    //获取卖点
    val sellPoint: String
        get() {
            // Only a non-empty cached value counts as cached, so an empty result runs the lookup
            // again on the next read.
            if(!cacheSellPoint.isNullOrEmpty()){
                //空则每次获取 非空问题不大
                return cacheSellPoint ?: ""
            }
            //短简介 > 简介
            var resultPoint = ""
            // shortBrief takes priority over brief. Because both are val, the non-empty check
            // smart-casts them to String.
            if (!shortBrief.isNullOrEmpty()){
                resultPoint = shortBrief
            } else if (!brief.isNullOrEmpty()) {
                try {
                    //按 | 或 丨 截取
                    resultPoint = brief.splitLabel('|', '\u4e28')
                } catch (e: Throwable) {

                }
            }
            cacheSellPoint = resultPoint
            return resultPoint
        }

    // 截取到第二个分隔符之前，末尾若为分隔符则去掉
    fun String.splitLabel(vararg splitChar: Char): String {
        // With no separators given, the string comes back unchanged.
        if (splitChar.isEmpty()) {
            return this
        }
        var count = 0
        for (i in 0 until length) {
            // Because of short-circuiting, count only rises on a separator, and the cut is made at
            // the second one. In "A|B|C" this happens at i=3, giving "A|B".
            if (splitChar.contains(this[i]) && ++count == 2) {
                val result = substring(0, i)
                // Adjacent separators leave one at the end, which is removed here: "A||B" cuts at
                // i=2 to "A|", which becomes "A".
                return if (result.isNotEmpty() && splitChar.contains(result.last())) {
                    result.substring(0, result.length - 1)
                } else {
                    result
                }
            }
        }
        // With fewer than two separators, the whole string is returned.
        return this
    }

    /**
     * Lists only the constructor properties and leaves out the display, cache and ranking fields.
     */
    override fun toString(): String {
        return "ShopProductUIBean(" +
                "spuId=$spuId, " +
                "skuId=$skuId, " +
                "image=$image, " +
                "spuName=$spuName, " +
                "shortBrief=$shortBrief, " +
                "brief=$brief, " +
                "link=$link, " +
                "label=$label, " +
                "spuSoldOut=$spuSoldOut, " +
                "saleLabels=$saleLabels, " +
                "minPrice=$minPrice, " +
                "maxPrice=$maxPrice, " +
                "showPrice=$showPrice, " +
                "lineationPrice=$lineationPrice, " +
                "exclusiveLabels=$exclusiveLabels, " +
                "preCommodityImg=$preCommodityImg, " +
                "preCommodity=$preCommodity" +
                ")"
    }

    // 来自于商品排行-使用
    var rankingProduct = false
    var position = -1// 位置
    var rankingTabPosition = -1// 排行列表页数值段
    var rankingTabName: String? = ""
    companion object{
        //是否为类型5的标签
        private fun isType5Label(label : ShopProductLabelDataBean): Boolean {
            // The label type is compared as the string "5".
            return label.type == "5"
        }
    }

}
