/*
 * Binds one live-room comment row in a multitype list and defines the comment data that travels to
 * it. onBindView sets the row's top margin and applies the one-shot hideMsg flag. It then reads
 * the live-started and pending-room state from the optional controller and passes the item and
 * both flags to the row view's bind. LiveCommentDto crosses component boundaries as a Parcelable,
 * so writeToParcel and LiveCommentDtoCreator.createFromParcel must keep the same field order and
 * encodings; it is also marked Serializable. LiveCommentType names the sender role and is
 * parcelled by its enum name.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.entity.LiveMemberFace
import com.vivo.space.live.view.LiveCommentItemViewLayout
import java.io.Serializable

/**
 * 直播评论列表item
 *
 * @param [controller] 直播间接口

 */
class LiveCommentItemDelegate(private val controller: LiveRoomInfoProvider?) :
    ViewDelegate<LiveCommentItemDelegate.LiveCommentDto, LiveCommentItemViewLayout>() {
    companion object{
        private const val TAG = "LiveCommentItemDelegate"
    }

    /**
     * Creates the row view with no attribute set. Its layout params come from the parent list, and
     * onBindView expects them to be margin params.
     */
    override fun onCreateView(context: Context): LiveCommentItemViewLayout {
        return LiveCommentItemViewLayout(context, null)
    }

    override fun onBindView(view: LiveCommentItemViewLayout, item: LiveCommentDto) {
        LogUtils.d(TAG, "onBindView item = $item")
        // For the row at layout position 0 the top margin is 6dp, otherwise 9dp. It is set on every bind
        // because recycled views keep the margin from their previous item.
        val itemMargin = if (view.layoutPosition == 0) {
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen6dp, view.context)
        } else {
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen9dp, view.context)
        }
        // The cast assumes the parent supplies MarginLayoutParams and throws ClassCastException
        // for any other kind. Assigning the params back requests a new layout, which applies the
        // changed margin.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = itemMargin
        view.layoutParams = layoutParams
        // hideMsg is consumed on bind. When it is set, the row still takes its space but is drawn
        // invisible, and the flag is cleared on the item. For example, a bind with hideMsg=true
        // makes the row INVISIBLE and sets hideMsg to false, so the next bind of the same item
        // makes it VISIBLE.
        if (!item.hideMsg) {
            view.rootLayout.visibility = View.VISIBLE
        } else {
            item.hideMsg = false
            view.rootLayout.visibility = View.INVISIBLE
        }
        // With no controller, both flags fall back to false: the live is treated as not started
        // and the room as not pending.
        val isLiveStarted = controller?.isLiveStarted() ?: false
        val roomInfo = controller?.getRoomInfo()
        // isHoliday is true only when room info exists and reports the room as pending.
        val isHoliday = roomInfo != null && roomInfo.isRoomPending
        view.bind(item, isLiveStarted, isHoliday)
    }

    /**
     * The defaults make every field optional. String fields start empty but may hold null, which
     * writeString and readString carry through unchanged.
     */
    data class LiveCommentDto(
        var content: String? = "",
        //昵称
        var authorName: String? = "",
        var avatar: String? = "",
        var liveCommentType: LiveCommentType = LiveCommentType.Other,
        var commentOpenId: String? = "",
        var vivoId: String? = "",
        var official: Int = 0,
        //手机号
        var maskPhoneNum: String? = "",
        var memberLevel: Int = 0,
        var replyOpenId: String? = "",
        var replyAuthorName: String? = "",
        var replyMaskPhoneNum: String? = "",
        var replyOfficial: Int = 0,
        var commentId: String? = "",
        var nameColor: Int = 0,
        var hideMsg: Boolean = false,
        var bubbleCode: String? = "",
        var netMemberFace: LiveMemberFace? = null,
        var isShowBottomReply: Boolean = false,
        var isShopBannerShow: Boolean = false
    ) : Parcelable, Serializable {

        companion object {
            /**
             * JvmField exposes CREATOR as a plain static field, which is where Android's
             * Parcelable machinery looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<LiveCommentDto> = LiveCommentDtoCreator()
        }

        class LiveCommentDtoCreator : Parcelable.Creator<LiveCommentDto> {
            /**
             * Fields are read in exactly the order writeToParcel writes them. Changing one side
             * without the other shifts every later value.
             */
            override fun createFromParcel(source: Parcel): LiveCommentDto {
                val content = source.readString()
                val authorName = source.readString()
                val avatar = source.readString()
                // The type is parcelled as its enum name. A null name fails at the !! check, and
                // an unknown name makes valueOf throw IllegalArgumentException.
                val liveCommentType = LiveCommentType.valueOf(source.readString()!!)
                val openId = source.readString()
                val vivoId = source.readString()

                val official = source.readInt()
                val mobileNumber = source.readString()
                val memberLevel = source.readInt()
                val replyOpenId = source.readString()
                val replyAuthorName = source.readString()
                val replyMobileNumber = source.readString()
                val replyOfficial = source.readInt()

                val commentId = source.readString()
                val nameColor = source.readInt()
                // Booleans travel as ints, and any non-zero value reads as true.
                val hideMsg = source.readInt() != 0
                val bubbleCode = source.readString()
                // A leading int marks whether a member face follows. A 0 means null with no face
                // data written; any other value means the face's own parcel data comes next.
                val netMemberFace = if (source.readInt() == 0) {
                    null
                } else {
                    LiveMemberFace.CREATOR.createFromParcel(source)
                }
                val isShowBottomReply = source.readInt() != 0
                val isShopBannerShow = source.readInt() != 0
                return LiveCommentDto(
                    content,
                    authorName,
                    avatar,
                    liveCommentType,
                    openId,
                    vivoId,
                    official,
                    mobileNumber,
                    memberLevel,
                    replyOpenId,
                    replyAuthorName,
                    replyMobileNumber,
                    replyOfficial,
                    commentId,
                    nameColor,
                    hideMsg,
                    bubbleCode,
                    netMemberFace,
                    isShowBottomReply,
                    isShopBannerShow
                )
            }

            override fun newArray(size: Int): Array<LiveCommentDto?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Lists only a subset of the fields and shows the member face only through getFaceRes. The
         * open ids, phone fields, vivoId and the two show flags therefore never appear in output
         * such as the onBindView log.
         */
        override fun toString(): String {
            return "LiveCommentDto(content='$content', authorName='$authorName', avatar='$avatar', " +
                "liveCommentType='$liveCommentType', official='$official', memberLevel='$memberLevel', " +
                "replyAuthorName='$replyAuthorName', replyOfficial='$replyOfficial', commentId='$commentId', " +
                "nameColor='$nameColor', hideMsg='$hideMsg', bubbleCode='$bubbleCode' " +
                "memberFace.url='${netMemberFace?.getFaceRes()}')"
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
            dest.writeString(authorName)
            dest.writeString(avatar)
            dest.writeString(liveCommentType.name)
            dest.writeString(commentOpenId)
            dest.writeString(vivoId)

            dest.writeInt(official)
            dest.writeString(maskPhoneNum)
            dest.writeInt(memberLevel)
            dest.writeString(replyOpenId)
            dest.writeString(replyAuthorName)
            dest.writeString(replyMaskPhoneNum)
            dest.writeInt(replyOfficial)

            dest.writeString(commentId)
            dest.writeInt(nameColor)
            dest.writeInt(if (hideMsg) 1 else 0)
            dest.writeString(bubbleCode)
            // The local copy lets the smart cast work on the mutable property.
            val netMemberFace = this.netMemberFace
            // Writes the presence flag 1 followed by the face data, or just 0. createFromParcel
            // reads this flag before deciding whether to read a face.
            if (null != netMemberFace) {
                dest.writeInt(1)
                netMemberFace.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            dest.writeInt(if (isShowBottomReply) 1 else 0)
            dest.writeInt(if (isShopBannerShow) 1 else 0)
        }

    }

    /**
     * 角色
     * Notice:房间消息;<br></br>
     * Mine:自己发送的消息;<br></br>
     * Other:其他用户发送的消息;<br></br>
     * Host:主播发送的消息;<br></br>
     * Official:官方发送的消息;<br></br>
     */
    enum class LiveCommentType {
        /**
         * Parcels store only the constant names, not their order. Renaming a constant makes
         * parcels that carry the old name fail in valueOf.
         */
        Notice, Mine, Other, Host, Official
    }
}
