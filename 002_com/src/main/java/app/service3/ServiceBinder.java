/*
 * Binder that carries the bound service back to the client; the handler passed in must itself be a
 * Service, or the constructor's cast throws.
 */
package app.service3;

import android.app.Service;
import android.os.Binder;

public final class ServiceBinder extends Binder {
   private Service service;

   public ServiceBinder(IntentHandler baseServiceInterface) {
      this.service = (Service)baseServiceInterface;
   }

   public final IntentHandler getService() {
      return (IntentHandler)this.service;
   }
}
