/*
 * Handles a click on the agreement dialog's positive button. For two particular app store channel
 * keys, it first asks the top activity to register an account if that activity implements
 * AccountRegisterable. Both branches then call PrivacyHandler.handleAgreePrivacy(true, true),
 * report click "3"/"4" and dismiss the dialog held in the shared dialogRef. The agreed flag
 * decides what else runs: either agreeCallback.onAgree plus a "close" event on the
 * close_login_window channel, or disagreeCallback.onNegative.
 */
package com.vivo.space.lib.utils

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import app.lifecycle.ActivityStack
import account.AccountRegisterable
import com.torviria.widget.dialog.u_2
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AgreementDialogUtil.AgreementCallback
import com.vivo.space.lib.utils.AgreementDialogUtil.OnAgreeCallback
import kotlin.jvm.internal.Ref
import permission3.PrivacyHandler
import privacy.PrivacyReporter

internal class AgreeClickListener(
    private val agreed: Boolean,
    private val agreeCallback: OnAgreeCallback?,
    private val context: Context,
    private val source: String?,
    private val args: Array<out Any>,
    private val dialogRef: Ref.ObjectRef<u_2?>,
    private val disagreeCallback: AgreementCallback?,
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        LibPreferences.getInstance()
        val channelKey = AppInfoUtils.getAppStoreKey()

        if (TextUtils.equals("xiaomi", channelKey) || TextUtils.equals("baidu", channelKey)) {
            // This local shadows the constructor's context, so only the current top activity is
            // checked here.
            val context = ActivityStack.getInstance().getTopActivity()

            if (context is AccountRegisterable) {
                (context as AccountRegisterable).registerAccountForExtremeSimpleStyle()
            }
        }

        if (agreed) {
            agreeCallback?.onAgree(context, source, args)
            PrivacyHandler.handleAgreePrivacy(true, true)
            PrivacyReporter.reportPrivacyClick("3", "4")
            LiveDataBus.EventBusHolder.getInstance().getChannel("close_login_window").postValue("close")
            dialogRef.element?.dismiss()
        } else {
            // Here the dialog is dismissed before onNegative runs, which is the reverse of the
            // agreed branch, where the callback runs first.
            dialogRef.element?.dismiss()
            PrivacyHandler.handleAgreePrivacy(true, true)
            disagreeCallback?.onNegative()
            PrivacyReporter.reportPrivacyClick("3", "4")
        }
    }
}
