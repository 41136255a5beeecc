package com.vivo.space.live.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.forum.entity.RoomInfoVO;
import com.vivo.space.lib.utils.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run while the launching page is alive, before the live room opens: the room's cover picture is
 * loaded into the image cache, so the room shows it at once while the stream starts.
 */
public final class LiveRoomEntryTask implements Function0<Unit> {
    private final Context context;
    private final NewLiveRoomInfo info;
    private final int position;

    public LiveRoomEntryTask(Context context, NewLiveRoomInfo info, int position) {
        this.context = context;
        this.info = info;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        RoomInfoVO roomInfo = info.getRoomInfoVO();
        String cover = roomInfo != null ? roomInfo.getLiveCoverPicUrl() : null;
        LogUtils.debug("LiveRoomEntryTask", "room " + info.getRoomId() + " position " + position + " cover " + cover);
        if (cover != null && !cover.isEmpty()) {
            Glide.with(context).load(cover).preload();
        }
        return Unit.INSTANCE;
    }
}
