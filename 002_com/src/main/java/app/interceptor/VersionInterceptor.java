/*
 * Passes the context unchanged to the next link and returns that link's result, making no check of
 * its own.
 */
package app.interceptor;

import app.annotation.RouteAnnotation;
import app.permission2.PermissionChain;
import app.permission2.VPermissionContext;

import filters.ItemFilter;

import util.Chain;

@RouteAnnotation("VersionInterceptor")
public final class VersionInterceptor implements ItemFilter, Chain {
    @Override
    public boolean accept(PermissionChain proxyChain) {
        VPermissionContext context = proxyChain.getContext();
        return proxyChain.proceed(context);
    }
}
