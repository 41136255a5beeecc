/*
 * Predicate over a PermissionChain; an implementation returns true to accept it.
 */
package filters;

import app.permission2.PermissionChain;

public interface ItemFilter {
    public boolean accept(PermissionChain permissionChain);
}
