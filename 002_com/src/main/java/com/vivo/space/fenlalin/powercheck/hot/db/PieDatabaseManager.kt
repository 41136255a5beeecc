/*
 * Builds a merged 48-partition table in the local PieDataDb store from yesterday's and today's
 * zipped sampling databases, and reports whether a recent result can serve a five-minute
 * detection. dealDb must run first. It rewrites the config table from HotDetectProcessUtil data,
 * unzips the archives into zipPath, fills allDbFilePathList with the extracted .db paths, and
 * checks that one of them reaches partition 48 or 49. getPiePartInfoTable then reads those same
 * paths, labels app packages as games or not, and pulls per-partition rows. It renumbers and
 * merges those rows, stores them, and stamps the time in DetectPreferences.
 * isSupportFiveMinHotDetect reads that stamp and the stored rows, and caches its answer until
 * resetFiveMinDetect clears it.
 */
package com.vivo.space.fenlalin.powercheck.hot.db

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.google.gson.Gson
import com.vivo.space.fenlalin.powercheck.hot.HotDetectProcessUtil
import com.vivo.space.fenlalin.powercheck.hot.HotFileManager
import com.vivo.space.fenlalin.utils.DetectPreferences
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.ZipUtils
import java.util.Calendar

object PieDatabaseManager {
    /**
     * Cleared at the start of dealDb. getPiePartInfoTable leaves out any package listed here when
     * it collects the packages to look up as games.
     */
    private val knownAppPkgs = ArrayList<String>()

    /**
     * Column name looked for in the CREATE TABLE text of thermal_basic_info. Its presence selects
     * the query variant that reads the multi-task time field.
     */
    private val multiTaskTimeMarker = "multi_task_time"

    /**
     * Shared between the two main steps. dealDb fills it with yesterday's .db paths, then today's,
     * and getPiePartInfoTable iterates it later. Calling getPiePartInfoTable before dealDb
     * therefore finds no files, or stale ones from an earlier run.
     */
    private val allDbFilePathList = ArrayList<String>()

    /**
     * Created once, when the object is first used, from the application instance. Every DAO call
     * here and the returned value of getPiePartInfoTable use this one handle.
     */
    private val database = PieDataDb.getDatabase(BaseApplication.instance)

    /**
     * Cached result of the last isSupportFiveMinHotDetect call. It stays false until that method
     * sets it, and resetFiveMinDetect puts it back to false.
     */
    private var supportFiveMinDetect = false

    @JvmStatic
    suspend fun dealDb(zipPath: String?): Boolean {
        LogUtils.d("PieDatabaseManager", "dealDb start---")
        // A null or empty target directory stops the run before any config is written or any
        // archive is unzipped.
        if (zipPath.isNullOrEmpty()) {
            LogUtils.d("PieDatabaseManager", "dealDb return")
            return false
        }
        val pieConfigInfoList = arrayListOf<PieConfigInfo>()
        // Rounds the current time down to the half hour, steps back one more half hour when it
        // already sat on a boundary, then moves back one day. For example, 14:47 gives 14:30 and
        // 14:30 gives 14:00, both on the previous day; 14:05 gives 14:00, and 14:00 gives 13:30.
        val nearHalf = Calendar.getInstance().apply {
            val min = get(Calendar.MINUTE)
            set(Calendar.MINUTE, if (min >= 30) 30 else 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // min is the minute before rounding. It equals the rounded minute only when it was
            // exactly 0 or 30, and that case alone takes the extra 30-minute step.
            if (min == get(Calendar.MINUTE)) {
                add(Calendar.MINUTE, -30)
            }
            add(Calendar.DAY_OF_YEAR, -1)
        }
        // Stored as a single config row of type "time", whose value is the epoch milliseconds
        // written as a decimal string.
        getMockDataByType("time", "partStartTime", nearHalf.timeInMillis.toString(), pieConfigInfoList)
        val hotItems = HotDetectProcessUtil.hotItems
        if (!hotItems.isNullOrEmpty()) {
            // Keys and values are joined in the same map iteration order, so the comma-split lists
            // in getMockDataByType line up by index.
            getMockDataByType(
                "threshold",
                HotDetectProcessUtil.hotItems.joinToString(",") { it.key },
                HotDetectProcessUtil.hotItems.joinToString(",") { it.value },
                pieConfigInfoList,
            )
            // The map is emptied after use, so a later dealDb call writes no threshold rows unless
            // HotDetectProcessUtil fills it again.
            HotDetectProcessUtil.hotItems.clear()
        }
        val processNameList = HotDetectProcessUtil.pieItems
        if (!processNameList.isNullOrEmpty()) {
            getMockDataByType(
                "processThread",
                HotDetectProcessUtil.pieItems.joinToString(",") { it.key },
                HotDetectProcessUtil.pieItems.joinToString(",") { it.value },
                pieConfigInfoList,
            )
            // Emptied for the same reason as hotItems, so each stored set of processThread rows is
            // written only once.
            HotDetectProcessUtil.pieItems.clear()
        }

        // Keys and values are the same comma-separated package list, so each package becomes a row
        // whose key equals its value.
        getMockDataByType(
            "benchmarkScoreAppPkg",
            "com.antutu.benchmark.full,com.antutu.ABenchMark,net.kishonti.gfxbench,com.ludashi.benchmark,com.glbenchmark.glbenchmark27,com.primatelabs.geekbench,com.andromeda.androbench2,skynet.cputhrottlingtest,io.github.devriesl.raptormark,com.futuremark.dmandroid.application",
            "com.antutu.benchmark.full,com.antutu.ABenchMark,net.kishonti.gfxbench,com.ludashi.benchmark,com.glbenchmark.glbenchmark27,com.primatelabs.geekbench,com.andromeda.androbench2,skynet.cputhrottlingtest,io.github.devriesl.raptormark,com.futuremark.dmandroid.application",
            pieConfigInfoList,
        )
        // Replaces the whole config table. On failure the run reports check type 5 and returns
        // false, before any archive is unzipped.
        if(!insertLatestPieConfigInfo(pieConfigInfoList)) {
            LogUtils.d("PieDatabaseManager", "get config data is error")
            HotDetectProcessUtil.reportCheckType("5")
            return false
        }

        knownAppPkgs.clear()
        //解压昨天的
        val zipYesterdayPathList = HotFileManager.getMatchedFilePaths(
            System.currentTimeMillis() - 24 * 60 * 60 * 1000, ".zip"
        )
        // Paths come from HotFileManager for a time one day back, computed as 86,400,000 ms. Each
        // archive is extracted into zipPath.
        zipYesterdayPathList.forEach {
            LogUtils.d("PieDatabaseManager", "dealDb yesterday zipPath: $it")
            ZipUtils.unzip(it, zipPath)
        }
        //解压今天的
        val zipTodayPathList = HotFileManager.getMatchedFilePaths(System.currentTimeMillis(), ".zip")
        zipTodayPathList.forEach {
            LogUtils.d("PieDatabaseManager", "dealDb today zipPath: $it")
            ZipUtils.unzip(it, zipPath)
        }
        allDbFilePathList.clear()
        // Collects the extracted databases for yesterday first, then today. getPiePartInfoTable
        // later reads the files in this same order.
        allDbFilePathList.addAll(HotFileManager.getMatchedFilePaths(
            System.currentTimeMillis() - 24 * 60 * 60 * 1000, ".db"
        ))
        allDbFilePathList.addAll(HotFileManager.getMatchedFilePaths(
            System.currentTimeMillis(), ".db"
        ))
        if (allDbFilePathList.isNotEmpty()) {
            allDbFilePathList.forEach { dbPath ->
                var isExistLatestPart = false
                try {
                    // Opened read-only and closed by use. Any error in one file is logged, and the
                    // loop goes on to the next path.
                    SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY).use { dbDb ->
                    //以 config 为名 attach PieDataDb 数据库
                    dbDb.execSQL("ATTACH DATABASE ? AS config", arrayOf(BaseApplication.instance.baseContext.getDatabasePath("PieDataDb.db").absolutePath))
                    dbDb.rawQuery(PieSqlScripts.getPreDealSql(), null).use { cursor ->
                        val partIdMaxIndex = cursor.getColumnIndexOrThrow("part_id_max")
                        while (cursor.moveToNext()) {
                            val partIdMax = cursor.getInt(partIdMaxIndex)
                            LogUtils.d("PieDatabaseManager", "partIdMax: $partIdMax")
                            // A file counts when any row of the pre-deal query has part_id_max of
                            // 48 or 49.
                            if (partIdMax == 48 || partIdMax == 49) {
                                isExistLatestPart = true
                            }
                        }
                    }
                    }
                } catch (e: Exception) {
                    LogUtils.d("PieDatabaseManager", "gen48PartTable open database is error: ${e.message}")
                }
                if (isExistLatestPart) {
                    LogUtils.d("PieDatabaseManager", "isExistLatestPart is true")
                    // Returns at the first qualifying file, so later paths are not opened here.
                    // allDbFilePathList still keeps every path for getPiePartInfoTable.
                    return true
                }
            }
            LogUtils.d("PieDatabaseManager", "default is false")
            // Reached only when every file was checked and none had partition 48 or 49. That case
            // reports check type 7, while having no .db files at all reports 6.
            HotDetectProcessUtil.reportCheckType("7")
        } else {
            LogUtils.d("PieDatabaseManager", "allDbFilePathList is empty")
            HotDetectProcessUtil.reportCheckType("6")
        }
        return false
    }

    /**
     * Adds PieConfigInfo rows of type name to pieConfigInfoList. In the general case, key and
     * value are comma lists paired by index, so value must split into at least as many parts as
     * key or the lookup throws. The gameAppPkg case instead uses appPkgList and labels each
     * package "1" or "0".
     */
    private fun getMockDataByType(
        name: String,
        key: String,
        value: String,
        pieConfigInfoList: ArrayList<PieConfigInfo>,
        appPkgList: List<String>? = null
    ) {
        LogUtils.d("PieDatabaseManager", "getMockDataByType name = $name, key = $key, value = $value")
        if ("gameAppPkg" == name && !appPkgList.isNullOrEmpty()) {
            // Packages are sent in batches of 20 as selection arguments to the content provider
            // query, with a selection of "packageName".
            appPkgList.chunked(20).forEach {
                val gameInfoMap = mutableMapOf<String, String>()
                if (it.isEmpty()) {
                    return@forEach
                }
                it.forEach { pkg ->
                    if (!pkg.isNullOrEmpty()) {
                        // Each package is first set to "0", so packages the provider does not
                        // return, or a query that throws, still get a row marked not a game.
                        gameInfoMap[pkg] = "0"
                    }
                }
                try {
                    val cursor = BaseApplication.instance.baseContext.contentResolver.query(
                        Uri.parse("content://com.vivo.abe.configlist.provider/appcategoryinfo"),
                        null, "packageName", it.toTypedArray(), null
                    )
                    cursor?.use {
                        while (it.moveToNext()) {
                            val appPkg = it.getString(it.getColumnIndexOrThrow("packageName"))
                            val category = it.getInt(it.getColumnIndexOrThrow("category"))
                            if (!appPkg.isNullOrEmpty()) {
                                // A category of 1 or 2 marks the package "1", and any other
                                // category keeps "0". A returned package that was not in the batch
                                // still gets its own row.
                                gameInfoMap[appPkg] = if (category == 1 || category == 2) "1" else "0"
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.d("PieDatabaseManager", "isGameApp error: $e")
                }
                gameInfoMap.forEach { (appPkg, isGameApp) ->
                    pieConfigInfoList.add(
                        PieConfigInfo(configType = name, configKey = appPkg, configValue = isGameApp)
                    )
                }
            }
            // The key and value arguments are ignored in this case.
            return
        }
        val keyList = key.split(",")
        val valueList = value.split(",")
        // For example, key "a,b" with value "1,2" adds (name, a, 1) and (name, b, 2). An empty key
        // still adds one row, with an empty key.
        keyList.forEachIndexed { index, s ->
            pieConfigInfoList.add(
                PieConfigInfo(
                    configType = name,
                    configKey = s,
                    configValue = valueList[index]
                )
            )
        }
    }

    /**
     * Gives callers the same shared PieDataDb instance that this object writes to.
     */
    fun getDatabase() = database

    /**
     * 生成48分区table
     */
    @JvmStatic
    suspend fun getPiePartInfoTable(): PieDataDb? {
        // Clears earlier partition rows first, so the table holds only the output of this run.
        // Returns the database only after new rows have been stored.
        database.pieInfoDao().deleteAll()
        val rawPie48PartInfoList = mutableListOf<Pie48PartInfo>()
        rawPie48PartInfoList.clear()
        // Each file is read twice. The first pass collects app packages to label as games; the
        // second pass, with the config database attached, reads the partition rows.
        allDbFilePathList.forEach { dbPath ->
            LogUtils.d("PieDatabaseManager", "dealDb dbPath: $dbPath")
            val configInfoList = arrayListOf<PieConfigInfo>()
            val appPkgList = mutableListOf<String>()
            appPkgList.clear()
            try {
                //打开数据库
                SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY).use { dbDb ->
                dbDb.rawQuery(PieSqlScripts.getAppListSql(), null).use { cursor ->
                    while (cursor.moveToNext()) {
                        val appPkg = cursor.getString(cursor.getColumnIndexOrThrow("app"))
                        LogUtils.d("PieDatabaseManager", "get db appPkg = $appPkg")
                        // Skips packages listed in knownAppPkgs. The same package can still be
                        // added again when it appears in several files.
                        if (!knownAppPkgs.contains(appPkg)) {
                            appPkgList.add(appPkg)
                        }
                    }
                }
                }
            } catch (e: Exception) {
                LogUtils.d("PieDatabaseManager", "appPkgList open database is error: ${e.message}")
            }
            if (appPkgList.isNotEmpty()) {
                //获取游戏应用包名
                getMockDataByType("gameAppPkg", "", "", configInfoList, appPkgList)
            }
            if (configInfoList.isNotEmpty()) {
                // The game labels go into the config table before the second pass opens the file,
                // so the partition query can read them through the attached config schema.
                database.pieConfigDao().insertAll(*configInfoList.toTypedArray())
            }

            val pie48PartInfoList = mutableListOf<Pie48PartInfo>()
            try {
                //打开数据库
                SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY).use { dbDb ->
                //以 config 为名 attach PieDataDb 数据库
                dbDb.execSQL("ATTACH DATABASE ? AS config", arrayOf(BaseApplication.instance.baseContext.getDatabasePath("PieDataDb.db").absolutePath))
                // Stays empty when thermal_basic_info does not exist, and then the query without
                // the multi-task time field is chosen.
                var sql = ""
                //获取 thermal_basic_info 表的建表sql
                dbDb.rawQuery("select sql from sqlite_master where type = 'table' and name = 'thermal_basic_info';", null).use { cursor ->
                    while (cursor.moveToNext()) {
                        sql = cursor.getString(cursor.getColumnIndexOrThrow("sql"))
                    }
                }
                val querySql = if (sql.contains(multiTaskTimeMarker)) {
                    LogUtils.d("PieDatabaseManager", "is contains GET_PIE_DATA_WITH_MULTI_TIME_TASK_SQL")
                    PieSqlScripts.getWithMultiTimeTaskSql()
                } else {
                    LogUtils.d("PieDatabaseManager", "is contains GET_PIE_DATA_SQL")
                    PieSqlScripts.getNoMultiTimeTaskFieldSql()
                }
                LogUtils.d("PieDatabaseManager", "see time 999  : ${System.currentTimeMillis()}")
                //采样集熵数据
                dbDb.rawQuery(querySql, null).use { cursor ->
                    val startTimeIndex = cursor.getColumnIndexOrThrow("start_time")
                    val endTimeIndex = cursor.getColumnIndexOrThrow("end_time")
                    val appEndIndex = cursor.getColumnIndexOrThrow("app_end")
                    val partIdentifierIndex = cursor.getColumnIndexOrThrow("part_identifier")
                    val shellMaxIndex = cursor.getColumnIndexOrThrow("shell_max")
                    val appPkgIndex = cursor.getColumnIndexOrThrow("app_pkg")
                    val numeratorIndex = cursor.getColumnIndexOrThrow("numerator")
                    val denominatorIndex = cursor.getColumnIndexOrThrow("denominator")
                    val ambientTempIndex = cursor.getColumnIndexOrThrow("ambient_temp")
                    val screenOnIndex = cursor.getColumnIndexOrThrow("screen_on_charge")
                    val screenOffIndex = cursor.getColumnIndexOrThrow("screen_off_charge")
                    val bkHighIndex = cursor.getColumnIndexOrThrow("background_high")
                    val bkAbnormalIndex = cursor.getColumnIndexOrThrow("background_abnormal")
                    val bkAbnormalAppIndex = cursor.getColumnIndexOrThrow("background_abnormal_app")
                    val topGameIndex = cursor.getColumnIndexOrThrow("top_game")
                    val multiWindowIndex = cursor.getColumnIndexOrThrow("multi_window")
                    val oftenSwitchIndex = cursor.getColumnIndexOrThrow("often_switch")
                    val screenHighFrameIndex = cursor.getColumnIndexOrThrow("screen_high_frame")
                    val cpuNormalIndex = cursor.getColumnIndexOrThrow("cpu_normal")
                    val cpuAbnormalIndex = cursor.getColumnIndexOrThrow("cpu_abnormal")
                    val cpuAbnormalAppIndex = cursor.getColumnIndexOrThrow("cpu_abnormal_app")
                    val thirdCpuAbnormalIndex = cursor.getColumnIndexOrThrow("third_cpu_abnormal")
                    val thirdCpuAbnormalAppIndex =
                        cursor.getColumnIndexOrThrow("third_cpu_abnormal_app")
                    val weakSignalIndex = cursor.getColumnIndexOrThrow("weak_signal")
                    val heavyDataTranstIndex = cursor.getColumnIndexOrThrow("heavy_data_transt")
                    val startDataHotspotIndex = cursor.getColumnIndexOrThrow("start_data_hotspot")
                    val dataNetAccelerateIndex = cursor.getColumnIndexOrThrow("data_net_accelerate")
                    val screenHightLightIndex = cursor.getColumnIndexOrThrow("screen_hight_light")
                    val longTimeUseCameraIndex = cursor.getColumnIndexOrThrow("long_time_use_camera")
                    val flashLightHighIndex = cursor.getColumnIndexOrThrow("flashlight_high")
                    while (cursor.moveToNext()) {
                        pie48PartInfoList.add(
                            Pie48PartInfo(
                                startTime = cursor.getLong(startTimeIndex),
                                endTime = cursor.getLong(endTimeIndex),
                                appEndTime = cursor.getLong(appEndIndex),
                                partIdentifier = cursor.getInt(partIdentifierIndex),
                                shellTemperature = cursor.getInt(shellMaxIndex),
                                appPkg = cursor.getString(appPkgIndex),
                                numerator = cursor.getInt(numeratorIndex),
                                denominator = cursor.getInt(denominatorIndex),
                                ambientTemperature = cursor.getInt(ambientTempIndex),
                                screenOnChange = cursor.getInt(screenOnIndex),
                                screenOffChange = cursor.getInt(screenOffIndex),
                                backgroundHigh = cursor.getInt(bkHighIndex),
                                backgroundAbnormal = cursor.getInt(bkAbnormalIndex),
                                backgroundAbnormalApp = cursor.getString(bkAbnormalAppIndex),
                                topGame = cursor.getInt(topGameIndex),
                                multiWindow = cursor.getInt(multiWindowIndex),
                                oftenSwitch = cursor.getInt(oftenSwitchIndex),
                                screenHighFrame = cursor.getInt(screenHighFrameIndex),
                                cpuNormal = cursor.getInt(cpuNormalIndex),
                                cpuAbnormal = cursor.getInt(cpuAbnormalIndex),
                                cpuAbnormalApp = cursor.getString(cpuAbnormalAppIndex),
                                thirdCpuAbnormal = cursor.getInt(thirdCpuAbnormalIndex),
                                thirdCpuAbnormalApp = cursor.getString(thirdCpuAbnormalAppIndex),
                                weakSignal = cursor.getInt(weakSignalIndex),
                                heavyDataTranst = cursor.getInt(heavyDataTranstIndex),
                                startDataHotspot = cursor.getInt(startDataHotspotIndex),
                                dataNetAccelerate = cursor.getInt(dataNetAccelerateIndex),
                                screenHightLight = cursor.getInt(screenHightLightIndex),
                                longTimeUseCamera = cursor.getInt(longTimeUseCameraIndex),
                                flashLightHigh = cursor.getInt(flashLightHighIndex),
                            )
                        )
                    }
                }
                }
            } catch (e: Exception) {
                LogUtils.d("PieDatabaseManager", "gen48PartTable open database is error: ${e.message}")
            }
            // Any rows read before an error in this file are still kept, because the list is
            // filled one row at a time inside the try block.
            rawPie48PartInfoList.addAll(pie48PartInfoList)
        }
        //按分区号排序
        var rawPie48PartInfoList2 = rawPie48PartInfoList.sortedBy { it.partIdentifier }
        if (rawPie48PartInfoList2.isEmpty()) {
            LogUtils.d("PieDatabaseManager", " rawPie48PartInfoList dealDb == 0")
            return null
        }
        // Without a row in partition 48 or 49 no table is built, and the pie info table stays
        // empty after the deleteAll above.
        val isExistPart49 =
            rawPie48PartInfoList2.any { pie48PartInfo -> pie48PartInfo.partIdentifier in 48..49 }
        if (!isExistPart49) {
            return null
        }
        LogUtils.d("PieDatabaseManager", "return pieDb is true")

        // After this step the data covers partitions 1 to 48. A highest partition other than 48 or
        // 49 yields an empty list, and nothing is inserted.
        rawPie48PartInfoList2 = preDealWithPie48PartInfo(rawPie48PartInfoList2)
        if (rawPie48PartInfoList2.isNotEmpty()) {
            //合并 1 到 48 分区中相同分区、相同app的数据
            val filteredList = rawPie48PartInfoList2.filter { it.partIdentifier in 1..48 }
            val groupedMap: Map<Pair<Int, String>, List<Pie48PartInfo>> =
                filteredList.groupBy { Pair(it.partIdentifier, it.appPkg) }
            val resultList: List<Pie48PartInfo> = groupedMap.map { (key, itemList) ->
                val firstItem = itemList.first()
                // id, startTime and endTime come from the first row in the group. appEndTime and
                // shellTemperature take the maximum, the three app-list fields are merged JSON
                // arrays, and every other count, including ambientTemperature, is summed.
                Pie48PartInfo(
                    id = firstItem.id,
                    partIdentifier = key.first,
                    appPkg = key.second,
                    startTime = firstItem.startTime,
                    endTime = firstItem.endTime,
                    appEndTime = itemList.maxOf { it.appEndTime },
                    shellTemperature = itemList.maxOf { it.shellTemperature },
                    numerator = itemList.sumOf { it.numerator },
                    denominator = itemList.sumOf { it.denominator },
                    ambientTemperature = itemList.sumOf { it.ambientTemperature },
                    screenOnChange = itemList.sumOf { it.screenOnChange },
                    screenOffChange = itemList.sumOf { it.screenOffChange },
                    backgroundHigh = itemList.sumOf { it.backgroundHigh },
                    backgroundAbnormal = itemList.sumOf { it.backgroundAbnormal },
                    backgroundAbnormalApp = mergeJsonArrays(0, itemList),
                    topGame = itemList.sumOf { it.topGame },
                    multiWindow = itemList.sumOf { it.multiWindow },
                    oftenSwitch = itemList.sumOf { it.oftenSwitch },
                    screenHighFrame = itemList.sumOf { it.screenHighFrame },
                    cpuNormal = itemList.sumOf { it.cpuNormal },
                    cpuAbnormal = itemList.sumOf { it.cpuAbnormal },
                    cpuAbnormalApp = mergeJsonArrays(1, itemList),
                    thirdCpuAbnormal = itemList.sumOf { it.thirdCpuAbnormal },
                    thirdCpuAbnormalApp = mergeJsonArrays(2, itemList),
                    weakSignal = itemList.sumOf { it.weakSignal },
                    heavyDataTranst = itemList.sumOf { it.heavyDataTranst },
                    startDataHotspot = itemList.sumOf { it.startDataHotspot },
                    dataNetAccelerate = itemList.sumOf { it.dataNetAccelerate },
                    screenHightLight = itemList.sumOf { it.screenHightLight },
                    longTimeUseCamera = itemList.sumOf { it.longTimeUseCamera },
                    flashLightHigh = itemList.sumOf { it.flashLightHigh },
                )
            }

            if (resultList.isNotEmpty()) {
                database.pieInfoDao().insert2(*resultList.toTypedArray())
            }
        }

        // The row count, not resultList, decides success, so a failed or empty insert returns null
        // and skips the timestamp.
        val piePartInfoTableCount = database.pieInfoDao().count()
        if (piePartInfoTableCount == 0) {
            LogUtils.d("PieDatabaseManager", "genPiePartInfoTable == 0")
            return null
        }
        // Records when this table was built. isSupportFiveMinHotDetect accepts the stored data
        // only within five minutes of this time.
        DetectPreferences.getInstance().putLong(
            "com.vivo.space.fenlalin.spkey.PIE_5_MIN_REPEAT_DETECT",
            System.currentTimeMillis()
        )
        return database
    }

    /*
     预处理集熵数据：
       最后一个分区为 49 时，去掉分区 1 的数据，并将其余数据的分区号减 1；
       最后一个分区为 48 时，原样返回；
       其他情况返回空列表。
     */
    private fun preDealWithPie48PartInfo(rawPie48PartInfoList: List<Pie48PartInfo>): List<Pie48PartInfo> {
        // Works on the list as sorted by getPiePartInfoTable, so last() is the highest partition
        // number.
        val rawPie48PartInfoList2 = mutableListOf<Pie48PartInfo>()
        if (rawPie48PartInfoList.isNotEmpty()) {
            when (rawPie48PartInfoList.last().partIdentifier) {
                49 -> {
                    val oldPartInfoList = rawPie48PartInfoList.filter {
                        it.partIdentifier != 1
                    }
                    rawPie48PartInfoList2.addAll(oldPartInfoList)
                    rawPie48PartInfoList2.forEach {
                        // Changes the partitionIdentifier of the shared Pie48PartInfo objects in
                        // place, so the caller's input list sees the new numbers too. For example,
                        // partition 2 becomes 1 and 49 becomes 48.
                        it.partIdentifier = it.partIdentifier - 1
                    }
                }
                48 -> return rawPie48PartInfoList
                else -> {
                    LogUtils.e(
                        "PieDatabaseManager",
                        "preDealWithPie48PartInfo no 49 and 48 data, exe old hot detect"
                    )
                }
            }
        }

        return rawPie48PartInfoList2
    }

    /**
     * Returns false if clearing the config table throws. In that case nothing is inserted, and the
     * old rows stay unless the delete partly ran.
     */
    private suspend fun insertLatestPieConfigInfo(pieConfigInfoList: ArrayList<PieConfigInfo>): Boolean {
        try {
            database.pieConfigDao().deleteAll()
        } catch (e: Exception) {
            LogUtils.e("PieDatabaseManager", "insertLatestPieConfigInfo error: ", e)
            return false
        }
        return try {
            // The rows go in as one transaction, so a failure throws and none are kept.
            database.pieConfigDao().insertAll(*pieConfigInfoList.toTypedArray())
            true
        } catch (e: Exception) {
            LogUtils.e("PieDatabaseManager", "insertLatestPieConfigInfo error: ", e)
            false
        }
    }

    /**
     * Any DAO error is logged and read as false, so an error never counts as support.
     */
    private suspend fun isSupportByIdentifier(identifier: Int): Boolean {
        try {
            return database.pieInfoDao().countByIdentifier(identifier) > 0
        } catch (e: Exception) {
            LogUtils.d("PieDatabaseManager", "isSupportFiveMinHotDetect error: ${e.message}")
        }
        return false
    }

    /**
     * Returns the cached value without querying the database or checking the time again.
     */
    fun getSupportFiveMinDetect(): Boolean {
        return supportFiveMinDetect
    }
    /**
     * index 0 reads backgroundAbnormalApp, 1 reads cpuAbnormalApp, and any other value reads
     * thirdCpuAbnormalApp. Each is parsed as a JSON string array, and the distinct non-empty
     * entries are returned in first-seen order. For example, ["a","b"] and ["b","c"] give
     * ["a","b","c"].
     */
    fun mergeJsonArrays(index: Int, group: List<Pie48PartInfo>): String {
        val resultList = mutableListOf<String>()
        try {
            val gson = Gson()
            group.forEach {
                val appList = when (index) {
                    0 -> gson.fromJson(it.backgroundAbnormalApp, Array<String>::class.java)
                    1 -> gson.fromJson(it.cpuAbnormalApp, Array<String>::class.java)
                    else -> gson.fromJson(it.thirdCpuAbnormalApp, Array<String>::class.java)
                }

                appList.forEach { appPkg ->
                    if (!appPkg.isNullOrEmpty() && !resultList.contains(appPkg)) {
                        resultList.add(appPkg)
                    }
                }
            }
        } catch (e: Exception) {
            // A bad JSON string or a null parse result stops the whole loop at that row. The
            // packages gathered so far are still returned, so later rows in the group add nothing.
            LogUtils.d("PieDatabaseManager", "mergeJsonArrays error: ${e.message}")
        }

        return Gson().toJson(resultList)
    }

    fun resetFiveMinDetect() {
        supportFiveMinDetect = false
    }

    /**
     * Succeeds only while the stored build time lies within the last 300,000 ms. A missing stamp
     * reads as 0 and falls outside that window, and a stamp later than now also counts as stale.
     */
    suspend fun isSupportFiveMinHotDetect(): Boolean {
        try {
            val curr = System.currentTimeMillis()
            val preShow = DetectPreferences.getInstance().getLong("com.vivo.space.fenlalin.spkey.PIE_5_MIN_REPEAT_DETECT", 0)
            if (curr < preShow || (curr - preShow) > 5 * 60 * 1000) {
                supportFiveMinDetect = false
                return supportFiveMinDetect
            }
            // Checks for rows in partition 49 first, then in 48. Either one is enough.
            supportFiveMinDetect = isSupportByIdentifier(49)
            if (!supportFiveMinDetect) {
                supportFiveMinDetect = isSupportByIdentifier(48)
            }
        } catch (e: Exception) {
            // An error leaves supportFiveMinDetect at whatever value it already had, and that
            // value is returned.
            LogUtils.d("PieDatabaseManager", "isSupportFiveMinHotDetect error: ${e.message}")
        }
        return supportFiveMinDetect
    }


}
