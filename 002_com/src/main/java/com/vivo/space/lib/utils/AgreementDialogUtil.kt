/*
 * Builds and shows the privacy agreement dialog and keeps one process-wide flag so that it is not
 * shown twice. createAgreementDialog builds the dialog through RecallDialogHelper, putting
 * AgreeClickListener on the positive button and DisagreeClickListener on the negative one. All of
 * these share a single Ref holder that is filled only after the buttons are set, so the listeners
 * read the dialog at click time. When browse style is disabled, the two public show methods skip
 * the dialog and call the callback directly. Otherwise they attach the dismiss, cancel and show
 * listeners and pass the dialog to applyButtonStyle, which sets dialogShowing.
 */
package com.vivo.space.lib.utils

import android.content.Context
import android.content.DialogInterface
import app.device.SystemInfoUtils
import app.ui.DialogUtils
import com.torviria.widget.dialog.u_2
import com.vivo.space.forum.activity.fragment.DialogActionListener
import com.vivo.space.lib.R
import com.vivo.space.lib.sp.LibPreferences
import kotlin.jvm.internal.Ref
import privacy.PrivacyReporter
import privacy.RecallDialogHelper

object AgreementDialogUtil {
    // 防重复弹窗标志
    private var dialogShowing = false

    private fun createAgreementDialog(context: Context, isAgree: Boolean, callback: AgreementCallback? = null, source: String? = null, vararg args: Any, agreeCallback: OnAgreeCallback? = null,
    ): u_2? {
        // 上报隐私弹窗曝光
        PrivacyReporter.reportPrivacyEx("3")
        // 弹窗引用，供按钮回调使用
        val dialogRef = Ref.ObjectRef<u_2?>()
        // DialogHolderListener gets the same dialogRef, so it can hide or show the dialog that is
        // only assigned further down.
        val privacyHandler = RecallDialogHelper(DialogHolderListener(dialogRef))
        val builder = privacyHandler.buildDialog(context)

        builder.setPositiveButton(R.string.space_lib_agree, AgreeClickListener(
            agreed = isAgree,
            agreeCallback = agreeCallback,
            context = context,
            source = source,
            args = args,
            dialogRef = dialogRef,
            disagreeCallback = callback,
        ))

        builder.setNegativeButton(R.string.space_lib_disagree, DisagreeClickListener(
            isAgree,
            dialogRef,
            callback),
        )

        // This is assigned after both buttons are set up, so the listeners find a non-null element
        // when clicked unless create returned null.
        dialogRef.element = builder.create()

        dialogRef.element?.apply {
            setCanceledOnTouchOutside(false)
        }

        dialogRef.element?.m(DialogActionListener(dialogRef, callback))

        return dialogRef.element
    }

    // 设置确认按钮样式
    private fun applyButtonStyle(dialog: u_2) {
        // A second call while the flag is still set returns before any styling, so that dialog
        // never reaches DialogUtils.showDialogWithColors.
        if(dialogShowing) return
        dialogShowing = true

        DialogUtils.showDialogWithColors(dialog, false)

        val confirmBtn = dialog.f(DialogInterface.BUTTON_POSITIVE)

        confirmBtn?.y(3)
        confirmBtn?.O(dialog.context.resources.getColor(R.color.white))
        confirmBtn?.A(
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                dialog.context.resources.getColor(R.color.color_F0B419)
            } else {
                dialog.context.resources.getColor(R.color.color_415fff)
            },
        )
    }

    // 同意回调
    interface OnAgreeCallback {
        fun onAgree(context: Context, source: String?, vararg args: Any)
    }

    // 同意/拒绝回调
    interface AgreementCallback {
        fun onPositive()

        fun onNegative()
    }

    // 释放弹窗显示状态标志
    @JvmStatic
    fun releaseShowFlag() {dialogShowing = false}

    @JvmStatic
    fun showPrivacyDialog(
        context: Context,
        source: String?,
        args: Array<Any>,
        callback: OnAgreeCallback
    ) {
        if (!LibPreferences.getInstance().isBrowseStyleEnabled()) {
            // With browse style off, onAgree runs at once and no dialog is built.
            callback.onAgree(context, source, args)
            return
        }
        val dialog = createAgreementDialog(
            context,
            true,
            source = source,
            args = *args,
            agreeCallback = callback
        )
        dialog?.run {
            setOnDismissListener(DialogDismissNotifier())
            setOnCancelListener(DialogCancelNotifier())
            setOnShowListener(DialogShowNotifier())
            applyButtonStyle(this)
        }
    }

    @JvmStatic
    fun showPrivacyDialogWithCallback(context: Context, callback: AgreementCallback) {
        if (!LibPreferences.getInstance().isBrowseStyleEnabled()) {
            // On this path the fallback is onNegative, not onPositive.
            callback.onNegative()
            return
        }
        val dialog = createAgreementDialog(
            context,
            false,
            callback = callback
        )
        dialog?.run {
            setOnDismissListener(DialogDismissReceiver())
            setOnCancelListener(DialogCancelReceiver())
            setOnShowListener(DialogShowReceiver())
            applyButtonStyle(this)
        }
    }

    @JvmStatic
    fun setShowFlag() {
        dialogShowing = true
    }

    @JvmStatic
    fun unsetShowFlag() {
        dialogShowing = false
    }

    @JvmStatic
    fun markShowing() {
        dialogShowing = true
    }

    @JvmStatic
    fun markNotShowing() {
        dialogShowing = false
    }

    @JvmStatic
    fun clearShowFlag() {
        dialogShowing = false
    }


    @JvmStatic
    fun resetShowFlag() {
        dialogShowing = false
    }
}
