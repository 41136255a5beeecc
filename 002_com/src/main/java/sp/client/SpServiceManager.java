/*
 * A lazily created singleton that finds the SpServer service through ServiceManagerDelegate and
 * caches a client for it. On the first lookup it polls until the service appears; later lookups
 * check once. A death listener clears the cached server and the link flag, so the next getSpServer
 * call looks the service up and links again.
 */
package sp.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import logging.GroupChatDataProvider;
import system.reflect.ServiceManagerDelegate;

public final class SpServiceManager {
    private final ServiceDeathListener deathListener = new ServiceDeathListener();
    private boolean deathLinked = false;
    private boolean serviceReady = false;
    private volatile SpServer spServer;

    SpServiceManager() {
    }

    /**
     * Returns the cached server when present. Otherwise it finds the binder, links the death
     * listener once, and wraps the binder as either the local object or a proxy. It returns null
     * when the service is absent or when linking fails.
     */
    public final SpServer getSpServer() {
        if (this.spServer != null) {
            return this.spServer;
        }
        IBinder checkService = null;
        // Blocking retry on the calling thread. If the service never appears, checks run at counts
        // 0 through 20, which is 21 attempts with 20 sleeps, or about 4 seconds. serviceReady is
        // set after success or after giving up, so no later call retries.
        if (!this.serviceReady) {
            // retry up to 20 times, 200ms apart, until the service is published
            int count = 0;
            while (true) {
                checkService = ServiceManagerDelegate.getInstance().checkService();
                if (checkService != null) {
                    if (count > 0) {
                        GroupChatDataProvider.log("check sps_rms successed, has retried count=" + count);
                    }
                    this.serviceReady = true;
                    break;
                }
                GroupChatDataProvider.log("check sps_rms failed, retried count=" + count);
                count++;
                if (count > 20) {
                    this.serviceReady = true;
                    GroupChatDataProvider.log("check sps_rms finally failed, retried count=" + count);
                    break;
                } else {
                    SystemClock.sleep(200);
                }
            }
        } else {
            checkService = ServiceManagerDelegate.getInstance().checkService();
        }
        if (checkService != null) {
            // The lock matches the one in binderDied, so deathLinked and the death reset cannot
            // interleave. linkToDeath then runs once per live service binder.
            synchronized (this) {
                if (!this.deathLinked) {
                    this.deathLinked = true;
                    try {
                        checkService.linkToDeath(this.deathListener, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // The flag is reset so the next call tries to link again.
                        this.deathLinked = false;
                        return null;
                    }
                }
            }
            int i = SpServerStub.DEFAULT_FLAGS;
            // queryLocalInterface returns the object itself only when the binder lives in this
            // process. Otherwise a proxy is built that sends calls over transact.
            IInterface rms = checkService.queryLocalInterface("com.vivo.common.SpServer");
            SpServer server;
            if (rms == null || !(rms instanceof SpServer)) {
                Log.i("SuperProcessSdk", "remote diff package");
                server = new SpServerProxy(checkService);
            } else {
                Log.i("SuperProcessSdk", "local same package");
                server = (SpServer) rms;
            }
            this.spServer = server;
        }
        return this.spServer;
    }

    /**
     * Invoked when the service process dies. It clears the link flag and the cached server under
     * the manager's lock, which forces the next getSpServer call to look up and link again.
     */
    private final class ServiceDeathListener implements IBinder.DeathRecipient {
        ServiceDeathListener() {
        }

        @Override
        public final void binderDied() {
            GroupChatDataProvider.log("SpService has died");
            synchronized (SpServiceManager.this) {
                SpServiceManager.this.deathLinked = false;
                SpServiceManager.this.spServer = null;
            }
        }
    }

    public static SpServiceManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call, and class initialization guarantees a single instance.
     */
    private static final class InstanceHolder {
        private static final SpServiceManager instance = new SpServiceManager();

        private InstanceHolder() {
        }
    }
}
