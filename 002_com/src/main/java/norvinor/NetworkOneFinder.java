/*
 * A deferred lookup: invoking it searches the view passed to the constructor for the child with id
 * network_one and returns it untyped.
 */
package norvinor;

import com.vivo.space.alsavex.R;
import android.view.View;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;

import kotlin.jvm.functions.Function0;

public final class NetworkOneFinder implements Function0 {
    public NetworkOneFinder(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        DataNetworkViewHolder.Companion holderType = DataNetworkViewHolder.Companion;
        // The search runs again on each call; nothing is cached.
        return this.view.findViewById(R.id.network_one);
    }

    public final View view;
}
