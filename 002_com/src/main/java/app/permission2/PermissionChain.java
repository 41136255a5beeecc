package app.permission2;

/**
 * The chain a permission request runs through: each interceptor reads the request from it and,
 * to go on, asks it to proceed to the next interceptor.
 */
public interface PermissionChain {
    VPermissionContext getContext();

    boolean proceed(VPermissionContext context);
}
