/*
 * Base of analytics events: it stores a trimmed event id, a type code, a private copy of the
 * caller's parameters, extra parameters, internal tags, flag words and upload metadata. Public
 * setters add flags, the encryption choice and a log id, while package-private setters fill in
 * network, user, foreground and origin details and mark the event processed. Once an event is
 * processed, getParams returns an empty map unless keepParams is set. clone gives each copy a
 * fresh id, a new creation time and its own maps.
 */
package com.vivo.analytics.core.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.analytics.KeepClass;
import com.vivo.analytics.internal.log.VivoLogger;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@KeepClass
public abstract class Event implements Cloneable {
    /**
     * Shared counter that only clone reads, so an event built by a constructor keeps id 0; the
     * first clone gets 1, the next 2, and so on across all events.
     */
    private static final AtomicInteger sIdGenerator = new AtomicInteger(1);

    /**
     * Upper bound, in bytes, that isParamsIllegal compares the summed key and value sizes against.
     */
    public static final int LIMIT_PARAMS_LENGTH = 25000;

    public static final int EVENT_TYPE_UN_KNOW = -1;
    public static final int EVENT_TYPE_TRACE = 101;
    public static final int EVENT_TYPE_SINGLE = 102;
    public static final int EVENT_TYPE_MONITOR = 103;
    public static final int EVENT_TYPE_WARN = 104;


    public static final int ORIGIN_TYPE_IMMEDIATE = 10;
    public static final int ORIGIN_TYPE_DELAY = 11;

    public static final int UPLOAD_TYPE_IMMEDIATE = 1;
    public static final int UPLOAD_TYPE_DELAY = 0;

    private final String eventId;
    private final int eventType;

    private int id;
    private Map<String, String> params;
    private boolean isForeground;

    /**
     * ConcurrentHashMap rejects null keys and values, so getTag, removeTag and setTag screen out
     * nulls; setTag still needs a non-null key.
     */
    private ConcurrentHashMap<String, Object> tags = new ConcurrentHashMap<>(4);// 供模块内部使用的标签

    /**
     * Bit flags that setIdentifiers only ORs into, so bits build up and are never cleared: 0x1
     * followed by 0x4 leaves 0x5. toString prints them in hex.
     */
    private int identifiers = 0;

    private int overseaIdentifiers = 0;

    /**
     * Becomes true through setProcessed, and nothing in this class resets it; getParams reads it,
     * and clone copies it unchanged.
     */
    private volatile boolean processed = false;// 标识是否被内部逻辑处理过

    private boolean keepParams = false;// 内部逻辑是否需要保留参数

    private boolean appendSrc = false;

    private Map<String, String> extParams = new HashMap<>();

    /**
     * Set when the object is built; clone overwrites it with the clone's own creation time.
     */
    private long createTime = System.currentTimeMillis();

    /**
     * 0 until setEncryptEnable is called, then 1 for enabled or 2 for disabled.
     */
    private int encryptedMode;

    private String logId;

    private String userId;
    private String netType;
    private String netName;

    private int originType;

    /**
     * A null eventId throws NullPointerException at trim. The params are copied through
     * assignmentParams, so later changes to the caller's map do not reach the event. logId starts
     * as the string 0.
     */
    protected Event(String eventId, Map<String, String> params, int eventType) {
        //过滤eventId多余空格
        this.eventId = eventId.trim();
        this.eventType = eventType;
        identifiers = 0;
        overseaIdentifiers = 0;
        encryptedMode = 0;
        logId = "0";
        assignmentParams(params);
    }

    /**
     * Null or empty input maps to the shared immutable empty map, so a write through
     * getParamsInternal then throws UnsupportedOperationException; any other map is copied into a
     * new HashMap.
     */
    private void assignmentParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            this.params = Collections.emptyMap();
        } else {
            this.params = new HashMap<>(params);
        }
    }


    /**
     * Merges into the existing extra parameters, and later keys overwrite earlier ones; a null map
     * throws NullPointerException from putAll.
     */
    public void addExtParams(Map<String, String> params) {
        extParams.putAll(params);
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getEncryptedMode() {
        return this.encryptedMode;
    }

    public String getEventId() {
        return eventId;
    }

    public int getEventType() {
        return this.eventType;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter the event.
     */
    protected Map<String, String> getExtParamsInternal() {
        return extParams;
    }

    public int getId() {
        return id;
    }

    public int getIdentifiers() {
        return identifiers;
    }

    public String getLogId() {
        return logId;
    }

    // 获取数据当时的网络名称
    public String getNetName() {
        return netName;
    }

    // 获取数据当时的网络类型
    public String getNetType() {
        return netType;
    }

    /**
     * 获取当时的原始类型
     *
     * @return 日志当时所在的原始类型
     */
    public int getOriginType() {
        return originType;
    }

    public int getOverseaIdentifiers() {
        return overseaIdentifiers;
    }

    /**
     * Always returns a new HashMap, so callers cannot alter the stored parameters. After
     * setProcessed, and unless keepParams is true, the copy is empty, and a note is logged when
     * debug logging is on.
     */
    @Deprecated
    public Map<String, String> getParams() {
        if (!keepParams && processed) {
            if (VivoLogger.debugEnabled)
                VivoLogger.log("VivoData.Event", "该参数已被内部逻辑处理过，参数已被清空");

            return new HashMap<>();
        } else {
            return new HashMap<>(params);
        }
    }

    /**
     * Unlike getParams, this returns the stored map itself and ignores processed and keepParams;
     * the map may be the immutable empty map.
     */
    protected Map<String, String> getParamsInternal() {
        return params;
    }

    /**
     * 获取其中某个tag
     */
    @Nullable
    Object getTag(String key) {
        if (key != null) {
            return tags.get(key);
        }
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public boolean isKeepParams() {
        return keepParams;
    }

    /**
     * Sums the byte lengths of every non-empty key and value in the platform default charset and
     * flags the event when the total exceeds the limit. For example, a 10-letter ASCII key and a
     * 24,991-letter ASCII value make 25,001 bytes in UTF-8 and return true, while exactly 25,000
     * returns false; no parameters at all count as legal.
     */
    public boolean isParamsIllegal() {
        if (params == null || params.isEmpty()) {
            return false;
        }
        int size = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key)) {
                size += key.getBytes(Charset.defaultCharset()).length;
            }
            if (!TextUtils.isEmpty(value)) {
                size += value.getBytes(Charset.defaultCharset()).length;
            }
        }
        return size > LIMIT_PARAMS_LENGTH;
    }

    public boolean isProcessed() {
        return processed;
    }

    public boolean isSrcAppend() {
        return appendSrc;
    }

    void removeTag(String key) {
        if (key != null) {
            tags.remove(key);
        }
    }

    public void setEncryptEnable(boolean isEncrypt) {
        if (isEncrypt)
            this.encryptedMode = 1;
        else
            this.encryptedMode = 2;
    }

    void setForeground(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public void setIdentifiers(int identifiers) {
        this.identifiers = this.identifiers | identifiers;
    }

    public void setKeepParams(boolean keepParams) {
        this.keepParams = keepParams;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    void setNetName(String netName) {
        this.netName = netName;
    }

    void setNetType(String netType) {
        this.netType = netType;
    }

    void setOriginType(int originType) {
        this.originType = originType;
    }

    public void setOverseaIdentifiers(int identifiers) {
        this.overseaIdentifiers = this.overseaIdentifiers | identifiers;
    }

    void setProcessed() {
        this.processed = true;
    }

    public void setSrcAppend(boolean appendSrc) {
        this.appendSrc = appendSrc;
    }

    /**
     * A null tag is ignored and leaves any earlier tag under that key in place instead of removing
     * it.
     */
    void setTag(String key, Object tag) {
        if (tag != null) {
            tags.put(key, tag);
        }
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The parameter maps are printed only when verbose logging is on; otherwise a dash stands in
     * for each.
     */
    @Override
    public String toString() {
        boolean verbose = VivoLogger.verboseEnabled;
        StringBuilder builder = new StringBuilder();
        builder.append("[id:").append(id).append("]").
                append("[eventId:").append(eventId).append("]").
                append("[logId:").append(logId).append("]").
                append("[originType:").append(originType).append("]").
                append("[identifiers:0x").append(Integer.toHexString(this.identifiers)).append("]").
                append("[overseaIdentifiers:0x").append(Integer.toHexString(this.overseaIdentifiers)).append("]").
                append("[createTime:").append(createTime).append("]").
                append("[encrypt:").append(encryptedMode).append("]").
                append("[params:").append(verbose ? (Object) params : "-").append("]")
                .append("[extParams:").append(verbose ? (Object) extParams : "-").append("]");

        return builder.toString();
    }

    /**
     * super.clone copies fields shallowly, so the tags, params and extParams maps are replaced
     * with fresh copies to keep the two events from sharing them. An original holding the empty
     * params map yields a clone with a mutable empty HashMap. Any exception is logged and null is
     * returned, so callers must check the result.
     */
    @Override
    public Event clone() {
        try {
            Event clone = (Event) super.clone();
            clone.id = sIdGenerator.getAndIncrement();
            clone.createTime = System.currentTimeMillis();
            clone.tags = new ConcurrentHashMap<>(this.tags);
            clone.params = new HashMap<>(this.params);
            clone.extParams = new HashMap<>(this.extParams);
            return clone;
        } catch (Exception e) {
            VivoLogger.log("Event_Clone", "error e:" + e);
            return null;
        }
    }
}
