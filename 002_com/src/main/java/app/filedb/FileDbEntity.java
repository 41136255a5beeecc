/*
 * Record for one entry of type "file". It adds request params, url, file id and a retry count to
 * the inherited id, rid, moduleId, eventId and eventTime fields.
 */
package app.filedb;

import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodeimpl.db.interf.b_2;

import java.util.Map;

public final class FileDbEntity extends b_2 {

    private Map<String, String> params; // 请求参数
    private String url;
    private String fileId; // 文件 ID
    /**
     * Starts at 0 and changes only through setRetryTimes; nothing in this class bounds its value.
     */
    private int retryTimes; // 重试次数

    public FileDbEntity() {
    }

    /**
     * Only rid is set here; every other field keeps its default until its setter is called.
     */
    public FileDbEntity(String rid) {
        this.rid = rid;
    }

    @Override
    public String getType() {
        // The same type string is returned for every instance.
        return "file";
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        // The map is stored by reference, so later changes the caller makes to it show up in this
        // entity.
        this.params = params;
    }

    @Override
    public String toString() {
        // The output labels eventTime as startTime, and params is printed through the map's own
        // toString.
        return StringUtil.concat("FileDbEntity{",
                "id=", id,
                ", moduleId='", moduleId,
                ", eventId='", eventId,
                ", startTime='", eventTime,
                ", fileId=", fileId,
                ", retryTimes=", retryTimes,
                ", url=", url,
                ", mParams =", params,
                '}');
    }
}
