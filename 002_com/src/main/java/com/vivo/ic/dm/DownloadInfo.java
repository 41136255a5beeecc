package com.vivo.ic.dm;

/**
 * One download task as the download listeners see it: its id, status code, the file it writes
 * and three free text fields the app stores with the task (the IM pictures keep their md5, kind
 * and offset there).
 */
public class DownloadInfo {
    private long id;
    private int status;
    private String fileName;
    private String uri;
    private String appExtraOne;
    private String appExtraTwo;
    private String appExtraThree;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getAppExtraOne() {
        return appExtraOne;
    }

    public void setAppExtraOne(String appExtraOne) {
        this.appExtraOne = appExtraOne;
    }

    public String getAppExtraTwo() {
        return appExtraTwo;
    }

    public void setAppExtraTwo(String appExtraTwo) {
        this.appExtraTwo = appExtraTwo;
    }

    public String getAppExtraThree() {
        return appExtraThree;
    }

    public void setAppExtraThree(String appExtraThree) {
        this.appExtraThree = appExtraThree;
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", status=" + status + ", fileName=" + fileName + "}";
    }
}
