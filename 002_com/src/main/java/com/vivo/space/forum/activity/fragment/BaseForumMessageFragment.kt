/*
 * Base for message pages that load their content once and refresh it on forum message events. The
 * pageFrom argument picks the trigger: true loads on the first resume, and false loads on the
 * first visible hint after onCreate has read the arguments. EventBus registration spans
 * onActivityCreated to onDestroyView. The companion opens a thread natively or as a web page,
 * depending on its id.
 */
package com.vivo.space.forum.activity.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.CallSuper
import androidx.constraintlayout.core.a_2
import com.google.android.exoplayer2.k1_2
import com.vivo.space.component.BaseFragment
import com.vivo.space.forum.forummsg.ForumMsgResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import route.RouterHelper

abstract class BaseForumMessageFragment : BaseFragment() {
    // 是否已触发过内容加载
    private var loadTriggered = false

    // 页面来源
    private var fromPage = false

    // arguments 是否已赋值可用
    private var argsReady = false

    @CallSuper
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments neither path can load: onResume needs fromPage and setUserVisibleHint
        // needs argsReady.
        arguments?.let { args ->
            fromPage = args.getBoolean("pageFrom", false)
            argsReady = true
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Stops later hints from loading; loadTriggered is kept.
        argsReady = false
    }

    @CallSuper
    final override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: ForumMsgResponse) {
        // Needs a payload and an attached fragment; any exception from refreshData is swallowed.
        if (messageEvent.data != null && isAdded) {
            try {
                refreshData()
            } catch (e: Exception) {
                // do nothing.
            }
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        if (fromPage && !loadTriggered) {
            loadTriggered = true
            loadContent()
        }
    }

    @CallSuper
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint that arrives before onCreate finds argsReady false and loads nothing; only a
        // later true hint can load.
        if (!fromPage && argsReady && userVisibleHint && !loadTriggered) {
            loadTriggered = true
            loadContent()
        }
    }

    /**
     * 加载内容，子类实现真正拉取数据的逻辑
     */
    abstract fun loadContent()

    /**
     * 数据重新拉取 or 重新赋值刷新
     */
    abstract fun refreshData()

    companion object {
        @JvmStatic
        fun openThreadDetail(
            context: Context,
            tid: String?,
            locationCommentId: String?,
            locationReplyId: String?
        ) {
            // A null or non-numeric tid throws NumberFormatException, which is logged, and nothing
            // opens.
            val tidLong = try {
                java.lang.Long.parseLong(tid)
            } catch (e: NumberFormatException) {
                k1_2.c("e:", e.message,"BaseForumMessageFragment")
                return
            }

            // Ids above 30000000, such as 30000001, open the in-app post detail, which jumps to
            // the comment only when a comment id is given; 30000000 and below use the web page.
            if (tidLong > 30000000L) {
                    RouterHelper.build("/forum/forumPostDetail")
                            .withString("tid", tid)
                            .withString("locationCommentId", locationCommentId)
                            .withString("locationReplyId", locationReplyId)
                            .withBoolean("isMessageDetailJump", true)
                            .withBoolean("gotoThreadComment", !TextUtils.isEmpty(locationCommentId))
                            .navigation(context)
            } else {
                // Null comment or reply ids become empty query values, so tid 123 with neither id
                // gives comment= and reply= with nothing after them.
                a_2.a("/app/web_activity")
                    .withString(
                        "com.vivo.space.ikey.WEB_URL",
                        "https://forum.example/newbbs/thread/" + tid
                                + "?comment=" + (locationCommentId ?: "") + "&reply=" + (locationReplyId ?: "") + "&show_title=1"
                    )
                    .navigation(context)
            }
        }
    }
}
