/*
 * Tracks one cache entry by absolute path, with a size that changes only when refreshSize is
 * called. Equality and hashing use the path alone, so a newly built entry finds a stored one
 * through indexOf. compareTo orders entries by each file's current last-modified time, oldest
 * first.
 */
package app.cache2;

import java.io.File;
import java.util.Objects;

import util2.FileUtils2;

public final class CacheFileEntry implements Comparable {
   public String path;
   public long size;

   public CacheFileEntry(String path) {
      this.path = path;
   }

   /**
    * Reads the size from disk. Call it again after the file changes, because the stored size is
    * not updated otherwise.
    */
   public final void refreshSize() {
      this.size = FileUtils2.getFileSize(new File(this.path));
   }

   @Override
   public final int compareTo(Object other) {
      if (this == other) {
         return 0;
      } else {
         long lastModified = (new File(this.path)).lastModified();
         long otherLastModified = (new File(((CacheFileEntry)other).path)).lastModified();
         int result = 0;
         if (lastModified < otherLastModified) {
            result = -1;
         } else if (lastModified > otherLastModified) {
            result = 1;
         }

         return result;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         if (CacheFileEntry.class != other.getClass()) {
            return false;
         } else {
            CacheFileEntry entry = (CacheFileEntry)other;
            return Objects.equals(this.path, entry.path);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.path);
   }
}
