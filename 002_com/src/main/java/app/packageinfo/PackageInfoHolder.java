/*
 * Holds one PackageInfo in a final field.
 */
package app.packageinfo;

import android.content.pm.PackageInfo;

public final class PackageInfoHolder {

   public final PackageInfo info;

   public PackageInfoHolder(PackageInfo i) {
      info = i;
   }
}
