/*
 * Wraps a download library DownloadInfo and exposes its id, file name and app extra fields,
 * reading and writing extra two and three as integers.
 */
package im.download;

import app.util4.VivoLog;
import com.vivo.ic.dm.DownloadInfo;

public final class DownloadInfoWrapper {
    public DownloadInfo info;

    public DownloadInfoWrapper(DownloadInfo downloadInfo) {
        this.info = downloadInfo;
    }

    public final String getFileName() {
        return this.info.getFileName();
    }

    /**
     * Parses extra three as an int; a null or non-numeric value is logged and yields 0, so "12"
     * gives 12 and "abc" gives 0.
     */
    public final int getExtraThree() {
        int downloadOffset = 0;
        try {
            downloadOffset = Integer.valueOf(this.info.getAppExtraThree()).intValue();
            return downloadOffset;
        } catch (Exception e) {
            VivoLog.error("IMDownloadInfo", e.getMessage());
            return downloadOffset;
        }
    }

    public final String getExtraOne() {
        return this.info.getAppExtraOne();
    }

    public final long getId() {
        return this.info.getId();
    }

    /**
     * Uses the same parsing as getExtraThree, so any failure is logged and returns 0.
     */
    public final int getExtraTwo() {
        int downloadOffset = 0;
        try {
            downloadOffset = Integer.valueOf(this.info.getAppExtraTwo()).intValue();
            return downloadOffset;
        } catch (Exception e) {
            VivoLog.error("IMDownloadInfo", e.getMessage());
            return downloadOffset;
        }
    }

    /**
     * Stored as a decimal string, which getExtraTwo parses back.
     */
    public final void setExtraTwo(int value) {
        this.info.setAppExtraTwo(String.valueOf(value));
    }
}
