package com.vivo.playengine.model.report;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the engine collects about one playback of a single player for its report: ids,
 * timings, the video's format, stalls, states and errors.
 */
public class SinglePlayerFullBean {
    public String contentId;
    public String traceId;
    public int position;
    public boolean isExit;
    public boolean isPreload;
    public boolean isPlayCompleted;
    public int isPlay;
    public long prepareAsyncTime;
    public long firstStartPlayTime;
    public long firstRenderTime;
    public long leaveDuration;
    public int startCurrentPosition;
    public long cacheSizeWhenOpen;
    /** "1" when the play went through the cache proxy, "0" when it used the origin player. */
    public String useProxy;
    public int replaceSurfaceCount;

    public long cBitrate;
    public String cVideoFormat;
    public String cAudioFormat;
    public int cWidth;
    public int cHeight;
    public int cFps;

    public int catonTime;
    public int catonCount;
    public int catonTime1s;
    public int catonCount1s;
    public int catonTimeSeek1s;
    public int catonCountSeek1s;
    public int catonTimeNoSeek1s;
    public int catonCountNoSeek1s;
    public int catonTimeReplay1s;
    public int catonCountReplay1s;

    public List<PlayerStateBean> playerSdkStateBeans = new ArrayList<>();
    public List<String> errorMsgs = new ArrayList<>();
    public PlayerSdkAVBean playerSdkAVBean = new PlayerSdkAVBean();
    public PlayerSdkProxyBean playerSdkProxyBean = new PlayerSdkProxyBean();
    public NetSpeedBean netSpeedBean = new NetSpeedBean();
}
