package app.permission.group;

import java.util.List;

import com.vivo.space.lib.vpermission.constant.VPermissionGroup;

import app.permission2.PermissionChain;
import app.permission2.VPermissionContext;
import filters.ItemFilter;

/**
 * A kind of permission that needs adjusting before it is asked for, e.g. storage on newer
 * Android. In the request chain it rewrites the requested names of a request that names a
 * permission of its group, then lets the chain go on.
 */
public abstract class BasePermissionGroup implements ItemFilter {
    public abstract VPermissionGroup getPermissionGroup();

    /**
     * Rewrites the permission names in place.
     */
    public abstract void filterPermissions(List<String> permissions);

    /**
     * Rewrites the names only where one of them is of this group: a request for the phone's state
     * asks for no location.
     */
    public void adjustPermissions(List<String> permissions) {
        for (String permission : getPermissionGroup().getPermissions()) {
            if (permissions.contains(permission)) {
                filterPermissions(permissions);
                return;
            }
        }
    }

    @Override
    public boolean accept(PermissionChain chain) {
        VPermissionContext context = chain.getContext();
        adjustPermissions(context.getPermissions());
        return chain.proceed(context);
    }
}
