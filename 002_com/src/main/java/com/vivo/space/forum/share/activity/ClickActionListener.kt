/*
 * Routes a view click to one of four actions chosen by kind, casting target and payload to the
 * types that action needs. Kind 0 opens the cover crop screen for the URI in a shared holder. Kind
 * 1 opens the vote screen. Kind 2 forwards a live comment tap and reports a trace event. Any other
 * kind reports a shop button click. Each kind must be paired with matching target and payload
 * types, because every branch casts without checking first.
 */
package com.vivo.space.forum.share.activity

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.share.fragment.ShareTextFragment
import com.vivo.space.live.controller.LiveCommentController
import com.vivo.space.live.controller.LiveCommentActionCallback
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.shop.classify.uibean.ShopButtonUIBean
import com.vivo.space.shop.classify.viewholder.ShopButtonViewHolder
import kotlin.jvm.internal.Ref

public class ClickActionListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The holder is shared with CoverImageLoadCallback, which fills it with the first
                // loaded file's URI, so the value is read at click time rather than when this
                // listener was built.
                val ref: Ref.ObjectRef<Uri?> = target as Ref.ObjectRef<Uri?>
                val act: ForumSelectLongTextCoverActivity =
                    payload as ForumSelectLongTextCoverActivity
                val source: Uri? = ref.element
                // A click before any image has loaded finds a null URI and does nothing.
                if (source == null)
                    return
                ForumSelectLongTextCoverActivity.openCropActivity(act, source)
            }

            1 -> {
                val activity: FragmentActivity = payload as FragmentActivity
                val fragment: ShareTextFragment = target as ShareTextFragment
                ShareTextFragment.openVoteActivity(activity, fragment)
            }

            2 -> {
                val controller: LiveCommentController = target as LiveCommentController
                val listener: LiveCommentActionCallback? =
                    controller.commentHelper
                val comment: LiveCommentItemDelegate.LiveCommentDto =
                    payload as LiveCommentItemDelegate.LiveCommentDto
                // The callback is optional; when the controller has none, the tap is still
                // reported below.
                listener?.onCommentTapped(comment, false)
                val hashMap: HashMap<String, String?> = HashMap()
                // Missing ids and room info become empty strings, so every key is present in the
                // report; liveTimes is sent under video_id.
                hashMap.put("user_id", comment.commentOpenId ?: "")
                hashMap.put(
                    "video_id",
                    controller.liveRoom?.getRoomInfo()?.liveTimes ?: ""
                )
                hashMap.put(
                    "id", controller.liveRoom?.getRoomInfo()?.roomId ?: ""
                )
                hashMap.put("button", 2.toString())
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1, "233|031|01|077", hashMap
                )
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, so an unexpected kind casts target
                // to ShopButtonViewHolder and throws ClassCastException if it is anything else.
                val holder: ShopButtonViewHolder = target as ShopButtonViewHolder
                val dto: ShopButtonUIBean = payload as ShopButtonUIBean
                ShopButtonViewHolder.reportButtonClick(holder, dto)
            }
        }
    }
}
