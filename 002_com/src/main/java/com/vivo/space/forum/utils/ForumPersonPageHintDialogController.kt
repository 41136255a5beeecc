/*
 * Shows a one-time hint dialog about the personal page, then tries to put the user's avatar above
 * its title. show() returns early for a null or finishing context, or when either stored
 * preference flag is already true. Otherwise it builds the dialog once and caches it, records that
 * the guide was shown, starts the avatar load in the context's lifecycle scope, and shows the
 * dialog. dismiss() closes the cached dialog and drops it, so the next show() builds a new one.
 */
package com.vivo.space.forum.utils

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.realname.SignedRequestParams
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torviria.widget.dialog.u_2
import com.vivo.space.component.forumauth.ForumAuthInsService
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder as DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.dimen.ResourceUtils

object ForumPersonPageHintDialogController {
    /**
     * Holds the single cached dialog. show() sets it and dismiss() clears it, and Java callers
     * read it as a static.
     */
    @JvmStatic
    var dialog: u_2? = null
        private set

    @JvmStatic
    fun show(context: Context?) {
        if (context == null) {
            return
        }
        if (context is Activity && context.isFinishing) {
            return
        }
        // If the user has already opened the personal page, or this guide has already been shown,
        // no dialog appears.
        if (ForumSp.Companion.getInstance().getBoolean("intoMyPage", false)
            || ForumSp.Companion.getInstance().getBoolean("showPersonPageGuide", false)
        ) {
            return
        }
        context?.let {
            // An existing dialog is reused as it is, so a rebuild only happens after dismiss().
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
                builder.I(LibR.drawable.space_lib_manage_avatar_login)

                dialog = builder.create()
            }
            // The show listener is set again on every call, even when the dialog is reused.
            dialog?.setOnShowListener(UpgradeDialogShowListener())

           (it as? LifecycleOwner)?.lifecycleScope?. launch {
               // The avatar is only requested when the context is a LifecycleOwner, so the
               // coroutine stops with that owner's lifecycle.
               showMyAvatar(it)
            }

            // The flag is saved before showing, so any later call returns at the flag check above.
            ForumSp.Companion.getInstance().putBoolean("showPersonPageGuide", true)
            dialog?.show()

            return
        }
    }

    private suspend fun showMyAvatar(context: Context) {
        // The user's forum profile (the forum auth answer) gives the avatar shown above the title.
        val response = withContext(Dispatchers.IO) {
            // The request runs on the IO dispatcher; an exception is logged and turns into null,
            // which skips both branches below.
            try {
                ForumAuthInsService.instance.newForumAuth(SignedRequestParams()).execute()
            } catch (e: Exception) {
                AppLogger.error("ForumPersonPageHintDialogController", e.message.toString())
                null
            }
        }
        if (response != null && response.isSuccessful) {
            val data = response.body()?.data
            val view = dialog?.h()
            if (view != null && data != null) {
                // A load starts only for a non-null avatar URL; the image is cropped to a circle
                // and delivered to TitleIconTarget.
                data.user?.avatar?.let { url ->
                    Glide.with(context).asDrawable().load(url)
                        .listener(AvatarRequestListener()).transform(CircleCrop()).into(TitleIconTarget(view))
                }
            }
        } else if (response != null) {
            // Errors are logged only for a reply that reports one.
            AppLogger.error("ForumPersonPageHintDialogController", response.message().toString())
        }
    }

    /** Shows the loaded avatar above the dialog's title, in place of the default icon. */
    private class TitleIconTarget(private val title: TextView) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // setCompoundDrawables draws using the bounds already set, so the avatar is fixed to a
            // square of dp50 pixels here.
            val size = title.resources.getDimensionPixelSize(LibR.dimen.dp50)
            resource.setBounds(0, 0, size, size)
            // Placing the drawable in the top slot puts the avatar above the title text.
            title.setCompoundDrawables(null, resource, null, null)
        }

        /**
         * Nothing is removed from the title when the request is cleared, so the last avatar stays
         * in place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }


    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        // Dropping the reference makes the next show() build the dialog from scratch.
        dialog = null
    }
}
