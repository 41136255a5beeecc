/*
 * Holds the state of one permission request: the activity and fragment it came from, its id, the
 * permissions asked for, the denial handler, the interceptors, the callback and whether a retry is
 * allowed. The granted, denied and permanently denied lists start empty. No method here writes to
 * them, so they can only be filled through their getters, which hand out the live lists rather
 * than copies. deliverResult then passes a snapshot of the granted and denied lists to the
 * callback.
 */
package app.permission2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import filters.ItemFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import permission2.DefaultPermanentDenialHandler;
import app.permission2.PermissionCallback;

public final class VPermissionContext {

    private final FragmentActivity activity;
    private final boolean allowRetry;

    /**
     * Not final, though no method here reassigns it after the constructor.
     */
    private PermissionCallback callback;

    private final Fragment fragment;

    private final ArrayList interceptors;

    private final DefaultPermanentDenialHandler permanentDenialHandler;

    private final ArrayList permissions;

    private final String requestId;

    private final ArrayList deniedPermissions = new ArrayList();

    private final ArrayList grantedPermissions = new ArrayList();

    /**
     * Reachable only through its getter and toString; deliverResult does not put it into the
     * PermissionResult it builds.
     */
    private final ArrayList permanentDenialPermissions = new ArrayList();

    public VPermissionContext(FragmentActivity activity, Fragment fragment, String requestId, ArrayList permissions, DefaultPermanentDenialHandler permanentDenialHandler, ArrayList interceptors, PermissionCallback callback, boolean allowRetry) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestId = requestId;
        this.permissions = permissions;
        this.permanentDenialHandler = permanentDenialHandler;
        this.interceptors = interceptors;
        this.callback = callback;
        this.allowRetry = allowRetry;
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final ArrayList getDeniedPermissions() {
        return this.deniedPermissions;
    }

    public final ArrayList getGrantedPermissions() {
        return this.grantedPermissions;
    }

    public final boolean isAllowRetry() {
        return this.allowRetry;
    }

    /**
     * Returns the stored interceptors list itself, typed as List<ItemFilter>; the element type is
     * not checked when the list is stored.
     */
    public final List<ItemFilter> getInterceptors() {
        return this.interceptors;
    }

    /**
     * The stored DefaultPermanentDenialHandler is handed out through the PermanentDenialHandler
     * interface.
     */
    public final PermanentDenialHandler getPermanentDenialHandler() {
        return this.permanentDenialHandler;
    }

    public final ArrayList getPermanentDenialPermissions() {
        return this.permanentDenialPermissions;
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }

    /**
     * Both flags go into the result unchanged, and the result carries only the granted and denied
     * lists.
     */
    public final void deliverResult(boolean granted, boolean retried) {
        // Both lists are snapshotted into new lists, so the result does not change when this
        // context's lists are changed afterwards.
        this.callback.onResult(new PermissionResult(granted, retried, new ArrayList<String>(this.grantedPermissions), new ArrayList<String>(this.deniedPermissions)));
    }

    @Override
    public final String toString() {
        ArrayList granted = this.grantedPermissions;
        ArrayList denied = this.deniedPermissions;
        ArrayList permanentDenial = this.permanentDenialPermissions;
        // Prints every constructor argument and the three lists, so the output reflects whatever
        // the lists hold at the moment of the call.
        StringBuilder sb = new StringBuilder("VPermissionContext(activity=");
        sb.append(this.activity);
        sb.append(", fragment=");
        sb.append(this.fragment);
        sb.append(", requestId='");
        sb.append(this.requestId);
        sb.append("', permissions=");
        sb.append(this.permissions);
        sb.append(", permanentDenialHandler=");
        sb.append(this.permanentDenialHandler);
        sb.append(", interceptors=");
        sb.append(this.interceptors);
        sb.append(", callback=");
        sb.append(this.callback);
        sb.append(", grantedPermissions=");
        sb.append(granted);
        sb.append(", deniedPermissions=");
        sb.append(denied);
        sb.append(", permanentDenialPermissions=");
        sb.append(permanentDenial);
        sb.append(")");
        return sb.toString();
    }
}
