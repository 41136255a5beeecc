/*
 * Shows a dialog when a web page reports an SSL error, hands the user's choice to the caller's
 * continue or exit callbacks, and reports each display to BaseReporter. The helper registers
 * itself on the given lifecycle when it is built. It keeps at most one dialog, which show()
 * replaces and onDestroy dismisses before unregistering. Factory finds the lifecycle by unwrapping
 * the context chain, and with none found the helper is never cleaned up automatically.
 */
package com.vivo.space.lib.web

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torviria.widget.dialog.u_2
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.stats.BaseReporter
import app.stats.BasicFunctionReportParams

class SslErrorDialogHelper(private val lifecycle: Lifecycle?) : DefaultLifecycleObserver {
    /**
     * Holds the latest built dialog; it is null before the first show, after a failed show and
     * after onDestroy.
     */
    private var dialog: u_2? = null

    init {
        lifecycle?.addObserver(this)
    }

    fun show(activity: Activity, url: String?, errorCode: Int, onContinue: () -> Unit, onExit: () -> Unit) {
        // Any dialog from a previous call is dismissed and dropped first, so repeated calls leave
        // at most one open.
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
        dialog = null

        // The old dialog has already been cleared, so a finishing or destroyed activity ends with
        // no dialog at all.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val builder = SpaceVDialogBuilder(activity, -1)
        builder.enableLifecycleAutoDismiss()
        builder.W(R.string.space_lib_web_ssl_error_title)
        builder.K(R.string.space_lib_web_ssl_error_content)

        builder.S(R.string.space_lib_web_ssl_error_continue) { _, _ -> onContinue() }
        builder.M(R.string.space_lib_web_ssl_error_exit) { _, _ -> onExit() }

        // This lambda also runs onExit, so it and the listener on the line above end in the same
        // callback.
        builder.Q {
            onExit.invoke()
        }

        dialog = builder.G_2()

        // reportDialogShow catches its own Exceptions, so this catch mostly sees failures from
        // show(); the reference is then cleared so later calls do not touch that dialog.
        try {
            reportDialogShow(errorCode, url)
            dialog?.show()
        } catch (t: Throwable) {
            LogUtils.errorWithThrowable("SslErrorHelper", "show error", t)
            dialog = null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
        lifecycle?.removeObserver(this)
    }

    private companion object {
        /**
         * The error code is sent as text, for example 3 becomes "3", and url goes out as the extra
         * message even when null; any Exception is logged and swallowed.
         */
        private fun reportDialogShow(errorCode: Int, url: String?) {
            try {
                val params = BasicFunctionReportParams("web_view", "ssl_error_dialog_show")
                params.setSubName("web_view_ssl_error")
                params.setExceptionCode(errorCode.toString())
                params.setExtraMessage(url)
                BaseReporter.reportBasicFunctionData(params)
                LogUtils.info("SslErrorHelper", "reportSslErrorDialogShow: url=$url, code=$errorCode")
            } catch (t: Exception) {
                LogUtils.errorWithThrowable("SslErrorHelper", "reportSslErrorDialogShow error", t)
            }

        }
    }

    class Factory {
        companion object {
            /**
             * FragmentActivity is itself a LifecycleOwner, so a non-null activity stops the loop
             * at once; only a null activity gives a helper with no lifecycle.
             */
            fun create(activity: FragmentActivity?): SslErrorDialogHelper {
                var ctx: Context? = activity
                var lifecycle: Lifecycle? = null
                while (ctx != null) {
                    if (ctx is LifecycleOwner) {
                        lifecycle = ctx.lifecycle
                        break
                    } else if (ctx is ContextWrapper) {
                        ctx = ctx.baseContext
                    } else {
                        break
                    }
                }
                return SslErrorDialogHelper(lifecycle)

            }
        }

    }
}
