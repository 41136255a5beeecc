/*
 * Starts and stops services directly, with no binding: start hands the intent to
 * Context.startService, and stop calls stopSelf on the service itself, logging each call.
 */
package app.service3;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.vivo.space.lib.utils.LogUtils;

final class DirectServiceStarter implements ServiceStarter {
   @Override
   public final void stopService(Service service) {
      LogUtils.info("AndroidCommonStarter", "stopService " + service);
      service.stopSelf();
   }

   @Override
   public final void startService(Context context, Intent intent, Class<? extends Service> clazz) {
      LogUtils.info("AndroidCommonStarter", "startService " + clazz);
      context.startService(intent);
   }

   public DirectServiceStarter() {
   }
}
