/*
 * Binds RemoteService under Robolectric and calls it only through the AIDL proxy. One test makes a
 * home activity the top task and checks isInHome before and after that activity changes. The other
 * swaps DeviceUtils.readFileContent so the storage id comes from the UFS id path, then checks the
 * callback's id and type and the failure on a null callback.
 */
package com.vivo.branotro.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import com.vivo.branotro.DeviceUtils;
import com.vivo.branotro.GuideActivity;
import com.vivo.branotro.service.RemoteService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** RemoteService as a client in another process reaches it: bound, then called through the proxy. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    @Test
    public void tellsWhetherTheHomeScreenShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName home = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The package manager learns of a launcher activity that answers MAIN with the HOME and
        // DEFAULT categories, and that activity is the top activity of the only running task.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = home;
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));

        IEWarrantyRemoteService service = bind();
        assertTrue(service.isInHome());
        // Once the app's own GuideActivity is on top of the task, the same service must answer
        // false.
        top.topActivity = new ComponentName(app, GuideActivity.class);
        assertFalse(service.isInHome());
    }

    /**
     * instrumentedPackages lets the UfsIdFile shadow act on the app's DeviceUtils, which is not an
     * SDK class.
     */
    @Test
    @Config(shadows = UfsIdFile.class, instrumentedPackages = "com.vivo.branotro")
    public void answersTheStorageIdThroughItsCallback() throws Exception {
        // The anonymous callback can write only through an effectively final holder: slot 0 takes
        // the id and slot 1 the type.
        Object[] answer = new Object[2];
        IEWarrantyRemoteService service = bind();
        service.getEmmcIdInfo(new IEWarrantyCallback$Stub() {
            @Override
            public void callback(String emmcId, int emmcType) {
                answer[0] = emmcId;
                answer[1] = emmcType;
            }
        });
        // The expected id is computed with DeviceUtils.xorDecode from the text the shadow returns,
        // less its newline, and the type must be 2 for this path.
        assertEquals(DeviceUtils.xorDecode("0123456789abcdef".getBytes()), answer[0]);
        assertEquals(2, answer[1]);
        assertThrows(RemoteException.class, () -> service.getEmmcIdInfo(null));
    }

    private static IEWarrantyRemoteService bind() {
        Intent intent = new Intent("com.vivo.branotro.ACTION_REMOTESERVICE")
                .setClassName("com.vivo.branotro", RemoteService.class.getName());
        // The binder from onBind is wrapped in the proxy rather than cast, so arguments and
        // results pass through transact and Parcels.
        return new IEWarrantyRemoteService$Stub$Proxy(
                Robolectric.buildService(RemoteService.class, intent).create().get().onBind(intent));
    }

    /** The phone's UFS id file, which this machine lacks. */
    @Implements(value = DeviceUtils.class, isInAndroidSdk = false)
    public static class UfsIdFile {
        @Implementation
        protected static String readFileContent(File file, int max, String ellipsis) throws FileNotFoundException {
            // Only the UFS id path answers and every other path throws FileNotFoundException, so
            // the test passes only if the service reads that path.
            if (!file.getPath().equals("/sys/ufs/ufsid")) {
                throw new FileNotFoundException(file.getPath());
            }
            return "0123456789abcdef\n";
        }
    }
}
