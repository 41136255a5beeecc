package com.vivo.videoeditorsdk.render;

/**
 * Converts an HDR10+ (ST2084) video texture to SDR. The frame is tone mapped as HDR10, with the
 * static curve of HDRVideoRender; the per-scene tone map texture that callers pass as the last
 * argument of onRender (uploaded from the stream's HDR10+ metadata) is not sampled.
 */
public class HDR10PlusVideoRender extends HDRVideoRender {

    public HDR10PlusVideoRender() {
        super(true, COLOR_TRANSFER_ST2084);
    }
}
