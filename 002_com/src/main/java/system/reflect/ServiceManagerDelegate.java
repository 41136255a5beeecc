/*
 * Process-wide singleton that reaches the hidden android.os.ServiceManager class by reflection and
 * looks up one fixed system service binder. The class is loaded once in the constructor. The
 * checkService Method is resolved on first use and then cached, so later calls skip getMethod. A
 * missing class or any reflection failure yields null rather than an exception.
 */
package system.reflect;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ServiceManagerDelegate {

    private Class<?> serviceManagerClass;

    private Method checkServiceMethod;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ServiceManagerDelegate instance;

    public static ServiceManagerDelegate getInstance() {
        if (instance == null) {

            synchronized (ServiceManagerDelegate.class) {
                if (instance == null) {
                    instance = new ServiceManagerDelegate();
                }
            }
        }

        return instance;
    }

    private ServiceManagerDelegate() {
        try {
            serviceManagerClass = Class.forName("android.os.ServiceManager");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final IBinder checkService() {
        try {
            if (serviceManagerClass != null) {
                if (checkServiceMethod == null) {
                    final Method method = serviceManagerClass.getMethod("checkService", String.class);
                    method.setAccessible(true);
                    checkServiceMethod = method;
                }

                // Invoked as a static method with a null receiver; the returned binder is logged
                // before being returned.
                final IBinder binder = (IBinder) checkServiceMethod.invoke(null, "sps_rms");
                Log.i("ServiceManagerDelegate", "mCheckService : sps_rms=" + binder);
                return binder;
            }

            Log.e("ServiceManagerDelegate", "mCheckService but ServiceManager class is null");
            return null;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

}
