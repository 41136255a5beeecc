/*
 * Holds one forum chat message as an immutable value and exposes it through the ForumMessage
 * interface. Each interface getter reads a constructor field directly, except name and count,
 * which are always an empty string and zero. Equality and copy cover all eight properties.
 */
package forum

import api.model.ForumMessage
import location.LocationInfo

data class ForumMessageImp(
    /**
     * 消息来源用户
     */
    val fromUser: String?,

    /**
     * 消息目标用户
     */
    val toUser: String?,

    /**
     * 消息序列号
     */
    private val serverMsgID: Long,

    /**
     * 服务器时间戳
     */
    val timeStamp: Long,

    /**
     * 消息的内容
     */
    val content: String?,

    private val messageType: Int,

    val pictureReceiveData: LocationInfo?,

    val riskCode: Int
) : ForumMessage {
    override fun getTimestamp(): Long {
        return serverMsgID
    }

    override fun getType(): Int {
        return messageType
    }

    override fun getPeerId(): String? {
        return fromUser
    }

    override fun getToken(): String? {
        return toUser
    }

    override fun getName(): String? {
        return ""
    }

    override fun getCount(): Int {
        return 0
    }
}
