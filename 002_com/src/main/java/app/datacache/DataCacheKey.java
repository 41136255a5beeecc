/*
 * Combines a source key and a signature key into one cache key whose digest, equality and hash all
 * depend on both parts. Two keys are equal only when both parts are equal by their own equals, and
 * any other type compares unequal.
 */
package app.datacache;

import app.cachekey.CacheKey;
import app.cachesignature.SignatureKey;
import app.cachesource.SourceKey;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {
    private final SourceKey sourceKey;
    private final SignatureKey signature;

    public DataCacheKey(SourceKey sourceKey, SignatureKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Both the source key and the signature feed the digest, so keys that differ only in
        // signature give different digests.
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey dataCacheKey = (DataCacheKey) obj;
            if (this.sourceKey.equals(dataCacheKey.sourceKey) && this.signature.equals(dataCacheKey.signature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Source hash times 31 plus signature hash: a source hash of 2 and a signature hash of 5
        // give 67. Overflow simply wraps, which hashCode allows.
        return this.signature.hashCode() + (this.sourceKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }

}
