package tools;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Measures saved state the way the system sends it: the bytes of the bundle written to a parcel.
 */
public final class BundleSizeUtils {

    public static int getBundleSize(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }
}
