package location.result;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of a location request: the position with its address, or why it failed.
 */
public interface GeocodeListener {

    void onResult(@NonNull LocationResult result);
}
