/*
 * Holds process-wide launch path state: a path id and a fallback path id, both starting at "105",
 * plus an ew-path flag. initLaunchPath resets the path id and, for fallback launches, sets the
 * fallback id to "101"; the getters report the current values. No method here sets the fallback id
 * back, so once switched it stays "101" for this instance.
 */
package com.vivo.space.lib.abtest

import androidx.compose.runtime.internal.StabilityInferred
import logging.LogHelper

@StabilityInferred(parameters = 0)
class LaunchPathHelper {
    private var pathId = "105"

    private var fallbackPathId = "105"

    private var ewPath = false


    companion object {
        /**
         * Synchronized lazy creation yields one shared instance even when it is first accessed
         * from several threads.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {LaunchPathHelper() }
        @JvmStatic
        val instance: LaunchPathHelper
            get() = instanceLazy.value
    }

    public fun resetPathId(){
        pathId = "105"
    }

    public fun switchFallbackPath(){
        fallbackPathId = "101"
    }

    public fun setEwPath(newIsEwPath : Boolean){
        ewPath = newIsEwPath
        LogHelper.logBoolean("setIsEwPath  ewPath = ", newIsEwPath, "LaunchPathHelper")
    }
    /**
     * A launch from the start page begins on the default path; a fallback launch also moves the
     * fallback path on.
     */
    public fun initLaunchPath(fallback: Boolean) {
        resetPathId()
        if (fallback) {
            switchFallbackPath()
        }
    }

    public fun getPathId(): String{
        return pathId
    }

    public fun getFallbackPathId():String {
        return  fallbackPathId
    }

    public fun isEwPath():Boolean{
        return ewPath
    }
}
