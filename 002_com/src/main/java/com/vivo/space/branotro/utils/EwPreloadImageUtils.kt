/*
 * Holds one lazily created shared instance; the class declares no other members.
 */
package com.vivo.space.branotro.utils

class EwPreloadImageUtils {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EwPreloadImageUtils()
        }
    }

}
