/*
 * Reads shell, board and battery temperatures from kernel sysfs files and reduces them to one
 * device temperature for the hot checks. getCurrentTemperature asks getTempByType for each type on
 * the IO dispatcher. getTempByType takes its file from getTempFilePath, which probes fixed paths
 * or scans thermal zones and caches the paths it finds. The shell reading is preferred, the board
 * reading minus 3 is the fallback, and every result also overwrites lastTemperature.
 */
package com.vivo.space.fenlalin.powercheck.hot

import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.ComponentCommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dimen.ResourceUtils
import java.io.File
import kotlin.math.abs

object HotTemperatureUtil {
    private const val TAG = "HotTemperatureUtil"
    /**
     * Holds the temperature of the latest getCurrentTemperature result, which is 0 when that
     * result was an error; it stays 0 until the first call.
     */
    var lastTemperature: Float = 0f
        private set
    fun isHotCheckItem(name: String) = checkItemNames.contains(name)
    /**
     * Evaluated once, when the object is initialized, so the titles keep the locale active at that
     * moment; isHotCheckItem matches only exact string equality with them.
     */
    private val checkItemNames = listOf(
        ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp),
        ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_net_status),
        ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_environ),
        ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_running_status),
        ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_source_status),
        ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_device_status)
    )

    /**
     * Keyed by HotHardWareType.type. Only non-empty paths are stored, so a type whose lookup
     * failed is looked up again on every call.
     */
    private val tempFilePathCache = mutableMapOf<String, String>()
    // Each entry is either "path,<temperature file>" or "type,<regex matched against the thermal zone type>"
    private val hardwareSourceConfig = mapOf(
        HotHardWareType.SHELL.type to "path,/sys/class/tshell/tshell_shell,/sys/class/fuelsummary/tshell_shell",
        HotHardWareType.BOARD.type to "type,ap_ntc|board_therm|quiet_therm",
        HotHardWareType.BATTERY.type to "type,battery"
    )

    enum class HotHardWareType(val type: String) {
        SHELL("shell"),
        BOARD("board"),
        BATTERY("battery"),
        UNKNOWN("unknown")
    }

    /**
     * Returns the cached path if one is present. A type with no config entry, such as "unknown",
     * gets the cache value, which is null. An entry with fewer than two fields gives "". For
     * "path,/a,/b", /a is used if its first line is non-empty, otherwise /b, otherwise "".
     */
    private fun getTempFilePath(hotHardWareType: String): String? {
        if ((tempFilePathCache[hotHardWareType] ?: "").isEmpty()) {
            val tempFilePathsResult = hardwareSourceConfig[hotHardWareType] ?: return tempFilePathCache[hotHardWareType]
            val categoryAndPath = tempFilePathsResult.split(",").takeIf { splitArrays ->
                splitArrays.isNotEmpty() && splitArrays.size >= 2 && splitArrays[1].isNotEmpty()
            } ?: return ""
            val finalPath = if (categoryAndPath[0] == "path") {
                // The sequence is lazy, so firstOrNull stops reading files at the first path with
                // content.
                categoryAndPath.drop(1).asSequence().map { path ->
                    val tempContent = ComponentCommonUtil.readFirstLine(path)
                    LogUtils.info(TAG, "checkTempFilePath===========>:tempContent is:$tempContent")
                    (if (tempContent.isNullOrEmpty()) "" else path).also { resultPath ->
                        LogUtils.info(TAG, "checkTempFilePath===========>:finalPath is:$resultPath")
                    }
                }.firstOrNull { it.isNotEmpty() } ?: ""
            } else if (categoryAndPath[0] == "type") {
                // Only the second field is used as the regex, so alternatives must be joined with
                // "|" rather than commas.
                val hardWareType = categoryAndPath[1]
                getTempFilePathByType(hardWareType)
            } else ""
            finalPath.takeIf { it.isEmpty() }?.let { return "" }
            tempFilePathCache[hotHardWareType] = finalPath
        }
        return  tempFilePathCache[hotHardWareType]
    }

    /**
     * Returns "<zone>/temp" for the first thermal_zone directory whose type file fits the pattern.
     * It returns "" when the directory is missing or empty, or when no zone fits. If several zones
     * fit, the winner depends on the order from listFiles, which is not sorted.
     */
    private fun getTempFilePathByType(type: String): String {
        val dirs = File("/sys/class/thermal/")
        if (!dirs.exists() || !dirs.isDirectory) {
            LogUtils.info(TAG, "getTempFilePathByType===========>dirs not exists or not a directory")
            return ""
        }

        val files: Array<out File>? = dirs.listFiles()
        if (files.isNullOrEmpty()) {
            LogUtils.info(TAG, "getTempFilePathByType===========>dirs isNullOrEmpty")
            return ""
        }

        for (file: File in files) {
            if (file.isDirectory && file.name.contains("thermal_zone")) {
                val directory = file.absolutePath
                val typeStr = ComponentCommonUtil.readFirstLine("$directory/type")
                // matches requires the whole type text to fit, so "battery" accepts "battery" but
                // not "battery_therm".
                if (Regex(type).matches(typeStr)) {
                    LogUtils.info(TAG, "getTempFilePathByType===========>matches type is :$type, typeStr is: $typeStr")
                    return "$directory/temp"
                }
            }
        }
        LogUtils.info(TAG, "getTempFilePathByType===========>dirs not exists or not a directory")
        return ""
    }

    /**
     * Example: shell 40, board 45 and battery 38 all differ from shell by at most 10, so 40 is
     * returned. Shell 40 with board 52 differs by 12, so the board value is used and gives 49. Any
     * failed read gives 0 with isError true.
     */
    suspend fun getCurrentTemperature(): CurrentTemperature {
        LogUtils.debug(TAG, "getCurrentTemperature")
        val shellTempPair = getTempByType(HotHardWareType.SHELL)
        val boardTempPair = getTempByType(HotHardWareType.BOARD)
        val batteryTempPair = getTempByType(HotHardWareType.BATTERY)

        LogUtils.debug(TAG,"getCurrentTemperature, shellTempPair is:" +
                "$shellTempPair, boardTempPair is:$boardTempPair, batteryTempPair is:$batteryTempPair")

        return if (shellTempPair.first && boardTempPair.first && batteryTempPair.first) {
            if (shellTempPair.second <= -30.0F || shellTempPair.second >= 75.0F) {
                buildTemperatureResult(boardTempPair.second)
            } else {
                if (abs(shellTempPair.second - boardTempPair.second) > 10.0F ||
                    abs(shellTempPair.second - batteryTempPair.second) > 10.0F
                ) {
                    buildTemperatureResult(boardTempPair.second)
                } else {
                    lastTemperature = shellTempPair.second
                    CurrentTemperature(shellTempPair.second, false)
                }
            }
        } else {
            lastTemperature = 0.0F
            CurrentTemperature(0.0F, true)
        }
    }

    /**
     * Accepts the board reading only when it is strictly between -30 and 75, and subtracts 3 from
     * it, so 50 becomes 47. Any other reading yields the error result.
     */
    private fun buildTemperatureResult(temp: Float): CurrentTemperature {
        return if (temp > -30.0F && temp < 75.0F) {
            lastTemperature = temp - 3
            CurrentTemperature(lastTemperature, false)
        } else {
            lastTemperature = 0.0F
            CurrentTemperature(0.0F, true)
        }
    }

    private suspend fun getTempByType(type: HotHardWareType): Pair<Boolean, Float> {
        return withContext(Dispatchers.IO) {
            val tempFilePath = getTempFilePath(type.type)
            LogUtils.info(TAG, "getTempByType===========>:type is: ${type.type} , tempFilePath is:$tempFilePath")

            if (tempFilePath.isNullOrEmpty()) {
                return@withContext Pair(false, 0F)
            }
            // The first comma-separated field is parsed with toInt and treated as thousandths of a
            // degree, so "45000" gives 45.0. Non-numeric text throws NumberFormatException out of
            // this call.
            val tempValue = ComponentCommonUtil.readFirstLine(tempFilePath).split(",")
            LogUtils.info(TAG, "getTempByType===========>:tempValueArray is: $tempValue")
            if (tempValue.isEmpty()) {
                return@withContext Pair(false, 0F)
            }
            val resultTemp = Pair(true, tempValue[0].toInt() / 1000.0f)
            LogUtils.info(TAG, "getTempByType===========>:type is: ${type.type}, tempValue is: ${resultTemp.second}")
            return@withContext resultTemp
        }
    }

    data class CurrentTemperature(val temperature: Float, val isError: Boolean)
}
