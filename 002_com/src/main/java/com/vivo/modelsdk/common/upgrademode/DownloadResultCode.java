/*
 * Outcome of one upgrade task, a numeric code plus a message, that BaseUpgrade logs, reports and
 * hands to the listener.
 */
package com.vivo.modelsdk.common.upgrademode;

public final class DownloadResultCode {
    int code;
    String message;

    DownloadResultCode(int i, String msg) {
        this.code = i;
        this.message = msg;
    }

    public final int getCode() {
        return code;
    }



    /**
     * Integer division puts 1000 to 1999 in the success band: 1001/1000 is 1, while 2207/1000 is
     * 2.
     */
    public final boolean isSuccess() {
        return code / 1000 == 1;
    }

    @Override
    public final String toString() {
        return "DownloadResultCode{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                '}';
    }

}
