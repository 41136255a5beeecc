/*
 * Pairs a result code with a message. afterDownload treats 0 as success and 5 as cancelled, and
 * passes every other code to onDownloadError. toString gives, for example, DownloadState{code=0,
 * msg='success'}.
 */
package com.vivo.modelsdk.common.upgrademode.download;

public final class DownloadState {
    private int code;
    private String message;

    public DownloadState(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DownloadState{code=").append(this.code).append(", msg='");
        sb.append(this.message).append("'}");
        return sb.toString();
    }
}
