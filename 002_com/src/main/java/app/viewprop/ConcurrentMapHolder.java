/*
 * Loading the class constructs a ConcurrentHashMap in a static initializer; the class declares no
 * members.
 */
package app.viewprop;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapHolder {
   static {
      new ConcurrentHashMap<>();
   }
}
