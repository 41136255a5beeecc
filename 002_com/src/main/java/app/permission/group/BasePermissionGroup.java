package app.permission.group;

import java.util.List;

import com.vivo.space.lib.vpermission.constant.VPermissionGroup;

import app.permission2.PermissionChain;
import app.permission2.VPermissionContext;
import filters.ItemFilter;

/**
 * A kind of permission that needs adjusting before it is asked for, e.g. storage on newer
 * Android. In the request chain it rewrites the requested names, then lets the chain go on.
 */
public abstract class BasePermissionGroup implements ItemFilter {
    public abstract VPermissionGroup getPermissionGroup();

    /**
     * Rewrites the permission names in place.
     */
    public abstract void filterPermissions(List<String> permissions);

    @Override
    public boolean accept(PermissionChain chain) {
        VPermissionContext context = chain.getContext();
        filterPermissions(context.getPermissions());
        return chain.proceed(context);
    }
}
