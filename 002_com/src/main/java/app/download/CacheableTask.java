/*
 * Marker type for cache users that adds no members of its own.
 */
package app.download;

import com.vivo.popcorn.export.proxycache.CacheUser;

public interface CacheableTask<T extends  CacheableTask> extends CacheUser {
}
