/*
 * Process-wide holder that picks one ServiceStarter when the class loads and routes every start
 * and stop to it. Apps targeting API 26 or higher get OreoServiceStarter, which binds; the rest
 * get DirectServiceStarter, which calls startService.
 */
package app.service3;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

public final class ServiceStarterHolder {
   private ServiceStarter starter;

   public final void start(Context context, Intent intent, Class clazz) {
      ServiceStarter current = this.starter;
      current.startService(context, intent, clazz);
   }

   public final void stop(Service service) {
      ServiceStarter current = this.starter;
      current.stopService(service);
   }

   /**
    * This is created before the static block below runs, because static initializers run in order;
    * the block then fills in its starter.
    */
   private static final ServiceStarterHolder instance = new ServiceStarterHolder();

   public static ServiceStarterHolder getInstance() {
      return instance;
   }

   static {
      ServiceStarterHolder holder = instance;
      boolean isOreo;
      // Any failure while reading the application info falls back to the direct starter, so
      // starter is never left null.
      try {
         ApplicationInfo appInfo = BaseApplication.getInstance().getApplicationInfo();
         isOreo = appInfo.targetSdkVersion >= 26;
         LogUtils.debug("AppInfoUtils", "isTargetAboveAndroidSeven " + isOreo);
      } catch (Exception exp) {
         isOreo = false;
         LogUtils.errorWithThrowable("AppInfoUtils",
                 " isTargetAboveAndroidEight error", (Throwable)exp);
      }

      ServiceStarter starter;
      if (isOreo) {
         starter = new OreoServiceStarter();
      } else {
         starter = new DirectServiceStarter();
      }

      holder.starter = starter;
   }
}
