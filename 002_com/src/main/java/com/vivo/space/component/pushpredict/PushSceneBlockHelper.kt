/*
 * Decides whether a push is blocked from the hour of day, the target package and the call source.
 * shouldBlock2 first checks the sub-slot version flag and an optional remote channel list.
 * getSceneGrade then sorts the package into grade A, B or NONE, using built-in sets adjusted by
 * remote add and remove lists. Each grade has its own block hours, remote or built-in, and the
 * grade is returned only when the hour falls within them; otherwise the result is NONE. Every
 * remote setting is a comma-separated string read from the PushPredictPrefs MMKV store on each
 * call.
 */
package com.vivo.space.component.pushpredict

import com.vivo.space.lib.utils.LogUtils

object PushSceneBlockHelper {
    /**
     * NONE means the push is not blocked; A or B tells which grade's hour set caused the block.
     */
    enum class SceneGrade {
        A, B, NONE
    }

    private const val TAG = "PushSceneBlockHelper"

    private val gradeAPackages = setOf(
        "com.phoenix.read", "com.mediatek.ims", "com.tencent.tmgp.sgame",
        "com.vivo.weather.provider", "com.tencent.tmgp.dfm", "com.autonavi.minimap",
        "com.kylin.read", "com.android.providers.telephony", "com.cat.readall",
        "com.tencent.tmgp.codev", "com.tencent.KiHan", "com.quark.browser",
        "com.tencent.mf.uam", "com.tencent.jkchess", "com.pi.czrxdfirst",
        "com.sdu.didi.gsui", "com.shannon.qualifiednetworksservice", "com.vivo.demovideo",
        "com.kwai.theater", "com.tencent.kairos", "com.miHoYo.Yuanshen",
        "com.eggflower.read", "com.netease.dwrg5.vivo", "com.tencent.nrc",
        "com.tencent.gamehelper.pg", "com.tencent.rmcn", "com.shizi.tool.p3",
        "com.miHoYo.hkrpg", "com.tencent.tmgp.supercell.clashofclans",
        "com.sankuai.meituan.meituanwaimaibusiness", "com.lofter.android",
        "com.netease.sky.vivo", "com.tencent.tmgp.cf", "com.tencent.lolm",
        "com.tzyz.gmzz", "com.hunantv.imgo.activity", "com.yiyou.ga",
        "com.kurogame.mingchao", "com.netease.sky", "com.netease.dwrg"
    )

    private val gradeBPackages = setOf(
        "com.ss.android.ugc.aweme", "com.smile.gifmaker", "com.ss.android.ugc.aweme.lite",
        "com.kuaishou.nebula", "com.dragon.read", "tv.danmaku.bili",
        "com.tencent.mobileqq", "com.tencent.tmgp.pubgmhd", "com.xingin.xhs",
        "com.ss.android.article.video", "com.larus.nova", "com.ss.android.article.lite",
        "com.kugou.android", "com.tencent.qqlive", "com.tencent.qqmusic",
        "com.netease.cloudmusic", "com.parallel.odyssey", "com.vivo.privacylauncher",
        "com.tencent.mtt", "com.qiyi.video", "com.vivo.smartmultiwindow",
        "com.happyelements.AndroidAnimal", "com.sankuai.meituan.dispatch.crowdsource",
        "com.dz.hmjc", "com.UCMobile", "com.youku.phone",
        "com.baidu.homework", "com.deepseek.chat", "com.hpbr.bosszhipin",
        "com.xingye.app", "me.ele.crowdsource", "com.lalamove.huolala.driver",
        "com.ss.android.lark", "com.sankuai.meituan.dispatch.homebrew",
        "com.sdu.didi.psnger", "com.lemon.lv", "my.maya.android",
        "me.ele.hbdteam", "com.zhihu.android", "com.tencent.wemeet.app",
        "com.qq.reader", "com.max.xiaoheihe", "com.woodleaves.read",
        "com.tencent.apps.valorant", "com.baidu.tieba", "com.ss.android.ugc.lifeservices",
        "com.tencent.tmgp.cod", "com.sankuai.meituan.takeoutnew",
        "com.tencent.gamehelper.smoba", "com.shuqi.controller", "com.duowan.kiwi",
        "com.tencent.qqgame.xq", "com.netease.party", "me.ele.napos",
        "com.handsgo.jiakao.android"
    )

    /**
     * These are the hours at which grade A blocks when push_scene_block_hours_a is blank: 19
     * hours, which leaves 4, 5, 21, 22 and 23 open.
     */
    private val defaultBlockHoursA = setOf(
        0, 1, 2, 3,
        6, 7, 8, 9, 10, 11, 12, 13, 14,
        15, 16, 17, 18, 19, 20
    )

    /**
     * Grade B defaults to seven hours: 0 to 3, 7, 11 and 12.
     */
    private val defaultBlockHoursB = setOf(
        0, 1, 2, 3,
        7,
        11, 12
    )

    // 默认包名集合可由远端配置增删
    private fun getSceneGrade(pkg: String?): SceneGrade {
        if (pkg.isNullOrEmpty()) {
            LogUtils.info(TAG, "getSceneGrade() pkg empty, grade=NONE")
            return SceneGrade.NONE
        }
        // The four remote lists are read again on every call, and nothing is cached in this
        // object.
        val prefs = PushPredictPrefs.getMmkv()
        val remoteAddA = parsePackageSet(prefs.getString("push_scene_add_a", ""))
        val remoteRemoveA = parsePackageSet(prefs.getString("push_scene_remove_a", ""))
        val remoteAddB = parsePackageSet(prefs.getString("push_scene_add_b", ""))
        val remoteRemoveB = parsePackageSet(prefs.getString("push_scene_remove_b", ""))

        val inDefaultA = gradeAPackages.contains(pkg)
        val inAddA = remoteAddA.contains(pkg)
        val inRemoveA = remoteRemoveA.contains(pkg)
        // A removal wins over both the default set and a remote add; for example, a default A
        // package listed in push_scene_remove_a falls through to the B check.
        if ((inDefaultA || inAddA) && !inRemoveA) {
            LogUtils.info(TAG, "getSceneGrade() pkg=$pkg inDefaultA=$inDefaultA inAddA=$inAddA inRemoveA=$inRemoveA grade=A")
            return SceneGrade.A
        }

        // This is reached only when the package is not A, so a package listed for both grades gets
        // A unless it is removed from A.
        val inDefaultB = gradeBPackages.contains(pkg)
        val inAddB = remoteAddB.contains(pkg)
        val inRemoveB = remoteRemoveB.contains(pkg)
        if ((inDefaultB || inAddB) && !inRemoveB) {
            LogUtils.info(TAG, "getSceneGrade() pkg=$pkg inDefaultB=$inDefaultB inAddB=$inAddB inRemoveB=$inRemoveB grade=B")
            return SceneGrade.B
        }

        LogUtils.info(TAG, "getSceneGrade() pkg=$pkg grade=NONE")
        return SceneGrade.NONE
    }

    @JvmStatic
    @JvmOverloads
    fun shouldBlock2(hourOfDay: Int, pkg: String?, callSource: String?): SceneGrade {
        // 版本未开放时仅 callSource 为 "7" 继续判断
        if (!PushPredictScheduler.isSubSlotVersionEnabled() && callSource != "7") {
            LogUtils.info(TAG, "shouldBlock() version not enabled, callSource=" + callSource + " skip, grade=NONE")
            return SceneGrade.NONE
        }
        val prefs = PushPredictPrefs.getMmkv()
        // 频道集合非空时, 仅处理集合内的 callSource
        val channels = parsePackageSet(prefs.getString("push_scene_channels", ""))
        // A null callSource never matches, so it is rejected whenever the channel set is
        // non-empty.
        if (channels.isNotEmpty() && !channels.contains(callSource)) {
            LogUtils.info(TAG, "shouldBlock() pkg=$pkg hour=$hourOfDay callSource=$callSource not in channels=$channels, grade=NONE")
            return SceneGrade.NONE
        }
        val grade = getSceneGrade(pkg)
        return when (grade) {
            SceneGrade.A -> {
                val hours = parseBlockHours(prefs.getString("push_scene_block_hours_a", ""), defaultBlockHoursA)
                // With the default A hours, hour 5 is not in the set and NONE is returned, while
                // hour 6 is blocked and A is returned.
                val blocked = hourOfDay in hours
                LogUtils.info(
                    TAG,
                    "shouldBlock() pkg=$pkg hour=$hourOfDay callSource=$callSource grade=A blockHoursA=$hours blocked=$blocked"
                )
                if (blocked) SceneGrade.A else SceneGrade.NONE
            }
            SceneGrade.B -> {
                val hours = parseBlockHours(prefs.getString("push_scene_block_hours_b", ""), defaultBlockHoursB)
                val blocked = hourOfDay in hours
                LogUtils.info(
                    TAG,
                    "shouldBlock() pkg=$pkg hour=$hourOfDay callSource=$callSource grade=B blockHoursB=$hours blocked=$blocked"
                )
                if (blocked) SceneGrade.B else SceneGrade.NONE
            }
            SceneGrade.NONE -> {
                LogUtils.info(TAG, "shouldBlock() pkg=$pkg hour=$hourOfDay callSource=$callSource grade=NONE")
                SceneGrade.NONE
            }
        }
    }

    /**
     * Null or blank config falls back to the default set. Otherwise, entries that are not integers
     * or lie outside 0 to 23 are dropped, so "1, x,25,7" gives {1, 7}. A non-blank string with no
     * valid entry yields an empty set, and nothing is blocked for that grade.
     */
    private fun parseBlockHours(str: String?, default: Set<Int>): Set<Int> {
        if (str.isNullOrBlank()) return default
        return str.split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it in 0..23 }
            .toSet()
    }

    /**
     * Null or blank input gives an empty set, so a missing remote key adds, removes or restricts
     * nothing.
     */
    private fun parsePackageSet(str: String?): Set<String> {
        if (str.isNullOrBlank()) return emptySet()
        return str.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }
}
