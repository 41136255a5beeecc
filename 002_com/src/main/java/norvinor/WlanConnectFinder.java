/*
 * When invoked, finds the child with id wlan_connect in the view passed at construction and
 * returns it as a TextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.fenlalin.callcheck.viewholder.WifiViewHolder;

import kotlin.jvm.functions.Function0;

public final class WlanConnectFinder implements Function0 {
    public WlanConnectFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int viewType = WifiViewHolder.TYPE_WIFI;
        // The search runs on every call; a non-TextView match throws.
        return (TextView) this.view.findViewById(R.id.wlan_connect);
    }

    public final View view;
}
