/*
 * Keeps in-memory copies of seven boolean flags and a list of cached items in front of
 * TurboSpStore, which holds them persistently. Each flag getter reads the store only while its
 * field is UNKNOWN and then answers from memory. Each setter writes the store first and then the
 * field, so both agree afterwards. The item list is parsed from the store's cache key string on
 * the first loadCachedItems call and kept in FastStoreCache until reset or saveCachedItems
 * replaces it. One shared instance is reached through getInstance.
 */
package com.vivo.turbo.sp;

import com.amap.api.col._2sl.x4_2;
import com.vivo.turbo.core.TurboRuntime;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import turbodata.CachedConfig;
import turbodata.CachedItem;
import turboparser.ConfigParser;
import turbostore.TurboSpStore;

public final class RenreNiaConfigFastStore {
   /**
    * The holder's static field is built the first time getInstance reads it, so JVM class
    * initialisation creates the single instance lazily and only once.
    */
   private static final class InstanceHolder {
      private static final RenreNiaConfigFastStore instance = new RenreNiaConfigFastStore();
   }

   // In-memory copy of a stored flag; UNKNOWN until it is first read from storage
   static enum Status {
      TRUE,
      FALSE,
      UNKNOWN;
   }

   private Status closeTurboForever;
   private Status h5TurboOpen;
   private Status prefetchEnabled;
   private Status upgradePack;
   private Status usePreLoad;
   private Status useSyncLoad;
   private Status webViewPrepare;
   /**
    * Holds the parsed item list and a loaded flag; loadCachedItems, saveCachedItems and reset are
    * the only methods here that touch it.
    */
   private final FastStoreCache cache;

   /**
    * Follows the same read-once pattern as the public getters, and is reached from outside only
    * through isTurboAvailable and logConfig.
    */
   private boolean isH5TurboOpen() {
      if (this.h5TurboOpen != Status.UNKNOWN) {
         return this.h5TurboOpen == Status.TRUE;
      } else {
         boolean value = TurboSpStore.instance.readH5TurboOpen();
         this.h5TurboOpen = value ? Status.TRUE : Status.FALSE;
         return value;
      }
   }

   /**
    * Returns the cache's own list object, not a copy, so a later reset or saveCachedItems changes
    * the contents that callers already hold. The time spent on the parse is logged only when
    * logging is enabled.
    */
   public final CopyOnWriteArrayList<CachedItem> loadCachedItems() {
      FastStoreCache cache = this.cache;
      if (!cache.loaded) {
         long timeStart = System.currentTimeMillis();
         // Cleared before refilling so that items from before a reset cannot mix with the freshly
         // parsed ones.
         cache.items.clear();
         CachedConfig cachedConfig = ConfigParser.parse(TurboSpStore.instance.getCacheKey());
         // A null parse result or an empty item list leaves the list empty. Because loaded is
         // still set below, an empty result is not parsed again on every call.
         if (cachedConfig != null && cachedConfig.items.size() > 0) {
            cache.items.addAll(cachedConfig.items);
         }

         long timeEnd = System.currentTimeMillis();
         if (TurboRuntime.getInstance().isLogEnabled()) {
            x4_2.c("IndexTaskFastStoreBean", "get from sp " + (timeEnd - timeStart));
         }
      } else if (TurboRuntime.getInstance().isLogEnabled()) {
         x4_2.c("IndexTaskFastStoreBean", "get from memory");
      }
      // Set on both branches, so every call after the first returns from memory until reset clears
      // the flag.
      cache.loaded = true;
      return cache.items;
   }

   /**
    * The only write to this field in the class is closeTurboForever(), which sets TRUE, so once
    * the flag is true it stays true for this instance.
    */
   public final boolean isCloseTurboForever() {
      if (this.closeTurboForever != Status.UNKNOWN) {
         return this.closeTurboForever == Status.TRUE;
      } else {
         boolean value = TurboSpStore.instance.readCloseTurboForever();
         this.closeTurboForever = value ? Status.TRUE : Status.FALSE;
         return value;
      }
   }

   public final boolean isPrefetchEnabled() {
      if (this.prefetchEnabled != Status.UNKNOWN) {
         return this.prefetchEnabled == Status.TRUE;
      } else {
         boolean value = TurboSpStore.instance.readPrefetchEnabled();
         this.prefetchEnabled = value ? Status.TRUE : Status.FALSE;
         return value;
      }
   }

   public final boolean isUsePreLoad() {
      if (this.usePreLoad != Status.UNKNOWN) {
         return this.usePreLoad == Status.TRUE;
      } else {
         boolean value = TurboSpStore.instance.readUsePreLoad();
         this.usePreLoad = value ? Status.TRUE : Status.FALSE;
         return value;
      }
   }

   public final boolean isUpgradePack() {
      if (this.upgradePack != Status.UNKNOWN) {
         return this.upgradePack == Status.TRUE;
      } else {
         boolean value = TurboSpStore.instance.readUpgradePack();
         this.upgradePack = value ? Status.TRUE : Status.FALSE;
         return value;
      }
   }

   public final boolean isUseSyncLoad() {
      if (this.useSyncLoad != Status.UNKNOWN) {
         return this.useSyncLoad == Status.TRUE;
      } else {
         boolean value = TurboSpStore.instance.readUseSyncLoad();
         this.useSyncLoad = value ? Status.TRUE : Status.FALSE;
         return value;
      }
   }

   public final boolean isWebViewPrepare() {
      if (this.webViewPrepare != Status.UNKNOWN) {
         return this.webViewPrepare == Status.TRUE;
      } else {
         boolean value = TurboSpStore.instance.readWebViewPrepare();
         this.webViewPrepare = value ? Status.TRUE : Status.FALSE;
         return value;
      }
   }

   public static RenreNiaConfigFastStore getInstance() {
      return RenreNiaConfigFastStore.InstanceHolder.instance;
   }

   /**
    * True only when the H5 flag is true and the close-forever flag is false; when H5 is off the
    * second flag is not read at all. Example: H5 true with close false gives true, and H5 true
    * with close true gives false.
    */
   public final boolean isTurboAvailable() {
      return !this.isH5TurboOpen() ? false : !this.isCloseTurboForever();
   }

   /**
    * Calling the getters here loads any flag that is still UNKNOWN from the store as a side
    * effect; prefetchEnabled is not printed.
    */
   public final void logConfig() {
      if (TurboRuntime.getInstance().isLogEnabled()) {
         x4_2.c(
            "RenreNiaConfigStore",
            "配置数据打印  isUpgradePack  = "
               + this.isUpgradePack()
               + " isH5TurboOpen  = "
               + this.isH5TurboOpen()
               + " isWebViewPrepare  = "
               + this.isWebViewPrepare()
               + " isUsePreLoad  = "
               + this.isUsePreLoad()
               + " isUseSyncLoad  = "
               + this.isUseSyncLoad()
               + " isCloseTurboForever  = "
               + this.isCloseTurboForever()
         );
      }
   }

   /**
    * Writes false for five flags through their setters and empties the item cache;
    * closeTurboForever and prefetchEnabled keep their values.
    */
   public final void reset() {
      this.setUpgradePack(false);
      this.setH5TurboOpen(false);
      this.setUsePreLoad(false);
      this.setUseSyncLoad(false);
      this.setWebViewPrepare(false);
      FastStoreCache cache = this.cache;
      // With loaded set to false, the next loadCachedItems parses the stored key again, and that
      // key is set just below to an empty string.
      cache.loaded = false;
      cache.items.clear();
      TurboSpStore.instance.setCacheKey("");
   }

   /**
    * The store is written before the field, so isTurboAvailable returns false from here on without
    * another store read.
    */
   public final void closeTurboForever() {
      TurboSpStore.instance.closeTurboForever();
      this.closeTurboForever = Status.TRUE;
   }

   /**
    * Marking the cache as loaded lets loadCachedItems return these items straight from memory.
    * jsonStr is stored so that an instance whose cache is not loaded can parse the same items
    * later.
    */
   public final void saveCachedItems(String jsonStr, ArrayList<CachedItem> items) {
      FastStoreCache cache = this.cache;
      cache.loaded = true;
      cache.items.clear();
      cache.items.addAll(items);
      TurboSpStore.instance.setCacheKey(jsonStr);
   }

   /**
    * Each setter uses the same order: persist the value, then update the in-memory field.
    */
   public final void setH5TurboOpen(boolean open) {
      TurboSpStore.instance.setH5TurboOpen(open);
      this.h5TurboOpen = open ? Status.TRUE : Status.FALSE;
   }

   public final void setPrefetchEnabled(boolean enabled) {
      TurboSpStore.instance.setPrefetchEnabled(enabled);
      this.prefetchEnabled = enabled ? Status.TRUE : Status.FALSE;
   }

   public final void setUsePreLoad(boolean usePreLoad) {
      TurboSpStore.instance.setUsePreLoad(usePreLoad);
      this.usePreLoad = usePreLoad ? Status.TRUE : Status.FALSE;
   }

   public final void setUpgradePack(boolean upgradePack) {
      TurboSpStore.instance.setUpgradePack(upgradePack);
      this.upgradePack = upgradePack ? Status.TRUE : Status.FALSE;
   }

   public final void setUseSyncLoad(boolean useSyncLoad) {
      TurboSpStore.instance.setUseSyncLoad(useSyncLoad);
      this.useSyncLoad = useSyncLoad ? Status.TRUE : Status.FALSE;
   }

   public final void setWebViewPrepare(boolean prepare) {
      TurboSpStore.instance.setWebViewPrepare(prepare);
      this.webViewPrepare = prepare ? Status.TRUE : Status.FALSE;
   }

   /**
    * All seven flags start as UNKNOWN, so each getter's first call goes to the store.
    */
   RenreNiaConfigFastStore() {
      Status status = Status.UNKNOWN;
      this.prefetchEnabled = status;
      this.closeTurboForever = status;
      this.upgradePack = status;
      this.h5TurboOpen = status;
      this.usePreLoad = status;
      this.useSyncLoad = status;
      this.webViewPrepare = status;
      this.cache = new FastStoreCache();
   }
}
