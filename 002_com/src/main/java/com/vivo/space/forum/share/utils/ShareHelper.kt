/*
 * Turns an incoming Android share intent into a ShareMomentUIBean for the moment editor.
 * buildShareBean reads the action and MIME type, takes text from EXTRA_TEXT and image URIs from
 * EXTRA_STREAM, and passes the URIs to toPickedMediaList. That method resolves each URI to a local
 * file path and wraps it as a PickedMedia. isInAppDataDir keeps plain file URIs that point into
 * the app's own data directory out of the list.
 */
package com.vivo.space.forum.share.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity
import com.vivo.space.forum.share.fragment.ShareMomentFragment
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import app.media4.MediaUtils
import app.fileio.FileIo
import app.ui.DialogUtils
import java.io.File

object ShareHelper {

    /**
     * 根据分享的Intent创建ShareBean
     */

    fun buildShareBean(activity: ShareMomentAndTextActivity,
        intent: Intent): ShareMomentFragment.ShareMomentUIBean? {
        val action = intent.action
        val type = intent.type
        ForumExtend.handleVideoRoute("action $action type $type", "ShareHelper")

        val action1: String? = intent.action
        val type1: String? = intent.type
        ForumExtend.handleVideoRoute("action $action1 type $type1", "ShareHelper")

        // Only ACTION_SEND or ACTION_SEND_MULTIPLE with a non-empty MIME type produces a bean;
        // anything else returns null.
        if ((Intent.ACTION_SEND == action1 || Intent.ACTION_SEND_MULTIPLE == action1) && !type1.isNullOrEmpty()) {
            val bean = ShareMomentFragment.ShareMomentUIBean()
            ForumExtend.handleVideoRoute("bean = $bean", "ShareHelper")
            if ("text/plain" == type) {
                bean.summary = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
            } else if (Intent.ACTION_SEND == action) {
                if (type?.startsWith("image/") == true || type?.startsWith("*/*") == true) {
                    val imageListTemp = listOf(
                        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    )
                        .toPickedMediaList(activity)
                    ForumExtend.handleVideoRoute("imageList1 = $imageListTemp", "ShareHelper")

                    if (imageListTemp.isNotEmpty()) {
                        bean.sharedImageList.addAll(imageListTemp)
                    }
                    bean.summary = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
                }
            } else {
                if (type?.startsWith("image/") == true || type?.startsWith("*/*") == true) {
                    val imageListTemp = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                        .toPickedMediaList(activity)
                    ForumExtend.handleVideoRoute("imageList1 = $imageListTemp", "ShareHelper")

                    if (imageListTemp.isNotEmpty()) {
                        bean.sharedImageList.addAll(imageListTemp)
                    }
                }
            }
            ForumExtend.handleVideoRoute("bean1 = $bean", "ShareHelper")
            return bean
        }

        return null
    }

    /**
     * A null receiver list gives an empty list. mapNotNull drops null URIs and URIs whose path
     * resolves to null, so the result can be shorter than the input.
     */
    private fun List<Uri?>?.toPickedMediaList(activity: ShareMomentAndTextActivity): List<PickedMedia> {
        val root = FileIo.getBasePath()
        return this?.mapNotNull { u ->
            var picked: PickedMedia? = null
            if (u != null) {
                val s = u.toString()
                if (!TextUtils.isEmpty(s)) {
                    val path: String? = if (s.startsWith("file")) {
                        u.path?.takeUnless { isInAppDataDir(activity, it) }
                    } else if (s.startsWith("content://media")) {
                        MediaUtils.getRealPath(activity, u)
                    } else if (s.contains("^content:\\/\\/\\d+@media".toRegex())) {
                        MediaUtils.getRealPath(activity, u)
                    } else if (s.startsWith("content")) {
                        var fi = DialogUtils.getRealPathFromProvider(
                            root,
                            u.toString()
                        )
                        // On Android P and later, a provider lookup that returns the URI string
                        // unchanged counts as unresolved, and the content is copied to a file with
                        // saveUriToFile instead.
                        if (!TextUtils.isEmpty(u.toString()) && (u.toString() == fi) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // 解析结果仍是原uri时, 改用其他方式获取路径
                            fi =
                                ForumCommonUtils.saveUriToFile(activity, u)
                        }
                        fi
                    } else {
                        ""
                    }
                    path?.let {
                        picked = ForumExtend.createPickedMedia(u, it)
                        // isSemiLivePhoto is always the opposite of enableLivePhoto, and live
                        // photo volume starts off.
                        picked!!.isSemiLivePhoto = !MediaUtils.isLivePhoto(activity, u)
                        picked!!.enableLivePhoto = MediaUtils.isLivePhoto(activity, u)
                        picked!!.enableLivePhotoVolume = false
                    }
                }
            }
            picked
        } ?: emptyList()
    }

    /**
     * Both paths are made canonical, so '..' segments or symlinks cannot make a path inside the
     * data directory look as if it were outside. Adding the separator stops a sibling such as
     * '/data/app10/f' from matching the data directory '/data/app1'. If either path fails to
     * resolve, the result is true, so the file is skipped.
     */
    private fun isInAppDataDir(activity: ShareMomentAndTextActivity, path: String): Boolean {
        return runCatching {
            val dataDir = File(activity.applicationInfo.dataDir).canonicalPath
            val target = File(path).canonicalPath
            target == dataDir || target.startsWith(dataDir + File.separator)
        }.getOrDefault(true)
    }
}
