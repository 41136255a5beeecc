/*
 * Turns the stored heat records read from PieDataDb into the shared HotCheckResultBean that
 * callers read through getHotResultBean. convertToResultBean loads all rows and hands the same
 * list to three builders. deal48TimeBean makes one entry per time slot 1..48 with up to five app
 * entries. deal24AllTimeBean merges each app's rows into one total, placed at index 0 of
 * timeBeanList. buildCurrentBeans sums slot 48 into five category results. All three filter
 * against HotDetectProcessUtil.hotReasons and the 370 shell-temperature threshold, turn counters
 * into HotReasonBean lists through buildHotReasons, and the two app builders let buildAppBaseBean
 * pick each app's action from config or from getRecentAppString.
 */
package com.vivo.space.fenlalin.powercheck.hot

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.data.AppBaseBean
import com.vivo.space.fenlalin.data.CurrentCheckHotResultBean
import com.vivo.space.fenlalin.data.HotCheckResultBean
import com.vivo.space.fenlalin.data.HotReasonBean
import com.vivo.space.fenlalin.data.TimeAppBaseBean
import com.vivo.space.fenlalin.powercheck.hot.db.PartIdentifierGroupItem
import com.vivo.space.fenlalin.powercheck.hot.db.Pie48PartInfo
import com.vivo.space.fenlalin.powercheck.hot.db.PieDataDb
import com.vivo.space.fenlalin.powercheck.hot.db.PieDatabaseManager
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import config.WhiteDataConfigBean
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.Locale

object HotResultBeanManager {
    private const val TAG = "HotResultBeanManager"

    // 最近任务中不参与前台判断的包名
    private const val NOT_NEED_PKG_STRING =
        "com.vivo.upslide,com.android.systemui,com.vivo.smartmultiwindow,com.iqoo.secure,com.vivo.space"

    /**
     * The single result object returned by both getHotResultBean and convertToResultBean.
     * convertToResultBean overwrites its two lists in place instead of creating a new bean, so
     * anyone holding the reference sees the update.
     */
    private val hotResultBean = HotCheckResultBean()

    /**
     * Reports whether the installed app has an unbadged icon, which the three builders use as the
     * test for keeping an app unless its package is a config entry with a button. Returns false
     * for an empty name and for any exception, including the NameNotFoundException
     * getApplicationInfo throws for a package that is not installed, so such packages drop out of
     * every list.
     */
    private fun hasAppIcon(packageName: String): Boolean {
        LogUtils.d(TAG, "appHasIcon")
        if (TextUtils.isEmpty(packageName)) {
            LogUtils.d(TAG, "appHasIcon packageName null")
            return false
        }

        return try {
            val pm = BaseApplication.getInstance().packageManager
            val info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val hasIcon = info.loadUnbadgedIcon(pm) != null
            LogUtils.d(TAG, "appHasIcon hasIcon = $hasIcon")
            hasIcon
        }catch (ex: Exception) {
            LogUtils.d(TAG, "appHasIcon Exception")
            false
        }
    }


    /**
     * 处理24小时后台持续高温数据
     */
    private fun deal48TimeBean(
        mergedItems: List<Pie48PartInfo>)
    : MutableList<TimeAppBaseBean>{
        // Builds one TimeAppBaseBean per time slot that has a computable start time. Rows with
        // partIdentifier 1..48 are grouped by slot, the row with the highest shellTemperature
        // supplies the slot's time and temperature, and up to five app rows at or above 370 become
        // AppBaseBean entries. Slots come out in the order PartIdentifierComparator gives, and a
        // slot whose time cannot be computed (SDK below O or no start time) is left out entirely
        // rather than added with empty fields.
        val timeResultBeanList = mutableListOf<TimeAppBaseBean>()

        // Rows outside 1..48 are dropped here; deal24AllTimeBean does not apply this range, so its
        // totals can include them.
        val filterList = mergedItems
            .filter { it.partIdentifier in 1..48 }
            .sortedWith(PartIdentifierComparator<Pie48PartInfo>())

        LogUtils.d(TAG, "deal48TimeBean filterList.size = ${filterList.size}")

        // groupBy keeps keys in first-seen order, so the sorted order from the previous step
        // carries over to groupList, and every group's list is non-empty.
        val groupList = filterList.groupBy { it.partIdentifier }.map {
            PartIdentifierGroupItem(it.key, it.value)
        }

        LogUtils.d(TAG, "deal48TimeBean groupList.size = ${groupList.size}")

        // Read once for all slots; buildAppBaseBean uses it to decide whether each app still
        // appears among the recent tasks.
        val recentAppString = getRecentAppString()

        LogUtils.d(
            TAG,"deal48TimeBean recentAppString = $recentAppString")

        //按时间段分组
        for (group in groupList) {
            // A new bean per slot; it is added to the result only when both time and temperature
            // are known.
            val bean = TimeAppBaseBean()
            // The hottest row in the slot decides the reported start time and shell temperature;
            // with ties, maxByOrNull keeps the first maximum in the sorted list.
            val dbTimeData = group.list?.maxByOrNull { it.shellTemperature }
            val startTime = dbTimeData?.startTime
            // The end time comes from the row with the latest appEndTime, which may be a different
            // row from the hottest one.
            val endTime = group.list?.maxByOrNull { it.appEndTime }?.appEndTime

            LogUtils.d(
                TAG,"deal48TimeBean startTime = $startTime")

            //小时 + 分钟/60
            val timeAsDecimal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                startTime != null) {
                // Worked example: a start time at 14:30 local time gives 14 + 30/60 = 14.5; 09:45
                // gives 9.75.
                Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault()).run {
                    this.hour + this.minute / 60f
                }
            } else {
                null
            }

            //除以10, 转成37.0度
            val temp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                startTime != null) {
                // Worked example: a stored value of 385 becomes 38.5. dbTimeData is non-null
                // whenever startTime is, since startTime was read from it.
                dbTimeData!!.shellTemperature / 10f
            } else {
                null
            }

            // Formatted as a 24-hour HH:mm string in the default locale and system time zone, so
            // an end time at 16:05 becomes 16:05; empty when SDK is below O or no end time exists.
            val checkEndTime =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && endTime != null) {
                    val date = Date(endTime)
                    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                    format.format(date)
                } else {
                    ""
                }

            // Config entries naming both an app and a button: these packages are kept even without
            // an icon, and buildAppBaseBean gives them the config's buttonName and toast.
            val specialPkgList =
                HotDetectProcessUtil.hotReasons.filter { !TextUtils.isEmpty(it.appName)
                        && !TextUtils.isEmpty(it.buttonName) }
            val specialPkgHashSet =
                specialPkgList.map { it.appName }.toHashSet()

            // Config entries naming an app but no button: these packages are removed from the
            // slot's app list before any other test.
            val filterPkgList =
                HotDetectProcessUtil.hotReasons.filter { !TextUtils.isEmpty(it.appName)
                        && TextUtils.isEmpty(it.buttonName) }
            val filterPkgHashSet = filterPkgList.map { it.appName }.toHashSet()

            LogUtils.d(
                TAG,"deal48TimeBean filterPkgHashSet = $filterPkgHashSet")

            LogUtils.d(
                TAG,"deal48TimeBean specialPkgHashSet = $specialPkgHashSet" +
                        " specialPkgList = $specialPkgList")

            LogUtils.d(
                TAG,"deal48TimeBean timeAsDecimal = $timeAsDecimal  temp = $temp " +
                        "checkEndTime = $checkEndTime")

            // Slots without time or temperature are skipped; with both present the slot is added
            // even if no app passes the filters, leaving its appBeanList empty.
            if (timeAsDecimal != null && temp != null) {
                val appBeanList = mutableListOf<AppBaseBean>()
                // The filters run in order: exclude set, then icon or special set, then shell
                // temperature of at least 370 (37.0 after the divide-by-ten scale) with a
                // non-empty package. Survivors are ordered by PartRatioReverseComparator and the
                // first five kept; nothing removes duplicates, so a package with several rows in
                // the slot can appear more than once.
                val topFivePie48PartInfoList = group.list?.filter {
                    !filterPkgHashSet.contains(it.appPkg)
                }?.filter {
                    hasAppIcon(it.appPkg) || specialPkgHashSet.contains(it.appPkg)
                }?.filter {
                    it.shellTemperature >= 370
                            && !TextUtils.isEmpty(it.appPkg)
                }?.sortedWith(PartRatioReverseComparator<Pie48PartInfo>())
                    ?.take(5)?.toList()

                LogUtils.d(
                    TAG,"deal48TimeBean topFivePie48PartInfoList = "
                            + "$topFivePie48PartInfoList")

                topFivePie48PartInfoList?.forEach { pie48PartInfo ->
                    //获取对应包名包含过滤之后的的原因
                    val packageName = pie48PartInfo.appPkg
                    // Called without the raw lists: a row here has a non-empty appPkg, so
                    // buildHotReasons parses the app lists from the row's own JSON fields.
                    val hotReasonList = buildHotReasons(pie48PartInfo)

                    LogUtils.d(
                        TAG,
                        "deal48TimeBean packageName = $packageName hotReasonList " +
                                "= $hotReasonList"
                    )

                    // When no counter in the row is positive, the app is still listed, using the
                    // default reason strings below; deal24AllTimeBean drops such apps instead.
                    if (!ArouterLogger.isListEmpty(hotReasonList)) {
                        val hotReasonStringList = mutableListOf<String>()
                        hotReasonList.forEach {
                            val title = it.title
                            hotReasonStringList.add(title ?: "")
                        }

                        // Titles are joined with the ideographic comma, so two reasons titled A
                        // and B give A、B; a null title contributes an empty segment.
                        val hotReason = hotReasonStringList.joinToString("、")

                        LogUtils.d(
                            TAG,"deal48TimeBean hotReason = $hotReason"
                        )

                        appBeanList.add(
                            buildAppBaseBean(
                                pie48PartInfo.appPkg, hotReason, hotReasonList,
                                specialPkgList, recentAppString
                            )
                        )
                    } else {
                        val strDefault = ResourceUtils.getString2(
                            R.string.space_hardware_fault_check_hot_check_app_error_msg_default_title
                        )

                        LogUtils.d(
                            TAG,"deal48TimeBean default = $strDefault"
                        )

                        // The default reason takes the default title, the default message, and the
                        // same unknow string for both its third and fourth arguments.
                        val defaultHotReason =
                            arrayListOf(
                                HotReasonBean(
                                    ResourceUtils.getString2(
                                        R.string.space_hardware_fault_check_hot_check_app_error_msg_default_title
                                    ),
                                    ResourceUtils.getString2(
                                        R.string.space_hardware_fault_check_hot_check_app_error_msg_default
                                    ),
                                    ResourceUtils.getString2(
                                        R.string.space_hardware_fault_check_hot_check_app_error_unknow
                                    ),
                                    ResourceUtils.getString2(
                                        R.string.space_hardware_fault_check_hot_check_app_error_unknow
                                    )
                                )
                            )
                        appBeanList.add(
                            buildAppBaseBean(
                                pie48PartInfo.appPkg,
                                strDefault,
                                defaultHotReason, specialPkgList, recentAppString
                            )
                        )
                    }
                }

                // timeIndex carries the slot number 1..48 from partIdentifier, which separates
                // these entries from the summary entry convertToResultBean inserts with -1.
                bean.time = timeAsDecimal
                bean.checkEndTime = checkEndTime
                bean.shellTemp = temp
                bean.timeIndex = group.partIdentifier
                // Copied into a new ArrayList, detached from the local list built above.
                bean.appBeanList = ArrayList(appBeanList)

                timeResultBeanList.add(bean)
            }
        }

        LogUtils.d(
            TAG,"dealResultBean timeResultBeanList.size = "
                    + "${timeResultBeanList.size}")
        // Returned in slot order; convertToResultBean places these after the 24-hour summary.
        return timeResultBeanList
    }

    /**
     * 处理近24小时总的数据
     */
    private fun deal24AllTimeBean(
        mergedItems : List<Pie48PartInfo>
    ): MutableList<AppBaseBean> {
        // Builds the 24-hour summary: every row at or above 370, from any slot, is grouped by
        // package and merged into one synthetic row per app, and the top five by
        // PartRatioComparator become AppBaseBean entries. Unlike deal48TimeBean, an app whose
        // merged counters produce no reason is left out, so the result can hold fewer than five
        // entries or none.
        val filterList = mergedItems.filter { it.shellTemperature >= 370 }

        LogUtils.d(
            TAG,"deal24AllTimeBean filterList = $filterList"
        )

        // Each merged row sums every counter plus numerator and denominator over the app's rows,
        // keeps the latest appEndTime, and merges backgroundAbnormalApp, cpuAbnormalApp and
        // thirdCpuAbnormalApp through PieDatabaseManager.mergeJsonArrays with selectors 0, 1 and
        // 2. The identity and temperature fields are set to -1. Worked example: two rows for one
        // app with topGame 1 and 0 and cpuAbnormal 0 and 2 merge to topGame 1 and cpuAbnormal 2,
        // so buildHotReasons reports a game reason and a cpuAbnormal reason.
        val groupList = filterList.groupBy { it.appPkg }.map {
            Pie48PartInfo(
                id = -1L,
                partIdentifier = -1,
                startTime = -1L,
                endTime = -1L,
                appEndTime = it.value.maxOf { item -> item.appEndTime },
                shellTemperature = -1,
                appPkg = it.value.first().appPkg,
                numerator = it.value.sumOf { item -> item.numerator },
                denominator = it.value.sumOf { item -> item.denominator },
                ambientTemperature = it.value.sumOf { item -> item.ambientTemperature },
                screenOnChange = it.value.sumOf { item -> item.screenOnChange },
                screenOffChange = it.value.sumOf { item -> item.screenOffChange },
                backgroundHigh = it.value.sumOf { item -> item.backgroundHigh },
                backgroundAbnormal = it.value.sumOf { item -> item.backgroundAbnormal },
                backgroundAbnormalApp = PieDatabaseManager.mergeJsonArrays(0, it.value),
                topGame = it.value.sumOf { item -> item.topGame },
                multiWindow = it.value.sumOf { item -> item.multiWindow },
                oftenSwitch = it.value.sumOf { item -> item.oftenSwitch },
                screenHighFrame = it.value.sumOf { item -> item.screenHighFrame },
                cpuNormal = it.value.sumOf { item -> item.cpuNormal },
                cpuAbnormal = it.value.sumOf { item -> item.cpuAbnormal },
                cpuAbnormalApp = PieDatabaseManager.mergeJsonArrays(1, it.value),
                thirdCpuAbnormal = it.value.sumOf { item -> item.thirdCpuAbnormal },
                thirdCpuAbnormalApp = PieDatabaseManager.mergeJsonArrays(2, it.value),
                weakSignal = it.value.sumOf { item -> item.weakSignal },
                heavyDataTranst = it.value.sumOf { item -> item.heavyDataTranst },
                startDataHotspot = it.value.sumOf { item -> item.startDataHotspot },
                dataNetAccelerate = it.value.sumOf { item -> item.dataNetAccelerate },
                screenHightLight = it.value.sumOf { item -> item.screenHightLight },
                longTimeUseCamera = it.value.sumOf { item -> item.longTimeUseCamera },
                flashLightHigh = it.value.sumOf { item -> item.flashLightHigh }
            )
        }

        LogUtils.d(
            TAG,"deal24AllTimeBean groupList = $groupList"
        )

        // Same split of hotReasons as in deal48TimeBean: entries with a button mark packages kept
        // without an icon, and entries without one mark packages to exclude.
        val specialPkgList = HotDetectProcessUtil.hotReasons.filter { !TextUtils.isEmpty(it.appName)
                && !TextUtils.isEmpty(it.buttonName) }
        val specialPkgHashSet = specialPkgList.map { it.appName }.toHashSet()

        val filterPkgList = HotDetectProcessUtil.hotReasons.filter { !TextUtils.isEmpty(it.appName)
                && TextUtils.isEmpty(it.buttonName) }
        val filterPkgHashSet = filterPkgList.map { it.appName }.toHashSet()

        LogUtils.d(
            TAG,"deal24AllTimeBean filterPkgHashSet = $filterPkgHashSet"
        )

        LogUtils.d(
            TAG,"deal24AllTimeBean specialPkgHashSet = $specialPkgHashSet" +
                    " specialPkgList = $specialPkgList"
        )

        // Temperature was filtered before grouping, so only the exclude set and the icon test
        // remain here; merged rows carry shellTemperature -1 and would fail any later temperature
        // test.
        val topFivePie48PartInfoList = groupList.filter {
            !filterPkgHashSet.contains(it.appPkg)
        }.filter {
            hasAppIcon(it.appPkg) || specialPkgHashSet.contains(it.appPkg)
        }.sortedWith(PartRatioComparator<Pie48PartInfo>()).take(5)

        LogUtils.d(
            TAG,"deal24AllTimeBean topFivePie48PartInfoList = "
                    + "$topFivePie48PartInfoList")

        // Fetched after the top five are chosen; it is only read by buildAppBaseBean.
        val recentAppString = getRecentAppString()
        LogUtils.d(
            TAG,"deal24AllTimeBean recentAppString = $recentAppString")

        val appList = mutableListOf<AppBaseBean>()
        topFivePie48PartInfoList.forEach { pie48PartInfo ->
            //获取对应包名包含过滤之后的的原因
            val packageName = pie48PartInfo.appPkg
            val hotReasonList = buildHotReasons(pie48PartInfo)

            LogUtils.d(
                TAG, "deal24AllTimeBean packageName = $packageName hotReasonList = $hotReasonList"
            )

            // An empty package reaches this point only if the empty string is in the special set,
            // since hasAppIcon returns false for it; this check then drops it.
            if (!ArouterLogger.isListEmpty(hotReasonList)
                && !TextUtils.isEmpty(packageName)
            ) {
                val hotReasonStringList = mutableListOf<String>()
                hotReasonList.forEach {
                    val title = it.title
                    hotReasonStringList.add(title ?: "")
                }

                val hotReason = hotReasonStringList.joinToString("、")
                LogUtils.d(
                    TAG, "deal24AllTimeBean hotReason = $hotReason"
                )

                appList.add(
                    buildAppBaseBean(
                        pie48PartInfo.appPkg, hotReason, hotReasonList,
                        specialPkgList, recentAppString
                    )
                )
            }
        }

        // May be empty; convertToResultBean still wraps it in the summary entry at index 0.
        return appList
    }

    /**
     * 处理当前耗电数据
     */
    private fun buildCurrentBeans(
        mergedItems: List<Pie48PartInfo>
    )
    : List<CurrentCheckHotResultBean> {
        // Builds the five category results for the current state. Slot 48 rows at or above 370
        // that pass the config and icon tests are summed into one synthetic row with an empty
        // appPkg, the packages with each of four flags are collected, and buildHotReasons turns
        // the sum into reasons that are then split by category. An empty input still yields all
        // five beans with empty reason lists, because the fold starts from an all-zero row.
        LogUtils.d(TAG, "dealCurrentBean")
        // Despite its name this set holds the entries without a buttonName, so it is the exclude
        // set here, while specialPkgHashSet2 holds the button entries that bypass the icon test;
        // swapping them would invert which packages are dropped.
        val specialPkgList =
            HotDetectProcessUtil.hotReasons.filter { !TextUtils.isEmpty(it.appName)
                    && TextUtils.isEmpty(it.buttonName) }

        val specialPkgHashSet =
            specialPkgList.map { it.appName }.toHashSet()

        val specialPkgList2 =
            HotDetectProcessUtil.hotReasons.filter { !TextUtils.isEmpty(it.appName)
                    && !TextUtils.isEmpty(it.buttonName) }

        val specialPkgHashSet2 =
            specialPkgList2.map { it.appName }.toHashSet()

        LogUtils.d(
            TAG, "dealCurrentBean specialPkgHashSet = $specialPkgHashSet2" +
                    " specialPkgHashSet = $specialPkgHashSet2")

        // Only slot 48 is read here, unlike the two other builders.
        val list = mergedItems.filter {
            it.partIdentifier == 48
        }.filter { it.shellTemperature >= 370 }
            .filter {
                !specialPkgHashSet.contains(it.appPkg)
            }.filter {
                hasAppIcon(it.appPkg) || specialPkgHashSet2.contains(it.appPkg)
            }

        LogUtils.d(TAG, "dealCurrentBean filterPkgHashSet = $specialPkgHashSet")
        LogUtils.d(TAG, "dealCurrentBean filterList = $list")

        // The fold adds every reason counter while keeping id -2, appPkg empty, times,
        // temperature, numerator and denominator at zero and the three JSON app fields empty.
        // Worked example: rows with weakSignal 1 and 3 give weakSignal 4. The empty appPkg is what
        // makes buildHotReasons use the package lists passed in below rather than parse JSON.
        val pie48PartInfo = list.fold(
            Pie48PartInfo(
                id = -2L,
                partIdentifier = 48,
                startTime = 0,
                endTime = 0,
                appEndTime = 0,
                shellTemperature = 0,
                appPkg = "",
                numerator = 0,
                denominator = 0,
                ambientTemperature = 0,
                screenOnChange = 0,
                screenOffChange = 0,
                backgroundHigh = 0,
                backgroundAbnormal = 0,
                backgroundAbnormalApp = "",
                topGame = 0,
                multiWindow = 0,
                oftenSwitch = 0,
                screenHighFrame = 0,
                cpuNormal = 0,
                cpuAbnormal = 0,
                cpuAbnormalApp = "",
                thirdCpuAbnormal = 0,
                thirdCpuAbnormalApp = "",
                weakSignal = 0,
                heavyDataTranst = 0,
                startDataHotspot = 0,
                dataNetAccelerate = 0,
                screenHightLight = 0,
                longTimeUseCamera = 0,
                flashLightHigh = 0
            )
        ) { acc, pie48PartInfo ->
            Pie48PartInfo(
                id = -2L,
                partIdentifier = 48,
                startTime = 0,
                endTime = 0,
                appEndTime = 0,
                shellTemperature = 0,
                appPkg = "",
                numerator = 0,
                denominator = 0,
                ambientTemperature = acc.ambientTemperature + pie48PartInfo.ambientTemperature,
                screenOnChange = acc.screenOnChange + pie48PartInfo.screenOnChange,
                screenOffChange = acc.screenOffChange + pie48PartInfo.screenOffChange,
                backgroundHigh = acc.backgroundHigh + pie48PartInfo.backgroundHigh,
                backgroundAbnormal = acc.backgroundAbnormal + pie48PartInfo.backgroundAbnormal,
                backgroundAbnormalApp = "",
                topGame = acc.topGame + pie48PartInfo.topGame,
                multiWindow = acc.multiWindow + pie48PartInfo.multiWindow,
                oftenSwitch = acc.oftenSwitch + pie48PartInfo.oftenSwitch,
                screenHighFrame = acc.screenHighFrame + pie48PartInfo.screenHighFrame,
                cpuNormal = acc.cpuNormal + pie48PartInfo.cpuNormal,
                cpuAbnormal = acc.cpuAbnormal + pie48PartInfo.cpuAbnormal,
                cpuAbnormalApp = "",
                thirdCpuAbnormal = acc.thirdCpuAbnormal + pie48PartInfo.thirdCpuAbnormal,
                thirdCpuAbnormalApp = "",
                weakSignal = acc.weakSignal + pie48PartInfo.weakSignal,
                heavyDataTranst = acc.heavyDataTranst + pie48PartInfo.heavyDataTranst,
                startDataHotspot = acc.startDataHotspot + pie48PartInfo.startDataHotspot,
                dataNetAccelerate = acc.dataNetAccelerate + pie48PartInfo.dataNetAccelerate,
                screenHightLight = acc.screenHightLight + pie48PartInfo.screenHightLight,
                longTimeUseCamera = acc.longTimeUseCamera + pie48PartInfo.longTimeUseCamera,
                flashLightHigh = acc.flashLightHigh + pie48PartInfo.flashLightHigh
            )
        }

        LogUtils.d(TAG, "dealCurrentBean pie48PartInfo = $pie48PartInfo")

        // Each list keeps every filtered row whose counter is positive, so a package appears once
        // per such row and can repeat.
        val backgroundAbnormalList = list.filter {
            it.backgroundAbnormal > 0
        }.map {
            it.appPkg
        }
        val thirdCpuAbnormalList = list.filter {
            it.thirdCpuAbnormal > 0
        }.map {
            it.appPkg
        }
        val cpuAbnormalList = list.filter {
            it.cpuAbnormal > 0
        }.map {
            it.appPkg
        }
        val gameNameList = list.filter {
            it.topGame > 0
        }.map {
            it.appPkg
        }

        LogUtils.d(
            TAG, "dealCurrentBean gameNameList = $gameNameList " +
                    " backgroundAbnormalList = $backgroundAbnormalList " +
                    " thirdCpuAbnormalList = $thirdCpuAbnormalList " +
                    " cpuAbnormalList = $cpuAbnormalList"
        )

        // The four lists fill the package lists of the topGame, backgroundAbnormal,
        // thirdCpuAbnormal and cpuAbnormal reasons, in that parameter order.
        val reasonList =
            buildHotReasons(pie48PartInfo, gameNameList, backgroundAbnormalList,
                thirdCpuAbnormalList, cpuAbnormalList)

        LogUtils.d(TAG, "dealCurrentBean reasonList = $reasonList")

        // Reasons are split by comparing reasonV1 with the same category string buildHotReasons
        // passes as the third argument. checkResult is true when isListEmpty reports the category
        // list empty, so a category with no reasons is reported that way.
        val detectEnvironList = reasonList.filter {
            it.reasonV1 == ResourceUtils.getString2(
                R.string.space_hardware_new_hot_detect_environ
            )
        }.toMutableList()
        val detectEnvironBean =
            CurrentCheckHotResultBean(
                name = ResourceUtils.getString2(
                    R.string.space_hardware_new_hot_detect_environ
                ),
                checkResult = ArouterLogger.isListEmpty(detectEnvironList),
                hotReasonListBeanList = detectEnvironList
            )

        val runningStatusList = reasonList.filter {
            it.reasonV1 == ResourceUtils.getString2(
                R.string.space_hardware_new_hot_detect_running_status
            )
        }.toMutableList()
        val runningStatusBean =
            CurrentCheckHotResultBean(
                name = ResourceUtils.getString2(
                    R.string.space_hardware_new_hot_detect_running_status
                ),
                checkResult = ArouterLogger.isListEmpty(runningStatusList),
                hotReasonListBeanList = runningStatusList
            )

        val sourceStatusList = reasonList.filter {
            it.reasonV1 == ResourceUtils.getString2(
                R.string.space_hardware_new_hot_detect_source_status
            )
        }.toMutableList()
        val sourceStatusBean =
            CurrentCheckHotResultBean(
                name = ResourceUtils.getString2(
                    R.string.space_hardware_new_hot_detect_source_status
                ),
                checkResult = ArouterLogger.isListEmpty(sourceStatusList),
                hotReasonListBeanList = sourceStatusList
            )

        val netStatusList = reasonList.filter {
            it.reasonV1 == ResourceUtils.getString2(
                R.string.space_hardware_new_hot_detect_net_status
            )
        }.toMutableList()
        val netStatusBean =
            CurrentCheckHotResultBean(
                name = ResourceUtils.getString2(
                    R.string.space_hardware_new_hot_detect_net_status
                ),
                checkResult = ArouterLogger.isListEmpty(netStatusList),
                hotReasonListBeanList = netStatusList
            )

        val deviceStatusList = reasonList.filter {
            it.reasonV1 == ResourceUtils.getString2(
                R.string.space_hardware_new_hot_detect_device_status
            )
        }.toMutableList()
        val deviceStatusBean =
            CurrentCheckHotResultBean(
                name = ResourceUtils.getString2(
                    R.string.space_hardware_new_hot_detect_device_status
                ),
                checkResult = ArouterLogger.isListEmpty(deviceStatusList),
                hotReasonListBeanList = deviceStatusList
            )

        LogUtils.d(TAG, "dealCurrentBean detectEnvironBean = $detectEnvironBean")
        LogUtils.d(TAG, "dealCurrentBean runningStatusBean = $runningStatusBean")
        LogUtils.d(TAG, "dealCurrentBean sourceStatusBean = $sourceStatusBean")
        LogUtils.d(TAG, "dealCurrentBean netStatusBean = $netStatusBean")
        LogUtils.d(TAG, "dealCurrentBean deviceStatusBean = $deviceStatusBean")

        // The list always holds these five beans in this order: environ, running status, source
        // status, net status, device status.
        val resultList = listOf(detectEnvironBean,
            runningStatusBean,
            sourceStatusBean,
            netStatusBean,
            deviceStatusBean)
        return resultList
    }

    /**
     * Chooses how an app entry is presented. A config entry with a button wins and supplies its
     * buttonName and toast. Otherwise, an app missing from the recent tasks gets type 2 with the
     * default toast string and an empty last argument, and an app still in the recent tasks gets
     * type 1, built with only four arguments.
     */
    private fun buildAppBaseBean(
        appPackName: String,
        hotReason: String,
        hotReasonList: ArrayList<HotReasonBean>,
        specialPkgList: List<WhiteDataConfigBean>,
        recentAppString: String
    ): AppBaseBean {
        LogUtils.d(
            TAG,
            "dealAppBaseBean appPackName = $appPackName" +
                    " recentAppString = $recentAppString"
        )

        // Matched by exact appName; when several entries share a package, the first one is used.
        val index = specialPkgList.indexOfFirst { it.appName == appPackName }

        LogUtils.d(
            TAG, "dealAppBaseBean index = $index"
        )

        // A substring test on the comma-joined recent string: with recentAppString ,com.a.b,com.c
        // the package com.c is found and the app takes the type 1 branch.
        val isRunningForeground = recentAppString.contains(appPackName)

        LogUtils.d(
            TAG,
            "dealAppBaseBean isRunningForeground = $isRunningForeground"
        )

        return if (index >= 0) {
            val hotReasonBean = specialPkgList[index]
            AppBaseBean(
                appPackName, hotReason, hotReasonList,
                2, hotReasonBean.buttonName, hotReasonBean.toast
            )
        } else {
            if (!isRunningForeground) {
                AppBaseBean(
                    appPackName, hotReason, hotReasonList,
                    2, ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_result_toast_string
                    ), ""
                )
            } else {
                AppBaseBean(
                    appPackName, hotReason, hotReasonList,
                    1
                )
            }
        }
    }

    /**
     * Turns one row's counters into an ordered list of HotReasonBean, adding one reason per
     * positive counter in a fixed order. Three groups are exclusive: screenOnChange over
     * screenOffChange, backgroundAbnormal over backgroundHigh, and thirdCpuAbnormal over
     * cpuAbnormal over cpuNormal. With a non-empty appPkg, app lists come from the row itself;
     * with an empty one, as for the summed row in buildCurrentBeans, the raw list parameters are
     * used, and with the defaults they stay null.
     */
    private fun buildHotReasons(pie48PartInfo: Pie48PartInfo,
                                 gameNameRawList: List<String>? = null,
                                 backgroundAbnormalRawList: List<String>? = null,
                                 thirdCpuAbnormalRawList: List<String>? = null,
                                 cpuAbnormalRawList: List<String>? = null)
                                 : ArrayList<HotReasonBean> {
        val resultList = ArrayList<HotReasonBean>()
        // The third argument of each HotReasonBean is one of the five category strings that
        // buildCurrentBeans later compares with reasonV1; this reason goes to the environ
        // category.
        if (pie48PartInfo.ambientTemperature > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_ambient_temp_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_ambient_temp
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_environ
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_ambient_temp_reason_v2
                    )
                )
            )
        }

        // Only one of the screenOnChange and screenOffChange reasons is added; with both positive,
        // screenOnChange wins.
        if (pie48PartInfo.screenOnChange > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge_reason_v2
                    )
                )
            )
        } else if (pie48PartInfo.screenOffChange > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge_reason_v2
                    )
                )
            )
        }

        // backgroundAbnormal takes precedence over backgroundHigh, and also resolves the affected
        // packages to app labels for the message text.
        if (pie48PartInfo.backgroundAbnormal > 0) {
            val reasonV2 =
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_background_abnormal_reason_v2
                )

            LogUtils.d(
                TAG, "getAppListName reasonV2 = $reasonV2"
            )

            // A per-app row parses its backgroundAbnormalApp JSON through getAppListFromReason,
            // keyed by the reason_v2 string just read; a summed row uses the passed package list.
            val rawAppList = if (!TextUtils.isEmpty(pie48PartInfo.appPkg)) {
                getAppListFromReason(pie48PartInfo, reasonV2)
            } else {
                backgroundAbnormalRawList
            }

            val nameList = mutableListOf<String>()
            if (rawAppList != null) {
                rawAppList.forEach { it ->
                    if (!TextUtils.isEmpty(it)) {
                        var name: String
                        LogUtils.d(TAG, "appHasName")
                        // Label lookup for each package; a package that is not installed or fails
                        // to load gives an empty name and is left out of nameList.
                        name = try {
                            val pm = BaseApplication.getInstance().packageManager
                            val info = pm.getApplicationInfo(
                                it,
                                PackageManager.GET_META_DATA
                            )
                            val applicationLabel = pm.getApplicationLabel(info).toString()
                            LogUtils.d(
                                TAG, "appHasIcon name = $applicationLabel")
                            applicationLabel
                        } catch (ex: Exception) {
                            LogUtils.d(
                                TAG, "appHasIcon Exception")
                            ""
                        }

                        LogUtils.d(
                            TAG, "getAppListName name = $name"
                        )

                        if (!TextUtils.isEmpty(name)) {
                            nameList.add(name)
                        }
                    }
                }
            }

            LogUtils.d(
                TAG, "getAppListName nameList = $nameList"
            )

            val appListName = if (!ArouterLogger.isListEmpty(nameList)) {
                nameList.joinToString("、")
            } else {
                ""
            }

            LogUtils.d(
                TAG, "dealReason appListName = $appListName")

            // Worked example: packages resolving to labels A and B give appListName A、B, which
            // becomes the format argument of the background_abnormal string. With no label
            // resolved, the message falls back to the background_high text while the title stays
            // the background_abnormal one.
            val hotReason3 = if (TextUtils.isEmpty(appListName)) {
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_background_high
                )
            } else {
                String.format(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_background_abnormal
                    ), appListName
                )
            }

            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_background_abnormal_title
                    ),
                    hotReason3,
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_background_abnormal_reason_v2
                    )
                )
            )
        } else if (pie48PartInfo.backgroundHigh > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_background_high_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_background_high
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_background_high_reason_v2
                    )
                )
            )
        }

        if (pie48PartInfo.oftenSwitch > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_often_switch_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_often_switch
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_often_switch_reason_v2
                    )
                )
            )
        }

        // The sixth argument is this reason's package list: parsed from thirdCpuAbnormalApp for a
        // per-app row, or the passed raw list for a summed row. The fifth argument is an empty
        // string.
        if (pie48PartInfo.thirdCpuAbnormal > 0) {
            val hotReasonBean = HotReasonBean(
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal_title
                ),
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal
                ),
                ResourceUtils.getString2(
                    R.string.space_hardware_new_hot_detect_source_status
                ),
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal_reason_v2
                ),
                "",
                if (!TextUtils.isEmpty(
                        pie48PartInfo.appPkg)) {
                    getAppListFromReason(
                        pie48PartInfo,
                        ResourceUtils.getString2(
                            R.string.space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal_reason_v2
                        )
                    )
                } else {
                    thirdCpuAbnormalRawList
                }
            )

            resultList.add(
                hotReasonBean
            )
        } else if (pie48PartInfo.cpuAbnormal > 0) {
            // Reached only when thirdCpuAbnormal is not positive; the package list comes from
            // cpuAbnormalApp or the raw cpuAbnormal list in the same way.
            val hotReasonBean = HotReasonBean(
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal_title
                ),
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal
                ),
                ResourceUtils.getString2(
                    R.string.space_hardware_new_hot_detect_source_status
                ),
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal_reason_v2
                ),
                "",
                if (!TextUtils.isEmpty(
                        pie48PartInfo.appPkg)) {
                    getAppListFromReason(
                        pie48PartInfo,
                        ResourceUtils.getString2(
                            R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal_reason_v2
                        )
                    )
                } else {
                    cpuAbnormalRawList
                }
            )

            resultList.add(
                hotReasonBean
            )
        } else if (pie48PartInfo.cpuNormal > 0) {
            // cpuNormal is reported only when neither abnormal CPU counter is positive, and
            // carries no package list.
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_normal_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_normal
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_source_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_normal_reason_v2
                    )
                )
            )
        }

        if (pie48PartInfo.topGame > 0) {
            // For a per-app row the game list is just that row's package, not parsed JSON; for a
            // summed row it is the passed list of packages whose topGame was positive.
            val gameNameList =
                if (!TextUtils.isEmpty(pie48PartInfo.appPkg)) {
                    listOf(pie48PartInfo.appPkg)
                } else {
                    gameNameRawList
                }

            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_top_game_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_top_game
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_top_game_reason_v2
                    ),
                    "",
                    gameNameList
                )
            )
        }

        if (pie48PartInfo.multiWindow > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_multi_window_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_multi_window
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_multi_window_reason_v2
                    )
                )
            )
        }

        // Besides the four common strings, this reason passes a deal_content string as the fifth
        // argument, as do the start_data_hotspot, data_net_accelerate and screen_hight_light
        // reasons.
        if (pie48PartInfo.screenHighFrame > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_running_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_reason_v2
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_deal_content
                    )
                )
            )
        }

        // weakSignal, heavyDataTranst, startDataHotspot and dataNetAccelerate all go to the net
        // status category and are independent of each other, so any combination can appear.
        if (pie48PartInfo.weakSignal > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_weak_signal_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_weak_signal
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_net_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_weak_signal_reason_v2
                    )
                )
            )
        }

        if (pie48PartInfo.heavyDataTranst > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_net_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt_reason_v2
                    )
                )
            )
        }

        if (pie48PartInfo.startDataHotspot > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_net_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_reason_v2
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_deal_content
                    )
                )
            )
        }

        if (pie48PartInfo.dataNetAccelerate > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_net_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_reason_v2
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_deal_content
                    )
                )
            )
        }

        // This and the two reasons after it fall into the device status category.
        if (pie48PartInfo.screenHightLight > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_device_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_reason_v2
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_deal_content
                    )
                )
            )
        }

        if (pie48PartInfo.longTimeUseCamera > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_device_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera_reason_v2
                    )
                )
            )
        }

        if (pie48PartInfo.flashLightHigh > 0) {
            resultList.add(
                HotReasonBean(
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_flashlight_high_title
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_flashlight_high
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_new_hot_detect_device_status
                    ),
                    ResourceUtils.getString2(
                        R.string.space_hardware_fault_check_hot_check_app_error_msg_flashlight_high_reason_v2
                    )
                )
            )
        }

        // An all-zero row yields an empty list. deal48TimeBean replaces that with a default
        // reason, and deal24AllTimeBean skips the app.
        return resultList
    }

    /**
     *从数据中解析对应原因的应用包名列表
     */
    private fun getAppListFromReason(pie48PartInfo: Pie48PartInfo,
                                     reasonV2: String):
            List<String>? {
        // Picks the JSON field by comparing reasonV2 with three resource strings and parses it
        // with Gson as a list of strings. Returns null when reasonV2 matches none of them or when
        // parsing throws, since the exception is logged and swallowed; callers then pass a null
        // package list on.
        LogUtils.d(
            TAG, "getAPPList reasonV2 = $reasonV2"
        )
        var appList: List<String>? = null
        try {
            if (reasonV2 ==
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_background_abnormal_reason_v2
                )) {
                // The anonymous TypeToken subclass keeps the generic List<String> type at runtime
                // so Gson knows the element type.
                val type: Type = object : TypeToken<List<String>>() {}.type
                val gson = Gson()
                appList =
                    gson.fromJson(pie48PartInfo.backgroundAbnormalApp, type)
            }

            if (reasonV2 ==
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal_reason_v2
                )) {
                val type: Type = object : TypeToken<List<String>>() {}.type
                val gson = Gson()
                appList =
                    gson.fromJson(pie48PartInfo.cpuAbnormalApp, type)
            }

            if (reasonV2 ==
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal_reason_v2
                )) {
                val type: Type = object : TypeToken<List<String>>() {}.type
                val gson = Gson()
                appList =
                    gson.fromJson(pie48PartInfo.thirdCpuAbnormalApp, type)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getAPPList e = ", e)
        }
        return appList
    }

    /**
     * Returns the shared bean as is; before convertToResultBean has filled it, it holds whatever a
     * freshly built HotCheckResultBean holds.
     */
    fun getHotResultBean(): HotCheckResultBean {
        return hotResultBean
    }

    /**
     * Builds a comma-prefixed list of packages from the recent tasks, such as ,com.a,com.b, for
     * buildAppBaseBean. Each task's intent is resolved through PackageManager and the resolved
     * activity's package is appended, skipping tasks whose package is empty or listed in
     * NOT_NEED_PKG_STRING. An exception stops the loop and the string collected so far is
     * returned, which may be empty.
     */
    private fun getRecentAppString(): String {
        LogUtils.d(TAG, "getRecentApp")
        var recentAppString = ""
        try {
            val packageManager = BaseApplication.getInstance().packageManager
            val am = BaseApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val recentTaskInfos =
                am.getRecentTasks(Int.MAX_VALUE, 2)
            recentTaskInfos?.forEach { recentTaskInfo ->
                LogUtils.d(TAG, "getRecentApp recentTasks.size = "
                        + "${recentTaskInfos.size}")
                // Built from baseIntent with the Intent copy constructor, so setting component to
                // origActivity leaves the task's own intent untouched.
                val tempIntent = Intent(recentTaskInfo.baseIntent)
                recentTaskInfo.origActivity?.let { origActivity ->
                    tempIntent.component = origActivity
                }

                // origActivity's package wins; otherwise the package comes from the intent's
                // component, which may be null, leaving packageName null and the task skipped.
                val packageName = recentTaskInfo.origActivity?.packageName ?:
                    tempIntent.component?.packageName
                LogUtils.d(
                    TAG,"getRecentApp packageName = $packageName")

                if (!TextUtils.isEmpty(packageName)
                    && !NOT_NEED_PKG_STRING.contains(packageName!!)) {
                    // The appended package is that of the activity the intent resolves to, which
                    // can differ from packageName; an intent that resolves to nothing adds
                    // nothing.
                    val launcherAppPackageName = packageManager.resolveActivity(
                        tempIntent, 0
                    )?.activityInfo?.packageName

                    if (!TextUtils.isEmpty(launcherAppPackageName)) {
                        recentAppString = "$recentAppString,$launcherAppPackageName"
                    }
                } else {
                    LogUtils.d(TAG, "getRecentApp return@forEach")
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getRecentApp e", e)
        }
        LogUtils.d(TAG, "getRecentApp recentAppString = $recentAppString")

        return recentAppString
    }

    /**
     * 将数据库数据转HotCheckResultBean格式数据
     */
    suspend fun convertToResultBean(pieDataDb: PieDataDb): HotCheckResultBean {
        // Reads every stored row and rebuilds both lists of the shared bean from them.
        // timeBeanList gets the 24-hour summary at index 0, then one entry per slot from
        // deal48TimeBean; currentCheckHotResultBeanList gets the five category beans. When getAll
        // returns null nothing changes, and the bean from the previous call is returned as it was.
        LogUtils.d(TAG, "convertToResultBean")

        val dbList = pieDataDb.pieInfoDao().getAll()

        if (dbList != null) {
            LogUtils.d(TAG, "convertToResultBean dbList.size = ${dbList.size}")

            //24小时持续高温时间数据
            val timeResultBeanList = mutableListOf<TimeAppBaseBean>()
            val timeBean = deal48TimeBean(dbList)
            timeResultBeanList.addAll(timeBean)

            // The summary entry has -1 in its numeric fields and an empty time string, so it
            // cannot be confused with a slot entry, whose timeIndex is 1..48.
            timeResultBeanList.add(
                0,
                TimeAppBaseBean(-1, -1f, "", -1f, ArrayList(deal24AllTimeBean(dbList)))
            )

            val currentCheckHotResultBeanList =
                buildCurrentBeans(dbList)

            // Both lists are assigned only after all three builders finish, so an exception in any
            // builder leaves the previous lists in place.
            hotResultBean.timeBeanList = timeResultBeanList
            hotResultBean.currentCheckHotResultBeanList = currentCheckHotResultBeanList
        }

        LogUtils.d(TAG, "convertToResultBean hotResultBean = $hotResultBean")
        hotResultBean.timeBeanList?.forEach {
            LogUtils.d(TAG, "convertToResultBean TimeAppBaseBean = $it")
        }

        return hotResultBean
    }
}
