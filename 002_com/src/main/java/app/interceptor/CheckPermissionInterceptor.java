/*
 * Sorts each requested permission, with duplicates removed, into the context's granted or denied
 * list by checking it against the activity, and logs each outcome. If the denied list is empty
 * after the loop, it delivers a result to the context and returns true without calling the next
 * link. Otherwise it hands the same context on through proceed and returns whatever the rest of
 * the chain answers. Each log line carries the class name as a prefix when it resolves, else it
 * goes out as a plain debug message.
 */
package app.interceptor;

import com.google.android.exoplayer2.j1_2;
import com.vivo.space.lib.utils.LogUtils;

import app.annotation.RouteAnnotation;
import app.permission2.PermissionChain;
import app.permission2.VPermissionContext;

import filters.ItemFilter;

import kotlin.collections.CollectionsKt;

import logging.ConcatLogger;

import util.AnnotationUtils;
import util.Chain;

@RouteAnnotation("CheckPermissionInterceptor")
public final class CheckPermissionInterceptor implements ItemFilter, Chain {

    @Override
    public boolean accept(PermissionChain proxyChain) {
        VPermissionContext context = proxyChain.getContext();

        // distinct keeps first occurrences, so a request of [CAMERA, CAMERA, RECORD_AUDIO] checks
        // and records CAMERA once, and neither list gets duplicates from this loop.
        for (String permission : CollectionsKt.distinct(context.getPermissions())) {
            if (AnnotationUtils.checkPermissionGranted(context.getActivity(), permission)) {
                String msg = "Permission: " + permission + " is granted";
                // The log carries the class name as prefix when it can be resolved
                String className = null;
                boolean resolved;
                try {
                    className = AnnotationUtils.getName(CheckPermissionInterceptor.class);
                    resolved = true;
                } catch (Throwable e) {
                    resolved = false;
                }
                if (resolved) {
                    ConcatLogger.log("[", className, "] ", msg, "VPermissionClient");
                } else {
                    LogUtils.debug("VPermissionClient", msg);
                }
                // The granted and denied lists live on the shared context, so later links and the
                // delivered result see what this pass sorted.
                context.getGrantedPermissions().add(permission);
            } else {
                String msg = "Permission: " + permission + " is denied";
                String className = null;
                boolean resolved;
                try {
                    className = AnnotationUtils.getName(CheckPermissionInterceptor.class);
                    resolved = true;
                } catch (Throwable e) {
                    resolved = false;
                }
                if (resolved) {
                    ConcatLogger.log("[", className, "] ", msg, "VPermissionClient");
                } else {
                    LogUtils.debug("VPermissionClient", msg);
                }
                context.getDeniedPermissions().add(permission);
            }
        }
        // This also holds for an empty permission list when nothing was denied before, so success
        // is delivered without any check.
        if (context.getDeniedPermissions().isEmpty()) {
            String className = null;
            boolean resolved;
            try {
                className = AnnotationUtils.getName(CheckPermissionInterceptor.class);
                resolved = true;
            } catch (Throwable e) {
                resolved = false;
            }
            if (resolved) {
                j1_2.a("[", className, "] all permissions are granted", "VPermissionClient");
            } else {
                LogUtils.debug("VPermissionClient", "all permissions are granted");
            }
            context.deliverResult(true, false);
            return true;
        }
        // Only reached with at least one denied entry; the later links decide the outcome and this
        // method returns their answer.
        return proxyChain.proceed(context);
    }
}
