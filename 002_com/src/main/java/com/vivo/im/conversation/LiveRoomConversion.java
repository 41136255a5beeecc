/*
 * Tracks which live room is current and whether a join is pending, and sends the change, join and
 * leave requests for it. The change and join calls record the room in the shared static state
 * before sending and wrap the caller's callback in LiveRoomSendCallback, whose replies read that
 * state through isPendingFor to decide on a delayed RetryJoinTask. Leaving clears the current
 * room. Invalid ids are reported straight to the callback with error code 1007 and no request is
 * sent.
 */
package com.vivo.im.conversation;

import android.text.TextUtils;

import im.callback.DelegatingSendCallback;
import im.callback.SendCallback;
import log.ImLogger;
import app.im.message.GroupRequest;
import app.im.message.RoomInfoRequest;
import app.im.message.RoomMessage;
import im.message.BaseMessage;
import im.message.ChatMessage;

/**
 * 直播间会话：切换、加入、离开直播间
 */
public final class LiveRoomConversion implements LiveRoomApi {

    /**
     * 当前room状态信息
     */
    public static final class RoomState {
        public String roomId;
        public boolean pending;
    }

    /**
     * Shared with LiveRoomSendCallback and RetryJoinTask; every accessor below is synchronized on
     * the class, so roomId and pending are read and written together.
     */
    public static volatile RoomState state = new RoomState();

    static {
        // Starts with no current room and nothing pending, so isPendingFor returns false until a
        // room is set and marked pending.
        state.roomId = "";
        state.pending = false;
    }


    /**
     * Only the current room can be marked; an empty id or any other room id is ignored.
     */
    public static synchronized void setPending(String id, boolean bol) {
        if (!TextUtils.isEmpty(id) && id.equals(state.roomId)) {
            state.pending = bol;
        }
    }


    /**
     * Returns the pending flag only when the given id is non-empty and differs from the current
     * room. Example: current "A", pending true gives isPendingFor("B") true, but isPendingFor("A")
     * and isPendingFor("") both false.
     */
    public static synchronized boolean isPendingFor(String roomId) {
        if (!TextUtils.isEmpty(roomId) && !roomId.equals(state.roomId)) {
            return state.pending;
        } else {
            return false;
        }
    }

    /**
     * Switching rooms always clears pending, so a flag set for the previous room never carries
     * over.
     */
    public static synchronized void setCurrentRoom(String id) {
        state.roomId = id;
        state.pending = false;
    }

    public static synchronized String getCurrentRoom() {
        return state.roomId;
    }

    @Override
    public int changeLiveRoom(String id, String type, String data, SendCallback callback) {
        // The wrapper lets replies to this request schedule a rejoin when the state is pending.
        DelegatingSendCallback proxyCallback = new LiveRoomSendCallback(callback);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            // Recorded before sending, so replies arriving later are compared against this room.
            setCurrentRoom(id);
            RoomInfoRequest roomInfoRequest = new RoomInfoRequest();
            roomInfoRequest.accountId = id;
            // The request's second slot (roomId, sent as avatarUrl) carries the account type.
            roomInfoRequest.roomId = type;
            roomInfoRequest.extra = data;
            roomInfoRequest.target = proxyCallback;
            // Timeout of 60000 ms, that is 60 seconds.
            roomInfoRequest.timeoutMillis = 60000;
            roomInfoRequest.send();
        } else {
            // Both id and type are required; otherwise the callback fails at once and the current
            // room stays unchanged.
            BaseMessage baseMessage = new ChatMessage();
            baseMessage.errCode = 1007;
            baseMessage.errMsg = "changeLiveRoom params error";
            proxyCallback.onFailure(baseMessage);
            ImLogger.logWarning("LiveRoomConversion", "changeLiveRoom params error 1007");
        }
        // Returns 0 both when the request is sent and when it is rejected, so errors reach the
        // caller only through the callback.
        return 0;
    }

    @Override
    public int joinLiveRoom(String id, String type, SendCallback callback) {
        DelegatingSendCallback proxyCallback = new LiveRoomSendCallback(callback);
        // Only the id is checked here; type may be empty.
        if (!TextUtils.isEmpty(id)) {
            setCurrentRoom(id);

            RoomMessage roomMessage = new RoomMessage(id, type, proxyCallback);
            roomMessage.timeoutMillis = 60000;
            roomMessage.send();
        } else {
            BaseMessage baseMessage = new ChatMessage();
            baseMessage.errCode = 1007;
            baseMessage.errMsg = "joinLiveRoom params error";
            proxyCallback.onFailure(baseMessage);
            ImLogger.logWarning("LiveRoomConversion", "joinLiveRoom params error");
        }
        return 0;
    }


    @Override
    public int leaveLiveRoom(String id, SendCallback callback) {
        // A plain DelegatingSendCallback, so replies to a leave never schedule a rejoin.
        DelegatingSendCallback proxyCallback = new DelegatingSendCallback(callback);
        if (!TextUtils.isEmpty(id)) {
            // Setting an empty room also clears pending, so a RetryJoinTask already queued finds
            // nothing pending and sends nothing.
            setCurrentRoom("");
            GroupRequest groupRequest = new GroupRequest();
            groupRequest.groupId = id;
            groupRequest.target = proxyCallback;
            groupRequest.timeoutMillis = 60000;
            groupRequest.send();
        } else {
            BaseMessage baseMessage = new ChatMessage();
            baseMessage.errCode = 1007;
            baseMessage.errMsg = "leaveLiveRoom params error";
            proxyCallback.onFailure(baseMessage);
            ImLogger.logWarning("LiveRoomConversion", "leaveLiveRoom params error 1007");
        }
        return 0;
    }

}
