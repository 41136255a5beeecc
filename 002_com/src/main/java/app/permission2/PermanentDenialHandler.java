/*
 * Single-method hook that takes the proxy fragment and a request's VPermissionContext and answers
 * with a boolean.
 */
package app.permission2;

import com.vivo.space.lib.vpermission.core.fragment.VPermissionProxyFragment;

public interface PermanentDenialHandler {

    boolean handle(VPermissionProxyFragment vPermissionProxyFragment, VPermissionContext vPermissionContext);
}
