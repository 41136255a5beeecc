/*
 * Runs a service by binding to it instead of starting it. Once the bind connects, the intent is
 * forwarded to the IntentHandler inside the ServiceBinder, and the connection is recorded under
 * the service class name. stopService later drops that class's list and unbinds each recorded
 * connection. The record and the removal are both posted as tasks, so the map changes only inside
 * those tasks.
 */
package app.service3;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class OreoServiceStarter implements ServiceStarter {
   /**
    * An entry is created when a bind connects and leaves only when a service of that class is
    * stopped.
    */
   private HashMap<String, ArrayList<ServiceConnection>> connections = new HashMap();

   static HashMap getConnections(OreoServiceStarter starter) {
      return starter.connections;
   }

   @Override
   public final void stopService(Service service) {
      LogUtils.info("Android8Starter", "stopService " + service);
      // A null service has no class to look up, so the stop is dropped.
      if (service != null) {
         androidx.constraintlayout.core.dsl.a_2.a().post(new RemoveConnectionTask(this, service));
      }

   }

   @Override
   public final void startService(Context context, Intent intent, @NonNull Class<? extends Service> clazz) {
      LogUtils.info("Android8Starter", "startService " + clazz + " context " + context);
      ServiceConnection serviceConnection = new ServiceConnection() {
         @Override
         public final void onServiceConnected(ComponentName name, IBinder iBinder) {
            LogUtils.debug("Android8Starter", "onServiceConnected");
            // A binder of another type yields no IntentHandler, so the intent is dropped and no
            // connection is recorded, which leaves a later stop nothing to unbind.
            if (!(iBinder instanceof ServiceBinder)) {
               LogUtils.error("Android8Starter",
                       "onServiceConnected iBinder is not BaseBinder");
            } else {
               // Remember the connection so stopService can unbind it later. Posted before the
               // intent is handed over, so it runs before the stop that handling ends with.
               androidx.constraintlayout.core.dsl.a_2.a().post(new AddConnectionTask(OreoServiceStarter.this, clazz, this));
               IntentHandler baseServiceInterface = ((ServiceBinder)iBinder).getService();
               if (baseServiceInterface != null) {
                  baseServiceInterface.handleIntent(intent);
               } else {
                  LogUtils.error("Android8Starter",
                          "onServiceConnected baseServiceInterface is null!");
               }
            }
         }

         @Override
         public final void onServiceDisconnected(ComponentName name) {
            LogUtils.debug("Android8Starter", "onServiceDisconnected " + name);
         }
      };
      // Flag 1 is BIND_AUTO_CREATE, so the bind creates the service when needed; the application
      // context is used, so the binding does not depend on the caller's context.
      BaseApplication.getInstance().bindService(intent, serviceConnection, 1);
   }
}
