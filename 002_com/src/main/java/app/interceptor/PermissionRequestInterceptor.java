/*
 * Hands the permission request to a proxy fragment and ends the chain. It looks the fragment up by
 * tag in the activity's support fragment manager and reuses it if found, or creates a new one.
 * Either way the current context is set on it, the path taken is logged, and attachToActivity is
 * called. It returns false and never calls proceed, so no later link runs after this one.
 */
package app.interceptor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.j1_2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.vpermission.core.fragment.VPermissionProxyFragment;

import app.annotation.RouteAnnotation;
import app.permission2.PermissionChain;
import app.permission2.VPermissionContext;

import filters.ItemFilter;

import util.AnnotationUtils;
import util.Chain;

@RouteAnnotation("PermissionRequestInterceptor")
public final class PermissionRequestInterceptor implements ItemFilter, Chain {
    @Override
    public boolean accept(PermissionChain proxyChain) {
        VPermissionContext context = proxyChain.getContext();
        FragmentManager fragmentManager = context.getActivity().getSupportFragmentManager();
        // The fixed tag lets repeated requests on the same activity find and reuse one fragment
        // instead of stacking new ones.
        Fragment existingFragment  = fragmentManager.findFragmentByTag("V_PERMISSION_PROXY_FRAGMENT");
        VPermissionProxyFragment proxyFragment = null;
        // The code expects the tag to hold only a VPermissionProxyFragment; the context is set
        // only after the type check, and the cast below relies on that type.
        if (null != existingFragment) {
            if (existingFragment instanceof VPermissionProxyFragment) {
                VPermissionProxyFragment.setPermissionContext((VPermissionProxyFragment) existingFragment, context);
                String msg = "reuse fragment";
                // The log carries the class name as prefix when it can be resolved
                String className = null;
                boolean resolved;
                try {
                    className = AnnotationUtils.getName(VPermissionProxyFragment.class);
                    resolved = true;
                } catch (Throwable e) {
                    resolved = false;
                }
                if (resolved) {
                    j1_2.a("[", className, "] reuse fragment", "VPermissionClient");
                } else {
                    LogUtils.debug("VPermissionClient", msg);
                }
            }
            proxyFragment = (VPermissionProxyFragment) existingFragment;
        } else {
            // The context is set before attachToActivity is called, so the fragment always has
            // this request's context when it attaches.
            proxyFragment = new VPermissionProxyFragment();
            VPermissionProxyFragment.setPermissionContext(proxyFragment, context);
            String msg = "create fragment";
            String className = null;
            boolean resolved;
            try {
                className = AnnotationUtils.getName(VPermissionProxyFragment.class);
                resolved = true;
            } catch (Throwable e) {
                resolved = false;
            }
            if (resolved) {
                j1_2.a("[", className, "] create fragment", "VPermissionClient");
            } else {
                LogUtils.debug("VPermissionClient", msg);
            }
        }

        // Both paths reach here with the current request's context already set on the fragment.
        proxyFragment.attachToActivity();
        // false is returned without proceed, so the rest of the request is left to the fragment.
        return false;
    }
}
