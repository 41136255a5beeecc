/*
 * Holds one play's stall report. The identifying fields and the bean are fixed at construction.
 * The loading records and the player type are attached afterwards through setters, so until those
 * setters run, either getter may return null. The bean is shared by reference, as in the other
 * report holders.
 */
package com.vivo.playengine.model;

import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.report.MediaLoadingInfo;

/** The stall report of a play: the player's loading (buffering) records and which player ran. */
public class ReportPlayStuckInfo {
    private final String traceId;
    private final boolean useProxy;
    private final boolean usePlayerSwap;
    private final boolean live;
    private final SinglePlayerFullBean fullBean;
    /**
     * Not final and starts null; a report handed on before setMediaLoadingInfo runs carries no
     * loading records.
     */
    private MediaLoadingInfo mediaLoadingInfo;
    /**
     * Also null until setPlayerType is called, so readers must handle an unset type.
     */
    private Constants.PlayerType playerType;

    /**
     * The argument order here puts live before fullBean, while ReportFullPlayInfo takes fullBean
     * before live. The three booleans sit side by side, so a call with them swapped still
     * compiles.
     */
    public ReportPlayStuckInfo(String traceId, boolean useProxy, boolean usePlayerSwap,
            boolean live, SinglePlayerFullBean fullBean) {
        this.traceId = traceId;
        this.useProxy = useProxy;
        this.usePlayerSwap = usePlayerSwap;
        this.live = live;
        this.fullBean = fullBean;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public boolean isUsePlayerSwap() {
        return usePlayerSwap;
    }

    public boolean isLive() {
        return live;
    }

    public SinglePlayerFullBean getFullBean() {
        return fullBean;
    }

    public MediaLoadingInfo getMediaLoadingInfo() {
        return mediaLoadingInfo;
    }

    public void setMediaLoadingInfo(MediaLoadingInfo mediaLoadingInfo) {
        this.mediaLoadingInfo = mediaLoadingInfo;
    }

    public Constants.PlayerType getPlayerType() {
        return playerType;
    }

    public void setPlayerType(Constants.PlayerType playerType) {
        this.playerType = playerType;
    }
}
