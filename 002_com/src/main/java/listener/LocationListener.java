package listener;

import com.vivo.space.component.vlocation.model.VLocation;

/**
 * Told the location a location request found, or null when it found none.
 */
public interface LocationListener {
    void onLocationGet(VLocation location);
}
