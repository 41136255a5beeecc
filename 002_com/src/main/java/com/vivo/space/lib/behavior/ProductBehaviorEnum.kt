/*
 * Turns one raw product behaviour value into a score from 0 to 1, with each enum constant choosing
 * how its raw value is cast and scaled.
 */
package com.vivo.space.lib.behavior

/**
 * 行为类型枚举
 */
enum class ProductBehaviorEnum {
    ADD_TO_SHOP_CART,
    CLICK,
    STAY,
    COLLECT;

    /**
     * 对行为量化，得到具体权重分数
     *
     * @param rawValue
     *  ADD_TO_SHOP_CART：Boolean true / false
     *  CLICK：int 浏览次数
     *  STAY：int 浏览时间 单位：s
     *  COLLECT：Boolean true / false
     * @return 返回量化后的分数
     */
    fun quantify(rawValue: Any): Float {
        // rawValue must have the type its constant expects; any other type makes the cast throw
        // ClassCastException.
        when (this) {
            ADD_TO_SHOP_CART -> return if (rawValue as Boolean) 1.0f else 0.0f
            // Example: 3 clicks give 3/5 = 0.6, and 8 clicks are capped at 5 and give 1.0.
            CLICK ->
                // 封顶5次
                return (rawValue as Int).coerceAtMost(5) / 5f
            STAY -> {
                // 封顶60s
                val coerceAtMostRawValue = (rawValue as Int).coerceAtMost(60)
                // Example: 12 s falls in the 10 to 24 band and scores 0.5, and 300 s is capped at
                // 60 and scores 1.0.
                return when {
                    coerceAtMostRawValue < 5 -> 0.0f
                    coerceAtMostRawValue < 10 -> 0.3f
                    coerceAtMostRawValue < 25 -> 0.5f
                    else -> 1.0f
                }
            }
            COLLECT -> return if (rawValue as Boolean) 1.0f else 0.0f
        }
    }
}
