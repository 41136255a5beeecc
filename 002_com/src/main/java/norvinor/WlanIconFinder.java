/*
 * When invoked, looks up the child with id wlan_icon inside the stored view and returns it as an
 * ImageView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.fenlalin.callcheck.viewholder.WifiViewHolder;

import kotlin.jvm.functions.Function0;

public final class WlanIconFinder implements Function0 {
    public WlanIconFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int viewType = WifiViewHolder.TYPE_WIFI;
        // Repeated per call; a missing id yields null.
        return (ImageView) this.view.findViewById(R.id.wlan_icon);
    }

    public final View view;
}
