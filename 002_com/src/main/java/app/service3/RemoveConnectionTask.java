/*
 * Ends every binding recorded for a stopped service's class: it removes that class's list from the
 * owner's map and unbinds each ServiceConnection in it through the application context.
 */
package app.service3;

import android.app.Service;
import android.content.ServiceConnection;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class RemoveConnectionTask implements Runnable {
   final OreoServiceStarter owner;
   final Service service;

   RemoveConnectionTask(OreoServiceStarter owner, Service service) {
      this.owner = owner;
      this.service = service;
   }

   @Override
   public final void run() {
      Service stoppedService = this.service;
      String key = stoppedService.getClass().getName();
      OreoServiceStarter owner = this.owner;
      ArrayList connectionList = (ArrayList)OreoServiceStarter
              .getConnections(owner).get(key);
      // The entry is removed before unbinding, so a second stop for the same class finds no list
      // and only logs a warning.
      OreoServiceStarter.getConnections(owner).remove(key);
      if (connectionList != null && !connectionList.isEmpty()) {
         Iterator iterator = ((Iterable)connectionList).iterator();

         while(iterator.hasNext()) {
            ServiceConnection connection = (ServiceConnection)iterator.next();

            // Each unbind is caught separately, so one failing connection is logged and the
            // remaining ones are still unbound.
            try {
               BaseApplication.getInstance().unbindService(connection);
            } catch (Exception exp) {
               LogUtils.errorWithThrowable("Android8Starter", "stop err", exp);
            }
         }

      } else {
         LogUtils.warn("Android8Starter", "stopService " + stoppedService + " but connetion is null");
      }
   }
}
