package com.vivo.space.forum.utils

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.torviria.widget.dialog.j_2
import com.vivo.space.component.forumauth.ForumAuthRequest
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.lib.R as LibR

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder as DialogBuilder
import kotlinx.coroutines.launch
import logging.AppLogger
import app.dimen.ResourceUtils

/**
 * Shows the personal-page upgrade hint at most once, tracked by the "showPersonPageGuide" flag.
 */
object ForumPersonPageHintDialogController {
    @JvmStatic
    var dialog: j_2? = null
        private set

    @JvmStatic
    fun show(context: Context?) {
        if (context == null) {
            return
        }
        // No dialog is shown over a finishing activity.
        if (context is Activity && context.isFinishing) {
            return
        }
        // Skip when the user already opened their page or the guide was already shown.
        if (ForumSp.Companion.getInstance().getBoolean("intoMyPage", false)
            || ForumSp.Companion.getInstance().getBoolean("showPersonPageGuide", false)
        ) {
            return
        }
        context?.let {
            // Built once and reused until dismiss() clears the reference.
            if (dialog == null) {
                val builder = DialogBuilder(it, R.style.space_forum_dialog_alert_person_upgrade)
                builder.setTitle(
                    ResourceUtils.getString2(R.string.space_forum_up_dialog_title)
                )
                builder.setMessage(
                    ResourceUtils.getString2(R.string.space_forum_up_dialog_hint)
                )
                builder.setPositiveButton(
                    ResourceUtils.getString2(R.string.space_forum_up_dialog_pos_bt_hint),
                    UpgradeDialogPositiveListener()
                )
                builder.setNegativeButton(
                    ResourceUtils.getString2(R.string.space_forum_up_dialog_neg_bt_hint),
                    UpgradeDialogNegativeListener()
                )
                builder.icon = LibR.drawable.space_lib_manage_avatar_login

                dialog = builder.create()
            }
            dialog?.setOnShowListener(UpgradeDialogShowListener())

           (it as? LifecycleOwner)?.lifecycleScope?. launch {
               showMyAvatar(it)
            }

            // Flag is written before showing, so later calls return early even if show fails.
            ForumSp.Companion.getInstance().putBoolean("showPersonPageGuide", true)
            dialog?.show()

            return
        }
    }

    private suspend fun showMyAvatar(context: Context) {
        val response = ForumKotlinApiService.ServiceFactory.createBbsService().newForumAuth(ForumAuthRequest())
        if (response.isSuccess()) {
            val data = response.getData()
            // If the dialog was dismissed meanwhile, there is no view and nothing loads.
            val view = dialog?.f()
            if (view != null && data != null) {
                data.userInfo?.getAvatarUrl()?.let { url ->
                    Glide.with(context).asDrawable().load(url)
                        .listener(AvatarRequestListener()).transform(CircleCrop()).into(view)
                }
            }
        }
        // Errors are logged only when the response reports hasError.
        response.getErrorInfo()?.let { application ->
            if (response.hasError()) {
                AppLogger.error("ForumPersonPageHintDialogController", application.message.toString())
            }
        }
    }


    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        // Dropping the reference makes the next show() build a new dialog.
        dialog = null
    }
}
