/*
 * Appends one ServiceConnection to the owner's per-class list, keyed by the service class's full
 * name, so RemoveConnectionTask can later find and unbind every connection recorded for that
 * class.
 */
package app.service3;

import android.content.ServiceConnection;

import java.util.ArrayList;

final class AddConnectionTask implements Runnable {
   final OreoServiceStarter owner;
   final Class serviceClass;
   final ServiceConnection connection;

   AddConnectionTask(OreoServiceStarter owner, Class serviceClass, ServiceConnection connection) {
      this.owner = owner;
      this.serviceClass = serviceClass;
      this.connection = connection;
   }

   @Override
   public final void run() {
      String key = this.serviceClass.getName();
      OreoServiceStarter owner = this.owner;
      ArrayList value = (ArrayList)OreoServiceStarter.getConnections(owner).get(key);
      // The first connection for a class starts a new list and later ones are appended, so
      // repeated binds of one class pile up in the same list.
      ArrayList arrayList = value != null ? value : new ArrayList();
      arrayList.add(this.connection);
      OreoServiceStarter.getConnections(owner).put(key, arrayList);
   }
}
