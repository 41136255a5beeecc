/*
 * Lists the two voltage check modes, Condition and NoNeed.
 */
package com.vivo.space.fenlalin.utils

enum class VoltCheckType {
    Condition,
    NoNeed
}
