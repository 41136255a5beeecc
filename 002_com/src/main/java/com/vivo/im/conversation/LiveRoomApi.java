/*
 * Declares the three live-room operations, each taking a room id and a send callback and returning
 * an int.
 */
package com.vivo.im.conversation;

import im.callback.SendCallback;

public interface LiveRoomApi {
    int changeLiveRoom(String id, String tag, String data, SendCallback callback);

    int joinLiveRoom(String id, String tag, SendCallback callback);

    int leaveLiveRoom(String id, SendCallback callback);

}
