/*
 * Single-method callback that receives an Inner_3dMap_location when the location changes.
 */
package app.location;

import com.autonavi.amap.mapcore2d.Inner_3dMap_location;

public interface LocationListener2 {
    void onLocationChanged(Inner_3dMap_location amapLocation);
}
