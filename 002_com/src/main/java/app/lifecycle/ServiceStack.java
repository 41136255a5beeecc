/*
 * Keeps a list of running services that service code adds and removes, so KillSelfHelper can tell
 * from getSize whether any are still alive; a single instance is created lazily.
 */
package app.lifecycle;

import android.app.Service;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.LinkedList;

public final class ServiceStack{

    private static ResettableLazy<ServiceStack> instanceHolder = new ResettableLazy<ServiceStack>() {
        @Override
        protected ServiceStack create() {
            return new ServiceStack();
        }
    };
    private LinkedList services = new LinkedList();
    public static ServiceStack getInstance() {
        return instanceHolder.get();
    }

    public final void popService(Service service) {
        LogUtils.debug("ServiceStack","pop service + " + service);
        // Only the first equal entry is removed, so a service pushed twice must be popped twice
        // before the size drops to zero.
        services.remove(service);
    }

    public final int getSize() {
        return services.size();
    }

    public final void pushService(Service service) {
        LogUtils.debug("ServiceStack","push service + " + service);
        services.add(service);
    }

    private ServiceStack(){
        LogUtils.debug("ServiceStack","ServiceStack is create");
    }
}
