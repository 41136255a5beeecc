/*
 * Turns a system share intent (SEND or SEND_MULTIPLE) into post content. Plain text goes into the
 * post detail, and shared image streams become picked media appended to the bean. It reports
 * itself applicable only when the action matches and the intent carries a non-empty MIME type.
 */
package com.vivo.space.forum.share.helper

import android.content.Intent
import android.net.Uri
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.activity.AbsShareActivity.ShareUIBean
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.utils.LogUtils
import logging.concatLogs

public class SendIntentShareHelper<T : ShareUIBean> : ShareInfoInitializer<T>() {

    override fun shouldInit(params: ShareParams): Boolean {
        return if ("android.intent.action.SEND" == params.getIntent().action
            || "android.intent.action.SEND_MULTIPLE" == params.getIntent().action) {
            // A null or empty type gives false, so a share intent without a type is not handled
            // here.
            params.getIntent().type?.isNotEmpty() ?: false
        } else {
            false
        }
    }

    override fun initPostInfo(
        activity: AbsShareActivity<*, *>,
        bean: ShareUIBean,
        l: ShareParams
    ): ShareUIBean {
        val intent = l.getIntent()
        super.initPostInfo(activity, bean, l)
        bean.statSource = "5"

        val action: String? = intent.action
        val type: String? = intent.type
        val imageMedia = ArrayList<PickedMedia>()

        "action ".concatLogs(action, " type ", type, tag = "ShareInitHelper")
        // The action and type are tested again here, so a call on any other intent only does the
        // parent's work, sets statSource and appends an empty media list.
        if ("android.intent.action.SEND" == action || "android.intent.action.SEND_MULTIPLE" == action) {
            if (type != null && type.isNotEmpty()) {
                // text/plain is matched exactly for both SEND and SEND_MULTIPLE; a missing
                // EXTRA_TEXT sets an empty detail.
                if ("text/plain" == type) {
                    val stringExtra: String? = intent.getStringExtra(
                        Intent.EXTRA_TEXT
                    )
                    bean.detail = stringExtra ?: ""
                } else if ("android.intent.action.SEND" == action) {
                    if (type.startsWith("image/") || type.startsWith("*/*")) {
                        val imageUri: Uri? = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                        LogUtils.debug("ShareInitHelper", "imageUri= $imageUri")
                        val delImages = ShareInitHelper.convertUrisToMedia(activity, listOf(imageUri))
                        if (delImages.isNotEmpty()) {
                            imageMedia.addAll(delImages)
                        }
                    }
                } else {
                    if (type.startsWith("image/") || type.startsWith("*/*")) {
                        val imageUriList: ArrayList<Uri>? = intent.getParcelableArrayListExtra<Uri>(
                            Intent.EXTRA_STREAM
                        )
                        val delImages = ShareInitHelper.convertUrisToMedia(activity, imageUriList)
                        if (delImages.isNotEmpty()) {
                            imageMedia.addAll(delImages)
                        }
                    }
                }
            }
        }

        // Runs even when nothing was collected, passing an empty list.
        ShareInitHelper.appendPickedMedia(bean, imageMedia)
        return bean
    }

}
