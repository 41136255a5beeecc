/*
 * Keeps a cache directory under a byte limit and a maximum age. A scan queued by the constructor
 * deletes top-level children older than the age limit and records the rest with their sizes. Each
 * touched file is then mapped to its top-level entry, stamped as newest and measured again. Once
 * the total passes the limit, the least recently modified entries are deleted. Both jobs run on
 * one single-thread executor, so they never overlap on the shared list and running total.
 */
package app.cache2;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util2.FileUtils2;

public final class MaxAgeCleanableStorage implements CacheListener {
   /**
    * Holds entries for top-level children of dir only; currentSize must stay the sum of their
    * recorded sizes.
    */
   private ArrayList files;
   private File dir;
   private ThreadPoolExecutor executor;
   private long maxAgeMillis;
   private long maxSize;
   private long currentSize;

   public MaxAgeCleanableStorage(File dir, long maxSize, long maxAgeMillis) {
      this.dir = dir;
      this.maxSize = maxSize;
      this.maxAgeMillis = maxAgeMillis;
      this.files = new ArrayList();
      // Allows at most one worker thread, so tasks run one at a time in the order they were
      // submitted; the idle thread ends after 60 seconds.
      this.executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
      this.executor.submit(new MaxAgeCleanableStorage.ScanTask());
   }

   static void scanDir(MaxAgeCleanableStorage storage) {
      if (storage.dir != null && storage.dir.isDirectory()) {
         File[] children = storage.dir.listFiles();
         if (children != null && children.length >= 1) {
            storage.currentSize = 0L;

            for(int i = 0; i < children.length; ++i) {
               File child = children[i];
               if (child != null) {
                  // Example: with maxAgeMillis of 86400000, a child last modified two days ago is
                  // deleted instead of tracked.
                  if (System.currentTimeMillis() - child.lastModified() > storage.maxAgeMillis) {
                     FileUtils2.deleteFile(child);
                  } else {
                     CacheFileEntry entry = new CacheFileEntry(child.getAbsolutePath());
                     storage.files.add(entry);
                     entry.refreshSize();
                     storage.currentSize += entry.size;
                  }
               }
            }
         }
      }
   }

   static void checkAndTrim(MaxAgeCleanableStorage storage, File file) {
      if (file.exists()) {
         // walk up to the entry that sits directly inside the cache directory
         File topLevel;
         // Stops at the ancestor whose parent is dir; for a file outside dir the walk reaches null
         // and the call does nothing.
         for (topLevel = file; topLevel != null && !TextUtils.equals(topLevel.getParent(), storage.dir.getAbsolutePath()); topLevel = topLevel.getParentFile()) {
         }

         if (topLevel != null) {
            if (topLevel.exists()) {
               // Setting the time to now makes this entry the newest when compareTo sorts the
               // list.
               topLevel.setLastModified(System.currentTimeMillis());
            }

            CacheFileEntry current = new CacheFileEntry(topLevel.getAbsolutePath());
            ArrayList entries = storage.files;
            // The lookup matches by path, so the old size is swapped for a fresh one instead of
            // counting the entry twice.
            int index = entries.indexOf(current);
            if (index >= 0) {
               CacheFileEntry existing = (CacheFileEntry)entries.get(index);
               storage.currentSize -= existing.size;
               existing.refreshSize();
               storage.currentSize += existing.size;
            } else {
               current.refreshSize();
               entries.add(current);
               storage.currentSize += current.size;
            }

            if (storage.currentSize > storage.maxSize) {
               Collections.sort(entries);
               // delete oldest entries until the size drops to three quarters of the limit
               long target = (long)((float)storage.maxSize * 0.75F);

               // Example: maxSize 1000 and currentSize 1200 give a target of 750, so the oldest
               // entries are deleted until 750 or less remains.
               while(!entries.isEmpty() && storage.currentSize > target) {
                  CacheFileEntry oldest = (CacheFileEntry)entries.get(0);
                  // Trimming stops entirely once the entry just touched is the oldest, so the
                  // total may stay above the target.
                  if (TextUtils.equals(oldest.path, current.path)) {
                     return;
                  }

                  entries.remove(0);
                  FileUtils2.deleteFile(new File(oldest.path));
                  storage.currentSize -= oldest.size;
               }
            }

         }
      }
   }

   @Override
   public final void onFileTouched(File file) {
      if (file.exists()) {
         // The trim runs later on the worker thread, not on the caller's thread.
         this.executor.submit(new MaxAgeCleanableStorage.TrimTask(file));
      }
   }

   private final class ScanTask implements Runnable {
      ScanTask() {
      }

      @Override
      public final void run() {
         try {
            MaxAgeCleanableStorage.scanDir(MaxAgeCleanableStorage.this);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
   }

   private final class TrimTask implements Runnable {
      private File file;

      TrimTask(File file) {
         this.file = file;
      }

      @Override
      public final void run() {
         try {
            MaxAgeCleanableStorage.checkAndTrim(MaxAgeCleanableStorage.this, this.file);
         } catch (Throwable e) {
            e.printStackTrace();
         }

      }
   }
}
