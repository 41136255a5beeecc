/*
 * Gson model of one conversation record: eight JSON keys map to fields, but only channel type,
 * conversation state and sender name are read back.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class ConversationInfo {
    @SerializedName(value = "channelType")
    private String channelType;
    @SerializedName(value = "createTime")
    private String createTime;
    @SerializedName(value = "serviceUserConversationID")
    private String serviceUserConversationID;
    @SerializedName(value = "conversationState")
    private int conversationState;
    @SerializedName(value = "fromUserName")
    private String fromUserName;
    @SerializedName(value = "skill")
    private String skill;
    @SerializedName(value = "channelAccountCode")
    private String channelAccountCode;
    @SerializedName(value = "userId")
    private String userId;

    public String getChannelType() {
        return channelType;
    }

    public int getConversationState() {
        return conversationState;
    }

    public String getFromUserName() {
        return fromUserName;
    }

}
