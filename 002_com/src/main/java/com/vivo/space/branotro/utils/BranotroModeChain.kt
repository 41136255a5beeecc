/*
 * Runs an ordered set of startup checks one at a time, with index as the shared current position.
 * A handler whose handleExtremeMode returns false lets proceed move straight on. A handler that
 * returns true pauses the chain until recallHandler's onNegative advances it. The callback's
 * onLoginFinished fires once the last handler passes. A setup method must run before proceed,
 * since each one clears handlers and resets index to 0.
 */
package com.vivo.space.branotro.utils

import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.branotro.activity.BranotroHomeActivity
import com.vivo.space.lib.utils.AgreementDialogUtil

class BranotroModeChain {
    val handlers: ArrayList<ExtremeModeCheck> = arrayListOf()
    var index = 0
    var callback: LoginResultCallback? = null
        private set

    fun proceed() {
        UiUtil.logByLevel("handle  index = $index    handlers.size = ${handlers.size}", "EwModeChain", "d")
        if (index < handlers.size) {
            val handleResult = handlers[index].handleExtremeMode()
            if (!handleResult) {
                UiUtil.logByLevel("handle next check", "EwModeChain", "d")
                // The callback fires before index moves past the end, so the recursive proceed
                // that follows finds no handler and returns.
                if (index == handlers.size - 1) {
                    callback?.onLoginFinished()
                }
                index++
                proceed()
            }
        }
    }

    /**
     * onPositive leaves the chain paused; only onNegative resumes it or finishes it.
     */
    private val recallHandler = object : AgreementDialogUtil.AgreementCallback {
        override fun onPositive() {
        }

        override fun onNegative() {
            UiUtil.logByLevel("recallListener index = $index ", "EwModeChain", "d")
            if (index == handlers.size - 1) {
                callback?.onLoginFinished()
            } else {
                index++
                proceed()
            }
        }
    }

    fun setupHandlers(
        activity: BranotroHomeActivity,
        fromPage: String,
        callback: LoginResultCallback?,
        noNeedRequestData: Boolean?
    ) {
        this.callback = callback
        handlers.clear()
        index = 0
        handlers.add(ExtremeModeCheckImpl(activity, recallHandler))
        handlers.add(LoginModeHandler(activity, fromPage, callback, noNeedRequestData))
    }

    fun setupBootChain(
        activity: BranotroHomeActivity,
        callback: LoginResultCallback
    ) {
        handlers.clear()
        index = 0
        this.callback = callback
        if ("BOOT_EXTREME" == "BOOT_EXTREME") {
            handlers.add(ExtremeModeCheckImpl(activity, recallHandler))
        } else {
            setupHandlers(activity, "", callback, false)
        }
    }

    companion object {
        /**
         * Only installs the handlers; proceed still has to be called to run them.
         */
        @JvmStatic
        fun start(
            chain: BranotroModeChain,
            activity: BranotroHomeActivity,
            fromPage: String,
            callback: LoginResultCallback?
        ) {
            chain.setupHandlers(activity, fromPage, callback, false)
        }
    }
}
