/*
 * An immutable record of one finished or left play. The constructor fixes every field and the
 * getters only read them back. The bean is stored by reference, not copied, so later changes to
 * its public fields still show through getFullBean.
 */
package com.vivo.playengine.model;

import com.vivo.playengine.model.report.SinglePlayerFullBean;

/** The full-play report sent when a play ends or is left: the whole collected bean. */
public class ReportFullPlayInfo {
    private final String traceId;
    private final boolean useProxy;
    private final boolean usePlayerSwap;
    private final SinglePlayerFullBean fullBean;
    private final boolean live;

    /**
     * Nothing is checked here, so traceId and fullBean may arrive null and readers must allow for
     * that.
     */
    public ReportFullPlayInfo(String traceId, boolean useProxy, boolean usePlayerSwap,
            SinglePlayerFullBean fullBean, boolean live) {
        this.traceId = traceId;
        this.useProxy = useProxy;
        this.usePlayerSwap = usePlayerSwap;
        this.fullBean = fullBean;
        this.live = live;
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

    public SinglePlayerFullBean getFullBean() {
        return fullBean;
    }

    public boolean isLive() {
        return live;
    }
}
