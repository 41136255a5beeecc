/*
 * Lists the kinds of result a customer-service parse can resolve to.
 */
package com.vivo.space.service.jsonparser.customservice

enum class ResolveType {
    NONE,
    STANDARD,
    SCENE_CARD,
    REPAIR_PRICE,
    CONDITIONAL,
}
