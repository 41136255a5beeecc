/*
 * Wraps Android permission name strings in a fixed set of shared instances. There are five static
 * constants, one per permission, each returned by its own static getter. The private constructor
 * allows no other instances. PermissionHolder.getDefault returns the read-phone-state instance.
 */
package permission;

//权限类型
public final class PermissionType {
    private final String permission;
    private static final PermissionType recordAudio = new PermissionType(
            "android.permission.RECORD_AUDIO");
    private static final PermissionType fineLocation = new PermissionType(
            "android.permission.ACCESS_FINE_LOCATION");
    private static final PermissionType coarseLocation = new PermissionType(
            "android.permission.ACCESS_COARSE_LOCATION");
    private static final PermissionType bluetoothConnect = new PermissionType(
            "android.permission.BLUETOOTH_CONNECT");
    private static final PermissionType readPhoneState = new PermissionType(
            "android.permission.READ_PHONE_STATE");

    /**
     * Being private, this constructor limits instances to the five constants, so callers can
     * compare them by reference.
     */
    private PermissionType(String permission) {
        this.permission = permission;
    }

    /**
     * Returns the full name, for example android.permission.RECORD_AUDIO.
     */
    public final String getPermission() {
        return permission;
    }

    //获取蓝牙权限PermissionType
    public static final PermissionType getBluetoothConnect() {
        return bluetoothConnect;
    }

    //获取手机状态权限PermissionType
    public static final PermissionType getReadPhoneState() {
        return readPhoneState;
    }

    //获取粗略定位权限PermissionType
    public static final PermissionType getCoarseLocation() {
        return coarseLocation;
    }

    //获取定位权限PermissionType
    public static final PermissionType getFineLocation() {
        return fineLocation;
    }

    //获取录音权限PermissionType
    public static final PermissionType getRecordAudio() {
        return recordAudio;
    }

    public static final class PermissionHolder {
        public static PermissionType getDefault() {
            return PermissionType.getReadPhoneState();
        }
    }
}
