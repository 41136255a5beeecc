/*
 * Holds a product's protection details, with every field mutable and nullable, status defaulting
 * to 5 and maintainPrice as a BigDecimal.
 */
package app.telsatia

import java.math.BigDecimal

data class ProtectDetailCard(
    var code : Int? = 0,  //状态码
    var productName : String? ="",
    var effectiveTitle : String? = null,  //有效期标题名称
    var effectiveContent : String? = null,//有效期内容
    var beginTime: String? = "",
    var endTime: String? = "",
    var status : Int? = 5,
    var orientation : Int? = 0,
    var maintainPrice : BigDecimal? = null  // 维护费
)
