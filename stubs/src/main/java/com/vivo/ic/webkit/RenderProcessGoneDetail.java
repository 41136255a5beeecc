package com.vivo.ic.webkit;

/** Stand-in for the maker's web view SDK renderer exit detail (com.vivo.ic.webkit.RenderProcessGoneDetail). */
public class RenderProcessGoneDetail {
    private final android.webkit.RenderProcessGoneDetail detail;

    public RenderProcessGoneDetail(android.webkit.RenderProcessGoneDetail detail) {
        this.detail = detail;
    }

    public boolean didCrash() {
        return detail != null && detail.didCrash();
    }

    public int rendererPriorityAtExit() {
        return detail == null ? 0 : detail.rendererPriorityAtExit();
    }

    @Override
    public String toString() {
        return "RenderProcessGoneDetail{didCrash=" + didCrash() + "}";
    }
}
