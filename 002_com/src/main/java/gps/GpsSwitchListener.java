/*
 * Forwards every checked-state change of a compound button to GPSReceiver.onCheckChanged, along
 * with the receiver and context captured at construction.
 */
package gps;

import android.content.Context;
import android.widget.CompoundButton;

import com.vivo.space.receiver.GPSReceiver;

public final class GpsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final GPSReceiver receiver;

    public GpsSwitchListener(GPSReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        GPSReceiver.onCheckChanged(receiver, context, isChecked);
    }
}
