/*
 * Caches module configurations and module info in memory, keyed by module id, so stored config
 * JSON is read from shared preferences at most once until clear() is called. getModuleConfig
 * checks the map first, then parses JSON stored under the id's spKey, and otherwise creates a
 * fresh instance; the result is always put in the map. saveModuleConfig updates both the map and
 * preferences, while module info is kept in memory only.
 */
package com.evmerel.appstore.flutter.sdk.module

import com.evmerel.appstore.flutter.sdk.ext.fDebug
import com.evmerel.appstore.flutter.sdk.ext.fError
import com.evmerel.appstore.flutter.sdk.ext.spKey
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.config.ModuleConfig
import com.google.gson.Gson

/**
 * 实例映射表，避免频繁从本地拉取配置
 */
object ModuleInstanceManage {
    private val configMap = HashMap<String, ModuleConfig>()
    private val infoMap = HashMap<String, ModuleInfo>()

    /**
     * Drops only the in-memory maps; preferences are untouched, so the next getModuleConfig
     * re-reads the stored JSON.
     */
    fun clear() {
        fDebug(tag = "vFlutterSDK") {
            "clear infoMap & configMap"
        }
        infoMap.clear()
        configMap.clear()
    }

    fun getModuleConfig(moduleId: String): ModuleConfig {
        fDebug(tag = "vFlutterSDK") {
            "getModuleConfig: moduleId=$moduleId"
        }
        var result = configMap[moduleId]
        if (result == null) {
            val json = VFlutter.customSP.getString(moduleId.spKey, "")
            if (!json.isNullOrEmpty()) {
                fDebug(tag = "vFlutterSDK") {
                    "getModuleConfig: moduleId=$moduleId, json=$json"
                }
                try {
                    result = Gson().fromJson(json, ModuleConfig::class.java)
                } catch (e: Throwable) {
                    fError(e, tag = "vFlutterSDK") {
                        "getModuleConfig, moduleId=$moduleId"
                    }
                }
                // A parse failure or a config whose moduleId is empty is discarded, so it falls
                // through to a fresh instance below.
                if (result != null && result.moduleId.isNotEmpty())
                    configMap[moduleId] = result
                else
                    result = null
            }
        }
        if (result == null) {
            fDebug(tag = "vFlutterSDK") {
                "getModuleConfig: moduleId=$moduleId, create a new instance"
            }
            // The fresh instance is cached but not written to preferences until its save() is
            // called.
            result = ModuleConfig.instanceOf(moduleId)
            configMap[moduleId] = result
        }
        return result
    }

    fun saveModuleConfig(moduleConfig: ModuleConfig) {
        // Keyed by the config's own moduleId.
        configMap[moduleConfig.moduleId] = moduleConfig
        val spKey = moduleConfig.moduleId.spKey
        val jsonValue = Gson().toJson(moduleConfig)
        fDebug(tag = "vFlutterSDK") {
            "saveModuleConfig moduleId=${moduleConfig.moduleId}, jsonValue=$jsonValue"
        }
        VFlutter.customSP.putString(spKey, jsonValue)
    }

    fun getModuleInfo(moduleId: String): ModuleInfo? {
        // Null until saveModuleInfo has stored info for this id, since nothing backs this map.
        return infoMap[moduleId]
    }

    fun saveModuleInfo(moduleInfo: ModuleInfo) {
        infoMap[moduleInfo.moduleId] = moduleInfo
    }

}
