package com.vivo.space.service.customservice

/**
 * Holds the lateinit config; isConfigInit guards reads before it is set.
 */
object CtsConfig {

    lateinit var config: CustomServiceConfig

    fun isConfigInit():Boolean{
        return ::config.isInitialized
    }
}
