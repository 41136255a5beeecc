/*
 * Plain holder for a pressed flag and a position, both public and mutable. The position stays null
 * until it is set.
 */
package widget.refresh;

import android.graphics.PointF;

public final class RefreshPoint {
    
    public boolean pressed;
    
    public PointF position;
    
}
