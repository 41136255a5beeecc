package app.glide;

import app.cache.CacheKey;
import app.model.UrlKey;
import app.signature.DefaultSignature;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {

    private final UrlKey sourceKey;
    private final DefaultSignature signature;


    public DataCacheKey(UrlKey sourceKey, DefaultSignature signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    /**
     * Only sourceKey is written to the digest, while equals and hashCode also compare the
     * signature.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        sourceKey.updateDigest(messageDigest);

    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) {
            return false;
        }
        DataCacheKey other = (DataCacheKey) o;
        return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }

    /**
     * Keep in step with equals: both fields take part, combined with the usual factor of 31.
     */
    @Override
    public final int hashCode() {
        int result = sourceKey.hashCode();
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
