/*
 * Cache event callbacks whose default bodies do nothing, so implementers override only the ones
 * they need.
 */
package app.cache2;

import java.io.File;

public interface CacheListener {
   default void onFileCached(File file, boolean played) {
   }

   default void onFileTouched(File file) {
   }
}
