/*
 * A cache entry that stores its content with a key, a tag and a validity window measured from the
 * time it was created. The static helpers read the shared TurboCache key set and build a fixed
 * JSON-shaped status string that lists those keys.
 */
package turbo.cache;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;

public final class TurboData {
    public final String mContent;
    public final String mKey;
    public final long mModifTime;
    public final String mTag;
    public final long mVaildDelay;

    public TurboData(String key, String content, String tag, long validDelay) {
        this.mKey = key;
        this.mContent = content;
        this.mVaildDelay = validDelay;
        // The timestamp is taken once at construction, so validity counts down from creation, not
        // from the last access.
        this.mModifTime = System.currentTimeMillis();
        // With an empty tag, content must be non-null, because its hashCode becomes the tag.
        if (TextUtils.isEmpty(tag)) {
            this.mTag = String.valueOf(content.hashCode());
        } else {
            this.mTag = tag;
        }
    }

    /**
     * Joins keys with "|" in HashSet iteration order, so {a, b} may come out as "a|b" or "b|a". An
     * empty set gives "".
     */
    public static String joinKeys(HashSet hashSet) {
        StringBuilder sb = new StringBuilder();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            sb.append(key);
            if (it.hasNext()) {
                sb.append("|");
            }
        }
        return sb.toString();
    }

    /**
     * For status 1 and cached key a, the result is
     * {"code":5555,"turbomsg":{"status":1,"cache":"a"},"data":{}}.
     */
    public static String buildResponse(int status) {
        HashSet keys = TurboCache.getInstance().getKeys();
        StringBuilder sb = new StringBuilder("{\"code\":5555,\"turbomsg\":{\"status\":");
        sb.append(status);
        sb.append(",\"cache\":\"");
        sb.append(joinKeys(keys));
        sb.append("\"},\"data\":{}}");
        return sb.toString();
    }

    public final boolean isValid() {
        // Valid only with a non-empty key and content while elapsed time is under the delay. With
        // a delay of 60000 ms, an entry created 30000 ms ago is valid. abs lets a clock that moved
        // backwards count too, and a delay of 0 is never valid.
        return (TextUtils.isEmpty(this.mKey) || TextUtils.isEmpty(this.mContent) || Math.abs(System.currentTimeMillis() - this.mModifTime) >= this.mVaildDelay) ? false : true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TurboData{mKey='");
        sb.append(this.mKey);
        sb.append("', mVaildDelay='");
        sb.append(this.mVaildDelay);
        sb.append("', mTag='");
        sb.append(this.mTag);
        sb.append("', mModifTime=");
        sb.append(this.mModifTime);
        sb.append(", mContent=");
        sb.append(this.mContent);
        sb.append('}');
        return sb.toString();
    }
}
