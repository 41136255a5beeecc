/*
 * Lets the host make the system permission request itself, instead of ActivityCompat.
 */
package permission3;

import androidx.annotation.NonNull;

/**
 * 代理的方式，直接调用外部传给框架的requestPermissions 方法
 * */
public interface PermissionRequester {
        void requestPermissions(@NonNull String[] permissions, int requestCode);
}
