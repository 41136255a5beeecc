/*
 * Mutable log entry with time, level, tag and message, which the pool reuses between lines.
 * markEnded turns a record into the end marker that makes RecorderThread close its file and stop.
 * Nothing clears the flag, so stopRecording makes end markers fresh instead of taking them from
 * the pool.
 */
package mitevia;

final class LogRecord {
    public final String getLevel() {
        return mLevel;
    }

    public final String getMessage() {
        return mMessage;
    }

    public final String getTag() {
        return mTag;
    }

    public final long getTime() {
        return mTime;
    }

    public final boolean isEnded() {
        return mIsEnd;
    }

    public final void markEnded() {
        mIsEnd = true;
    }

    public final void setLevel(String level) {
        mLevel = level;
    }

    public final void setMessage(String message) {
        mMessage = message;
    }

    public final void setTag(String tag) {
        mTag = tag;
    }

    public final void setTime(long time) {
        mTime = time;
    }

    private String mLevel;
    private long mTime;
    private String mTag;
    private String mMessage;
    private boolean mIsEnd = false;
}
