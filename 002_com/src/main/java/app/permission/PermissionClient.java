/*
 * Builds and runs runtime permission requests for an activity or a fragment. createForActivity or
 * createForFragment checks the host and returns a PermissionRequest; an invalid host yields a
 * request with a null activity and an empty id. The caller adds PermissionType values, may set a
 * permanent-denial handler or forbid the settings path, then calls request. request turns the
 * types into permission name strings and answers an empty request at once. Otherwise it builds one
 * handler list, wraps it with the names, host, handler and dispatcher in a VPermissionContext, and
 * hands that to a VRealPermissionChain. hasPermissions checks names synchronously after the same
 * default groups adjust them.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.j1_2;
import com.vivo.space.lib.utils.LogUtils;

import app.annotation.RouteAnnotation;
import app.interceptor.CheckPermissionInterceptor;
import app.interceptor.NotifyDialogInterceptor;
import app.interceptor.PermissionRequestInterceptor;
import app.interceptor.VersionInterceptor;
import app.logging.LogHelper;
import app.permission.filter.BluetoothPermissionRule;
import app.permission.filter.LocationPermissionRule;
import app.permission.filter.NotificationPermissionRule;
import app.permission.filter.StoragePermissionGroup;
import app.permission.group.BasePermissionGroup;
import app.permission2.PermissionCallback;
import app.permission2.PermissionChain;
import app.permission2.VRealPermissionChain;
import app.permission2.PermissionResult;
import app.permission2.PermanentDenialHandler;
import app.permission2.VPermissionContext;
import permission.PermissionType;
import permission2.DefaultPermanentDenialHandler;
import permission2.PermissionResultDispatcher;
import util.AnnotationUtils;
import util.Chain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.random.Random;

@RouteAnnotation("VPermissionClient")
public final class PermissionClient implements Chain {
    private static final String TAG = "VPermissionClient";
    /**
     * Shared singleton; the private constructor keeps this the only instance.
     */
    public static final PermissionClient INSTANCE = new PermissionClient();
    /**
     * Static and shared by every request; each request() copies its contents into its own handler
     * list.
     */
    private static final ArrayList globalPermissionGroups = new ArrayList<>();

    /**
     * One permission request, built up by setter calls before a single request() call; a fresh
     * chain and lists are created per instance.
     */
    public static final class PermissionRequest implements Chain {
        /**
         * Stays null unless setCallback is called; it is still wrapped in a
         * DefaultPermanentDenialHandler either way.
         */
        private PermanentDenialHandler denialHandler;
        /**
         * Null when the factory rejected the host; request() then stops before doing anything
         * else.
         */
        private final FragmentActivity activity;
        /**
         * Empty string for a request built from an invalid host, otherwise the value from
         * createRequestId.
         */
        private final String requestId;
        /**
         * Null for activity-based requests.
         */
        private final Fragment fragment;
        private final ArrayList extraGroups;
        private final PermissionChain chain;
        /**
         * Collects every type passed to addPermissions; duplicates are kept as added.
         */
        private ArrayList<PermissionType> permissions;
        /**
         * Starts true and is only read in request(), where it adds the four default groups.
         */
        private boolean useDefaultGroups;
        /**
         * Passed into the context as its last argument; disallowSettings turns it off for this
         * request only.
         */
        private boolean allowSettings;

        public PermissionRequest(FragmentActivity fragmentActivity, String str, Fragment fragment) {
            this.activity = fragmentActivity;
            this.requestId = str;
            this.fragment = fragment;
            this.extraGroups = new ArrayList<>();
            this.chain = new VRealPermissionChain();
            this.permissions = new ArrayList<>();
            this.useDefaultGroups = true;
            this.allowSettings = true;
        }

        public final void disallowSettings() {
            this.allowSettings = false;
        }

        public final void setCallback(PermanentDenialHandler permanentDenialHandler) {
            this.denialHandler = permanentDenialHandler;
        }

        /**
         * Appends to the existing list, so several calls accumulate permissions rather than
         * replace them.
         */
        public final void addPermissions(PermissionType... permissionTypes) {
            this.permissions.addAll(ArraysKt.toMutableList(permissionTypes));
        }

        /**
         * Runs the whole request; the callback is reached only through the
         * PermissionResultDispatcher created here.
         */
        public final void request(PermissionCallback permissionCallback) {
            // A request from a rejected host logs and returns without dispatching any result to
            // the callback.
            if (this.activity == null) {
                // The log prefix is read from the class annotation; without it only the message is logged
                String failedTag = null;
                boolean failedTagFound;
                try {
                    failedTag = AnnotationUtils.getName(PermissionRequest.class);
                    failedTagFound = true;
                } catch (Throwable e) {
                    failedTagFound = false;
                }
                if (failedTagFound) {
                    j1_2.a("[", failedTag, "] Request failed: activity is null", TAG);
                } else {
                    LogUtils.debug(TAG, "Request failed: activity is null");
                }
                return;
            }
            // Names are taken from each type's getPermission in insertion order and are the list
            // the context and results carry.
            ArrayList permissionNames = new ArrayList();
            Iterator it = this.permissions.iterator();
            while (it.hasNext()) {
                permissionNames.add(((PermissionType) it.next()).getPermission());
            }
            PermissionResultDispatcher permissionResultDispatcher = new PermissionResultDispatcher(this.activity, this.fragment, permissionCallback);
            // With no permissions the chain is skipped and a result is dispatched at once,
            // carrying true as its first flag, the empty name list and an empty second list.
            if (this.permissions.isEmpty()) {
                String emptyTag = null;
                boolean emptyTagFound;
                try {
                    emptyTag = AnnotationUtils.getName(PermissionRequest.class);
                    emptyTagFound = true;
                } catch (Throwable e) {
                    emptyTagFound = false;
                }
                if (emptyTagFound) {
                    j1_2.a("[", emptyTag, "] Request success: no need to request any permission", TAG);
                } else {
                    LogUtils.debug(TAG, "Request success: no need to request any permission");
                }
                permissionResultDispatcher.dispatch(new PermissionResult(true, false, permissionNames, new ArrayList()));
                return;
            }
            // Handlers are appended in a fixed order: global groups, this request's extra groups,
            // the default groups, then the interceptors.
            ArrayList handlers = new ArrayList();
            handlers.addAll(PermissionClient.globalPermissionGroups);
            handlers.addAll(this.extraGroups);
            if (this.useDefaultGroups) {
                handlers.addAll(PermissionClient.createDefaultGroups());
            }
            ArrayList interceptors = new ArrayList();
            // New interceptor instances are made for every request, in this order: notify dialog,
            // version, check permission, permission request.
            interceptors.add(new NotifyDialogInterceptor());
            interceptors.add(new VersionInterceptor());
            interceptors.add(new CheckPermissionInterceptor());
            interceptors.add(new PermissionRequestInterceptor());
            handlers.addAll(interceptors);
            // The dispatcher and the handler list travel inside this context, so the chain needs
            // nothing else from this object.
            VPermissionContext vPermissionContext = new VPermissionContext(this.activity, this.fragment, this.requestId, permissionNames, new DefaultPermanentDenialHandler(this.denialHandler), handlers, permissionResultDispatcher, this.allowSettings);
            String startTag = null;
            boolean startTagFound;
            try {
                // Same tag lookup and fallback as above; every log line in this method follows it.
                startTag = AnnotationUtils.getName(PermissionRequest.class);
                startTagFound = true;
            } catch (Throwable e) {
                startTagFound = false;
            }
            if (startTagFound) {
                j1_2.a("[", startTag, "] start process permissions!", TAG);
            } else {
                LogUtils.debug(TAG, "start process permissions!");
            }
            // The concatenation calls the context's toString to build the logged description.
            String contextDescription = "VPermissionContext=" + vPermissionContext;
            String contextTag = null;
            boolean contextTagFound;
            try {
                contextTag = AnnotationUtils.getName(PermissionRequest.class);
                contextTagFound = true;
            } catch (Throwable e) {
                contextTagFound = false;
            }
            if (contextTagFound) {
                LogHelper.logConcatenated("[", contextTag, "] ", contextDescription, TAG);
            } else {
                LogUtils.debug(TAG, contextDescription);
            }
            // The boolean from proceed only chooses which message is logged; neither branch does
            // more work here.
            if (this.chain.proceed(vPermissionContext)) {
                String endTag = null;
                boolean endTagFound;
                try {
                    endTag = AnnotationUtils.getName(PermissionRequest.class);
                    endTagFound = true;
                } catch (Throwable e) {
                    endTagFound = false;
                }
                if (endTagFound) {
                    j1_2.a("[", endTag, "] end process permissions!", TAG);
                } else {
                    LogUtils.debug(TAG, "end process permissions!");
                }
                return;
            }
            String applyTag = null;
            boolean applyTagFound;
            try {
                applyTag = AnnotationUtils.getName(PermissionRequest.class);
                applyTagFound = true;
            } catch (Throwable e) {
                applyTagFound = false;
            }
            if (applyTagFound) {
                j1_2.a("[", applyTag, "] start apply permissions!", TAG);
            } else {
                LogUtils.debug(TAG, "start apply permissions!");
            }
        }
    }

    /**
     * Private so INSTANCE is the only instance.
     */
    private PermissionClient() {
    }

    /**
     * Makes new group instances on each call, in the order location, Bluetooth, storage,
     * notification; request() and hasPermissions both use it.
     */
    private static ArrayList<BasePermissionGroup> createDefaultGroups() {
        ArrayList<BasePermissionGroup> arrayList = new ArrayList<>();
        arrayList.add(new LocationPermissionRule());
        arrayList.add(new BluetoothPermissionRule());
        arrayList.add(new StoragePermissionGroup());
        arrayList.add(new NotificationPermissionRule());
        return arrayList;
    }

    /**
     * Gives a host class name, the current time in milliseconds and a random number from 0 to 999,
     * joined by underscores; for an activity class named HomeActivity that is
     * HomeActivity_<millis>_<0..999>. A null argument drops the class name part.
     */
    private static String createRequestId(Object obj) {
        if (obj == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append("_");
            sb.append(Random.Default.nextInt(1000));
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(obj.getClass().getSimpleName());
        sb2.append("_");
        sb2.append(System.currentTimeMillis());
        sb2.append("_");
        sb2.append(Random.Default.nextInt(1000));
        return sb2.toString();
    }

    /** Returns true only if every requested permission, after adjustment by the default groups, is granted. */
    @JvmStatic
    public static final boolean hasPermissions(Context context, List<PermissionType> list) {
        ArrayList<String> permissionNames = new ArrayList<>();
        for (PermissionType permissionType : list) {
            permissionNames.add(permissionType.getPermission());
        }
        // Each default group gets the same list in turn, so a group sees any changes an earlier
        // group made to it.
        for (BasePermissionGroup group : createDefaultGroups()) {
            group.adjustPermissions(permissionNames);
        }
        // Stops at the first permission not granted; an empty list, or one emptied by the groups,
        // returns true.
        for (String permission : permissionNames) {
            if (!AnnotationUtils.checkPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    @JvmStatic
    public static final PermissionRequest createForActivity(FragmentActivity fragmentActivity) {
        // Only a non-null activity that is neither finishing nor destroyed gets a real request
        // whose id is taken from the activity.
        if (!(fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed())) {
            return new PermissionRequest(fragmentActivity, createRequestId(fragmentActivity), null);
        }
        String tag = null;
        boolean tagFound;
        try {
            tag = AnnotationUtils.getName(PermissionClient.class);
            tagFound = true;
        } catch (Throwable e) {
            tagFound = false;
        }
        if (tagFound) {
            j1_2.a("[", tag, "] Activity must be valid and not finishing/destroyed", TAG);
        } else {
            LogUtils.debug(TAG, "Activity must be valid and not finishing/destroyed");
        }
        // Placeholder request: calling request() on it logs the null-activity failure and returns.
        return new PermissionRequest(null, "", null);
    }

    @JvmStatic
    public static final PermissionRequest createForFragment(Fragment fragment) {
        // The fragment must be added, not detached and attached to an activity that is not
        // finishing; otherwise it falls through to the placeholder below.
        if (fragment.isAdded() && !fragment.isDetached() && fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            if (activity == null || !activity.isFinishing()) {
                // The request keeps the fragment as well as its activity, and the id is built from
                // the fragment's class name.
                return new PermissionRequest(fragment.requireActivity(), createRequestId(fragment), fragment);
            }
        }
        String tag = null;
        boolean tagFound;
        try {
            tag = AnnotationUtils.getName(PermissionClient.class);
            tagFound = true;
        } catch (Throwable e) {
            tagFound = false;
        }
        if (tagFound) {
            j1_2.a("[", tag, "] Fragment must be added to activity", TAG);
        } else {
            LogUtils.debug(TAG, "Fragment must be added to activity");
        }
        return new PermissionRequest(null, "", null);
    }
}
