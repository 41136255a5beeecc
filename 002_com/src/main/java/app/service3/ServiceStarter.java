/*
 * Strategy for starting and stopping a service, chosen once by ServiceStarterHolder.
 */
package app.service3;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

interface ServiceStarter {

   void startService(Context context, Intent intent, Class<? extends Service> clazz);

   void stopService(Service service);
}
