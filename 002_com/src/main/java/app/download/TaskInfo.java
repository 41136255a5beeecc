/*
 * Holds one download task's state: its cache files, key, timestamp, state detail, segments,
 * free-form extra text and parameter map. Values taken from the files fall back to defaults when
 * no files are attached. Segment and state setters store clones. clone produces a copy that shares
 * the files object but holds its own segments, state and parameter map.
 */
package app.download;

import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.cache.Files;
import com.vivo.popcorn.consts.StateDetail;

import java.util.HashMap;
import java.util.Map;

public final class TaskInfo {

    private boolean mCached;
    private long mTimestamp;
    private String mKey;
    private Segment mPageSegment;
    private Segment mHeadSegment;
    private Segment mTailSegment;
    private String mExtra;
    private StateDetail mState;
    private Files mFiles;
    private Map<String, Object> mParams;

    public TaskInfo() {
        mCached = false;
        // -1 marks a timestamp that was never set.
        mTimestamp = -1L;
        mState = new StateDetail(1000);
    }

    public final String cacheKey() {
        Files files = this.mFiles;
        if (files != null) {
            return files.cacheKey();
        }
        // Empty string, not null, when no files are attached.
        return "";
    }

    public final boolean isComplete() {
        return this.mFiles != null &&  this.mFiles.complete();
    }

    public final long getTimestamp() {
        return this.mTimestamp;
    }

    public final Segment getTailSegment() {
        return this.mTailSegment;
    }

    public final long getTotalSize() {
        // Returns -1 when no files are attached, otherwise the files' own total size.
        return this.mFiles == null ? -1L : this.mFiles.totalSize();
    }

    public final StateDetail getStateDetail() {
        return this.mState;
    }

    public final Segment getPageSegment() {
        return this.mPageSegment;
    }

    public final boolean isCached() {
        return this.mCached;
    }

    public final Map<String, Object> getParams() {
        return this.mParams;
    }

    public final String getKey() {
        return this.mKey;
    }

    public final long getLimitBufferSize() {
        // Default of 819200 bytes (800 KiB), used until files are attached.
        long limit = 819200L;
        Files files = this.mFiles;
        if (files != null) {
            limit = files.limitBufferSize();
        }

        return limit;
    }

    public final void setStateDetail(StateDetail stateDetail) {
        // A null argument is ignored, so the previous state stays in place; otherwise the clone is
        // stored rather than the caller's object.
        if (stateDetail != null) {
            this.mState = stateDetail.clone();
        }
    }

    public final void setTailSegment(Segment segment) {
        if (segment != null) {
            this.mTailSegment = segment.clone();
        }
    }

    public final void setKey(String key) {
        this.mKey = key;
    }

    public final void setPageSegment(Segment segment) {
        if (segment != null) {
            this.mPageSegment = segment.clone();
        }
    }

    public final void copy() {
        copyInstance();
    }

    private TaskInfo copyInstance() {
        TaskInfo copy = new TaskInfo();
        copy.mCached = this.mCached;
        // The files object is shared by reference, so both instances see the same files.
        copy.mFiles = this.mFiles;
        copy.mTimestamp = this.mTimestamp;
        copy.mKey = this.mKey;
        if (this.mHeadSegment != null) {
            copy.mHeadSegment =this.mHeadSegment.clone();
        }

        if (this.mPageSegment != null) {
            copy.mPageSegment = this.mPageSegment.clone();
        }

        if (this.mTailSegment != null) {
            copy.mTailSegment = this.mTailSegment.clone();
        }

        if (this.mState != null) {
            copy.mState = this.mState.clone();
        }

        copy.mExtra = this.mExtra;
        // A null or empty map leaves the copy's params null; a non-empty one is copied into a new
        // HashMap whose values are still shared.
        if (this.mParams != null && this.mParams.size() > 0) {
            copy.mParams = new HashMap<String, Object>(this.mParams);
        }

        return copy;
    }

    public final void setHeadSegment(Segment segment) {
        if (segment != null) {
            this.mHeadSegment = segment.clone();
        }
    }

    public final void setFiles(Files files) {
        this.mFiles = files;
    }

    public final String getExtra() {
        return this.mExtra;
    }

    public final void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public final void setCached(boolean cached) {
        this.mCached = cached;
    }

    public final void setExtra(String extra) {
        this.mExtra = extra;
    }

    /**
     * Stores the caller's map itself, so later changes to it show through getParams.
     */
    public final void setParams(Map params) {
        this.mParams = params;
    }

    public final String getUri() {
        return this.mFiles == null ? "" : this.mFiles.uri();
    }

    @Override
    public final Object clone() {
        return copyInstance();
    }
}
