package com.vivo.space.service.customservice

enum class CtsConfig {
    INSTANCE;

    lateinit var config: CtsConfigBean

    /**
     * Lets callers check before reading config, which throws while unset.
     */
    fun isConfigInit():Boolean{
        return ::config.isInitialized
    }
}
