/*
 * Splits a cache root into played and unplayed entries, each with its own byte limit, and trims
 * the least recently modified entries of a list when it goes over. Whether an entry is played is
 * stored on disk in its last-modified time, which is moved back by 1500000000000 ms on first play,
 * so a scan can sort children again after a restart. The scan queued by the constructor also
 * deletes played entries past the age limit. Each later cache or touch event goes through
 * checkAndClean on the same single-thread executor, which moves entries between lists and calls
 * trimList to keep each total within its limit.
 */
package app.cache2;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util2.FileUtils2;

public final class SeparateLruCleanableStorage implements CacheListener {
   /**
    * Both lists hold top-level children of rootDir; playedSize and unplayedSize must stay the sums
    * of their entries' recorded sizes.
    */
   private ArrayList playedFiles;
   private ArrayList unplayedFiles;
   private File rootDir;
   private ThreadPoolExecutor executor;
   private long maxAgeMillis = 172800000L;
   private long playedSize;
   private long unplayedSize;
   private long playedMaxSize;
   private long unplayedMaxSize;
   /**
    * Adds file to entries or measures it again, and returns the new total for the caller to store.
    * Above maxSize, the list is sorted oldest first and entries are deleted until the total is at
    * or below three quarters of maxSize, or until the oldest entry is file itself.
    */
   private static long trimList(File file, ArrayList entries, long currentSize, long maxSize, String label) {
      CacheFileEntry current = new CacheFileEntry(file.getAbsolutePath());
      int index = entries.indexOf(current);
      StringBuilder indexMessage = new StringBuilder();
      indexMessage.append(label);
      indexMessage.append(": find result index = ");
      indexMessage.append(index);
      log(indexMessage.toString());
      long addedSize;
      if (index >= 0) {
         CacheFileEntry existing = (CacheFileEntry)entries.get(index);
         // Subtracting the stale size first means a re-measured entry replaces its old
         // contribution rather than adding to it.
         currentSize -= existing.size;
         existing.refreshSize();
         addedSize = existing.size;
      } else {
         current.refreshSize();
         entries.add(current);
         addedSize = current.size;
      }

      currentSize += addedSize;
      if (currentSize <= maxSize) {
         return currentSize;
      } else {
         Collections.sort(entries);
         // delete oldest entries until the size drops to three quarters of the limit
         long target = (long)((float)maxSize * 0.75F);

         while(!entries.isEmpty() && currentSize > target) {
            CacheFileEntry oldest = (CacheFileEntry)entries.get(0);
            // The entry just cached is never deleted; the loop stops here and the returned total
            // may stay above the target.
            if (TextUtils.equals(oldest.path, current.path)) {
               log("can not delete cur cache");
               break;
            }

            entries.remove(0);
            long removedSize = oldest.size;
            String path = oldest.path;
            StringBuilder deleteMessage = new StringBuilder("------");
            deleteMessage.append(label);
            deleteMessage.append(": cache too many, delete:");
            deleteMessage.append(shortName(path));
            log(deleteMessage.toString());
            FileUtils2.deleteFile(new File(path));
            currentSize -= removedSize;
         }

         return currentSize;
      }
   }

   public SeparateLruCleanableStorage(File rootDir, long playedMaxSize, long unplayedMaxSize, long maxAgeMillis) {
      StringBuilder message = new StringBuilder("SeparateLruCleanableStorage: playedMaxSize = ");
      message.append(playedMaxSize);
      message.append(", unPlayedMaxSize = ");
      message.append(unplayedMaxSize);
      message.append(", rootDir = ");
      message.append(rootDir.getAbsolutePath());
      log(message.toString());
      this.rootDir = rootDir;
      // Non-positive limits fall back to 314572800 bytes (300 MiB) for unplayed entries and
      // 209715200 bytes (200 MiB) for played ones.
      if (unplayedMaxSize <= 0L) {
         unplayedMaxSize = 314572800L;
      }

      this.unplayedMaxSize = unplayedMaxSize;
      if (playedMaxSize <= 0L) {
         playedMaxSize = 209715200L;
      }

      this.playedMaxSize = playedMaxSize;
      this.maxAgeMillis = maxAgeMillis;
      this.unplayedFiles = new ArrayList();
      this.playedFiles = new ArrayList();
      // Allows one worker thread at most, so the scan and every later check run one at a time on
      // the same lists.
      this.executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
      this.executor.submit(new SeparateLruCleanableStorage.ScanTask());
   }

   static void scanDir(SeparateLruCleanableStorage storage) {
      if (storage.rootDir != null && storage.rootDir.isDirectory()) {
         File[] children = storage.rootDir.listFiles();
         if (children != null && children.length >= 1) {
            storage.playedSize = 0L;
            storage.unplayedSize = 0L;

            CacheFileEntry entry;
            for(int i = 0; i < children.length; ++i) {
               File child = children[i];
               if (child != null) {
                  StringBuilder message = new StringBuilder("buildCacheInner: play = ");
                  message.append(isPlayed(child));
                  message.append(", file = ");
                  message.append(shortName(child.getAbsolutePath()));
                  log(message.toString());
                  // Played children are checked for age against their real time; unplayed children
                  // are kept and counted regardless of age.
                  if (isPlayed(child)) {
                     long lastModified = child.lastModified();
                     long realLastModified;
                     if (isPlayed(child)) {
                        // Adds back the shift applied on play; for example, a stored time of
                        // 200000000000 gives a real time of 1700000000000.
                        realLastModified = 1500000000000L + lastModified;
                     } else {
                        realLastModified = child.lastModified();
                     }

                     if (System.currentTimeMillis() - realLastModified > storage.maxAgeMillis) {
                        FileUtils2.deleteFile(child);
                     } else {
                        entry = new CacheFileEntry(child.getAbsolutePath());
                        storage.playedFiles.add(entry);
                        entry.refreshSize();
                        storage.playedSize += entry.size;
                     }
                  } else {
                     entry = new CacheFileEntry(child.getAbsolutePath());
                     storage.unplayedFiles.add(entry);
                     entry.refreshSize();
                     storage.unplayedSize += entry.size;
                  }
               }
            }

            storage.logState("init");
         }
      }
   }

   static void checkAndClean(SeparateLruCleanableStorage storage, File file, boolean play) {
      if (file.exists()) {
         // walk up to the entry that sits directly inside the root directory
         File topLevel;
         // A file outside rootDir walks up to null and is ignored.
         for (topLevel = file; topLevel != null && !TextUtils.equals(topLevel.getParent(), storage.rootDir.getAbsolutePath()); topLevel = topLevel.getParentFile()) {
         }

         if (topLevel != null) {
            ArrayList played = storage.playedFiles;
            // Whether the entry is already tracked as played decides below which list it goes to.
            int playedIndex = played.indexOf(new CacheFileEntry(topLevel.getAbsolutePath()));
            StringBuilder message = new StringBuilder();
            StringBuilder actionMessage = message.append("======checkAndClean: action = ");
            String action;
            if (play) {
               action = "play";
            } else {
               action = "download";
            }

            actionMessage.append(action);
            message.append(", file = ");
            message.append(shortName(file.getAbsolutePath()));
            message.append(", size = ");
            message.append(FileUtils2.getFileSize(file));
            log(message.toString());
            ArrayList unplayed = storage.unplayedFiles;
            // A download of an entry that is not already played is stamped with the current time
            // and trimmed in the unplayed list.
            if (!play && playedIndex < 0) {
               if (topLevel.exists()) {
                  topLevel.setLastModified(System.currentTimeMillis());
               }

               storage.unplayedSize = trimList(topLevel, unplayed, storage.unplayedSize, storage.unplayedMaxSize, "download");
            } else {
               // Playing, or downloading an entry already tracked as played, marks it played by
               // moving its time back by 1500000000000 ms once. An entry already marked keeps its
               // time, so replays do not make it newer.
               if (topLevel.exists() && !isPlayed(topLevel)) {
                  topLevel.setLastModified(System.currentTimeMillis() - 1500000000000L);
               }

               CacheFileEntry entry = new CacheFileEntry(topLevel.getAbsolutePath());
               int unplayedIndex = unplayed.indexOf(entry);
               // When an entry moves from unplayed to played, its recorded size leaves the
               // unplayed total before the played list counts it.
               if (unplayedIndex >= 0) {
                  CacheFileEntry unplayedEntry = (CacheFileEntry)unplayed.get(unplayedIndex);
                  storage.unplayedSize -= unplayedEntry.size;
                  unplayed.remove(unplayedIndex);
                  log("find this from unplayed list, just remove");
               }

               storage.playedSize = trimList(topLevel, played, storage.playedSize, storage.playedMaxSize, "played");
            }

            storage.logState("check");
         }
      }
   }

   private void logState(String stage) {
      File dir = this.rootDir;
      // Stays -1 when the directory is null or cannot be listed.
      int total = -1;
      if (dir != null) {
         File[] children = dir.listFiles();
         if (children != null) {
            total = children.length;
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("after ");
      message.append(stage);
      message.append(", played size = ");
      message.append(this.playedSize);
      message.append("(");
      message.append(this.playedMaxSize);
      message.append("), notplayed size = ");
      message.append(this.unplayedSize);
      message.append("(");
      message.append(this.unplayedMaxSize);
      message.append("), played = ");
      message.append(this.playedFiles.size());
      message.append(", unplayed = ");
      message.append(this.unplayedFiles.size());
      message.append(", total = ");
      message.append(total);
      log(message.toString());
   }

   /**
    * Returns at most the first four characters of the last path segment for logs; for example,
    * /c/abcdef.tmp gives abcd. Empty paths and paths without a slash give null.
    */
   private static String shortName(String path) {
      if (TextUtils.isEmpty(path)) {
         return null;
      } else if (!path.contains("/")) {
         return null;
      } else {
         String[] parts = path.split("/");
         String name = parts[parts.length - 1];
         String shortened;
         if (name.length() > 4) {
            shortened = name.substring(0, 4);
         } else {
            shortened = name;
         }

         return shortened;
      }
   }

   private static void log(String message) {
      Log.i("SeparateLruCleanable", message);
   }

   // played entries are marked by moving their last-modified time back by 1500000000000 ms
   private static boolean isPlayed(File file) {
      boolean played;
      // Only the threshold is compared, so any time below it, including 0, reads as played.
      if (file.lastModified() < 1500000000000L) {
         played = true;
      } else {
         played = false;
      }

      return played;
   }

   @Override
   public final void onFileCached(File file, boolean play) {
      // Ignored unless the file exists; the check itself runs later on the worker thread.
      if (file.exists()) {
         this.executor.submit(new SeparateLruCleanableStorage.CheckAndCleanTask(file, play));
      }
   }

   @Override
   public final void onFileTouched(File file) {
      // A touch is handled as a download, so it only stamps and trims the unplayed list unless the
      // entry is already played.
      this.onFileCached(file, false);
   }

   private final class CheckAndCleanTask implements Runnable {
      private File file;
      private boolean play;

      CheckAndCleanTask(File file, boolean play) {
         this.file = file;
         this.play = play;
      }

      @Override
      public final void run() {
         try {
            // Errors are printed and dropped; nothing reports them to the caller.
            SeparateLruCleanableStorage.checkAndClean(SeparateLruCleanableStorage.this, this.file, this.play);
         } catch (Throwable e) {
            e.printStackTrace();
         }

      }
   }

   private final class ScanTask implements Runnable {
      ScanTask() {
      }

      @Override
      public final void run() {
         try {
            SeparateLruCleanableStorage.scanDir(SeparateLruCleanableStorage.this);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
   }
}
