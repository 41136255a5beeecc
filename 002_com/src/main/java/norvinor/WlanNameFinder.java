/*
 * When invoked, finds the child with id wlan_name under the view given at construction and returns
 * it as a ComCompleteTextView.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;

import com.vivo.space.fenlalin.callcheck.viewholder.WifiViewHolder;
import com.vivo.space.lib.widget.ComCompleteTextView;

import kotlin.jvm.functions.Function0;

public final class WlanNameFinder implements Function0 {
    public WlanNameFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int viewType = WifiViewHolder.TYPE_WIFI;
        // Searched anew each call; a child of another type makes the cast throw.
        return (ComCompleteTextView) this.view.findViewById(R.id.wlan_name);
    }

    public final View view;
}
