/*
 * Identifies a disk cache entry by a source key plus a signature: the digest, equality and hash
 * all combine both, so the same source under another signature is a different entry.
 * GlideImageDownloader.getCachedFile builds one to work out a cache file name.
 */
package app.glide;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {

    private final Key sourceKey;
    private final Key signature;


    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    /**
     * Both sourceKey and signature are written to the digest, as equals and hashCode compare both.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Order matters: source first, then signature; swapping them changes every digest and so
        // every computed file name.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) {
            return false;
        }
        DataCacheKey other = (DataCacheKey) o;
        return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }

    @Override
    public final int hashCode() {
        int result = sourceKey.hashCode();
        // For example, hashes 7 and 3 give 31 * 7 + 3 = 220.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey + ", signature=" + signature
                + '}';
    }

}
