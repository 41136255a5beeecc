/*
 * Single-method listener that receives a request's PermissionResult when it is delivered.
 */
package app.permission2;

public interface PermissionCallback {
    void onResult(PermissionResult permissionResult);
}
