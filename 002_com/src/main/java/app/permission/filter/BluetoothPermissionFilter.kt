/*
 * Predicate that matches the three Bluetooth runtime permissions (connect, scan, advertise). As a
 * function type, it can be passed directly to removeAll or filter.
 */
package app.permission.filter

import android.Manifest

class BluetoothPermissionFilter : (String) -> Boolean {
    override fun invoke(permission: String): Boolean {
        return permission == Manifest.permission.BLUETOOTH_CONNECT
                || permission == Manifest.permission.BLUETOOTH_SCAN
                || permission == Manifest.permission.BLUETOOTH_ADVERTISE
    }
}
