/*
 * Shows the special detail Flutter page for the id passed in the intent. buildLaunchArgs records
 * that id during the base onCreate, before this class's own onCreate body runs. Like events from
 * EventBus reach Dart as JSON while the activity is registered, between onCreate and onDestroy.
 * Each pause reports how long the page was visible since the last resume, together with the id.
 */
package com.vivo.space.forum.flutter

import android.os.Bundle
import android.os.SystemClock
import device.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.vivo.space.forum.utils.ForumPersonPageHintDialogController
import com.vivo.space.lib.activitystack.SafeIntent
import event.LikeEvent
import org.greenrobot.eventbus.EventBus as EventBusProvider
import org.greenrobot.eventbus.Subscribe as SubscribeEvent
import org.greenrobot.eventbus.ThreadMode
import app.stats.VivoDataReportUtils

@Route(path = "/forum/special/detail")
class FlutterSpecialDetailActivity : BaseForumFlutterActivity(), FlutterPageActionCallback {

    private var resumeTime = 0L
    private var specialId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyStatusBar(this, true)
        EventBusProvider.getDefault().register(this)
        initForumPage()
    }

    override fun onDestroy() {
        EventBusProvider.getDefault().unregister(this)
        ForumPersonPageHintDialogController.dismiss()
        super.onDestroy()
    }

    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(updateLikeStateEventBusEntity: LikeEvent) {
        // Gson serializes the whole event, so Dart receives every field; delivery happens on the
        // main thread, as the subscription requires.
        val json = Gson().toJson(updateLikeStateEventBusEntity)
        getFlutterViewController()?.getMsgChannel()?.methodChannel?.invokeMethod(
            "notifyDataListLikeStatus",
            json,
            null
        )
    }

    override fun onPause() {
        super.onPause()
        // Duration is in milliseconds since onResume: resuming at 10000 and pausing at 13500 gives
        // "3500".
        VivoDataReportUtils.reportEvent(
            "00006|077",
            hashMapOf(
                "duration" to (SystemClock.elapsedRealtime() - resumeTime).toString(),
                "page_type" to "247",
                "id" to specialId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        resumeTime = SystemClock.elapsedRealtime()
    }

    override fun buildLaunchArgs(): LinkedHashMap<String, Any?> {
        val safeIntent = SafeIntent(intent)
        // A shortcut launch ignores the intent and uses "1"; otherwise a missing extra becomes an
        // empty id.
        val id = if (mFromShortcutToHome) {
            "1"
        } else {
            safeIntent.getStringExtra("id").orEmpty()
        }
        specialId = id
        return linkedMapOf(
            "sid" to id,
            "moduleName" to "SpecialDetailActivity"
        )
    }

    override fun onShowPersonPageHint() {
        ForumPersonPageHintDialogController.show(this)
    }

    override fun onTitleBackClick() {
        onBackPressedForTitle()
    }
}
